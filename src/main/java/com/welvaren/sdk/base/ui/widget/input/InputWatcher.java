/*
 * Passes an input's text changes to the input.
 */
package com.welvaren.sdk.base.ui.widget.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Only onTextChanged is forwarded; the before and after callbacks stay empty.
 */
class InputWatcher implements TextWatcher {
    final InputField owner;

    InputWatcher(InputField owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text goes to the owner, and start, before and count are dropped, so
        // every edit reaches it, setText calls included.
        owner.onTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
