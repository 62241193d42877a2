package com.dallatia.eagleee.base.indicator;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title that takes the selected colour and icon when its page is selected, the normal ones
 * otherwise. An icon of 0 shows none.
 */
public class MySimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor;
    protected int mSelectedColor;
    protected int mNormalIcon;
    protected int mSelectedIcon;

    public MySimplePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Author-centre tabs use a smaller text size.
     */
    public void init(Context context, boolean isAuthorCenter) {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, isAuthorCenter ? 14 : 16);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalIcon(int normalIcon) {
        mNormalIcon = normalIcon;
        setCompoundDrawablesRelativeWithIntrinsicBounds(normalIcon, 0, 0, 0);
    }

    public void setSelectedIcon(int selectedIcon) {
        mSelectedIcon = selectedIcon;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setCompoundDrawablesRelativeWithIntrinsicBounds(mSelectedIcon, 0, 0, 0);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setCompoundDrawablesRelativeWithIntrinsicBounds(mNormalIcon, 0, 0, 0);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }
}
