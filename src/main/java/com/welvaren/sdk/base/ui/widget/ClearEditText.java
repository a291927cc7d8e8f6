/*
 * A one-line text input that shows a clear mark at its end while it holds text; a tap on the mark
 * empties it.
 */
package com.welvaren.sdk.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;

public class ClearEditText extends EditText implements View.OnTouchListener {

    private final Drawable clearMark;

    public ClearEditText(Context context) {
        super(context);
        setSingleLine(true);
        clearMark = DrawableLoader.load("base_login_btn_del.png");
        // If the art does not load, clearMark stays null. onTextChanged then never shows a mark,
        // and onTouch never clears the text.
        if (clearMark != null) {
            int size = DensityUtil.dpToPx(16);
            // setCompoundDrawables draws a drawable at its own bounds, so the mark is sized to 16
            // dp here.
            clearMark.setBounds(0, 0, size, size);
        }
        setOnTouchListener(this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        setCompoundDrawables(null, null, text.length() > 0 ? clearMark : null, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of the compound drawables is the right-hand one, which is where the mark is set.
        Drawable mark = getCompoundDrawables()[2];
        // Only a finger lifted over the mark clears the text. For example, with a width of 300,
        // right padding 10 and a mark width 32, an x above 258 clears. Returning true consumes
        // that touch, and any other touch goes on to normal editing.
        if (mark != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - mark.getBounds().width()) {
            setText("");
            return true;
        }
        return false;
    }
}
