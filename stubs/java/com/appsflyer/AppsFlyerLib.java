/*
 * Stands in for the AppsFlyer library (com.appsflyer.AppsFlyerLib) in this project: gives one id
 * for the device and keeps every event it is sent, as "<name><values>", so a run and a test can
 * see them.
 */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private final String uid = UUID.randomUUID().toString();
    public final List<String> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(eventName + new TreeMap<>(eventValues));
    }
}
