// Stands in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-login), written from its callers.
package com.facebook;

/**
 * Routes sign-in results to the registered callbacks.
 */
public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
