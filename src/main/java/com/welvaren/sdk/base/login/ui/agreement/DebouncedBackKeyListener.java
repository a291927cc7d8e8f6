/*
 * Back-key filter for BaseDialog: a back event is consumed, and the shared time stamped, when at
 * least 1000 ms have passed since the last consumed one. From 0, a first press is consumed;
 * another 400 ms later returns false.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DebouncedBackKeyListener implements DialogInterface.OnKeyListener {
    DebouncedBackKeyListener() {
        super();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && System.currentTimeMillis() - BaseDialog.lastBackPressTime >= 1000) {
            BaseDialog.lastBackPressTime = System.currentTimeMillis();
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
