/*
 * Pager-adapter base keeping a typed data list that setData replaces before notifying the pager.
 */
package com.dallatia.eagleee.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.velvirio.core.util.Check;

import java.util.List;

public class BasePagerAdapter<T> extends PagerAdapter {
	public static final String TAG = "BasePagerAdapter";

	public List<T> data;
	protected Context mContext;

	public BasePagerAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity match: a subclass's instantiateItem must return the page view itself for the
		// pager to recognise it.
		return view == object;
	}

	public void setData(List<T> data) {
		// Same guard as the list adapter: a list failing Check.hasData is dropped without
		// notifying.
		if(Check.hasData(data) == true) {
			this.data = data;
			notifyDataSetChanged();
		}
	}
}
