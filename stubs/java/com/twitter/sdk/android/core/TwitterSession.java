// Stands in for Twitter Kit's TwitterSession (com.twitter.sdk.android:twitter-core), written from its callers.
package com.twitter.sdk.android.core;

/**
 * A signed-in Twitter user: id, name and the OAuth token and secret. The stand-in's sign-in never
 * succeeds, so none is made.
 */
public abstract class TwitterSession {

    public abstract long getUserId();

    public abstract String getUserName();

    public abstract String getToken();

    public abstract String getSecret();
}
