package com.dallatia.eagleee.bisns.post.photo.listener;

import java.util.List;

/**
 * Upload state of one post's media: progress 0-100, then the uploaded URLs or the failure.
 */
public interface PostPublishStateListener {

    /**
     * URLs of the uploaded files in upload order, each path once.
     */
    void uploadSuccess(List mediaUrlList);

    void uploadFailed(String msg);

    void uploadProgress(int progress);
}
