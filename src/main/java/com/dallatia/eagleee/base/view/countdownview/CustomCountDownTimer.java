package com.dallatia.eagleee.base.view.countdownview;

import android.os.CountDownTimer;

/**
 * A count-down that can start over from its full length or from a given remaining time.
 */
public abstract class CustomCountDownTimer {

    private final long mMillisInFuture;
    private final long mInterval;
    private CountDownTimer mTimer;

    public CustomCountDownTimer(long millisInFuture, long interval) {
        mMillisInFuture = millisInFuture;
        mInterval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        startWithTime(mMillisInFuture);
    }

    public void startWithTime(long millis) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(millis, mInterval) {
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
}
