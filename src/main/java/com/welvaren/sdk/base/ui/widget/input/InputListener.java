/*
 * Hears each change of an input's text. Returning true takes the change over, so the input does
 * not update its clear button for it.
 */
package com.welvaren.sdk.base.ui.widget.input;

public interface InputListener {
    boolean onTextChanged(InputField source, CharSequence text);
}
