/*
 * Stands in for one Firebase Remote Config value (FirebaseRemoteConfigValue) in this project:
 * keeps its text; asBoolean reads "true" or "false" and throws on anything else.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public boolean asBoolean() {
        if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
            return Boolean.parseBoolean(value);
        }
        throw new IllegalArgumentException("not a boolean: " + value);
    }
}
