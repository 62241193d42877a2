/*
 * A frameless, non-cancelable dialog that only shows a fixed loading layout. It has no input and
 * no listener, and its only state is the inflated root view.
 */
package com.dallatia.eagleee.modules.browser.open.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;

public class OpenBrowserLoadingDialog extends BaseDialogFragment {

    public static final String TAG = "OpenBrowserLoginLoadingDialog";

    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
        // Because the dialog is non-cancelable, back presses and outside touches do not close it;
        // the host has to dismiss it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no container supplies layout params to its
        // root.
        rootView = inflater.inflate(R.layout.open_browser_login_loading_dialog, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    public final void initView() {

    }

}
