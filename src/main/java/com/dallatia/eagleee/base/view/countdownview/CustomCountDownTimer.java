/*
 * Wraps the platform CountDownTimer so one object can be restarted. Each start replaces the
 * running inner timer, and its ticks and finish are forwarded to the abstract callbacks.
 */
package com.dallatia.eagleee.base.view.countdownview;

import android.os.CountDownTimer;

/**
 * A count-down that can start over from its full length or from a given remaining time.
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;
    private final long interval;
    private CountDownTimer mTimer;

    public CustomCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        startWithTime(millisInFuture);
    }

    public void startWithTime(long millis) {
        // Cancels the previous timer first so two countdowns never drive the same callbacks, e.g.
        // when resuming with startWithTime(remaining).
        if (mTimer != null) {
            mTimer.cancel();
        }
        // A new inner timer is built each time because CountDownTimer takes its total length only
        // in its constructor.
        mTimer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CustomCountDownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CustomCountDownTimer.this.onFinish();
            }
        }.start();
    }

    /**
     * mTimer is kept; a later start builds a new one anyway.
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
