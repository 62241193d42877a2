/*
 * Binds one author data record: a number text and its description text.
 */
package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.TextView;

import com.dallatia.eagleee.R;

public final class ViewAuthorFeedDataRecordLayoutBinding {

    public final TextView userDataNum;
    public final TextView userDataDes;

    private ViewAuthorFeedDataRecordLayoutBinding(TextView userDataNum, TextView userDataDes) {
        this.userDataNum = userDataNum;
        this.userDataDes = userDataDes;
    }

    /**
     * Both views are found before the constructor runs, so the private constructor takes them
     * directly; the root itself is not stored.
     */
    public static ViewAuthorFeedDataRecordLayoutBinding bind(View rootView) {
        return new ViewAuthorFeedDataRecordLayoutBinding(rootView.findViewById(R.id.user_data_num),
                rootView.findViewById(R.id.user_data_des));
    }
}
