/*
 * Holds the cover image address of a link post, parsed from "cover".
 */
package com.dallatia.eagleee.entity.news;

import com.alibaba.fastjson.annotation.JSONField;

public class LinkContent {

    @JSONField(name = "cover")
    public String cover;
}
