/*
 * Measures download speed for an app uid. It samples TrafficStats received bytes and divides the
 * change since the previous sample by the elapsed milliseconds. lastRxBytes and lastSampleTime
 * hold the previous sample and are shared by every call on the instance. startLog samples once a
 * second through an RxJava interval.
 */
package com.dallatia.eagleee.base.tools;

import android.net.TrafficStats;
import android.os.SystemClock;

import com.velvirio.core.app.AppModule;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NetSpeedUtil {
    // 记录上次的流量数据及时间节点
    public long lastRxBytes = 0;
    /**
     * Both fields start at 0, so the first reading averages all bytes since boot over all time
     * since boot.
     */
    public long lastSampleTime = 0;
    // 更新网速，并返回当前的网速数据

    public String getNetSpeed(int uid) {
        long nowTotalRxBytes = getTotalRxByte(uid);
        long nowSampleTime = SystemClock.elapsedRealtime();
        long netDiff = nowTotalRxBytes - lastRxBytes;
        long timeDiff = nowSampleTime - lastSampleTime;
        // The result is in bytes per second. For example, 50000 bytes over 2000 ms gives
        // 50000*1000/2000 = 25000.
        long netSpeed = (netDiff * 1000 / timeDiff);

        lastSampleTime = nowSampleTime;
        lastRxBytes = nowTotalRxBytes;

        return netSpeed + " b/s";
    }

    public long getTotalRxByte(int uid) {

        // UNSUPPORTED is mapped to 0, so a device without per-uid stats reads as no traffic.
        return (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getUidRxBytes(uid)));
    }

    public void startLog() {
        // interval emits 0, 1, 2 and so on each second on RxJava's computation scheduler. The
        // Disposable from subscribe is not kept, so nothing here stops it.
        Observable.interval(1, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        logNetSpeed(tick);
                    }

                    public void logNetSpeed(Long tick) {
                        new StringBuilder().append("netspeed: ").append(getNetSpeed(AppModule.provideApplication().getApplicationInfo().uid));
                    }
                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logError(throwable);
            }

            public void logError(Throwable throwable) {
                throwable.getMessage();
            }
        })
                .subscribe();
    }
}
