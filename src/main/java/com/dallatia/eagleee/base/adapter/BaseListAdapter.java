/*
 * Base for list adapters that hold a typed data list; subclasses supply getView.
 */
package com.dallatia.eagleee.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.velvirio.core.util.Check;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	public static final String TAG = "BaseListAdapter";

	public List<T> data;
	protected Context mContext;

	public BaseListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows and getItem returns null, so the adapter works before
		// setData.
		return data == null ? 0 : data.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public T getItem(int i) {
		return data == null ? null : data.get(i);
	}

	public void setData(List<T> data) {
		// Lists for which Check.hasData is false are ignored, leaving the old rows and skipping
		// the refresh, so an empty list cannot clear the adapter.
		if(Check.hasData(data) == true) {
			this.data = data;
			notifyDataSetChanged();
		}
	}
}
