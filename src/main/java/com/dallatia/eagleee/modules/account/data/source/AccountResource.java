package com.dallatia.eagleee.modules.account.data.source;

/**
 * A step of an account request: status 1 loading, 2 success, 3 error.
 */
public class AccountResource<T, E> {

    public int status;

    public String message;

    public T data;

    public E error;

    /**
     * PgcAuthenticationViewModel gives a message only with status 3. data and error stay unset
     * here.
     */
    public AccountResource(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
