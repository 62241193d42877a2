/*
 * Finishes an email login once the personal-info request started by handleLoginResponse ends, by
 * posting the earlier login response to emailLoginData. onNext and onError post the same entity:
 * the success flag and the SilentLoginInfo taken from the stored login response. The Account that
 * the request emits is therefore not part of what observers receive.
 */
package com.dallatia.eagleee.modules.login.viewmodule;

import androidx.annotation.NonNull;

import com.dallatia.eagleee.bisns.message.bean.CommonLiveDataEntity;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.login.module.entry.SilentLoginInfo;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonalInfoObserver implements Observer {

    public final SilentLoginViewModel mViewModel;

    public final EagleeeResponse mEagleeeResponse;
    public PersonalInfoObserver(SilentLoginViewModel viewModel, EagleeeResponse eagleeeResponse){
        mViewModel = viewModel;
        mEagleeeResponse = eagleeeResponse;
    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        postLoginResult((Account) o);
    }

    public void postLoginResult(Account account) {
        mViewModel.emailLoginData.postValue(new CommonLiveDataEntity<>(mEagleeeResponse.isSuccessful(), (SilentLoginInfo) mEagleeeResponse.getData()));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        mViewModel.emailLoginData.postValue(new CommonLiveDataEntity<>(mEagleeeResponse.isSuccessful(), (SilentLoginInfo) mEagleeeResponse.getData()));
    }

    @Override
    public void onComplete() {

    }
}
