/*
 * Holds state for a self-served splash ad: its root view, layout and view ids for image and video
 * variants, the host activity, a listener and a flag. There is no builder; callers assign the
 * public fields directly.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.self.binder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.util.OnSplashAdListener;

import java.lang.ref.WeakReference;

public class SelfSplashAdViewBinder extends IAdViewBinder {
    public View view;

    public int videoLayout, normalLayout, adImage, adVide,
            imageSkipView, videoSkipView, ivVideoPlay, callToActionView, callToActionViewForImgAd;

    /**
     * Held weakly so the binder does not keep the activity from being garbage collected.
     */
    public WeakReference<Activity> activityWeakReference;

    public OnSplashAdListener adListener;

    public boolean isJump;

    /**
     * Returns null when no reference was set or the activity has already been collected.
     */
    public Activity getActivity() {
        if (activityWeakReference != null) {
            return activityWeakReference.get();
        }
        return null;
    }

    public OnSplashAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(OnSplashAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void bindView() {

    }

    @Override
    public ViewGroup getLayout() {
        return null;
    }

    @Override
    public Object getView() {
        return view;
    }

    @Override
    public View getHideAdsView() {
        // Throws NullPointerException if view was never assigned.
        return view.findViewById(R.id.tv_hide_ads);
    }
}
