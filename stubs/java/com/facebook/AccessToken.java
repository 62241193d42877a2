// Stands in for the Facebook SDK's AccessToken (com.facebook.android:facebook-login), written from its callers.
package com.facebook;

/**
 * A signed-in Facebook user's token and id.
 */
public class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
