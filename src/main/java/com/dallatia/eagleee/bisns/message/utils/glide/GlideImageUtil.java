/*
 * Loads an image URL into an ImageView through Glide with a small builder: withParams takes the
 * target, setDefaultPic can set one drawable that serves as both placeholder and error image, and
 * build starts the load.
 */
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
        private final String url;
        private final ImageView imageView;
        private int defaultPic;

        Params(Context context, String url, ImageView imageView) {
            mContext = context;
            this.url = url;
            this.imageView = imageView;
        }

        public Params setDefaultPic(int defaultPic) {
            this.defaultPic = defaultPic;
            return this;
        }

        /**
         * Glide.with ties the load to mContext's lifecycle. Nothing is loaded until this is
         * called.
         */
        public void build() {
            Glide.with(mContext).load(url).placeholder(defaultPic).error(defaultPic).into(imageView);
        }
    }
}
