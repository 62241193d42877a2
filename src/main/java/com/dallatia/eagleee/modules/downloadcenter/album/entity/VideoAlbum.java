/*
 * Album record mapped by fastjson from snake_case JSON keys such as topic_name and topic_desc. The
 * album adapters read its cover, topicName and topicDesc fields, and the fragment reads id for
 * click stats.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoAlbum {

    @JSONField(name = "deeplink")
    public String deeplink;

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "topic_name")
    public String topicName;

    @JSONField(name = "language")
    public String language;

    @JSONField(name = "topic_desc")
    public String topicDesc;

    @JSONField(name = "country")
    public String country;

    @JSONField(name = "cover")
    public String cover;

    @JSONField(name = "links")
    public String links;

    /**
     * The debug text covers every field except topicDesc and prints topicName under its JSON key
     * topic_name.
     */
    @Override
    public String toString() {
        return "VideoAlbum{" +
                "id='" + id + '\'' +
                ", topic_name='" + topicName + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", cover='" + cover + '\'' +
                ", links='" + links + '\'' +
                ", deeplink='" + deeplink + '\'' +
                '}';
    }
}
