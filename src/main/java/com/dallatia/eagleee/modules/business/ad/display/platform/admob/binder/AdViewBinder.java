/*
 * Carries a root view plus the resource IDs of each part of a native ad layout, such as headline,
 * body, media, icon, rating, store, advertiser, call to action and background. The values are set
 * through the fluent Builder and copied across when build() is called. The binders pass instances
 * to GoogleAdsUtil.BindView.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder;

import android.view.View;

public class AdViewBinder {
    public View view;

    /**
     * Any ID the Builder never sets stays 0, the int default.
     */
    public int adViewId;
    public int mediaViewId;
    public int headlineId;
    public int bodyId;
    public int callToActionId;
    public int iconId;
    public int priceId;
    public int starsId;
    public int storeId;
    public int advertiserId;
    public int backgroundId;


    /**
     * Copies every Builder field. Later changes to the Builder do not reach this instance, though
     * the View is shared by reference.
     */
    public AdViewBinder(Builder builder) {

        view = builder.view;
        adViewId = builder.adViewId;
        mediaViewId = builder.mediaViewId;
        headlineId = builder.headlineId;

        bodyId = builder.bodyId;
        callToActionId = builder.callToActionId;
        iconId = builder.iconId;
        priceId = builder.priceId;
        starsId = builder.starsId;
        storeId = builder.storeId;
        advertiserId = builder.advertiserId;
        backgroundId = builder.backgroundId;

    }

    /**
     * Each setter returns the same Builder so calls chain. One Builder can build several binders,
     * and each one is a separate snapshot of its fields at build time.
     */
    public static final class Builder {
        public View view;
        public int adViewId;
        public int mediaViewId;
        public int headlineId;

        public int bodyId;
        public int callToActionId;
        public int iconId;
        public int priceId;
        public int starsId;
        public int storeId;
        public int advertiserId;
        public int backgroundId;

        /**
         * The root view is the only constructor input; every ID is optional.
         */
        public Builder(View view) {
            this.view = view;
        }

        public final Builder adViewId(int val) {
            adViewId = val;
            return this;
        }

        public final Builder mediaViewId(int val) {
            mediaViewId = val;
            return this;
        }

        public final Builder headlineId(int val) {
            headlineId = val;
            return this;
        }


        public final Builder bodyId(int val) {
            bodyId = val;
            return this;
        }

        public final Builder callToActionId(int val) {
            callToActionId = val;
            return this;
        }

        public final Builder iconId(int val) {
            iconId = val;
            return this;
        }

        public final Builder priceId(int val) {
            priceId = val;
            return this;
        }

        public final Builder starsId(int val) {
            starsId = val;
            return this;
        }

        public final Builder storeId(int val) {
            storeId = val;
            return this;
        }

        public final Builder advertiserId(int val) {
            advertiserId = val;
            return this;
        }

        public final Builder backgroundId(int val) {
            backgroundId = val;
            return this;
        }

        /**
         * Setters called after this do not change the instance returned here.
         */
        public final AdViewBinder build() {
            return new AdViewBinder(this);
        }
    }


}
