/*
 * Reads typed values out of an org.json JSONObject without throwing. Each getter first rejects a
 * null object, an empty key and an absent key, and falls back when any check fails. The string,
 * int and boolean getters share hasKey; getJsonObject and getObject repeat the test inline through
 * Ut.isStringEmpty.
 */
package com.welvaren.util.common;

import com.welvaren.util.Ut;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static String getJsonString(JSONObject jsonObject, String key,
                                       String defaultValue) {
        // Presence is tested with the key as given, but the value is read with key.trim().
        // optString then supplies its own fallback, not defaultValue, when the trimmed key is
        // absent.
        return hasKey(jsonObject, key) ? jsonObject.optString(key
                .trim()) : defaultValue;
    }

    public static int getJsonInt(JSONObject jsonObject, String key, int defaultValue) {
        return hasKey(jsonObject, key) ? jsonObject.optInt(key.trim()) : defaultValue;
    }

    public static boolean getJsonBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        return hasKey(jsonObject, key) ? jsonObject.optBoolean(key.trim()) : defaultValue;
    }

    private static boolean hasKey(JSONObject jsonObject, String key) {
        if (jsonObject == null || StringUtil.isStringEmpty(key)) {
            return false;
        }
        return jsonObject.has(key);
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null || Ut.isStringEmpty(key) || !jsonObject.has(key)) {
            return null;
        }
        try {
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            return null;
        }

    }

    public static Object getObject(JSONObject jsonObject, String key, Object defaultValue) {
        if (jsonObject == null || Ut.isStringEmpty(key) || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            return jsonObject.get(key);
        } catch (JSONException e) {
            return defaultValue;
        }

    }
}
