/*
 * The current time in milliseconds, as the rest of the SDK reads it.
 */
package com.welvaren.util.common;

public class TimeUtil {
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
