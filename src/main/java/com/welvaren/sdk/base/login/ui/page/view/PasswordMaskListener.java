/*
 * Makes the first real edit after a saved account is filled in wipe the masked password, so the
 * user must type a new one.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.View;

import com.welvaren.sdk.base.ui.widget.input.InputField;

final class PasswordMaskListener implements com.welvaren.sdk.base.ui.widget.input.InputListener {

    final AbstractLoginView loginView;

    PasswordMaskListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public boolean onTextChanged(InputField source, CharSequence text) {
        boolean consumed = false;
        // Acts only while at least one edited flag is false; once both are true, every change
        // returns false and changes nothing.
        if (!loginView.accountField.edited || !loginView.passwordField.edited) {
            // the masked saved password itself is not an edit
            if (source == loginView.passwordField && "*****************".equals(text.toString())) {
                return true;
            }
            // The flags are set before the field is cleared, so any change reported by the
            // clearing finds both flags true and is ignored. Example: after fillAccount, typing a
            // letter in the account field empties the password and returns false.
            loginView.accountField.edited = true;
            loginView.passwordField.edited = true;
            loginView.passwordField.editText.setText("");
            loginView.passwordField.clearButton.setVisibility(View.GONE);
            // Returns true only when the triggering change was in the password field.
            if (source == loginView.passwordField) {
                consumed = true;
            }
        }
        return consumed;
    }
}
