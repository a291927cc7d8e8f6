/*
 * Builds one row of the saved-account dropdown in code and keeps its widgets and the UserAccount
 * it shows. The row and its delete button both carry this holder as their tag, which is how
 * AccountItemClickListener and AccountDeleteClickListener find the account. The click listeners
 * themselves come from the owning AbstractLoginView. user stays null and the label shows
 * placeholder text until other code sets them.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.widget.input.InputField;

final class AccountItemHolder {
    final AbstractLoginView loginView;
    UserAccount user; // 账号实体
    final FrameLayout container; // 列表项
    final TextView label;
    final ImageButton deleteButton;

    AccountItemHolder(AbstractLoginView view, Context context) {
        this.loginView = view;
        user = null;
        container = new FrameLayout(context);
        // -1 is MATCH_PARENT, so the row spans the list width; its height matches the default
        // input field height.
        container.setLayoutParams(new AbsListView.LayoutParams(-1,
                DensityUtil.dp(InputField.defaultHeight)));
        // Transparent normally and light grey while pressed, built by
        // DensityUtil.createStateDrawable.
        Drawable stateListDrawable = DensityUtil.createStateDrawable(new ColorDrawable(
                0), new ColorDrawable(0xffeeeeee));
        container.setBackgroundDrawable(stateListDrawable);

        TextView labelView = new TextView(context);
        FrameLayout.LayoutParams labelLayoutParams = new
                FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        labelLayoutParams.leftMargin = DensityUtil.dp(15.0F);
        labelView.setLayoutParams(labelLayoutParams);
        // DensityUtil.dp has already converted the size to pixels, so it is set in pixel units to
        // avoid scaling it twice.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(16.0F));
        labelView.setTextColor(0xff1f1f1f);
        labelView.setSingleLine(true);
        // One line at most 14 ems wide, with an ellipsis at the end so long names stay short of
        // the delete button.
        labelView.setMaxEms(14);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setText("UserName");
        label = labelView;
        container.addView(label);

        container.setOnClickListener(view.accountClickListener);
        container.setTag(this);

        ImageButton deleteButtonView = new ImageButton(context);
        // The padding widens the touch area: the button is dp(10) + 2 × dp(15), roughly 40 dp
        // square, while the icon is drawn in the middle 10 dp.
        int buttonPadding = DensityUtil.dp(15.0F);
        FrameLayout.LayoutParams buttonLayoutParams = new
                FrameLayout.LayoutParams(DensityUtil.dp(10.0F) + buttonPadding * 2,
                DensityUtil.dp(10.0F) + buttonPadding * 2);
        // Subtracting the padding puts the visible icon 23 dp from the row's right edge, with a
        // margin of about 8 dp on the button itself.
        buttonLayoutParams.rightMargin = DensityUtil.dp(23.0F) - buttonPadding;
        buttonLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        deleteButtonView.setLayoutParams(buttonLayoutParams);
        // No background, so only the state icon shows; FIT_XY stretches that icon over the area
        // left inside the padding.
        deleteButtonView.setBackgroundDrawable(null);
        deleteButtonView.setScaleType(ImageView.ScaleType.FIT_XY);
        stateListDrawable = DensityUtil.createStateDrawable(AbstractLoginView.normalIcon, AbstractLoginView.pressedIcon);
        deleteButtonView.setImageDrawable(stateListDrawable);
        deleteButtonView.setPadding(buttonPadding, buttonPadding,
                buttonPadding, buttonPadding);
        deleteButton = deleteButtonView;
        // Shares the row's tag, so the delete listener also gets this holder. The button's own
        // click listener takes its taps instead of the row's.
        deleteButton.setTag(this);
        container.addView(deleteButton);

        deleteButton.setOnClickListener(view.deleteClickListener);
    }
}
