/*
 * Drives a RadioGroup of inflated radio buttons as a page indicator for a ViewPager2.
 * showIndicatorData inflates one button per page, and onPageSelected checks the selected button,
 * widens it to 72dp and shrinks the others to 12dp. When progress animation is on, the selected
 * button's clip layer fills over the interval in 50 steps from an Rx timer kept in
 * progressDisposable. Each new selection disposes the previous timer, which resets that timer's
 * drawable to level 0. A fill that runs to the end notifies the listener, and instances come from
 * Builder, whose build checks the required parameters.
 */
package com.dallatia.eagleee.bisns.main.providers.cmn;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class IndicatorCallback extends ViewPager2.OnPageChangeCallback {
    public static final String TAG = "IndicatorCallback";
    public Context context;
    public RadioGroup radioGroup;
    public int count;
    /**
     * Total duration in milliseconds of one progress fill, split into 50 timer ticks.
     */
    public int interval;
    public IndicatorListener listener;
    public int layoutId;
    public boolean showProgressAnim;
    /**
     * The timer of the indicator currently filling. It is replaced on each subscription and
     * disposed on the next selection or on an error.
     */
    public Disposable progressDisposable;

    public IndicatorCallback(Builder builder) {
        this.context = builder.context;
        this.count = builder.count;
        this.radioGroup = builder.radioGroup;
        this.interval = builder.interval;
        this.listener = builder.listener;
        this.layoutId = builder.layoutId;
        this.showProgressAnim = builder.showProgressAnim;
        // Count, radio group, context and layout id are all required. A zero or null value in any
        // of them throws, so a Builder missing setCount, setRgIndicator, setContext or
        // setRbLayoutId cannot build.
        if (count == 0 ||
                radioGroup == null ||
                context == null ||
                layoutId == 0) {
            throw new IllegalArgumentException("not init params");
        }
    }

    /**
     * 根据数量重新设置数据
     *
     * @param count
     */
    public void showIndicatorData(int count) {
        this.count = count;
        // Old buttons are removed first so that repeated calls do not pile up buttons; each
        // inflate attaches one new button to the group.
        radioGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutInflater.from(context).inflate(layoutId, radioGroup, true);
        }
        // The first button starts checked after any earlier selection is cleared; a count of zero
        // leaves no button to check.
        radioGroup.clearCheck();
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    /**
     * 根据之前的数量重新设置数据
     */
    public void showIndicatorData() {
        showIndicatorData(count);
    }

    public void disposeDisposable() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Counts the inflated buttons, not the count field, so the result is 0 until showIndicatorData
     * has run.
     */
    public int getIndicatorCount() {
        if (radioGroup == null) {
            return 0;
        }
        return radioGroup.getChildCount();
    }

    /**
     * Wraps around to the start. For example, with 3 buttons the sequence is 0 to 1, 1 to 2, and 2
     * back to 0.
     */
    public int getNextPos(int pos) {
        pos++;
        return pos < radioGroup.getChildCount() ? pos : 0;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions beyond the inflated buttons are ignored, leaving the indicator state as it
        // was.
        if (position >= this.radioGroup.getChildCount()) {
            return;
        }
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            ViewGroup.LayoutParams params = rb.getLayoutParams();
            if (i == position) {
                rb.setChecked(true);
                params.width = Utils.dp2px(context, 72);
                // These casts need the button's background to be a StateListDrawable whose current
                // state is a LayerDrawable with a ClipDrawable at index 1; any other drawable
                // shape throws ClassCastException.
                StateListDrawable stateListDrawable = (StateListDrawable) rb.getBackground();
                LayerDrawable layerDrawable = (LayerDrawable) stateListDrawable.getCurrent();
                ClipDrawable drawable = (ClipDrawable) layerDrawable.getDrawable(1);
                // The running fill is disposed before a new one starts. Its doOnDispose resets its
                // own drawable, so the previously selected indicator empties.
                disposeDisposable();
                if (showProgressAnim) {
                    // Emits 50 ticks, the first at once and then every interval/50 ms. For
                    // example, the default 3000 ms gives a 60 ms period, so the last tick arrives
                    // about 2940 ms after selection.
                    Observable.intervalRange(0, 50, 0, interval / 50, TimeUnit.MILLISECONDS)
                            .observeOn(VelvirioSchedulers.mainThread())
                            .doOnDispose(() -> resetDrawableLevel(drawable))
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    setProgressDisposable(IndicatorCallback.this, d);
                                }

                                @Override
                                public void onNext(Long tick) {
                                    onProgress(tick);
                                }

                                private void onProgress(Long tick) {
                                    // Tick 0 gives level 200 and tick 49 gives 10000, the
                                    // ClipDrawable's full level.
                                    float progress = (tick + 1) / 50f;
                                    int showLevel = (int) (progress * 10000);
                                    drawable.setLevel(showLevel);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    disposeDisposable();
                                }

                                @Override
                                public void onComplete() {
                                    // onComplete follows only the 50th tick. Disposal by a later
                                    // selection skips it, so the listener hears only about fills
                                    // that ran to the end.
                                    if (getListener(IndicatorCallback.this) != null) {
                                        getListener(IndicatorCallback.this).onIndicatorAnimComplete(IndicatorCallback.this, position);
                                    }
                                }
                            });
                } else {
                    // Without animation the selected indicator is shown full at once, and the
                    // listener is never called.
                    drawable.setLevel(10000);
                }
            } else {
                rb.setChecked(false);
                // Unselected buttons shrink to 12dp; their clip level is not changed here.
                params.width = Utils.dp2px(context, 12);
            }
            // The params object is changed in place and set back so that the new width is applied.
            rb.setLayoutParams(params);
        }
    }

    public static void resetDrawableLevel(ClipDrawable drawable) {
        drawable.setLevel(0);
    }

    public static IndicatorListener getListener(IndicatorCallback indicatorCallback) {
        return indicatorCallback.listener;
    }

    /**
     * Only takes effect for fills started by later selections, because the interval is read in
     * onPageSelected.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIndicatorListener(IndicatorListener listener) {
        this.listener = listener;
    }

    public static void setProgressDisposable(IndicatorCallback indicatorCallback, Disposable d) {
        indicatorCallback.progressDisposable = d;
    }

    public static class Builder {
        public Context context;
        public RadioGroup radioGroup;
        public int count;
        /**
         * Fill duration defaults to 3000 ms unless setInterval is called.
         */
        public int interval = 3000;
        public int layoutId;
        public IndicatorListener listener;
        public boolean showProgressAnim;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRgIndicator(RadioGroup radioGroup) {
            this.radioGroup = radioGroup;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setRbLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setIndicatorListener(IndicatorListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowProgressAnim(boolean showProgressAnim) {
            this.showProgressAnim = showProgressAnim;
            return this;
        }

        public IndicatorCallback build() {
            return new IndicatorCallback(this);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getCount(Builder builder) {
            return builder.count;
        }

        public static IndicatorListener getIndicatorListener(Builder builder) {
            return builder.listener;
        }

        public static int getInterval(Builder builder) {
            return builder.interval;
        }

        public static boolean isShowProgressAnim(Builder builder) {
            return builder.showProgressAnim;
        }

        public static int getLayoutId(Builder builder) {
            return builder.layoutId;
        }

        public static RadioGroup getRadioGroup(Builder builder) {
            return builder.radioGroup;
        }
    }

    /**
     * Called after a selected indicator's progress fill has run all 50 ticks, with that page
     * position.
     */
    public interface IndicatorListener {
        void onIndicatorAnimComplete(IndicatorCallback callback, int position);
    }
}
