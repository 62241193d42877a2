// Stands in for Firebase Remote Config's settings (firebase-config is not served): the minimum
// interval between two fetches that reach the server.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    final long mMinimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        mMinimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long mInterval = 12 * 3600;

        /**
         * Accepts negatives; the real builder rejects them.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            mInterval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(mInterval);
        }
    }
}
