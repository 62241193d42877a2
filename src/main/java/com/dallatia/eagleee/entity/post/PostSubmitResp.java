/*
 * Response wrapper whose fastjson key info maps to a NewsEntity.
 */
package com.dallatia.eagleee.entity.post;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.entity.news.NewsEntity;

public class PostSubmitResp {
    @JSONField(name = "info")
    public NewsEntity info;
}
