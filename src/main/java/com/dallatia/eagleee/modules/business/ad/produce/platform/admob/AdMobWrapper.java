/*
 * Base for the per-module AdMob loaders that AdMobPt drives: a subclass builds its loader, runs
 * loads and reports through the single OnAdLoadListener slot. Static flags shared by every
 * instance let the MobileAds SDK initialize once. An emission from init also starts TTAdPt.init,
 * at most once. Construction triggers that initialization until it has finished.
 */
package com.dallatia.eagleee.modules.business.ad.produce.platform.admob;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.dallatia.eagleee.modules.business.ad.produce.listener.OnAdLoadListener;
import com.dallatia.eagleee.modules.business.ad.produce.platform.tt.TTAdPt;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class AdMobWrapper {
    public static final String TAG = "ad@" + AdMobWrapper.class.getSimpleName();
    protected ADModule mAdModule;
    protected AdLoader mAdLoader;
    protected OnAdLoadListener mOnAdLoadListener;
    protected String mAdUnitId;
    /**
     * Static, so shared by all wrappers of every subclass; mInited becomes true only in the SDK
     * completion callback.
     */
    protected static boolean mInited = false;
    protected static boolean mIsIniting = false;
    protected static boolean mInitedHyBid = false;
    protected static boolean mInitedStartIo = false;
    protected static boolean mInitMintegral = false;
    protected static boolean mInitTT = false;

    public AdMobWrapper(ADModule adModule) {
        mAdModule = adModule;
        // Wrappers built while the SDK is still starting call init again; the mIsIniting check
        // lets those calls finish without a second initialize.
        if (!isInited()) {
            init();
        }
    }

    public static void init() {
        // The check-and-initialize body runs on the max-priority scheduler and the TT step on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (isInited()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                if (mIsIniting) {
                    // 初始化进行中，不再重复调用 initialize
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // Set before calling initialize so that concurrent init calls take the
                // early-return branch above.
                mIsIniting = true;
                MobileAds.initialize(AppModule.provideAppContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Completion clears the in-progress flag and records success; the emission
                        // here lets the map step below run.
                        mIsIniting = false;
                        setInited(true);
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) {
                        // Every init call that emits reaches this step, and the early-return
                        // branches also emit true. mInitTT keeps TTAdPt.init to a single call,
                        // made by whichever emission arrives first.
                        if (!mInitTT) {
                            mInitTT = true;
                            TTAdPt.init();
                        }
                        return aBoolean;
                    }
                })
                .observeOn(VelvirioSchedulers.maxPriorityThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors from the chain are only reported as an event, not rethrown.
                        AdEventTrack.reportAdMobInitFail(throwable.getMessage());
                    }
                });
    }

    public static boolean isInited() {
        return mInited;
    }

    public static void setInited(boolean inited) {
        mInited = inited;
    }

    public abstract void initAdLoader();

    public OnAdLoadListener getOnAdLoadListener() {
        return mOnAdLoadListener;
    }

    /**
     * 设置广告加载监听
     *
     * @param onAdLoadListener 广告加载监听
     */
    public void setOnAdLoadListener(OnAdLoadListener onAdLoadListener) {
        // There is one listener slot: setting a new listener drops the previous one, which then
        // stops receiving events, and passing null clears the slot.
        if (mOnAdLoadListener != null) {
            mOnAdLoadListener = null;
        }
        mOnAdLoadListener = onAdLoadListener;
    }
    
    /**
     * AdMobPt treats a false from loadAds as an immediate error, but for loadAd it relies only on
     * the listener.
     */
    public abstract boolean loadAd(AdReqScene reqScene);
    public abstract boolean loadAds(int count, AdReqScene reqScene);
}
