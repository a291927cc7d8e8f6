/*
 * Stands in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics) in this
 * project: one instance for the app that keeps every event it is sent, as "<name><params>", and
 * answers the two Firebase ids.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<String> events = new ArrayList<>();
    public String firebaseInstanceId = "firebase-instance-id";
    public String appInstanceId = "app-instance-id";

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }
        events.add(name + values);
    }

    public String getFirebaseInstanceId() {
        return firebaseInstanceId;
    }

    public Task<String> getAppInstanceId() {
        return new Task<>(appInstanceId, null);
    }
}
