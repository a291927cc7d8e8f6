/*
 * Common base for login click handlers; it keeps the context and the loader of the view that
 * subclasses act on.
 */
package com.welvaren.sdk.base.login.ui.base;

import android.content.Context;

import com.welvaren.sdk.base.login.listener.LoginViewListener;

public abstract class BaseLoginView implements LoginViewListener {

	protected Context context;
	public ViewClassLoader loader;
	
	public BaseLoginView(Context context, ViewClassLoader classLoader) {
		this.context = context;
		this.loader = classLoader;
	}
	
}
