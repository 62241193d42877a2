/*
 * Tab title text view for a pager indicator that switches between a normal look and a selected
 * look. The setters store the colours and icons, and the indicator's onSelected and onDeselected
 * calls apply one pair or the other as whole values. The normal setters also apply their value at
 * once, so a tab shows its normal look before any selection call, while the selected setters wait
 * for onSelected. Icons sit on the start side of the text.
 */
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
    protected int normalColor;
    protected int selectedColor;
    protected int normalIcon;
    protected int selectedIcon;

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
        // Ten dp of side padding, turned into pixels for this screen's density.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        // Example: an author-centre tab gets 14 sp, any other tab 16 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, isAuthorCenter ? 14 : 16);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
        setCompoundDrawablesRelativeWithIntrinsicBounds(normalIcon, 0, 0, 0);
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setCompoundDrawablesRelativeWithIntrinsicBounds(selectedIcon, 0, 0, 0);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setCompoundDrawablesRelativeWithIntrinsicBounds(normalIcon, 0, 0, 0);
    }

    /**
     * No blending while the pager is swiped: only the select and deselect calls change the look
     * here.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
    }
}
