/*
 * Like and dislike statuses of one news item, both 0 when nothing is stored.
 */
package com.dallatia.eagleee.base.database.bean;

public class DetailPreferBean {
    public int likeStatus;
    public int dislikeStatus;
}
