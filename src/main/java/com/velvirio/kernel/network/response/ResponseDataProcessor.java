/*
 * RxJava mapping step that unwraps an EagleeeResponse to its payload or throws. A successful
 * response yields its data, or a creator-built value when the data is null and a creator exists.
 * NO_DATA counts as success only when it is enabled and a creator is present. Every other outcome
 * throws, with token failures given their own type.
 */
package com.velvirio.kernel.network.response;

import io.reactivex.functions.Function;

public class ResponseDataProcessor<T> implements Function<EagleeeResponse<T>, T> {

    private boolean considerNoDataSuccess;
    private EmptyDataCreator<T> mEmptyDataCreator;

    public ResponseDataProcessor() {
        this(false, null);
    }

    /**
     * This factory enables NO_DATA as success, while the no-arg constructor disables it and sets
     * no creator.
     */
    public static <T> ResponseDataProcessor<T> create(EmptyDataCreator<T> creator) {
        return new ResponseDataProcessor<>(true, creator);
    }

    public ResponseDataProcessor(boolean considerNoDataSuccess,
                                 EmptyDataCreator<T> creator) {
        this.considerNoDataSuccess = considerNoDataSuccess;
        this.mEmptyDataCreator = creator;
    }

    @Override
    public T apply(EagleeeResponse<T> response) throws Exception {
        if (response.isSuccessful()) {
            if (response.getData() == null && mEmptyDataCreator != null) {
                return mEmptyDataCreator.create();
            }
            return response.getData();
        } else if (response.getCode() == EagleeeResponse.ServerCode.NO_DATA && considerNoDataSuccess ) {
            // With considerNoDataSuccess true but no creator, a NO_DATA response falls through to
            // the throws below and ends as ResponseException.
            if(mEmptyDataCreator != null) {
                return mEmptyDataCreator.create();
            }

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
