package com.dallatia.eagleee.modules.business.ad.display.platform.self.util;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.base.IDisplayUtil;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.util.AdMobDisplayUtil;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;

/**
 * Shows the app's own ads: the item's layout draws the ad, this sets up its hide-ads icon and
 * reports the impression.
 */
public class SelfAdDisplayUtil extends IDisplayUtil {

    @Override
    public boolean populateNativeAdView(IAdBean iAdBean, IAdViewBinder iAdViewBinder) {
        // Binds the views before the hide icon is set up. The impression is always reported, and
        // the result is always true.
        iAdViewBinder.bindView();
        // Reuses the AdMob util's hide-ads icon setup for the app's own ads.
        new AdMobDisplayUtil().setupHideAdsView(iAdViewBinder);
        AdEventTrack.reportAdImpValid(iAdBean.getAdModule(), iAdBean.getAdChannel(), iAdBean, true);
        return true;
    }
}
