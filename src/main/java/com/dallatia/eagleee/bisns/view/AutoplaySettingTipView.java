/*
 * A tip view about autoplay with two alternative layouts, a fold animation and a scale-out exit.
 * startFoldAnim shows the allowed layout, then over 500 ms narrows the container to a collapsed
 * width while fading its text out. startZoomOutAnim plays a view animation; when it ends, the view
 * is hidden and resetViewStatus runs. resetViewStatus cancels both animators and restores the text
 * alpha and container width, and it also runs on detach so no animator outlives the view.
 * outerHandler is only stored and returned here.
 */
package com.dallatia.eagleee.bisns.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.databinding.AutoPlaySetTipBinding;
import com.velvirio.core.app.AppModule;

public class AutoplaySettingTipView extends FrameLayout {

    public static final String TAG = "AutoplaySettingTipView";
    /**
     * 28 dp converted to pixels with the application context when the view is constructed.
     */
    public int collapsedWidth = Utils.dp2px(AppModule.provideAppContext(), 28);
    public static final long ANIM_DURATION = 500;
    public AutoPlaySetTipBinding binding;

    public AutoplaySettingTipView(Context context) {
        this(context, null);
    }

    public AutoplaySettingTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoplaySettingTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AutoPlaySetTipBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public Handler outerHandler;

    public Handler getOuterHandler() {
        return outerHandler;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops running animators and restores the layout when the view leaves the window.
        resetViewStatus();
    }

    public void resetViewStatus() {
        // Nulling the animators lets later resets skip them, and the next fold creates new ones.
        if (widthAnimator != null) {
            widthAnimator.cancel();
            widthAnimator = null;
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        if (binding != null) {
            binding.tvAutoPlay.setAlpha(1f);
            // The expanded width is taken from the shadow container's current laid-out width.
            binding.clContainer.getLayoutParams().width = binding.clContainerShadow.getWidth();
            // Removes any scale-out animation still attached to the container.
            binding.clContainer.clearAnimation();
            binding.clContainer.requestLayout();
        }
    }


    public void setOuterHandler(Handler outerHandler) {
        this.outerHandler = outerHandler;
    }

    public void showAllowAutoplayLayout() {
        if (binding == null) {
            return;
        }
        binding.layoutAllowAutoplay.setVisibility(VISIBLE);
        binding.layoutNotAllowAutoplay.setVisibility(GONE);
    }

    public void showNotAllowAutoplayLayout() {
        if (binding == null) {
            return;
        }
        binding.layoutAllowAutoplay.setVisibility(GONE);
        binding.layoutNotAllowAutoplay.setVisibility(VISIBLE);
    }

    public void startFoldAnim() {
        if (binding == null) {
            return;
        }
        // The allowed layout is shown even if the width check below returns early.
        binding.layoutAllowAutoplay.setVisibility(VISIBLE);
        binding.layoutNotAllowAutoplay.setVisibility(GONE);
        int containerWidth = binding.clContainer.getWidth();
        // No animation when the container is already at or below the collapsed width, which
        // includes a width of 0 before layout.
        if (containerWidth <= collapsedWidth) {
            return;
        }
        // Three keyframes: full width, full width, collapsed. The width holds for the first half
        // of the animation, then shrinks in the second half. Example: 200 px stays 200 until about
        // 250 ms, then falls to the collapsed width by 500 ms.
        widthAnimator = ValueAnimator.ofFloat(containerWidth, containerWidth, collapsedWidth);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float width = (float) animation.getAnimatedValue();
                // The width is written into the layout params each frame and applied through
                // requestLayout.
                binding.clContainer.getLayoutParams().width = (int) width;
                binding.clContainer.requestLayout();
            }
        });
        widthAnimator.setDuration(ANIM_DURATION);
        widthAnimator.start();

        // Runs alongside the width animation, fading the text over the full 500 ms.
        alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alphaValue = (float) animation.getAnimatedValue();
                binding.tvAutoPlay.setAlpha(alphaValue);
            }
        });
        alphaAnimator.setDuration(ANIM_DURATION);
        alphaAnimator.start();
    }

    public ValueAnimator widthAnimator;
    public ValueAnimator alphaAnimator;

    public void startZoomOutAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.autoplay_scale_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                AutoplaySettingTipView.this.setVisibility(INVISIBLE);
                resetViewStatus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.clContainer.startAnimation(animation);
    }
}
