/*
 * Shows a drop-down popup that lets the user pick one of five text sizes (60, 80, 100, 120, 140)
 * with minus and plus buttons or a seek bar. It stores the choice in shared preferences under
 * "font_size" and reports it to an optional listener. The stored value drives everything: each
 * change path saves it first, then re-derives the selected dot and thumb position from it, then
 * notifies the listener with the re-read value. The constructor inflates and binds the views
 * before configuring the window. Builder.show measures the content so the horizontal offset can
 * use its measured width.
 */
package com.dallatia.eagleee.base.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.widget.PopupWindowCompat;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.moment.MomentUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.DeviceUtil;

public class FontChangePopup extends PopupWindow {
    public SeekBar seekBar;

    public Builder builder;

    public ImageView[] sizeDots;

    public FontChangePopup(Builder builder) {
        super(builder.getContext());
        this.builder = builder;
        initContent();
        configureWindow();
    }

    /**
     * Makes touches anywhere on the root view drive the seek bar. A touch within 500 px above or
     * below the bar's hit rect is moved to the rect's vertical middle, with x shifted by the
     * rect's left and clamped to [0, width]. For example, with left 40 and width 600, a touch at x
     * 20 becomes 0 and one at x 700 becomes 600. Touches farther away return false and are not
     * consumed.
     */
    public final void setupTouchForwarding(View contentView) {
        contentView.findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Rect rect = new Rect();
                getSeekBar().getHitRect(rect);

                if (motionEvent.getY() >= rect.top - 500 && motionEvent.getY() <= rect.bottom + 500) {
                    float y = rect.top + rect.height() / 2;
                    float x = motionEvent.getX() - rect.left;

                    if (x < 0.0f) {
                        x = 0.0f;
                    } else if (x > rect.width()) {
                        x = rect.width();
                    }

                    // Keeps the original down time, event time, action and meta state, so the seek
                    // bar sees one continuous gesture with only the coordinates changed.
                    MotionEvent newEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(),
                            motionEvent.getAction(), x, y, motionEvent.getMetaState());
                    return getSeekBar().onTouchEvent(newEvent);
                }

                return false;
            }
        });
    }

    public final int getPopupWidth() {
        // 80% of the screen width, truncated to an int. For example, a 1080 px screen gives 864.
        return (int) (DeviceUtil.getScreenWidth() * 0.8);
    }

    /**
     * Maps the stored size to dot index 0 to 4. Any other stored value falls back to 2, the index
     * of the default size 100.
     */
    public final int getSelectedSizeIndex() {
        switch (getFontSize()) {
            case 60:
                return 0;
            case 80:
                return 1;
            case 100:
                return 2;
            case 120:
                return 3;
            case 140:
                return 4;
            default:
                return 2;
        }
    }

    public final void setFontSizeByProgress(int progress) {
        saveFontSize(progressToFontSize(progress));
        updateSelectedDot();
        notifyFontSizeChanged();
    }

    /**
     * Buckets progress to the nearest dot, since the dots sit at 0, 20, 40, 60 and 80 and each
     * threshold lies halfway between two of them. For example, progress 29 gives 80 and 30 gives
     * 100, and anything from 70 up gives 140.
     */
    public final int progressToFontSize(int progress) {
        if (progress < 10) {
            return 60;
        } else if (progress < 30) {
            return 80;
        } else if (progress < 50) {
            return 100;
        } else if (progress < 70) {
            return 120;
        } else {
            return 140;
        }
    }

    public final int getFontSize() {
        // Falls back to 100 when nothing has been stored yet.
        return SPManager.getIntValue("eagle_SharedPreferences_file", "font_size", 100);
    }

    /**
     * Steps down by 20 only when the result is one of the five sizes. At 60, nothing is saved and
     * the listener is not called. A stored value off the 20 grid, such as 90, makes both buttons
     * do nothing.
     */
    public final void decreaseFontSize() {
        int target = getSmallerFontSize();
        if (isValidFontSize(target)) {
            applySmallerFontSize();
            updateSelectedDot();
            notifyFontSizeChanged();
        }
    }

    public final int getSmallerFontSize() {
        return getFontSize() - 20;
    }

    /**
     * Mirrors decreaseFontSize: at 140 the plus button does nothing.
     */
    public final void increaseFontSize() {
        int target = getLargerFontSize();
        if (isValidFontSize(target)) {
            applyLargerFontSize();
            updateSelectedDot();
            notifyFontSizeChanged();
        }
    }

    public final boolean isValidFontSize(int fontSize) {
        return fontSize == 60
                || fontSize == 80
                || fontSize == 100
                || fontSize == 120
                || fontSize == 140;
    }

    public final int getLargerFontSize() {
        return getFontSize() + 20;
    }

    public final void applySmallerFontSize() {
        saveFontSize(getSmallerFontSize());
    }

    public final void applyLargerFontSize() {
        saveFontSize(getLargerFontSize());
    }

    /**
     * Ignores any size outside the five allowed values, so this path never stores an off-grid
     * size.
     */
    public final void saveFontSize(int target) {
        if (isValidFontSize(target)) {
            SPManager.setIntValue("eagle_SharedPreferences_file", "font_size", target);
        }
    }

    public final void updateSelectedDot() {
        int selectedIndex = getSelectedSizeIndex();
        // Puts the thumb on the stored size's dot (progress 0, 20, .. 80 of max 80), which
        // progressToFontSize maps back to that size.
        seekBar.setProgress(selectedIndex * 20);
        // Marks exactly one dot selected. Requires bindSizeDots and bindSeekBar to have run first.
        for (int i = 0; i < sizeDots.length; i++) {
            sizeDots[i].setSelected(i == selectedIndex);
            sizeDots[i].requestLayout();
        }
    }

    public final void refreshSizeDots() {
        updateSelectedDot();
    }

    /**
     * Passes the size re-read from preferences rather than the requested one. A null listener is
     * skipped.
     */
    public final void notifyFontSizeChanged() {
        if (builder.getFontSizeListener() != null) {
            builder.getFontSizeListener().onFontSizeChange(getFontSize());
        }
    }

    public final void bindListeners(View contentView) {
        contentView.findViewById(R.id.size_minus_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                decreaseFontSize();
            }
        });
        contentView.findViewById(R.id.size_plus_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                increaseFontSize();
            }
        });
        // A size is applied only when a drag ends; progress changes during the drag save nothing.
        // setFontSizeByProgress then snaps the thumb onto the chosen dot through
        // updateSelectedDot.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setFontSizeByProgress(seekBar.getProgress());
            }
        });
    }

    private SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * Height wraps the content. Outside touchability follows Builder.cancelOnTouchOutside, which
     * defaults to true.
     */
    public final void configureWindow() {
        setWidth(getPopupWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(builder.isCancelOnTouchOutside());
    }

    public final void bindSeekBar(View contentView) {
        seekBar = contentView.findViewById(R.id.change_font_size_progress);
        setupTouchForwarding(contentView);
    }

    public final void bindSizeDots(View contentView) {
        // Array order must run from the smallest to the largest size, because updateSelectedDot
        // selects the dot whose index equals getSelectedSizeIndex().
        sizeDots = new ImageView[5];
        sizeDots[0] = contentView.findViewById(R.id.small_size_dot);
        sizeDots[1] = contentView.findViewById(R.id.medium_size_dot);
        sizeDots[2] = contentView.findViewById(R.id.normal_size_dot);
        sizeDots[3] = contentView.findViewById(R.id.big_size_dot);
        sizeDots[4] = contentView.findViewById(R.id.large_size_dot);
    }

    public final void initContent() {
        final FrameLayout contentFl = new FrameLayout(builder.getContext());
        contentFl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final View contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.change_font_size_layout, contentFl, false);
        setContentView(contentView);

        // The dots and the seek bar must be bound before refreshSizeDots, and the seek bar before
        // bindListeners, or those calls hit null fields.
        bindSizeDots(contentView);
        bindSeekBar(contentView);
        refreshSizeDots();
        bindListeners(contentView);
    }

    public interface OnFontSizeChangeListener {
        void onFontSizeChange(int fontSize);
    }

    /**
     * context must be set before build or show, because the popup's constructor and initContent
     * inflate with it.
     */
    public static class Builder {
        public Context context;
        public FontChangePopup.OnFontSizeChangeListener fontSizeListener;
        public boolean cancelOnTouchOutside = true;

        public Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public boolean isCancelOnTouchOutside() {
            return cancelOnTouchOutside;
        }

        public Builder canceledOnTouchOutside(boolean cancelable) {
            this.cancelOnTouchOutside = cancelable;
            return this;
        }

        public Builder onFontSizeChangeListener(FontChangePopup.OnFontSizeChangeListener onFontSizeChangeListener) {
            this.fontSizeListener = onFontSizeChangeListener;
            return this;
        }

        public OnFontSizeChangeListener getFontSizeListener() {
            return fontSizeListener;
        }

        public FontChangePopup build() {
            return new FontChangePopup(this);
        }

        /**
         * Measures the content with specs built from the popup's width and height before showing,
         * because getOffsetX reads the measured width. The popup then drops below the anchor with
         * START gravity and no vertical offset.
         */
        public FontChangePopup show(View anchor) {
            FontChangePopup popup = build();
            popup.getContentView().measure(MomentUtils.makeDropDownMeasureSpec(popup.getWidth()),
                    MomentUtils.makeDropDownMeasureSpec(popup.getHeight()));
            PopupWindowCompat.showAsDropDown(popup, anchor, getOffsetX(anchor, popup), 0, Gravity.START);
            return popup;
        }

        public final int calculateBaseOffsetX(View anchor, FontChangePopup popup) {
            // In LTR, this puts the popup's right edge 52 dp past the anchor's centre. For
            // example, with an anchor 100 px wide, 52 dp converting to 156 px and content 864 px
            // wide, the offset is 50 + 156 - 864 = -658.
            return anchor.getWidth() / 2 + Utils.dp2px(AppModule.provideAppContext(), 52) - popup.getContentView().getMeasuredWidth();
        }

        public final int getOffsetX(View anchor, FontChangePopup popup) {
            int offset = calculateBaseOffsetX(anchor, popup);
            // Negating the offset mirrors the same placement for RTL layouts.
            if (DeviceUtil.isRtl(context)) {
                offset = -offset;
            }

            return offset;
        }
    }
}
