/*
 * One channel's cache entry: its channel name, pooled ad count and slot id.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

public class ChannelCacheConfigBean {

    public String channel;

    public int size;

    public String slotId;
}
