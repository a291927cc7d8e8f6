/*
 * Consumes every touch on the loading panel, so nothing reaches the game below while it shows.
 */
package com.welvaren.sdk.base.dialog;

import android.view.MotionEvent;
import android.view.View;

class TouchInterceptor implements View.OnTouchListener {
    final LoadingView owner;

    TouchInterceptor(LoadingView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
