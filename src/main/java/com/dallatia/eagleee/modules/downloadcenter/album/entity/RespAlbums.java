/*
 * Album list response, mapped by fastjson from the JSON keys list and deeplink.
 */
package com.dallatia.eagleee.modules.downloadcenter.album.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RespAlbums {

    @JSONField(name = "list")
    public List<VideoAlbum> list;

    @JSONField(name = "deeplink")
    public String deeplink;
}
