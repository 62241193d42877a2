/*
 * Holds a module's display strategy as raw, unparsed JSON text.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

public class DisplayConfBean {

    public String strategyJsonStr;
}
