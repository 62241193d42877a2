/*
 * Keeps one cache pool per ad module, fills it from the channel platforms and hands its ads out.
 * obtainCachePool builds each pool lazily from the module's cache and sort config. It also gives
 * the pool a listener that calls tryToFillTargetAdChannlesAd when the pool reaches its minimum
 * threshold, and inOnlineScene starts the same fill for modules whose request config lists the
 * scene. A fill works out how many ads each configured channel lacks and subscribes to that
 * platform's load, offering each loaded ad to the pool. The module's FillStatus counts outstanding
 * channel requests and the fill's start time, and is shared by every fill of that module.
 */
package com.dallatia.eagleee.modules.business.ad.core;

import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.config.ad.AdConfig;
import com.dallatia.eagleee.modules.business.ad.config.cache.CachePoolConfig;
import com.dallatia.eagleee.modules.business.ad.config.cache.ChannelDistribConfig;
import com.dallatia.eagleee.modules.business.ad.config.req.AdReqConfig;
import com.dallatia.eagleee.modules.business.ad.config.sort.AdSortConfig;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdReqScene;
import com.dallatia.eagleee.modules.business.ad.display.base.DisplayUtilFactory;
import com.dallatia.eagleee.modules.business.ad.display.base.IAdViewBinder;
import com.dallatia.eagleee.modules.business.ad.display.base.IDisplayUtil;
import com.dallatia.eagleee.modules.business.ad.produce.cache.queue.AdPriorityBlockingQueue;
import com.dallatia.eagleee.modules.business.ad.produce.entity.FillStatus;
import com.dallatia.eagleee.modules.business.ad.produce.listener.CachePoolCallback;
import com.dallatia.eagleee.modules.business.ad.produce.listener.OnCacheMonitorListener;
import com.dallatia.eagleee.modules.business.ad.produce.platform.BasePlatform;
import com.dallatia.eagleee.modules.business.ad.produce.platform.admob.AdMobPt;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Central ad manager: keeps one cache pool per module, fills it from the channels' platforms as
 * the module's config says, hands out cached ads and renders them.
 */
public class AdManager implements CachePoolCallback {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built manager.
     */
    private static volatile AdManager sInstance;

    /**
     * Keyed by module and filled on demand by obtainCachePool; putIfAbsent there keeps one pool
     * per module even under concurrent first use.
     */
    private final ConcurrentHashMap<ADModule, AdPriorityBlockingQueue> cachePools = new ConcurrentHashMap<>();
    /**
     * One FillStatus per module, shared by every fill of that module and locked while a fill is
     * being started.
     */
    private final ConcurrentHashMap<ADModule, FillStatus> fillStatuses = new ConcurrentHashMap<>();
    /**
     * Made once by platformOf and reused for every ADMOB request.
     */
    private BasePlatform adMobPt;

    public static AdManager getInstance() {
        if (sInstance == null) {
            synchronized (AdManager.class) {
                if (sInstance == null) {
                    sInstance = new AdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Renders nothing when the channel has no display util, or the bean is null or holds no ad
     * object.
     */
    public void populateAdView(IAdBean adBean, IAdViewBinder adViewBinder, AdChannel adChannel) {
        IDisplayUtil displayUtil = DisplayUtilFactory.generateDisplayUtil(adChannel);
        if (displayUtil != null && adBean != null && !adBean.isEmpty()) {
            displayUtil.populateNativeAdView(adBean, adViewBinder);
        }
    }

    /**
     * Takes the best cached ad of the module, or null when there is none; with onlyPrepared, ads
     * not ready to show are dropped.
     */
    public IAdBean obtainAdBeanSync(ADModule adModule, boolean onlyPrepared) {
        AdPriorityBlockingQueue pool = obtainCachePool(adModule);
        if (pool == null) {
            return null;
        }
        // Without onlyPrepared the plain poll takes the head as it is; poll with a zero timeout
        // never waits, so an empty pool gives null at once.
        if (!onlyPrepared) {
            return pool.poll();
        }
        try {
            return pool.poll(0, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * Requests, from each channel in the module's cache config, the ads its share of the pool
     * lacks. Nothing is requested while the ad switch is off, while a fill is running, or within
     * the module's request interval since the last fill.
     */
    public void tryToFillTargetAdChannlesAd(ADModule adModule) {
        AdConfig adConfig = AdConfigManager.getInstance().obtainAdConfig();
        AdPriorityBlockingQueue pool = obtainCachePool(adModule);
        // A missing config counts as switched off, and a module without a cache config has no
        // pool, so both skip the fill.
        if (adConfig == null || !adConfig.isAdSwitch() || pool == null) {
            return;
        }
        FillStatus fillStatus = fillStatuses.computeIfAbsent(adModule, module -> new FillStatus());
        AdReqConfig reqConfig = AdConfigManager.getInstance().obtainAdReqConfig(adModule);
        // The config holds seconds, so 30 becomes 30000 ms; without a request config the interval
        // is 0 and only a running fill blocks a new one.
        long interval = reqConfig == null ? 0 : reqConfig.getReqInterval() * 1000;
        // The check and the new start time are set under one lock, so two triggers at once start
        // only one fill. Example: last fill at t, interval 30000 ms, trigger at t+10000 returns
        // here.
        synchronized (fillStatus) {
            if (fillStatus.isFilling() || System.currentTimeMillis() - fillStatus.trigFillingTime < interval) {
                return;
            }
            fillStatus.reset();
            fillStatus.updateTrigFillingTime();
        }
        CachePoolConfig poolConfig = AdConfigManager.getInstance().obtainCachePoolConfig(adModule);
        for (ChannelDistribConfig distribConfig : poolConfig.getDistribConfigList()) {
            BasePlatform platform = platformOf(distribConfig.getAdChannel());
            // Only the shortfall is requested: a cache size of 3 with 1 ADMOB ad already pooled
            // asks for 2. A pool already at or above size skips the channel.
            int count = distribConfig.getCacheSize() - countOf(pool, distribConfig.getAdChannel());
            if (platform == null || count <= 0) {
                continue;
            }
            // Raised before subscribing so the counter is up before any completion or error
            // callback lowers it.
            fillStatus.plusWaitFillingChannel();
            // Each ad emitted is offered to the pool; either an error or completion lowers the
            // waiting count once for this channel.
            platform.loadAds(adModule, count, AdReqScene.FILL, 0)
                    .subscribeOn(VelvirioSchedulers.mainThread())
                    .subscribe(pool::offer, throwable -> fillStatus.minusWaitFillingChannel(), fillStatus::minusWaitFillingChannel);
        }
    }

    /**
     * The app entered a scene: modules configured to fill in it start filling.
     */
    public void inOnlineScene(AdReqScene reqScene) {
        // Modules without a scene list are skipped. The break fills a module once per call even if
        // its list names the scene twice.
        for (Map.Entry<ADModule, AdReqConfig> entry : AdConfigManager.getInstance().getAdReqMap().entrySet()) {
            if (entry.getValue().getSceneList() == null) {
                continue;
            }
            for (String sceneName : entry.getValue().getSceneList()) {
                if (AdReqScene.getAdReqScene(sceneName) == reqScene) {
                    tryToFillTargetAdChannlesAd(entry.getKey());
                    break;
                }
            }
        }
    }

    /**
     * Size changes are ignored; reaching the minimum threshold starts a fill of the module the
     * pool reports.
     */
    @Override
    public OnCacheMonitorListener obtainOnCacheMonitorListener(ADModule adModule) {
        return new OnCacheMonitorListener() {
            @Override
            public void onCacheSizeChanged(ADModule adModule, int size) {
            }

            @Override
            public void onTrigMinimumThreshold(ADModule adModule) {
                tryToFillTargetAdChannlesAd(adModule);
            }
        };
    }

    /**
     * The module's pool, made on first use from its cache and sort config; null without a cache
     * config.
     */
    private AdPriorityBlockingQueue obtainCachePool(ADModule adModule) {
        // An existing pool is returned as is, even if its cache config has since gone.
        AdPriorityBlockingQueue pool = cachePools.get(adModule);
        CachePoolConfig poolConfig = AdConfigManager.getInstance().obtainCachePoolConfig(adModule);
        if (pool != null || poolConfig == null) {
            return pool;
        }
        AdSortConfig sortConfig = AdConfigManager.getInstance().obtainAdSortConfig(adModule);
        pool = new AdPriorityBlockingQueue(adModule, poolConfig.getMaxPoolSize(),
                sortConfig == null ? new ArrayList<>() : sortConfig.getStrategyGroup());
        pool.setMinimumThreshold(poolConfig.getMinimumThreshold());
        pool.setOnCacheMonitorListener(obtainOnCacheMonitorListener(adModule));
        // If another thread stored a pool first, that one is returned and the one built here is
        // dropped.
        AdPriorityBlockingQueue old = cachePools.putIfAbsent(adModule, pool);
        return old != null ? old : pool;
    }

    /**
     * Only ADMOB has a platform here, so every other channel is skipped by the fill loop.
     * Synchronized so one AdMobPt is created.
     */
    private synchronized BasePlatform platformOf(AdChannel adChannel) {
        if (adChannel != AdChannel.ADMOB) {
            return null;
        }
        if (adMobPt == null) {
            adMobPt = new AdMobPt();
        }
        return adMobPt;
    }

    /**
     * Walks the pool's current contents; the count can be stale once loads land concurrently.
     */
    private static int countOf(AdPriorityBlockingQueue pool, AdChannel adChannel) {
        int count = 0;
        for (IAdBean adBean : pool) {
            if (adBean.getAdChannel() == adChannel) {
                count++;
            }
        }
        return count;
    }
}
