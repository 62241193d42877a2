/*
 * Shows follow, following or loading text. The unfollowed look is selected and the followed one is
 * not, while loading keeps whichever selection it had. Only loading disables the button, and
 * setFollowed or setUnFollow enable it again.
 */
package com.dallatia.eagleee.modules.follow.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallatia.eagleee.R;

/**
 * Follow button with three looks: follow, following, and a request in flight.
 */
public class FollowButton extends AppCompatTextView {

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollowed() {
        show(R.string.follow_button_following, false, true);
    }

    public void setUnFollow() {
        show(R.string.follow_button_follow, true, true);
    }

    public void showLoadingState() {
        show(R.string.follow_button_loading, isSelected(), false);
    }

    private void show(int text, boolean selected, boolean enabled) {
        setText(text);
        setSelected(selected);
        setEnabled(enabled);
    }
}
