/*
 * A title bar with a back icon, a title text, a right image and a middle area, inflated into this
 * LinearLayout. The setters return this, so calls can be chained. A back tap finishes the hosting
 * Activity by default; after setSpecialLeftFinish, it calls the supplied listener instead.
 */
package com.dallatia.eagleee.bisns.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.databinding.ViewWidgetCommonTitleLayoutBinding;

/**
 * The 页面的统一标题样式.
 */
public class CommonTitleLayout extends LinearLayout {


    public Context context;
    public ViewWidgetCommonTitleLayoutBinding binding;

    /**
     * Starts true; only setSpecialLeftFinish clears it, and nothing sets it back.
     */
    public boolean finishOnBack = true;
    public SpecialLeftOptionListener specialLeftOptionListener;

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.view_widget_common_title_layout, this, true);
        binding = ViewWidgetCommonTitleLayoutBinding.bind(view);
        // The back icon is wired once at construction; its behaviour is decided at tap time from
        // finishOnBack.
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException on tap.
        if (finishOnBack) {
            ((Activity) context).finish();
        } else {
            // With finishing turned off and no listener set, the tap does nothing.
            if (specialLeftOptionListener != null) {
                specialLeftOptionListener.specialLeftOption();
            }
        }
    }

    public ImageView getBackImageView() {
        return binding.ivBack;
    }

    public ImageView getRightImageView() {
        return binding.ivRight;
    }

    public String getTitleName() {
        // Returns the shown title as a String.
        return String.valueOf(binding.tvTitle.getText());
    }

    public CommonTitleLayout setBgColor(int colorId) {
        // colorId is a color resource id, resolved through resources, not a color value.
        binding.rootLayout.setBackgroundColor(getResources().getColor(colorId));
        return this;
    }

    public CommonTitleLayout setLeftBackColor(int colorId) {
        binding.ivBack.setColorFilter(getResources().getColor(colorId));
        return this;
    }


    /**
     * true hides the middle area (GONE); false shows it.
     */
    public CommonTitleLayout hindTopMiddleView(boolean isHind) {
        binding.topMiddle.setVisibility(isHind ? View.GONE : VISIBLE);
        return this;
    }

    public CommonTitleLayout setTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    public CommonTitleLayout setTitleSize(int size) {
        // The size is in dp, not sp, so it does not follow the user's font scale.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
    public CommonTitleLayout setTitleColor(int colorId){
        binding.tvTitle.setTextColor(getResources().getColor(colorId));
        return this;
    }


    /**
     * Sets the title to pure green with the given alpha. For example, 128 gives 0x8000FF00. A
     * negative alpha leaves the color unchanged.
     */
    public CommonTitleLayout setTitleColorAlpha(int alpha) {
        if (alpha >= 0) {
            int red = 0;
            int green = 255;
            int blue = 0;
            int color = Color.argb(alpha, red, green, blue);
            binding.tvTitle.setTextColor(color);
        }
        return this;
    }

    public CommonTitleLayout setRightImgRes(int resId){
        binding.ivRight.setImageResource(resId);
        return this;
    }
    /**
     * Turns off finishing and installs the listener. A null listener leaves the back tap doing
     * nothing.
     */
    public void setSpecialLeftFinish(SpecialLeftOptionListener specialLeftListener){
        this.finishOnBack=false;
        this.specialLeftOptionListener=specialLeftListener;
    }


    /**
     * Callback run on back taps instead of finishing the Activity.
     */
    public interface SpecialLeftOptionListener{
        void specialLeftOption();
    }
}
