/*
 * Shows a modal box that first tells the user the account was not found and can swap in a region
 * list inside the same white rounded container. The constructor builds the dialog, a transparent
 * full-screen root and a centred container, then fills the container with the not-found view. Each
 * view swap empties the container first, so it holds only one child. Both child views report
 * through listeners that either dismiss the dialog or switch views.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.welvaren.sdk.base.login.chRegion.RegionListView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DialogFactory;

public class RegionDialog {

	private Context context = null;
	FrameLayout rootLayout;	// 根布局
	FrameLayout regionContainer;
    Dialog dialog;

    private RegionListView regionView = null;
    private AccountNotFoundView accountView = null;

	/**
	 * With a null context nothing is built and dialog stays null, so show and dismiss do nothing.
	 */
	public RegionDialog(Context context) {
		if (context == null)
			return ;
		this.context = context;

		// The dialog must exist before the end of the constructor sets its content, and before the
		// reenter button can dismiss it.
		setupDialog(context);

		rootLayout = new FrameLayout(this.context);
		LayoutParams rootLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootLayout.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.setLayoutParams(rootLayoutParam);

		regionContainer = new FrameLayout(this.context);
		LayoutParams containerLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		containerLayoutParam.gravity = Gravity.CENTER;
		// Wider-than-tall screens get a 380 by 290 dip box and others 330 by 290, so only the
		// width follows orientation.
		if (DensityUtil.screenWidth > DensityUtil.screenHeight) {
			containerLayoutParam.width = DensityUtil.dip2px(380.0f);
			containerLayoutParam.height = DensityUtil.dip2px(290.0f);
		} else {
			containerLayoutParam.width = DensityUtil.dip2px(330.0f);
			containerLayoutParam.height = DensityUtil.dip2px(290.0f);
		}
		regionContainer.setLayoutParams(containerLayoutParam);

		int corners = DensityUtil.dip2px(5.0f);
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.WHITE,Color.WHITE});
        d.setCornerRadius(corners);
        // Both gradient stops are white, so this is a flat white fill with 5 dip rounded corners.
        regionContainer.setBackgroundDrawable(d);

		this.rootLayout.addView(regionContainer);


		//显示账号没找到页面
		showAccountView();

		dialog.setContentView(rootLayout);
	}


	private void showAccountView() {

		if (context == null)
			return ;
		clearViews();
		accountView = new AccountNotFoundView(context);
		accountView.setListener(new AccountNotFoundListener() {

			@Override
			public void onSwitchRegion() {
				//切换大区
				showRegionView();
			}

			@Override
			public void onReenter() {
				//重新输入,退出
				dialog.dismiss();
			}
		});
		View v = accountView.getView();
		regionContainer.addView(v);
	}

	final void showRegionView() {

		if (context == null)
			return ;
		// Clearing first drops the not-found view, so the list replaces it instead of stacking on
		// top of it.
		clearViews();

		regionView = new RegionListView(context);
		regionView.setListener(new RegionDialogCallback(this));
		View v = regionView.getView();
		regionContainer.addView(v);
	}

	private void setupDialog(Context context) { // 获取Dialog
	        dialog = DialogFactory.createDialog(context);
			// The back key cancels the dialog, but a tap outside the box does not close it.
			dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnDismissListener(new RegionDialogDismissListener(this));
            // 去掉进入退出动画
            dialog.getWindow().setWindowAnimations(0);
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

	private void clearViews() {
		if (regionContainer != null) {
			regionContainer.removeAllViews();
		}
		accountView = null;
		regionView = null;
	}

}
