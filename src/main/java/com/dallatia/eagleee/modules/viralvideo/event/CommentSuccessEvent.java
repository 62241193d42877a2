/*
 * Bus event holding the id of a commented news item and its comment number. It has only the
 * default constructor, so both fields are filled through setters or directly.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

import com.velvirio.core.bus.IEvent;

public class CommentSuccessEvent implements IEvent {
    public String newsId;
    /**
     * Stays 0 until setNewsCommentNum is called, so a reader cannot tell an unset count from a
     * real zero.
     */
    public int newsCommentNum;

    public int getNewsCommentNum() {
        return newsCommentNum;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsCommentNum(int newsCommentNum) {
        this.newsCommentNum = newsCommentNum;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String toString() {
        return "CommentSuccessEvent{" +
            "newsId='" + newsId + '\'' +
            '}';
    }
}
