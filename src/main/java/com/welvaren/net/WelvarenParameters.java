/*
 * Ordered name and value pairs, read back by position when a query string is built.
 */
package com.welvaren.net;

import java.util.ArrayList;
import java.util.List;

public class WelvarenParameters {
    private final List<String> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public void add(String key, String value) {
        keys.add(key);
        values.add(value);
    }

    public int size() {
        return keys.size();
    }

    public String getKey(int index) {
        return keys.get(index);
    }

    public String getValue(int index) {
        return values.get(index);
    }
}
