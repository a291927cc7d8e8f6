/*
 * Base of every login screen. It builds the frame the screens fill: a transparent full-screen
 * container holding the card (rootLayout). In the card, headerLayout runs along the top (tabs),
 * topView lies over it with the title bar and its back button, contentLayout starts below the
 * header with marginLeft and marginRight as side padding, and bottomLayout follows the content.
 * In landscape the card has the fixed landscape size; in portrait it is portraitWidth wide and as
 * tall as its content. The screen's listener (callback) is set through setListener, setCallback
 * or setLoginData. enabled is the state of the screen's agreement box, ticked at first.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.sdk.base.login.listener.LoginViewListener;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.common.util.BackgroundUtil;

public class LoginBaseView {

    /**
     * The landscape card in dp, shared by the dialogs that sit in the same place.
     */
    public static int landscapeWidth = 380;
    public static int landscapeHeight = 300;
    public static int portraitWidth = 330;

    /**
     * The header's offset and height, the back icon's size and the title bar's side padding, in dp.
     */
    protected int headerTop = 0;
    protected int headerHeight = 50;
    protected int iconSize = 20;
    protected int sidePadding = 15;
    protected int marginLeft = 20;
    protected int marginRight = 20;

    public FrameLayout container;
    public RelativeLayout rootLayout;
    public LinearLayout headerLayout;
    public FrameLayout topView;
    public RelativeLayout titleBar;
    public ImageView backView;
    public LinearLayout contentLayout;
    public LinearLayout bottomLayout;

    public LoginViewListener callback;
    public boolean enabled = true;

    private final Context hostContext;

    public LoginBaseView(Context context) {
        hostContext = context;
        container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.setBackgroundColor(Color.TRANSPARENT);

        rootLayout = new RelativeLayout(context);
        boolean landscape = BackgroundUtil.isLandscape(context);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(dp(landscape ? landscapeWidth : portraitWidth),
                landscape ? dp(landscapeHeight) : -2, Gravity.CENTER));
        container.addView(rootLayout);

        headerLayout = new LinearLayout(context);
        headerLayout.setId(View.generateViewId());
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, -2);
        headerParams.topMargin = dp(headerTop);
        rootLayout.addView(headerLayout, headerParams);

        contentLayout = new LinearLayout(context);
        contentLayout.setId(View.generateViewId());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dp(marginLeft), 0, dp(marginRight), 0);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
        contentParams.topMargin = dp(headerTop + headerHeight);
        rootLayout.addView(contentLayout, contentParams);

        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, -2);
        bottomParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
        rootLayout.addView(bottomLayout, bottomParams);

        topView = new FrameLayout(context);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-1, dp(headerHeight));
        topParams.topMargin = dp(headerTop);
        rootLayout.addView(topView, topParams);

        titleBar = new RelativeLayout(context);
        topView.addView(titleBar, new FrameLayout.LayoutParams(-1, -1));

        backView = new ImageView(context);
        backView.setImageDrawable(DensityUtil.createSelector("base_login_btn_back.png", "base_login_btn_back_pressed.png"));
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(iconSize), dp(iconSize));
        backParams.leftMargin = dp(sidePadding);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(backView, backParams);
    }

    /**
     * The whole screen, to be shown in a dialog or placed in another layout.
     */
    public View getView() {
        return container;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void setListener(LoginViewListener listener) {
        this.callback = listener;
    }

    public void setCallback(LoginViewListener listener) {
        setListener(listener);
    }

    public void setLoginData(LoginViewListener listener) {
        setListener(listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void focusView(View view) {
        view.requestFocus();
    }

    public int dp(int dp) {
        return DensityUtil.dpToPx(dp);
    }

    public int toPixels(float dp) {
        return DensityUtil.dpToPx(dp);
    }
}
