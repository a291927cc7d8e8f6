/*
 * Keyboard action listener for the password field that submits the registration when the done
 * action fires.
 */
package com.welvaren.sdk.base.login.ui.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final BaseRegisterView owner;

    EditorActionListener(BaseRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId,
                                  KeyEvent keyEvent) {

        boolean result = false;

        // Only IME_ACTION_DONE is consumed. Any other action returns false, so the text view keeps
        // its default handling for it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.owner.submit();
            result = true;
        }

        return result;
    }
}
