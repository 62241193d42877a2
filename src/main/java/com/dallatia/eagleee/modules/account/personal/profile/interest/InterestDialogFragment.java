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
        void onSelected(List interests, int genderType);
    }

    private Builder mBuilder;
    private LinearLayout mList;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        mList = new LinearLayout(requireContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(mList);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_edit_profile_interest)
                .setView(scrollView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    List<String> interests = new ArrayList<>();
                    for (int i = 0; i < mList.getChildCount(); i++) {
                        CheckBox box = (CheckBox) mList.getChildAt(i);
                        if (box.isChecked()) {
                            interests.add(box.getText().toString());
                        }
                    }
                    if (mBuilder.mListener != null) {
                        mBuilder.mListener.onSelected(interests, mBuilder.mGenderType);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
        mCompositeDisposable.add(AccountModule.provideAccountRepository().requestInterestList()
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(this::showInterests, throwable -> showInterests(mBuilder.mUserInterest)));
        return dialog;
    }

    private void showInterests(List<String> interests) {
        for (String interest : interests) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(interest);
            box.setChecked(mBuilder.mUserInterest.contains(interest));
            mList.addView(box);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

    public static class Builder {
        private List<String> mUserInterest = new ArrayList<>();
        private boolean mCanceledOnTouchOutside = true;
        private InterestListener mListener;
        private int mGenderType;

        public Builder userInterest(List<String> interests) {
            mUserInterest = interests;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder interestListener(InterestListener listener) {
            mListener = listener;
            return this;
        }

        public Builder sourceType(String sourceType) {
            return this;
        }

        public Builder genderType(int genderType) {
            mGenderType = genderType;
            return this;
        }

        public InterestDialogFragment show(FragmentManager fm) {
            InterestDialogFragment dialog = new InterestDialogFragment();
            dialog.mBuilder = this;
            dialog.show(fm, "InterestDialogFragment");
            return dialog;
        }
    }
}
