/*
 * Portrait mode of the agreement view, built the same way as the landscape one. After the base
 * content build, it puts a background image on the content area. It then sets portrait sizes, a
 * margin on the text, and portrait images for the header and the agree and refuse buttons.
 */
package com.welvaren.sdk.base.login.ui.protocol;

import android.content.Context;
import android.util.TypedValue;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.util.ViewLayoutUtil;
import com.welvaren.sdk.base.login.ui.agreement.AgreementView;

public class PortraitProtocolView extends AgreementView {

    public PortraitProtocolView(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected String getAppName() {
        return "4399";
    }

    @Override
    protected void buildContent(Context context) {
        super.buildContent(context);
        contentLayout.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_bg.png"));

        ViewLayoutUtil.wrapContent(contentText);
        // The size is given in pixels, so 13 dp passes through dpToPx.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(13));
        ViewLayoutUtil.setSizeWithMargin(contentText, DensityUtil.dpToPx(260), DensityUtil.dpToPx(180), DensityUtil.dpToPx(15), 0, 0, 0);

        leftImage.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_title2_portrait.png"));
        ViewLayoutUtil.setSize(leftImage, DensityUtil.dpToPx(120), DensityUtil.dpToPx(33));
        rightImage.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_describe_portrait.png"));
        ViewLayoutUtil.setSize(rightImage, DensityUtil.dpToPx(160), DensityUtil.dpToPx(33));

        ViewLayoutUtil.setSize(buttonLayout, -1, DensityUtil.dpToPx(60));
        agreeImage.setImageDrawable(DrawableLoader.loadDrawable("base_prtocol_agree_portrait.png"));
        refuseImage.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_disAgree_portrait.png"));
    }
}
