/*
 * Carries the root view of a self-served ad and the ids of its parts: headline, body,
 * call-to-action, icon, price, stars, store, advertiser and background. It also holds up to three
 * media slots and a group of video controls (player, cover, play button, duration, progress). The
 * nested Builder takes the root view in its constructor and gathers the ids through chained
 * setters. build() passes the builder to the constructor, which copies every value through static
 * getters. getView() and getHideAdsView() both work from the root view. getLayout() returns null.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.self.binder;

import android.view.View;
import android.view.ViewGroup;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;

public class SelfAdViewBinder extends IAdViewBinder {
    /**
     * Root view passed to the Builder constructor; every id below is meant to be found inside it,
     * and getHideAdsView searches it.
     */
    public View view;

    /**
     * Any id the builder never set stays 0.
     */
    public int adViewId, mediaViewId, mediaViewId2, mediaViewId3, headlineId, bodyId, callToActionId, iconId, priceId, starsId,
            storeId, advertiserId, backgroundId,
            videoId, videoCoverId, videoPlayId, videoDurationId, videoProgress;

    /**
     * Copies each builder value once; later builder changes do not reach this binder, though view
     * is the same object the builder holds.
     */
    public SelfAdViewBinder(Builder builder) {
        view = Builder.getView(builder);
        adViewId = Builder.getAdViewId(builder);
        mediaViewId = Builder.getMediaViewId(builder);
        mediaViewId2 = Builder.getMediaViewId2(builder);
        mediaViewId3 = Builder.getMediaViewId3(builder);
        headlineId = Builder.getHeadlineId(builder);
        bodyId = Builder.getBodyId(builder);
        callToActionId = Builder.getCallToActionId(builder);
        iconId = Builder.getIconId(builder);
        priceId = Builder.getPriceId(builder);
        starsId = Builder.getStarsId(builder);
        storeId = Builder.getStoreId(builder);
        advertiserId = Builder.getAdvertiserId(builder);
        backgroundId = Builder.getBackgroundId(builder);
        videoId = Builder.getVideoId(builder);
        videoCoverId = Builder.getVideoCoverId(builder);
        videoPlayId = Builder.getVideoPlayId(builder);
        videoDurationId = Builder.getVideoDurationId(builder);
        // The builder's videoProgressId is stored here under the name videoProgress.
        videoProgress = Builder.getVideoProgressId(builder);
    }

    @Override
    public void bindView() {

    }

    /**
     * Fluent builder: construct with the root view, chain the id setters, then call build().
     */
    public static final class Builder {
        public View view;
        public int adViewId, mediaViewId, mediaViewId2, mediaViewId3, headlineId, bodyId, callToActionId, iconId, priceId, starsId,
                storeId, advertiserId, backgroundId,
                videoId, videoCoverId, videoPlayId, videoDurationId, videoProgressId;

        /**
         * The root view is the only required value; all ids default to 0 until set.
         */
        public Builder(View view) {
            this.view = view;
        }

        /**
         * Each setter overwrites its field and returns this builder, so repeated calls for one
         * field keep the last value.
         */
        public final Builder adViewId(int id) {
            this.adViewId = id;
            return this;
        }
        public final Builder mediaViewId(int id) {
            this.mediaViewId = id;
            return this;
        }
        /**
         * mediaViewId, mediaViewId2 and mediaViewId3 are separate slots, each set by its own
         * setter.
         */
        public final Builder mediaViewId2(int id) {
            this.mediaViewId2 = id;
            return this;
        }
        public final Builder mediaViewId3(int id) {
            this.mediaViewId3 = id;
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
        public final Builder priceId(int id) {
            this.priceId = id;
            return this;
        }
        public final Builder starsId(int id) {
            this.starsId = id;
            return this;
        }
        public final Builder storeId(int id) {
            this.storeId = id;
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
        /**
         * The video setters form a group of ids for the player, its cover image, play control,
         * duration label and progress.
         */
        public final Builder videoId(int id) {
            this.videoId = id;
            return this;
        }
        public final Builder videoCoverId(int id) {
            this.videoCoverId = id;
            return this;
        }
        public final Builder videoPlayId(int id) {
            this.videoPlayId = id;
            return this;
        }
        public final Builder videoDurationId(int id) {
            this.videoDurationId = id;
            return this;
        }
        public final Builder videoProgressId(int id) {
            this.videoProgressId = id;
            return this;
        }
        /**
         * Each call creates a new binder, so one builder can yield several binders with the same
         * values.
         */
        public final SelfAdViewBinder build() {
            return new SelfAdViewBinder(this);
        }

        /**
         * Static accessors read a builder's fields for the binder constructor.
         */
        public static int getAdViewId(Builder binder) {
            return binder.adViewId;
        }

        public static int getMediaViewId(Builder binder) {
            return binder.mediaViewId;
        }

        public static int getMediaViewId2(Builder binder) {
            return binder.mediaViewId2;
        }

        public static int getMediaViewId3(Builder binder) {
            return binder.mediaViewId3;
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

        public static int getPriceId(Builder binder) {
            return binder.priceId;
        }

        public static int getStarsId(Builder binder) {
            return binder.starsId;
        }

        public static int getStoreId(Builder binder) {
            return binder.storeId;
        }

        public static int getAdvertiserId(Builder binder) {
            return binder.advertiserId;
        }

        public static int getBackgroundId(Builder binder) {
            return binder.backgroundId;
        }

        public static int getVideoId(Builder binder) {
            return binder.videoId;
        }

        public static int getVideoCoverId(Builder binder) {
            return binder.videoCoverId;
        }

        public static int getVideoPlayId(Builder binder) {
            return binder.videoPlayId;
        }

        public static int getVideoDurationId(Builder binder) {
            return binder.videoDurationId;
        }

        public static int getVideoProgressId(Builder binder) {
            return binder.videoProgressId;
        }

        public static View getView(Builder binder) {
            return binder.view;
        }
    }

    @Override
    public ViewGroup getLayout() {
        // Returns null, unlike HisavanaAdViewBinder, which returns its container. Code that treats
        // getLayout() as the view to fill gets nothing from this binder.
        return null;
    }

    @Override
    public Object getView() {
        return view;
    }

    @Override
    public View getHideAdsView() {
        // Returns null if the root has no hide-ads view, and throws NullPointerException if the
        // root view is null.
        return view.findViewById(R.id.tv_hide_ads);
    }
}
