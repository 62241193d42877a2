/*
 * Formats millisecond timestamps as local date and minute text, through one shared instance.
 */
package com.dallatia.eagleee.bisns.message.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MsgTimeUtils {

    private static final MsgTimeUtils INSTANCE = new MsgTimeUtils();

    public static MsgTimeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new SimpleDateFormat on each call, in the default locale and time zone, because
     * that class keeps state while it formats.
     */
    public CharSequence getSVDraftsTimeStr(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
