/*
 * Makes the first real edit after a saved account is filled in wipe the masked password, so the
 * user must type a new one.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.View;

import com.welvaren.sdk.base.ui.widget.input.InputFrameView;

final class PasswordMaskListener implements com.welvaren.sdk.base.ui.widget.input.InputChangeListener {

    final AbstractLoginView loginView;

    PasswordMaskListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public boolean onInputChanged(InputFrameView inputFrameView, CharSequence paramCharSequence) {
        boolean outConsumed = false;
        // Acts only while at least one edited flag is false; once both are true, every change
        // returns false and changes nothing.
        if (!loginView.accountInput.edited || !loginView.passwordInput.edited) {
            // the masked saved password itself is not an edit
            if (inputFrameView == loginView.passwordInput && "*****************".equals(paramCharSequence.toString())) {
                return true;
            }
            // The flags are set before the field is cleared, so any change reported by the
            // clearing finds both flags true and is ignored. Example: after fillAccount, typing a
            // letter in the account field empties the password and returns false.
            loginView.accountInput.edited = true;
            loginView.passwordInput.edited = true;
            loginView.passwordInput.editText.setText("");
            loginView.passwordInput.actionIcon.setVisibility(View.GONE);
            // Returns true only when the triggering change was in the password field.
            if (inputFrameView == loginView.passwordInput) {
                outConsumed = true;
            }
        }
        return outConsumed;
    }
}
