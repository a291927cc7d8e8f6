/*
 * Input listener shared by the email and password fields of a BaseRegisterView. The first change
 * in either field marks both fields as edited and empties the password field.
 */
package com.welvaren.sdk.base.login.ui.register;

import android.view.View;

import com.welvaren.sdk.base.ui.widget.input.InputField;
import com.welvaren.sdk.base.ui.widget.input.InputListener;

class FirstEditListener implements InputListener {

    final BaseRegisterView owner;

    FirstEditListener(BaseRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTextChanged(InputField source,
                     CharSequence text) {
        // The first edit marks both inputs as edited and clears the password field.
        if (!this.owner.emailInput.edited
                || !this.owner.passwordInput.edited) {
            // Both flags are set before the password is cleared, so if setText re-enters this
            // listener the block is skipped and the call returns false.
            this.owner.emailInput.edited = true;
            this.owner.passwordInput.edited = true;
            this.owner.passwordInput.editText.setText("");
            this.owner.passwordInput.clearButton.setVisibility(View.GONE);
            // Returns true only when that first change came from the password field. For example,
            // typing into email first clears the password and returns false, and every later
            // change skips the block and returns false.
            if (source == this.owner.passwordInput) {
                return true;
            }
        }
        return false;
    }
}
