/*
 * Renders an AdMob native ad row in the follow feed. convert wires the layout's ad view ids into
 * an AdViewBinder, wraps it with the row's NativeAdView in an AdMobViewBinder and binds it. It
 * then hands the item's ad bean and channel to AdManager to populate the views. The row uses the
 * ad_admob_follow layout under view type 30101.
 */
package com.dallatia.eagleee.bisns.main.providers.follow;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.base.adapter.BaseCustomItemProvider;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdMobViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdViewBinder;

public class FollowAdAdmobItemProvider extends BaseCustomItemProvider<FeedEntity> {

    public IAdViewBinder adViewBinder;

    public NativeAdView nativeAdView;

    public FollowAdAdmobItemProvider() {

    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
        View itemView = helper.itemView;
        // nativeAdView and adViewBinder are overwritten on every convert, so they refer only to
        // the most recently bound row.
        nativeAdView = itemView.findViewById(R.id.ad_view);
        AdViewBinder adViewBinder = new AdViewBinder.Builder(itemView)
                .adViewId(R.id.ad_view)
                .mediaViewId(R.id.ad_media)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .iconId(R.id.ad_icon)
                .storeId(R.id.ad_store)
                .advertiserId(R.id.ad_advertiser)
                .build();
        this.adViewBinder = new AdMobViewBinder(adViewBinder, nativeAdView);
        this.adViewBinder.bindView();
        // Views are bound even when the ad bean is missing or empty; only population is skipped.
        if (item.iAdBean != null && !item.iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(item.iAdBean, this.adViewBinder, item.iAdBean.getAdChannel());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_follow;
    }

    @Override
    public int getItemViewType() {
        return 30101;
    }


}
