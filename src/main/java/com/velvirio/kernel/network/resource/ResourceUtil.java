/*
 * Static factories that build a Resource for each status, including conversion from an
 * EagleeeResponse. response() maps server success to SUCCESS with the payload and anything else to
 * ERROR with the server's message, while the success() overloads yield SUCCESS whatever they are
 * given.
 */
package com.velvirio.kernel.network.resource;

import com.velvirio.kernel.network.response.EagleeeResponse;

public class ResourceUtil {
    public static <T> Resource<T> init(T data) {
        return new Resource<T>(Resource.Status.INIT, data, null);
    }

    public static <T> Resource<T> loading() {
        return loading(null);
    }

    public static <T> Resource<T> loading(String message) {
        return new Resource<T>(Resource.Status.LOADING, null, message);
    }

    public static <T> Resource<T> success(T data, @Resource.RefreshStatus int refreshStatus) {
        // Both branches build the same Resource, since data is null in the else branch; a null
        // payload still reports SUCCESS.
        if (data != null) {
            return new Resource<T>(Resource.Status.SUCCESS, data, null, refreshStatus);
        } else {
            return new Resource<T>(Resource.Status.SUCCESS, null, null, refreshStatus);
        }
    }

    public static <T> Resource<T> success(T data) {
        if (data != null) {
            return new Resource<T>(Resource.Status.SUCCESS, data, null);
        } else {
            return new Resource<T>(Resource.Status.SUCCESS, null, null);
        }
    }

    /**
     * isSuccessful() is not checked, so a failed server response becomes SUCCESS carrying whatever
     * data it had; response() is the variant that honours the server code.
     */
    public static <T> Resource<T> success(EagleeeResponse<T> response) {
        if (response != null) {
            return new Resource<T>(Resource.Status.SUCCESS, response.getData(), null);
        } else {
            return new Resource<T>(Resource.Status.SUCCESS, null, null);
        }
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<T>(Resource.Status.ERROR, message);
    }

    public static <T> Resource<T> response(EagleeeResponse<T> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                return new Resource<T>(Resource.Status.SUCCESS, response.getData(), null);
            } else {
                return new Resource<T>(Resource.Status.ERROR, null, response.getMessage());
            }
        }
        // A null response yields ERROR with a null message, so error handlers must accept null.
        return new Resource<T>(Resource.Status.ERROR, null, null);
    }

}
