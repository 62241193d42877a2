/*
 * Renders a Hisavana native ad as one page of a pager and reacts to the page lifecycle signals.
 * Host page pause and moving past the page both route to pauseAd, while host resume and page
 * selection route to resumeAd, each getting the same holder and item. convert first lets the base
 * provider bind the row. It then wires a binder to the TNativeView in the row and hands the item's
 * ad bean to AdManager.
 */
package com.dallatia.eagleee.modules.viralvideo.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.hisavana.sdk.api.view.TNativeView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.adapter.HostPagePauseEvent;
import com.dallatia.eagleee.bisns.main.adapter.HostPageResumeEvent;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.display.platform.hisavana.binder.HisavanaAdViewBinder;
import com.dallatia.eagleee.modules.viralvideo.event.PagePassedEvent;
import com.dallatia.eagleee.modules.viralvideo.event.PagerSelectedEvent;
import com.dallatia.eagleee.modules.viralvideo.pagervideo.BasePagerItemProvider;

public class AdHisavanaItemProvider extends BasePagerItemProvider {

    public void pauseAd(BaseViewHolder helper, FeedEntity item){

    }

    public void resumeAd(BaseViewHolder helper, FeedEntity item){

    }

    @Override
    public void onHostPagePause(BaseViewHolder helper, FeedEntity item,
        HostPagePauseEvent hostPagePauseEvent) {
        pauseAd(helper, item);
    }

    @Override
    public void onHostPageResume(BaseViewHolder helper, FeedEntity item,
        HostPageResumeEvent hostPageResumeEvent) {
        resumeAd(helper, item);
    }

    @Override
    public void onPagerPassed(BaseViewHolder helper, FeedEntity item,
        PagePassedEvent pagePassedEvent) {
        pauseAd(helper, item);
    }

    @Override
    public void onPagerSelected(BaseViewHolder helper, FeedEntity item,
        PagerSelectedEvent pagerSelectedEvent) {
        resumeAd(helper, item);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity data) {
        super.convert(helper, data);
        TNativeView tNativeView = helper.getView(R.id.ad_view_layout);
        // The binder maps each ad part to a view id inside the row layout, so a renamed id in the
        // layout must be changed here as well. A new binder is built on every convert call.
        HisavanaAdViewBinder hisavanaAdViewBinder = new HisavanaAdViewBinder.Builder(R.layout.item_pager_hisavana_ads)
            .layoutView(tNativeView)
            .adViewId(R.id.ad_view)
            .mediaViewId(R.id.ad_media)
            .headlineId(R.id.ad_headline)
            .bodyId(R.id.ad_body)
            .callToActionId(R.id.ad_call_to_action)
            .iconId(R.id.ad_icon)
            .psMarkViewId(R.id.ps_mark_view)
            .build();

        // An item with no ad bean, or one whose bean reports empty, skips population, and in that
        // case no ad channel is read. The row then keeps whatever the base convert set.
        if (data.iAdBean != null && !data.iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(data.iAdBean, hisavanaAdViewBinder,
                data.iAdBean.getAdChannel());
        }
    }

    @Override
    public int getItemViewType() {
        // View type id for this provider; it differs from the ids of the other pager ad providers
        // here, which are 10409, 10410 and 10411.
        return 10413;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_hisavana_page_layout;
    }
}
