/*
 * Returns true from onLongClick, so Android treats every long press on its views as handled and
 * runs no further long-press handling.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
    final AbstractLoginView loginView;

    ConsumeLongClickListener(AbstractLoginView view) {
        this.loginView = view;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    } // consumes every long click
}
