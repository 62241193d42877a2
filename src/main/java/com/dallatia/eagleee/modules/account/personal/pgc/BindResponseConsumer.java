/*
 * Runs after loginIfNeed succeeds in PgcAuthenticationActivity and resubmits the code still typed
 * in the input field.
 */
package com.dallatia.eagleee.modules.account.personal.pgc;

import android.text.TextUtils;

import com.dallatia.eagleee.modules.account.data.bean.AccountResponse;

import io.reactivex.functions.Consumer;

public class BindResponseConsumer implements Consumer<AccountResponse> {

    private final PgcAuthenticationActivity activity;

    public BindResponseConsumer(PgcAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(AccountResponse accountResponse) {
        // The AccountResponse is not read. An empty field stops here; otherwise the code is sent
        // with false, where a button click sends true.
        String code = activity.binding.pgcAuthenticationCodeEdt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        activity.viewModel.submitBindPgcCode(code, false);
    }
}
