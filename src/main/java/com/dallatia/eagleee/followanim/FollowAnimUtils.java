/*
 * Shows a follow prompt in a caller's container with a timed show, hold and hide sequence, in two
 * variants: one inflates a fresh prompt layout into the container, the other animates the
 * container itself. Each start method waits 2000 ms on an Rx timer observed on
 * VelvirioSchedulers.mainThread(). It then slides a bottom margin from 0 to 14 dp while fading
 * alpha from 0 to 1 over 250 ms. The last fade-in frame schedules a 3000 ms hold, after which a
 * 250 ms fade to 0 hides the container and calls OutAnimListener. Both Rx waits go into the
 * CompositeDisposable returned to the caller.
 */
package com.dallatia.eagleee.followanim;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * 关注提示动画工具类
 */

public class FollowAnimUtils {
    /**
     * 动画结束回调
     */
    public interface OutAnimListener {
        /**
         * Called after the timed fade-out has finished and the container is GONE; click-triggered
         * fades do not call it.
         */
        void animOut();
    }

    public static volatile FollowAnimUtils instance;

    /**
     * Double-checked locking: volatile publishes the fully built instance to other threads, and
     * the lock lets only one instance be created.
     */
    public static FollowAnimUtils getInstance() {
        if (instance == null) {
            synchronized (FollowAnimUtils.class) {
                if (instance == null) {
                    instance = new FollowAnimUtils();
                }
            }
        }
        return instance;

    }

    /**
     * 显示TOP_VIEW-R1
     */
    private void showFollowTopView(ViewGroup parent, CompositeDisposable compositeDisposable, OutAnimListener outAnimListener, View.OnClickListener onClickListener, String data) {
        // Clears any prompt from an earlier call so each run shows exactly one inflated prompt.
        parent.removeAllViews();
        // Inflated with a null root, so addView gives it the container's default layout params;
        // updateViewBottomMargin casts these to LinearLayout.LayoutParams, so the container must
        // produce that type.
        View followTopView = View.inflate(parent.getContext(), R.layout.follow_top_view, null);
        TextView tvFollow = followTopView.findViewById(R.id.tv_follow);
        parent.addView(followTopView);
        parent.setVisibility(View.GONE);
        //距底部增加dp
        ValueAnimator marginAnimator = ValueAnimator.ofInt(0, Utils.dp2px(AppModule.provideAppContext(), 14));
        marginAnimator.setInterpolator(PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1));
        marginAnimator.addUpdateListener(animation -> updateViewBottomMargin(followTopView, parent, animation));
        //透明度=== 1
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1));
        // The alpha listener doubles as the trigger for the hold: its final frame schedules a 3000
        // ms delay, then a 250 ms fade-out.
        alphaAnimator.addUpdateListener(animation -> fadeInThenDelayFadeOut(followTopView, tvFollow, compositeDisposable, 3000, parent, outAnimListener, 250, animation));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(marginAnimator, alphaAnimator);
        // The set's 250 ms duration applies to both animators, so margin and fade-in end together.
        animatorSet.setDuration(250);
        animatorSet.start();
        parent.setVisibility(View.VISIBLE);
        // A click during the hold fades and hides the prompt at once; the delay already queued in
        // compositeDisposable stays in place, so the later fade-out and animOut still run.
        tvFollow.setOnClickListener(new FollowAnimClickListener(this, onClickListener, parent, followTopView, tvFollow, 250));
    }

    /**
     * 距底部增加
     */
    public static void updateViewBottomMargin(View followTopView, ViewGroup parent, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followTopView.getLayoutParams();
        layoutParams.bottomMargin = value;
        followTopView.setLayoutParams(layoutParams);
        // requestLayout on the container makes it re-measure with the new margin on every frame.
        parent.requestLayout();
    }

    /**
     * 透明度 === 1
     */
    public static void fadeInThenDelayFadeOut(View followTopView, TextView tvFollow, CompositeDisposable compositeDisposable, final int delay, ViewGroup parent, OutAnimListener outAnimListener, int duration, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        followTopView.setAlpha(alpha);
        tvFollow.setAlpha(alpha);
        // Fraction 1 is reached only on the final frame, so the hold is scheduled once per
        // fade-in; with delay 3000 and duration 250, fading begins 3000 ms after full opacity and
        // ends 250 ms later.
        if (animation.getAnimatedFraction() == 1) {
            //3s后 透明度==0
            //最后一帧结束 再延时3s
            compositeDisposable.add(Observable.just("")
                    .subscribeOn(VelvirioSchedulers.normPriorityThread())
                    //延时delay
                    .delay(delay, TimeUnit.MILLISECONDS)
                    .observeOn(VelvirioSchedulers.mainThread())
                    .subscribe(data -> {
                        startFadeOut(followTopView, tvFollow, parent, outAnimListener, duration, data);
                    }));

        }
    }

    /**
     * Fades the prompt view and its text together from 1 to 0 over duration ms; fadeOutAndHide
     * handles completion.
     */
    public static void startFadeOut(View followTopView, TextView tvFollow, ViewGroup parent, OutAnimListener outAnimListener, int duration, String data) {
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        fadeOutAnimator.addUpdateListener(animation -> fadeOutAndHide(followTopView, tvFollow, parent, outAnimListener, animation));
        fadeOutAnimator.setDuration(duration);
        fadeOutAnimator.start();
    }

    /**
     * 透明度 === 0
     */
    public static void fadeOutAndHide(View followTopView, TextView tvFollow, ViewGroup parent, OutAnimListener outAnimListener, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();

        followTopView.setAlpha(alpha);
        tvFollow.setAlpha(alpha);
        // On the last frame the container goes GONE before animOut runs, so the listener already
        // sees it hidden; a null listener is allowed.
        if (animation.getAnimatedFraction() == 1) {
            parent.setVisibility(View.GONE);
            if (outAnimListener != null) {
                outAnimListener.animOut();
            }
        }
    }

    /**
     * 显示UI
     */
    private void showFollowTopGroup(ViewGroup parent, CompositeDisposable compositeDisposable, OutAnimListener outAnimListener, View.OnClickListener onClickListener, String data) {
        // Unlike showFollowTopView, this inflates nothing: the container's own alpha and bottom
        // margin are animated. The container must already hold a view with id tv_follow_top,
        // because findViewById returns null otherwise and setOnClickListener would throw.
        parent.setVisibility(View.GONE);
        //距底部增加dp
        ValueAnimator marginAnimator = ValueAnimator.ofInt(0, Utils.dp2px(AppModule.provideAppContext(), 14));
        marginAnimator.setInterpolator(PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1));
        marginAnimator.addUpdateListener(animation -> updateGroupBottomMargin(parent, animation));
        //透明度 === 1
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.4f, 0.8f, 0.74f, 1));
        alphaAnimator.addUpdateListener(animation -> fadeInGroupThenDelayFadeOut(parent, compositeDisposable, 3000, outAnimListener, 250, animation));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(marginAnimator, alphaAnimator);
        animatorSet.setDuration(250);
        animatorSet.start();
        parent.setVisibility(View.VISIBLE);
        View tvFollowTop = parent.findViewById(R.id.tv_follow_top);
        tvFollowTop.setOnClickListener(new FollowTopClickListener(this, onClickListener, parent, 250));
    }

    /**
     * 距底部增加
     */
    public static void updateGroupBottomMargin(ViewGroup parent, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();    //距底部增加

        // The margin type is chosen by the container's own parent, and ConstraintLayout or
        // CoordinatorLayout params are cast to match. Under any other parent the margin stays
        // unchanged and only a layout pass is requested.
        if (parent.getParent() instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.bottomMargin = value;
            parent.setLayoutParams(layoutParams);
        } else if (parent.getParent() instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.bottomMargin = value;
            parent.setLayoutParams(layoutParams);
        }
        parent.requestLayout();
    }


    /**
     * 显示UI
     */
    public static void fadeInGroupThenDelayFadeOut(ViewGroup parent, CompositeDisposable compositeDisposable, final int delay, OutAnimListener outAnimListener, int duration, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        parent.setAlpha(alpha);
        // As in the prompt variant, the last fade-in frame queues the 3000 ms hold in
        // compositeDisposable, after which startGroupFadeOut runs on
        // VelvirioSchedulers.mainThread().
        if (animation.getAnimatedFraction() == 1) {
            //3s后执行隐藏动画
            //最后一帧结束 再延时3s
            compositeDisposable.add(Observable.just("")
                    .subscribeOn(VelvirioSchedulers.normPriorityThread())
                    //延时delay
                    .delay(delay, TimeUnit.MILLISECONDS)
                    .observeOn(VelvirioSchedulers.mainThread())
                    .subscribe(data -> {
                        startGroupFadeOut(parent, outAnimListener, duration, data);
                    }));
        }
    }

    /**
     * 隐藏UI
     */
    public static void startGroupFadeOut(ViewGroup parent, OutAnimListener outAnimListener, int duration, String data) {
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        fadeOutAnimator.addUpdateListener(animation -> fadeOutGroup(parent, outAnimListener, animation));
        fadeOutAnimator.setDuration(duration);
        fadeOutAnimator.start();
    }

    /**
     * 隐藏UI
     */
    public static void fadeOutGroup(ViewGroup parent, OutAnimListener outAnimListener, ValueAnimator animation) {
        //透明度 === 0
        float alpha = (float) animation.getAnimatedValue();
        parent.setAlpha(alpha);
        // Alpha is set on the group itself, so all its children fade as one; at fraction 1 the
        // group is hidden before outAnimListener, if set, is notified.
        if (animation.getAnimatedFraction() == 1) {
            parent.setVisibility(View.GONE);
            if (outAnimListener != null) {
                outAnimListener.animOut();
            }
        }
    }
    /**
     * 显示TOP_VIEW-R1  显示完毕 延时3s
     */
    public CompositeDisposable followAnimStart(ViewGroup parent, View.OnClickListener onClickListener, OutAnimListener outAnimListener) {
        // A new CompositeDisposable is made for each call, and both the 2000 ms wait and the later
        // 3000 ms hold are added to it. Disposing it before the prompt appears cancels the whole
        // run, and disposing it during the hold leaves the prompt shown with no fade-out or
        // animOut. Animators that are already running are not tied to it.
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        // For one run: call at 0 ms, prompt appears at 2000 ms, fully shown at 2250 ms, fade-out
        // starts at 5250 ms, GONE and animOut at 5500 ms.
        compositeDisposable.add(Observable.just("")
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                //延时delay
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(data -> {
                    showFollowTopView(parent, compositeDisposable, outAnimListener, onClickListener, data);
                }));

        return compositeDisposable;
    }

    /**
     * 显示UI   显示完毕 延时3s
     */
    public CompositeDisposable followTopAnimStart(ViewGroup parent, View.OnClickListener onClickListener, OutAnimListener outAnimListener) {
        // Same timing and disposal rules as followAnimStart, but it drives showFollowTopGroup on
        // the existing container.
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        compositeDisposable.add(Observable.just("")
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                //延时delay
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(data -> {
                    showFollowTopGroup(parent, compositeDisposable, outAnimListener, onClickListener, data);
                }));
        return compositeDisposable;
    }

}
