/*
 * SmartRefresh load-more footer made of one TextView built in code. The constructors create and
 * style the text, and onMoving fades it in as the footer is pulled.
 */
package com.dallatia.eagleee.base.widget.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallatia.eagleee.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer showing one line of text that fades in as the footer is pulled up.
 */
public class TextFadeCrossRefreshFooter extends SimpleComponent implements RefreshFooter {

    public TextView textView;

    public TextFadeCrossRefreshFooter(Context context, int stringRes) {
        this(context, null, 0);
        // Runs after the three-argument constructor has created textView, so the text can be set
        // here.
        textView.setText(stringRes);
    }

    public TextFadeCrossRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFadeCrossRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The size is in sp, the default unit of setTextSize(float).
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.base_ui_hint));
        // 16dp of vertical padding converted to pixels, e.g. 48 px at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Capped at 1, so 0.5 gives half opacity and any over-pull stays fully opaque.
        textView.setAlpha(Math.min(1f, percent));
    }
}
