/*
 * Shows a self-served ad as one pager page. After the base provider binds the row, it builds a
 * SelfAdViewBinder over the row's views and passes it, with the item's ad bean and channel, to
 * AdManager. It overrides none of the pause or resume callbacks.
 */
package com.dallatia.eagleee.modules.viralvideo.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.binder.SelfAdViewBinder;
import com.dallatia.eagleee.modules.viralvideo.pagervideo.BasePagerItemProvider;

public class SelfAdsImageItemProvider extends BasePagerItemProvider {

    @Override
    public void convert(BaseViewHolder helper, FeedEntity data) {
        super.convert(helper, data);
        // Maps the same id set as the video provider, including videoId, even for this image
        // layout.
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
        return 10411;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pager_self_ads_image;
    }
}
