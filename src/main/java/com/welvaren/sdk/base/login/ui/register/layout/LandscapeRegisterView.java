/*
 * Builds the landscape registration card in code. It clears the base containers, sizes rootLayout
 * to a fixed 332 by 250 dp card, and fills contentLayout top to bottom with a header row, the
 * email and password column, the submit image and the agreement row. Every size goes through
 * DensityUtil.dpToPx. The widgets the base listeners compare against are stored in the inherited
 * fields, since ButtonClickListener dispatches by identity. Both text fields share inputListener,
 * and only the password field gets editorListener.
 */
package com.welvaren.sdk.base.login.ui.register.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class LandscapeRegisterView extends BaseRegisterView {

    public LandscapeRegisterView(Context context) {
        super(context);
    }

    @Override
    public void buildLayout(Context context) {
        // Emptying rootLayout detaches any children it already had. This lets contentLayout be
        // added to it again at the end without Android's already-has-a-parent error.
        this.rootLayout.removeAllViews();
        this.contentLayout.removeAllViews();

        RelativeLayout headLayout = new RelativeLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The header spans the card width and only 12
        // dp of top padding separates it from the card edge.
        RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams(
                -1, -2);
        headLayout.setLayoutParams(headLayoutParams);
        headLayout.setPadding(0, DensityUtil.dpToPx(12.0f), 0, 0);

        TextView r_titleTextView = new TextView(context);
        ViewLayoutUtil.applyStyle(r_titleTextView);
        // These LinearLayout params are replaced when the title is added to headLayout with
        // RelativeLayout params further down. Only the text settings made here carry over.
        LinearLayout.LayoutParams r_titleTextViewLp = new LinearLayout.LayoutParams(-2,
                -2);
        r_titleTextViewLp.gravity = Gravity.CENTER_HORIZONTAL;
        r_titleTextView.setLayoutParams(r_titleTextViewLp);
        r_titleTextView.setText(LocaleStrings
                .get("\u65b0\u898f\u767b\u9332"));
        r_titleTextView.setTextColor(Color.parseColor("#ffa972c5"));
        // The size is given in pixels from dpToPx, so the title scales with screen density like
        // the layout sizes but ignores the user's font scale.
        r_titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(18.0f));

        ImageView returnIcon = new ImageView(context);
        // An 8 by 16 dp icon, vertically centered inside backContainer.
        LinearLayout.LayoutParams r_returnIconLp = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(8.0f), DensityUtil.dpToPx(16.0f));
        r_returnIconLp.gravity = Gravity.CENTER_VERTICAL;
        returnIcon.setLayoutParams(r_returnIconLp);
        returnIcon.setImageDrawable(
                DrawableLoader.load("base_btn_back_landscape.png"));
        this.backIcon = returnIcon;

        // The container is 32 by 24 dp and centers the small icon. The click listener sits on the
        // container, so the whole area, not just the icon, triggers the back action.
        this.backContainer = new LinearLayout(context);
        this.backContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams returnContainerLp = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(32.0f), DensityUtil.dpToPx(24.0f));
        this.backContainer.setLayoutParams(returnContainerLp);
        this.backContainer.addView(this.backIcon);
        this.backContainer.setGravity(Gravity.CENTER);
        this.backContainer.setOnClickListener(clickListener);

        // A full-width vertical column that holds the two inputs and their underline images.
        LinearLayout inputLayout = new LinearLayout(context);
        LinearLayout.LayoutParams inputLayoutLp = new LinearLayout.LayoutParams(-1,
                -2);
        inputLayout.setLayoutParams(inputLayoutLp);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setGravity(Gravity.CENTER);

        this.emailInput = new AccountInputField(context);
        this.emailInput.editText.setHint(LocaleStrings
                .get("\u8acb\u8f38\u51654399\u624b\u904a\u6703\u54e1\u5e33\u865f"));
        // The email field shares inputListener with the password field, so the first edit in
        // either one marks both as edited.
        this.emailInput.setInputListener(inputListener);

        ImageView bottomLine1 = new ImageView(context);
        // A 6 dp underline image inset 4 dp on each side, repeated below the password field.
        LinearLayout.LayoutParams bottomLine1Lp = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(6.0f));
        bottomLine1Lp.leftMargin = DensityUtil.dpToPx(4.0f);
        bottomLine1Lp.rightMargin = DensityUtil.dpToPx(4.0f);
        bottomLine1.setLayoutParams(bottomLine1Lp);
        bottomLine1.setBackground(DrawableLoader.load("base_edittext_bottom_landscape.png"));

        this.passwordInput = new PasswordInputField(context);
        this.passwordInput.editText.setHint(LocaleStrings
                .get("\u8acb\u8f38\u5165\u767b\u5165\u5bc6\u78bc"));
        // Only the password field gets editorListener, so pressing done on the keyboard while in
        // it submits the form.
        this.passwordInput.editText.setOnEditorActionListener(editorListener);
        this.passwordInput.setInputListener(inputListener);

        ImageView bottomLine2 = new ImageView(context);
        LinearLayout.LayoutParams bottomLine2Lp = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(6.0f));
        bottomLine2Lp.leftMargin = DensityUtil.dpToPx(4.0f);
        bottomLine2Lp.rightMargin = DensityUtil.dpToPx(4.0f);
        bottomLine2.setLayoutParams(bottomLine2Lp);
        bottomLine2.setBackground(DrawableLoader.load("base_edittext_bottom_landscape.png"));

        // Column order: email, its underline, password, its underline.
        inputLayout.addView(this.emailInput.container);
        inputLayout.addView(bottomLine1);
        inputLayout.addView(this.passwordInput.container);
        inputLayout.addView(bottomLine2);

        LinearLayout loginLayout = new LinearLayout(context);
        LinearLayout.LayoutParams loginLayoutLp = new LinearLayout.LayoutParams(-1, -2);
        loginLayoutLp.topMargin = 0;
        loginLayout.setLayoutParams(loginLayoutLp);
        loginLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView loginButton = new ImageView(context);
        // A full-width, 40 dp tall image that acts as the submit button, placed 13 dp below the
        // inputs.
        LinearLayout.LayoutParams loginButtonLp = new LinearLayout.LayoutParams(-1,
                DensityUtil.dpToPx(40.0f));
        loginButtonLp.topMargin = DensityUtil.dpToPx(13.0f);
        loginButton.setLayoutParams(loginButtonLp);
        loginButton.setImageDrawable(DrawableLoader
                .load("base_register_bind_btn_landscape.png"));
        // Storing the image in loginButton is what lets ButtonClickListener recognize it and call
        // submit.
        this.loginButton = loginButton;
        this.loginButton.setOnClickListener(clickListener);
        // FIT_XY stretches the drawable to fill the full 40 dp box regardless of its own aspect
        // ratio.
        this.loginButton.setScaleType(ImageView.ScaleType.FIT_XY);

        loginLayout.addView(this.loginButton);

        LinearLayout memberCheckboxLayout = new LinearLayout(context);
        // Wraps its content and is centered horizontally, so the checkbox, text and link sit
        // together in the middle of the card.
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
        // Starts with the selected image, matching the initial agreed value of true.
        memberCheckbox.setBackground(DrawableLoader
                        .load("base_login_checkbox_selected_landscape.png"));
        // Stored in checkBox, so a tap toggles agreed through ButtonClickListener and setAgreed.
        this.checkBox = memberCheckbox;
        memberCheckbox.setOnClickListener(clickListener);

        TextView memberCheckboxText = new TextView(context);
        // Fixed 33 dp height with a 7 dp top margin; the text sits 5 dp to the right of the
        // checkbox.
        LinearLayout.LayoutParams memberCheckboxTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(33.0f));
        memberCheckboxTextParams.topMargin = DensityUtil.dpToPx(7.0f);
        memberCheckboxTextParams.leftMargin = DensityUtil.dpToPx(5.0f);
        memberCheckboxText.setLayoutParams(memberCheckboxTextParams);
        memberCheckboxText.setPadding(0, 0, 0, 0);
        memberCheckboxText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(12.0f));
        memberCheckboxText.setTextColor(Color.parseColor("#ff4e4848"));
        memberCheckboxText.setText(LocaleStrings
                .get("\u5168\u3066\u95b2\u89a7\u3057\u4e86\u627f\u3057\u307e\u3059"));
        this.agreementText = memberCheckboxText;

        TextView memberLink = new TextView(context);
        LinearLayout.LayoutParams memberLinkLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(33.0f));
        memberLinkLp.topMargin = DensityUtil.dpToPx(7.0f);
        memberLink.setLayoutParams(memberLinkLp);
        memberLink.setPadding(0, 0, 0, 0);
        memberLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(11.0f));
        memberLink.setTextColor(Color.parseColor("#ff3b68b4"));
        memberLink.setText(LocaleStrings
                .get("\u30e1\u30f3\u30d0\u30fc\u898f\u7d04\u3068\u30d7\u30e9\u30a4\u30d9\u30fc\u30c8\u5354\u8b70"));
        // Applies the named font file to the link only, through ViewLayoutUtil.setFont.
        ViewLayoutUtil.setFont(context, memberLink, "SawarabiGothic-Regular.ttf");
        memberLink.setOnClickListener(clickListener);

        this.agreementLink = memberLink;

        // Row order: checkbox, plain text, then the tappable link.
        memberCheckboxLayout.addView(this.checkBox);
        memberCheckboxLayout.addView(this.agreementText);
        memberCheckboxLayout.addView(this.agreementLink);

        // The white rounded background and 8 dp side padding go on contentLayout, the card body.
        ViewLayoutUtil.setRoundBackground(this.contentLayout, "#FFFFFF", 4);
        this.contentLayout.setPadding(DensityUtil.dpToPx(8.0f), 0, DensityUtil.dpToPx(8.0f), 0);
        // Edits the params rootLayout already has, so rootLayout must have params by now.
        // setLayoutParams is then called to apply the new size.
        ViewGroup.LayoutParams containerParams = this.rootLayout.getLayoutParams();
        containerParams.height = DensityUtil.dpToPx(250.0f);
        containerParams.width = DensityUtil.dpToPx(332.0f);
        this.rootLayout.setLayoutParams(containerParams);
        // contentLayout fills the fixed-size card and is centered in it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -1, -1);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(this.contentLayout, layoutParams);

        // The title is centered horizontally in the header regardless of the back button's width.
        RelativeLayout.LayoutParams r_titleTextViewRp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        r_titleTextViewRp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headLayout.addView(r_titleTextView, r_titleTextViewRp);

        // The back container is pinned to the left with a 6 dp margin. Its explicit 32 by 24 dp
        // size overrides the WRAP_CONTENT passed to the constructor.
        RelativeLayout.LayoutParams r_returnButtonRp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        r_returnButtonRp.width = DensityUtil.dpToPx(32.0f);
        r_returnButtonRp.height = DensityUtil.dpToPx(24.0f);
        r_returnButtonRp.setMargins(DensityUtil.dpToPx(6.0f), 0, 0, 0);
        r_returnButtonRp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headLayout.addView(this.backContainer, r_returnButtonRp);
        // The email field hides its toggle button; the password field keeps its toggle, left
        // unchecked.
        this.emailInput.toggleButton.setVisibility(View.GONE);
        this.loginButton.setImageDrawable(DrawableLoader
                .load("base_register_bind_btn_landscape.png"));
        this.passwordInput.toggleButton.setChecked(false);
        // Sections are appended top to bottom: header, inputs, submit image, agreement row.
        this.contentLayout.addView(headLayout);
        this.contentLayout.addView(inputLayout);
        this.contentLayout.addView(loginLayout);
        this.contentLayout.addView(memberCheckboxLayout);
    }

}
