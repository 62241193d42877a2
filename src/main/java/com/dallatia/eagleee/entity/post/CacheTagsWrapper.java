/*
 * Serializable holder that maps a list of HashTag items to the fastjson key tagList.
 */
package com.dallatia.eagleee.entity.post;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CacheTagsWrapper implements Serializable {

    @JSONField(name = "tagList")
    public List<HashTag> tagList;

    public CacheTagsWrapper() {
    }

    public CacheTagsWrapper(List<HashTag> tagList) {
        this.tagList = tagList;
    }
}
