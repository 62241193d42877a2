/*
 * A compound view that inflates a layout with a number text and a description text into itself. It
 * exposes setters for both texts and a getter that returns the number as a String. Only the
 * XML-style two-argument constructor exists.
 */
package com.dallatia.eagleee.bisns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.databinding.ViewAuthorFeedDataRecordLayoutBinding;

public class AuthorFeedDataRecordView extends LinearLayout {

    public Context context;
    public ViewAuthorFeedDataRecordLayoutBinding binding;

    public AuthorFeedDataRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Inflation happens in the constructor, so binding is non-null as soon as the view exists.
        inflateBinding(attrs);
    }


    public final void inflateBinding(AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, not the inflated child, so bind looks
        // up the texts beneath this view.
        View view = mInflater.inflate(R.layout.view_author_feed_data_record_layout, this, true);
        binding = ViewAuthorFeedDataRecordLayoutBinding.bind(view);

    }

    public String getDataValue() {
        // String.valueOf turns the shown CharSequence into a String; an empty text gives "".
        return String.valueOf(binding.userDataNum.getText());
    }
    public void setDataDes(String des){
        binding.userDataDes.setText(des);
    }
    public void setDataValue(String num){
        binding.userDataNum.setText(num);
    }
}
