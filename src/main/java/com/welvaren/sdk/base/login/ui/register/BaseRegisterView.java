/*
 * Shared base for the registration screen. It holds the widgets that a subclass creates in
 * buildLayout, the agreement flag, and three listeners that route user input back into this view.
 * The constructor hides topView and then calls buildLayout, so a subclass must assign emailInput,
 * passwordInput, loginButton, checkBox and the other widget fields there. Clicks, the keyboard
 * done action and the first text edit go through the listener classes, which read these fields
 * directly. submit trims both inputs and hands them to callback as a register action.
 */
package com.welvaren.sdk.base.login.ui.register;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.login.action.LoginActions;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.input.AccountInputField;
import com.welvaren.sdk.base.ui.widget.input.InputListener;
import com.welvaren.sdk.base.ui.widget.input.PasswordInputField;

public abstract class BaseRegisterView extends LoginBaseView {
    
    protected static int GONE = 8;
	protected boolean landscape;
	protected LinearLayout backContainer;
	protected ImageButton backButton;
	public AccountInputField emailInput;
	public PasswordInputField passwordInput;
	protected ImageView loginButton;
	protected TextView agreementLink;
	/**
	 * Starts true, so a freshly built screen counts as agreed until the checkbox is tapped.
	 */
	protected boolean agreed = true;
	protected ImageView checkBox;
	protected TextView agreementText;
	protected ImageView backIcon;
	
	public BaseRegisterView(Context context) {
		super(context);
		// The inherited top bar takes no space on this screen.
		this.topView.setVisibility(View.GONE);
		// Runs from the base constructor. This class's field initializers, including the three
		// listeners below, have already run, so buildLayout can attach them. A subclass's own
		// field initializers have not yet run, so buildLayout must not rely on them.
		buildLayout(context);
	}

    protected InputListener inputListener = new FirstEditListener(this);

	protected View.OnClickListener clickListener = new ButtonClickListener(this);

    protected TextView.OnEditorActionListener editorListener = new EditorActionListener(this);
	
	public abstract void buildLayout(Context context);

	public boolean isAgreed() {
		return this.agreed;
	}

	/**
	 * Stores the flag, then swaps the checkbox background. landscape chooses between the two image
	 * sets, so checkBox must already have been created by buildLayout.
	 */
	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
		if (agreed) {
			if (this.landscape)
				this.checkBox.setBackgroundDrawable(DrawableLoader.load(
						"base_login_checkbox_selected_landscape.png"));
			else
				this.checkBox.setBackgroundDrawable(DrawableLoader
						.load("point.png"));
		} else if (this.landscape)
			this.checkBox.setBackgroundDrawable(DrawableLoader.load(
					"base_login_checkbox_unselected_landscape.png"));
		else
			this.checkBox.setBackgroundDrawable(DrawableLoader.load("off.png"));

	}

	/**
	 * Reads both fields, trims them, and sends them as userName and userPassword with the register
	 * page and action. Empty fields go out as empty strings. ButtonClickListener calls this only
	 * when callback is non-null; EditorActionListener calls it directly.
	 */
	final void submit() {
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        params.add("userName", emailInput.editText.getText().toString().trim());
        params.add("userPassword", passwordInput.editText.getText().toString().trim());

        callback.onClick(LoginActions.registerPage(), LoginActions.registerAction(), params);
	}

}
