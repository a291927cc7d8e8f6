/*
 * Named parameters handed between the SDK's screens and listeners: strings through add and get,
 * any object through addObj and getObj. get gives null for a name that holds no string.
 */
package com.welvaren.net;

import java.util.HashMap;
import java.util.Map;

public class SsjjHaiWaiParams {

    private final Map<String, Object> values = new HashMap<>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void addObj(String key, Object value) {
        values.put(key, value);
    }

    public String get(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Object getObj(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
