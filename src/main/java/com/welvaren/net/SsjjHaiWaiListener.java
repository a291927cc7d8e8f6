/*
 * Hears the result of an SDK call: a code (0 for success), a message and the result's values.
 */
package com.welvaren.net;

public interface SsjjHaiWaiListener {
    void onCallback(int code, String msg, SsjjHaiWaiParams params);
}
