/*
 * Holds six engagement counters for a content object (views, favorites, likes, dislikes, replies
 * and shares) as plain ints with getters and setters.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

import com.dallatia.eagleee.global.data.IItem;

public class Metrics implements IItem.IData.IInfo.Part.IMetrics {
    /**
     * All counters start at 0. The setters store any int, including negatives, with no bounds
     * check and no relation enforced between counters, so likes may exceed views.
     */
    public int view;
    public int favorite;
    public int like;
    public int dislike;
    public int reply;
    public int share;

    public Metrics() {
    }

    @Override
    public int getDislike() {
        return dislike;
    }

    @Override
    public int getFavorite() {
        return favorite;
    }

    @Override
    public int getLike() {
        return like;
    }

    @Override
    public int getReply() {
        return reply;
    }

    @Override
    public int getShare() {
        return share;
    }

    @Override
    public int getView() {
        return view;
    }

    /**
     * Each setter overwrites rather than increments, so a caller adding to a count must read it,
     * add and write it back.
     */
    @Override
    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    @Override
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public void setLike(int like) {
        this.like = like;
    }

    @Override
    public void setReply(int reply) {
        this.reply = reply;
    }

    @Override
    public void setShare(int share) {
        this.share = share;
    }

    @Override
    public void setView(int view) {
        this.view = view;
    }
}
