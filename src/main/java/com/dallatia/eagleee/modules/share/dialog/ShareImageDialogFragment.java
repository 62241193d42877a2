/*
 * Share dialog that previews a screenshot file and sends it as an image stream instead of plain
 * text, with counts and the offline button hidden.
 */
package com.dallatia.eagleee.modules.share.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.modules.stats.model.NewsExtra;

import java.io.File;

/**
 * Shows a screenshot of the article and shares the picture to the picked platform.
 */
public class ShareImageDialogFragment extends ShareBaseDialogFragment {

    /**
     * Path of the screenshot file, used both for the preview and for the shared Uri.
     */
    private String imagePath;

    public ShareImageDialogFragment() {
    }

    public ShareImageDialogFragment(Activity activity, String url, String title, String imagePath, String newsId,
                                    String shareTo, NewsExtra newsExtra, SourceBean sourceBean) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.imagePath = imagePath;
        this.newsId = newsId;
        this.shareTo = shareTo;
        this.newsExtra = newsExtra;
        this.sourceBean = sourceBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_image_dialog, container, false);
        ImageView preview = view.findViewById(R.id.share_image_preview);
        // decodeFile returns null for an unreadable file, which leaves the preview empty.
        preview.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        // Passing null and false hides both count labels.
        bindPlatforms(view, null, false);
        view.findViewById(R.id.share_offline).setVisibility(View.GONE);
        return view;
    }

    @Override
    public Uri getShareImage() {
        // The authority must match a FileProvider declared by the app, or getUriForFile throws;
        // share calls this while the dialog is still attached, so requireContext succeeds.
        return FileProvider.getUriForFile(requireContext(), "com.pocketnews.lite.share", new File(imagePath));
    }
}
