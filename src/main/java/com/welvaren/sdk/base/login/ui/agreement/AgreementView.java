/*
 * Builds an abstract consent dialog that shows a fixed notice about the terms of use and privacy
 * policy, two image views, and a row of refuse/agree image buttons. The constructor stores the
 * mode before anything is built, because buildContent reads it to decide whether the refuse button
 * is shown. buildView then reads the stored agreement flag, runs loadState, and builds the
 * content before the buttons.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.util.ViewLayoutUtil;
import com.welvaren.sdk.common.util.BackgroundUtil;

public abstract class AgreementView extends BaseDialog
{
  protected ImageView leftImage;
  protected ImageView rightImage;
  protected ImageView refuseImage;
  protected ImageView agreeImage;
  protected TextView contentText;
  protected LinearLayout buttonLayout;
  AgreementCallback callback;
  /**
   * Always replaced by the constructor argument. Mode 1 hides the refuse button, and any other
   * value shows both buttons.
   */
  protected int mode = 2;
  String appName = "";
  boolean agreed;
  View.OnClickListener clickListener = null;

  /**
   * buildView runs inside this constructor, so subclass overrides of loadState or buildContent
   * run before the subclass's own field initializers have been applied.
   */
  protected AgreementView(Context context, int mode)
  {
    super(context);
    this.mode = mode;
    buildView(context);
  }

  void buildView(Context context)
  {
    // The flag is read before loadState and the build steps, so they can rely on it being set.
    this.agreed = BackgroundUtil.isAgreed(context);
    loadState();
    buildContent(context);
    buildButtons(context);
  }

  protected void buildContent(Context context)
  {
    // The text, both images and the button row stack in a centered column.
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);
    this.contentLayout.setGravity(Gravity.CENTER);
    TextView textView = new TextView(context);
    ViewLayoutUtil.setFont(context, textView, "SawarabiGothic-Regular.ttf");
    textView.setText("本ゲームをご利用いただくには、\n「利用規約」及び\n「プライバシーポリシー」に\n同意していただく必要があります。\n「利用規約」及び\n「プライバシーポリシー」を\nご確認のうえ、\n「同意する」ボタンを押して、\nゲームをお楽しみください。");
    textView.setGravity(Gravity.CENTER);
    textView.setTextColor(Color.BLACK);
    textView.setSingleLine(false);
    textView.setScrollContainer(true);
    // ScrollingMovementMethod lets the multi-line notice scroll when it is taller than the space
    // it gets.
    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
    this.contentText = textView;
    ImageView imageView = new ImageView(context);
    imageView.setOnClickListener(this.clickListener);
    this.leftImage = imageView;
    imageView = new ImageView(context);
    imageView.setOnClickListener(this.clickListener);
    this.rightImage = imageView;
    this.contentLayout.addView(this.contentText);
    this.contentLayout.addView(this.leftImage);
    this.contentLayout.addView(this.rightImage);
    LinearLayout buttonRow = new LinearLayout(context);
    buttonRow.setGravity(Gravity.CENTER);
    this.buttonLayout = buttonRow;
    this.agreeImage = new ImageView(context);
    this.agreeImage.setOnClickListener(this.clickListener);
    // dpToPx scales the 150 by 40 dp button to the screen density, so it keeps the same physical
    // size on different screens.
    ViewLayoutUtil.setSize(this.agreeImage, DensityUtil.dpToPx(150.0F), DensityUtil.dpToPx(40.0F), 1);
    this.refuseImage = new ImageView(context);
    this.refuseImage.setOnClickListener(this.clickListener);
    ViewLayoutUtil.setSize(this.refuseImage, DensityUtil.dpToPx(150.0F), DensityUtil.dpToPx(40.0F), 1);
    // mode 1 shows only the agree button
    if (this.mode == 1)
      this.refuseImage.setVisibility(View.GONE);
    // Refuse is added first so it sits left of agree. A GONE refuse button takes no space, which
    // leaves agree centered on its own.
    buttonRow.addView(this.refuseImage);
    buttonRow.addView(this.agreeImage);
    this.contentLayout.addView(buttonRow);
  }

  public void setCallback(AgreementCallback callback)
  {
    this.callback = callback;
  }

  /**
   * Runs before anything is built, so the images get the listener that joins them to the callback.
   */
  protected void loadState()
  {
    this.appName = getAppName();
    this.clickListener = new AgreementClickListener(this);
  }

  /**
   * Stretches the button art over the 150 by 40 dp buttons.
   */
  protected void buildButtons(Context context)
  {
    this.agreeImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.refuseImage.setScaleType(ImageView.ScaleType.FIT_XY);
  }

  protected abstract String getAppName();

}
