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

    private final ImageView mImage;
    private final ImageView badge;
    private String mUrl;
    private int mDefaultRes;
    private int userType;
    private int gender;

    public UserHeadPortraitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new ImageView(context);
        badge.setImageResource(R.drawable.user_type_pgc_badge);
        int badgeSize = Math.round(14 * getResources().getDisplayMetrics().density);
        addView(badge, new LayoutParams(badgeSize, badgeSize, Gravity.BOTTOM | Gravity.END));
    }

    public UserHeadPortraitLayout withHeadPortraitUrl(String url) {
        mUrl = url;
        return this;
    }

    public UserHeadPortraitLayout withDefaultHeadRes(int res) {
        mDefaultRes = res;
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
        int defaultRes = gender == 1 ? R.drawable.account_gender_male : gender == 2 ? R.drawable.account_gender_female : mDefaultRes;
        badge.setVisibility(userType == 2 ? VISIBLE : GONE);
        mImage.setImageResource(defaultRes);
        Glide.with(getContext()).load(mUrl).placeholder(defaultRes).error(defaultRes).into(mImage);
    }
}
