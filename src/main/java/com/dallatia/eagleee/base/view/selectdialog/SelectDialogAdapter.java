/*
 * Binds each string choice to a row of the select dialog, setting its text and marking the radio
 * image selected when it equals selectedName.
 */
package com.dallatia.eagleee.base.view.selectdialog;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;

import java.util.List;

public class SelectDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public String selectedName;

    public SelectDialogAdapter(List<String> data, String selectedName) {
        super(R.layout.select_dialog_item, data);
        this.selectedName = selectedName;

    }


    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_radio);

        // TextUtils.equals treats two nulls as equal, and every matching row is marked, so
        // duplicates are all selected; for items A and B with selectedName B, only the second row
        // is selected.
        if (TextUtils.equals(selectedName, item)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }

        holder.setText(R.id.tv_name, item);

    }

}
