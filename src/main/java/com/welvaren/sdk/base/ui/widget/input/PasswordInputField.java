/*
 * The password input: the text is masked while the toggle button is off and shown while it is
 * on; the button's word says what a tap will do.
 */
package com.welvaren.sdk.base.ui.widget.input;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.ui.DensityUtil;

public class PasswordInputField extends InputField {

    public PasswordInputField(Context context) {
        super(context, LocaleStrings.get("密碼"));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        toggleButton.setTextOff(LocaleStrings.get("顯示"));
        toggleButton.setTextOn(LocaleStrings.get("隱藏"));
        toggleButton.setTextColor(0xFF3B68B4);
        toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(12));
        toggleButton.setOnCheckedChangeListener(new PasswordToggleListener(this));
        toggleButton.setChecked(false);
        toggleButton.setText(toggleButton.getTextOff());
        toggleArea.getLayoutParams().width = DensityUtil.dpToPx(48);
    }
}
