package com.velvirio.kernel.network.response;

/**
 * A server envelope that did not succeed; the envelope travels in mResponse.
 */
public class ResponseException extends Exception {

    public EagleeeResponse mResponse;

    public ResponseException(EagleeeResponse response) {
        // Message reads "code: message", e.g. "401: expired"; response must not be null.
        super(response.getCode() + ": " + response.getMessage());
        mResponse = response;
    }
}
