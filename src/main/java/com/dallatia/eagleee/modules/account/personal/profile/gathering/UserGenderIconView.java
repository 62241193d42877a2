/*
 * Shows a gender icon in a square: gender 2 picks the female drawable, and any other value, 0
 * included, picks the male one. setUserGenderData sets the image and resizes the view in one call.
 */
package com.dallatia.eagleee.modules.account.personal.profile.gathering;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.dallatia.eagleee.R;

/**
 * The picture of a gender (1 male, 2 female) at a given size.
 */
public class UserGenderIconView extends AppCompatImageView {

    public UserGenderIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserGenderData(int gender, int sizePx) {
        setImageResource(gender == 2 ? R.drawable.account_gender_female : R.drawable.account_gender_male);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Before the view has a parent it has no layout params; the image is then set but the size
        // stays unchanged.
        if (lp != null) {
            lp.width = sizePx;
            lp.height = sizePx;
            setLayoutParams(lp);
        }
    }
}
