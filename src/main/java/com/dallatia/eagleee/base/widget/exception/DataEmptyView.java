/*
 * Empty-state panel with an icon, an optional title and a tip line. The tip can be preset through
 * the exception_tip XML attribute, which is read in the constructor before the layout is inflated.
 * The setters then change icon, text, color, margin, padding and text style after creation. Each
 * setter returns without effect if its target view was not found in the layout.
 */
package com.dallatia.eagleee.base.widget.exception;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public class DataEmptyView extends FrameLayout {

    public TextView titleView;
    public TextView tipView;
    public ImageView exceptionIcon;

    public DataEmptyView(Context context) {
        this(context, null);
    }

    public DataEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataEmptyView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataEmptyView);
        String tip = typedArray.getString(R.styleable.DataEmptyView_exception_tip);
        // The attribute value is copied into a String first, so the TypedArray can be recycled
        // before inflation.
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.com_data_empty, this, true);
        titleView = findViewById(R.id.tv_title);
        tipView = findViewById(R.id.tv_tip);
        exceptionIcon = findViewById(R.id.iv_exception);
        // An empty or missing attribute keeps the tip text that the layout defines.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
    }

    public void setNoContentImg(int resId) {
        if (exceptionIcon == null) return;
        exceptionIcon.setImageResource(resId);
    }

    public void setTip(String content) {
        if (tipView == null) return;
        tipView.setText(content);
    }

    public void setTipColor(int color) {
        if (tipView == null) return;
        // color is a color resource id, not an ARGB value; it is resolved through getResources
        // before it is applied.
        tipView.setTextColor(getResources().getColor(color));
    }

    public void setTipMarginTop(int top) {
        if (tipView == null) return;
        // The cast requires the tip's parent in com_data_empty to be a LinearLayout, or it throws
        // ClassCastException; top is taken as pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipView.getLayoutParams();
        params.topMargin = top;
        tipView.setLayoutParams(params);
    }

    public void setTipPadding(int left, int top, int right, int bottom) {
        if (tipView == null) return;
        tipView.setPadding(left, top, right, bottom);
    }

    public void setTipStyle(int resId) {
        if (tipView == null) return;
        // resId is a style resource; this older two-argument form takes the context explicitly.
        tipView.setTextAppearance(getContext(), resId);
    }

    public void setTitle(String content) {
        if (titleView == null) return;
        titleView.setText(content);
        // The title is made visible whenever text is set, so even an empty string leaves an empty
        // but visible title.
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleStyle(int resId) {
        if (titleView == null) return;
        titleView.setTextAppearance(getContext(), resId);
    }
}
