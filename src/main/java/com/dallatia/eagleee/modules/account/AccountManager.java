package com.dallatia.eagleee.modules.account;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dallatia.eagleee.modules.account.data.bean.AccountRequest;
import com.dallatia.eagleee.modules.account.data.bean.AccountResponse;
import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.login.module.data.SilentLoginRepository;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginAccount;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginInfo;
import com.velvirio.kernel.network.response.ResponseException;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;

/**
 * Keeps the signed-in account in AccountRepository and signs in when a screen needs a user. There
 * is no login screen: without a kept account the device's silent account is used.
 */
public class AccountManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile AccountManager instance;

    /** Email codes asked for in the current 3-minute window (SilentLoginViewModel). */
    public int requestEmailCodeTimes;

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Makes the login reply's user the signed-in one: its token, user id and account.
     */
    public void saveUserAccount(SilentLoginInfo loginInfo) {
        // A reply without an account leaves the current sign-in as it was.
        if (loginInfo == null || loginInfo.account == null) {
            return;
        }
        AccountModule.provideAccountRepository().saveAccount(loginInfo.token, loginInfo.account);
    }

    /**
     * Answers at once while a user is signed in (a token is kept); otherwise signs in with the
     * device's silent account, keeps it and answers with it on the main thread. A failed sign-in
     * ends in an error.
     */
    public Observable<AccountResponse> loginIfNeed(Activity activity, AccountRequest request) {
        AccountRepository repository = AccountModule.provideAccountRepository();
        // A kept token alone counts as signed in. The answer carries whatever account is kept with
        // it.
        if (!TextUtils.isEmpty(repository.getAuthorization())) {
            return Observable.just(new AccountResponse(repository.getAccount()));
        }
        // The page source comes from sourceBean when one is given, otherwise from the plain source
        // string.
        String pageSource = request.sourceBean != null ? request.sourceBean.getPageSource() : request.source;
        return new SilentLoginRepository().getSilentLoginAccount(pageSource)
                .flatMap(response -> {
                    // An unsuccessful or empty reply ends the stream with this exception, so no
                    // token is kept.
                    if (!response.isSuccessful() || response.getData() == null) {
                        throw new ResponseException(response);
                    }
                    // The token must be set before requestPersonalInfo, which reads it when called
                    // to build the request. That request then keeps the account and user id.
                    repository.authorization = ((SilentLoginAccount) response.getData()).token;
                    return repository.requestPersonalInfo();
                })
                .map(AccountResponse::new)
                .observeOn(VelvirioSchedulers.mainThread());
    }

    public void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
