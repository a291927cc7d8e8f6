/*
 * A single text input in a rounded frame drawn in the inputs' line colour; input is the text.
 */
package com.welvaren.sdk.base.ui.widget.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.welvaren.sdk.base.ui.DensityUtil;

/**
 * The frame is a white GradientDrawable with a 3 dp corner radius and a 1 dp stroke, set as the
 * layout's own background, so the EditText's border is the only one drawn.
 */
public class InputPanel extends FrameLayout {

    public EditText input;

    public InputPanel(Context context) {
        super(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setCornerRadius(DensityUtil.dpToPx(3));
        // InputField.lineColor is read once here, so a later change to it does not restyle panels
        // already built.
        frame.setStroke(DensityUtil.dpToPx(1), InputField.lineColor);
        setBackground(frame);
        input = new EditText(context);
        input.setSingleLine(true);
        // Dropping the EditText's own background removes its default underline, leaving the frame
        // as the only border.
        input.setBackground(null);
        input.setTextColor(0xFF1F1F1F);
        // The size is given in pixels after the dp conversion, so it is 15 dp and does not follow
        // the user's font scale.
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(15));
        int pad = DensityUtil.dpToPx(10);
        input.setPadding(pad, 0, pad, 0);
        // The width of -1 is MATCH_PARENT, and InputField.defaultHeight is taken as dp and
        // converted here.
        addView(input, new FrameLayout.LayoutParams(-1, DensityUtil.dpToPx(InputField.defaultHeight)));
    }
}
