/*
 * Counts on-screen seconds with a one-second Rx interval observed on the main thread. Each tick
 * increments seconds and passes the total to the listener. pause disposes the interval. seconds is
 * never reset, so a later start continues from the paused total. For example, 5 s, then a pause,
 * then 3 s reports 6, 7 and 8.
 */
package com.dallatia.eagleee.bisns.main.base;

import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Counts the seconds a page has been on screen, across pauses, and tells its listener each
 * second on the main thread.
 */
public class PageTimer {

    private int seconds;
    private Disposable ticker;
    private TimerListener timerListener;

    public void setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    public void start() {
        // Without this guard, a second start would run two intervals and count each second twice.
        if (ticker != null && !ticker.isDisposed()) {
            return;
        }
        // The first tick comes one second after start, so a pause within that second adds nothing.
        ticker = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(tick -> {
                    seconds++;
                    if (timerListener != null) {
                        timerListener.onTime(seconds);
                    }
                });
    }

    public void pause() {
        if (ticker != null) {
            ticker.dispose();
            ticker = null;
        }
    }

    public interface TimerListener {

        void onTime(int timeSec);
    }
}
