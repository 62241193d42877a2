package com.dallatia.eagleee.modules.browser.open.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A country and its phone dial code (without "+").
 */
public class CountryPccBean {
    /**
     * The JSON keys match the field names. countryCode holds digits only.
     */
    @JSONField(name = "countryName")
    public String countryName;
    @JSONField(name = "countryCode")
    public String countryCode;
}
