/*
 * Dialog fragment that inflates only the loading layout; its owner must dismiss it once the
 * screenshot is ready.
 */
package com.dallatia.eagleee.modules.share.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;

/**
 * Spinner shown while the article's screenshot is made.
 */
public class ShareImageLoadingDialog extends BaseDialogFragment {

    public ShareImageLoadingDialog() {
        // Back presses and outside taps cannot close it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_image_loading, container, false);
    }
}
