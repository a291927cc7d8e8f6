/*
 * Portrait version of the privacy policy dialog. After the base layout runs, it replaces the
 * inherited views' sizes and images with fixed portrait values. These are a 320 by 350 dp centred
 * content area on an image background, a 220 dp text block with its own background and 60 dp side
 * padding, 15 dp text, and a 140 by 40 dp close image.
 */
package com.welvaren.sdk.base.login.ui.protocol;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.welvaren.sdk.base.login.ui.agreement.PrivacyPolicyDialog;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.util.ViewLayoutUtil;

public class PortraitProtocolDialog extends PrivacyPolicyDialog {

    public PortraitProtocolDialog(Context context, String titleImageName, String text) {
        super(context, titleImageName, text);
    }

    @Override
    protected String getAppName() {
        return "4399";
    }

    @Override
    protected void buildLayout(Context context) {
        super.buildLayout(context);
        contentLayout.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_bg.png"));
        // Unlike the landscape dialog, this size is fixed rather than taken from LoginBaseView's
        // dialog dimensions.
        ViewLayoutUtil.setSizeWithGravity(contentLayout, DensityUtil.dpToPx(320), DensityUtil.dpToPx(350), Gravity.CENTER);
        ViewLayoutUtil.setSize(imageLayout, -1, DensityUtil.dpToPx(60));
        ViewLayoutUtil.setSize(titleImage, DensityUtil.dpToPx(130), DensityUtil.dpToPx(40));

        ViewLayoutUtil.setSize(textLayout, -1, DensityUtil.dpToPx(220));
        textLayout.setBackgroundDrawable(DrawableLoader.loadDrawable("base_user_protocol_content_bg.png"));
        textLayout.setPadding(DensityUtil.dpToPx(60), 0, DensityUtil.dpToPx(60), 0);
        ViewLayoutUtil.setSize(textView, -1, DensityUtil.dpToPx(180));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(15));

        ViewLayoutUtil.setSize(closeButton, DensityUtil.dpToPx(140), DensityUtil.dpToPx(40));
        closeButton.setImageDrawable(DrawableLoader.loadDrawable("base_user_protocol_close_portrait.png"));
    }
}
