/*
 * Plain data holder for a video: its source URL, a caching flag and expiry, lists of play, archive
 * and download links, and a duration. It also holds a nested link type and quality constants, and
 * a wrapper interface lets other types convert themselves into this holder.
 */
package com.velvirio.kernel.model;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class BaseVideoInfo {
    public String            originUrl;
    public boolean           doCache;
    public long              expire;
    public List<PlayLink>    playUrls;
    public List<PlayLink>    archiveUrls;
    public List<PlayLink>    downloadUrl;
    public int duration;

    public boolean cacheable() {
        return doCache;
    }

    public interface IBaseVideoInfoWrap {
        BaseVideoInfo toBaseVideoInfo();
    }

    public static class PlayLink {
        public String url;
        public long   size;
        public int    height;
        public int    width;
        public int    quality;
        public String type;
        public List<String> screenshot;

        /**
         * A link counts as valid only when url is neither null nor empty; size, dimensions and
         * type are not checked.
         */
        public boolean valid() {
            return !TextUtils.isEmpty(url);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoQuality {
        int AUTO = 0;
        int LOW = 1;
        int MEDIUM = 2;
        int HIGH = 3;
        int ORIGIN = 4;
        int UNKNOWN = 5;
    }

}
