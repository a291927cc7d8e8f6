/*
 * Landscape mode of the agreement view. It keeps the base constructor and content build, then
 * restyles the inherited content area, text, header images and button row. It uses landscape
 * images and dp sizes converted to pixels.
 */
package com.welvaren.sdk.base.login.ui.protocol;

import android.content.Context;
import android.util.TypedValue;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.util.ViewLayoutUtil;
import com.welvaren.sdk.base.login.ui.agreement.AgreementView;

public class LandscapeProtocolView extends AgreementView {

    public LandscapeProtocolView(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected String getAppName() {
        return "4399";
    }

    @Override
    protected void buildContent(Context context) {
        // The base build runs first, and every later line resizes or re-images views the base
        // class already holds. The landscape values are therefore the ones left in place.
        super.buildContent(context);
        ViewLayoutUtil.setRoundBackground(contentLayout, "#FFFFFF", 4);
        ViewLayoutUtil.wrapContent(contentText);
        // The size is given in pixels, so 13 dp passes through dpToPx.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(13));
        ViewLayoutUtil.setSize(contentText, DensityUtil.dpToPx(230), DensityUtil.dpToPx(174));

        leftImage.setImageDrawable(DrawableLoader.loadDrawable("base_prtocol_terms_landscape.png"));
        ViewLayoutUtil.setSize(leftImage, DensityUtil.dpToPx(110), DensityUtil.dpToPx(30));
        rightImage.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_describe_landscape.png"));
        ViewLayoutUtil.setSize(rightImage, DensityUtil.dpToPx(200), DensityUtil.dpToPx(30));

        ViewLayoutUtil.setSize(buttonLayout, -1, DensityUtil.dpToPx(50));
        agreeImage.setImageDrawable(DrawableLoader.loadDrawable("base_prtocol_agree_landscape.png"));
        refuseImage.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_disAgree_landscape.png"));
    }
}
