/*
 * Feed provider that shows an AdMob native ad in rows of type 30101, which use the
 * ad_admob_feed_v2 layout. For each bind it looks up the row's NativeAdView and maps the headline,
 * body, media, icon, call-to-action, store and advertiser to their view IDs. It wraps this in an
 * AdMobViewBinder, binds it, and lets AdManager populate it from the item's ad bean. It extends
 * BaseAdItemProvider and reports its ad name as "Ad Mob".
 */
package com.dallatia.eagleee.bisns.main.providers.news.ad;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdMobViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdViewBinder;

public class AdAdmobItemProvider extends BaseAdItemProvider {

    /**
     * Both fields are replaced on each convert call and so describe only the last row bound.
     */
    public IAdViewBinder adViewBinder;
    public NativeAdView adView;

    @Override
    public int getItemViewType() {
        return 30101;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_feed_v2;
    }


    @Override
    public boolean supportShowTrackInfo() {
        return false;
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
        super.convert(helper, item);
        View rootView = helper.itemView;
        adView = rootView.findViewById(R.id.ad_view);
        AdViewBinder builder = new AdViewBinder.Builder(rootView)
                .adViewId(R.id.ad_view)
                .mediaViewId(R.id.ad_media)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .iconId(R.id.ad_icon)
                .storeId(R.id.ad_store)
                .advertiserId(R.id.ad_advertiser)
                .build();
        // A fresh binder is made per bind from the current row's views, so a recycled row never
        // keeps a binder built for different views.
        adViewBinder = new AdMobViewBinder(builder, adView);
        adViewBinder.bindView();
        // Only a present, non-empty ad bean is populated, on the channel that bean reports.
        if (item.iAdBean != null && !item.iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(item.iAdBean, adViewBinder, item.iAdBean.getAdChannel());
        }
    }

    @Override
    public String getAdName() {
        return "Ad Mob";
    }


}
