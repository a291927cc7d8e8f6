/*
 * Empties the input whose clear button was tapped.
 */
package com.welvaren.sdk.base.ui.widget.input;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final InputField owner;

    ClearClickListener(InputField owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.editText.setText("");
    }
}
