/*
 * The current time in milliseconds, for the event retention counts.
 */
package com.welvaren.sdk.utils.common;

public class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
