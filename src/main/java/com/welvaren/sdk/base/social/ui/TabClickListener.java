/*
 * A tap on one of the social dialog's tabs: it shows that tab's buttons.
 */
package com.welvaren.sdk.base.social.ui;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final FBVKShareDialog dialog;
    private final int tab;

    TabClickListener(FBVKShareDialog dialog, int tab) {
        this.dialog = dialog;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        dialog.selectTab(tab);
    }
}
