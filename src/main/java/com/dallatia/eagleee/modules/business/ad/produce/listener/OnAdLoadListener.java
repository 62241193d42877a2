/*
 * Callbacks through which a loader reports one ad module's load: prepared, each loaded ad,
 * completion and failure.
 */
package com.dallatia.eagleee.modules.business.ad.produce.listener;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;

public interface OnAdLoadListener {

    void onAdLoadPrepared(ADModule adModule);

    void onAdLoaded(ADModule adModule, IAdBean adBean);
    void onAdLoadComplete(ADModule adModule);

    void onAdLoadFailed(ADModule adModule);
}
