/*
 * The account input. Its toggle button opens and closes the saved-account list; arrowView, under
 * the toggle, shows collapsedDrawable or expandedDrawable to match, and is hidden when no account
 * is saved; hiding the toggle hides it too.
 */
package com.welvaren.sdk.base.ui.widget.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;

public class AccountInputField extends InputField {

    public ImageView arrowView;
    public Drawable collapsedDrawable;
    public Drawable expandedDrawable;

    public AccountInputField(Context context) {
        super(context, LocaleStrings.get("帳號"));
        collapsedDrawable = DrawableLoader.load("base_login_arrow_down.png");
        expandedDrawable = DrawableLoader.load("base_login_arrow_up.png");
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(collapsedDrawable);
        int size = DensityUtil.dpToPx(16);
        toggleArea.addView(arrowView, 0, new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER));
    }
}
