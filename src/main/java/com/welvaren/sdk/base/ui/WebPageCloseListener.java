/*
 * The web page dialog's close button: closes it and tells the listener it was cancelled.
 */
package com.welvaren.sdk.base.ui;

import android.view.View;

class WebPageCloseListener implements View.OnClickListener {
    final WebPageDialog owner;

    WebPageCloseListener(WebPageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.close();
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
