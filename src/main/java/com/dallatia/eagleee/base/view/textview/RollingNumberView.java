/*
 * Animates a long counter, shown as locale-formatted integer text, toward each new value given to
 * setNumber. Each call cancels any running animation and starts an RxJava interval of 20ms ticks
 * that updates the text on the main thread. Small changes move one unit per tick; larger ones take
 * exactly maxSteps ticks with eased increments, and on completion the exact target is written.
 * currentValue is the only state and is where the next animation starts; detaching clears the
 * subscriptions and leaves the last step shown.
 */
package com.dallatia.eagleee.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

/**
 * 数字变化时以滚动动画显示的TextView
 */
public class RollingNumberView extends AppCompatTextView {

    /**
     * Threshold and tick count in one: changes smaller than this step by one unit, and larger ones
     * are spread over this many ticks.
     */
    public final int maxSteps = 50;
    /**
     * Holds at most one running animation, because setNumber clears it before adding a new one.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Formats in the default locale, so 12345 may appear with a grouping separator, such as
     * 12,345.
     */
    public final NumberFormat numberFormat = NumberFormat.getIntegerInstance();
    /**
     * Factor 2 gives the curve 1-(1-t)^4, which rises quickly and then levels off toward 1.
     */
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator(2f);
    /**
     * The value on screen, which is also the starting point of the next animation.
     */
    public long currentValue = 0;

    public RollingNumberView(Context context) {
        super(context);
        initText();
    }

    public RollingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public RollingNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so that setText is not called on a detached view; currentValue keeps
        // whatever step was shown last.
        disposables.clear();
    }

    public final void initText() {
        // Each constructor calls this once, so the view starts by showing 0.
        numberFormat.setMinimumFractionDigits(0);
        String text = numberFormat.format(currentValue);
        setText(text);
    }

    public void setNumber(final long value) {
        // Setting the value already shown does nothing and leaves a running animation untouched.
        if (value != currentValue) {
            long delta = Math.abs(value - currentValue);
            // For 10 to 13, delta is 3, so three ticks show 11, 12 and 13.
            if (delta < maxSteps) {
                disposables.clear();
                // Emits 0 through delta-1, the first at once and the rest every 20ms. Each tick
                // moves the shown number one step toward the target, up or down.
                disposables.add(Observable.intervalRange(0, delta, 0, 20, TimeUnit.MILLISECONDS)
                        .observeOn(VelvirioSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) {
                                // signum handles both directions, and there are exactly delta
                                // ticks, so the count stops on the target.
                                currentValue += Long.signum(value - currentValue);
                                setText(numberFormat.format(currentValue));
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() {
                                currentValue = value;
                                setText(numberFormat.format(value));
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // An error also ends with the target written, as on completion.
                                currentValue = value;
                                setText(numberFormat.format(value));
                            }
                        })
                        .subscribe());
            } else {
                // Integer division: 0 to 1000 gives a step of 20, and 0 to 1049 also gives 20,
                // with the remainder covered when completion writes the target.
                final long step = (value - currentValue) / maxSteps;
                disposables.clear();
                // Always maxSteps ticks whatever the size of the change, with the last tick about
                // 980ms after the first.
                disposables.add(Observable.intervalRange(0, maxSteps, 0, 20, TimeUnit.MILLISECONDS)
                        .observeOn(VelvirioSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) {
                                // Adds step scaled by the curve at tick/50, and the compound
                                // assignment truncates the result back to long; at tick 0 the
                                // curve is 0 and nothing is added, and at tick 25 it is 0.9375,
                                // adding 18 for a step of 20.
                                currentValue += interpolator.getInterpolation(tick / (float) maxSteps) * step;
                                setText(numberFormat.format(currentValue));
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() {
                                // Writes the exact target, whatever total the eased increments
                                // reached.
                                currentValue = value;
                                setText(numberFormat.format(value));
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                currentValue = value;
                                setText(numberFormat.format(value));
                            }
                        })
                        .subscribe());
            }
        }
    }

}
