package com.dallatia.eagleee.modules.push.data.model.pull;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A push message fetched in pull mode. status 1 means it has been handled on this device.
 */
public class PullMessage {

    @JSONField(name = "pullId")
    public String pullId;

    @JSONField(name = "messageType")
    public int messageType;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "deeplink")
    public String deeplink;

    /**
     * Local only: fastjson neither reads nor writes it, so a fetched message arrives with 0.
     */
    @JSONField(serialize = false, deserialize = false)
    public int status;
}
