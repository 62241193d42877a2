/*
 * Describes how a Hisavana native ad is laid out: which layout resource to inflate, the ids of the
 * child views inside it, and the container view group the ad goes into. The nested Builder takes
 * the layout id up front and collects the rest through chained setters. build() hands the builder
 * to the constructor, which copies every value across through the builder's static getters.
 * AdHisavanaDisplayUtil reads layoutId and the view ids, and takes getLayout() as the container to
 * fill.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.hisavana.binder;

import android.view.View;
import android.view.ViewGroup;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;

public class HisavanaAdViewBinder extends IAdViewBinder {

    /**
     * Container returned by both getLayout() and getView(); AdHisavanaDisplayUtil casts it to
     * TNativeView, so it must be one when used there.
     */
    public ViewGroup layoutView;
    /**
     * Ids are looked up inside the layout inflated from layoutId, not inside layoutView; any id
     * the builder never set stays 0.
     */
    public int adViewId, mediaViewId, headlineId, bodyId, callToActionId, iconId, advertiserId, backgroundId, psMarkViewId;
    /**
     * Layout resource that AdHisavanaDisplayUtil inflates anew on every populateNativeAdView call.
     */
    public int layoutId;

    /**
     * Copies the builder's values at build time: the ints are copied, so later builder changes do
     * not reach this binder, but layoutView is the same object the builder holds.
     */
    public HisavanaAdViewBinder(Builder builder) {
        adViewId = Builder.getAdViewId(builder);
        layoutView = Builder.getLayoutView(builder);
        mediaViewId = Builder.getMediaViewId(builder);
        headlineId = Builder.getHeadlineId(builder);
        bodyId = Builder.getBodyId(builder);
        callToActionId = Builder.getCallToActionId(builder);
        iconId = Builder.getIconId(builder);
        advertiserId = Builder.getAdvertiserId(builder);
        backgroundId = Builder.getBackgroundId(builder);
        layoutId = Builder.getLayoutId(builder);
        psMarkViewId = Builder.getPsMarkViewId(builder);
    }

    public static final class Builder {
        public ViewGroup layoutView;
        public int adViewId, mediaViewId, headlineId, bodyId, callToActionId, iconId, advertiserId, backgroundId, psMarkViewId;
        public int layoutId;

        /**
         * The layout id is the only required value; every other id defaults to 0 and layoutView to
         * null until a setter is called.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Each setter overwrites its field and returns the same builder, so calls chain and the
         * last call for a field wins.
         */
        public final Builder layoutView(ViewGroup layoutView) {
            this.layoutView = layoutView;
            return this;
        }
        public final Builder adViewId(int id) {
            this.adViewId = id;
            return this;
        }
        public final Builder mediaViewId(int id) {
            this.mediaViewId = id;
            return this;
        }
        public final Builder headlineId(int id) {
            this.headlineId = id;
            return this;
        }
        public final Builder bodyId(int id) {
            this.bodyId = id;
            return this;
        }
        public final Builder callToActionId(int id) {
            this.callToActionId = id;
            return this;
        }
        public final Builder iconId(int id) {
            this.iconId = id;
            return this;
        }
        public final Builder advertiserId(int id) {
            this.advertiserId = id;
            return this;
        }
        public final Builder backgroundId(int id) {
            this.backgroundId = id;
            return this;
        }
        public final Builder psMarkViewId(int id) {
            this.psMarkViewId = id;
            return this;
        }
        /**
         * Each call creates a new binder from the builder's current values, so one builder can
         * produce several binders.
         */
        public final HisavanaAdViewBinder build() {
            return new HisavanaAdViewBinder(this);
        }

        /**
         * Static accessors read a builder's fields; the binder constructor uses them to copy
         * values across.
         */
        public static ViewGroup getLayoutView(Builder binder) {
            return binder.layoutView;
        }

        public static int getAdViewId(Builder binder) {
            return binder.adViewId;
        }

        public static int getMediaViewId(Builder binder) {
            return binder.mediaViewId;
        }

        public static int getHeadlineId(Builder binder) {
            return binder.headlineId;
        }

        public static int getBodyId(Builder binder) {
            return binder.bodyId;
        }

        public static int getCallToActionId(Builder binder) {
            return binder.callToActionId;
        }

        public static int getIconId(Builder binder) {
            return binder.iconId;
        }

        public static int getAdvertiserId(Builder binder) {
            return binder.advertiserId;
        }

        public static int getBackgroundId(Builder binder) {
            return binder.backgroundId;
        }

        public static int getLayoutId(Builder binder) {
            return binder.layoutId;
        }

        public static int getPsMarkViewId(Builder binder) {
            return binder.psMarkViewId;
        }
    }

    @Override
    public void bindView() {
    }

    @Override
    public ViewGroup getLayout() {
        return layoutView;
    }

    @Override
    public Object getView() {
        return layoutView;
    }

    @Override
    public View getHideAdsView() {
        // Searches the container's subtree for the hide-ads view and returns null if the layout
        // has none; throws NullPointerException if layoutView was never set.
        return layoutView.findViewById(R.id.tv_hide_ads);
    }
}
