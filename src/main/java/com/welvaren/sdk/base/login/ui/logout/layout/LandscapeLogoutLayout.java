/*
 * Builds the landscape exit dialog's view tree and hands three of its views back through inherited
 * fields. createContainer returns a transparent full-screen FrameLayout holding a centered card.
 * Inside the card, a vertical LinearLayout stacks the close button, an image frame and the exit
 * button. While building, it stores the close button in cancelButton, the image frame in
 * contentFrame and the exit button in exitButton, so ExitUiView code can reach them once this
 * returns.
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
import com.welvaren.sdk.util.ViewLayoutUtil;

public class LandscapeLogoutLayout extends ExitUiView {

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
		FrameLayout.LayoutParams
		(FrameLayout.LayoutParams.MATCH_PARENT,
		FrameLayout.LayoutParams.MATCH_PARENT); layoutParams.gravity =
		Gravity.
		CENTER;
		// The card size follows the actual screen, not the class name: a screen wider than tall
		// gets LoginBaseView's landscape size in dp, otherwise a fixed 320 by 300 dp. Stacked
		// heights in dp are 12+24+5 for the close button, 4+180 for the image frame and 8+60 for
		// the exit button, 293 in total, so the column fits the 300 dp fallback height.
		if(DensityUtil.screenWidth > DensityUtil.screenHeight){
			layoutParams.width = DensityUtil.dip2px(LoginBaseView.landscapeWidth);
			layoutParams.height = DensityUtil.dip2px(LoginBaseView.landscapeHeight);
		}else{
			layoutParams.width = DensityUtil.dip2px(320);
			layoutParams.height = DensityUtil.dip2px(300);
		}
		frameLayout.setLayoutParams(layoutParams);
		ViewLayoutUtil.setRoundedBackground(frameLayout, "#FFFFFF", 4);

		ImageView makesureCancelBtn = new ImageView(context);
		LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(24), DensityUtil.dip2px(24));
		cancelButtonParams.topMargin = DensityUtil.dip2px(12);
		cancelButtonParams.bottomMargin = DensityUtil.dip2px(5);
		cancelButtonParams.rightMargin = DensityUtil.dip2px(12);
		cancelButtonParams.leftMargin = DensityUtil.dip2px(5);
		// Gravity.RIGHT inside the vertical column pushes the 24 dp close button to the card's
		// right edge.
		cancelButtonParams.gravity = Gravity.RIGHT;
		makesureCancelBtn.setLayoutParams(cancelButtonParams);
		makesureCancelBtn.setPadding(0, 0, 0, 0);
		makesureCancelBtn
				.setImageDrawable(DrawableLoader.load("base_btn_close_landscape.png"));
		// Kept in the inherited field; apart from the view tree, this is the only reference to the
		// close button that outlives the method.
		cancelButton = makesureCancelBtn;

		FrameLayout imageFrame = new FrameLayout(context);
		LinearLayout.LayoutParams imageFrameParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(340), DensityUtil.dip2px(180));
		imageFrameParams.topMargin = DensityUtil.dip2px(4);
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
				DensityUtil.dip2px(100), DensityUtil.dip2px(40));
		cParams.gravity = Gravity.CENTER_HORIZONTAL;
		centerim.setScaleType(ScaleType.FIT_XY);
		centerim.setLayoutParams(cParams);
		// This image view starts GONE and nothing here makes it visible, so it takes no space and
		// the frame shows only its background.
		centerim.setVisibility(View.GONE);
		// 依次尝试传入的背景、游戏图片、默认图片
		Drawable gameExitDialogImg = null;
		// Sources are tried in order: the caller's drawable, the game png, the game jpg, then the
		// default png, each only while the result is still null. An empty string skips the first
		// step, but a null argument passes this check and is handed to DensityUtil.loadDrawable.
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
		// If all four sources yield null, the frame gets no background and stays an empty 340 by
		// 180 dp area.
		if (gameExitDialogImg != null) {
			imageFrame.setBackgroundDrawable(gameExitDialogImg);
		}

		linearLayout.addView(centerim);
		imageFrame.addView(linearLayout);

		ImageView exitButton = new ImageView(context);
		LinearLayout.LayoutParams exitButtonParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dip2px(60));
		exitButtonParams.topMargin = DensityUtil.dip2px(8);
		exitButtonParams.leftMargin = DensityUtil.dip2px(16);
		exitButtonParams.rightMargin = DensityUtil.dip2px(16);
		exitButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
		exitButton.setLayoutParams(exitButtonParams);
		exitButton
				.setImageDrawable(DrawableLoader.load("base_exit_game_btn_landscape.png"));
		this.exitButton = exitButton;

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(rParams);
		contentLayout.setPadding(0, 0, 0, 0);

		contentLayout.addView(makesureCancelBtn);
		contentLayout.addView(imageFrame);
		// Child order here is the on-screen order from top to bottom.
		contentLayout.addView(exitButton);
		frameLayout.addView(contentLayout);

		layout.addView(frameLayout);
		return layout;
	}

}
