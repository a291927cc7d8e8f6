/*
 * Builds the portrait registration screen into the containers LoginBaseView already provides,
 * without clearing them first. A back button is placed directly on rootLayout, and a strip with a
 * title image goes into headerLayout. contentLayout receives the email and password column, the
 * submit image, the agreement row and an empty footer, then gets a solid background rounded only
 * at the bottom. As in the landscape form, the widgets the base listeners compare against are
 * stored in the inherited fields, and only the password field submits on the keyboard done action.
 */
package com.welvaren.sdk.base.login.ui.register.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.ui.register.BaseRegisterView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.input.AccountInputField;
import com.welvaren.sdk.base.ui.widget.input.PasswordInputField;
import com.welvaren.sdk.util.ViewLayoutUtil;
import com.welvaren.sdk.common.util.BackgroundUtil;

public class PortraitRegisterView extends BaseRegisterView {

    public PortraitRegisterView(Context context) {
        super(context);
    }

    @Override
    public void buildLayout(Context context) {
        // createSelector supplies the normal and pressed images, so the button shows press
        // feedback without a background.
        ImageButton returnButton = new ImageButton(context);
        returnButton.setImageDrawable(DensityUtil.createSelector(
                "base_login_btn_back.png", "base_login_btn_back_pressed.png"));
        // 12 dp of padding on every side; the button box is grown by 24 dp below, so the drawn
        // icon keeps iconSize.
        int padding = DensityUtil.dpToPx(12);
        returnButton.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        // Example: with iconSize 20, the box is dpToPx(44) square, and the padding leaves 20 dp
        // for the icon.
        lp.width = DensityUtil.dpToPx(iconSize + 24);
        lp.height = DensityUtil.dpToPx(iconSize + 24);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Subtracting 12 cancels the top padding, so the icon itself sits at headerTop plus half
        // the spare header height. Example: headerTop 10, headerHeight 44, iconSize 20 gives 10 -
        // 12 + 12 = 10 dp.
        lp.topMargin = DensityUtil.dpToPx(headerTop - 12 + (headerHeight - iconSize) / 2);
        // The 12 dp left padding is cancelled the same way, so the icon lines up with sidePadding.
        lp.leftMargin = DensityUtil.dpToPx(sidePadding - 12);
        returnButton.setLayoutParams(lp);
        // Clearing the default ImageButton background leaves only the selector images visible.
        returnButton.setBackgroundDrawable(null);
        returnButton.setScaleType(ImageView.ScaleType.FIT_XY);
        this.backButton = returnButton;
        // Storing the button in backButton is what lets ButtonClickListener map its clicks to the
        // back action.
        this.backButton.setOnClickListener(this.clickListener);
        this.rootLayout.addView(this.backButton);

        LinearLayout vipLinearLayout = new LinearLayout(context);
        // A full-width strip 50 dp tall with weight 1, filled with a gradient from
        // BackgroundUtil.gradient.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(50.0f));
        lp2.weight = 1.0f;
        vipLinearLayout.setBackgroundDrawable(BackgroundUtil.gradient(-1212892,
                -668033));
        vipLinearLayout.setLayoutParams(lp2);

        ImageView vipTitle = new ImageView(context);
        LinearLayout.LayoutParams vipTitleLp = new LinearLayout.LayoutParams(-1,
                DensityUtil.dpToPx(30.0f));
        vipTitleLp.topMargin = DensityUtil.dpToPx(10.0f);
        vipTitleLp.weight = 1.0f;
        vipTitle.setLayoutParams(vipTitleLp);
        vipTitle.setImageDrawable(DrawableLoader
                .load("base_register_vip_title_text_cur.png"));
        vipTitle.setOnClickListener(this.clickListener);

        vipLinearLayout.addView(vipTitle);
        // The strip goes into the inherited headerLayout rather than contentLayout.
        this.headerLayout.addView(vipLinearLayout);

        // A vertical, centered column for the inputs, added to contentLayout before any other
        // section.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                -2);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        this.contentLayout.addView(linearLayout);

        this.emailInput = new AccountInputField(context);
        this.emailInput.editText.setHint(LocaleStrings
                .get("\u8acb\u8f38\u5165\u60a8\u5e38\u7528\u7684email\u4fe1\u7bb1"));
        this.emailInput.setInputListener(inputListener);
        // The email field shares inputListener with the password field and hides its toggle
        // button.
        this.emailInput.toggleButton.setVisibility(View.GONE);
        linearLayout.addView(emailInput.container);

        // A 6 dp underline image placed under the email field; the password field gets the same
        // image.
        ImageView emailLineLayout = new ImageView(context);
        emailLineLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(6.0f)));
        emailLineLayout.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
        linearLayout.addView(emailLineLayout);

        this.passwordInput = new PasswordInputField(context);
        this.passwordInput.editText.setHint(LocaleStrings
                .get("\u8acb\u8f38\u5165\u767b\u5165\u5bc6\u78bc"));
        // Only the password field gets editorListener, so pressing done on the keyboard while in
        // it submits.
        this.passwordInput.editText.setOnEditorActionListener(editorListener);
        this.passwordInput.setInputListener(inputListener);
        linearLayout.addView(passwordInput.container);

        ImageView passwordLineLayout = new ImageView(context);
        passwordLineLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(6.0f)));
        passwordLineLayout.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
        linearLayout.addView(passwordLineLayout);

        LinearLayout loginLayout = new LinearLayout(context);
        LinearLayout.LayoutParams loginLayoutLp = new LinearLayout.LayoutParams(-1, -2);
        loginLayoutLp.topMargin = 0;
        loginLayout.setLayoutParams(loginLayoutLp);
        loginLayout.setOrientation(LinearLayout.HORIZONTAL);

        // A full-width, 40 dp tall image that acts as the submit button, 13 dp below the inputs.
        // Its field assignment lets ButtonClickListener call submit.
        ImageView loginButton = new ImageView(context);
        LinearLayout.LayoutParams loginButtonLp = new LinearLayout.LayoutParams(-1,
                DensityUtil.dpToPx(40.0f));
        loginButtonLp.topMargin = DensityUtil.dpToPx(13.0f);
        loginButton.setLayoutParams(loginButtonLp);
        loginButton.setImageDrawable(DrawableLoader
                .load("base_register_bind_btn_portrait.png"));
        this.loginButton = loginButton;
        this.loginButton.setOnClickListener(clickListener);

        loginLayout.addView(this.loginButton);
        this.contentLayout.addView(loginLayout);

        LinearLayout memberCheckboxLayout = new LinearLayout(context);
        // Wraps its content and is centered horizontally under the submit image.
        LinearLayout.LayoutParams memberCheckboxParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        memberCheckboxParams.topMargin = DensityUtil.dpToPx(5.0f);
        memberCheckboxParams.gravity = Gravity.CENTER_HORIZONTAL;
        memberCheckboxLayout.setLayoutParams(memberCheckboxParams);
        memberCheckboxLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView memberCheckbox = new ImageView(context);
        LinearLayout.LayoutParams memberCheckboxLp = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(18.0f), DensityUtil.dpToPx(18.0f));
        memberCheckboxLp.topMargin = DensityUtil.dpToPx(5.0f);
        memberCheckbox.setLayoutParams(memberCheckboxLp);
        // Starts with point.png, the image setAgreed uses for true outside landscape, matching the
        // initial agreed value.
        memberCheckbox.setBackground(DrawableLoader.load("point.png"));
        this.checkBox = memberCheckbox;
        memberCheckbox.setOnClickListener(clickListener);

        memberCheckboxLayout.addView(this.checkBox);

        // Fixed 33 dp height, 7 dp top margin and 5 dp left margin, drawn in a fixed text color.
        TextView memberCheckboxText = new TextView(context);
        LinearLayout.LayoutParams memberCheckboxTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(33.0f));
        memberCheckboxTextParams.topMargin = DensityUtil.dpToPx(7.0f);
        memberCheckboxTextParams.leftMargin = DensityUtil.dpToPx(5.0f);
        memberCheckboxText.setLayoutParams(memberCheckboxTextParams);
        memberCheckboxText.setPadding(0, 0, 0, 0);
        memberCheckboxText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(11.0f));
        memberCheckboxText.setTextColor(-5921371);
        memberCheckboxText.setText(LocaleStrings
                .get("\u6211\u5df2\u95b1\u8b80\u4e26\u63a5\u53d7\u6240\u6709"));
        this.agreementText = memberCheckboxText;

        // The tappable link uses the same size and margins, a different color and the named font
        // file.
        TextView memberLink = new TextView(context);
        LinearLayout.LayoutParams memberLinkLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(33.0f));
        memberLinkLp.topMargin = DensityUtil.dpToPx(7.0f);
        memberLink.setLayoutParams(memberLinkLp);
        memberLink.setPadding(0, 0, 0, 0);
        memberLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(11.0f));
        memberLink.setTextColor(-13330444);
        memberLink.setText(LocaleStrings
                .get("\u6703\u54e1\u898f\u7ae0\u548c\u96b1\u79c1\u5354\u8b70"));
        memberLink.setOnClickListener(clickListener);
        ViewLayoutUtil.setFont(context, memberLink, "SawarabiGothic-Regular.ttf");
        this.agreementLink = memberLink;

        // Unlike the landscape form, the link is added before the plain text, so the row reads
        // checkbox, link, text.
        memberCheckboxLayout.addView(this.agreementLink);
        memberCheckboxLayout.addView(this.agreementText);

        this.contentLayout.addView(memberCheckboxLayout);

        // A horizontally centered footer added last; it has no children here.
        LinearLayout footerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(-2,
                -2);
        footerLayoutParams.topMargin = 0;
        footerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        footerLayout.setLayoutParams(footerLayoutParams);

        // Both gradient stops are the same color, so the fill is solid.
        GradientDrawable bg2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{-66572, -66572});
        int r = DensityUtil.dpToPx(5.0f);
        // Only the bottom corners are rounded.
        bg2.setCornerRadii(new float[]{
                0.0f, 0.0f, 0.0f, 0.0f,
                r, r, r, r});
        // This replaces any background contentLayout had and is set before the footer is appended.
        this.contentLayout.setBackground(bg2);

        this.contentLayout.addView(footerLayout);
    }

}
