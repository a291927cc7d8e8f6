/*
 * Builds a login dialog whose child views are created once in reset and then rearranged by three
 * layout methods, which setLoginType chooses from loginType. Each layout method empties
 * rootLayout, titleBar and contentLayout and adds the shared views back with new sizes, so reset
 * must run before any of them. Clicks go to ButtonClickListener, LoginMethodClickListener and
 * RootClickListener. These read and write loginType and call back into the panel or into the
 * owner's callback. The account dropdown reads accounts through AccountListAdapter, and release
 * refreshes it.
 */
package com.welvaren.sdk.base.login.ui.view.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.ui.page.view.AbstractLoginView;
import com.welvaren.sdk.base.login.ui.page.view.AccountListAdapter;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.input.AccountInputField;
import com.welvaren.sdk.base.ui.widget.input.InputField;
import com.welvaren.sdk.base.ui.widget.input.PasswordInputField;
import com.welvaren.sdk.util.ViewLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginPanel extends AbstractLoginView {
    private AccountListAdapter accountAdapter;
    private ImageView accountUnderline;
    ImageView closeButton;
    private ImageView backButton;
    /**
     * Package-visible so that ButtonClickListener can compare the clicked view with it; the back
     * listener sits on this container, not on backButton.
     */
    LinearLayout backButtonContainer;
    private LinearLayout formLayout;
    /**
     * Each entry is a two-element String array holding a drawable file name and then a click tag;
     * initLoginMethods rebuilds it on every showLoginMethodGrid call.
     */
    private List<String[]> loginMethods;
    ImageView registerButton;
    private LinearLayout registerRow;
    private LinearLayout agreementRow;
    TextView forgotPasswordView;
    private View.OnClickListener buttonClickListener;
    private View.OnClickListener loginMethodClickListener;
    /**
     * The tags that initLoginMethods writes and LoginMethodClickListener compares; both places
     * must stay equal.
     */
    private final String sdkAccountTag = "4399Login";
    private final String twitterTag = "twitterLogin";
    private final String facebookTag = "facebookLogin";
    private final String googleTag = "googleLogin";
    private final String guestTag = "guestLogin";
    private final String appleTag = "appleLogin";
    private ImageView passwordUnderline;
    private RelativeLayout titleBar;
    /**
     * Shared title text; every layout method except showBindForm sets its text before adding
     * it.
     */
    private TextView titleView;

    /**
     * Both listeners hold this panel; reset and createLoginMethodGrid attach them to views.
     */
    public LoginPanel(Context context) {
        super(context);
        this.buttonClickListener = new ButtonClickListener(this);
        this.loginMethodClickListener = new LoginMethodClickListener(this);
    }

    /**
     * Creates every view the layouts reuse and wires up the listeners, but adds nothing to
     * rootLayout, which is left to the layout methods. It casts contentLayout's layout params, so
     * contentLayout must already exist with RelativeLayout.LayoutParams, or the cast further down
     * fails.
     */
    @Override
    public void reset() {
        // 标题栏
        RelativeLayout titleBar = new RelativeLayout(this.context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and they are used this way throughout.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -2);
        titleBar.setLayoutParams(titleParams);
        titleBar.setPadding(0, DensityUtil.dpToPx(12.0F), 0, 0);
        this.titleBar = titleBar;

        // 标题文字
        TextView titleView = new TextView(this.context);
        ViewLayoutUtil.applyTextStyle(titleView);
        ViewLayoutUtil.setSize(titleView, -2, -2);
        // Initial title. showLoginForm and showLoginMethodGrid overwrite it, while
        // showBindForm keeps whatever text was set last.
        titleView.setText(LocaleStrings.localize("新規登録"));
        titleView.setTextColor(Color.parseColor("#FFA972C5"));
        // The size is given in pixels, so the dp size is converted first; the other setTextSize
        // calls work the same way.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(18.0F));
        this.titleView = titleView;

        // 返回按钮
        ImageView backBtn = new ImageView(this.context);
        // An 8x16 dp icon centred inside a 32x24 dp container, and the container is what receives
        // the clicks.
        ViewLayoutUtil.setSize(backBtn, DensityUtil.dpToPx(8.0F), DensityUtil.dpToPx(16.0F));
        backBtn.setImageDrawable(DrawableLoader.load("base_btn_back_landscape.png"));
        this.backButton = backBtn;

        // 返回按钮容器
        LinearLayout backLayout = new LinearLayout(this.context);
        backLayout.setOrientation(LinearLayout.HORIZONTAL);
        backLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(32.0F), DensityUtil.dpToPx(24.0F)));
        backLayout.addView(this.backButton);
        backLayout.setGravity(Gravity.CENTER);
        backLayout.setOnClickListener(this.buttonClickListener);
        this.backButtonContainer = backLayout;

        // 关闭按钮
        ImageView closeBtn = new ImageView(this.context);
        ViewLayoutUtil.setSize(closeBtn, -1, -1);
        closeBtn.setImageDrawable(DrawableLoader.load("base_btn_close_landscape.png"));
        this.closeButton = closeBtn;
        // ButtonClickListener maps this view to the close action; only showLoginMethodGrid puts it
        // into the title bar.
        this.closeButton.setOnClickListener(this.buttonClickListener);

        // 表单区域
        LinearLayout formLayout = new LinearLayout(this.context);
        ViewLayoutUtil.setSizeAndMargins(formLayout, -1, -2, 0, DensityUtil.dpToPx(24.0F), 0, 0);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        formLayout.setGravity(Gravity.CENTER);
        this.formLayout = formLayout;

        // 账号输入框
        this.accountField = new AccountInputField(this.context);
        this.accountField.editText.setHint(LocaleStrings.localize("請輸入4399手遊會員帳號"));
        // The account field's toggle uses the inherited toggleClickListener, and both fields send
        // input events to the same passwordListener.
        this.accountField.toggleButton.setOnClickListener(this.toggleClickListener);
        this.accountField.setInputListener(this.passwordListener);

        // 账号下划线
        ImageView accountLine = new ImageView(this.context);
        // A 6 dp underline with 4 dp side insets; the password field gets an identical one.
        ViewLayoutUtil.setSizeAndMargins(accountLine, -1, DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(4.0F), 0, DensityUtil.dpToPx(4.0F), 0);
        accountLine.setBackground(DrawableLoader.load("base_edittext_bottom_landscape.png"));
        this.accountUnderline = accountLine;

        // 密码输入框
        this.passwordField = new PasswordInputField(this.context);
        this.passwordField.editText.setHint(LocaleStrings.localize("請輸入登入密碼"));
        // Keyboard actions from the password box go to editorActionListener.
        this.passwordField.editText.setOnEditorActionListener(this.editorActionListener);
        this.passwordField.setInputListener(this.passwordListener);

        // 密码下划线
        ImageView passwordLine = new ImageView(this.context);
        ViewLayoutUtil.setSizeAndMargins(passwordLine, -1, DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(4.0F), 0, DensityUtil.dpToPx(4.0F), 0);
        passwordLine.setBackground(DrawableLoader.load("base_edittext_bottom_landscape.png"));
        this.passwordUnderline = passwordLine;

        // 添加到表单
        this.formLayout.addView(this.accountField.container);
        this.formLayout.addView(this.accountUnderline);
        this.formLayout.addView(this.passwordField.container);
        this.formLayout.addView(this.passwordUnderline);

        // 注册按钮行
        LinearLayout registerRowLayout = new LinearLayout(this.context);
        ViewLayoutUtil.setSize(registerRowLayout, -1, -2);
        registerRowLayout.setOrientation(LinearLayout.HORIZONTAL);

        this.registerButton = new ImageView(this.context);
        // This button and submitButton get the same size and weight arguments, with the 8 dp margin
        // mirrored, so they sit side by side as a matched pair. showBindForm later hides this
        // button and resizes submitButton, and showLoginForm restores these arguments.
        ViewLayoutUtil.setWeightedSizeAndMargins(this.registerButton, 0, DensityUtil.dpToPx(40.0F), 1, 0, DensityUtil.dpToPx(13.0F), DensityUtil.dpToPx(8.0F), 0);
        this.registerButton.setImageDrawable(DrawableLoader.load("base_register_confirm_landscape.png"));
        this.registerButton.setOnClickListener(this.buttonClickListener);
        this.registerButton.setScaleType(ImageView.ScaleType.FIT_XY);
        registerRowLayout.addView(this.registerButton);

        // submitButton is the confirm button: when it is clicked, ButtonClickListener submits a
        // login.
        this.submitButton = new ImageView(this.context);
        ViewLayoutUtil.setWeightedSizeAndMargins(this.submitButton, 0, DensityUtil.dpToPx(40.0F), 1, DensityUtil.dpToPx(8.0F), DensityUtil.dpToPx(13.0F), 0, 0);
        this.submitButton.setImageDrawable(DrawableLoader.load("base_login_in_confirm_landscape.png"));
        this.submitButton.setOnClickListener(this.buttonClickListener);
        this.submitButton.setScaleType(ImageView.ScaleType.FIT_XY);
        registerRowLayout.addView(this.submitButton);
        this.registerRow = registerRowLayout;

        // 协议勾选行
        LinearLayout agreementRowLayout = new LinearLayout(this.context);
        ViewLayoutUtil.setGravitySizeAndMargins(agreementRowLayout, -2, -2, 1, 0, DensityUtil.dpToPx(5.0F), 0, 0);
        agreementRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.agreementRow = agreementRowLayout;

        this.agreementCheckBox = new ImageView(this.context);
        ViewLayoutUtil.setSizeAndMargins(this.agreementCheckBox, DensityUtil.dpToPx(18.0F), DensityUtil.dpToPx(18.0F), 0, DensityUtil.dpToPx(5.0F), 0, 0);
        // Starts with the selected image. setEnabled swaps the image, and clicking it toggles
        // enabled through ButtonClickListener.
        this.agreementCheckBox.setBackground(DrawableLoader.load("base_login_checkbox_selected_landscape.png"));
        this.agreementCheckBox.setOnClickListener(this.buttonClickListener);
        this.agreementRow.addView(this.agreementCheckBox);

        this.agreementText = new TextView(this.context);
        ViewLayoutUtil.setSizeAndMargins(this.agreementText, -2, -2, DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(7.0F), 0, 0);
        this.agreementText.setPadding(0, 0, 0, 0);
        this.agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(12.0F));
        this.agreementText.setTextColor(Color.parseColor("#FF4E4848"));
        this.agreementText.setText(LocaleStrings.localize("全て閲覧し了承します"));
        this.agreementRow.addView(this.agreementText);

        // 注册协议链接
        this.registerText = new TextView(this.context);
        ViewLayoutUtil.setSizeAndMargins(this.registerText, -2, -2, 0, DensityUtil.dpToPx(7.0F), 0, 0);
        this.registerText.setPadding(0, 0, 0, 0);
        this.registerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(11.0F));
        this.registerText.setTextColor(Color.parseColor("#FF3B68B4"));
        this.registerText.setText(LocaleStrings.localize("メンバー規約とプライベート協議"));
        ViewLayoutUtil.setTypeface(this.context, this.registerText, "SawarabiGothic-Regular.ttf");
        // Clicking opens the agreement action through the callback.
        this.registerText.setOnClickListener(this.buttonClickListener);
        this.agreementRow.addView(this.registerText);

        // 忘记密码链接
        this.forgotPasswordView = new TextView(this.context);
        ViewLayoutUtil.setGravitySizeAndMargins(this.forgotPasswordView, -2, -2, Gravity.CENTER, 0, DensityUtil.dpToPx(6.0F), 0, 0);
        this.forgotPasswordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(12.0F));
        this.forgotPasswordView.setTextColor(Color.parseColor("#FF3B68B4"));
        this.forgotPasswordView.setText(LocaleStrings.localize("パスワードを忘れた方?"));
        // LoginManager.showResetPassword handles this link, and only showLoginForm adds it
        // to a layout.
        this.forgotPasswordView.setOnClickListener(this.buttonClickListener);

        // 初始化弹出列表容器
        RelativeLayout dropdownContainer = new RelativeLayout(this.context);
        dropdownContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        dropdownContainer.setOnClickListener(new RootClickListener(this));

        // 弹出列表内容
        RelativeLayout listContainer = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -2);
        // The list's top margin is the content's top margin plus one field height less 5 dp. For
        // example, with fieldHeight 40 the offset is dpToPx(35).
        int topOffset = DensityUtil.dpToPx(InputField.defaultHeight - 5);
        listParams.topMargin = ((RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams()).topMargin + topOffset;
        // The height is fixed whatever the account count, and the side margins follow the panel's
        // own inset fields.
        listParams.height = toPixels(138.0F);
        listParams.leftMargin = DensityUtil.dpToPx(this.marginLeft);
        listParams.rightMargin = DensityUtil.dpToPx(this.marginRight);
        listContainer.setLayoutParams(listParams);

        // 列表背景
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
        gradientDrawable.setStroke(DensityUtil.dpToPx(1.0F), InputField.lineColor);
        listContainer.setBackgroundDrawable(gradientDrawable);
        int padding = toPixels(1.0F);
        listContainer.setPadding(padding, padding, padding, padding);

        dropdownContainer.addView(listContainer);
        this.dropdownLayout = dropdownContainer;
        // Starts hidden. Only showLoginForm attaches it to rootLayout, and it does so
        // last, so the overlay draws over the content.
        this.dropdownLayout.setVisibility(View.GONE);

        // 删除按钮状态
        if (normalIcon == null) {
            normalIcon = DrawableLoader.load("base_login_btn_del.png");
            pressedIcon = DrawableLoader.load("base_login_btn_del_pressed.png");
        }

        // 账号列表
        ListView accountListView = new ListView(this.context);
        accountListView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The adapter reads this panel's accounts field on every call, and release notifies it
        // after reloading.
        this.accountAdapter = new AccountListAdapter(this);
        accountListView.setAdapter(this.accountAdapter);
        accountListView.setDivider(new ColorDrawable(0xFFDADADA));
        accountListView.setDividerHeight(DensityUtil.dpToPx(1.0F));
        // A cache hint of 0 is transparent, so the ListView paints no colour of its own behind
        // rows while scrolling.
        accountListView.setCacheColorHint(0);
        accountListView.setFadingEdgeLength(0);
        accountListView.setScrollingCacheEnabled(false);
        accountListView.setFooterDividersEnabled(false);
        listContainer.addView(accountListView);
        this.accountListView = accountListView;

        // 设置长按事件
        this.rootLayout.setOnClickListener(this.backClickListener);
        this.rootLayout.setOnLongClickListener(this.longClickListener);
        this.submitButton.setOnLongClickListener(this.longClickListener);
        this.accountField.labelView.setOnLongClickListener(this.longClickListener);
        this.accountField.toggleButton.setOnLongClickListener(this.longClickListener);
        this.passwordField.labelView.setOnLongClickListener(this.longClickListener);
    }

    /**
     * Layout for loginType 8: a 332x250 dp panel with the title and back button, the form, and
     * submitButton alone at full width with the bind image. registerButton and the account toggle
     * are hidden, and neither the forgot-password link nor the dropdown is added. Each layout
     * method empties the three containers first, because the same child views move between them
     * and a view may have only one parent.
     */
    public void showBindForm() {
        this.rootLayout.removeAllViews();
        this.titleBar.removeAllViews();
        this.contentLayout.removeAllViews();
        this.contentLayout.setPadding(DensityUtil.dpToPx(8.0F), 0, DensityUtil.dpToPx(8.0F), 0);
        // The rounded white background with radius 4 is applied again by each layout method.
        ViewLayoutUtil.setRoundedBackground(this.contentLayout, "#FFFFFF", 4);
        ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(250.0F);
        layoutParams.width = DensityUtil.dpToPx(332.0F);
        this.rootLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 13 is CENTER_IN_PARENT; further down, 14 is CENTER_HORIZONTAL and 9 is
        // ALIGN_PARENT_LEFT.
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(this.contentLayout, contentParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.titleBar.addView(this.titleView, titleParams);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(32.0F), DensityUtil.dpToPx(24.0F));
        backParams.setMargins(DensityUtil.dpToPx(6.0F), 0, 0, 0);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.titleBar.addView(this.backButtonContainer, backParams);

        this.registerButton.setVisibility(View.GONE);
        // Replaces the weighted size from reset with full width; showLoginForm puts the
        // weighted arguments back.
        ViewLayoutUtil.setSizeAndMargins(this.submitButton, -1, DensityUtil.dpToPx(40.0F), 0, DensityUtil.dpToPx(13.0F), 0, 0);
        this.submitButton.setImageDrawable(DrawableLoader.load("base_register_bind_btn_landscape.png"));

        this.accountField.toggleButton.setVisibility(View.GONE);
        this.contentLayout.addView(this.titleBar);
        this.contentLayout.addView(this.formLayout);
        this.contentLayout.addView(this.registerRow);
        this.contentLayout.addView(this.agreementRow);
    }

    /**
     * Default layout, used for any loginType other than 4, 1004 and 8, and when the grid's
     * 4399Login button is pressed. It is 340x260 dp and shows the login title, both buttons, the
     * account toggle, the forgot-password link and, added last, the dropdown overlay.
     */
    public void showLoginForm() {
        this.rootLayout.removeAllViews();
        this.titleBar.removeAllViews();
        this.contentLayout.removeAllViews();
        this.contentLayout.setPadding(DensityUtil.dpToPx(8.0F), 0, DensityUtil.dpToPx(8.0F), 0);
        ViewLayoutUtil.setRoundedBackground(this.contentLayout, "#FFFFFF", 4);

        ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(260.0F);
        layoutParams.width = DensityUtil.dpToPx(340.0F);
        this.rootLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(this.contentLayout, contentParams);

        this.titleView.setText(LocaleStrings.localize("ログイン"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.titleBar.addView(this.titleView, titleParams);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(32.0F), DensityUtil.dpToPx(24.0F));
        backParams.setMargins(DensityUtil.dpToPx(6.0F), 0, 0, 0);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.titleBar.addView(this.backButtonContainer, backParams);

        this.accountField.toggleButton.setVisibility(View.VISIBLE);
        this.registerButton.setVisibility(View.VISIBLE);
        // Same arguments as in reset, which undoes the full-width setting from showBindForm.
        ViewLayoutUtil.setWeightedSizeAndMargins(this.submitButton, 0, DensityUtil.dpToPx(40.0F), 1, DensityUtil.dpToPx(8.0F), DensityUtil.dpToPx(13.0F), 0, 0);
        this.submitButton.setImageDrawable(DrawableLoader.load("base_login_in_confirm_landscape.png"));

        // The password toggle is unchecked every time this layout is shown.
        this.passwordField.toggleButton.setChecked(false);
        this.contentLayout.addView(this.titleBar);
        this.contentLayout.addView(this.formLayout);
        this.contentLayout.addView(this.registerRow);
        this.contentLayout.addView(this.agreementRow);
        this.contentLayout.addView(this.forgotPasswordView);

        // Added after contentLayout, so the overlay sits above it in the frame.
        this.rootLayout.addView(this.dropdownLayout);
    }

    /**
     * Empty, so loginType 4 changes no views and the current layout stays on screen.
     */
    public void showPlaceholder() {
    }

    /**
     * Reloads accounts, refreshes the list and then notifies the adapter, so the ListView calls
     * getCount and getView again. The cast holds because reset installs an AccountListAdapter, and
     * accountListView exists only after reset has run.
     */
    @Override
    public void release() {
        this.loadAccounts();
        this.refreshAccountList();
        ((BaseAdapter) this.accountListView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Stores the type before switching, so the click listeners see it. For example, 1004 shows the
     * login-method grid, 8 shows the bind panel, 4 keeps the current views, and 1 or any other
     * value shows the default form.
     */
    @Override
    public void setLoginType(int loginType) {
        this.loginType = loginType;
        if (loginType == 4) {
            this.showPlaceholder();
        } else if (loginType == 1004) {
            this.showLoginMethodGrid();
        } else if (loginType == 8) {
            this.showBindForm();
        } else {
            this.showLoginForm();
        }
    }

    /**
     * The checkbox image follows the argument: true shows the selected image and false the
     * unselected one.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            this.agreementCheckBox.setBackground(DrawableLoader.load("base_login_checkbox_selected_landscape.png"));
        } else {
            this.agreementCheckBox.setBackground(DrawableLoader.load("base_login_checkbox_unselected_landscape.png"));
        }
    }

    /**
     * Layout for loginType 1004, and for the back button when loginType is not 8. It is a 332x252
     * dp panel with 12 dp side padding, holding a title with a close button on the right, a hint
     * line and the login-method grid. The grid and hint are built new on every call, and the next
     * call's removeAllViews drops the old ones.
     */
    final void showLoginMethodGrid() {
        this.rootLayout.removeAllViews();
        this.titleBar.removeAllViews();
        this.contentLayout.removeAllViews();
        this.contentLayout.setPadding(DensityUtil.dpToPx(12.0F), 0, DensityUtil.dpToPx(12.0F), 0);

        ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(252.0F);
        layoutParams.width = DensityUtil.dpToPx(332.0F);
        this.rootLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(this.contentLayout, contentParams);

        this.initLoginMethods();
        // Built from the list just filled; until initLoginMethods has run, loginMethods is null.
        GridLayout loginMethodGrid = this.createLoginMethodGrid(this.context, this.loginMethods);

        TextView hintText = new TextView(this.context);
        ViewLayoutUtil.setGravitySizeAndMargins(hintText, -2, -2, 1, DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(10.0F));
        ViewLayoutUtil.applyTextStyle(hintText);
        hintText.setText(LocaleStrings.localize("登録済みの場合、連携したアカウントでログインしてください。"));
        hintText.setTextColor(Color.parseColor("#FF393838"));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14.0F));

        ViewLayoutUtil.setRoundedBackground(this.contentLayout, "#FFFFFF", 4);
        this.titleView.setText(LocaleStrings.localize("引き継ぎ"));

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.titleBar.addView(this.titleView, titleParams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        closeParams.setMargins(0, 0, DensityUtil.dpToPx(8.0F), 0);
        // Rule 11 is ALIGN_PARENT_RIGHT, which puts the 20 dp close button at the right edge of
        // the title bar.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.titleBar.addView(this.closeButton, closeParams);

        this.contentLayout.addView(this.titleBar);
        this.contentLayout.addView(hintText);
        this.contentLayout.addView(loginMethodGrid);
    }

    /**
     * Each entry pairs a drawable with the tag that LoginMethodClickListener compares. The order
     * sets the grid position, two per row, so six entries fill the 2x3 grid exactly.
     */
    private void initLoginMethods() {
        this.loginMethods = new ArrayList<>();
        loginMethods.add(new String[]{"base_ssjj_login_btn_landscape.png", sdkAccountTag});
        loginMethods.add(new String[]{"base_twitter_login_btn_landscape.png", twitterTag});
        loginMethods.add(new String[]{"base_apple_login_btn_landscape.png", appleTag});
        loginMethods.add(new String[]{"base_fb_login_btn_landscape.png", facebookTag});
        loginMethods.add(new String[]{"base_google_login_btn_landscape.png", googleTag});
        loginMethods.add(new String[]{"base_guest_login_btn_landscape.png", guestTag});
    }

    /**
     * Places each entry at an explicit row and column, filling left to right and then downward.
     */
    private GridLayout createLoginMethodGrid(Context context, List<String[]> loginMethods) {
        GridLayout gridLayout = new GridLayout(context);
        gridLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        gridLayout.setOrientation(GridLayout.VERTICAL);
        gridLayout.setColumnCount(2);
        gridLayout.setRowCount(3);

        int row = 0;
        int column = 0;

        for (int index = 0; index < loginMethods.size(); ++index) {
            ImageView buttonImage = new ImageView(context);
            buttonImage.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(144.0F), DensityUtil.dpToPx(42.0F)));
            buttonImage.setScaleType(ImageView.ScaleType.FIT_XY);
            buttonImage.setImageDrawable(DrawableLoader.load(loginMethods.get(index)[0]));
            buttonImage.setTag(loginMethods.get(index)[1]);
            buttonImage.setOnClickListener(this.loginMethodClickListener);

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(column));
            // The cursor moves before the margin test, so the test sees the next cell. Item 0 at
            // (0,0) leaves the column at 1 and gets a 6 dp left margin; item 1 at (0,1) wraps the
            // cursor to (1,0) and gets a 6 dp right margin.
            if (column < 1) {
                ++column;
            } else {
                ++row;
                column = 0;
            }

            if (column == 0) {
                layoutParams.rightMargin = DensityUtil.dpToPx(6.0F);
            } else {
                layoutParams.leftMargin = DensityUtil.dpToPx(6.0F);
            }

            // These are the params that addView applies, and they replace the LinearLayout params
            // set on the image above.
            layoutParams.bottomMargin = DensityUtil.dpToPx(4.0F);
            layoutParams.width = DensityUtil.dpToPx(144.0F);
            layoutParams.height = DensityUtil.dpToPx(42.0F);
            gridLayout.addView(buttonImage, layoutParams);
        }

        return gridLayout;
    }
}
