package com.dallatia.eagleee.global.sync.metric;

import com.dallatia.eagleee.entity.news.NewsEntity;

/**
 * One news item's counters as every screen should show them.
 */
public class GMetric {

    public String newsId;
    public int share;
    /** Likes and comments as the server last counted them, and whether the user liked it then. */
    public int like;
    public int reply;
    public boolean likeStatus;
    /** A tap not yet answered by the server: 1 like, -1 unlike, 0 none. */
    public int localLikeStatus;

    public boolean isLike() {
        // An unanswered tap wins over the server's status.
        return localLikeStatus != 0 ? localLikeStatus == 1 : likeStatus;
    }

    /** The like count with the user's unanswered tap counted in. */
    public int getShowLike() {
        // Only a tap that changes the server's status moves the count. With like 10 and not liked,
        // a like tap shows 11. A like tap on an item already liked still shows 10.
        if (localLikeStatus == 1 && !likeStatus) {
            return like + 1;
        }
        if (localLikeStatus == -1 && likeStatus) {
            // The count never goes below 0: like 0 with a liked status and an unlike tap shows 0.
            return Math.max(0, like - 1);
        }
        return like;
    }

    public int getShowReply() {
        return reply;
    }

    public static class Bridge {

        /**
         * With null metrics every counter stays 0. The result is not stored in SyncMetric here.
         */
        public static GMetric covert(String newsId, NewsEntity.Metrics metrics, NewsEntity.UserArtRelation userArtRelation) {
            GMetric gMetric = new GMetric();
            gMetric.newsId = newsId;
            if (metrics != null) {
                gMetric.share = metrics.share;
            }
            return gMetric;
        }
    }
}
