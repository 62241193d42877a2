/*
 * Application subclass whose only override, initAutoSize, configures the AutoSize
 * screen-adaptation library: it fixes AutoSize's private font scale at 1.0 and registers the ad
 * SDKs' full-screen activities as exceptions, so those screens are drawn without AutoSize's
 * density changes.
 */
package com.dallatia.eagleee;

import com.cloud.hisavana.sdk.common.activity.HisavanaSplashActivity;
import com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity;
import com.cloud.hisavana.sdk.common.activity.TAdWebFormsActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;

import me.jessyan.autosize.AutoSizeConfig;

public class LiteApplication extends EagleApplication {

    @Override
    public void initAutoSize() {
        // 广告相关页面不做 AutoSize 适配
        AutoSizeConfig.getInstance()
                .setPrivateFontScale(1.0f)
                .getExternalAdaptManager()
                .addCancelAdaptOfActivity(AdActivity.class)
                .addCancelAdaptOfActivity(AudienceNetworkActivity.class)
                .addCancelAdaptOfActivity(HisavanaSplashActivity.class)
                .addCancelAdaptOfActivity(TAdInterstitialActivity.class)
                .addCancelAdaptOfActivity(TAdWebFormsActivity.class);

    }
}
