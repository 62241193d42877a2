/*
 * Hands out one AccountRepository, built when the class loads, and the AccountManager singleton.
 * It also builds a factory that gives EditProfileViewModel that same repository, so every user of
 * it shares one signed-in state.
 */
package com.dallatia.eagleee.modules.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallatia.eagleee.modules.account.data.source.AccountRepository;
import com.dallatia.eagleee.modules.account.personal.profile.EditProfileViewModel;

public class AccountModule {

    private static final AccountRepository sAccountRepository = new AccountRepository();

    public static AccountRepository provideAccountRepository() {
        return sAccountRepository;
    }

    public static AccountManager provideAccountManager() {
        return AccountManager.getInstance();
    }

    public static ViewModelProvider.Factory provideEditProfileViewModelFactory(Application application) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // Use this factory only for EditProfileViewModel: modelClass is not checked, and a
                // new model is built on every call with the captured application.
                return (T) new EditProfileViewModel(application, sAccountRepository);
            }
        };
    }
}
