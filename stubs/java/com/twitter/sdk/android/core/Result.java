// Stands in for Twitter Kit's Result (com.twitter.sdk.android:twitter-core), written from its callers.
package com.twitter.sdk.android.core;

public class Result<T> {

    public T data;
}
