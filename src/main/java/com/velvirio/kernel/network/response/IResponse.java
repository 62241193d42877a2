/*
 * Read-only view of a response: its code, success flag, message and typed data.
 */
package com.velvirio.kernel.network.response;

public interface IResponse<T> {

    int getCode();

    boolean isSuccessful();

    String getMessage();

    T getData();
}
