/*
 * Builds and switches the two-tab login and registration panel. reset creates every widget, stores
 * each in an inherited field, and wires them to one shared TabClickListener, an
 * OverlayClickListener and the inherited listeners. setLoginType then restyles those same widgets
 * for the login, register or type-8 layout without rebuilding anything, so reset must run before
 * any mode switch or click. TabClickListener tells widgets apart by identity against these fields,
 * so each field must keep the exact instance that received the listener. release reloads the
 * account list, and setEnabled swaps the agreementCheckBox drawable.
 */
package com.welvaren.sdk.base.login.ui.view.tabs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.welvaren.sdk.common.util.BackgroundUtil;

public class LoginRegisterView extends AbstractLoginView {
	/**
	 * Package-private so TabClickListener can match it as a click source; only reset assigns it.
	 */
	Button resendButton;
	/**
	 * Created again on every reset and attached to the account ListView inside the dropdown
	 * overlay.
	 */
	protected AccountListAdapter adapter; // 列表适配器

	/**
	 * One instance serves every clickable widget and dispatches by comparing the click source with
	 * this view's fields, so it only works after reset has assigned them.
	 */
	private View.OnClickListener clickListener = new TabClickListener(this);

	public LoginRegisterView(Context context) {
		super(context);
	}



	@Override
	public void reset() {
		// backView is hidden here, but its click and long-click handlers are still attached at the
		// end of reset.
		backView.setVisibility(View.GONE);

		// Background

		LinearLayout phoneLoginLayoutView = new LinearLayout(context);
		// The first tab starts in its selected style. showLoginMode reapplies these same
		// colours, while showRegisterMode and showBindMode swap them with the second tab's.
		phoneLoginLayoutView.setBackgroundDrawable(BackgroundUtil.firstTabBackground(0xFFED7E24, 0xFFF5CE7F));
		// In Android layout params -1 is MATCH_PARENT and -2 is WRAP_CONTENT; sizes go through
		// dip2px so they scale with screen density.
		ViewLayoutUtil.setParams(phoneLoginLayoutView, -1, DensityUtil.dip2px(50), 1);
		this.loginTabLayout = phoneLoginLayoutView;

		ImageView guestLoginView = new ImageView(this.context);
		ViewLayoutUtil.setParams(guestLoginView, -1, DensityUtil.dip2px(30), 1, 0, DensityUtil.dip2px(10), 0, 0);
		guestLoginView.setImageDrawable(DrawableLoader.load("base_login_vip_title_text_cur.png"));
		// The login tab image gets both the long-click listener and the shared tab listener;
		// TabClickListener maps a click on it to setLoginType(1).
		guestLoginView.setOnLongClickListener(longClickListener);
		guestLoginView.setOnClickListener(clickListener);
		// Stored as loginTabImage; the mode methods switch its image between the _cur and plain title,
		// so the selected tab always shows the _cur variant.
		this.loginTabImage = guestLoginView;
		phoneLoginLayoutView.addView(guestLoginView);
		headerLayout.addView(phoneLoginLayoutView);

		// The local variable is reused for the second tab, so the first tab's layout survives only
		// through loginTabLayout.
		phoneLoginLayoutView = new LinearLayout(this.context);
		phoneLoginLayoutView.setBackgroundDrawable(BackgroundUtil.secondTabBackground(0xFF572F27, 0xFF572F27));
		ViewLayoutUtil.setParams(phoneLoginLayoutView, -1, DensityUtil.dip2px(50), 1);
		this.registerTabLayout = phoneLoginLayoutView;

		ImageView registerTabView = new ImageView(context);
		ViewLayoutUtil.setParams(registerTabView, -1, DensityUtil.dip2px(30), 1, 0, DensityUtil.dip2px(10), 0, 0);
		registerTabView.setOnClickListener(clickListener);
		registerTabView.setImageDrawable(DrawableLoader.load("base_register_vip_title_text.png"));
		// Stored as registerTabImage; a click on it calls setLoginType(4), which is register mode.
		this.registerTabImage = registerTabView;
		phoneLoginLayoutView.addView(registerTabImage);

		headerLayout.addView(phoneLoginLayoutView);

		// middle
		LinearLayout contentLayoutView = new LinearLayout(context);
		ViewLayoutUtil.setParams(contentLayoutView, -1, -2);
		contentLayoutView.setOrientation(LinearLayout.VERTICAL);
		contentLayoutView.setGravity(Gravity.CENTER);
		contentLayout.addView(contentLayoutView);


		// accountField
		this.accountField= new AccountInputField(context);
		this.accountField.editText.setHint(LocaleStrings.translate("請輸入4399手遊會員帳號"));
		// showRegisterMode and showBindMode hide this toggle, and showLoginMode shows
		// it again.
		this.accountField.toggleButton.setOnClickListener(toggleClickListener);
		// Both fields share passwordListener, so input in either one reaches the same inherited
		// callback.
		this.accountField.setInputListener(passwordListener);
		contentLayoutView.addView(accountField.container);

		listDivider = new View(context);
		ViewLayoutUtil.setParams(listDivider, -1, DensityUtil.dip2px(1));
		listDivider.setBackgroundColor(InputField.lineColor);
		ImageView bottomView = new ImageView(context);
		ViewLayoutUtil.setParams(bottomView, -1, DensityUtil.dip2px(6));
		bottomView.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
		contentLayoutView.addView(bottomView);

		// passwordField
		this.passwordField = new PasswordInputField(context);
		this.passwordField.editText.setHint(LocaleStrings.translate("請輸入登入密碼"));
		// Keyboard editor actions on the password field go to the inherited editorActionListener.
		this.passwordField.editText.setOnEditorActionListener(editorActionListener);
		this.passwordField.setInputListener(passwordListener);
		contentLayoutView.addView(this.passwordField.container);
		// passwordField end

		bottomView = new ImageView(context);
		ViewLayoutUtil.setParams(bottomView, -1, DensityUtil.dip2px(6));
		bottomView.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
		contentLayoutView.addView(bottomView);


		LinearLayout bottomLayoutView = new LinearLayout(context);
		ViewLayoutUtil.setParams(bottomLayoutView, -1, -2);
		bottomLayoutView.setOrientation(LinearLayout.HORIZONTAL);
		// submitButton is the submit button: TabClickListener always calls submitLogin for it, while
		// each mode only swaps its image between the login, register and bind art.
		this.submitButton = new ImageView(context);
		ViewLayoutUtil.setParams(submitButton, -1, DensityUtil.dip2px(40), 0, DensityUtil.dip2px(13), 0, 0);
		this.submitButton.setImageDrawable(DrawableLoader.load("base_login_in_confirm_portrait.png"));
		this.submitButton.setOnClickListener(clickListener);
		bottomLayoutView.addView(this.submitButton);
		contentLayout.addView(bottomLayoutView);


		//Agree
		LinearLayout askLayout = new LinearLayout(context);
		ViewLayoutUtil.setGravityParams(askLayout, -2, -2, 1, 0, DensityUtil.dip2px(5), 0, 0);
		askLayout.setOrientation(LinearLayout.HORIZONTAL);

		// agreementCheckBox works as a toggle: a click flips owner.enabled through setEnabled, which
		// swaps its drawable between point.png and off.png.
		this.agreementCheckBox = new ImageView(context);
		ViewLayoutUtil.setParams(this.agreementCheckBox, DensityUtil.dip2px(18), DensityUtil.dip2px(18), 0, DensityUtil.dip2px(5), 0, 0);
		agreementCheckBox.setBackgroundDrawable(DrawableLoader.load("point.png"));
		agreementCheckBox.setOnClickListener(clickListener);
		askLayout.addView(this.agreementCheckBox);
		this.agreementText = new TextView(this.context);
		ViewLayoutUtil.setParams(agreementText, -2, DensityUtil.dip2px(33), DensityUtil.dip2px(5), DensityUtil.dip2px(7), 0,0);
		this.agreementText.setPadding(0, 0, 0, 0);
		// The size is taken as the pixel value dip2px already produced, not scaled again.
		this.agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.dip2px(12));
		this.agreementText.setTextColor(0xFFA5A5A5);
		this.agreementText.setText(LocaleStrings.translate("我已閱讀並接受所有"));
		// Hidden until a mode method runs; all three modes make the agreement row visible, so it
		// stays shown after the first setLoginType.
		this.agreementText.setVisibility(View.GONE);

		this.registerText = new TextView(this.context);
		ViewLayoutUtil.setParams(registerText, -2, DensityUtil.dip2px(33), 0, DensityUtil.dip2px(7), 0, 0);
		this.registerText.setPadding(0, 0, 0, 0);
		this.registerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtil.dip2px(11));
		this.registerText.setTextColor(0xFF3497F4);
		this.registerText.setText(LocaleStrings.translate("會員規章和隱私協議"));
		this.registerText.setVisibility(View.GONE);
		// A click on this text sends termsAction to callback.
		this.registerText.setOnClickListener(clickListener);
		ViewLayoutUtil.applyFont(context,registerText,"SawarabiGothic-Regular.ttf");

		// The prefix text comes first in the row, followed by the terms link.
		askLayout.addView(this.agreementText);
		askLayout.addView(this.registerText);
		contentLayout.addView(askLayout);


		// footer
		LinearLayout footer = new LinearLayout(context);
		footer.setBackgroundDrawable(BackgroundUtil.panelBackground(0xFFFAEEE3, 0xFFD0C0B0));
		footer.setOrientation(LinearLayout.VERTICAL);
		ViewLayoutUtil.setParams(footer, -1, DensityUtil.dip2px(155));
		// footerLayout holds all third-party login entries; the register and type-8 layouts hide
		// it and showLoginMode shows it.
		this.footerLayout = footer;

		TextView snsLoginText = new TextView(context);
		snsLoginText.setTextColor(0xff000000);//黑色
		// These fixed labels are not passed through LocaleStrings.translate like the other texts.
		snsLoginText.setText("Google でログイン");
		snsLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(13));
		ViewLayoutUtil.setParams(snsLoginText, -2, -2, DensityUtil.dip2px(25), DensityUtil.dip2px(5), 0, 0);
		footer.addView(snsLoginText);

		ImageView snsLoginIcon = new ImageView(context);
		ViewLayoutUtil.setParams(snsLoginIcon, -1, DensityUtil.dip2px(40), DensityUtil.dip2px(25), DensityUtil.dip2px(5), DensityUtil.dip2px(25),0);
		snsLoginIcon.setBackgroundDrawable(DrawableLoader.load("google.png"));
		footer.addView(snsLoginIcon);
		snsLoginIcon.setOnClickListener(clickListener);
		// googleButton is the wide button under the first label; a click on it calls startGoogleLogin.
		this.googleButton = snsLoginIcon;

		snsLoginText = new TextView(context);
		snsLoginText.setTextColor(0xff000000);//黑色
		snsLoginText.setText("SNS でログイン");
		snsLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(13));
		ViewLayoutUtil.setParams(snsLoginText, -2, -2, DensityUtil.dip2px(25), DensityUtil.dip2px(8), 0, 0);
		footer.addView(snsLoginText);

		LinearLayout providerRow = new LinearLayout(context);
		providerRow.setGravity(Gravity.CENTER_HORIZONTAL);
		ViewLayoutUtil.setGravityParams(providerRow, -1, DensityUtil.dip2px(64), Gravity.CENTER);
		providerRow.setOrientation(LinearLayout.HORIZONTAL);

		ImageView askView = new ImageView(context);
		ViewLayoutUtil.setParams(askView, DensityUtil.dip2px(62), DensityUtil.dip2px(38), DensityUtil.dip2px(2), DensityUtil.dip2px(10), 0, 0);
		askView.setBackgroundDrawable(DrawableLoader.load("facebook.png"));
		// TabClickListener maps the four row buttons as follows: facebookButton to startFacebookLogin,
		// twitterButton to startTwitterLogin, appleButton to startAppleLogin, and guestButton to
		// oneTapAction on callback.
		this.facebookButton = askView;
		this.facebookButton.setOnClickListener(clickListener);


		askView = new ImageView(context);
		ViewLayoutUtil.setParams(askView, DensityUtil.dip2px(62), DensityUtil.dip2px(38), DensityUtil.dip2px(16), DensityUtil.dip2px(10), 0, 0);
		askView.setBackgroundDrawable(DrawableLoader.load("twitter.png"));
		this.twitterButton = askView;
		this.twitterButton.setOnClickListener(clickListener);

		askView = new ImageView(context);
		ViewLayoutUtil.setParams(askView, DensityUtil.dip2px(62), DensityUtil.dip2px(38), DensityUtil.dip2px(16), DensityUtil.dip2px(10), 0, 0);
		askView.setBackgroundDrawable(DrawableLoader.load("base_apple_login_btn_portrait.png"));
		this.appleButton = askView;
		this.appleButton.setOnClickListener(clickListener);

		askView = new ImageView(context);
		ViewLayoutUtil.setParams(askView, DensityUtil.dip2px(62), DensityUtil.dip2px(38), DensityUtil.dip2px(16), DensityUtil.dip2px(10), 0, 0);
		askView.setBackgroundDrawable(DrawableLoader.load("try.png"));
		this.guestButton = askView;
		this.guestButton.setOnClickListener(clickListener);


		// The order of these calls fixes the left-to-right order of the buttons in the horizontal
		// row.
		providerRow.addView(this.facebookButton);
		providerRow.addView(this.twitterButton);
		providerRow.addView(this.appleButton);
		providerRow.addView(this.guestButton);
		footer.addView(providerRow);


		bottomLayout.addView(footer);

		// footer end


		Button resendView = new Button(context);
		ViewLayoutUtil.setParams(resendView, -1, DensityUtil.dip2px(40), 0, DensityUtil.dip2px(10), 0, 0);
		resendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(20));
		resendView.setTextColor(0xff8d8d8d);
		resendView.setText("重發信件");
		resendView.setPadding(0, 0, 0, 0);
		resendView.setVisibility(View.GONE);

		// The two shapes share corner radius and stroke and differ only in fill; createSelector
		// combines them into the button's state background.
		GradientDrawable resendNormalBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
				0xFFFFFFFF, 0xFFFFFFFF
		});
		GradientDrawable resendPressedBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
				0xFFE7E7E7, 0xFFE7E7E7
		});

		resendNormalBg.setCornerRadius(DensityUtil.dip2px(3));
		resendNormalBg.setStroke(DensityUtil.dip2px(0.5f), 0xff8d8d8d);
		resendPressedBg.setCornerRadius(DensityUtil.dip2px(3));
		resendPressedBg.setStroke(DensityUtil.dip2px(0.5f), 0xff8d8d8d);
		resendView.setBackgroundDrawable(DensityUtil.createSelector(resendNormalBg, resendPressedBg));

		this.resendButton = resendView;
		resendButton.setOnClickListener(clickListener);
		contentLayout.addView(resendButton);

		// A full-size overlay holds the account dropdown. A tap on the overlay outside the inner
		// list goes to OverlayClickListener, which calls hideAccountList.
		RelativeLayout dropdownLayout = new RelativeLayout(context);
		dropdownLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		// t is in dp, the field height less 5, and is converted with dip2px below.
		int t = InputField.defaultHeight - 5;
		dropdownLayout.setOnClickListener(new OverlayClickListener(this));
		RelativeLayout listContainer = new RelativeLayout(context);
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -2);
		// The cast needs contentLayout to already carry RelativeLayout.LayoutParams; otherwise it
		// throws ClassCastException, or NullPointerException if none are set. The list then starts
		// dip2px(t) below the content block's top margin, e.g. 100 px plus 80 px gives 180 px.
		listParams.topMargin  =	 ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin + DensityUtil.dip2px(t);
		// Fixed height of 138 dp through the inherited dp helper, so a longer account list scrolls
		// inside the ListView.
		listParams.height = dp(138);
		listParams.leftMargin    = DensityUtil.dip2px( marginLeft );
		listParams.rightMargin   =DensityUtil.dip2px( marginRight );
		listContainer.setLayoutParams(listParams);

		GradientDrawable taintedShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
				0xFFFFFFFF, 0xFFFFFFFF
		});
		//边框的颜色
		taintedShape.setStroke(DensityUtil.dip2px(1f), InputField.lineColor);
		listContainer.setBackgroundDrawable(taintedShape);
		//设定边框的厚度
		int sp = dp(1);
		// Padding equal to the 1 dp stroke keeps the list from drawing over the border.
		listContainer.setPadding(sp, sp, sp, sp);
		dropdownLayout.addView(listContainer);

		this.dropdownLayout = dropdownLayout;
		rootLayout.addView(dropdownLayout);
		// The overlay starts hidden, and tapping it leads back to hideAccountList.
		dropdownLayout.setVisibility(View.GONE);

		// header dropdown end

		if (normalIcon == null) {
			// The delete icons load only while normalIcon is null, so later resets reuse the first
			// drawables.
			normalIcon = DrawableLoader.load("base_login_btn_del.png");
			pressedIcon = DrawableLoader.load("base_login_btn_del_pressed.png");
		}

		// accountListView
		ListView accountList = new ListView(context);
		accountList.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		adapter = new AccountListAdapter(this);
		accountList.setAdapter(adapter);
		accountList.setDivider(new ColorDrawable(0xFFDADADA));
		accountList.setDividerHeight(DensityUtil.dip2px(1));
		// A cache colour hint of 0 and a zero fading edge turn off the list's default scroll tint
		// and edge fade over the panel background.
		accountList.setCacheColorHint(0);
		accountList.setFadingEdgeLength(0);
		accountList.setScrollingCacheEnabled(false);
		accountList.setFooterDividersEnabled(false);
		listContainer.addView(accountList);
		// release reads the adapter through accountListView, so reset must have run before
		// release.
		accountListView = accountList;

		backView.setOnClickListener(backClickListener);
		backView.setOnLongClickListener(longClickListener);
		submitButton.setOnLongClickListener(longClickListener);
		accountField.labelView.setOnLongClickListener(longClickListener);
		accountField.toggleButton.setOnLongClickListener(longClickListener);
		passwordField.labelView.setOnLongClickListener(longClickListener);
	}

	@Override
	public void setLoginType(int loginType) {
		this.loginType = loginType;
		if (loginType == 4) {
			showRegisterMode();
		}else if(loginType == 8) {
			showBindMode();
		}else{
			showLoginMode();
		}
	}



	/**
	 * Layout for type 8: like register mode, but with the bind button image and without changing
	 * the visibility of submitButton or the tab images. It clears both fields and hides the footer
	 * and the account toggle.
	 */
	public void showBindMode() {
		GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0xFFFEFBF4, 0xFFFEFBF4});

		int round = DensityUtil.dip2px(5);
		// round only the bottom corners
		shapeDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, round, round, round, round});
		contentLayout.setBackground(shapeDrawable);
        registerTabImage.setImageDrawable(DrawableLoader.load("base_register_vip_title_text_cur.png"));
		loginTabImage.setImageDrawable(DrawableLoader.load("base_login_vip_title_text.png"));
		loginTabLayout.setBackground(BackgroundUtil.firstTabBackground(0xFF572F27, 0xFF572F27));
		registerTabLayout.setBackground(BackgroundUtil.secondTabBackground(0xFFED7E24, 0xFFF5CE7F));

		submitButton.setImageDrawable(DrawableLoader.load("base_register_bind_btn_portrait.png"));
	    footerLayout.setVisibility(View.GONE);
		agreementCheckBox.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		registerText.setVisibility(View.VISIBLE);
		accountField.toggleButton.setVisibility(View.GONE);
		// Both fields are cleared, so text typed in login mode does not carry into this form.
		accountField.editText.setText("");
		passwordField.editText.setText("");
		accountField.editText.setHint(LocaleStrings.translate("請輸入您常用的email信箱"));
		passwordField.editText.setHint(LocaleStrings.translate("請輸入登入密碼"));
		// Checked here and in register mode, unchecked in login mode.
		passwordField.toggleButton.setChecked(true);
	}

	/**
	 * Restores the login layout for any type other than 4 and 8: no corner rounding, first tab
	 * selected, footer and account toggle shown. Unlike the other two modes, it leaves typed text
	 * in place.
	 */
	public void showLoginMode() {
		GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0xFFFEFBF4, 0xFFFEFBF4});

		contentLayout.setBackgroundDrawable(shapeDrawable);
		registerTabImage.setImageDrawable(DrawableLoader.load("base_register_vip_title_text.png"));
		loginTabImage.setImageDrawable(DrawableLoader.load("base_login_vip_title_text_cur.png"));
		loginTabLayout.setBackgroundDrawable(BackgroundUtil.firstTabBackground(0xFFED7E24, 0xFFF5CE7F));
		registerTabLayout.setBackgroundDrawable(BackgroundUtil.secondTabBackground(0xFF572F27, 0xFF572F27));
		submitButton.setImageDrawable(DrawableLoader.load("base_login_in_confirm_portrait.png"));
		submitButton.setVisibility(View.VISIBLE);
		footerLayout.setVisibility(View.VISIBLE);
		loginTabImage.setVisibility(View.VISIBLE);
		registerTabImage.setVisibility(View.VISIBLE);
		passwordField.toggleButton.setChecked(false);
		agreementCheckBox.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		registerText.setVisibility(View.VISIBLE);
		accountField.toggleButton.setVisibility(View.VISIBLE);
		accountField.editText.setHint(LocaleStrings.translate("請輸入4399會員帳號"));
		passwordField.editText.setHint(LocaleStrings.translate("請輸入密碼"));
	}

	/**
	 * Register layout for type 4: the same steps as showBindMode, except for the register
	 * confirm image and explicit VISIBLE on submitButton and both tab images.
	 */
	public void showRegisterMode() {
		GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0xFFFEFBF4, 0xFFFEFBF4});

		int round = DensityUtil.dip2px(5);
		// round only the bottom corners
		shapeDrawable.setCornerRadii(new float[]{0f, 0f, 0f, 0f, round, round, round, round});
		contentLayout.setBackgroundDrawable(shapeDrawable);

		loginTabLayout.setBackgroundDrawable(BackgroundUtil.firstTabBackground(0xFF572F27, 0xFF572F27));
		registerTabLayout.setBackgroundDrawable(BackgroundUtil.secondTabBackground(0xFFED7E24, 0xFFF5CE7F));

		submitButton.setImageDrawable(DrawableLoader.load("base_register_confirm_portrait.png"));
		submitButton.setVisibility(View.VISIBLE);
		footerLayout.setVisibility(View.GONE);
		loginTabImage.setVisibility(View.VISIBLE);
		registerTabImage.setVisibility(View.VISIBLE);
		registerTabImage.setImageDrawable(DrawableLoader.load("base_register_vip_title_text_cur.png"));
		loginTabImage.setImageDrawable(DrawableLoader.load("base_login_vip_title_text.png"));
		agreementCheckBox.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		registerText.setVisibility(View.VISIBLE);
		accountField.toggleButton.setVisibility(View.GONE);
		accountField.editText.setText("");
		passwordField.editText.setText("");
		accountField.editText.setHint(LocaleStrings.translate("請輸入您常用的email信箱"));
		passwordField.editText.setHint(LocaleStrings.translate("請輸入登入密碼"));
		passwordField.toggleButton.setChecked(true);
	}

	@Override
	public void release() {
		// The order matters: accounts are reloaded and the list refreshed before the adapter is
		// notified, so the ListView redraws from the new data.
		loadAccounts();
		refreshAccountList();
		((BaseAdapter) accountListView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void setEnabled(boolean enabled){
		// super.setEnabled runs first; the help image then shows the new state, point.png when
		// enabled and off.png when not.
		super.setEnabled( enabled );
		if(enabled ){
			this.agreementCheckBox.setBackground( DrawableLoader.load( "point.png" ) );
		} else {
			this.agreementCheckBox.setBackground( DrawableLoader.load( "off.png" ) );
		}

	}
}
