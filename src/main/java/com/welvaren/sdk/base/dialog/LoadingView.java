/*
 * Builds the loading panel in code: a rounded, translucent box centered in this frame, holding a
 * text label followed by a spinner image. showMessage sets the text and starts an endless rotation
 * on the spinner, and stopAnimation ends it. Touches on the whole view are handed to a
 * TouchInterceptor first.
 */
package com.welvaren.sdk.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvaren.util.common.StringUtil;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;

class LoadingView extends FrameLayout {

    private FrameLayout rootView;
    private TextView messageView;
    private View circleView;
    private Context context;

    public LoadingView(@NonNull Context context) {
        super(context);
        this.context = context;
        // rootView is this view itself, so children added to it become children of the
        // LoadingView.
        rootView = this;
        buildLayout();
    }

    private void buildLayout() {

        rootView.setOnTouchListener(new TouchInterceptor(this));

        LinearLayout mainLl = new LinearLayout(context);
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fllp.gravity = Gravity.CENTER;
        mainLl.setLayoutParams(fllp);
        // Both gradient stops use the same color, so the panel fill is uniform, with corners
        // rounded by 5dp.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { 0x8F000000, 0x8F000000 });// 黑色渐变色
        gd.setCornerRadius(DensityUtil.dp2px(5));
        mainLl.setBackgroundDrawable(gd);
        mainLl.setGravity(Gravity.CENTER);
        mainLl.setOrientation(LinearLayout.HORIZONTAL);
        this.rootView.addView(mainLl);

        LinearLayout coreLl = new LinearLayout(context);
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inside the panel, margins are 5dp left and right and 3dp top and bottom. A further 20dp
        // of padding on every side surrounds the label and spinner.
        int m = DensityUtil.dp2px(5);
        int m3 = DensityUtil.dp2px(3);
        llLp.setMargins(m, m3, m, m3);
        coreLl.setLayoutParams(llLp);
        coreLl.setOrientation(LinearLayout.HORIZONTAL);
        coreLl.setGravity(Gravity.CENTER);
        int padding20 = DensityUtil.dp2px(20);
        coreLl.setPadding(padding20, padding20, padding20, padding20);
        mainLl.addView(coreLl);

        TextView tv = new TextView(context);
        tv.setTextSize(18);
        tv.setTextColor(Color.WHITE);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        messageView = tv;
        coreLl.addView(tv);

        View circleView = new View(context);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A plain View has no content to wrap, so the spinner is given a fixed 48dp square in
        // place of the WRAP_CONTENT values.
        lllp.width = DensityUtil.dp2px(48);
        lllp.height = DensityUtil.dp2px(48);
        circleView.setLayoutParams(lllp);
        circleView.setBackgroundDrawable(DrawableLoader
                .load("base_login_loading_circle.png"));
        coreLl.addView(circleView);
        this.circleView = circleView;

    }

    void showMessage(String msg) {
        LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) messageView
                .getLayoutParams();
        // An empty message removes the 8dp gap between label and spinner, so the spinner sits
        // alone; any text brings the gap back.
        if (StringUtil.isEmpty(msg)) {
            mlp.rightMargin = 0;
        } else {
            mlp.rightMargin = DensityUtil.dp2px(8);
        }
        messageView.setLayoutParams(mlp);
        messageView.setText(msg);

        // One full turn from 0 to 360 degrees around the view's center (0.5 of its own width and
        // height), taking 1000 ms and repeating forever at constant speed.
        RotateAnimation rotAni = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotAni.setRepeatCount(Animation.INFINITE);
        rotAni.setDuration(1000);
        rotAni.setInterpolator(new LinearInterpolator());
        // Clearing first drops any rotation left from an earlier show before the new one starts.
        circleView.clearAnimation();
        circleView.startAnimation(rotAni);
    }

    void stopAnimation() {
        circleView.clearAnimation();
    }
}
