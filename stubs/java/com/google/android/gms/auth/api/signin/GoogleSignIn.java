// Stands in for Google Sign-In's GoogleSignIn (play-services-auth), written from its callers.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Google sign-in. There is no Google service here: nobody is ever signed in.
 */
public class GoogleSignIn {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
