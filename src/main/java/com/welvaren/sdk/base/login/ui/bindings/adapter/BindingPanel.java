/*
 * The bind choices the welcome-back panel shows a temporary account: a list of rows (container)
 * filled by BindingListAdapter from the three lists here, which it fills in row order. A tapped
 * row sends its bind event to the listener: the 4399 row bind type 8 (the bind screen), the
 * others Facebook, Google, Twitter and Apple.
 */
package com.welvaren.sdk.base.login.ui.bindings.adapter;

import android.content.Context;
import android.widget.ListView;

import com.welvaren.sdk.base.login.listener.LoginViewListener;
import com.welvaren.sdk.base.ui.DensityUtil;

import java.util.ArrayList;

public class BindingPanel {

    static ArrayList<String> imageNames;
    static ArrayList<String> iconNames;
    static ArrayList<String> titles;

    public final ListView container;
    final LoginViewListener listener;

    public BindingPanel(Context context, LoginViewListener listener) {
        this.listener = listener;
        container = new ListView(context);
        container.setDividerHeight(DensityUtil.dpToPx(1));
        container.setAdapter(new BindingListAdapter(this));
        container.setOnItemClickListener(new BindingClickListener(this));
    }
}
