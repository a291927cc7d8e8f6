/*
 * The social code's log lines, written on LogHelper's sdk channel: info only while logging is
 * open, errors always.
 */
package com.welvaren.sdk.common.util;

import com.welvaren.util.common.log.LogHelper;

public class LogUtil {

    public static void log(String msg) {
        LogHelper.sdkInfo(msg);
    }

    public static void logInfo(String tag, String msg) {
        LogHelper.sdkInfo(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogHelper.sdkError(tag, msg);
    }
}
