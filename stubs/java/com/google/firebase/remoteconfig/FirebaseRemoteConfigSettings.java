/*
 * Stands in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings and its Builder)
 * in this project: the stand-in fetches at once, so the interval it is given is not kept.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
