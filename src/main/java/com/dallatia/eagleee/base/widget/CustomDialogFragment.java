package com.dallatia.eagleee.base.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.base.support.BaseDialogFragment;

/**
 * Dialog showing the view its Builder was given.
 */
public class CustomDialogFragment extends BaseDialogFragment {

    protected Builder mDialogBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDialogBuilder == null) {
            // Re-created without its builder: nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mDialogBuilder == null || mDialogBuilder.mView == null) {
            return null;
        }
        if (mDialogBuilder.mView.getParent() != null) {
            ((ViewGroup) mDialogBuilder.mView.getParent()).removeView(mDialogBuilder.mView);
        }
        return mDialogBuilder.mView;
    }

    public static class Builder {
        private View mView;

        public Builder view(View view) {
            mView = view;
            return this;
        }

        public CustomDialogFragment show(FragmentManager fm) {
            CustomDialogFragment dialog = new CustomDialogFragment();
            dialog.mDialogBuilder = this;
            dialog.show(fm, "CustomDialogFragment");
            return dialog;
        }
    }
}
