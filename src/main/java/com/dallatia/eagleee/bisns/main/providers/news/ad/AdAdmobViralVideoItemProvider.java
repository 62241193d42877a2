/*
 * Feed provider that shows an AdMob native ad in rows of type 30102, which use the
 * ad_admob_viral_video layout. Each convert looks up the row's NativeAdView and builds an
 * AdViewBinder that ties headline, body, media, icon, call-to-action, store and advertiser to
 * their view IDs. It binds the AdMobViewBinder made from them and then asks AdManager to populate
 * it from the item's ad bean. It extends BaseFeedItemProvider directly.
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

public class AdAdmobViralVideoItemProvider extends BaseFeedItemProvider {

    /**
     * Both fields are overwritten by each convert, so they hold the latest row only.
     */
    public IAdViewBinder adViewBinder;
    public NativeAdView adView;

    @Override
    public int getItemViewType() {
        return 30102;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_viral_video;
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
        // The binder is built anew for every bind, using the views of the holder currently being
        // bound.
        adViewBinder = new AdMobViewBinder(builder, adView);
        adViewBinder.bindView();
        // A missing or empty ad bean skips population, and the row stays bound but empty.
        if (item.iAdBean != null && !item.iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(item.iAdBean, adViewBinder, item.iAdBean.getAdChannel());
        }
    }

}
