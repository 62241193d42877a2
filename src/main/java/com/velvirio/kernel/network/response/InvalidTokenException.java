/*
 * A failed response that also records whether the access token or the refresh token was rejected.
 */
package com.velvirio.kernel.network.response;

public class InvalidTokenException extends ResponseException {

    public enum Type {
        ACCESS_TOKEN, REFRESH_TOKEN
    }

    public Type type;

    public InvalidTokenException(EagleeeResponse response, Type type) {
        super(response);
        this.type = type;
    }
}
