/*
 * Decides whether a feed video item shows a front-paster ad before its video, and wires the ad
 * view's skip and click back to the item's processor. bindFrontAd returns true when an ad is
 * showing or was just shown. It returns false when the item lacks its views, its video is playing,
 * or no ad is due.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.video.view.BaseVideoView;

public abstract class VideoItemFrontAdBinder {

    /**
     * 绑定前贴广告
     */
    public static boolean bindFrontAd(IVideoItemFrontAdProcessor processor,
                                      BaseQuickAdapter adapter,
                                      BaseViewHolder holder,
                                      BaseVideoView currentVideoView,
                                      FeedEntity feedEntity) {
        VideoFrontPasterAdView adView = holder.getViewOrNull(R.id.ad_video_paster);

        // 缺少视频或广告视图时不处理
        if (currentVideoView == null || adView == null) {
            return false;
        }

        // Position feeds only the log messages; -1 stands for a missing adapter.
        int pos = adapter == null ? -1 : adapter.getItemPosition(feedEntity);

        if (currentVideoView.isPlaying()) {
            processor.log("视频正在播放,不展示广告" + pos);
            return false;
        }

        // An ad already on screen is kept and no new one is fetched, so binding again during one
        // ad uses up no slot in the schedule.
        if (adView.getVisibility() == View.VISIBLE) {
            processor.log("广告正在展示" + pos);
            // 广告已经展示
            return true;
        }


        // Videos that are not horizontal get no ad; otherwise AdFrontVideoHelper applies the
        // play-count schedule and records the fetch.
        IAdBean iAdBean = AdFrontVideoHelper.showFrontHorVideoAd(feedEntity);

        processor.log((iAdBean != null && !iAdBean.isEmpty() ? "需要显示广告" : "不该展示广告") + pos);

        if (iAdBean != null && !iAdBean.isEmpty()) {
            processor.log("获取 iAdBean 成功" + pos);

            adView.setVisibility(View.VISIBLE);
            adView.populateAdView(iAdBean);

            // 绑定广告交互事件
            adView.setNormalActionListener(new VideoFrontPasterAdView.OnNormalActionListener() {
                @Override
                public void onSkip() {
                    // If the processor throws, the exception is dropped and clear() is not
                    // reached.
                    try {
                        processor.onVideoFrontADSkip(holder, currentVideoView, feedEntity);
                        adView.clear();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onClick() {
                    try {
                        processor.onVideoFrontAdClick(holder, currentVideoView, feedEntity);
                        adView.clear();
                    } catch (Exception e) {
                    }
                }
            });

            return true;
        } else {
            // Hides any leftover ad and stops its countdown when no ad is due.
            adView.clear();
            return false;
        }

    }

    public static void log(IVideoItemFrontAdProcessor processor, String msg) {
        // 不输出日志
    }

    /**
     * 视频前贴广告是否开关打开
     */
    public static boolean isFrontAdEnabled(IVideoItemFrontAdProcessor processor) {
        return false;
    }
}
