package com.dallatia.eagleee.modules.business.ad.track;

import android.util.Log;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

/**
 * Ad events for analytics.
 */
public class AdEventTrack {

    public static final String TAG = "ad@AdEventTrack";

    public static void reportAdHideIconClick() {
        Log.i(TAG, "ad_hide_icon_click");
    }

    public static void reportAdSkipManual() {
        Log.i(TAG, "ad_skip_manual");
    }

    public static void reportAdImpValid(ADModule adModule, AdChannel adChannel, IAdBean adBean, boolean valid) {
        Log.i(TAG, "ad_imp_valid " + adModule.moduleName + " " + adChannel.name + " " + valid);
    }

    public static void reportAdClick(ADModule adModule, AdChannel adChannel, IAdBean adBean, boolean valid) {
        Log.i(TAG, "ad_click " + adModule.moduleName + " " + adChannel.name + " " + valid);
    }

    public static void reportAdInvalid(ADModule adModule, AdChannel adChannel) {
        Log.i(TAG, "ad_invalid " + adModule.moduleName + " " + adChannel.name);
    }

    public static void reportAdMobInitFail(String message) {
        Log.i(TAG, "admob_init_fail " + message);
    }
}
