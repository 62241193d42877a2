/*
 * Renders an AdMob native ad into its view, then shows or hides the hide-ads control depending on
 * AdHideHelper state. For splash ads it first starts a skip countdown. The countdown ends the
 * splash through the binder's listener on a tap, on timeout or on error. The bean must wrap a
 * NativeAd and the binder's view must be a NativeAdView, and splash beans need a
 * SplashAdMobViewBinder; otherwise the casts throw ClassCastException.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.config.display.DisplayConfig;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.base.IDisplayUtil;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.SplashAdMobViewBinder;
import com.dallatia.eagleee.modules.business.ad.hide.AdHideHelper;
import com.dallatia.eagleee.modules.business.ad.hide.HideAdsBottomFragment;
import com.dallatia.eagleee.modules.business.ad.produce.platform.admob.NativeAdMobWrapper;
import com.dallatia.eagleee.modules.business.ad.produce.platform.admob.base.GoogleAdsUtil;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AdMobDisplayUtil extends IDisplayUtil {

    @Override
    public boolean populateNativeAdView(IAdBean iAdBean, IAdViewBinder iAdViewBinder) {
        // The countdown starts before rendering, so the skip label already reads its full time
        // when the ad appears.
        if (iAdBean.getAdModule() == ADModule.SPLASH) {
            startSplashSkipCountdown(iAdBean, (SplashAdMobViewBinder) iAdViewBinder);
        }

        GoogleAdsUtil.populateNativeAdView((NativeAd) iAdBean.getAdBean(), (NativeAdView) iAdViewBinder.getView());
        setupHideAdsView(iAdViewBinder);
        // Always returns true. Cast or rendering failures surface as exceptions, not as false.
        return true;
    }

    /**
     * Runs after rendering on every populate. A layout without the control is left untouched.
     */
    public final void setupHideAdsView(IAdViewBinder iAdViewBinder) {

        View hideAdsView = iAdViewBinder.getHideAdsView();


        if (hideAdsView != null) {
            // The control is shown only when the hide-ads feature is on and ads are not currently
            // hidden.
            if (AdHideHelper.getInstance().isHideAdFeatureOpened() && !AdHideHelper.getInstance().isCurrentHideAds()) {
                hideAdsView.setVisibility(View.VISIBLE);
                hideAdsView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The sheet opens over whatever activity is on top at click time. If that
                        // is not a FragmentActivity, the click does nothing and no event is
                        // reported.
                        Activity topActivity = AppModule.getActivity();
                        if (topActivity instanceof FragmentActivity) {
                            FragmentActivity topFragmentActivity = (FragmentActivity) topActivity;
                            HideAdsBottomFragment hideAdsBottomFragment = HideAdsBottomFragment.newInstance();
                            hideAdsBottomFragment.show(topFragmentActivity.getSupportFragmentManager(), "hideads");

                            AdEventTrack.reportAdHideIconClick();
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the control's space in the layout. Clearing the listener removes
                // any handler set by an earlier populate of the same view.
                hideAdsView.setVisibility(View.INVISIBLE);
                hideAdsView.setOnClickListener(null);
            }

        }
    }

    // Counts down the splash skip button once per second and dismisses the ad when it runs out.
    public final void startSplashSkipCountdown(IAdBean iAdBean, final SplashAdMobViewBinder adViewBinder) {

        TextView skipTextView = adViewBinder.getAdSkipTv();

        DisplayConfig displayConfig = AdConfigManager.getInstance().obtainDisplayConfig(ADModule.SPLASH);
        // Defaults to 3 seconds unless the splash display config supplies coldSplashSkipTime.
        int skipTime = 3;

        if (displayConfig != null && displayConfig.getSplashDisplayConfig() != null) {

            skipTime = displayConfig.getSplashDisplayConfig().coldSplashSkipTime;
        }


        final int finalSkipTime = skipTime;

        // Emits 1 through skipTime, the first after one second and then one each second. With
        // skipTime 3, ticks 1, 2 and 3 arrive at 1s, 2s and 3s, then the stream completes. The
        // timer runs on RxJava's computation scheduler by default.
        Observable.intervalRange(1, finalSkipTime, 1, 1, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) throws Exception {
                        // Runs synchronously inside subscribe() on the calling thread, before any
                        // tick, so the label first shows the full time, e.g. "Skip 3s".
                        skipTextView.setText(String.format(Locale.ENGLISH, "Skip %ds", finalSkipTime));
                        skipTextView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (adViewBinder.getOnSplashAdListener() != null) {
                                    adViewBinder.getOnSplashAdListener().notShowAd();
                                }
                                AdEventTrack.reportAdSkipManual();
                                // Disposing stops further ticks, and doOnComplete then never runs,
                                // so a manual skip notifies the listener only once.
                                if (!disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        });
                    }
                })
                .observeOn(VelvirioSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsedSeconds) throws Exception {

                        // Ticks reach this step on the main thread. With skipTime 3, ticks 1, 2
                        // and 3 show "Skip 2s", "Skip 1s" and "Skip 0s".
                        skipTextView.setText(String.format(Locale.ENGLISH, "Skip %ds", finalSkipTime - elapsedSeconds));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The flag is set before the listener is told. Only the timeout path sets
                        // it; a manual skip or an error leaves it alone.
                        NativeAdMobWrapper.isAdJump = true;
                        if (adViewBinder.getOnSplashAdListener() != null) {
                            adViewBinder.getOnSplashAdListener().notShowAd();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // An error ends the splash the same way a timeout does, but without
                        // setting isAdJump.
                        if (adViewBinder.getOnSplashAdListener() != null) {
                            adViewBinder.getOnSplashAdListener().notShowAd();
                        }
                    }
                })
                .subscribe();
    }

}
