/*
 * Shows the password while the toggle is on and masks it while it is off, keeping the cursor at
 * the end.
 */
package com.welvaren.sdk.base.ui.widget.input;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordInputField owner;

    PasswordToggleListener(PasswordInputField owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        owner.editText.setInputType(InputType.TYPE_CLASS_TEXT | (checked
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        owner.editText.setSelection(owner.editText.getText().length());
    }
}
