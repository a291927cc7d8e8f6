/*
 * The forgot-password page on a phone. Mode 9 asks for the account and sends the reset mail with
 * the next button; mode 10 says where the mail went and offers the mailbox (the next button) and
 * a resend (the email button). The back button sits in the title bar.
 */
package com.welvaren.sdk.base.login.ui.forgetPsd.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.ui.forgetPsd.view.ForgetPsdBaseView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.input.InputPanel;
import com.welvaren.sdk.util.ViewLayoutUtil;

/**
 * Most fields it fills (backButton, titleView, inputView, nextButton, resendButton, mode) and
 * clickListener come from ForgetPsdBaseView. This class only lays them out and switches them by
 * mode.
 */
public class ForgetPsdPhoneView extends ForgetPsdBaseView {

    /**
     * Its text is set only in setMode.
     */
    protected TextView messageView;

    public ForgetPsdPhoneView(Context context) {
        super(context);
    }

    @Override
    protected void setupViews() {
        // The inherited back view is hidden; the backButton built next, in the title bar, takes
        // its place.
        backView.setVisibility(View.GONE);
        ViewLayoutUtil.setRoundBackground(contentLayout, "#FFFFFF", 4);

        backButton = new ImageView(hostContext);
        backButton.setImageDrawable(DrawableLoader.load("base_btn_back_landscape.png"));
        backButton.setOnClickListener(clickListener);
        // The back arrow is 8 by 16 dp, placed sidePadding dp from the left and centred
        // vertically.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(8), dp(16));
        backParams.leftMargin = dp(sidePadding);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(backButton, backParams);

        titleView = new TextView(hostContext);
        ViewLayoutUtil.applyTextStyle(titleView);
        titleView.setTextColor(Color.parseColor("#FFA972C5"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(18));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleView, titleParams);

        messageView = new TextView(hostContext);
        messageView.setTextColor(0xFF4E4848);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14));
        messageView.setGravity(Gravity.CENTER);
        ViewLayoutUtil.setSizeAndMargins(messageView, -1, -2, 0, dp(10), 0, dp(10));
        contentLayout.addView(messageView);

        inputView = new InputPanel(hostContext);
        inputView.input.setHint(LocaleStrings.get("请输入4399手游会员账号"));
        contentLayout.addView(inputView, new LinearLayout.LayoutParams(-1, -2));

        // No image is set here; setMode picks the send or mailbox image.
        nextButton = new ImageView(hostContext);
        nextButton.setScaleType(ImageView.ScaleType.FIT_XY);
        nextButton.setOnClickListener(clickListener);
        ViewLayoutUtil.setSizeAndMargins(nextButton, -1, dp(40), 0, dp(13), 0, 0);
        contentLayout.addView(nextButton);

        resendButton = new ImageView(hostContext);
        resendButton.setScaleType(ImageView.ScaleType.FIT_XY);
        resendButton.setImageDrawable(DrawableLoader.load("base_forget_resend_btn.png"));
        resendButton.setOnClickListener(clickListener);
        ViewLayoutUtil.setSizeAndMargins(resendButton, -1, dp(40), 0, dp(8), 0, dp(13));
        contentLayout.addView(resendButton);
        // This must be the last step, because setMode touches the title, message, input, resend
        // and next views. If it ran before they exist, it would throw a NullPointerException.
        setMode(mode);
    }

    @Override
    public void setMode(int mode) {
        // Only 10 counts as sent; any other value, including 9, shows the account-entry state.
        this.mode = mode;
        boolean sent = mode == 10;
        titleView.setText(LocaleStrings.get(sent ? "信件已發送" : "忘記密碼"));
        // Reads LoginManager.inputAccount when the method is called. For example, setMode(10)
        // shows the translated sentence, a space, then the account. If inputAccount is null, the
        // text ends in "null".
        messageView.setText(sent ? LocaleStrings.get("密碼重設信件已發送至") + " " + LoginManager.inputAccount
                : LocaleStrings.get("請輸入帳號，我們將發送密碼重設信件"));
        // The input and the resend button are never shown together: in mode 10 only resend shows,
        // otherwise only the input.
        inputView.setVisibility(sent ? View.GONE : View.VISIBLE);
        resendButton.setVisibility(sent ? View.VISIBLE : View.GONE);
        // The next button keeps the same click listener; only its image changes with the mode.
        nextButton.setImageDrawable(DrawableLoader.load(sent ? "base_forget_mailbox_btn.png" : "base_forget_send_btn.png"));
    }
}
