/*
 * A card view that shows one front-paster ad over a video, with a countdown that ends in an
 * automatic skip. populateAdView stores the bean, and renderAd inflates and binds the AdMob or
 * self-ad layout for its channel. Then startCountdown ticks once a second on the main thread and
 * updates the skip label. Skips, the countdown's end and self-ad clicks go out through
 * OnNormalActionListener. clear and detaching from the window both stop the countdown, and clear
 * also hides the view.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdMobViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.binder.SelfAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 专用于视频 上层贴片广告
 */
public class VideoFrontPasterAdView extends CardView {

    public static final String TAG = "VideoFrontPasterAdView";

    public IAdBean mAdBean;

    /**
     * Corner radius in pixels, read from the pasterCornerRadius attribute; 0 leaves the card's own
     * radius untouched.
     */
    public int mRadius = 0;

    public SelfAdViewBinder mSelfAdViewBinder;
    public AdMobViewBinder mAdMobViewBinder;

    public TextView mSkipTextView;

    public interface OnNormalActionListener {

        /**
         * 跳过
         */
        void onSkip();

        /**
         * 广告点击
         */
        void onClick();


    }

    public OnNormalActionListener mOnNormalActionListener;

    /**
     * Holds at most one running countdown, since each new subscription disposes the one before it.
     */
    public Disposable mCountdownDisposable = null;

    public VideoFrontPasterAdView(Context context) {
        this(context, null);
    }

    public VideoFrontPasterAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFrontPasterAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without XML attributes, as when built in code, the radius stays 0.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VideoFrontPasterAdView);
            mRadius = typedArray.getDimensionPixelSize(R.styleable.VideoFrontPasterAdView_pasterCornerRadius, 0);
            typedArray.recycle();
        }

    }


    /**
     * 清除view
     */
    public void clear() {
        disposeCountdown();
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * 绑定自有广告
     */
    public final void bindSelfAd() {
        // Needs mAdBean set and the self-ad layout already inflated, since the binder looks up
        // these ids inside this view; renderAd keeps that order.
        mSelfAdViewBinder = new SelfAdViewBinder.Builder(this)
                .adViewId(R.id.ad_view)
                .mediaViewId(R.id.ad_media)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .iconId(R.id.ad_icon)
                .advertiserId(R.id.ad_advertiser)
                .build();

        AdManager.getInstance().populateAdView(mAdBean, mSelfAdViewBinder
                , mAdBean.getAdChannel());

        // A valid impression is reported as soon as the self ad is bound; bindAdMobAd makes no
        // such call.
        AdEventTrack.reportAdImpValid(mAdBean.getAdModule(), mAdBean.getAdChannel(), mAdBean, true);
    }


    /***
     * 绑定admob广告
     */
    public final void bindAdMobAd() {
        // Both binders work on the inflated AdMob layout, with the NativeAdView found at ad_view
        // as their root.
        NativeAdView nativeAdView = this.findViewById(R.id.ad_view);
        AdViewBinder adViewBinder = new AdViewBinder.Builder(nativeAdView)
                .adViewId(R.id.ad_view)
                .mediaViewId(R.id.ad_media)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .advertiserId(R.id.ad_advertiser)
                .build();
        mAdMobViewBinder = new AdMobViewBinder(adViewBinder, nativeAdView);
        mAdMobViewBinder.bindView();
        AdManager.getInstance().populateAdView(mAdBean, mAdMobViewBinder
                , mAdBean.getAdChannel());
    }

    public final void disposeCountdown() {
        if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
            mCountdownDisposable.dispose();
        }
    }

    public final void renderAd() {
        // Old ad content is removed first, so rendering again does not stack one layout on
        // another.
        removeAllViews();
        if (mAdBean == null) {
            return;
        }
        if (mAdBean.getAdChannel() == AdChannel.ADMOB) {
            LayoutInflater.from(this.getContext()).inflate(R.layout.ad_admob_video_front_paster, this);
            bindAdMobAd();
        } else if (mAdBean.getAdChannel() == AdChannel.ADSELF) {
            LayoutInflater.from(this.getContext()).inflate(R.layout.ad_self_video_front_paster, this);
            // For self ads the whole card takes clicks, and a click is reported only when a
            // listener is set.
            setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnNormalActionListener != null) {
                        mOnNormalActionListener.onClick();
                        AdEventTrack.reportAdClick(mAdBean.getAdModule(), mAdBean.getAdChannel(), mAdBean, true);
                    }

                }
            });
            bindSelfAd();
        } else {
            // Any other channel leaves the card empty and skips the styling and skip-button setup
            // below.
            return;
        }

        setCardBackgroundColor(getResources().getColor(R.color.transparent));
        if (mRadius > 0) {
            setRadius(mRadius);
        }
        mSkipTextView = this.findViewById(R.id.tv_skip_time);
        // A tap on skip calls the listener before clear(), which stops the countdown and hides the
        // card.
        mSkipTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNormalActionListener != null) {
                    mOnNormalActionListener.onSkip();
                }
                clear();
            }
        });

    }

    public final void startCountdown() {
        // Ticks start at 0 one second after subscribing. Tick 0 shows 5 SKIP and tick 5, at six
        // seconds, shows 0 SKIP. Tick 6 gives a countdown of -1, which stops the timer and fires
        // onSkip.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Swapping the stored disposable here means a second populateAdView
                        // restarts the countdown rather than running two at once.
                        disposeCountdown();
                        mCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        Long countdown = 5 - tick;
                        // The view stays visible here; hiding it is left to the listener's onSkip.
                        // A bean that rendered nothing has no skip view, but still skips in time.
                        if (countdown < 0) {
                            disposeCountdown();
                            if (mOnNormalActionListener != null) {
                                mOnNormalActionListener.onSkip();
                            }
                            if (mSkipTextView != null) {
                                mSkipTextView.setText("0 SKIP");
                            }
                        } else if (mSkipTextView != null) {
                            mSkipTextView.setText(countdown + " SKIP");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The interval never completes on its own; these handlers only release the
                        // subscription.
                        disposeCountdown();
                    }

                    @Override
                    public void onComplete() {
                        disposeCountdown();
                    }
                });
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks and the automatic skip once the view leaves the window.
        disposeCountdown();
    }

    /**
     * 展示广告
     */
    public void populateAdView(IAdBean iAdBean) {

        // Replaces any earlier bean. A null bean renders nothing, yet the countdown still runs and
        // fires onSkip.
        mAdBean = iAdBean;
        renderAd();
        startCountdown();
    }


    public void setNormalActionListener(OnNormalActionListener onNormalActionListener) {
        mOnNormalActionListener = onNormalActionListener;
    }
}
