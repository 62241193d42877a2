/*
 * Builds its two child views once in the constructor: the portrait filling the frame and a 14 dp
 * badge pinned bottom-end above it. The with- setters only store values and return this for
 * chaining. Nothing changes on screen until build() applies them, so build must come after the
 * setters and run again after any later change.
 */
package com.dallatia.eagleee.bisns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dallatia.eagleee.R;

/**
 * A user's avatar: the head portrait, or while it loads or when it fails the default picture of
 * the user's gender (1 male, 2 female; else the given default); a publisher (user type 2) also
 * gets a badge in the bottom corner.
 */
public class UserHeadPortraitLayout extends FrameLayout {

    private final ImageView image;
    private final ImageView badge;
    private String url;
    private int defaultRes;
    private int userType;
    private int gender;

    public UserHeadPortraitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new ImageView(context);
        badge.setImageResource(R.drawable.user_type_pgc_badge);
        // 14 dp in pixels, for example 42 at density 3.
        int badgeSize = Math.round(14 * getResources().getDisplayMetrics().density);
        addView(badge, new LayoutParams(badgeSize, badgeSize, Gravity.BOTTOM | Gravity.END));
    }

    public UserHeadPortraitLayout withHeadPortraitUrl(String url) {
        this.url = url;
        return this;
    }

    public UserHeadPortraitLayout withDefaultHeadRes(int res) {
        defaultRes = res;
        return this;
    }

    public UserHeadPortraitLayout withUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public UserHeadPortraitLayout withGender(int gender) {
        this.gender = gender;
        return this;
    }

    public void build() {
        // Gender 1 or 2 picks its picture; any other value, including the unset 0, uses
        // defaultRes.
        int placeholder = gender == 1 ? R.drawable.account_gender_male : gender == 2 ? R.drawable.account_gender_female : defaultRes;
        badge.setVisibility(userType == 2 ? VISIBLE : GONE);
        // Shows the placeholder at once, before Glide's request starts.
        image.setImageResource(placeholder);
        Glide.with(getContext()).load(url).placeholder(placeholder).error(placeholder).into(image);
    }
}
