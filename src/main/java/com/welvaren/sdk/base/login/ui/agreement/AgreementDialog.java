/*
 * Wraps an AgreementView chosen once at construction and forwards dismiss and setCallback to it.
 * The constructor asks ViewClassLoader for the first available class named in
 * ViewClassNames.userProtocolViewClasses and builds it through its (Context, int) constructor.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.content.Context;

import java.lang.reflect.Constructor;

import com.welvaren.sdk.base.login.ui.base.ViewClassLoader;
import com.welvaren.sdk.base.login.ui.protocol.LandscapeProtocolView;
import com.welvaren.sdk.base.login.ui.protocol.PortraitProtocolView;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.common.util.BackgroundUtil;

public class AgreementDialog extends
		ViewClassLoader {
	private AgreementView delegate;

	@Override
	protected String[] getClassNames(){
		return ViewClassNames.userProtocolViewClasses;
	}
	
	public AgreementDialog(Context context, int mode) {
		delegate = createDelegate(context, mode);
	}

	public void dismiss() {
		if (delegate != null) {
			delegate.dismiss();
		}
	}

	public void show() {
		if (delegate != null) {
			delegate.show();
		}
	}

	public void setCallback(AgreementCallback callback) {
		if (delegate != null) {
			delegate.setCallback(callback);
		}
	}

	private AgreementView createDelegate(Context context, int mode) {
		Class delegateClass = loadFirstAvailableClass();
		
		if (delegateClass != null) {
			// Any failure is swallowed, whether a missing constructor, an exception inside it or a
			// class that is not an AgreementView. The code then falls through to the built-in view
			// chosen by BackgroundUtil.isLandscape.
			try {
				Constructor constructor = delegateClass.getConstructor(
						new Class[] { Context.class, int.class});
				return (AgreementView) constructor.newInstance(new Object[] {
						context,  mode });
			} catch (Exception e) {
			}
		}
		// 默认返回base中的实现
		if(BackgroundUtil.isLandscape(context)){
			return new LandscapeProtocolView(context, mode);
		}else{
			return new PortraitProtocolView(context, mode);
		}
				
	}
}
