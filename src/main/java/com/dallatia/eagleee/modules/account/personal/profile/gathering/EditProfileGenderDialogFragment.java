/*
 * A bottom dialog fragment for picking male or female. A Builder supplies a listener and the
 * current gender as display text, and initView preselects a row by comparing that text with the
 * localized male and female strings. Tapping a row restyles both rows, stores the new display text
 * and reports 1 or 2 to the listener; the close button calls onCloseClick. The fragment itself
 * never dismisses, so closing is up to the listener. Views are inflated in onCreateView, the
 * window is sized in onStart, and on every resume the views are restyled and the listeners set
 * again.
 */
package com.dallatia.eagleee.modules.account.personal.profile.gathering;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.databinding.AccountGenderNewDialogBinding;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

public class EditProfileGenderDialogFragment extends BaseDialogFragment {
    public static final String TAG = "EditProfileGenderDialogFragment";
    /**
     * Holds the localized display text of the gender, such as the male string, not the numeric
     * type.
     */
    public OnItemViewClickListener itemClickListener;
    public String genderType;
    /**
     * Captured in onAttach and used for the dp conversions in initView and initDialogAttributes.
     */
    public Context context;

    public AccountGenderNewDialogBinding binding;

    /**
     * Only the Builder constructor calls this; an instance made with the no-arg constructor keeps
     * both fields null.
     */
    public final void applyBuilder(Builder builder) {
        itemClickListener = builder.itemClickListener;
        genderType = builder.genderType;
    }

    /**
     * Each step is skipped if the dialog or its window is still null.
     */
    public final void initDialogAttributes() {
        Dialog curDialog = getDialog();
        if (curDialog != null) {
            Window window = curDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                // Width is the screen width minus 48 dp: at density 3 on a 1080 px screen, 1080 -
                // 144 = 936 px; the 48 dp bottom padding on the decor view lifts the content off
                // the screen edge.
                wlp.width = getResources().getDisplayMetrics().widthPixels - Utils.dp2px(context, 48f);
                window.getDecorView().setPadding(0, 0, 0, Utils.dp2px(context, 48f));
                window.setAttributes(wlp);
            }
        }
    }

    public final void initView() {
        // Both gender icons get the same 96 dp size, with type 1 for male and 2 for female.
        binding.maleGenderIc.setUserGenderData(1, Utils.dp2px(context, 96f));
        binding.femaleGenderIc.setUserGenderData(2, Utils.dp2px(context, 96f));
        // With no gender, both images are unselected and the method returns before any text or
        // background styling, so those keep whatever state they already had.
        if (TextUtils.isEmpty(genderType)) {
            binding.profileHeaderMaleImg.setSelected(false);
            binding.profileHeaderFemaleImg.setSelected(false);
            return;
        }
        // Matching needs the exact localized string; any other non-empty value leaves every view
        // unchanged. This method sets no alpha, so a 0.15 dimming from an earlier tap remains.
        if (getString(R.string.account_edit_profile_gender_male).equals(genderType)) {
            binding.profileHeaderMaleImg.setSelected(true);
            binding.profileHeaderMaleText.setTextAppearance(getContext(), R.style.FontStyle_Black);
            binding.profileHeaderMaleLl.setBackgroundResource(R.drawable.profile_header_male_parent_select_bg);

            binding.profileHeaderFemaleImg.setSelected(false);
            binding.profileHeaderFemaleText.setTextAppearance(getContext(), R.style.FontStyle_SemiBold);
            binding.profileHeaderFemaleLl.setBackgroundResource(R.drawable.profile_header_parent_default_bg);
        } else if (getString(R.string.account_edit_profile_gender_female).equals(genderType)) {
            binding.profileHeaderMaleText.setTextAppearance(getContext(), R.style.FontStyle_SemiBold);
            binding.profileHeaderMaleLl.setBackgroundResource(R.drawable.profile_header_parent_default_bg);
            binding.profileHeaderMaleImg.setSelected(false);

            binding.profileHeaderFemaleText.setTextAppearance(getContext(), R.style.FontStyle_Black);
            binding.profileHeaderFemaleLl.setBackgroundResource(R.drawable.profile_header_female_parent_select_bg);
            binding.profileHeaderFemaleImg.setSelected(true);
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this again from onResume does
     * not stack handlers.
     */
    public final void setupClickListeners() {
        binding.accountGenderDialogClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCloseClick();
                }
            }
        });

        binding.profileHeaderMaleLl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.profileHeaderMaleImg.setSelected(true);
                binding.profileHeaderMaleText.setTextAppearance(getContext(), R.style.FontStyle_Black);
                binding.profileHeaderMaleLl.setBackgroundResource(R.drawable.profile_header_male_parent_select_bg);
                // The chosen row is fully opaque and the other is dimmed to 0.15.
                binding.profileHeaderMaleLl.setAlpha(1f);

                binding.profileHeaderFemaleImg.setSelected(false);
                binding.profileHeaderFemaleText.setTextAppearance(getContext(), R.style.FontStyle_SemiBold);
                binding.profileHeaderFemaleLl.setBackgroundResource(R.drawable.profile_header_parent_default_bg);
                binding.profileHeaderFemaleLl.setAlpha(0.15f);
                // Storing the display text keeps the next initView on resume in line with this
                // tap.
                genderType = getString(R.string.account_edit_profile_gender_male);
                if (itemClickListener != null) {
                    itemClickListener.onSelectGenderTypeClick(1);
                }
            }
        });
        binding.profileHeaderFemaleLl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.profileHeaderFemaleImg.setSelected(true);
                binding.profileHeaderFemaleText.setTextAppearance(getContext(), R.style.FontStyle_Black);
                binding.profileHeaderFemaleLl.setBackgroundResource(R.drawable.profile_header_female_parent_select_bg);
                binding.profileHeaderFemaleLl.setAlpha(1f);

                binding.profileHeaderMaleImg.setSelected(false);
                binding.profileHeaderMaleText.setTextAppearance(getContext(), R.style.FontStyle_SemiBold);
                binding.profileHeaderMaleLl.setBackgroundResource(R.drawable.profile_header_parent_default_bg);
                binding.profileHeaderMaleLl.setAlpha(0.15f);
                genderType = getString(R.string.account_edit_profile_gender_female);

                if (itemClickListener != null) {
                    itemClickListener.onSelectGenderTypeClick(2);
                }
            }
        });
    }

    /**
     * genderType here must be the localized display text that initView compares against, not "1"
     * or "2".
     */
    public static class Builder {
        public OnItemViewClickListener itemClickListener;
        public String genderType;

        public Builder onItemClickListener(OnItemViewClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setGenderType(String genderType) {
            this.genderType = genderType;
            return this;
        }

        public EditProfileGenderDialogFragment build() {
            return new EditProfileGenderDialogFragment(this);
        }
    }

    /**
     * onSelectGenderTypeClick receives 1 for male and 2 for female.
     */
    public interface OnItemViewClickListener {
        void onCloseClick();

        void onSelectGenderTypeClick(int genderType);
    }

    /**
     * The framework re-creates fragments through this no-arg constructor; such an instance has no
     * listener and no preselected gender.
     */
    public EditProfileGenderDialogFragment() {
        super();
    }

    public EditProfileGenderDialogFragment(Builder builder) {
        super();
        applyBuilder(builder);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, drawn with the CustomDialog theme.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; initView styles the rows before the root is returned.
        binding = AccountGenderNewDialogBinding.inflate(LayoutInflater.from(getContext()));
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume. The highlight returns to genderType, which a tap sets to the
        // row chosen.
        initView();
        // Listeners are set here rather than at creation, so they exist only after the first
        // resume.
        setupClickListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is applied in onStart, when the dialog's window is available to adjust.
        initDialogAttributes();
    }


}
