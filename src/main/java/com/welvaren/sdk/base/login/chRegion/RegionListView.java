/*
 * The region page of the region dialog: the regions the SDK ships (config_region, a code and a
 * name each) as a single-choice list with the current one checked, then confirm and cancel, and a
 * close button in the title bar. Confirm makes the checked region the SDK's region; each button
 * then tells the listener.
 */
package com.welvaren.sdk.base.login.chRegion;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.util.ConfigReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the whole page once, in the constructor. The package-private fields below are read by
 * RegionClickListener, which keeps this view as its owner and tells the buttons apart by
 * reference.
 */
public class RegionListView extends LoginBaseView {

    /**
     * Filled once in the constructor; confirm reads checkedCode from it.
     */
    RegionGroup regions;
    Button confirmButton;
    Button cancelButton;
    ImageView closeButton;
    /**
     * Null until setListener is called; with no listener, confirm still sets the region but no one
     * is told.
     */
    RegionListListener listener;

    public RegionListView(Context context) {
        super(context);
        // The inherited back view is hidden, so this page closes only through the close or cancel
        // buttons.
        backView.setVisibility(View.GONE);
        TextView title = new TextView(context);
        title.setText(LocaleStrings.translate("切換大區"));
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(20));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(title, titleParams);

        closeButton = new ImageView(context);
        closeButton.setImageDrawable(DrawableLoader.load("base_btn_close_portrait.png"));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp(24), dp(24));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The close button is 24 by 24 dp and sits sidePadding dp from the right edge of the title
        // bar.
        closeParams.rightMargin = dp(sidePadding);
        titleBar.addView(closeButton, closeParams);

        regions = new RegionGroup(context);
        try {
            // Each element must have string fields "code" and "name". A JSONException stops the
            // loop at the bad element and keeps the regions added before it; for example, if the
            // third element has no code, only the first two are shown.
            JSONArray list = new JSONArray(new ConfigReader(context).readConfig(context, "config_region"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject region = list.getJSONObject(i);
                // Only the shown name goes through LocaleStrings; the code is kept as it is, as
                // the button's tag.
                regions.add(region.getString("code"), LocaleStrings.get(region.getString("name")));
            }
        } catch (JSONException e) {
            // no list to offer; confirm keeps the region as it is
        }
        // Runs after the list is built. If the current region is not among the codes, nothing is
        // checked, checkedCode returns null, and confirm leaves the region unchanged.
        regions.check(WelvarenSDK.mRegion);
        contentLayout.addView(regions, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setText(LocaleStrings.translate("取消"));
        confirmButton = new Button(context);
        confirmButton.setText(LocaleStrings.translate("確定"));
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        // Width 0 with weight 1 on both buttons splits the row evenly, with cancel on the left and
        // confirm on the right.
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, -2, 1));
        contentLayout.addView(buttons, new LinearLayout.LayoutParams(-1, -2));

        // One listener serves all three buttons.
        View.OnClickListener clicks = new RegionClickListener(this);
        closeButton.setOnClickListener(clicks);
        cancelButton.setOnClickListener(clicks);
        confirmButton.setOnClickListener(clicks);
    }

    /**
     * The field is read at click time, so the listener can be set or replaced after the page is
     * built.
     */
    public void setListener(RegionListListener listener) {
        this.listener = listener;
    }

    /**
     * The regions as radio buttons, each tagged with its code.
     */
    static class RegionGroup extends RadioGroup {
        RegionGroup(Context context) {
            super(context);
        }

        void add(String code, String name) {
            RadioButton button = new RadioButton(getContext());
            // A unique id is needed because RadioGroup checks and reports its buttons by id.
            button.setId(View.generateViewId());
            button.setTag(code);
            button.setText(name);
            button.setTextColor(Color.BLACK);
            addView(button);
        }

        void check(String code) {
            for (int i = 0; i < getChildCount(); i++) {
                // Every tag is a non-null code from add, so equals is safe here. If two buttons
                // share a code, each is checked in turn and the last one stays checked.
                if (getChildAt(i).getTag().equals(code)) {
                    check(getChildAt(i).getId());
                }
            }
        }

        String checkedCode() {
            // With nothing checked, the id is -1, findViewById finds no view, and the method
            // returns null.
            View checked = findViewById(getCheckedRadioButtonId());
            return checked == null ? null : (String) checked.getTag();
        }
    }
}
