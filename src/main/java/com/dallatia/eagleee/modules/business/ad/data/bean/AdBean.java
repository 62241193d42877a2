/*
 * Wraps one SDK ad object with its module, channel and load time. isPrepare only requires the
 * object to be present, and expiry is measured from when the bean was built.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

/**
 * One loaded ad of a channel's SDK, good for an hour.
 */
public class AdBean implements IAdBean {

    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    private final ADModule mAdModule;
    private final AdChannel adChannel;
    private final Object ad;
    /**
     * Set when the bean is built, not when the SDK loaded the ad.
     */
    private final long loadTime = System.currentTimeMillis();

    public AdBean(ADModule adModule, AdChannel adChannel, Object ad) {
        mAdModule = adModule;
        this.adChannel = adChannel;
        this.ad = ad;
    }

    @Override
    public ADModule getAdModule() {
        return mAdModule;
    }

    @Override
    public AdChannel getAdChannel() {
        return adChannel;
    }

    @Override
    public Object getAdBean() {
        return ad;
    }

    @Override
    public boolean isEmpty() {
        return ad == null;
    }

    @Override
    public boolean isExpired() {
        // Loaded at t, the bean is expired from t+3,600,000 ms onward, since the check uses >=.
        return System.currentTimeMillis() - loadTime >= EXPIRE_MILLIS;
    }

    @Override
    public boolean isPrepare() {
        return !isEmpty();
    }
}
