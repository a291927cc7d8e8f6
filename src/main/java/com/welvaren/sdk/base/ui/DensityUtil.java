/*
 * Converts dp to pixels with the screen density and keeps the screen size in pixels, which the
 * dialogs compare to choose their landscape or portrait size. The values are read from the system
 * when the class loads and again on every init, which DialogFactory runs for each new dialog.
 * dpToPx, dip2px, dp and dp2px are one conversion. The state drawables show the second drawable while
 * pressed and the first otherwise. loadDrawable reads an image file, such as a downloaded picture;
 * no path, no file or a file that does not decode gives null.
 */
package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int screenWidth;
    public static int screenHeight;
    private static float density;

    static {
        update(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        update(context.getResources().getDisplayMetrics());
    }

    private static void update(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static Drawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable states = new StateListDrawable();
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (normal != null) {
            states.addState(new int[]{}, normal);
        }
        return states;
    }

    public static Drawable createSelector(Drawable normal, Drawable pressed) {
        return createStateDrawable(normal, pressed);
    }

    public static Drawable createSelector(String normalArt, String pressedArt) {
        return createStateDrawable(DrawableLoader.load(normalArt), DrawableLoader.load(pressedArt));
    }

    public static Drawable loadDrawable(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
