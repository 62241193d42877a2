/*
 * Feed provider that shows an AdMob native ad in rows of type 30203, which use the ad_google_dark
 * layout. convert finds the row's NativeAdView and builds an AdViewBinder that maps each ad part
 * to its view ID under the row root. It wraps both in an AdMobViewBinder, binds it, and then has
 * AdManager fill it from the item's ad bean. Unlike AdAdmobItemProvider, it extends
 * BaseFeedItemProvider directly.
 */
package com.dallatia.eagleee.bisns.main.providers.news.ad;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdMobViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.admob.binder.AdViewBinder;

public class AdAdmobDarkItemProvider extends BaseFeedItemProvider {

    /**
     * Overwritten on every convert, so these two fields always refer to the row bound most
     * recently.
     */
    public IAdViewBinder adViewBinder;
    public NativeAdView adView;

    @Override
    public int getItemViewType() {
        return 30203;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_google_dark;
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
        adViewBinder = new AdMobViewBinder(builder, adView);
        // Binding happens on every convert, even when the item carries no ad.
        adViewBinder.bindView();
        // An absent or empty ad bean leaves the bound views without ad content. The channel passed
        // on is the bean's own.
        if (item.iAdBean != null && !item.iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(item.iAdBean, adViewBinder, item.iAdBean.getAdChannel());
        }
    }



    @Override
    public boolean supportShowTrackInfo() {
        return false;
    }

}
