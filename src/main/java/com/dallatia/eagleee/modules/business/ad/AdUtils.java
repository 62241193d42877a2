/*
 * Decides whether an Activity belongs to one of the bundled third-party ad SDKs by testing it
 * against the five SDK activity classes imported above; it keeps no state.
 */
package com.dallatia.eagleee.modules.business.ad;

import android.app.Activity;

import com.cloud.hisavana.sdk.common.activity.HisavanaSplashActivity;
import com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity;
import com.cloud.hisavana.sdk.common.activity.TAdWebFormsActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;

/**
 * Because instanceof is used, subclasses of the listed activities also count as ad pages, and a
 * null activity gives false.
 */
public class AdUtils {

    /**
     * 是否已经是广告的页面（第三方广告页面）
     */
    public static boolean isAdActivity(Activity activity) {
        // com.google.android.gms.ads.AdActivity; 谷歌广告的落地页
        // com.facebook.ads.AudienceNetworkActivity; facebook广告的落地页
        // com.cloud.hisavana.sdk.common.activity.TAdWebFormsActivity
        // com.cloud.hisavana.sdk.common.activity.HisavanaSplashActivity
        // com.cloud.hisavana.sdk.common.activity.TAdInterstitialActivity
        return activity instanceof AdActivity
                || activity instanceof AudienceNetworkActivity
                || activity instanceof HisavanaSplashActivity
                || activity instanceof TAdInterstitialActivity
                || activity instanceof TAdWebFormsActivity;
    }
}
