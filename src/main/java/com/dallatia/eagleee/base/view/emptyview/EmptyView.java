/*
 * A placeholder layout for a screen with no content. It inflates an icon, a tip text, an action
 * button and a network-settings button with an arrow into itself, and sends button taps to
 * optional listeners. The network-settings pair follows connectivity: it is checked once when the
 * view is built and again on every visibility change. Callers set the text, icon and listeners
 * through the IEmptyView methods. The tip text is restyled on each call according to whether the
 * network is available at that moment.
 */
package com.dallatia.eagleee.base.view.emptyview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.util.NetworkUtil;

public class EmptyView extends RelativeLayout implements IEmptyView {
    public OnEmptyViewClickListener emptyViewClickListener;
    public OnEmptyViewNetworkListener networkListener;
    public View rootView;
    public ImageView emptyIcon;
    public TextView emptyButton;
    public TextView networkSettingButton;
    public TextView emptyTipText;
    public ImageView networkSettingArrow;

    public EmptyView(Context context) {
        super(context);
        // Every constructor ends in initViews, so the child fields are filled before any public
        // method can run.
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews() {

        // Because the inflater is given this view as the root and attaches to it, it returns this
        // view itself. So rootView is the EmptyView, and showing or hiding rootView goes through
        // the overridden setVisibility.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.base_empty_view, this);

        emptyIcon = rootView.findViewById(R.id.base_empty_iv);
        emptyButton = rootView.findViewById(R.id.base_empty_btn);
        networkSettingButton = rootView.findViewById(R.id.network_setting_btn);
        networkSettingArrow = rootView.findViewById(R.id.network_setting_btn_arrow);
        emptyTipText = rootView.findViewById(R.id.base_empty_tip);

        emptyButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (emptyViewClickListener != null) {
                    emptyViewClickListener.onClickEmptyView();
                }
            }
        });

        networkSettingButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (networkListener != null) {
                    networkListener.onClickNetwork();
                } else {
                    // When no network listener is set, the tap opens the system wireless settings
                    // screen instead.
                    getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });

        rootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //Avoid event penetration
                // 避免事件穿透
            }
        });

        // This sets the first state of the settings pair from the connectivity at build time.
        refreshNetworkSettingView();
    }

    /**
     * When online, the settings pair is hidden. When offline, showNetworkSettingView rechecks
     * connectivity before showing it.
     */
    public final void refreshNetworkSettingView() {
        if (NetworkUtil.isNetworkAvailable()) {
            hideNetworkSettingView();
        } else {
            showNetworkSettingView();
        }
    }

    @Override
    public void showNetworkSettingView() {
        // This guard means a direct call while online leaves the pair as it is rather than showing
        // it.
        if (NetworkUtil.isNetworkAvailable()) {
            return;
        }

        networkSettingButton.setVisibility(VISIBLE);
        networkSettingArrow.setVisibility(VISIBLE);
    }

    public void hideNetworkSettingView() {
        networkSettingButton.setVisibility(GONE);
        networkSettingArrow.setVisibility(GONE);
    }

    /**
     * Only the icon is hidden here. The tip text and both buttons keep their visibility.
     */
    public void setEmptyViewGone() {
        emptyIcon.setVisibility(GONE);
    }

    @Override
    public void setVisibility(final int v) {
        // Each visibility change, including those from showEmptyView and hideEmptyView, rechecks
        // the network. The settings pair therefore matches connectivity whenever the view is
        // toggled.
        super.setVisibility(v);
        refreshNetworkSettingView();
    }

    @Override
    public void replaceIconInEmptyView(int drawableResId) {
        emptyIcon.setImageResource(drawableResId);
    }

    @Override
    public void hideEmptyView() {
        rootView.setVisibility(GONE);
    }

    @Override
    public void showEmptyButtonView(CharSequence content) {
        emptyButton.setText(content);
    }

    @Override
    public void showEmptyTextView(CharSequence emptyTipContent) {
        emptyTipText.setText(emptyTipContent);

        // Online, the tip gets 12sp grey bold text. Offline, it gets 16sp dark medium text. The
        // style is applied last, so any size or color it defines replaces the values set just
        // before it.
        if(NetworkUtil.isNetworkAvailable()){
            emptyTipText.setTextSize(12);
            emptyTipText.setTextColor(Color.parseColor("#FFBDBDBD"));
            emptyTipText.setTextAppearance(this.getContext(),R.style.FontStyle_Bold);
        }else {
            emptyTipText.setTextSize(16);
            emptyTipText.setTextColor(Color.parseColor("#FF363636"));
            emptyTipText.setTextAppearance(this.getContext(),R.style.FontStyle_Medium);
        }

    }

    @Override
    public void showEmptyView() {
        rootView.setVisibility(VISIBLE);
    }

    @Override
    public void hideButtonInEmptyView() {
        emptyButton.setVisibility(View.GONE);
    }

    @Override
    public void showButtonInEmptyView() {
        emptyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnEmptyViewClickListener(IEmptyView.OnEmptyViewClickListener listener) {
        // A null listener is accepted. Taps on the empty button then do nothing.
        this.emptyViewClickListener = listener;
    }

    @Override
    public void setOnEmptyViewNetworkListener(OnEmptyViewNetworkListener listener) {
        // Passing null restores the default of opening the wireless settings.
        this.networkListener = listener;
    }
}
