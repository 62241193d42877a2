/*
 * Shows a caller-supplied list of ready-made views as pager pages, adding each view to the
 * container when its page is created and removing it when the page is destroyed.
 */
package com.dallatia.eagleee.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CommonPagerAdapter extends PagerAdapter {
    public List<View> views;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws for a view that still has another parent, so each view must be detached
        // when its page is created.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // swapped-in views appear.
        return POSITION_NONE;
    }

    /**
     * Does not notify; call notifyDataSetChanged after replacing the list.
     */
    public void setViews(List<View> views) {
        this.views = views;
    }
}
