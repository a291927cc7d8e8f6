/*
 * The welcome-back panel in landscape: a white card greeting the account signed in again with its
 * name, over a close button. State 1000 (a lasting account) offers switching account and logging
 * out of all; state 8 (a temporary account) shows the bind choices above the same buttons. Every
 * button sends its LoginClickHandler event through the panel's listener.
 */
package com.welvaren.sdk.base.login.ui.panel.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.ui.bindings.adapter.BindingPanel;
import com.welvaren.sdk.base.login.ui.panel.base.AbstractLoginView;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.util.ViewLayoutUtil;

/**
 * The parent builds the shared views (closeButton, accountRow, userNameView, hintView,
 * logoutAllButton). This class styles them and rebuilds the layout in refreshLayout.
 */
public class LandscapeLoginView extends AbstractLoginView {

    TextView titleView;
    TextView cancelButton;
    /**
     * Refers to the same object as accountRow, so PanelClickListener can recognise the account row
     * by reference.
     */
    View switchRow;

    public LandscapeLoginView(Context context) {
        super(context);
    }

    /**
     * The card: width from the orientation, white and rounded, and the title row with the close
     * button; the lower part is built by refreshLayout.
     */
    @Override
    protected void applyPanelStyle() {
        // The inherited top view is hidden; refreshLayout builds the title row inside the card
        // instead.
        topView.setVisibility(View.GONE);
        ViewLayoutUtil.setRoundBackground(rootLayout, "#FFFFFF", 4);
        // The card width is landscapeWidth or portraitWidth dp, depending on orientation. Its
        // height wraps the content, and it is centred in its frame.
        rootLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                dp(isLandscape ? landscapeWidth : portraitWidth), -2, Gravity.CENTER));
        int pad = dp(12);
        rootLayout.setPadding(pad, pad, pad, pad);
        // Only stored here; refreshLayout puts it into titleView.
        title = LocaleStrings.get("歡迎回來");
    }

    @Override
    protected void refreshLayout() {
        // Clears the card first so refreshLayout can run again. The shared views added below, such
        // as accountRow, hintView and logoutAllButton, must be detached before they are added
        // again, or addView throws IllegalStateException.
        rootLayout.removeAllViews();
        // A new listener is made on each refresh, and all buttons share it.
        View.OnClickListener clicks = new PanelClickListener(this);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#FFA972C5"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(18));
        ViewLayoutUtil.applyTextStyle(titleView);
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        closeButton.setImageDrawable(DrawableLoader.load("base_btn_close_landscape.png"));
        closeButton.setOnClickListener(clicks);
        // The close container sits inside the old title row, not directly in rootLayout, so
        // removeAllViews does not detach it. It is removed from its parent explicitly; the cast
        // assumes that parent is a LinearLayout.
        if (closeButtonContainer.getParent() != null) {
            ((LinearLayout) closeButtonContainer.getParent()).removeView(closeButtonContainer);
        }
        titleRow.addView(closeButtonContainer, new LinearLayout.LayoutParams(dp(24), dp(24)));
        rootLayout.addView(titleRow);

        UserAccount user = LoginManager.getInstance().getCurrentUser();
        // With no current user, the name is left empty.
        userNameView.setText(user == null ? "" : user.userName);
        userNameView.setTextColor(0xFF1F1F1F);
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(16));
        userNameView.setFocusable(false);
        accountArrow.setImageDrawable(DrawableLoader.load("icon_go_bing.png"));
        ViewLayoutUtil.setSize(accountArrow, dp(16), dp(16));
        ViewLayoutUtil.setSizeAndMargins(accountRow, -1, dp(44), 0, dp(8), 0, 0);
        accountRow.setOnClickListener(clicks);
        switchRow = accountRow;
        rootLayout.addView(accountRow);

        // State 8 gets the temporary-account hint; every other state gets the switch-account hint.
        hintView.setText(LocaleStrings.get(loginState == 8
                ? "這是臨時帳號，綁定後才不會遺失" : "點擊帳號可切換其他帳號"));
        hintView.setTextColor(0xFF4E4848);
        rootLayout.addView(hintView);

        if (loginState == 8) {
            // The panel's own callback is passed in, so the bind rows report through the same
            // listener as the buttons here.
            BindingPanel bindings = new BindingPanel(context, callback);
            // Each bind row takes 49dp: 48dp of row plus the 1dp divider. Landscape gets 2 × 49 =
            // 98dp and the list scrolls; portrait gets 5 × 49 = 245dp, enough for all five rows.
            rootLayout.addView(bindings.container, new LinearLayout.LayoutParams(-1, dp((isLandscape ? 2 : 5) * 49)));
        }

        logoutAllButton.setImageDrawable(DrawableLoader.load("base_logout_all_btn.png"));
        logoutAllButton.setScaleType(ImageView.ScaleType.FIT_XY);
        logoutAllButton.setOnClickListener(clicks);
        rootLayout.addView(logoutAllButton);

        // Made anew on each refresh. PanelClickListener treats any view that is not close, the
        // account row or log out of all as cancel.
        cancelButton = new TextView(context);
        cancelButton.setText(LocaleStrings.get("取消"));
        cancelButton.setTextColor(0xFF3B68B4);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setOnClickListener(clicks);
        ViewLayoutUtil.setSizeAndMargins(cancelButton, -1, dp(36), 0, dp(6), 0, 0);
        rootLayout.addView(cancelButton);
    }
}
