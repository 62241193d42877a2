package com.dallatia.eagleee.modules.business.ad.helper;

import android.app.Activity;
import android.content.Intent;

import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.config.pos.AdPositionConfig;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velvirio.core.app.AppModule;

/**
 * Interstitials shown on leaving a detail page, paced by the module's position config over the
 * detail pages left.
 */
public class InsertAdHelper {

    private static volatile InsertAdHelper sInstance;

    public static InsertAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (InsertAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new InsertAdHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Counts the detail page left; at the configured start and every gap after it, shows a loaded
     * interstitial over the page going away.
     */
    public void judgeDetailAdInsert(ADModule adModule, Intent intent) {
        AdPositionConfig positionConfig = AdConfigManager.getInstance().obtainAdPositionConfig(adModule);
        if (positionConfig == null) {
            return;
        }
        // Counted before the check, so every page left counts, whether an ad shows or not. Without
        // a position config, nothing is counted.
        int count = AdConfigManager.getInstance().increaseDetailInsertCount();
        int start = positionConfig.getFirstShowPosition();
        int gap = positionConfig.getShowGap();
        // Shows at count == start and at start + k * gap, e.g. start 3 and gap 4 show on 3, 7, 11.
        // A gap of 0 or less shows only at start.
        if (count < start || (count > start && (gap <= 0 || (count - start) % gap != 0))) {
            return;
        }
        // An ad is taken only on a due page, and only an interstitial is shown.
        IAdBean adBean = AdManager.getInstance().obtainAdBeanSync(adModule, true);
        Activity activity = AppModule.getActivity();
        if (adBean == null || !(adBean.getAdBean() instanceof InterstitialAd) || activity == null) {
            return;
        }
        ((InterstitialAd) adBean.getAdBean()).show(activity);
        // The show time is recorded only after an interstitial was shown.
        AdConfigManager.getInstance().updateInsertAdLastShowTime();
    }
}
