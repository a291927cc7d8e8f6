/*
 * Landscape version of the privacy policy dialog. After the base layout is built, it gives the
 * content area a white rounded background, sized from LoginBaseView's shared dialog width and
 * height and centred. It then sizes the title image by which title image the base class chose, and
 * sets the text area, black 14 dp text and a wide close image for landscape.
 */
package com.welvaren.sdk.base.login.ui.protocol;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.login.ui.agreement.PrivacyPolicyDialog;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.util.ViewLayoutUtil;

public class LandscapeProtocolDialog extends PrivacyPolicyDialog {

    public LandscapeProtocolDialog(Context context, String titleImageName, String text) {
        super(context, titleImageName, text);
    }

    @Override
    protected String getAppName() {
        return "4399";
    }

    @Override
    protected void buildLayout(Context context) {
        super.buildLayout(context);
        ViewLayoutUtil.setRoundBackground(contentLayout, "#FFFFFF", 4);
        ViewLayoutUtil.setSizeWithGravity(contentLayout, DensityUtil.dpToPx(LoginBaseView.landscapeWidth),
                DensityUtil.dpToPx(LoginBaseView.landscapeHeight), Gravity.CENTER);
        ViewLayoutUtil.setSize(imageLayout, -1, DensityUtil.dpToPx(50));
        // Only the title2 landscape image gets the smaller 67 by 22 dp box. Any other name,
        // including null, gets 130 by 40 dp, because equals is called on the literal and cannot
        // throw.
        if ("base_protocol_title2_landscape.png".equals(titleImageName)) {
            ViewLayoutUtil.setSize(titleImage, DensityUtil.dpToPx(67), DensityUtil.dpToPx(22));
        } else {
            ViewLayoutUtil.setSize(titleImage, DensityUtil.dpToPx(130), DensityUtil.dpToPx(40));
        }

        ViewLayoutUtil.setSize(textLayout, -1, DensityUtil.dpToPx(174));
        textLayout.setPadding(DensityUtil.dpToPx(60), 0, DensityUtil.dpToPx(60), 0);
        ViewLayoutUtil.setSize(textView, -1, DensityUtil.dpToPx(166));

        ViewLayoutUtil.wrapContent(textView);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14));

        ViewLayoutUtil.setSize(closeButton, DensityUtil.dpToPx(290), DensityUtil.dpToPx(40));
        closeButton.setImageDrawable(DrawableLoader.loadDrawable("base_user_protocol_close_landscape.png"));
    }
}
