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

    public TextView mTextView;

    public TextFadeCrossRefreshFooter(Context context, int stringRes) {
        this(context, null, 0);
        mTextView.setText(stringRes);
    }

    public TextFadeCrossRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFadeCrossRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(13);
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.base_ui_hint));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mTextView.setPadding(0, padding, 0, padding);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mTextView.setAlpha(Math.min(1f, percent));
    }
}
