/*
 * Layout helpers for the views the SDK builds in code. Sizes and margins are pixels, already
 * converted by the caller, and every view gets LinearLayout params, since they sit in linear
 * layouts. The many call names are kept as the screens use them, each a one-line delegate to one
 * body: size, weight, gravity and margins; a rounded solid background; the bundled font, copied
 * once from the class path to the app's cache so that Typeface can read it.
 */
package com.welvaren.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ViewLayoutUtil {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static void setLayout(View view, int width, int height, float weight, int gravity,
                                 int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, weight);
        params.gravity = gravity;
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static void setSize(View view, int width, int height) {
        setLayout(view, width, height, 0, -1, 0, 0, 0, 0);
    }

    public static void setSize(View view, int width, int height, float weight) {
        setLayout(view, width, height, weight, -1, 0, 0, 0, 0);
    }

    public static void setSizeWithGravity(View view, int width, int height, int gravity) {
        setLayout(view, width, height, 0, gravity, 0, 0, 0, 0);
    }

    public static void setSizeAndMargins(View view, int width, int height, int left, int top, int right, int bottom) {
        setLayout(view, width, height, 0, -1, left, top, right, bottom);
    }

    public static void setSizeWithMargin(View view, int width, int height, int left, int top, int right, int bottom) {
        setSizeAndMargins(view, width, height, left, top, right, bottom);
    }

    public static void setLayout(View view, int width, int height, int left, int top, int right, int bottom) {
        setSizeAndMargins(view, width, height, left, top, right, bottom);
    }

    public static void setWeightedSizeAndMargins(View view, int width, int height, float weight,
                                                 int left, int top, int right, int bottom) {
        setLayout(view, width, height, weight, -1, left, top, right, bottom);
    }

    public static void setGravitySizeAndMargins(View view, int width, int height, int gravity,
                                                int left, int top, int right, int bottom) {
        setLayout(view, width, height, 0, gravity, left, top, right, bottom);
    }

    public static void setGravityParams(View view, int width, int height, int gravity,
                                        int left, int top, int right, int bottom) {
        setGravitySizeAndMargins(view, width, height, gravity, left, top, right, bottom);
    }

    public static void setGravityParams(View view, int width, int height, int gravity) {
        setSizeWithGravity(view, width, height, gravity);
    }

    public static void setParams(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setParams(View view, int width, int height, float weight) {
        setSize(view, width, height, weight);
    }

    public static void setParams(View view, int width, int height, int left, int top, int right, int bottom) {
        setSizeAndMargins(view, width, height, left, top, right, bottom);
    }

    public static void setParams(View view, int width, int height, float weight,
                                 int left, int top, int right, int bottom) {
        setWeightedSizeAndMargins(view, width, height, weight, left, top, right, bottom);
    }

    /**
     * A solid fill in the given colour with corners rounded by radiusDp.
     */
    public static void setRoundBackground(View view, String color, float radiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(color));
        background.setCornerRadius(DensityUtil.dpToPx(radiusDp));
        view.setBackground(background);
    }

    public static void setRoundedBackground(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    /**
     * Lets the text wrap onto as many lines as it needs instead of running off to the side.
     */
    public static void wrapContent(TextView textView) {
        textView.setSingleLine(false);
        textView.setHorizontallyScrolling(false);
    }

    /**
     * The title style: bold text.
     */
    public static void applyTextStyle(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    public static void applyStyle(TextView textView) {
        applyTextStyle(textView);
    }

    /**
     * Sets the bundled font of that file name; a font that is not bundled leaves the text as it is.
     */
    public static void setFont(Context context, TextView textView, String fontName) {
        Typeface typeface = fonts.get(fontName);
        if (typeface == null) {
            File file = new File(context.getCacheDir(), fontName);
            try (InputStream in = ViewLayoutUtil.class.getClassLoader().getResourceAsStream("welvaren_res/" + fontName)) {
                if (in == null) {
                    return;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                typeface = Typeface.createFromFile(file);
                fonts.put(fontName, typeface);
            } catch (Exception e) {
                return;
            }
        }
        textView.setTypeface(typeface);
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        setFont(context, textView, fontName);
    }

    public static void setTypeface(Context context, TextView textView, String fontName) {
        setFont(context, textView, fontName);
    }
}
