package com.dallatia.eagleee.bisns.post.submit.adapter;

import com.dallatia.eagleee.bisns.post.MediaInfoEntity;

/**
 * One cell of the submit screen's media grid; itemType 2 is a video.
 */
public class SubmitMedia {

    /**
     * Stays 0 until it is set. Only 2 is treated as video.
     */
    public int itemType;
    public MediaInfoEntity media;

    public SubmitMedia(MediaInfoEntity media) {
        this.media = media;
    }
}
