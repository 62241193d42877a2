/*
 * Carries a value through a load cycle: a status code, the data on success, a message on error,
 * and an optional refresh direction. handle() turns the status into at most one callback call.
 * BaseHandleCallBack lets callers override only the callbacks they need. All state is in public
 * mutable fields.
 */
package com.velvirio.kernel.network.resource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A general purpose wrapper that holds data together with its loading status.
 *
 * @param <T> Data type
 */
public class Resource<T> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int INIT    = 0;
        int LOADING = 1;
        int SUCCESS = 2;
        int ERROR   = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshStatus {
        int PULL_DOWN = 1;
        int PULL_UP   = 2;
    }

    @Status
    public int     status;
    public T       data;
    public String  message;
    public int     refreshStatus;

    public Resource() {}

    public Resource(@Status int status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public Resource(@Status int status, String message) {
        this.status = status;
        this.message = message;
    }

    public Resource(@Status int status, T data, String message, @RefreshStatus int refreshStatus) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.refreshStatus = refreshStatus;
    }

    public void handle(OnHandleCallback<T> handleCallback) {
        // INIT produces no callback, and so does any status outside the four constants;
        // handleCallback must be non-null for LOADING, SUCCESS and ERROR.
        switch (status) {
            case Status.INIT:
                break;
            case Status.LOADING:
                handleCallback.onLoading();
                break;
            case Status.SUCCESS:
                handleCallback.onSuccess(data);
                break;
            case Status.ERROR:
                handleCallback.onError(message);
                break;
        }
    }


    /**
     * Returns false when refreshStatus was never set, because the field defaults to 0, which
     * matches neither PULL_DOWN (1) nor PULL_UP (2).
     */
    public boolean isPullDown() {
        return refreshStatus == RefreshStatus.PULL_DOWN;
    }

    public interface OnHandleCallback<T> {
        void onSuccess(T data);

        void onLoading();

        void onError(String message);
    }

    /**
     * Every method is empty, so a subclass that overrides only onSuccess ignores loading and error
     * states without notice.
     */
    public static class BaseHandleCallBack<T> implements OnHandleCallback<T> {

        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onError(String message) {

        }
    }

}
