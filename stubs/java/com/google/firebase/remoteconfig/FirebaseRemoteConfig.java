/*
 * Stands in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig) in
 * this project: values holds the config a run or a test gives it; a fetch succeeds at once and
 * getAll answers those values. The settings it is sent change nothing here.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(true, null);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> value : values.entrySet()) {
            all.put(value.getKey(), new FirebaseRemoteConfigValue(value.getValue()));
        }
        return all;
    }
}
