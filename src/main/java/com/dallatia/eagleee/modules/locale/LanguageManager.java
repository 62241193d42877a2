package com.dallatia.eagleee.modules.locale;

import android.text.TextUtils;

import java.util.Locale;

public class LanguageManager {

    /**
     * The locale of a language code; the device's locale when the code is empty.
     */
    public static Locale getLocaleByLanguage(String language) {
        // Null and "" both fall back to the device locale. Any other code is taken as is, with no
        // country, e.g. "en" gives a locale without a region.
        return TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
    }
}
