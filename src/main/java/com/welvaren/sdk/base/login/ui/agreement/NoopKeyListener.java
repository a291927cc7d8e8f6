/*
 * Key listener that returns false for every key, leaving all key events, back included, to the
 * dialog's default handling.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NoopKeyListener implements DialogInterface.OnKeyListener {
    NoopKeyListener() {
        super();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
