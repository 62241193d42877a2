/*
 * Supplies network and response checks and the Twitter sign-in flow. loginWithTwitter puts a
 * callback on the button and then clicks it. The SDK's answer goes to hook methods, which are
 * empty here, so what follows a sign-in is up to each subclass.
 */
package com.dallatia.eagleee.modules.account.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.eagleee.base.network.LoadResultCallback;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.base.support.BaseAndroidViewModel;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.velvirio.kernel.network.response.EagleeeResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * A view model that signs in through a third party: the third party's answer goes to handRequest
 * (signed in there) or handleThirdError / handleFacebookCancel, which subclasses fill in.
 */
public class BaseThirdViewModel extends BaseAndroidViewModel {

    public BaseThirdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Tests only the throwable itself, not its cause, so a wrapped connection error gives false;
     * true for a refused connection, a timeout or an unknown host.
     */
    protected boolean isErrorNet(Throwable throwable) {
        return throwable instanceof ConnectException || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException;
    }

    /**
     * A null response counts as a failure instead of throwing.
     */
    protected boolean isRespSuccess(EagleeeResponse response) {
        return response != null && response.isSuccessful();
    }

    /** True while the live data holds a request still loading (code 0). */
    protected boolean isRequestLoading(MutableLiveData<? extends LoadResultCallback<?>> liveData) {
        return liveData.getValue() != null && liveData.getValue().getResultCode() == 0;
    }

    /**
     * Starts the Twitter sign-in that the button offers; its answer goes to handRequest or
     * handleThirdError.
     */
    public void loginWithTwitter(TwitterLoginButton twitterLoginButton, SourceBean sourceBean) {
        // The callback must be set before performClick so that the sign-in started by the click
        // reports to it; each call replaces the earlier callback with one bound to this
        // sourceBean.
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                // Sends the user name as screenName, "twitter" as platformId, the session's token
                // and secret, and the numeric user id as a string; icon, email and access token
                // are null in this flow.
                handRequest(session.getUserName(), null, null, "twitter", session.getToken(), session.getSecret(),
                        String.valueOf(session.getUserId()), null, sourceBean);
            }

            @Override
            public void failure(TwitterException exception) {
                // Only the exception's message reaches subclasses, and it may be null.
                handleThirdError(exception.getMessage());
            }
        });
        twitterLoginButton.performClick();
    }

    /**
     * Empty here; subclasses override it to act on a successful third-party sign-in, with null for
     * each value the platform did not give.
     */
    public void handRequest(String screenName, String userIcon, String email, String platformId, String token,
                            String tokenSecret, String userId, String accessToken, SourceBean sourceBean) {
    }

    public void handleThirdError(String errorMsg) {
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void handleFacebookCancel() {
    }

    public void start() {
    }
}
