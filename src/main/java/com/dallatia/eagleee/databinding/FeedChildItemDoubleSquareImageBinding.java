package com.dallatia.eagleee.databinding;

import android.view.View;
import android.widget.ImageView;

import com.dallatia.eagleee.R;

public final class FeedChildItemDoubleSquareImageBinding {
    private final View mRoot;
    public final ImageView sivCover1;
    public final ImageView sivCover2;

    private FeedChildItemDoubleSquareImageBinding(View root) {
        mRoot = root;
        sivCover1 = root.findViewById(R.id.siv_cover1);
        sivCover2 = root.findViewById(R.id.siv_cover2);
    }

    public static FeedChildItemDoubleSquareImageBinding bind(View root) {
        return new FeedChildItemDoubleSquareImageBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }
}
