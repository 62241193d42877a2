package com.dallatia.eagleee.entity.login;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A head image to pick: a bundled drawable (local list) or a server image (remote list).
 */
public class Avatar {

    /**
     * Local only: fastjson skips it, so avatars parsed from JSON always have zero here.
     */
    @JSONField(serialize = false, deserialize = false)
    public int drawableResId;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "url")
    public String url;

    public Avatar() {
    }

    public Avatar(int drawableResId, String name) {
        this.drawableResId = drawableResId;
        this.name = name;
    }
}
