/*
 * Picks the click handler for the bind screen and forwards clicks to it. It tries each name in
 * defaultViewClasses through a constructor taking Context and LoginViewLoader. That array is
 * empty, so no class is found and DefaultLoginView is always built.
 */
package com.welvaren.sdk.base.login.ui.bind;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;

public class LoginViewHolder {
	private BaseLoginView view;
	
	public LoginViewHolder(Context context, LoginViewLoader classLoader) {
		view = createView(context, classLoader);
	}
	
	public void dispatchClick(int type, int action, SsjjHaiWaiParams params) {
		if(view != null)
			view.onClick(type, action, params);
	}
	
	private String[] getClassNames() {
		return ViewClassNames.defaultViewClasses;
	}
	
	private BaseLoginView createView(Context context, LoginViewLoader classLoader) {
		
		// 1.初始化view
		BaseLoginView loginview = null;
		Class viewClaz = findViewClass();
		
		if (viewClaz != null) {
			try {
				loginview = (BaseLoginView) viewClaz.getConstructor(new Class[] {Context.class, LoginViewLoader.class})
						.newInstance(new Object[] {context, classLoader});
			} catch (Exception e) {
				// ignore
			}
		}
		
		if (loginview == null) {
			loginview = new DefaultLoginView(context, classLoader);
		}
		
		return loginview;
	}

	private Class findViewClass() {
		Class viewClaz = null;
		String[] viewClasses = getClassNames();
		for (String className : viewClasses) {
			try {
				viewClaz = Class.forName(className);
				break;
			} catch (ClassNotFoundException e) {
			}
		}
		return viewClaz;
	}
	
}
