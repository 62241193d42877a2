/*
 * A drop-down popup with up to five buttons, each of which sets the current country in
 * CountryHelper to a two-letter code and closes the popup. The constructor inflates the layout and
 * wires the buttons before sizing them, because applySizes needs the buttons to exist. initData
 * then hides the buttons whose code is missing from a given list, and show displays the popup
 * under an anchor view. MemoryCache.gTipShowing is set true when the popup is shown and false on
 * every dismiss, and the optional listener hears each dismiss.
 */
package com.dallatia.eagleee.modules.country.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.modules.country.CountryHelper;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.memorycache.MemoryCache;
import com.dallatia.eagleee.modules.moment.MomentUtils;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DeviceUtil;

import java.util.List;

public class ChangeLanguagePopup extends PopupWindow {
    public Activity activity;
    public TextView arabicButton;
    public TextView frenchButton;
    public TextView englishButton;
    public TextView urduButton;
    public TextView indonesianButton;
    public ChangeLanguagePopupListener listener;

    public ChangeLanguagePopup(Activity activity) {
        super(activity);
        this.activity = activity;

        //initialize views
        initViews();

        //set sizes
        applySizes();
    }

    /**
     * The popup spans the screen width and is 168 dp high; being focusable with outside touch
     * enabled lets a tap outside close it.
     */
    public final void applySizes() {
        setWidth(DeviceUtil.getScreenWidth());
        setHeight(Utils.dp2px(activity, 168f));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // Each button gets half of the screen width minus 48 dp; for example, a 1080 px screen at
        // 3 px per dp gives (1080 - 96 - 48) / 2 = 468 px.
        int button_width = (DeviceUtil.getScreenWidth() - 2 * Utils.dp2px(activity, 16f) - Utils.dp2px(activity, 16f)) / 2;
        arabicButton.setWidth(button_width);
        frenchButton.setWidth(button_width);
        englishButton.setWidth(button_width);
        urduButton.setWidth(button_width);
        indonesianButton.setWidth(button_width);
    }

    public final void initViews() {
        FrameLayout mParent = new FrameLayout(activity);
        mParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // mParent only supplies layout params for inflation; the view is not attached to it, and
        // the popup itself holds the content view.
        View popup_contentView = LayoutInflater.from(activity).inflate(R.layout.change_language_popup_layout, mParent, false);

        setContentView(popup_contentView);
        arabicButton = popup_contentView.findViewById(R.id.tv_ar);
        // Each button sets its code and then dismisses, which also notifies the listener and
        // clears the showing flag.
        arabicButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CountryHelper.getInstance().setCurrentCountry("ar");
                ChangeLanguagePopup.this.dismiss();
            }
        });
        frenchButton = popup_contentView.findViewById(R.id.tv_fr);
        frenchButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CountryHelper.getInstance().setCurrentCountry("fr");
                ChangeLanguagePopup.this.dismiss();
            }
        });
        englishButton = popup_contentView.findViewById(R.id.tv_en);
        englishButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CountryHelper.getInstance().setCurrentCountry("en");
                ChangeLanguagePopup.this.dismiss();
            }
        });
        urduButton = popup_contentView.findViewById(R.id.tv_ur);
        urduButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CountryHelper.getInstance().setCurrentCountry("ur");
                ChangeLanguagePopup.this.dismiss();
            }
        });
        indonesianButton = popup_contentView.findViewById(R.id.tv_id);
        indonesianButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CountryHelper.getInstance().setCurrentCountry("id");
                ChangeLanguagePopup.this.dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        // The listener runs before the window closes.
        if (listener != null) {
            listener.onDismiss();
        }
        MemoryCache.gTipShowing = false;
        super.dismiss();
    }

    public void initData(List<String> languageList) {
        // A null or empty list leaves every button as it was; otherwise all are hidden first and
        // only codes in the list are shown again, so [en, ar] shows just englishButton and
        // arabicButton, and unknown codes are ignored.
        if (Check.hasData(languageList)) {
            arabicButton.setVisibility(View.GONE);
            frenchButton.setVisibility(View.GONE);
            englishButton.setVisibility(View.GONE);
            indonesianButton.setVisibility(View.GONE);
            urduButton.setVisibility(View.GONE);
            for (String languageName : languageList) {
                if (TextUtils.equals(languageName, "en")) {
                    englishButton.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(languageName, "ar")) {
                    arabicButton.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(languageName, "fr")) {
                    frenchButton.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(languageName, "ur")) {
                    urduButton.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(languageName, "id")) {
                    indonesianButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setListener(ChangeLanguagePopupListener listener) {
        this.listener = listener;
    }

    public void show(View anchorView) {
        // Content is measured before showing, with specs built from the popup's width and height.
        getContentView().measure(MomentUtils.makeDropDownMeasureSpec(getWidth()), MomentUtils.makeDropDownMeasureSpec(getHeight()));
        // A finished activity gets no popup, and the showing flag stays unchanged.
        if (Check.isActivityAlive(activity)) {
            PopupWindowCompat.showAsDropDown(this, anchorView, 0, 0, Gravity.CENTER_HORIZONTAL);
            MemoryCache.gTipShowing = true;
        }
    }

    /**
     * Called from dismiss, so it fires after a button click as well as after a tap outside.
     */
    public interface ChangeLanguagePopupListener {
        void onDismiss();
    }
}
