/*
 * Shows a self-served ad page that may hold a video and ties that video to the page lifecycle.
 * Host pause and leaving the page call pauseVideo, while host resume and selection call playVideo.
 * Both act only when the ad object is a SelfAdBean whose style is 8 or 9, and then drive the
 * AdVideoView found at video_view. convert binds the same view ids as the image provider and hands
 * the binder to AdManager.
 */
package com.dallatia.eagleee.modules.viralvideo.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.adapter.HostPagePauseEvent;
import com.dallatia.eagleee.bisns.main.adapter.HostPageResumeEvent;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.SelfAdBean;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.binder.SelfAdViewBinder;
import com.dallatia.eagleee.modules.video.view.AdVideoView;
import com.dallatia.eagleee.modules.viralvideo.event.PagePassedEvent;
import com.dallatia.eagleee.modules.viralvideo.event.PagerSelectedEvent;
import com.dallatia.eagleee.modules.viralvideo.pagervideo.BasePagerItemProvider;

public class SelfAdsVideoItemProvider extends BasePagerItemProvider {

    public void pauseVideo(BaseViewHolder helper, FeedEntity item) {
        // Ads that are not a SelfAdBean are ignored, and the style is read again on each call. For
        // example, a bean with style 9 gets pause(), while one with style 1 leads to no view
        // lookup at all.
        if (item.iAdBean.getAdBean() instanceof SelfAdBean) {
            SelfAdBean selfAdBean = (SelfAdBean) item.iAdBean.getAdBean();
            int style = selfAdBean.style;
            // 8、9 为视频样式
            if (style == 8 || style == 9) {
                ((AdVideoView) helper.getView(R.id.video_view)).pause();
            }
        }
    }

    public void playVideo(BaseViewHolder helper, FeedEntity item) {
        if (item.iAdBean.getAdBean() instanceof SelfAdBean) {
            SelfAdBean selfAdBean = (SelfAdBean) item.iAdBean.getAdBean();
            int style = selfAdBean.style;
            // Must match the check in pauseVideo; otherwise a video could be started here that the
            // pause path never stops.
            if (style == 8 || style == 9) {
                ((AdVideoView) helper.getView(R.id.video_view)).play();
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
        // Built anew on each convert call; its videoId points at the same AdVideoView that
        // pauseVideo and playVideo cast and control.
        SelfAdViewBinder selfAdViewBinder = new SelfAdViewBinder.Builder(helper.itemView)
            .adViewId(R.id.ad_view)
            .mediaViewId(R.id.ad_media)
            .headlineId(R.id.ad_headline)
            .bodyId(R.id.ad_body)
            .callToActionId(R.id.ad_call_to_action)
            .iconId(R.id.ad_icon)
            .advertiserId(R.id.ad_advertiser)
            .videoId(R.id.video_view)
            .build();

        AdManager.getInstance().populateAdView(data.iAdBean, selfAdViewBinder, data.iAdBean.getAdChannel());

    }

    @Override
    public int getItemViewType() {
        // View type id; it is distinct from those of the other pager ad providers here.
        return 10410;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pager_self_ads_video;
    }
}
