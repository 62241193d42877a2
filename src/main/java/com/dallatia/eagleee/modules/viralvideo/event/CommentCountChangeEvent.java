/*
 * Holds a news item's id and its new comment count in public fields with matching getters and
 * setters. It does not implement IEvent.
 */
package com.dallatia.eagleee.modules.viralvideo.event;

// 视频播放页评论成功后，更新父列表中评论数量
public class CommentCountChangeEvent {
    public String newsId;
    /**
     * Starts at 0 and is stored as given, with no check against negative values.
     */
    public int cmtCount;

    public int getCmtCount() {
        return cmtCount;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String toString() {
        return "CommentCountChangeEvent{" +
            "newsId='" + newsId + '\'' +
            ", cmtCount=" + cmtCount +
            '}';
    }
}
