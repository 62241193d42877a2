/*
 * Builds the AccountResource values the account screens post: status 1 for loading, 2 for success
 * with the account as data, and 3 for an error with its message and, optionally, the server
 * response.
 */
package com.dallatia.eagleee.modules.account.utils;

import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.source.AccountResource;
import com.velvirio.kernel.network.response.EagleeeResponse;

public class AccountResourceUtil {

    public static AccountResource<Account, EagleeeResponse> loading() {
        return new AccountResource<>(1, null);
    }

    public static AccountResource<Account, EagleeeResponse> success(Account account) {
        AccountResource<Account, EagleeeResponse> resource = new AccountResource<>(2, null);
        resource.data = account;
        return resource;
    }

    public static AccountResource<Account, EagleeeResponse> error(String message) {
        return new AccountResource<>(3, message);
    }

    public static AccountResource<Account, EagleeeResponse> error(String message, EagleeeResponse response) {
        // Reuses the one-argument error, so both overloads share the same status.
        AccountResource<Account, EagleeeResponse> resource = error(message);
        resource.error = response;
        return resource;
    }
}
