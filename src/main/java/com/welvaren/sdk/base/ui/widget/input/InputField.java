/*
 * One labelled input row of the login screens, built in code: a label, the text, a clear button
 * shown while there is text, and a toggle button at the end that the subclasses give a meaning.
 * container is the row to add to a layout. edited tells whether the player changed the text since
 * a saved account filled it; it starts true. defaultHeight (dp) and lineColor are the rows'
 * height and the colour of the lines drawn around them.
 */
package com.welvaren.sdk.base.ui.widget.input;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welvaren.sdk.base.ui.DensityUtil;

public class InputField {

    public static int defaultHeight = 40;
    public static int lineColor = 0xFFDADADA;

    public LinearLayout container;
    public TextView labelView;
    public EditText editText;
    public ImageView clearButton;
    public ToggleButton toggleButton;
    /**
     * Holds the toggle button, so that a subclass can lay an image under it; hiding the toggle
     * hides it.
     */
    protected FrameLayout toggleArea;
    public boolean edited = true;
    private InputListener inputListener;

    public InputField(Context context, String label) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(defaultHeight)));

        labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(0xFF4E4848);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14));
        labelView.setPadding(DensityUtil.dpToPx(4), 0, DensityUtil.dpToPx(8), 0);
        container.addView(labelView, new LinearLayout.LayoutParams(-2, -2));

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setBackground(null);
        editText.setTextColor(0xFF1F1F1F);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(15));
        editText.setPadding(0, 0, 0, 0);
        editText.addTextChangedListener(new InputWatcher(this));
        container.addView(editText, new LinearLayout.LayoutParams(0, -1, 1));

        clearButton = new ImageView(context);
        clearButton.setImageDrawable(DensityUtil.createSelector("base_login_btn_del.png", "base_login_btn_del_pressed.png"));
        int pad = DensityUtil.dpToPx(10);
        clearButton.setPadding(pad, pad, pad, pad);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ClearClickListener(this));
        container.addView(clearButton, new LinearLayout.LayoutParams(DensityUtil.dpToPx(30), DensityUtil.dpToPx(30)));

        toggleArea = new FrameLayout(context);
        toggleButton = new ToggleButton(context) {
            @Override
            public void setVisibility(int visibility) {
                // the toggle and what is laid under it are one control
                super.setVisibility(visibility);
                toggleArea.setVisibility(visibility);
            }
        };
        toggleButton.setBackgroundColor(Color.TRANSPARENT);
        toggleButton.setTextOn("");
        toggleButton.setTextOff("");
        toggleButton.setText("");
        toggleArea.addView(toggleButton, new FrameLayout.LayoutParams(-1, -1));
        container.addView(toggleArea, new LinearLayout.LayoutParams(DensityUtil.dpToPx(defaultHeight), -1));
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    void onTextChanged(CharSequence text) {
        boolean taken = inputListener != null && inputListener.onTextChanged(this, text);
        if (!taken) {
            clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
