/*
 * Holds the reading time, read percent and action flags, each named for fastjson by its JSONField.
 * toNewInstance snapshots the object and clearData resets it, so one live object can be reused
 * after a copy is sent.
 */
package com.dallatia.eagleee.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What the user did on a detail page, sent with the request for recommended news.
 */
public class ConsumingBehaviorHub {

    @JSONField(name = "readTime")
    public int readTime;
    @JSONField(name = "readPercent")
    public int readPercent;
    @JSONField(name = "isClickLike")
    public boolean isClickLike;
    @JSONField(name = "isClickShare")
    public boolean isClickShare;
    @JSONField(name = "isClickPgc")
    public boolean isClickPgc;
    @JSONField(name = "isClickSubmitComment")
    public boolean isClickSubmitComment;
    @JSONField(name = "isClickFollow")
    public boolean isClickFollow;
    @JSONField(name = "isClickFavor")
    public boolean isClickFavor;

    /**
     * Copies field by field; every field is a primitive, so the copy shares nothing with this
     * object and a later clearData leaves it unchanged.
     */
    public ConsumingBehaviorHub toNewInstance() {
        ConsumingBehaviorHub hub = new ConsumingBehaviorHub();
        hub.readTime = readTime;
        hub.readPercent = readPercent;
        hub.isClickLike = isClickLike;
        hub.isClickShare = isClickShare;
        hub.isClickPgc = isClickPgc;
        hub.isClickSubmitComment = isClickSubmitComment;
        hub.isClickFollow = isClickFollow;
        hub.isClickFavor = isClickFavor;
        return hub;
    }

    /**
     * Restores each field to its Java default, the same state a new instance starts in.
     */
    public void clearData() {
        readTime = 0;
        readPercent = 0;
        isClickLike = false;
        isClickShare = false;
        isClickPgc = false;
        isClickSubmitComment = false;
        isClickFollow = false;
        isClickFavor = false;
    }
}
