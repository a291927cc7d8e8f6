/*
 * One row of the bind choices: the provider's image, its title and a go icon at the end.
 */
package com.welvaren.sdk.base.login.ui.bindings.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;

/**
 * The constructor builds empty views for one row. The image, title text and icon are not set here.
 */
class BindingItem {
    final BindingPanel host;
    final LinearLayout rootView;
    final ImageView imageView;
    final TextView titleView;
    final ImageView iconView;

    BindingItem(BindingPanel host, Context context) {
        this.host = host;
        rootView = new LinearLayout(context);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        // The same 10dp value is used as the row's side padding and as the title's left margin.
        int pad = DensityUtil.dpToPx(10);
        rootView.setPadding(pad, 0, pad, 0);
        // The row uses AbsListView.LayoutParams because it is placed directly in a list. Its
        // height is fixed at 48dp, full width.
        rootView.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtil.dpToPx(48)));

        imageView = new ImageView(context);
        rootView.addView(imageView, new LinearLayout.LayoutParams(DensityUtil.dpToPx(32), DensityUtil.dpToPx(32)));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF1F1F1F);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(15));
        // Width 0 with weight 1 makes the title take whatever width is left between the 32dp image
        // and the 16dp icon.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1);
        titleParams.leftMargin = pad;
        rootView.addView(titleView, titleParams);
        iconView = new ImageView(context);
        rootView.addView(iconView, new LinearLayout.LayoutParams(DensityUtil.dpToPx(16), DensityUtil.dpToPx(16)));
    }
}
