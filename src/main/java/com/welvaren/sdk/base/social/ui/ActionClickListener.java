/*
 * A tap on one of the social dialog's buttons: it runs that button's action.
 */
package com.welvaren.sdk.base.social.ui;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private final FBVKShareDialog dialog;
    private final int action;

    ActionClickListener(FBVKShareDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.perform(action);
    }
}
