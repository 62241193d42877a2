/*
 * Collects a phone number and a verification code in a centered, non-cancelable dialog, and hands
 * both actions to an OpenBrowserLoginDialogListener. Calling initData before the view is built
 * prefills the number and country and locks those fields. A country can also come back from a
 * picker activity through onActivityResult. Requesting a code calls listener.verification.
 * disableCode, which this class never calls itself, starts a 60 second cooldown and stores its
 * start time through SPManager, so a dialog reopened within that minute resumes the remaining
 * countdown. Submitting checks the fields and tints the first empty one before calling
 * listener.submit.
 */
package com.dallatia.eagleee.modules.browser.open.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseDialogFragment;
import com.dallatia.eagleee.base.view.countdownview.CustomCountDownTimer;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.modules.browser.open.bean.CountryPccBean;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.DeviceUtil;

public class OpenBrowserLoginDialog extends BaseDialogFragment {

    public static final String TAG = "OpenBrowserLoginDialog";

    public View rootView;

    /**
     * May stay null if neither the constructor nor the host supplies one. The code-request and
     * submit clicks check it and do nothing when it is null.
     */
    public OpenBrowserLoginDialogListener listener;

    public LinearLayout phoneLayout;
    public EditText phoneEditText;

    public EditText codeEditText;
    public TextView verificationCodeButton;

    public TextView countryText;
    public TextView countryCodeText;
    public LinearLayout countryLayout;

    /**
     * Track whether the phone row and the code field are tinted right now, so tinting and
     * resetting touch the drawable only when the state changes.
     */
    public boolean phoneHinted = false;
    public boolean codeHinted = false;

    public String phone;
    /**
     * The calling code without its leading "+". initView sets "234" when it is empty, and a picker
     * result overwrites it.
     */
    public String countryCode;
    public String country;

    public OpenBrowserLoginDialog(OpenBrowserLoginDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Used when Android re-creates the dialog with its activity; the listener is then the host
     * activity, when it is one.
     */
    public OpenBrowserLoginDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only fills a missing listener, so a listener given to the constructor wins over the host
        // activity.
        if (listener == null && context instanceof OpenBrowserLoginDialogListener) {
            listener = (OpenBrowserLoginDialogListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.open_browser_login_dialog, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    public boolean onDialogBackPressed() {
        // Back closes the dialog even though it is non-cancelable. It goes through dismiss, so the
        // code and the highlights are cleared.
        dismiss();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because the dialog's window exists by then, and it is applied
        // again on every start.
        initDialogAttributes();
    }

    public CustomCountDownTimer countDownTimer;

    public final void initView() {
        phoneLayout = rootView.findViewById(R.id.ll_phone);
        phoneEditText = rootView.findViewById(R.id.et_phone);
        // A prefilled number is locked; otherwise the field starts empty and editable.
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
            phoneEditText.setEnabled(false);
        } else {
            phoneEditText.setText("");
            phoneEditText.setEnabled(true);
        }
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the tint set by phoneHint; the code field's watcher does the
                // same with resetCodeHint.
                resetPhoneHint();
            }
        });

        codeEditText = rootView.findViewById(R.id.et_verification_code);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCodeHint();
            }
        });
        verificationCodeButton = rootView.findViewById(R.id.tv_verification_code);
        verificationCodeButton.setText(R.string.open_browser_login_verification_code_button);
        verificationCodeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The field is read at click time. countryCode holds the stored digits, set by
                // initView or by the picker.
                String phone = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getContext(), R.string.open_browser_login_error_no_phone, Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.verification(OpenBrowserLoginDialog.this, countryCode, phone);
                    }
                }
            }
        });

        // A 60 second total with one tick per second. onTick divides its value by 1000, so 42000
        // shows "42s".
        countDownTimer = new CustomCountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long second) {
                if (verificationCodeButton != null) {
                    verificationCodeButton.setText(second / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (verificationCodeButton != null) {
                    verificationCodeButton.setText(R.string.open_browser_login_verification_code_button);
                    verificationCodeButton.setEnabled(true);
                }
            }
        };

        // resume a countdown still running from the last code request
        long time = System.currentTimeMillis() - SPManager.getLongValue("eagle_SharedPreferences_file", "open_browser_count_down", 0);
        // Example: a request stored 15 s ago gives time 15000 and leftTime 45000, so the button
        // stays disabled and counts down from 45 s. With no stored value the default 0 makes time
        // equal to the current clock, far over a minute, so nothing resumes.
        long leftTime = 60 * 1000 - time;
        if (leftTime > 0) {
            verificationCodeButton.setEnabled(false);
            countDownTimer.startWithTime(leftTime);
        }

        countryText = rootView.findViewById(R.id.tv_country);
        countryCodeText = rootView.findViewById(R.id.tv_country_code);
        countryLayout = rootView.findViewById(R.id.ll_country);
        // Same locking rule as the phone: a given country name disables the label, otherwise the
        // default name is shown and editable.
        if (!TextUtils.isEmpty(country)) {
            countryText.setText(country);
            countryText.setEnabled(false);
        } else {
            countryText.setText("Nigeria");
            countryText.setEnabled(true);
        }
        // The display adds "+", while countryCode keeps bare digits for the listener. The default
        // is set in both places so they match.
        if (!TextUtils.isEmpty(countryCode)) {
            countryCodeText.setText("+" + countryCode);
        } else {
            countryCodeText.setText("+234");
            countryCode = "234";
        }
        countryLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getContext(), OpenBrowserSelectCountryActivity.class);
                // Request code 10000 is the value onActivityResult checks for a picked country.
                startActivityForResult(intent, 10000);
            }
        });

        TextView submitButton = rootView.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phone = phoneEditText.getText().toString();
                // The country sent is whatever the label shows, which is the default name when
                // nothing was picked or given.
                String country = countryText.getText().toString();
                String code = codeEditText.getText().toString();
                // Phone is checked before code, so each click tints and reports only the first
                // empty field.
                if (TextUtils.isEmpty(phone)) {
                    phoneHint();
                    Toast.makeText(getContext(), R.string.open_browser_login_error_no_phone, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    codeHint();
                    Toast.makeText(getContext(), R.string.open_browser_login_error_no_code, Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.submit(OpenBrowserLoginDialog.this, countryCode, country, phone, code);
                    }
                }
            }
        });

        TextView cancelButton = rootView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    public final void initDialogAttributes() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // The dialog is centered, its height follows its content, and its width is the
                // screen width less dp2px of 32. If that conversion yields 96 px, a 1080 px wide
                // screen gives a 984 px wide dialog.
                int width = DeviceUtil.getScreenWidth() - Utils.dp2px(AppModule.provideAppContext(), 32f);
                params.width = width;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    public void phoneHint() {
        if (!phoneHinted) {
            // The cast needs the row background to be a GradientDrawable, whose color is changed
            // in place to the error tint.
            GradientDrawable background = (GradientDrawable) phoneLayout.getBackground();
            background.setColor(Color.parseColor("#1aff3949"));
            phoneHinted = true;
        }
    }

    /**
     * Does nothing unless phoneHint tinted the row; otherwise it restores the normal color and
     * clears the flag.
     */
    public final void resetPhoneHint() {
        if (phoneHinted) {
            GradientDrawable background = (GradientDrawable) phoneLayout.getBackground();
            background.setColor(Color.parseColor("#F5F6F9"));
            phoneHinted = false;
        }
    }

    public void codeHint() {
        if (!codeHinted) {
            // Same as phoneHint, but tints the code field's own background.
            GradientDrawable background = (GradientDrawable) codeEditText.getBackground();
            background.setColor(Color.parseColor("#1aff3949"));
            codeHinted = true;
        }
    }

    public final void resetCodeHint() {
        if (codeHinted) {
            GradientDrawable background = (GradientDrawable) codeEditText.getBackground();
            background.setColor(Color.parseColor("#F5F6F9"));
            codeHinted = false;
        }
    }

    /**
     * Must run after initView, since it uses the button and timer built there. It saves the
     * current time as the countdown start, so initView on a later open can resume the cooldown.
     */
    public void disableCode() {
        verificationCodeButton.setEnabled(false);
        SPManager.setLongValue("eagle_SharedPreferences_file", "open_browser_count_down", System.currentTimeMillis());
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Clears the code and both highlights before closing; the phone text is kept. The
        // countdown stops with the dialog; a reopened one resumes it from the stored start time.
        countDownTimer.cancel();
        codeEditText.setText("");
        resetPhoneHint();
        resetCodeHint();
        super.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request with an OK result is handled. The "country_pcc" extra holds
        // JSON that fastjson parses into a CountryPccBean.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String countryCodeInfo = data.getStringExtra("country_pcc");
                CountryPccBean countryPccBean = JSON.parseObject(countryCodeInfo, CountryPccBean.class);
                if (countryPccBean != null) {
                    countryText.setText(countryPccBean.countryName);
                    countryCodeText.setText("+" + countryPccBean.countryCode);
                    // Updates the label and the code sent later. The country field is left as it
                    // is, because submit reads the label.
                    countryCode = countryPccBean.countryCode;
                }
            }
        }
    }

    /**
     * Takes effect only if called before the view is created, because initView reads these fields.
     * A non-empty phone or country locks the matching field.
     */
    public void initData(String countryCode, String country, String phone) {
        this.phone = phone;
        this.countryCode = countryCode;
        this.country = country;
    }
}
