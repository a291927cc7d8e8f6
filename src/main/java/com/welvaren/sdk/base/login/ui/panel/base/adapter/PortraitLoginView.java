/*
 * The welcome-back panel in portrait: the landscape panel on the portrait card with its
 * background art.
 */
package com.welvaren.sdk.base.login.ui.panel.base.adapter;

import android.content.Context;

import com.welvaren.sdk.base.ui.DrawableLoader;

public class PortraitLoginView extends LandscapeLoginView {

    public PortraitLoginView(Context context) {
        super(context);
    }

    @Override
    protected void applyPanelStyle() {
        super.applyPanelStyle();
        rootLayout.setBackground(DrawableLoader.load("base_login_bg.png"));
    }
}
