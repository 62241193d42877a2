package com.dallatia.eagleee.modules.account;

import com.dallatia.eagleee.modules.account.data.source.AccountRepository;

public class AccountModule {

    private static final AccountRepository sAccountRepository = new AccountRepository();

    public static AccountRepository provideAccountRepository() {
        return sAccountRepository;
    }
}
