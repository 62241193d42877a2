/*
 * Shows a scrolling list of checkboxes built from the repository's interest list, ticking those
 * already in the user's interests. Callers configure it through Builder, whose show creates the
 * fragment and hands over the builder directly. OK collects the ticked labels and passes them,
 * with the builder's gender, to the listener. If the request fails, the user's own interests are
 * offered as the choices. The builder is not saved with the fragment, so a fragment the system
 * rebuilds has none and closes itself in onCreate.
 */
package com.dallatia.eagleee.modules.account.personal.profile.interest;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Picks interests from the server's list; the chosen ones and the gender go to the listener.
 */
public class InterestDialogFragment extends BaseDialogFragment {

    public interface InterestListener {
        /**
         * Receives the ticked labels in display order and the gender given to Builder.genderType,
         * unchanged.
         */
        void onSelected(List interests, int genderType);
    }

    private Builder mBuilder;
    private LinearLayout list;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A system-recreated fragment has no builder because it lives only in memory, so the
        // fragment closes instead of showing an empty dialog.
        if (mBuilder == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mBuilder == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_edit_profile_interest)
                .setView(scrollView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    List<String> interests = new ArrayList<>();
                    // Every child of list is a CheckBox added by showInterests, so the cast holds,
                    // and the order follows the loaded list.
                    for (int i = 0; i < list.getChildCount(); i++) {
                        CheckBox box = (CheckBox) list.getChildAt(i);
                        if (box.isChecked()) {
                            interests.add(box.getText().toString());
                        }
                    }
                    if (mBuilder.listener != null) {
                        mBuilder.listener.onSelected(interests, mBuilder.genderType);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutside);
        // Rows are filled in only when the request returns; before that the dialog is empty, and
        // OK then reports no interests.
        mCompositeDisposable.add(AccountModule.provideAccountRepository().requestInterestList()
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(this::showInterests, throwable -> showInterests(mBuilder.userInterest)));
        return dialog;
    }

    /**
     * Appends to list and is called once per dialog from its single request. A box is ticked only
     * when its label matches a userInterest entry exactly.
     */
    private void showInterests(List<String> interests) {
        for (String interest : interests) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(interest);
            box.setChecked(mBuilder.userInterest.contains(interest));
            list.addView(box);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the request stops showInterests from running after the fragment is gone, when
        // requireContext would throw.
        mCompositeDisposable.clear();
    }

    public static class Builder {
        /**
         * Starts empty, so the contains check in showInterests has a list unless a caller passes
         * null.
         */
        private List<String> userInterest = new ArrayList<>();
        private boolean canceledOnTouchOutside = true;
        private InterestListener listener;
        private int genderType;

        public Builder userInterest(List<String> interests) {
            // Keeps the caller's list without copying.
            userInterest = interests;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder interestListener(InterestListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder sourceType(String sourceType) {
            return this;
        }

        public Builder genderType(int genderType) {
            this.genderType = genderType;
            return this;
        }

        public InterestDialogFragment show(FragmentManager fm) {
            InterestDialogFragment dialog = new InterestDialogFragment();
            // The builder is set on the instance, not in the arguments, which is why it is lost on
            // recreation.
            dialog.mBuilder = this;
            dialog.show(fm, "InterestDialogFragment");
            return dialog;
        }
    }
}
