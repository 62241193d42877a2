/*
 * Defines the post content object as an AbsInfo plus a link string. Neither constructor sets the
 * link, so it stays null until setLink is called.
 */
package com.dallatia.eagleee.global.data.impl.info.obj;

import com.dallatia.eagleee.global.data.IItem;
import com.dallatia.eagleee.global.data.impl.info.part.Author;
import com.dallatia.eagleee.global.data.impl.info.part.BaseInfo;
import com.dallatia.eagleee.global.data.impl.info.part.Metrics;
import com.dallatia.eagleee.global.data.impl.info.part.SensitiveLevel;
import com.dallatia.eagleee.global.data.impl.info.part.Track;

public class Post extends AbsInfo implements IItem.IData.IInfo.Obj.IPost {
    public String link;

    public Post() {
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Passes concrete part types to the interface-typed AbsInfo constructor; covers and report
     * keep their defaults.
     */
    public Post(Author author, BaseInfo baseInfo, Metrics metrics, SensitiveLevel level, Track track) {
        super(author, baseInfo, metrics, level, track);
    }
}
