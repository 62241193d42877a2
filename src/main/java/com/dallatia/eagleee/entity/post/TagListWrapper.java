/*
 * Wrapper mapping the fastjson key lists to a list of HashTag items.
 */
package com.dallatia.eagleee.entity.post;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TagListWrapper {
    @JSONField(name = "lists")
    public List<HashTag> lists;
}
