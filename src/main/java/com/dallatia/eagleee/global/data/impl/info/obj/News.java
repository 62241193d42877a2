/*
 * Defines the news content object as an AbsInfo with no extra fields. Its five-part constructor
 * passes its concrete parts up, leaving covers null and the default Report in place.
 */
package com.dallatia.eagleee.global.data.impl.info.obj;

import com.dallatia.eagleee.global.data.IItem;
import com.dallatia.eagleee.global.data.impl.info.part.Author;
import com.dallatia.eagleee.global.data.impl.info.part.BaseInfo;
import com.dallatia.eagleee.global.data.impl.info.part.Metrics;
import com.dallatia.eagleee.global.data.impl.info.part.SensitiveLevel;
import com.dallatia.eagleee.global.data.impl.info.part.Track;

public class News extends AbsInfo implements IItem.IData.IInfo.Obj.INews {
    public News() {
    }

    public News(Author author, BaseInfo baseInfo, Metrics metrics, SensitiveLevel level, Track track) {
        super(author, baseInfo, metrics, level, track);
    }
}
