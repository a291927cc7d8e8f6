/*
 * Base for the forgot-password layouts. It holds the widgets and the mode that
 * ForgetPsdClickListener reads.
 */
package com.welvaren.sdk.base.login.ui.forgetPsd.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.ui.widget.input.InputPanel;

public abstract class ForgetPsdBaseView extends LoginBaseView{
	public ImageView backButton;
	public TextView titleView;
	public InputPanel inputView;
	
	protected ImageView nextButton;
	protected ImageView resendButton;
	protected View.OnClickListener clickListener;
	protected Context hostContext;
	protected int mode=9;
	
	protected abstract void setupViews();
	public abstract void setMode(int mode);
	
	protected ForgetPsdBaseView(Context context) {
		super(context);
		hostContext = context;
		clickListener = new ForgetPsdClickListener(this);
		// setupViews runs inside this constructor after clickListener exists but before subclass
		// field initializers, so it must not rely on subclass fields.
		setupViews();
	}
}
