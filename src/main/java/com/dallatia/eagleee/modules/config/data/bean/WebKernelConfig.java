/*
 * Two version strings from JSON; ConfigMemoryCacheClient loads a list of them from key web_kernel.
 */
package com.dallatia.eagleee.modules.config.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class WebKernelConfig {

    @JSONField(name = "blackVersion")
    public String blackVersion;

    @JSONField(name = "replaceVersion")
    public String replaceVersion;
}
