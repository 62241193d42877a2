package com.dallatia.eagleee.modules.country.source.bean;

/**
 * A country suggested to the user, with the kind of reminder that suggests it.
 */
public class CountryBeanWrapper {

    /**
     * Starts at 0 until set. No value is checked here.
     */
    public int reminderType;
    public CountryBean countryBean;
}
