/*
 * Reports ad events to the Athena analytics SDK, each as an event name with string parameters.
 * Every public method passes its key and value strings to track, which packs them into one
 * TrackData per event.
 */
package com.dallatia.eagleee.modules.business.ad.track;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.transsion.athena.data.TrackData;
import com.transsion.ga.AthenaAnalytics;

/**
 * Ad events for analytics, handed to the analytics SDK.
 */
public class AdEventTrack {

    public static void reportAdHideIconClick() {
        track("ad_hide_icon_click");
    }

    public static void reportAdSkipManual() {
        track("ad_skip_manual");
    }

    public static void reportAdImpValid(ADModule adModule, AdChannel adChannel, IAdBean adBean, boolean valid) {
        // The module and channel are sent by name, and the valid flag as the text "true" or
        // "false".
        track("ad_imp_valid", "module", adModule.moduleName, "channel", adChannel.name, "valid", String.valueOf(valid));
    }

    public static void reportAdClick(ADModule adModule, AdChannel adChannel, IAdBean adBean, boolean valid) {
        track("ad_click", "module", adModule.moduleName, "channel", adChannel.name, "valid", String.valueOf(valid));
    }

    public static void reportAdInvalid(ADModule adModule, AdChannel adChannel) {
        track("ad_invalid", "module", adModule.moduleName, "channel", adChannel.name);
    }

    public static void reportAdMobInitFail(String message) {
        track("admob_init_fail", "message", message);
    }

    /** The event with its parameters given as key, value, key, value... */
    private static void track(String event, String... params) {
        // Parameters are read two at a time as key then value. For example, ("module", "a",
        // "channel", "b") fills two entries. An odd count throws on the missing last value.
        TrackData data = new TrackData();
        for (int i = 0; i < params.length; i += 2) {
            data.getParams().put(params[i], params[i + 1]);
        }
        AthenaAnalytics.getInstance(0).track(event, data, 0);
    }
}
