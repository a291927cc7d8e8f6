/*
 * Blank checks for the storage and event code, answered by StringUtil.
 */
package com.welvaren.sdk.utils.common;

import com.welvaren.util.common.StringUtil;

public class StringHelper {
    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    public static boolean isValid(String str) {
        return !isEmpty(str);
    }
}
