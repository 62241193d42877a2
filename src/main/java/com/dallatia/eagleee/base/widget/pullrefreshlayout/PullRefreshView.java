/*
 * Base for header or footer views in a pull-to-refresh layout. Subclasses give a layout id and a
 * setup step. The pull callbacks have empty bodies, so a subclass overrides only the stages it
 * reacts to.
 */
package com.dallatia.eagleee.base.widget.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Header/footer view of a pull-to-refresh layout: inflates contentView() into itself, then calls
 * initView(). The pull hooks do nothing here.
 */
public abstract class PullRefreshView extends FrameLayout {

    public PullRefreshView(Context context) {
        this(context, null);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the constructor, so contentView() and initView() run before the subclass's
        // own field initialisers and must not rely on them.
        LayoutInflater.from(context).inflate(contentView(), this, true);
        initView();
    }

    public abstract int contentView();

    public abstract void initView();

    public void onPullChange(float progress) {
    }

    public void onPullFinish() {
    }

    public void onPullHoldTrigger() {
    }

    public void onPullHoldUnTrigger() {
    }

    public void onPullHolding() {
    }

    public void onPullReset() {
    }
}
