package com.dallatia.eagleee.bisns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A user's avatar: the head portrait, or the default picture while it loads or when it fails.
 */
public class UserHeadPortraitLayout extends FrameLayout {

    private final ImageView mImage;
    private String mUrl;
    private int mDefaultRes;

    public UserHeadPortraitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        return this;
    }

    public UserHeadPortraitLayout withGender(int gender) {
        return this;
    }

    public void build() {
        mImage.setImageResource(mDefaultRes);
        Glide.with(getContext()).load(mUrl).placeholder(mDefaultRes).error(mDefaultRes).into(mImage);
    }
}
