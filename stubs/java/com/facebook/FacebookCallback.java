// Stands in for the Facebook SDK's FacebookCallback (com.facebook.android:facebook-login), written from its callers.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
