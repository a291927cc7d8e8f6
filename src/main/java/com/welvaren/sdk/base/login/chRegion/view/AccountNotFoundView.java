/*
 * Builds the not-found page. The inherited title bar is hidden, and the inherited content layout
 * gets a centred black title and a vertical column of two full-width buttons: a filled
 * switch-region button above an outlined reenter button. Both buttons share one click listener,
 * which maps the clicked view to the matching callback of whatever AccountNotFoundListener was
 * last set. Because of this, setListener may be called after construction.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.ui.DensityUtil;

public class AccountNotFoundView extends LoginBaseView {

	Button switchButton;
	Button reenterButton;

	/**
	 * Read at click time; while it is null, clicks on both buttons are ignored.
	 */
	AccountNotFoundListener listener = null;

    private TextView titleView;
    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * buttons below are given it.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

	public void setListener(AccountNotFoundListener listener) {
		this.listener = listener;
	}

	public AccountNotFoundView(Context context) {
		super(context);

		// titleBar and contentLayout come from LoginBaseView; hiding the bar leaves only the
		// content added here.
		titleBar.setVisibility(View.GONE);


		// One 7 dip step in pixels. It is reused for the title margins and button margins, and
		// tripled for the gap above the buttons.
		int dip7 = DensityUtil.dip2px(7.0f);

		titleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        titleParams.bottomMargin = dip7;
        titleParams.topMargin = dip7;
        titleView.setText(LocaleStrings.translate("帳號不存在！"));
        // Sizes are given in raw pixels from dip2px, so the text scales with screen density but
        // not with the user's font size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(20.0f));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setLayoutParams(titleParams);

		contentLayout.addView(titleView);

        int H_TOP = 0xFFFFFFFF;
        int H_BOTTOM = 0xFFFFFFFF;

        // Each drawable uses the same colour for both stops, which gives flat fills.
        // reenterBackground adds a 0.5 dip grey border and backs the reenter button;
        // switchBackground is the solid background of the switch button.
        GradientDrawable reenterBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{H_TOP,H_BOTTOM});
        GradientDrawable switchBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFEA6E00,0xFFEA6E00});

        reenterBackground.setCornerRadius(DensityUtil.dip2px(3.0f));
		reenterBackground.setStroke(DensityUtil.dip2px(0.5f), 0xFF8d8d8d);
        switchBackground.setCornerRadius(DensityUtil.dip2px(3.0f));

		LinearLayout btnLayout = new LinearLayout(context);
		LayoutParams btnLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btnLayout.setGravity(Gravity.CENTER);
		// Top padding of three dip7 steps separates the button column from the title.
		btnLayout.setPadding(0, dip7 + dip7 + dip7, 0, 0);
		btnLayout.setOrientation(LinearLayout.VERTICAL);
		btnLayout.setLayoutParams(btnLayoutParams);

		switchButton = new Button(context);
        LayoutParams switchButtonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		switchButtonParams.leftMargin = dip7;
		switchButtonParams.topMargin = dip7;
		switchButtonParams.rightMargin = dip7;
		switchButtonParams.bottomMargin = dip7;

		switchButton.setTextColor(Color.WHITE);
		switchButton.setBackgroundDrawable(switchBackground);
        switchButton.getPaint().setFakeBoldText(true);
        switchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(18.0f));
        switchButton.setText(LocaleStrings.translate("切換大區"));
		// Both buttons get the same listener; ButtonClickListener tells them apart by comparing
		// identity against these fields.
		switchButton.setOnClickListener(clickListener);
		switchButton.setLayoutParams(switchButtonParams);

		btnLayout.addView(switchButton);

		reenterButton = new Button(context);
        LayoutParams reenterButtonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		reenterButtonParams.leftMargin = dip7;
		reenterButtonParams.topMargin = dip7;
		reenterButtonParams.rightMargin = dip7;
		reenterButtonParams.bottomMargin = dip7;

		reenterButton.setTextColor(Color.GRAY);
		reenterButton.setBackgroundDrawable(reenterBackground);
        reenterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(18.0f));
        reenterButton.setText(LocaleStrings.translate("重新輸入"));
        reenterButton.getPaint().setFakeBoldText(true);
		reenterButton.setOnClickListener(clickListener);
		reenterButton.setLayoutParams(reenterButtonParams);

		btnLayout.addView(reenterButton);

		contentLayout.addView(btnLayout);
	}
}
