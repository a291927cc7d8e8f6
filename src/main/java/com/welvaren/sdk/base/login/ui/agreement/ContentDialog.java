/*
 * Wraps a PrivacyPolicyDialog picked by ViewClassLoader from ViewClassNames.viewProtocolClasses.
 * The delegate is built through a (Context, String, String) constructor with the titleImageName
 * argument and the stored content.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.content.Context;

import java.lang.reflect.Constructor;

import com.welvaren.sdk.base.login.ui.base.ViewClassLoader;
import com.welvaren.sdk.base.login.ui.protocol.LandscapeProtocolDialog;
import com.welvaren.sdk.base.login.ui.protocol.PortraitProtocolDialog;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.common.util.BackgroundUtil;

public class ContentDialog extends
		ViewClassLoader {
	private PrivacyPolicyDialog delegate;
	private String content;

	@Override
	protected String[] getClassNames(){
		return ViewClassNames.viewProtocolClasses;
	}
	
	/**
	 * init must run before show, which calls the delegate without a null check. Call setContent
	 * first: content is read only when init builds the delegate, so a later setContent does not
	 * reach it.
	 */
	public void init(Context context, String titleImageName) {
		delegate = createDelegate(context, titleImageName);
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public void show() {
		delegate.show();
	}

	private PrivacyPolicyDialog createDelegate(Context context, String titleImageName) {
		Class delegateClass = loadFirstAvailableClass();
	
		if (delegateClass != null) {
			// Any reflective failure falls back to the built-in landscape or portrait dialog,
			// which gets the same three arguments.
			try {
				Constructor constructor = delegateClass.getConstructor(
						new Class[] { Context.class, String.class, String.class });
				return (PrivacyPolicyDialog) constructor.newInstance(new Object[] {
						context,  titleImageName, content});
			} catch (Exception e) {
			}
		}
		// 默认返回base中的实现
		if(BackgroundUtil.isLandscape(context)){
			return new LandscapeProtocolDialog(context,  titleImageName, content);
		}else{
			return new PortraitProtocolDialog(context,  titleImageName, content);
		}
		
	}
}
