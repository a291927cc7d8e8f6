/*
 * Feeds the owner's accounts list into the dropdown ListView, with one AccountItemHolder per row.
 * The adapter keeps no copy of the list and reads owner.accounts on every call, so callers change
 * that list and then call notifyDataSetChanged, as LoginPanel.release does.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvaren.sdk.base.model.UserAccount;

public class AccountListAdapter extends BaseAdapter {
    final AbstractLoginView owner;

    public AccountListAdapter(AbstractLoginView owner) {
        this.owner = owner;
    }

    public int getCount() {
        return this.owner.accounts == null ? 0 : this.owner.accounts.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AccountItemHolder accountItemHolder;
        // A recycled row keeps its holder in the view tag, so only a new row builds a holder,
        // using the list view's context.
        if (convertView == null) {
            accountItemHolder = new AccountItemHolder(this.owner, this.owner.accountListView.getContext());
            convertView = accountItemHolder.container;
            convertView.setTag(accountItemHolder);
        } else {
            accountItemHolder = (AccountItemHolder) convertView.getTag();
        }
        // Cleared first so that a reused row at a position with no account holds no account from
        // its earlier position.
        accountItemHolder.user = null;
        if (this.owner.accounts != null && position < this.owner.accounts.size()) {
            UserAccount account = (UserAccount) this.owner.accounts.get(position);
            accountItemHolder.label.setText(account.userName);
            accountItemHolder.user = account;
        }
        return convertView;
    }
}
