/*
 * Serves AdMob ad loads for each ad module through per-module wrapper objects. init runs from the
 * BasePlatform constructor and builds NativeAdMobWrapper, SplashAdMobWrapper and
 * InsertAdMobWrapper instances; wrapperOf maps a module to its wrapper. loadAd and loadAds turn a
 * wrapper request into an Observable by installing a listener that forwards loaded ads, completion
 * and failure to the subscriber. Each wrapper holds a single listener, so a new subscription for a
 * module takes over that module's events from any earlier one.
 */
package com.dallatia.eagleee.modules.business.ad.produce.platform.admob;

import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.dallatia.eagleee.modules.business.ad.produce.listener.OnAdLoadListener;
import com.dallatia.eagleee.modules.business.ad.produce.platform.BasePlatform;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * AdMob 平台
 */

public class AdMobPt extends BasePlatform {

    public static final String TAG = "ad@" + AdMobPt.class.getSimpleName();
    public static final boolean isSupportThirdAdFact = true;
    /**
     * init assigns seventeen of these fields. Every ...HeadWrapper, plus detailWrapper,
     * exploreWrapper and commentWrapper, is left null there, so wrapperOf returns null for those
     * modules until something assigns them.
     */
    public AdMobWrapper newsFeedWrapper;
    public AdMobWrapper newsFeedHeadWrapper;
    public AdMobWrapper videoFeedWrapper;
    public AdMobWrapper videoFeedHeadWrapper;
    public AdMobWrapper detailWrapper;
    public AdMobWrapper relatedWrapper;
    public AdMobWrapper followWrapper;
    public AdMobWrapper followHeadWrapper;
    public AdMobWrapper exploreWrapper;
    public AdMobWrapper exploreHeadWrapper;
    public AdMobWrapper commentWrapper;
    public AdMobWrapper pgcFeedWrapper;
    public AdMobWrapper pgcViralVideoWrapper;
    public AdMobWrapper splashWrapper;
    public AdMobWrapper videoDarkWrapper;
    public AdMobWrapper videoPasterHalfWrapper;
    public AdMobWrapper videoFrontPasterWrapper;
    public AdMobWrapper videoImmerseWrapper;
    public AdMobWrapper videoImmerseHeadWrapper;
    public AdMobWrapper videoDarkHeadWrapper;
    public AdMobWrapper splashAdMobWrapper;
    public AdMobWrapper detailInsertWrapper;
    public AdMobWrapper publicInsertWrapper;
    public AdMobWrapper videoInsertWrapper;
    public AdMobWrapper videoDownloadInsertWrapper;
    public AdMobWrapper publicNativeWrapper;


    /**
     * No scheduler is applied, so this body runs on the subscribing thread; when subscribed from
     * the BasePlatform constructor, all wrappers exist before construction returns. Each wrapper
     * constructor starts the shared SDK initialization if it has not yet finished. The Observable
     * emits true once, then completes.
     */
    @Override
    public Observable<Boolean> init() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                newsFeedWrapper = new NativeAdMobWrapper(ADModule.NEWS_FEED);
                videoFeedWrapper = new NativeAdMobWrapper(ADModule.VIDEO_FEED);
                relatedWrapper = new NativeAdMobWrapper(ADModule.RELATED);
                // SPLASH gets a native wrapper here, while SPLASH_ADMOB below gets the
                // SplashAdMobWrapper.
                splashWrapper = new NativeAdMobWrapper(ADModule.SPLASH);
                videoDarkWrapper = new NativeAdMobWrapper(ADModule.VIDEO_DARK);
                videoPasterHalfWrapper = new NativeAdMobWrapper(ADModule.VIDEO_PASTER_HALF);
                followWrapper = new NativeAdMobWrapper(ADModule.FOLLOW);
                videoImmerseWrapper = new NativeAdMobWrapper(ADModule.VIDEO_IMMERSE);
                pgcFeedWrapper = new NativeAdMobWrapper(ADModule.PGC_FEED);
                pgcViralVideoWrapper = new NativeAdMobWrapper(ADModule.PGC_VIRAL_VIDEO);
                publicNativeWrapper = new NativeAdMobWrapper(ADModule.PUBLIC_NATIVE);
                videoFrontPasterWrapper = new NativeAdMobWrapper(ADModule.VIDEO_FRONT_PASTER);
                splashAdMobWrapper = new SplashAdMobWrapper(ADModule.SPLASH_ADMOB);
                detailInsertWrapper = new InsertAdMobWrapper(ADModule.DETAIL_INSERT);
                publicInsertWrapper = new InsertAdMobWrapper(ADModule.PUBLIC_INSERT);
                videoInsertWrapper = new InsertAdMobWrapper(ADModule.VIDEO_INSERT);
                videoDownloadInsertWrapper = new InsertAdMobWrapper(ADModule.VIDEO_DOWNLOAD_INSERT);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }


    /**
     * Nothing happens until subscription. Each subscription looks up the wrapper, replaces its
     * listener and starts one load, so resubscribing, as repeat does, issues a fresh request.
     * onAdLoadPrepared is ignored, and the subscriber learns of failure only through
     * onAdLoadFailed, as an Exception with no message.
     */
    @Override
    public Observable<IAdBean> loadAd(ADModule adModule, AdReqScene reqScene, int channelIdIndex) {
        return Observable.create(new ObservableOnSubscribe<IAdBean>() {
            @Override
            public void subscribe(ObservableEmitter<IAdBean> emitter) {
                AdMobWrapper adMobWrapper = findWrapper(adModule);
                if (adMobWrapper != null) {
                    // 通过包装一层回调，将加载结果转发给 emitter
                    adMobWrapper.setOnAdLoadListener(new OnAdLoadListener(){
                        @Override
                        public void onAdLoadPrepared(ADModule adModule) {
                        }

                        @Override
                        public void onAdLoaded(ADModule adModule, IAdBean adBean) {
                            emitter.onNext(adBean);
                        }

                        @Override
                        public void onAdLoadComplete(ADModule adModule) {
                            // Completion is what lets repeat in loadAds resubscribe for the next
                            // request; a load that never calls this or onAdLoadFailed leaves the
                            // Observable open.
                            emitter.onComplete();
                        }

                        @Override
                        public void onAdLoadFailed(ADModule adModule) {
                            // After onError the emitter ignores later calls, and under repeat the
                            // error ends the whole sequence.
                            emitter.onError(new Exception());
                        }
                    });
                    adMobWrapper.loadAd(reqScene);
                }
            }
        });
    }

    /**
     * shouldLoadSerially returns false, so this returns loadAd repeated count times, and each
     * single load must complete before the next is requested. A count of 3 means three sequential
     * requests, and any failure stops the rest. In RxJava, repeat(0) yields an empty stream and a
     * negative count throws IllegalArgumentException.
     */
    @Override
    public Observable<IAdBean> loadAds(ADModule adModule, int count, AdReqScene reqScene, int channelIdIndex) {
        if (!shouldLoadSerially(adModule)) {
            return loadAd(adModule, reqScene, channelIdIndex).repeat(count);
        }
        // When serial loading applies, one batch request for count ads goes to the wrapper's
        // loadAds, with the same listener forwarding as in loadAd.
        return Observable.create(new ObservableOnSubscribe<IAdBean>() {
            @Override
            public void subscribe(ObservableEmitter<IAdBean> emitter) {
                AdMobWrapper adMobWrapper = findWrapper(adModule);
                if (adMobWrapper != null) {
                    // 通过包装一层回调，将加载结果转发给 emitter
                    adMobWrapper.setOnAdLoadListener(new OnAdLoadListener(){
                        @Override
                        public void onAdLoadPrepared(ADModule adModule) {
                        }

                        @Override
                        public void onAdLoaded(ADModule adModule, IAdBean adBean) {
                            emitter.onNext(adBean);
                        }

                        @Override
                        public void onAdLoadComplete(ADModule adModule) {
                            emitter.onComplete();
                        }

                        @Override
                        public void onAdLoadFailed(ADModule adModule) {
                            emitter.onError(new Exception("onAdLoadFailed"));
                        }
                    });
                    boolean success = adMobWrapper.loadAds(count, reqScene);
                    // A false return from the wrapper becomes an error at once, even though the
                    // listener stays installed on the wrapper.
                    if (!success) {
                        emitter.onError(new Exception("load error"));
                    }
                }
            }
        });
    }

    /**
     * Final and constant, so loadAds takes the repeat path for every module.
     */
    public final boolean shouldLoadSerially(ADModule adModule) {
        return false;
    }


    private AdMobWrapper findWrapper(ADModule adModule) {
        return wrapperOf(adModule);
    }


    /**
     * Reads the field at call time, so it reflects any later assignment. Modules not listed fall
     * through and return null, and a null adModule makes the enum switch throw
     * NullPointerException. On a null result, both callers in this class start no load.
     */
    public final AdMobWrapper wrapperOf(ADModule adModule) {
        AdMobWrapper adMobWrapper = null;
        switch (adModule) {
            case NEWS_FEED:
                adMobWrapper = newsFeedWrapper;
                break;
            case VIDEO_FEED:
                adMobWrapper = videoFeedWrapper;
                break;
            case DETAIL:
                adMobWrapper = detailWrapper;
                break;
            case DETAIL_INSERT:
                adMobWrapper = detailInsertWrapper;
                break;
            case RELATED:
                adMobWrapper = relatedWrapper;
                break;
            case SPLASH:
                adMobWrapper = splashWrapper;
                break;
            case VIDEO_DARK:
                adMobWrapper = videoDarkWrapper;
                break;
            case VIDEO_PASTER_HALF:
                adMobWrapper = videoPasterHalfWrapper;
                break;
            case NEWS_FEED_HEAD:
                adMobWrapper = newsFeedHeadWrapper;
                break;
            case VIDEO_FEED_HEAD:
                adMobWrapper = videoFeedHeadWrapper;
                break;
            case VIDEO_DARK_HEAD:
                adMobWrapper = videoDarkHeadWrapper;
                break;
            case SPLASH_ADMOB:
                adMobWrapper = splashAdMobWrapper;
                break;
            case FOLLOW:
                adMobWrapper = followWrapper;
                break;
            case FOLLOW_HEAD:
                adMobWrapper = followHeadWrapper;
                break;
            case EXPLORE:
                adMobWrapper = exploreWrapper;
                break;
            case EXPLORE_HEAD:
                adMobWrapper = exploreHeadWrapper;
                break;
            case VIDEO_IMMERSE:
                adMobWrapper = videoImmerseWrapper;
                break;
            case PGC_FEED:
                adMobWrapper = pgcFeedWrapper;
                break;
            case PGC_VIRAL_VIDEO:
                adMobWrapper = pgcViralVideoWrapper;
                break;

            case COMMENT:
                adMobWrapper = commentWrapper;
                break;
            case PUBLIC_INSERT:
                adMobWrapper = publicInsertWrapper;
                break;
            case PUBLIC_NATIVE:
                adMobWrapper = publicNativeWrapper;
                break;
            case VIDEO_IMMERSE_HEAD:
                adMobWrapper = videoImmerseHeadWrapper;
                break;
            case VIDEO_FRONT_PASTER:
                adMobWrapper = videoFrontPasterWrapper;
                break;
            case VIDEO_INSERT:
                adMobWrapper = videoInsertWrapper;
                break;
            case VIDEO_DOWNLOAD_INSERT:
                adMobWrapper = videoDownloadInsertWrapper;
                break;
        }
        return adMobWrapper;
    }
}
