/*
 * RxJava step that passes an EagleeeResponse through unchanged when it succeeded, or when it
 * carries NO_DATA and that is allowed, and otherwise throws. Token checks run first, so access and
 * refresh token failures raise InvalidTokenException and all other failures raise
 * ResponseException.
 */
package com.velvirio.kernel.network.response;

import io.reactivex.functions.Function;

public class ResponseProcessor<T> implements Function<EagleeeResponse<T>, EagleeeResponse<T>> {

    private boolean considerNoDataSuccess;

    /**
     * Unlike ResponseDataProcessor, the default here treats NO_DATA as success.
     */
    public ResponseProcessor() {
        this(true);
    }

    public ResponseProcessor(boolean considerNoDataSuccess) {
        this.considerNoDataSuccess = considerNoDataSuccess;
    }


    @Override
    public EagleeeResponse<T> apply(EagleeeResponse<T> response) throws Exception {
        if (response.isSuccessful()) {
            return response;
        } else if (considerNoDataSuccess && response.getCode() == EagleeeResponse.ServerCode.NO_DATA) {
            return response;
        }
        if (response.isAccessTokenInvalid()) {
            throw new InvalidTokenException(response, InvalidTokenException.Type.ACCESS_TOKEN);
        } else if (response.isRefreshTokenInvalid()) {
            throw new InvalidTokenException(response, InvalidTokenException.Type.REFRESH_TOKEN);
        } else {
            throw new ResponseException(response);
        }
    }
}
