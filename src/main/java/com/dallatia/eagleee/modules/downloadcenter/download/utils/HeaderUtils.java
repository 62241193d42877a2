package com.dallatia.eagleee.modules.downloadcenter.download.utils;

import okhttp3.Headers;

public class HeaderUtils {

    /**
     * The Content-Length header, or -1 when it is absent or not a number.
     */
    public static long obtainContentLength(Headers headers) {
        try {
            // A missing header is null, which parseLong rejects with NumberFormatException, so an
            // absent header also gives -1.
            return Long.parseLong(headers.get("Content-Length"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * "bytes=start-end"; an end below the start (unknown length) leaves the range open.
     */
    public static String obtainRangeHeader(long start, long end) {
        // For example, (100, 199) gives "bytes=100-199" and (100, -1) gives "bytes=100-".
        return "bytes=" + start + "-" + (end < start ? "" : String.valueOf(end));
    }
}
