/*
 * Keeps one ad module's cached ads ordered by a chain of strategies, and prunes expired ads before
 * every insert and removal. Each prune also asks AdManager to refill that module's channels, so
 * offer and poll also act as refill triggers. After each insert or removal, the optional monitor
 * listener gets the new size. Removals also signal the listener once the size is at or below
 * minimumThreshold.
 */
package com.dallatia.eagleee.modules.business.ad.produce.cache.queue;

import com.dallatia.eagleee.modules.business.ad.core.AdManager;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;
import com.dallatia.eagleee.modules.business.ad.produce.listener.OnCacheMonitorListener;
import com.dallatia.eagleee.modules.business.ad.strategy.IStrategy;
import com.dallatia.eagleee.modules.business.ad.track.AdEventTrack;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 缓存队列
 */
public class AdPriorityBlockingQueue extends PriorityBlockingQueue<IAdBean> {
    public static final String TAG = "ad@" + AdPriorityBlockingQueue.class.getSimpleName();
    public ADModule adModule;
    public int minimumThreshold = 0;
    public OnCacheMonitorListener cacheMonitorListener;


    public AdPriorityBlockingQueue(ADModule adModule, int initialCapacity,List<IStrategy> strategies) {
        // Strategies are tried in list order and the first non-zero result decides; the head is
        // the ad that compares lowest. For example, if the first strategy returns 0 and the second
        // returns -1 for (a, b), then a is polled before b.
        super(initialCapacity, new Comparator<IAdBean>(){
            @Override
            public int compare(IAdBean o1, IAdBean o2) {
                for (IStrategy strategy : strategies) {
                    int compare = strategy.compare(o1,o2);
                    if (compare != 0) {
                        return compare;
                    }
                }
                return 0;
            }
        });
        this.adModule = adModule;
    }

    /**
     * The iterator works on a snapshot, but its remove deletes the element from the live queue.
     * The refill request runs even when nothing expired.
     */
    public synchronized void removeExpiredAds() {
        Iterator<IAdBean> iterator = this.iterator();
        while (iterator.hasNext()) {
            IAdBean adBean = iterator.next();
            boolean expired = adBean.isExpired();
            if (expired) {
                iterator.remove();
            }
        }
        AdManager.getInstance().tryToFillTargetAdChannlesAd(adModule);
    }

    public void setMinimumThreshold(int minimumThreshold) {
        this.minimumThreshold = minimumThreshold;
    }

    public void setOnCacheMonitorListener(OnCacheMonitorListener cacheListener) {
        this.cacheMonitorListener = cacheListener;
    }

    /**
     * PriorityBlockingQueue routes add and put through offer, so they get the same expiry
     * filtering and size notification.
     */
    @Override
    public boolean offer(IAdBean adBean) {
        removeExpiredAds();
        if (adBean.isExpired()) {
            AdEventTrack.reportAdInvalid(adBean.getAdModule(), adBean.getAdChannel());
            return false;
        }
        boolean success = super.offer(adBean);
        if (cacheMonitorListener != null) {
            cacheMonitorListener.onCacheSizeChanged(adModule, size());
        }
        return success;
    }

    @Override
    public IAdBean poll() {
        removeExpiredAds();
        IAdBean adBean = super.poll();
        if (cacheMonitorListener != null) {
            cacheMonitorListener.onCacheSizeChanged(adModule, size());
            // With the default threshold of 0, this fires whenever the queue is left empty,
            // including when super.poll returned null. With a threshold of 2, a poll that leaves 2
            // ads fires it.
            if (size() <= minimumThreshold) {
                cacheMonitorListener.onTrigMinimumThreshold(adModule);
            }
        }
        return adBean;
    }

    @Override
    public IAdBean poll(long timeout, TimeUnit unit) throws InterruptedException {
        removeExpiredAds();
        IAdBean adBean;
        // Expired or unprepared ads taken from the head are dropped, not reinserted, and each
        // retry waits the full timeout again. A wait that times out returns null.
        while (true) {
            adBean = super.poll(timeout, unit);
            if (adBean != null) {
                if (!adBean.isExpired()) {
                    if (adBean.isPrepare()) {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        if (cacheMonitorListener != null) {
            cacheMonitorListener.onCacheSizeChanged(adModule, size());
            if (size() <= minimumThreshold) {
                cacheMonitorListener.onTrigMinimumThreshold(adModule);
            }
        }
        return adBean;
    }
}
