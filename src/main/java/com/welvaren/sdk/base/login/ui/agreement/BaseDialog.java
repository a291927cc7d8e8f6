/*
 * Holds an Android Dialog whose content is a transparent root layout wrapping a vertical, centered
 * content layout that callers fill through the public contentLayout field. Constructing an
 * instance builds both layouts, creates the dialog and shows it at once, so show only matters
 * after a dismiss.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DialogFactory;

public class BaseDialog {
	public static int defaultWidth = 350;
	public static int defaultHeight = 350;
	public LinearLayout rootLayout;
	public LinearLayout contentLayout;
	Context context;
	private Dialog dialog;
	/**
	 * Shared by every BaseDialog and read and written by DebouncedBackKeyListener; holds the time
	 * of the last consumed back press.
	 */
	static long lastBackPressTime = 0;
	/**
	 * One listener instance serves all dialogs.
	 */
	private static DialogInterface.OnKeyListener backKeyListener = new DebouncedBackKeyListener();

	public BaseDialog(Context context) {
		this(context, defaultWidth, defaultHeight);
	}

	public BaseDialog(Context context, int fixedWidth, int fixedHeight) {
		this.context = context;
		rootLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayoutParams.gravity = Gravity.CENTER;
		rootLayout.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.setLayoutParams(rootLayoutParams);

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(DensityUtil.dip2px(10), 0,
				DensityUtil.dip2px(10), 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		// The fixed size applies only when the screen is not wider than tall. In landscape, both
		// constructors use LoginBaseView's landscape size, so the one-argument form gives 350 by
		// 350 dp only in portrait.
		if(DensityUtil.screenWidth > DensityUtil.screenHeight){
			layoutParams.width = DensityUtil.dip2px(LoginBaseView.landscapeWidth);
			layoutParams.height = DensityUtil.dip2px(LoginBaseView.landscapeHeight);
		}else{
			layoutParams.width = DensityUtil.dip2px(fixedWidth);     // 这个是竖屏宽度
			layoutParams.height = DensityUtil.dip2px(fixedHeight);
		}
		contentLayout.setLayoutParams(layoutParams);
		rootLayout.addView(contentLayout);
		createDialog(context);
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void createDialog(Context context){
		dialog = DialogFactory.create(context);
		dialog.setOnKeyListener(backKeyListener);
		// Back may cancel the dialog once DebouncedBackKeyListener lets the event through, while
		// touches outside never do.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new BaseDismissListener(this));
		dialog.getWindow().setWindowAnimations(0);
		// rootLayout must already exist here, which is why the constructor calls createDialog
		// last.
		dialog.setContentView(rootLayout);
		dialog.show();
	}
}
