/*
 * Shows a Google AdMob native ad as one pager page and keeps any video inside it in step with the
 * page lifecycle. Host pause and leaving the page call pauseVideo, while host resume and selection
 * call playVideo. Both act only on a NativeAd that has video content. convert builds an id-based
 * binder over the row and wraps it with the NativeAdView into an AdMobViewBinder. It then binds
 * that wrapper and passes it, with the item's ad bean and channel, to AdManager.
 */
package com.dallatia.eagleee.modules.viralvideo.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.adapter.HostPagePauseEvent;
import com.dallatia.eagleee.bisns.main.adapter.HostPageResumeEvent;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdMobViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdViewBinder;
import com.dallatia.eagleee.modules.viralvideo.event.PagePassedEvent;
import com.dallatia.eagleee.modules.viralvideo.event.PagerSelectedEvent;
import com.dallatia.eagleee.modules.viralvideo.pagervideo.BasePagerItemProvider;

public class AdmobItemProvider extends BasePagerItemProvider {

    public void pauseVideo(BaseViewHolder helper, FeedEntity item) {
        // Ad objects of any other type fall through with no call. For a NativeAd, a null media
        // content or an image-only ad, where hasVideoContent is false, also makes no call, so only
        // video ads are paused.
        if (item.iAdBean.getAdBean() instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) item.iAdBean.getAdBean();
            if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                nativeAd.getMediaContent().getVideoController().pause();
            }
        }
    }

    public void playVideo(BaseViewHolder helper, FeedEntity item) {
        // Uses the same guards as pauseVideo, so an image-only native ad, for example, is never
        // asked to play.
        if (item.iAdBean.getAdBean() instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) item.iAdBean.getAdBean();
            if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                nativeAd.getMediaContent().getVideoController().play();
            }
        }
    }

    @Override
    public void onHostPagePause(BaseViewHolder helper, FeedEntity item,
        HostPagePauseEvent hostPagePauseEvent) {
        pauseVideo(helper, item);
    }

    @Override
    public void onHostPageResume(BaseViewHolder helper, FeedEntity item,
        HostPageResumeEvent hostPageResumeEvent) {
        playVideo(helper, item);
    }

    @Override
    public void onPagerPassed(BaseViewHolder helper, FeedEntity item,
        PagePassedEvent pagePassedEvent) {
        pauseVideo(helper, item);
    }

    @Override
    public void onPagerSelected(BaseViewHolder helper, FeedEntity item,
        PagerSelectedEvent pagerSelectedEvent) {
        playVideo(helper, item);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity data) {
        super.convert(helper, data);
        // The view at ad_view is used twice: here as the wrapper's NativeAdView, and by id inside
        // the builder below.
        NativeAdView nativeAdView = helper.getView(R.id.ad_view);
        AdViewBinder adViewBinder = new AdViewBinder.Builder(helper.itemView)
            .adViewId(R.id.ad_view)
            .mediaViewId(R.id.ad_media)
            .headlineId(R.id.ad_headline)
            .bodyId(R.id.ad_body)
            .callToActionId(R.id.ad_call_to_action)
            .iconId(R.id.ad_icon)
            .storeId(R.id.ad_store)
            .advertiserId(R.id.ad_advertiser)
            .build();

        // The wrapper is bound before AdManager receives it, so populateAdView always gets an
        // IAdViewBinder on which bindView has already run.
        IAdViewBinder iAdViewBinder = new AdMobViewBinder(adViewBinder, nativeAdView);
        iAdViewBinder.bindView();
        IAdBean iAdBean = data.iAdBean;
        AdManager.getInstance().populateAdView(iAdBean, iAdViewBinder, iAdBean.getAdChannel());
    }

    @Override
    public int getItemViewType() {
        // View type id for this provider; it differs from the ids 10410, 10411 and 10413 used by
        // the other pager ad providers here.
        return 10409;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pager_admob_ads;
    }
}
