/*
 * Reads the stored country lazily, once, from JSON under a single preferences key and then serves
 * it from memory. setCurrentCountry swaps in a new bean and writes it back. Reads and writes go
 * through the one INSTANCE under its lock, so the first load and a concurrent set never overlap.
 */
package com.dallatia.eagleee.modules.country;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.modules.country.source.bean.CountryBean;
import com.velvirio.core.storage.sp.SPManager;

import java.util.Locale;

/**
 * Holds the user's chosen country and language, kept in shared preferences. The language is empty
 * until one is chosen.
 */
public class CountryHelper {

    private static final String SP_FILE = "eagle_SharedPreferences_file";

    private static final String SP_KEY_COUNTRY = "current_country";

    private static final CountryHelper INSTANCE = new CountryHelper();

    private CountryBean currentCountry;

    private boolean loaded;

    public static CountryHelper getInstance() {
        return INSTANCE;
    }

    public synchronized CountryBean getCurrentCountry() {
        if (!loaded) {
            // This is set before parsing, so an empty or unparsable stored value is not read
            // again. The country then stays null until setCurrentCountry runs.
            loaded = true;
            String json = SPManager.getStringValue(SP_FILE, SP_KEY_COUNTRY, "");
            if (!TextUtils.isEmpty(json)) {
                currentCountry = JSON.parseObject(json, CountryBean.class);
            }
        }
        return currentCountry;
    }

    public String getCurrentCountryLanguage() {
        CountryBean country = getCurrentCountry();
        // A missing country or a null language both give "".
        return country != null && country.language != null ? country.language : "";
    }

    /**
     * Switches the app to a language code, keeping the country.
     */
    public synchronized void setCurrentCountry(String language) {
        CountryBean current = getCurrentCountry();
        CountryBean country = new CountryBean();
        // A new bean is built rather than the old one being changed. It keeps the old countryCode,
        // or null if none was ever stored.
        country.countryCode = current != null ? current.countryCode : null;
        country.language = language;
        currentCountry = country;
        SPManager.setStringValue(SP_FILE, SP_KEY_COUNTRY, JSON.toJSONString(country));
    }

    public String getPrivacyPolicyUrl(Locale locale) {
        // Only the locale's language code is appended. For example, Locale "fr" ends the address
        // with lang=fr.
        return "https://cdn.newsreader.example/privacypolicy.html?lang=" + locale.getLanguage();
    }
}
