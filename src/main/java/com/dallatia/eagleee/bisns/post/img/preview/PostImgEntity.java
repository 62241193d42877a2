package com.dallatia.eagleee.bisns.post.img.preview;

import com.dallatia.eagleee.bisns.post.MediaInfoEntity;

/**
 * One image of a post being previewed.
 */
public class PostImgEntity {

    /**
     * The picked file this entry previews, with its frames and duration.
     */
    public MediaInfoEntity info;
}
