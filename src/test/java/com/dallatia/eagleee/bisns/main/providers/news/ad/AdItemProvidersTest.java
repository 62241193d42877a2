/*
 * Checks that the news feed adapter renders an AdMob native ad row with the ad's texts. A stub ad
 * with fixed texts is wrapped in an ad bean on a feed entity. The RecyclerView is then measured
 * and laid out by hand, so it binds its first row without a window, and the row's views are read.
 */
package com.dallatia.eagleee.bisns.main.providers.news.ad;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdItemProvidersTest {

    /** An AdMob native ad with a headline, body and button text, and no advertiser. */
    public static NativeAd shoesAd() {
        // Only the getters the row is expected to read, plus destroy, are given; the null
        // advertiser drives the visibility check.
        return new NativeAd() {
            public String getHeadline() { return "Fresh shoes"; }
            public String getBody() { return "Half price"; }
            public String getCallToAction() { return "Shop"; }
            public String getAdvertiser() { return null; }
            public String getStore() { return null; }
            public MediaContent getMediaContent() { return null; }
            public void destroy() { }
        };
    }

    @Test
    public void feedAdMobRowShowsTheAdsTexts() {
        NativeAd nativeAd = shoesAd();
        FeedEntity entity = new FeedEntity();
        // The entity's item type together with the AdMob ad bean is what the adapter receives for
        // this row.
        entity.itemType = 30101;
        entity.iAdBean = new AdBean(ADModule.NEWS_FEED, AdChannel.ADMOB, nativeAd);
        List<FeedEntity> data = new ArrayList<>();
        data.add(entity);
        FeedAdapter adapter = new FeedAdapter(data, new CompositeDisposable());
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rv.setAdapter(adapter);
        // A RecyclerView creates and binds rows only during layout, so it is measured and laid out
        // at 1080 by 4000 pixels to bind row 0 at once.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(rv, 1080, 4000);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 4000);

        View row = rv.getChildAt(0);
        assertEquals("Fresh shoes", ((TextView) row.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Half price", ((TextView) row.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Shop", ((TextView) row.findViewById(R.id.ad_call_to_action)).getText().toString());
        // A missing advertiser hides its view but keeps its space, since the state is INVISIBLE
        // and not GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ad_advertiser).getVisibility());
    }
}
