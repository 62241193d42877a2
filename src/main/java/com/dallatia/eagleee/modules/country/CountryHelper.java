package com.dallatia.eagleee.modules.country;

/**
 * Holds the user's chosen country and language. The language is empty until one is chosen.
 */
public class CountryHelper {

    private static final CountryHelper INSTANCE = new CountryHelper();

    private String mCurrentCountryLanguage = "";

    public static CountryHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentCountryLanguage() {
        return mCurrentCountryLanguage;
    }
}
