/*
 * Ties the view model to the application from AppModule and gives its observers two checks, one on
 * responses and one on errors.
 */
package com.dallatia.eagleee.bisns.main.common;

import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.velvirio.core.app.AppModule;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * View model of a feed list, with the checks its observers use on responses and errors.
 */
public class FeedViewModel extends BaseAndroidViewModel {

    public FeedViewModel() {
        super(AppModule.provideApplication());
    }

    public boolean isRespSuccess(EagleeeResponse<?> response) {
        // A null response counts as a failure, not an error.
        return response != null && response.isSuccessful();
    }

    public boolean isErrorNet(Throwable throwable) {
        // Only connect failures, timeouts and unresolved hosts count as network errors; any other
        // throwable, or null, returns false.
        return throwable instanceof ConnectException || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException;
    }
}
