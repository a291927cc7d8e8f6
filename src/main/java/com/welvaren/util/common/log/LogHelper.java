/*
 * Writes the SDK's four logging channels (base, assistant, common, sdk) through android.util.Log.
 * Info lines are written only while logging is open; errors and exceptions are always written.
 * init reads the switch from the app: a debuggable app has logging open and allows proxy capture.
 * Before init, logging is open.
 */
package com.welvaren.util.common.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.welvaren.util.common.toast.ToastUtil;

/**
 * Every channel routes to the same three private writers below. The forms that take a tag log
 * under that tag instead of the channel name, so baseInfo("Pay", m) is logged under "Pay", not
 * "base".
 */
public class LogHelper {

    /**
     * Starts true, so lines logged before init, or after init got a null context, are still
     * written; init then sets it from the app's debug flag, which turns info lines and toasts off
     * in a release build.
     */
    private static boolean openLog = true;
    /**
     * Starts false, unlike openLog, so it stays off until init finds a debuggable app; in this
     * class it is only read through isAllowFiddlerCatch.
     */
    private static boolean allowFiddlerCatch = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Both switches follow this one bit, so after init they always hold the same value.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        openLog = debuggable;
        allowFiddlerCatch = debuggable;
    }

    public static boolean isOpenLog() {
        return openLog;
    }

    public static boolean isAllowFiddlerCatch() {
        return allowFiddlerCatch;
    }

    /**
     * Gated by openLog, so these toasts disappear in a release build; ToastUtil itself ignores a
     * null context or message.
     */
    public static void showToast(Context context, String msg) {
        if (openLog) {
            ToastUtil.showToast(context, msg);
        }
    }

    public static void baseInfo(String msg) { info("base", msg); }
    public static void baseInfo(String tag, String msg) { info(tag, msg); }
    public static void baseError(String msg) { error("base", msg); }
    public static void baseError(String tag, String msg) { error(tag, msg); }
    public static void baseException(Throwable e) { exception("base", e); }
    public static void baseException(String tag, Throwable e) { exception(tag, e); }

    public static void assistantInfo(String msg) { info("assistant", msg); }
    public static void assistantInfo(String tag, String msg) { info(tag, msg); }
    public static void assistantError(String msg) { error("assistant", msg); }
    public static void assistantError(String tag, String msg) { error(tag, msg); }
    public static void assistantException(Throwable e) { exception("assistant", e); }
    public static void assistantException(String tag, Throwable e) { exception(tag, e); }

    public static void commonInfo(String msg) { info("common", msg); }
    public static void commonInfo(String tag, String msg) { info(tag, msg); }
    public static void commonError(String msg) { error("common", msg); }
    public static void commonError(String tag, String msg) { error(tag, msg); }
    public static void commonException(Throwable e) { exception("common", e); }
    public static void commonException(String tag, Throwable e) { exception(tag, e); }

    public static void sdkInfo(String msg) { info("sdk", msg); }
    public static void sdkInfo(String tag, String msg) { info(tag, msg); }
    public static void sdkError(String msg) { error("sdk", msg); }
    public static void sdkError(String tag, String msg) { error(tag, msg); }
    public static void sdkException(Throwable e) { exception("sdk", e); }
    public static void sdkException(String tag, Throwable e) { exception(tag, e); }

    private static void info(String tag, String msg) {
        if (openLog) {
            // String.valueOf logs a null msg as the text "null" instead of passing null to Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    private static void error(String tag, String msg) {
        // No openLog check here, so errors are written in release builds too.
        Log.e(tag, String.valueOf(msg));
    }

    private static void exception(String tag, Throwable e) {
        // The message is the throwable's toString (class name and message), and Log.e adds the
        // stack trace from the third argument.
        Log.e(tag, String.valueOf(e), e);
    }
}
