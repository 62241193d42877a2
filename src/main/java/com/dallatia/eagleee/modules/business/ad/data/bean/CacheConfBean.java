/*
 * A module's cache settings, listing the per-channel cache sizes and slot ids.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

import java.util.List;

public class CacheConfBean {

    public int reqSizeLimit;

    public List<ChannelCacheConfigBean> channelConfList;
}
