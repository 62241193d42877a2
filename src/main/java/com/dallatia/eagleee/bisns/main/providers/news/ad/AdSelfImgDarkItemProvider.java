package com.dallatia.eagleee.bisns.main.providers.news.ad;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.browser.customtabs.CustomTabActivity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.SelfAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.binder.SelfAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

/**
 * A self-served image ad in the dark list. A tap opens the ad's link in a custom tab and reports
 * the click.
 */
public class AdSelfImgDarkItemProvider extends BaseAdItemProvider {

    @Override
    public int getItemViewType() {
        return 30201;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_self_dark_img;
    }

    @Override
    public boolean supportShowTrackInfo() {
        return false;
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
        super.convert(helper, item);
        IAdBean iAdBean = item.iAdBean;
        View itemView = helper.itemView;
        SelfAdViewBinder adViewBinder = new SelfAdViewBinder.Builder(itemView)
                .adViewId(R.id.ad_view)
                .mediaViewId(R.id.ad_media)
                .headlineId(R.id.ad_headline)
                .bodyId(R.id.ad_body)
                .callToActionId(R.id.ad_call_to_action)
                .iconId(R.id.ad_icon)
                .advertiserId(R.id.ad_advertiser)
                .videoId(R.id.video_view)
                .videoCoverId(R.id.ad_video_cover)
                .videoPlayId(R.id.ad_video_play)
                .videoDurationId(R.id.ad_video_duration)
                .build();
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (iAdBean != null && !iAdBean.isEmpty() && iAdBean.getAdBean() instanceof SelfAdBean) {
                    Intent intent = CustomTabActivity.generateIntent(((SelfAdBean) iAdBean.getAdBean()).jumpUrl);
                    getContext().startActivity(intent);
                    AdEventTrack.reportAdClick(iAdBean.getAdModule(), AdChannel.ADSELF, iAdBean, true);
                }
            }
        });
        itemView.findViewById(R.id.ad_call_to_action).setOnClickListener(v -> itemView.performClick());
        if (iAdBean != null && !iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(iAdBean, adViewBinder, iAdBean.getAdChannel());
        }
    }
}
