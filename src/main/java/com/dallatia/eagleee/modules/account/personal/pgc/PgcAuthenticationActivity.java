/*
 * Screen where the user types a PGC authorization code and submits it through
 * PgcAuthenticationViewModel. The submit button is enabled only while the field has text, and its
 * bottom margin follows the soft keyboard. The view model's load result drives a progress state.
 * After a 2 second delay it leads either to a success path that deletes local chat data and closes
 * the screen, or to an inline error. When the view model reports an invalid token, requestLogin
 * runs loginIfNeed, and a successful login resubmits the code through BindResponseConsumer.
 */
package com.dallatia.eagleee.modules.account.personal.pgc;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.bisns.message.db.ChatMsgDbManager;
import com.dallatia.eagleee.bisns.message.db.ChatUserManager;
import com.dallatia.eagleee.databinding.ActivityPgcAuthenticationBinding;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.bean.AccountRequest;
import com.dallatia.eagleee.modules.account.data.source.AccountResource;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.moment.SoftKeyBoardListener;
import com.velvirio.kernel.ui.StatusBarUtil;

/**
 * PGC的授权码输入界面
 */
public class PgcAuthenticationActivity extends BaseActivity {

    /**
     * binding and viewModel are public because BindResponseConsumer reads the code field and calls
     * submitBindPgcCode through them.
     */
    public ActivityPgcAuthenticationBinding binding;
    public PgcAuthenticationViewModel viewModel;
    public SoftKeyBoardListener keyBoardListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.TRANSPARENT, 0);
        StatusBarUtil.setLightMode(this);
        // Binds to the existing root view instead of inflating one, so the content view must
        // already be set when super.onCreate returns. The view model is created before the
        // listeners that use it.
        binding = ActivityPgcAuthenticationBinding.bind(findViewById(R.id.pgc_authentication_root));
        initViewModel();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, so the code field is ready for typing each time the
        // screen comes back to the front.
        binding.pgcAuthenticationCodeEdt.setFocusable(true);
        binding.pgcAuthenticationCodeEdt.setFocusableInTouchMode(true);
        binding.pgcAuthenticationCodeEdt.requestFocus();
    }

    public final void initView() {
        binding.pgcAuthenticationCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables and deselects the button and dims its label; any text
                // enables, selects and whitens it. Example: deleting the last character brings
                // back the disabled look.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.pgcAuthenticationSumbit.setEnabled(false);
                    binding.pgcAuthenticationSumbit.setSelected(false);
                    binding.pgcAuthenticationSumbit.setTextColor(Color.parseColor("#40ABAEB4"));
                } else {
                    binding.pgcAuthenticationSumbit.setEnabled(true);
                    binding.pgcAuthenticationSumbit.setSelected(true);
                    binding.pgcAuthenticationSumbit.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
        binding.pgcAuthenticationSumbit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // An empty code is ignored. A click passes true as the second argument, while the
                // resubmit after login in BindResponseConsumer passes false.
                String code = binding.pgcAuthenticationCodeEdt.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                viewModel.submitBindPgcCode(code, true);
            }
        });
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        keyBoardListener = new SoftKeyBoardListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The cast requires the button's parent to be a ConstraintLayout. With the
                // keyboard shown, the bottom margin shrinks to 24dp; keyBoardHide sets it back to
                // 96dp.
                ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) binding.pgcAuthenticationSumbit.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, Utils.dp2px(PgcAuthenticationActivity.this, 24));
                binding.pgcAuthenticationSumbit.setLayoutParams(marginLayoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) binding.pgcAuthenticationSumbit.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, Utils.dp2px(PgcAuthenticationActivity.this, 96));
                binding.pgcAuthenticationSumbit.setLayoutParams(marginLayoutParams);
            }
        });
    }

    /**
     * Builds the login request with the page source from getCurrentPageSource. On success
     * BindResponseConsumer resubmits the typed code, errors go to BindErrorConsumer, and the
     * subscription is added to the activity's mCompositeDisposable.
     */
    private void requestLogin(Boolean aBoolean) {
        mCompositeDisposable.add(AccountModule.provideAccountManager()
                .loginIfNeed(this,
                        new AccountRequest
                                .Builder()
                                .loginType("login_dialog_type")
                                .sourceBean(mActivitySourceBean)
                                .setSource(getCurrentPageSource())
                                .fromType(10)
                                .build())
                .subscribe(new BindResponseConsumer(this), new BindErrorConsumer(this)));
    }

    public final void initViewModel() {
        // Built once per activity instance; the provider keeps it across configuration changes,
        // and the inline factory ignores the requested class.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return (T) new PgcAuthenticationViewModel();
                }
            }).get(PgcAuthenticationViewModel.class);
        }

        viewModel.getLoadResult().observe(this, new Observer<AccountResource>() {
            @Override
            public void onChanged(AccountResource accountResource) {
                // Null results are ignored, and statuses other than 1, 2 and 3 leave the screen as
                // it is.
                if (accountResource == null) {
                    return;
                }
                switch (accountResource.status) {
                    case 1:
                        // Status 1 swaps the submit button for the progress indicator.
                        binding.pgcAuthenticationSumbit.setVisibility(View.INVISIBLE);
                        binding.progress.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // Status 2 waits 2000 ms (2 * 1000) on a Handler bound to the current
                        // thread's looper. It then restores the button, deletes all chat dialogs
                        // and the current user's messages, shows the success toast and finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding == null) {
                                    return;
                                }
                                binding.pgcAuthenticationSumbit.setVisibility(View.VISIBLE);
                                binding.progress.setVisibility(View.INVISIBLE);
                                ChatUserManager.getInstance().delAllChatDial();
                                ChatMsgDbManager.getInstance().delAllMsgByCurUser();
                                Toast.makeText(PgcAuthenticationActivity.this, getString(R.string.account_pgc_authentication_success), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }, 2 * 1000);
                        break;
                    case 3:
                        // Status 3 waits the same 2000 ms before showing the result's message
                        // inline.
                        new Handler().postDelayed(() -> showError(accountResource), 2 * 1000);
                        break;
                }
            }

            // Puts the button back in place of the progress indicator and shows the result's
            // message under the field.
            private void showError(AccountResource accountResource) {
                binding.pgcAuthenticationSumbit.setVisibility(View.VISIBLE);
                binding.progress.setVisibility(View.INVISIBLE);
                binding.pgcAuthenticationError.setText(accountResource.message);
                binding.pgcAuthenticationError.setVisibility(View.VISIBLE);
            }
        });
        // Each value from getTokenInvalidCallBac starts requestLogin.
        viewModel.getTokenInvalidCallBac().observe(this, aBoolean -> requestLogin(aBoolean));

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_pgc_authentication;
    }

    @Override
    public String getCurrentPageSource() {
        // Fixed page source; requestLogin also sends it with the login request.
        return "pgc_authentication_ps";
    }

    @Override
    public String getCurrentRouteSource() {
        return "P4";
    }

}
