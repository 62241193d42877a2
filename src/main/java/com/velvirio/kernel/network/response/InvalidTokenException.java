package com.velvirio.kernel.network.response;

public class InvalidTokenException extends ResponseException {

    public enum Type {
        ACCESS_TOKEN, REFRESH_TOKEN
    }

    public Type mType;

    public InvalidTokenException(EagleeeResponse response, Type type) {
        super(response);
        mType = type;
    }
}
