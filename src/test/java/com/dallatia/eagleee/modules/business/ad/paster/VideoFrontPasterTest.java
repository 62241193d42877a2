/*
 * Tests the front paster ad shown before feed videos. The first test configures only the paster
 * module through AdConfigManager and sets AdFrontVideoHelper's static play counters. It then binds
 * an item holding a paster view through VideoItemFrontAdBinder with a do-nothing processor, and
 * expects no ad, a hidden view and the failure remembered. The second test swaps RxJava's
 * computation scheduler for a TestScheduler so that 7 s can pass instantly. It then checks that a
 * paster with nothing to show still calls onSkip without reporting an Rx error.
 */
package com.dallatia.eagleee.modules.business.ad.paster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsContent;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.entity.news.Video;
import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.AdConfBean;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster.AdFrontVideoHelper;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster.IVideoItemFrontAdProcessor;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster.VideoFrontPasterAdView;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster.VideoItemFrontAdBinder;
import com.dallatia.eagleee.modules.video.view.BaseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class VideoFrontPasterTest {

    @Test
    public void pasterStaysHiddenWithoutFill() {
        // Switches ads on and configures only the paster module, with one AdMob slot. That is
        // enough for the binder to try to fetch an ad.
        AdConfigManager.getInstance().updateConfig(JSON.parseObject("{\"adSwitch\":true,\"moduleConfBeans\":[{"
                + "\"moduleName\":\"video_front_paster\",\"positionConfBean\":{\"startPosition\":1,\"adGap\":3},"
                + "\"cacheConfBean\":{\"channelConfList\":[{\"channel\":\"AdMob\",\"size\":1,\"slotId\":\"paster\"}]}}]}",
                AdConfBean.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout item = new FrameLayout(activity);
        VideoFrontPasterAdView pasterView = new VideoFrontPasterAdView(activity);
        // The paster view is given R.id.ad_video_paster and added to the item, which is how the
        // binder finds it through the view holder. It starts GONE so that any showing would be
        // detected.
        pasterView.setId(R.id.ad_video_paster);
        pasterView.setVisibility(View.GONE);
        item.addView(pasterView);

        NewsEntity news = new NewsEntity();
        news.content = new NewsContent();
        news.content.video = new Video();
        news.content.video.width = 1280;
        news.content.video.height = 720;
        FeedEntity feedEntity = new FeedEntity();
        feedEntity.setDataList(Collections.singletonList(news));
        // These counters are static and persist between tests, so they are set explicitly.
        // mIsLastAdShowSuccess starts true so that the final false proves the bind changed it.
        AdFrontVideoHelper.sVideoValidPlayCount = 0;
        AdFrontVideoHelper.mLastVideoPlayCount = -1;
        AdFrontVideoHelper.mIsLastAdShowSuccess = true;
        AdFrontVideoHelper.saveVideoPlayedCount(feedEntity);

        // A dynamic proxy answers false for every method returning boolean and null for everything
        // else. That only suits methods returning boolean, void or an object, because a null
        // unboxed into another primitive would throw.
        IVideoItemFrontAdProcessor processor = (IVideoItemFrontAdProcessor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IVideoItemFrontAdProcessor.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        boolean shown = VideoItemFrontAdBinder.bindFrontAd(processor, null, new BaseViewHolder(item), new BaseVideoView(activity, null), feedEntity);
        // Idling delivers the failed fetch to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shown);
        assertEquals(View.GONE, pasterView.getVisibility());
        // The failed fetch is remembered, so the next bind tries again.
        assertFalse(AdFrontVideoHelper.mIsLastAdShowSuccess);
    }

    @Test
    public void pasterWithNothingToShowStillSkipsInTime() {
        // Computation work now runs on virtual time that advanceTimeBy moves. Errors go into a
        // list instead of being thrown, so an undeliverable error would show up in the emptiness
        // check.
        TestScheduler time = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxJavaPlugins.setErrorHandler(errors::add);
        // finally resets RxJavaPlugins so the replaced scheduler and error handler do not leak
        // into later tests.
        try {
            VideoFrontPasterAdView pasterView = new VideoFrontPasterAdView(Robolectric.buildActivity(Activity.class).setup().get());
            // A one-element array, because the anonymous listener can only capture effectively
            // final locals.
            boolean[] skipped = new boolean[1];
            pasterView.setNormalActionListener(new VideoFrontPasterAdView.OnNormalActionListener() {
                public void onSkip() {
                    skipped[0] = true;
                }

                public void onClick() {
                }
            });
            // Populating with null gives the paster nothing to show, yet its skip countdown must
            // still run.
            pasterView.populateAdView(null);
            // Virtual time moves 7 s at once. Idling then runs anything the countdown posted to
            // the main thread.
            time.advanceTimeBy(7, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(errors.isEmpty());
            assertTrue(skipped[0]);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
