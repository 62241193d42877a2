/*
 * Runs as a bottom sheet where the user views and edits their gender, birthday and interests.
 * onCreate binds the views and click listeners, sizes the window, builds the view model, sets up
 * the interest grid and registers observers, then calls loadProfile. A loaded account with status
 * 2 fills the gender label, the birthday text and the interest list, and the gender LiveData
 * refreshes the gender label on its own. The interest dialog, birthday picker and gender dialog
 * each write their result into the view model. onDestroy then calls
 * updateGenderBirthdayInterestIfNeed.
 */
package com.dallatia.eagleee.modules.account.personal.profile;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.base.widget.CustomDialogFragment;
import com.dallatia.eagleee.base.widget.customDialog.CustomDialogV2;
import com.dallatia.eagleee.databinding.EditProfileDialogLayoutBinding;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.source.AccountResource;
import com.dallatia.eagleee.modules.account.personal.profile.interest.InterestAdapter;
import com.dallatia.eagleee.modules.account.personal.profile.interest.InterestDialogFragment;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DeviceUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 10000;
    public EditProfileViewModel viewModel;
    public InterestAdapter interestAdapter;
    public EditProfileDialogLayoutBinding binding;
    /**
     * Built in showBirthdayPicker and kept here because the picker's custom finish and cancel
     * buttons must reach it to return data and dismiss.
     */
    public TimePickerView timePicker;

    /**
     * Needs initViewModel first, since the adapter is built on viewModel.getInterests();
     * updateInterests later changes the view model's interests and calls notifyDataSetChanged on
     * this adapter.
     */
    public final void initInterestAdapter() {
        interestAdapter = new InterestAdapter(viewModel.getInterests());
        binding.interestRecyclerVew.setAdapter(interestAdapter);
    }

    public final void observeData() {
        observeViewModel();
    }

    @Override
    public String getCurrentPageSource() {
        return "user_profile_pg";
    }

    @Override
    public String getCurrentRouteSource() {
        return "K9";
    }

    /**
     * Makes the activity's window look like a dialog: pinned to the bottom, full width, with a
     * custom animation, and closed by a touch outside it.
     */
    public final void initWindow() {
        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is 80% of the screen height, truncated to int: a 2340 px screen gives 1872
            // px.
            lp.height = (int) (DeviceUtil.getScreenHeight() * 0.8d);
            lp.windowAnimations = R.style.MyDialogAnimation;
            dialogWindow.setAttributes(lp);
            // Color 0 is fully transparent, so only the layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        setFinishOnTouchOutside(true);
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
     */
    public final void observeViewModel() {

        viewModel.getLoadResult().observe(this, new Observer<AccountResource>() {
            @Override
            public void onChanged(AccountResource accountResource) {
                if (accountResource == null) {
                    return;
                }

                // Only status 2 updates the views; a null resource and every other status are
                // ignored.
                if (accountResource.status == 2) {
                    updateAccount((Account) accountResource.data);
                }
            }
        });
        viewModel.getGenderLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer gender) {
                // A null gender is skipped; the Integer becomes a string so updateGenderText can
                // serve both this path and the profile's gender string.
                if (gender == null) return;
                updateGenderText(String.valueOf(gender));
            }
        });
    }

    public final void initInterestLayout() {
        // Interests are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.interestRecyclerVew.setLayoutManager(gridLayoutManager);
    }

    /**
     * The dialog gets getInterestsCopy() and the current gender type; on selection it writes back
     * a gender type and replaces the interest list. The click event is published as soon as the
     * dialog opens, whether or not anything is chosen.
     */
    public final void showInterestDialog() {
        new InterestDialogFragment.Builder()
                .userInterest(viewModel.getInterestsCopy())
                .canceledOnTouchOutside(false)
                .interestListener(new InterestDialogFragment.InterestListener() {
                    @Override
                    public void onSelected(List interests, int genderType) {
                        if (viewModel != null) {
                            viewModel.setGenderType(genderType);
                            updateInterests(interests);
                        }
                    }
                }).sourceType("user_profile_source")
                .genderType(viewModel.getGenderType()).show(getSupportFragmentManager());
        viewModel.publishEvent("user_profile_dialog_interest_click");
    }

    public final void showBirthdayPicker() {
        // The wheel starts at the date parsed from the birthday text currently on screen.
        Calendar date = viewModel.parseBirthday(binding.editProfileBirthday.getText().toString());
        Calendar today = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900, the earliest date
        // allowed.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The latest date allowed is today's date, so no future birthday can be picked.
        endDate.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        timePicker = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date d, View v) {
                        // A picked date is stored twice, as epoch millis through setBirthday and
                        // as the formatted string through setUserBirthday, and the same string is
                        // shown in the birthday field.
                        if (viewModel != null) {
                            String birthday = viewModel.getBirthdayWithDate(d);
                            viewModel.setBirthday(d.getTime());
                            viewModel.setUserBirthday(birthday);
                            binding.editProfileBirthday.setText(birthday);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(date)
                .setLabel("", "", "", "", "", "")
                .setRangDate(startDate, endDate)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .setCancelColor(ContextCompat.getColor(this, R.color.brand_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.brand_color))
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        View finish = v.findViewById(R.id.tv_finish);
                        View cancel = v.findViewById(R.id.iv_cancel);

                        finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (timePicker != null) {
                                    // returnData fires onTimeSelect with the wheel's current date
                                    // before the dismiss; cancel only dismisses, so nothing is
                                    // saved.
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                }
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (timePicker != null) {
                                    timePicker.dismiss();
                                }
                            }
                        });

                    }
                }).build();
        timePicker.show();
        viewModel.publishEvent("user_profile_dialog_birthday_click");
    }

    /**
     * The gender click event is published in both branches, even when the user later cancels the
     * confirmation.
     */
    public final void confirmGenderChange() {
        // A nonzero getGenderType() shows a confirmation first. At zero the gender dialog opens directly.
        if (viewModel.getGenderType() != 0) {
            new CustomDialogV2.Builder()
                    .message(getString(R.string.data_change_reminder))
                    .negative(getString(R.string.cancel), null)
                    .positive(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button can be pressed after the activity starts
                            // finishing, so the dialog opens only while it is still alive.
                            if (Check.isActivityAlive(UserProfileActivity.this)) {
                                showGenderDialog();
                            }
                        }
                    }).show(getSupportFragmentManager());
        } else {
            showGenderDialog();
        }
        viewModel.publishEvent("user_profile_dialog_gender_click");
    }
    /**
     * The male row sets gender type 1 and the female row sets 2; each closes the dialog before
     * handing the value to the view model.
     */
    public final void showGenderDialog() {
        View genderDialog = getLayoutInflater().inflate(R.layout.account_gender_dialog_content, null);
        CustomDialogFragment gd = new CustomDialogFragment.Builder()
                .view(genderDialog)
                .show(getSupportFragmentManager());


        genderDialog.findViewById(R.id.male).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                gd.dismiss();
                if (viewModel != null) {
                    viewModel.setGenderType(1);
                }
            }
        });
        genderDialog.findViewById(R.id.female).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                gd.dismiss();
                if (viewModel != null) {
                    viewModel.setGenderType(2);
                }
            }
        });

    }

    /**
     * "1" shows the male label and "2" the female label; anything else, null included, hides the
     * field. For example an Integer 2 from the LiveData arrives as "2" and shows female.
     */
    public final void updateGenderText(String gender) {
        if ("1".equals(gender)) {
            binding.editProfileGender.setText(getString(R.string.account_edit_profile_gender_male));
            binding.editProfileGender.setVisibility(View.VISIBLE);
        } else if ("2".equals(gender)) {
            binding.editProfileGender.setText(getString(R.string.account_edit_profile_gender_female));
            binding.editProfileGender.setVisibility(View.VISIBLE);
        } else {
            binding.editProfileGender.setVisibility(View.GONE);
        }
    }

    /**
     * Interests from the account or the dialog replace the current ones rather than merging: clear
     * first, then add, with the adapter told after each step.
     */
    public final void updateInterests(List list) {
        if (viewModel != null) {
            viewModel.clearInterests();
            interestAdapter.notifyDataSetChanged();
            viewModel.addInterests(list);
            interestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null account or one whose isProfileValid() is false leaves every field as it was.
     */
    public final void updateAccount(Account account) {
        if (account == null) return;
        if (!account.isProfileValid()) return;

        updateGenderText(account.profile.gender);
        binding.editProfileBirthday.setText(viewModel.getBirthdayText(account.profile));
        updateInterests(account.profile.interest);
    }

    /**
     * The layout manager is set before the adapter so the grid is ready when items arrive.
     */
    public final void initView() {
        initInterestLayout();
        initInterestAdapter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.edit_profile_dialog_layout;
    }

    /**
     * The view model comes from AccountModule's factory and is scoped to this activity.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this,
                AccountModule.provideEditProfileViewModelFactory(getApplication())).get(EditProfileViewModel.class);
    }

    /**
     * Close goes through onBackPressed; the other three rows open their editors, and any other id
     * is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            onBackPressed();
        } else if (view.getId() == R.id.edit_profile_interest_cl) {
            showInterestDialog();
        } else if (view.getId() == R.id.edit_profile_birthday_cl) {
            showBirthdayPicker();
        } else if (view.getId() == R.id.edit_profile_gender_cl) {
            confirmGenderChange();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the view tree already set as content by its root id; the binding must exist
        // before the listeners and initView use it.
        binding = EditProfileDialogLayoutBinding.bind(findViewById(R.id.edit_profile_root));
        binding.close.setOnClickListener(this);
        binding.editProfileInterestCl.setOnClickListener(this);
        binding.editProfileBirthdayCl.setOnClickListener(this);
        binding.editProfileGenderCl.setOnClickListener(this);
        initWindow();
        // initViewModel must come before initView and observeData, which both read viewModel.
        initViewModel();
        initView();
        observeData();
        // Observers are registered before loadProfile() runs, so its results reach the views.
        viewModel.loadProfile();

    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy on every destroy, configuration changes included, so the
        // edits reach the view model before the activity goes away.
        viewModel.updateGenderBirthdayInterestIfNeed();
        super.onDestroy();
    }

}
