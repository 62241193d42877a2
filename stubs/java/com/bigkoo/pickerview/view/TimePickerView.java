// Stands in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView): a dialog
// with the custom layout over a DatePicker; returnData hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Dialog mDialog;
    private final DatePicker mDatePicker;
    private final OnTimeSelectListener mListener;
    private final View mRoot;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          int layoutRes, CustomListener customListener) {
        mListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        mDatePicker = new DatePicker(context);
        if (start != null) {
            mDatePicker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            mDatePicker.setMaxDate(end.getTimeInMillis());
        }
        Calendar init = date != null ? date : Calendar.getInstance();
        mDatePicker.updateDate(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        root.addView(mDatePicker);
        mRoot = root;
        mDialog = new Dialog(context);
        mDialog.setContentView(root);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        // Only year, month and day are read, and clear() leaves the time of day at midnight,
        // whereas Android-PickerView's wheels can also return hours, minutes and seconds.
        picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        mListener.onTimeSelect(picked.getTime(), mRoot);
    }
}
