/*
 * Shows one picked image. newInstance stores the media in the fragment's arguments as a
 * Parcelable, and onCreateView reads it back and lets Glide load its file path into a plain
 * ImageView.
 */
package com.dallatia.eagleee.bisns.post.photo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;

/**
 * Shows one picked image full size.
 */
public class SinglePreviewFragment extends Fragment {

    private static final String KEY_MEDIA = "key_media";

    public static SinglePreviewFragment newInstance(MediaInfoEntity info) {
        SinglePreviewFragment fragment = new SinglePreviewFragment();
        Bundle args = new Bundle();
        // Arguments survive the fragment being recreated, which fields set on the instance would
        // not.
        args.putParcelable(KEY_MEDIA, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        // FIT_CENTER shows the whole image scaled to fit the view, keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        MediaInfoEntity info = getArguments() == null ? null : getArguments().getParcelable(KEY_MEDIA);
        // With no arguments or no media, the view stays empty instead of failing.
        if (info != null) {
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(info.filePath).into(imageView);
        }
        return imageView;
    }
}
