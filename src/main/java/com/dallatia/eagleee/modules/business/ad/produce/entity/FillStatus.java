/*
 * Tracks how many ad channels a cache pool still awaits and when filling was last triggered.
 */
package com.dallatia.eagleee.modules.business.ad.produce.entity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告渠道填充状态
 */
public class FillStatus {

    /**
     * 等待填充的广告渠道数
     */
    public AtomicInteger waitFillingChannelCount = new AtomicInteger();

    /**
     * 上次触发填充时间
     */
    public long trigFillingTime = 0;

    public int getFillCount() {
        return waitFillingChannelCount.get();
    }

    /**
     * 缓存池是否正在填充
     */
    public boolean isFilling() {
        // 等待填充的渠道数不为 0，并且距上次触发填充未超过 60s
        long fillingTimeMin = 30;
        // Filling means a non-zero count and under 60 000 ms (30 × 2 × 1000) since the trigger. A
        // count of 2 triggered 45 s ago gives true; triggered 61 s ago it gives false. A
        // trigFillingTime of 0 reads as not filling.
        return !(getFillCount() == 0 || System.currentTimeMillis() - trigFillingTime >= fillingTimeMin * 2 * 1000);
    }

    public void minusWaitFillingChannel() {
        waitFillingChannelCount.decrementAndGet();
    }

    public void plusWaitFillingChannel() {
        waitFillingChannelCount.getAndIncrement();
    }

    public void reset() {
        waitFillingChannelCount.set(0);
        trigFillingTime = 0;
    }

    public void updateTrigFillingTime() {
        trigFillingTime = System.currentTimeMillis();
    }
}
