package com.dallatia.eagleee.modules.account.data.bean;

/**
 * What AccountManager.loginIfNeed answers once a user is signed in: that user's account.
 */
public class AccountResponse {

    /**
     * The kept account. loginIfNeed's first branch passes whatever the repository holds.
     */
    public final Account account;

    public AccountResponse(Account account) {
        this.account = account;
    }
}
