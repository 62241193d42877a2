/*
 * Shows a tip popup that wraps its own inflated layout and is anchored below a view. It is
 * outside-touchable unless setCanceledOnTouchOutside(false) is called. show measures the content
 * first so the LTR offset can use its measured width, and it displays the popup only while
 * Check.isActivityAlive reports the activity alive.
 */
package com.dallatia.eagleee.base.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.modules.moment.MomentUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DeviceUtil;

public class TipFontChangePopup extends PopupWindow {
    public Activity activity;

    public TipFontChangePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        initContent();
        configureWindow();
    }

    public final void configureWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    public final void initContent() {
        final FrameLayout contentFl = new FrameLayout(activity);
        contentFl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.tip_change_font_size_layout, contentFl, false);
        setContentView(contentView);
    }

    public final int calculateRtlOffsetX(View anchor, TipFontChangePopup popup) {
        // The RTL offset ignores the content width: it is minus half the anchor width minus 13 dp.
        // For example, a 100 px anchor with 13 dp converting to 39 px gives -89.
        return -anchor.getWidth() / 2 - Utils.dp2px(AppModule.provideAppContext(), 13);
    }

    public final int calculateLtrOffsetX(View anchor, TipFontChangePopup popup) {
        int marginOffset = AppModule.provideAppContext().getResources().getDimensionPixelSize(R.dimen.tip_main_live_margin_left_right);
        // In LTR, this puts the popup's end edge the tip_main_live_margin_left_right dimension
        // past the anchor's centre. For example, anchor 100 px, margin 30 px and content 300 px
        // give 50 + 30 - 300 = -220.
        return anchor.getWidth() / 2 + marginOffset - popup.getContentView().getMeasuredWidth();
    }

    public int getOffsetX(View anchor, TipFontChangePopup popup) {
        return DeviceUtil.isRtl(activity) ? calculateRtlOffsetX(anchor, popup) : calculateLtrOffsetX(anchor, popup);
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        setOutsideTouchable(cancelable);
    }

    /**
     * Measuring happens before the alive check, so getOffsetX reads a current measured width. If
     * the activity is not alive, the popup is simply not shown.
     */
    public void show(View view) {
        final View contentView = getContentView();
        contentView.measure(MomentUtils.makeDropDownMeasureSpec(getWidth()), MomentUtils.makeDropDownMeasureSpec(getHeight()));
        if (Check.isActivityAlive(activity)) {
            PopupWindowCompat.showAsDropDown(this, view, getOffsetX(view, this), 0, Gravity.START);
        }
    }
}
