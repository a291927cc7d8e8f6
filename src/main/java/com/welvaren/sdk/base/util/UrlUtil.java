/*
 * Names the local copy of a downloaded file: the MD5 of its address, so that each address has one
 * file, with the extension of the address's last segment kept.
 */
package com.welvaren.sdk.base.util;

import android.net.Uri;

import com.welvaren.util.Ut;

public class UrlUtil {

    public static String toFileName(String url) {
        String last = Uri.parse(url).getLastPathSegment();
        int dot = last == null ? -1 : last.lastIndexOf('.');
        return Ut.md5(url) + (dot > 0 ? last.substring(dot) : "");
    }
}
