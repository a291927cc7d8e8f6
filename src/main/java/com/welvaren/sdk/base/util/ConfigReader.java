/*
 * Reads the data files the SDK ships: welvaren_res/<name>.json on the class path, as text. A file
 * that is not there reads as "{}".
 */
package com.welvaren.sdk.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ConfigReader {

    public ConfigReader(Context context) {
    }

    public String readConfig(Context context, String name) {
        try (InputStream in = ConfigReader.class.getClassLoader().getResourceAsStream("welvaren_res/" + name + ".json")) {
            if (in == null) {
                return "{}";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "{}";
        }
    }
}
