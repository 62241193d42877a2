package com.dallatia.eagleee.modules.business.ad.data.bean;

import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

/**
 * One loaded ad of a channel's SDK, good for an hour.
 */
public class AdBean implements IAdBean {

    private static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    private final ADModule mAdModule;
    private final AdChannel mAdChannel;
    private final Object mAd;
    private final long mLoadTime = System.currentTimeMillis();

    public AdBean(ADModule adModule, AdChannel adChannel, Object ad) {
        mAdModule = adModule;
        mAdChannel = adChannel;
        mAd = ad;
    }

    @Override
    public ADModule getAdModule() {
        return mAdModule;
    }

    @Override
    public AdChannel getAdChannel() {
        return mAdChannel;
    }

    @Override
    public Object getAdBean() {
        return mAd;
    }

    @Override
    public boolean isEmpty() {
        return mAd == null;
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() - mLoadTime >= EXPIRE_MILLIS;
    }

    @Override
    public boolean isPrepare() {
        return !isEmpty();
    }
}
