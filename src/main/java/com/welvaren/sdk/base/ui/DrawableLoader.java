/*
 * Loads the SDK's bundled art by file name from the welvaren_res folder on the class path. The
 * art is drawn at twice the dp size, so it is marked xhdpi and scales to the screen. A name that
 * is not bundled, or that does not decode, gives null. load and loadDrawable are one loader.
 */
package com.welvaren.sdk.base.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.InputStream;

public class DrawableLoader {

    static final String FOLDER = "welvaren_res/";

    public static Drawable load(String name) {
        try (InputStream in = DrawableLoader.class.getClassLoader().getResourceAsStream(FOLDER + name)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            return new BitmapDrawable(Resources.getSystem(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable loadDrawable(String name) {
        return load(name);
    }
}
