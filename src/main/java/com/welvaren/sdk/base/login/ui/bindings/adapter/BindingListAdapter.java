/*
 * Supplies the rows of a binding list, each a BindingItem showing a title, an image and an icon
 * taken by position from three parallel static lists on BindingPanel. getView refills those lists
 * with five fixed entries on every call. getCount reports their size, or 5 before they are first
 * filled.
 */
package com.welvaren.sdk.base.login.ui.bindings.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvaren.sdk.base.ui.DrawableLoader;

import java.util.ArrayList;

class BindingListAdapter extends BaseAdapter {
	final BindingPanel host;

	BindingListAdapter(BindingPanel bindingPanel
	) {
		host = bindingPanel;
	}

	public int getCount() {
		if (BindingPanel.imageNames != null) {
			return BindingPanel.imageNames.size();
		}
		// Before any getView call the lists are null; 5 matches the number of entries getView then
		// adds.
		return 5;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BindingItem item;

		// A new row stores its BindingItem in the view tag, so a recycled convertView can be
		// rebound without rebuilding its children.
		if (convertView == null) {
			item = new 
BindingItem(host, host.container.
					getContext());
			convertView = item.rootView;
			convertView.setTag(item);

		} else {
			item = (BindingItem) convertView.getTag();
		}

		//加载数据
		BindingPanel.imageNames = new ArrayList<String>();
		// The three lists are recreated and filled in the same order, so one index picks matching
		// entries: position 2 gives "Bind GP", google_binding.png and icon_go_web_bind.png.
		BindingPanel.iconNames = new ArrayList<String>();
		BindingPanel.titles = new ArrayList<String>();
		BindingPanel.titles.add("Bind 4399");
		BindingPanel.imageNames.add("4399_binding.png");
		BindingPanel.iconNames.add("icon_go_bing.png");

		BindingPanel.titles.add("Bind FB");
		BindingPanel.imageNames.add("facebook_binding.png");
		BindingPanel.iconNames.add("icon_go_web_bind.png");

		BindingPanel.titles.add("Bind GP");
		BindingPanel.imageNames.add("google_binding.png");
		BindingPanel.iconNames.add("icon_go_web_bind.png");

		BindingPanel.titles.add("Bind twitter");
		BindingPanel.imageNames.add("twitter_binding.png");
		BindingPanel.iconNames.add("icon_go_web_bind.png");

		BindingPanel.titles.add("Bind Apple");
		BindingPanel.imageNames.add("base_apple_bind_btn_portrait.png");
		BindingPanel.iconNames.add("icon_go_web_bind.png");

		// A position past the five entries returns the view still showing whatever it last held.
		if (BindingPanel.imageNames == null
				|| position >= BindingPanel.imageNames.size()) {
			return convertView;
		}

		String imageName = BindingPanel.imageNames.get(position);
		String iconName = BindingPanel.iconNames.get(position);
		String title = BindingPanel.titles.get(position);

		item.titleView.setText(title);

		//设置图片
		item.imageView.setTag(imageName);
		item.imageView.setImageDrawable(DrawableLoader.load(imageName));

		item.iconView.setImageDrawable(DrawableLoader.load(iconName));

		return convertView;
	}
}
