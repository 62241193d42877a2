/*
 * The configured ecpm value of one channel, with the channel given by name.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

public class EcpmInfoBean {

    public String channel;

    public double ecpm;
}
