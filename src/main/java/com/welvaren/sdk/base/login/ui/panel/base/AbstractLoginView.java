/*
 * Base for the login panel's view, built in two steps. The constructor only passes the context to
 * LoginBaseView, and initViews must then run to create the widgets and attach the root layout to
 * the inherited container. setLoginMode either applies the panel style or records a state and asks
 * the subclass to refresh its layout. Subclasses supply both of those steps.
 */
package com.welvaren.sdk.base.login.ui.panel.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.widget.ClearEditText;
import com.welvaren.sdk.common.util.BackgroundUtil;
import com.welvaren.sdk.util.ViewLayoutUtil;

public abstract class AbstractLoginView extends LoginBaseView {

    protected final String channel = "4399";
    protected final String twitterPlatform = "twitter";
    public String title;
    public ImageView closeButton;
    public RelativeLayout bottomLayout;
    public LinearLayout closeButtonContainer;
    public ImageView accountArrow;
    public ListView accountList;

    public ImageView logoutAllButton;
    protected Context context;
    protected LinearLayout rootLayout;
    protected View contentView;
    protected boolean isLandscape = false;
    /**
     * Starts at 1000, the same value setLoginMode stores for mode 2.
     */
    public int loginState = 1000;
    protected LinearLayout accountRow;
    protected TextView userNameView;
    protected LinearLayout leftContainer;
    protected TextView hintView;
    protected ImageView agreeIcon;
    protected final String facebookPlatform = "facebook";
    protected final String googlePlatform = "google";
    protected final String applePlatform = "apple";
    protected ImageView arrowIcon;

    protected AbstractLoginView(Context context) {
        super(context);
    }

    public void initViews(Context context) {
        // Orientation is read once here; a later rotation does not change isLandscape unless
        // initViews runs again.
        isLandscape = BackgroundUtil.isLandscape(context);
        this.context = context;

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        ViewLayoutUtil.setSize(rootLayout, -1, -1);
        container.addView(rootLayout);

        accountRow = new LinearLayout(context);
        accountRow.setGravity(Gravity.CENTER);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);

        // Landscape shows the user name as a plain TextView and portrait as a ClearEditText. The
        // ClearEditText fits this TextView field only because it extends TextView.
        userNameView = isLandscape ? new TextView(context) : new ClearEditText(context);
        userNameView.setText("UserName");
        accountArrow = new ImageView(context);
        accountRow.addView(userNameView);
        accountRow.addView(accountArrow);

        leftContainer = new LinearLayout(context);
        closeButtonContainer = new LinearLayout(context);
        closeButton = new ImageView(context);
        closeButtonContainer.addView(closeButton);

        hintView = new TextView(context);

        logoutAllButton = new ImageView(context);
        ViewLayoutUtil.setSizeWithMargin(logoutAllButton, -1, DensityUtil.dpToPx(40),
                DensityUtil.dpToPx(15), DensityUtil.dpToPx(15), DensityUtil.dpToPx(15), 0);
    }

    public void setLoginMode(int mode) {
        // Mode 1 only applies the panel style and leaves loginState unchanged. For example,
        // setLoginMode(2) stores 1000 and setLoginMode(5) stores 5, and both then call
        // refreshLayout.
        if (mode == 1) {
            applyPanelStyle();
        } else {
            if (mode == 2) {
                loginState = 1000;
            } else {
                loginState = mode;
            }
            refreshLayout();
        }
    }

    /**
     * Called by setLoginMode after loginState is updated, so implementations see the new state.
     */
    protected abstract void refreshLayout();

    protected abstract void applyPanelStyle();
}
