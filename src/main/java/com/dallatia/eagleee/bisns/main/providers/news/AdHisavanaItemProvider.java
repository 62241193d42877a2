/*
 * Feed provider for native ads in rows of view type 30401, which are inflated from
 * ad_hisavana_feed_layout. On each bind it builds a HisavanaAdViewBinder over the
 * ad_hisavana_feed_v2 layout. The binder names the view ID for each ad part and holds the
 * TNativeView container found in the row. AdManager then fills the binder from the item's ad bean,
 * using the channel stored in that bean.
 */
package com.dallatia.eagleee.bisns.main.providers.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.hisavana.sdk.api.view.TNativeView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.providers.news.ad.BaseAdItemProvider;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.display.platform.hisavana.binder.HisavanaAdViewBinder;

public class AdHisavanaItemProvider extends BaseAdItemProvider {
    @Override
    public int getItemViewType() {
        return 30401;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_hisavana_feed_layout;
    }


    @Override
    public boolean supportShowTrackInfo() {
        return false;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
        super.convert(helper, item);
        // The binder is rebuilt on every bind from the holder's current container, so a recycled
        // holder fills its own view and not the one from an earlier bind.
        HisavanaAdViewBinder.Builder builder = new HisavanaAdViewBinder.Builder(R.layout.ad_hisavana_feed_v2)
                .layoutView((TNativeView) helper.getView(R.id.ad_view_layout))
                .adViewId(R.id.ad_view)
                .mediaViewId(R.id.ad_media)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .iconId(R.id.ad_icon)
                .psMarkViewId(R.id.ps_mark_view);
        HisavanaAdViewBinder adViewBinder = builder.build();
        // An item with no ad bean, or an empty one, keeps the layout but gets no ad content.
        if (item.iAdBean != null && !item.iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(item.iAdBean, adViewBinder, item.iAdBean.getAdChannel());
        }
    }

}
