/*
 * Binds the viral-video ad pages through a minimal provider adapter, with no RecyclerView
 * involved. A native ad page must show its headline and call to action, and a self-served video ad
 * page must play only while a selected event is applied and stop on a host pause event. bind
 * creates and binds a holder the way a list would, and the payload events go through
 * onBindViewHolder's partial-bind path.
 */
package com.dallatia.eagleee.modules.viralvideo.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.adapter.HostPagePauseEvent;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.SelfAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.video.view.AdVideoView;
import com.dallatia.eagleee.modules.viralvideo.event.PagerSelectedEvent;
import com.dallatia.eagleee.bisns.main.providers.news.ad.AdItemProvidersTest;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPagerItemProviderTest {

    /** A pager adapter as the viral-video screen builds it: one page type per ad kind. */
    static class PagerAdapter extends BaseProviderMultiAdapter<FeedEntity> {
        /**
         * Registers one provider per ad kind; the adapter chooses among them by the type that
         * getItemType returns.
         */
        PagerAdapter(List<FeedEntity> data) {
            super(data);
            addItemProvider(new AdmobItemProvider());
            addItemProvider(new SelfAdsVideoItemProvider());
        }

        @Override
        protected int getItemType(List<? extends FeedEntity> data, int position) {
            // ADMOB maps to 10409 and every other channel to 10410; these must be the types the
            // two providers report, or the adapter finds no provider for the page.
            return data.get(position).iAdBean.getAdChannel() == AdChannel.ADMOB ? 10409 : 10410;
        }
    }

    private static FeedEntity page(AdChannel channel, Object ad) {
        FeedEntity feedEntity = new FeedEntity();
        // Wraps the raw ad in an AdBean for the viral-video module with the given channel, which
        // getItemType then reads.
        feedEntity.iAdBean = new AdBean(ADModule.PGC_VIRAL_VIDEO, channel, ad);
        return feedEntity;
    }

    private static BaseViewHolder bind(PagerAdapter adapter, FrameLayout parent, int position) {
        // Inflates into the given parent for the position's view type, then binds the full item.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void adPagesShowTheAdAndPlayOnlyWhileSelected() {
        NativeAd nativeAd = AdItemProvidersTest.shoesAd();
        SelfAdBean selfAd = new SelfAdBean();
        selfAd.style = 8;
        PagerAdapter adapter = new PagerAdapter(Arrays.asList(page(AdChannel.ADMOB, nativeAd), page(AdChannel.ADSELF, selfAd)));
        // The parent only supplies the context for inflation, which comes from a started activity.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());

        BaseViewHolder admobPage = bind(adapter, parent, 0);
        // The headline and call-to-action text come from the shared shoesAd fixture.
        assertEquals("Fresh shoes", ((TextView) admobPage.getView(R.id.ad_headline)).getText().toString());
        assertEquals("Shop", ((TextView) admobPage.getView(R.id.ad_call_to_action)).getText().toString());

        BaseViewHolder selfPage = bind(adapter, parent, 1);
        AdVideoView video = selfPage.getView(R.id.video_view);
        // A payload bind delivers the event without rebuilding the page; the selected event starts
        // the video.
        adapter.onBindViewHolder(selfPage, 1, Collections.singletonList(new PagerSelectedEvent()));
        assertTrue(video.isPlaying());
        // The host pause event must stop playback again.
        adapter.onBindViewHolder(selfPage, 1, Collections.singletonList(new HostPagePauseEvent()));
        assertFalse(video.isPlaying());
    }
}
