/*
 * Loads a news-detail banner into a bare container and runs pause then resume. With no ad filled,
 * the container must end hidden (GONE) and hold no child views.
 */
package com.dallatia.eagleee.modules.business.ad.helper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdHelperTest {

    @Test
    public void detailBannerContainerIsHiddenWithoutFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout adContainer = new FrameLayout(activity);

        // Pause and resume come straight after the load, before anything could fill. Neither may
        // add views or reveal the container.
        BannerAdHelper.getInstance().loadBannerAd(activity, ADModule.BANNER_NEWS_DETAIL, adContainer);
        BannerAdHelper.getInstance().onBannerAdPause(adContainer);
        BannerAdHelper.getInstance().onBannerAdResume(adContainer);

        assertEquals(View.GONE, adContainer.getVisibility());
        assertEquals(0, adContainer.getChildCount());
    }
}
