/*
 * Screen facts and backgrounds the login screens share. isLandscape reads the context's current
 * orientation, and isTablet its smallest width (600 dp or more). isCustomBackground picks the
 * landscape login panel, whose art is drawn for a wide screen, over the portrait tabs. isAgreed
 * reads the agreement flag that ProtocolHelper stores. The tab and panel backgrounds are
 * top-to-bottom gradients: the first tab rounds its top-left corner, the second its top-right,
 * the panel its bottom corners.
 */
package com.welvaren.sdk.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.storage.SharedPrefsReader;

public class BackgroundUtil {

    public static boolean isLandscape(Context context) {
        // The caller lays out for this screen next, so DensityUtil's screen size is refreshed too.
        DensityUtil.init(context);
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isCustomBackground(Context context) {
        return isLandscape(context);
    }

    public static boolean isAgreed(Context context) {
        return SharedPrefsReader.getBoolean(context, "ssjj_protocol", "has_show", false);
    }

    public static GradientDrawable gradient(int top, int bottom) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top, bottom});
    }

    public static GradientDrawable firstTabBackground(int top, int bottom) {
        return rounded(top, bottom, new float[]{1, 1, 0, 0, 0, 0, 0, 0});
    }

    public static GradientDrawable secondTabBackground(int top, int bottom) {
        return rounded(top, bottom, new float[]{0, 0, 1, 1, 0, 0, 0, 0});
    }

    public static GradientDrawable panelBackground(int top, int bottom) {
        return rounded(top, bottom, new float[]{0, 0, 0, 0, 1, 1, 1, 1});
    }

    private static GradientDrawable rounded(int top, int bottom, float[] corners) {
        GradientDrawable drawable = gradient(top, bottom);
        float radius = DensityUtil.dpToPx(5);
        for (int i = 0; i < corners.length; i++) {
            corners[i] *= radius;
        }
        drawable.setCornerRadii(corners);
        return drawable;
    }
}
