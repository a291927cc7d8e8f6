/*
 * Builds the portrait exit dialog with the same structure as the landscape one, but different
 * artwork and sizes. createContainer returns a transparent full-screen FrameLayout with a centered
 * card whose background is base_login_bg.png. Inside the card, a vertical LinearLayout stacks the
 * close button, the image frame and the exit button. Those three views are also stored in the
 * inherited cancelButton, contentFrame and exitButton fields before the tree is returned.
 */
package com.welvaren.sdk.base.login.ui.logout.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.login.ui.exit.ExitUiView;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.DensityUtil;

public class PortraitLogoutLayout extends ExitUiView {

	@Override
	public FrameLayout createContainer(final Context context,
			String imagePath) {
		FrameLayout layout = new FrameLayout(context);
		FrameLayout.LayoutParams adjustLayoutParam = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setBackgroundColor(Color.TRANSPARENT);
		layout.setLayoutParams(adjustLayoutParam);

		FrameLayout frameLayout = new FrameLayout(context);
		FrameLayout.LayoutParams layoutParams = new
		FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT,
		FrameLayout.LayoutParams.MATCH_PARENT); layoutParams.gravity = Gravity.
		CENTER;
		// Card size depends on the real screen shape even in this portrait class: a
		// wider-than-tall screen gets LoginBaseView's landscape size, otherwise 320 by 300 dp.
		// Column heights in dp are 5+32+5 for the close button, 8+180 for the image frame and
		// 15+40 for the exit button, 285 in total, inside the 300 dp height.
		if(DensityUtil.screenWidth > DensityUtil.screenHeight){
			layoutParams.width = DensityUtil.dip2px(LoginBaseView.landscapeWidth);
			layoutParams.height = DensityUtil.dip2px(LoginBaseView.landscapeHeight);
		}else{
			layoutParams.width = DensityUtil.dip2px(320);
			layoutParams.height = DensityUtil.dip2px(300);
		}
		
		frameLayout.setLayoutParams(layoutParams);
		// Unlike the landscape card, the background here is an image rather than a drawn white
		// rounded shape.
		frameLayout.setBackgroundDrawable(DrawableLoader
				.load("base_login_bg.png"));

		ImageView makesureCancelBtn = new ImageView(context);
		LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(32), DensityUtil.dip2px(32));
		cancelButtonParams.topMargin = DensityUtil.dip2px(5);
		cancelButtonParams.bottomMargin = DensityUtil.dip2px(5);
		cancelButtonParams.rightMargin = DensityUtil.dip2px(5);
		cancelButtonParams.leftMargin = DensityUtil.dip2px(5);
		cancelButtonParams.gravity = Gravity.RIGHT;
		makesureCancelBtn.setLayoutParams(cancelButtonParams);
		makesureCancelBtn.setPadding(0, 0, 0, 0);
		makesureCancelBtn
				.setImageDrawable(DrawableLoader.load("base_btn_close_portrait.png"));
		// Kept in the inherited field; apart from the view tree, this is the only reference to the
		// close button that outlives the method.
		cancelButton = makesureCancelBtn;

		FrameLayout imageFrame = new FrameLayout(context);
		LinearLayout.LayoutParams imageFrameParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(288), DensityUtil.dip2px(180));
		imageFrameParams.topMargin = DensityUtil.dip2px(8);
		imageFrameParams.gravity = Gravity.CENTER_HORIZONTAL;
		imageFrame.setLayoutParams(imageFrameParams);
		contentFrame = imageFrame;

		LinearLayout linearLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(linearLayoutParams);

		ImageView centerim = new ImageView(context);
		LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(60), DensityUtil.dip2px(30));
		cParams.gravity = Gravity.CENTER_HORIZONTAL;
		centerim.setScaleType(ScaleType.FIT_XY);
		centerim.setLayoutParams(cParams);
		// Starts GONE and is never shown here, so the image frame displays only its background
		// drawable.
		centerim.setVisibility(View.GONE);

		// 依次尝试传入的背景、游戏图片、默认图片
		Drawable gameExitDialogImg = null;
		// Sources are tried in order: the caller's drawable, the game png, the game jpg, then the
		// default png, each only while the result is still null. An empty string skips the first
		// step, but a null argument reaches DensityUtil.loadDrawable.
		if (!"".equals(imagePath)) {
			gameExitDialogImg = DensityUtil.loadDrawable(imagePath);
		}
		if (null == gameExitDialogImg) {
			gameExitDialogImg = DrawableLoader.load("base_authlogout_img_game.png");
		}
		if (null == gameExitDialogImg) {
			gameExitDialogImg = DrawableLoader
					.load("base_authlogout_img_game.jpg");
		}
		if (null == gameExitDialogImg) { // 使用默认图片
			gameExitDialogImg = DrawableLoader
					.load("base_authlogout_img_default.png");
		}
		// With all four sources null, the frame stays an empty 288 by 180 dp area.
		if (gameExitDialogImg != null) {
			imageFrame.setBackgroundDrawable(gameExitDialogImg);
		}

		linearLayout.addView(centerim);
		imageFrame.addView(linearLayout);

		ImageView exitButton = new ImageView(context);
		// The exit button shares the image frame's 288 dp width, so both line up centered in the
		// column.
		LinearLayout.LayoutParams exitButtonParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(288), DensityUtil.dip2px(40));
		exitButtonParams.topMargin = DensityUtil.dip2px(15);
		exitButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
		exitButton.setLayoutParams(exitButtonParams);
		exitButton
				.setImageDrawable(DrawableLoader.load("base_exit_game_btn_portrait.png"));
		this.exitButton = exitButton;

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(rParams);
		contentLayout.setPadding(0, 0, 0, 0);

		contentLayout.addView(makesureCancelBtn);
		contentLayout.addView(imageFrame);
		contentLayout.addView(exitButton);
		frameLayout.addView(contentLayout);

		layout.addView(frameLayout);
		return layout;
	}

}
