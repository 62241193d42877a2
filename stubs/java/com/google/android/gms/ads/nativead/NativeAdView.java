// Stands in for Google Mobile Ads' NativeAdView (play-services-ads, not served): a frame that holds
// the views of a native ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View mHeadlineView;
    private View mBodyView;
    private View mCallToActionView;
    private View mStoreView;
    private View mAdvertiserView;
    private MediaView mMediaView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public View getHeadlineView() {
        return mHeadlineView;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public View getBodyView() {
        return mBodyView;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public View getCallToActionView() {
        return mCallToActionView;
    }

    public void setIconView(View view) {
    }

    public void setPriceView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setStoreView(View view) {
        mStoreView = view;
    }

    public View getStoreView() {
        return mStoreView;
    }

    public void setAdvertiserView(View view) {
        mAdvertiserView = view;
    }

    public View getAdvertiserView() {
        return mAdvertiserView;
    }

    public void setMediaView(MediaView view) {
        mMediaView = view;
    }

    public MediaView getMediaView() {
        return mMediaView;
    }

    /**
     * Does nothing here, and the icon, price and star-rating setters drop their views; the real
     * class keeps those views and binds the ad to them.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
