/*
 * Variant of TextFadeCrossRefreshFooter that supplies the explore_no_more_data layout as its view
 * and passes the noMoreData flag back unchanged from setNoMoreData.
 */
package com.dallatia.eagleee.base.widget.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dallatia.eagleee.R;

public class ExploreRefreshFooter extends TextFadeCrossRefreshFooter {

    public ExploreRefreshFooter(Context context, int stringRes) {
        super(context, stringRes);
    }

    public ExploreRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        // attachToRoot is false, so this view only supplies layout params, and each call returns a
        // newly inflated view.
        return LayoutInflater.from(getContext()).inflate(
                        R.layout.explore_no_more_data, this, false);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns the argument as-is, stores nothing and does not call the parent's setNoMoreData.
        return noMoreData;
    }
}
