package com.dallatia.eagleee.bisns.message.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageUtil {

    public static Params withParams(Context context, String url, ImageView imageView) {
        return new Params(context, url, imageView);
    }

    public static class Params {
        private final Context mContext;
        private final String mUrl;
        private final ImageView mImageView;
        private int mDefaultPic;

        Params(Context context, String url, ImageView imageView) {
            mContext = context;
            mUrl = url;
            mImageView = imageView;
        }

        public Params setDefaultPic(int defaultPic) {
            mDefaultPic = defaultPic;
            return this;
        }

        public void build() {
            Glide.with(mContext).load(mUrl).placeholder(mDefaultPic).error(mDefaultPic).into(mImageView);
        }
    }
}
