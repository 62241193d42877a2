/*
 * Decides when a front-paster video ad may be fetched, from a process-wide count of validly played
 * videos and the ad position's configured first position and gap. saveVideoPlayedCount raises the
 * count, shouldShowVideoFrontAd checks it against the config, and getAdBean fetches the ad and
 * records the outcome for the next check. The static fields are shared by every caller: a
 * successful fetch at one count blocks another ad at that same count, while a failed fetch lets
 * the next check pass at once.
 */
package com.dallatia.eagleee.modules.business.ad.display.platform.admob.view.paster;

import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.entity.news.Video;
import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.config.pos.AdPositionConfig;
import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.Check;

import java.util.List;

public class AdFrontVideoHelper
{

    public static final String TAG = "VideoFrontPasterAdView";

    // 记录前贴广告是否获取成功
    public static boolean mIsLastAdShowSuccess = true;

    // 记录上次获取广告成功时的视频有效播放次数 相同计数下不再展示广告
    public static long mLastVideoPlayCount = -1;

    // 视频有效播放次数
    public static long sVideoValidPlayCount = 0;

    public static final int PLAY_VALID_SECOND = 3;

    /**
     * 是否该展示广告
     */

    public static boolean shouldShowVideoFrontAd()
    {

        AdPositionConfig adPositionConfig = AdConfigManager.getInstance()
                .obtainAdPositionConfig(ADModule.VIDEO_FRONT_PASTER);

        // With no config for this ad position, no ad is ever shown.
        if (adPositionConfig == null)
        {
            return false;
        }

        // This bypasses the start position, gap and same-count checks, so every call retries the
        // fetch until one succeeds.
        if (!mIsLastAdShowSuccess)
        {
            // 上次获取广告失败 直接再次尝试
            return true;
        }

        int startPosition = adPositionConfig.getFirstShowPosition();
        int gap = adPositionConfig.getShowGap();

        log("startPos:" + startPosition + " gap:" + gap + " videoPlayedCount：" + sVideoValidPlayCount
                + " lastVideoPlayCount:" + mLastVideoPlayCount + " isLastAdShowSuccess:" + mIsLastAdShowSuccess);

        // Example with start 2 and gap 3: counts 0, 1, 3 and 4 return false, while 2, 5 and 8
        // return true, each only until a successful fetch at that count stores it in
        // mLastVideoPlayCount.
        if (sVideoValidPlayCount < startPosition)
        {
            // 没有达到配置的开始位置
            return false;
        }
        else if (sVideoValidPlayCount == startPosition)
        {
            if (mLastVideoPlayCount != sVideoValidPlayCount)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // 达到了开始位置
            if (gap > 0)
            {
                // With a gap of zero or less, no ad follows the start position, and the modulo by
                // zero is never reached.
                if ((sVideoValidPlayCount - startPosition) % gap == 0)
                {
                    if (mLastVideoPlayCount != sVideoValidPlayCount)
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }

            return false;
        }

    }

    public static void log(String msg)
    {
        Logger.isDebug();
    }

    /**
     * 获取前贴广告并记录获取结果
     */
    public static IAdBean getAdBean()
    {
        IAdBean iadBean = AdManager.getInstance().obtainAdBeanSync(ADModule.VIDEO_FRONT_PASTER, true);

        // A failure leaves mLastVideoPlayCount unchanged, so the count is stored only once a retry
        // succeeds.
        if (iadBean == null || iadBean.isEmpty())
        {
            mIsLastAdShowSuccess = false;
        }
        else
        {
            mIsLastAdShowSuccess = true;
            mLastVideoPlayCount = sVideoValidPlayCount;
        }

        return iadBean;
    }

    /**
     * 获取有效计数
     */

    public static long getVideoValidCount()
    {
        return sVideoValidPlayCount;
    }

    public static boolean isHorizontalVideo(FeedEntity feedEntity)
    {
        try
        {
            // Only the first NewsEntity is read. A null feed, an empty list or a missing video
            // throws and ends in false, and a square video is not horizontal.
            Video video = feedEntity.getSubList(NewsEntity.class).get(0).content.video;

            if (video.width > video.height)
            {
                return true;
            }
        }
        catch (Exception e)
        {
        }

        return false;

    }

    public static void saveVideoPlayedCount(FeedEntity feedEntity)
    {
        try
        {
            List<NewsEntity> newsEntities = feedEntity.getSubList(NewsEntity.class);
            NewsEntity newsEntity = null;

            if (Check.hasData(newsEntities))
            {
                newsEntity = newsEntities.get(0);
            }

            // The flag on the entity stops repeat calls for the same item from counting twice, and
            // a missing first item adds nothing.
            if (newsEntity != null && !newsEntity.hasVideoSeeFiveSeconds)
            {
                // 每个视频只计数一次
                sVideoValidPlayCount++;

                newsEntity.hasVideoSeeFiveSeconds = true;
            }

        }
        catch (Exception e)
        {
        }
    }

    /**
     * 展示横版视频的前贴
     */
    public static IAdBean showFrontHorVideoAd(FeedEntity feedEntity)
    {

        if (isHorizontalVideo(feedEntity) && shouldShowVideoFrontAd())
        {
            return getAdBean();
        }

        return null;
    }

    /**
     * 展示前贴
     */

    public static IAdBean showFrontVideoAd()
    {

        if (shouldShowVideoFrontAd())
        {
            return getAdBean();
        }

        return null;
    }

}
