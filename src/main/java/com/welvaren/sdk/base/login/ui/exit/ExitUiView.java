/*
 * Base for exit dialog layouts; createContainer must fill the three public views, which
 * ExitUi.show then wires to click handlers.
 */
package com.welvaren.sdk.base.login.ui.exit;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class ExitUiView {
	public ImageView cancelButton;
	public ImageView exitButton;
	public FrameLayout contentFrame;
	// 创建退出界面的布局，path为要展示的图片路径
	public abstract FrameLayout createContainer(Context context,String path);
}
