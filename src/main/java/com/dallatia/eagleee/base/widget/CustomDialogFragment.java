/*
 * Dialog fragment whose content is held in a Builder rather than in arguments. The Builder
 * collects a view, texts and button listeners, then show creates the fragment, hands it the
 * Builder and shows it. onCreateView returns the Builder's view as it is, and onStart calls
 * initDialogAttributes as a hook for subclasses. The Builder lives only in a field, so a fragment
 * restored by the system has none and dismisses itself in onCreate.
 */
package com.dallatia.eagleee.base.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.base.support.BaseDialogFragment;

/**
 * Dialog set up by its Builder: this class shows the Builder's view; subclasses draw the title,
 * message and buttons in initViews.
 */
public class CustomDialogFragment extends BaseDialogFragment {

    /**
     * Set by setBuilder before show; it is not saved with the fragment's state.
     */
    protected Builder mDialogBuilder;

    public void setBuilder(Builder builder) {
        mDialogBuilder = builder;
    }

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
        // Without a builder or a view there is no content view; the title, message and buttons in
        // the builder are not drawn by this class.
        if (mDialogBuilder == null || mDialogBuilder.view == null) {
            return null;
        }
        // A view can have only one parent. If the builder's view is still attached from an earlier
        // showing, adding it again would throw IllegalStateException, so it is detached first.
        if (mDialogBuilder.view.getParent() != null) {
            ((ViewGroup) mDialogBuilder.view.getParent()).removeView(mDialogBuilder.view);
        }
        return mDialogBuilder.view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after super.onStart, so an override sees the dialog as it is being
        // shown.
        initDialogAttributes();
    }

    public void initDialogAttributes() {
    }

    /**
     * Not called by this class; subclasses call it from their own onCreateView.
     */
    public void initViews(View view) {
    }

    /**
     * The setters return the builder as the subclass the caller expects, so a subclass's builder
     * keeps its type through a chain.
     */
    public static class Builder {
        /**
         * The fields are public so dialog subclasses can read them directly in initViews.
         */
        public View view;
        public CharSequence title;
        public CharSequence message;
        public CharSequence negative;
        public CharSequence positive;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnClickListener positiveListener;

        /**
         * Unlike the other setters, this one returns a plain Builder.
         */
        public Builder view(View view) {
            this.view = view;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <B extends Builder> B title(CharSequence title) {
            this.title = title;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public <B extends Builder> B message(CharSequence message) {
            this.message = message;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public <B extends Builder> B negative(CharSequence text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public <B extends Builder> B positive(CharSequence text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return (B) this;
        }

        /**
         * Uses the tag "CustomDialogFragment"; subclasses override both show methods to create
         * their own fragment type.
         */
        public CustomDialogFragment show(FragmentManager fm) {
            return show(fm, "CustomDialogFragment");
        }

        public CustomDialogFragment show(FragmentManager fm, String tag) {
            // Creates the base class, which shows only the builder's view; a builder without a
            // view gives a dialog with no content view.
            CustomDialogFragment dialog = new CustomDialogFragment();
            dialog.setBuilder(this);
            dialog.show(fm, tag);
            return dialog;
        }
    }
}
