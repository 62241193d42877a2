/*
 * Defines the video content object as an AbsInfo with no extra fields. Its five-part constructor
 * passes its concrete parts up, leaving covers null and the default Report in place.
 */
package com.dallatia.eagleee.global.data.impl.info.obj;

import com.dallatia.eagleee.global.data.IItem;
import com.dallatia.eagleee.global.data.impl.info.part.Author;
import com.dallatia.eagleee.global.data.impl.info.part.BaseInfo;
import com.dallatia.eagleee.global.data.impl.info.part.Metrics;
import com.dallatia.eagleee.global.data.impl.info.part.SensitiveLevel;
import com.dallatia.eagleee.global.data.impl.info.part.Track;

public class Video extends AbsInfo implements IItem.IData.IInfo.Obj.IVideo {
    public Video() {
    }

    public Video(Author author, BaseInfo baseInfo, Metrics metrics, SensitiveLevel level, Track track) {
        super(author, baseInfo, metrics, level, track);
    }
}
