/*
 * Callbacks a video list item gives to VideoItemFrontAdBinder, which logs through them and reports
 * each skip or click of a front ad with the holder, video view and feed entity the ad covered.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.video.view.BaseVideoView;

public interface IVideoItemFrontAdProcessor {
    void log(String msg);

    boolean isVideoFrontAdSwitchOn();

    boolean isShowVideoFrontAd(BaseQuickAdapter adapter, BaseViewHolder helper, BaseVideoView videoView,
                               FeedEntity feedEntity);

    void onVideoFrontAdClick(BaseViewHolder helper, BaseVideoView videoView, FeedEntity feedEntity);

    void onVideoFrontADSkip(BaseViewHolder helper, BaseVideoView videoView, FeedEntity feedEntity);
}
