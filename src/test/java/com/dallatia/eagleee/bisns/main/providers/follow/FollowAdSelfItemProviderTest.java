/*
 * Checks that a FeedAdapter row holding a self-ad opens its jump URL in CustomTabActivity when the
 * call-to-action button is tapped. The list is hosted in a hand-measured parent built on the
 * application context, with no activity.
 */
package com.dallatia.eagleee.bisns.main.providers.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.adapter.FeedAdapter;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.browser.customtabs.CustomTabActivity;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.SelfAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowAdSelfItemProviderTest {

    @Test
    public void tappingSelfAdCtaOpensItsLink() {
        SelfAdBean selfAd = new SelfAdBean();
        selfAd.jumpUrl = "https://shop.example/deal";
        FeedEntity entity = new FeedEntity();
        // The item type decides which provider FeedAdapter uses to bind this row.
        entity.itemType = 30001;
        // Wraps the self-ad in an AdBean for the news-feed module on the ADSELF channel.
        entity.iAdBean = new AdBean(ADModule.NEWS_FEED, AdChannel.ADSELF, selfAd);
        List<FeedEntity> data = new ArrayList<>();
        data.add(entity);
        FeedAdapter adapter = new FeedAdapter(data, new CompositeDisposable());
        // The application context is used instead of an activity, so the started intent is read
        // from the application's shadow below.
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rv.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A fixed 1080 × 1920 parent, measured and laid out by hand, makes the RecyclerView create
        // its first row without any window.
        parent.addView(rv, 1080, 1920);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);

        rv.getChildAt(0).findViewById(R.id.ad_call_to_action).performClick();
        // The CTA must start CustomTabActivity with the jump URL as its intent data.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomTabActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://shop.example/deal", started.getDataString());
    }
}
