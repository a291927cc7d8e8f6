/*
 * Makes the SDK's dialogs: no title and a transparent window, so the content view draws its own
 * card. setLayout asks for the whole screen, but the dialog theme sets a floating window back to
 * wrap its content when the content view is set, so each window wraps its card. Each new dialog
 * refreshes DensityUtil's screen size first. create and createDialog are one factory.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

public class DialogFactory {

    public static Dialog create(Context context) {
        DensityUtil.init(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public static Dialog createDialog(Context context) {
        return create(context);
    }
}
