/*
 * Stores a chosen country as JSON under the keys countryCode and language. isLegal is true only
 * when both are non-empty.
 */
package com.dallatia.eagleee.modules.country.source.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class CountryBean {

    @JSONField(name = "countryCode")
    public String countryCode;

    @JSONField(name = "language")
    public String language;

    public boolean isLegal() {
        return !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(language);
    }
}
