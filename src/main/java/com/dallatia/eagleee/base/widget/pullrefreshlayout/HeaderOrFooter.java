/*
 * Pull-to-refresh indicator with a title line and a six-frame bird animation. While the user
 * drags, onPullChange picks a frame from the pull progress. Once the pull is held for loading,
 * onPullHolding sets holding and starts an endless ValueAnimator that cycles the frames by itself.
 * onPullFinish and onPullReset cancel the animator, and the loadingFinished and holding flags stop
 * drag updates from overwriting frames until onPullReset clears them. The animator is also
 * cancelled on detach or when the window stops being visible.
 */
package com.dallatia.eagleee.base.widget.pullrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public class HeaderOrFooter extends PullRefreshView {

    /**
     * Set by onPullFinish and cleared by onPullReset; while it is true, pull progress no longer
     * changes the frame.
     */
    public boolean loadingFinished;
    /**
     * Set by onPullHolding so that drag callbacks leave frame choice to the animator until
     * onPullReset.
     */
    public boolean holding;
    public TextView titleView;
    public ImageView loadingView;

    public ValueAnimator animator;
    public int frameStep;
    public int frameCount;

    /**
     * The animator's value runs up to 120 over 6600 ms, and value % 6 picks the frame, so one
     * animator cycle walks the six frames 20 times, about 55 ms per value step.
     */
    public final int animRange = 120;
    public final int pullDistance = 55;

    /**
     * Array order is playback order; frameCount and both frame calculations follow the array's
     * length.
     */
    public int[] frameResIds = {
            R.drawable.eaglefly0001,
            R.drawable.eaglefly0002,
            R.drawable.eaglefly0003,
            R.drawable.eaglefly0004,
            R.drawable.eaglefly0005,
            R.drawable.eaglefly0006
    };

    public HeaderOrFooter(Context context) {
        super(context);
        // Shows the first frame before any pull happens.
        loadingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameResIds[0]));
        initAnimator();
    }

    public HeaderOrFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameResIds[0]));
        initAnimator();
    }

    public HeaderOrFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameResIds[0]));
        initAnimator();
    }

    public final void initAnimator() {
        frameCount = frameResIds.length;
        // With six frames frameStep is 24, so a full pull (progress 1.0) passes through the frames
        // four times; for example, progress 0.5 gives step 12 and index 0.
        frameStep = frameCount * 4;

        animator = ValueAnimator.ofInt(animRange);
        animator.setDuration(6600L);
        animator.setInterpolator(new LinearInterpolator());
        // Repeats until one of the cancel paths stops it; nothing here ends it on its own.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Kept by the listener so a bitmap is decoded only when the frame index changes, not
            // on every tick; it starts at 0, matching the frame set by the constructor.
            public int lastFrame = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                int index = value % frameCount;

                if (index != lastFrame) {
                    lastFrame = index;

                    if (loadingView != null) {
                        loadingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameResIds[lastFrame]));
                    }
                }
            }
        });
    }

    @Override
    public int contentView() {
        // The same layout serves this view whether it is used as header or footer.
        return R.layout.pull_refresh_view_header;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.title);
        loadingView = findViewById(R.id.loading_view);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the endless animator so that it stops updating a view that has left the window.
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPullChange(float progress) {
        super.onPullChange(progress);
        // After finish or while holding, the drag no longer chooses the frame.
        if (loadingFinished || holding) {
            return;
        }

        // abs makes negative progress pick the same frames as positive; for example, progress 0.3
        // gives 7.2, truncated to step 7 and index 1.
        int step = (int) Math.abs(progress * frameStep);
        int index = step % frameCount;
        loadingView.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameResIds[index]));
    }

    @Override
    public void onPullFinish() {
        super.onPullFinish();
        titleView.setText(R.string.state_loading_finish);
        // Set together with cancelling the animator, so later drag callbacks cannot replace the
        // frame left on screen.
        loadingFinished = true;

        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.cancel();
        }
    }

    @Override
    public void onPullHoldTrigger() {
        super.onPullHoldTrigger();
        titleView.setText(R.string.state_release);
    }

    @Override
    public void onPullHoldUnTrigger() {
        super.onPullHoldUnTrigger();
        titleView.setText(R.string.state_drag);
    }

    @Override
    public void onPullHolding() {
        super.onPullHolding();
        // Set before the animator starts, so drag callbacks that arrive afterwards do not compete
        // with its frames.
        holding = true;
        titleView.setText(R.string.state_loading);

        if (animator != null) {
            // Started each time holding begins; it keeps running until finish, reset, detach or
            // the window is hidden.
            animator.start();
        }
    }

    @Override
    public void onPullReset() {
        super.onPullReset();
        titleView.setText(R.string.state_drag);
        // Both flags are cleared so that the next drag drives the frames again.
        loadingFinished = false;
        holding = false;

        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.cancel();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Any state other than VISIBLE cancels the animator; it is not restarted when the window
        // becomes visible again, only by the next onPullHolding.
        if (visibility != View.VISIBLE) {
            if (animator != null && (animator.isStarted() || animator.isRunning())) {
                animator.cancel();
            }
        }
    }
}
