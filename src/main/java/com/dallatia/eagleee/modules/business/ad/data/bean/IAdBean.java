package com.dallatia.eagleee.modules.business.ad.data.bean;

import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

public interface IAdBean {

    ADModule getAdModule();

    AdChannel getAdChannel();

    /**
     * The SDK's ad object: a NativeAd, a HisavanaAdEntity or a SelfAdBean.
     */
    Object getAdBean();

    boolean isEmpty();

    /**
     * In AdBean, expired means one hour since construction, and prepared means not empty.
     */
    boolean isExpired();

    boolean isPrepare();
}
