/*
 * Renders a Hisavana native ad row in the follow feed. convert builds a HisavanaAdViewBinder over
 * the row's TNativeView and its child view ids, then passes the item's ad bean and channel to
 * AdManager to fill it. The row inflates ad_hisavana_feed_layout, while the binder itself is given
 * ad_hisavana_feed.
 */
package com.dallatia.eagleee.bisns.main.providers.follow;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.hisavana.sdk.api.view.TNativeView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.base.adapter.BaseCustomItemProvider;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.display.platform.hisavana.binder.HisavanaAdViewBinder;

public class FollowAdHisavanaItemProvider extends BaseCustomItemProvider<FeedEntity> {

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {

        HisavanaAdViewBinder adViewBinder = new HisavanaAdViewBinder.Builder(R.layout.ad_hisavana_feed)
                .layoutView((TNativeView) helper.getView(R.id.ad_view_layout))
                .adViewId(R.id.ad_view)
                .mediaViewId(R.id.ad_media)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .iconId(R.id.ad_icon)
                .psMarkViewId(R.id.ps_mark_view)
                .build();
        // The binder is built for every row but is only used when the ad bean is present and not
        // empty. It is kept in a local variable, not a field.
        if (item.iAdBean != null && !item.iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(item.iAdBean, adViewBinder, item.iAdBean.getAdChannel());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_hisavana_feed_layout;
    }

    @Override
    public int getItemViewType() {
        return 30401;
    }


}
