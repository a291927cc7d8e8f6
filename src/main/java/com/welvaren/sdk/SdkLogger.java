/*
 * The SDK channel's log line, written through LogHelper.
 */
package com.welvaren.sdk;

import com.welvaren.util.common.log.LogHelper;

public class SdkLogger {
    public static void log(String tag, String msg) {
        LogHelper.sdkInfo(tag, msg);
    }
}
