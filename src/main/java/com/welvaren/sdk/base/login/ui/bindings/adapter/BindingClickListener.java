/*
 * Sends the bind event of the tapped row, in the order BindingListAdapter fills the rows.
 */
package com.welvaren.sdk.base.login.ui.bindings.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.base.login.action.LoginActions;

class BindingClickListener implements AdapterView.OnItemClickListener {
    final BindingPanel host;

    BindingClickListener(BindingPanel host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tap does nothing.
        if (host.listener == null) {
            return;
        }
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        int event;
        // Rows map to events by position. Positions 0 to 3 are fixed, and any position from 4 up
        // gets the Apple event. Only row 0 adds bindType 8 to the params; the other rows send
        // empty params.
        if (position == 0) {
            event = LoginActions.bindTypeEvent();
            params.addObj("bindType", 8);
        } else if (position == 1) {
            event = LoginActions.facebookBindEvent();
        } else if (position == 2) {
            event = LoginActions.googleBindEvent();
        } else if (position == 3) {
            event = LoginActions.twitterBindEvent();
        } else {
            event = LoginActions.appleBindEvent();
        }
        // Every row is sent under the bind-panel event group, with the row's own event as the
        // action.
        host.listener.onClick(LoginActions.bindPanelEvent(), event, params);
    }
}
