/*
 * Renders a self-served ad row in the follow feed and handles its clicks. convert builds a
 * SelfAdViewBinder over the row's ad, media and video view ids. It sets a row click listener that
 * opens the ad's jump URL in CustomTabActivity and reports the click, and routes the
 * call-to-action button to that same listener. Finally it lets AdManager populate the views. The
 * layout is ad_self_follow_big_img, with view type 30001.
 */
package com.dallatia.eagleee.bisns.main.providers.follow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.base.adapter.BaseCustomItemProvider;
import com.dallatia.eagleee.modules.browser.customtabs.CustomTabActivity;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.bean.SelfAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.platform.self.binder.SelfAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class FollowAdSelfItemProvider extends BaseCustomItemProvider<FeedEntity> {

    /**
     * Replaced on every convert, so it holds the binder of the last bound row.
     */
    public IAdViewBinder adViewBinder;

    public FollowAdSelfItemProvider() {

    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
        // Captured for each call so that the click listeners set below act on this item's bean.
        IAdBean iAdBean = item.iAdBean;
        View itemView = helper.itemView;
        adViewBinder = new SelfAdViewBinder.Builder(itemView)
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
                // A click does nothing unless the bean is present, not empty, from the ADSELF
                // channel and wraps a non-null SelfAdBean. The click is reported only after the
                // activity has been started.
                if (iAdBean != null && !iAdBean.isEmpty()) {
                    if (iAdBean.getAdChannel() == AdChannel.ADSELF) {
                        SelfAdBean selfAdBean = (SelfAdBean) iAdBean.getAdBean();
                        if (selfAdBean != null) {
                            Intent intent = CustomTabActivity.generateIntent(selfAdBean.jumpUrl);
                            getContext().startActivity(intent);
                            AdEventTrack.reportAdClick(iAdBean.getAdModule(), AdChannel.ADSELF, iAdBean, true);
                        }
                    }
                }
            }
        });
        // The button forwards to performClick on the row, so both taps share the row's handler and
        // its click reporting.
        TextView callToActionBtn = itemView.findViewById(R.id.ad_call_to_action);
        if (callToActionBtn != null) {
            callToActionBtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    itemView.performClick();
                }
            });
        }
        // Listeners are installed even for an empty bean; only population is skipped.
        if (iAdBean != null && !iAdBean.isEmpty()) {
            AdManager.getInstance().populateAdView(iAdBean, adViewBinder, iAdBean.getAdChannel());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_self_follow_big_img;
    }

    @Override
    public int getItemViewType() {
        return 30001;
    }


}
