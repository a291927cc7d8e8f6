/*
 * Builds the bind screen's view once, in the constructor, and exposes it with pass-through
 * setters. A class named in viewBindClasses is tried first through its Context constructor. If
 * none loads, the cast fails, or construction throws, a built-in landscape or portrait register
 * view is chosen by the current orientation, so createView never returns null.
 */
package com.welvaren.sdk.base.login.ui.bind;

import android.content.Context;

import com.welvaren.sdk.base.login.listener.LoginViewListener;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.base.ViewClassLoader;
import com.welvaren.sdk.base.login.ui.register.BaseRegisterView;
import com.welvaren.sdk.base.login.ui.register.layout.LandscapeRegisterView;
import com.welvaren.sdk.base.login.ui.register.layout.PortraitRegisterView;
import com.welvaren.sdk.common.util.BackgroundUtil;

/**
 * 反射加载绑定View实现类
 * 
 */
public class LoginViewLoader extends ViewClassLoader {

	private BaseRegisterView viewImpl;
	
	public LoginViewLoader(Context context) {
		viewImpl = createView(context);
	}
	
	@Override
	protected String[] getClassNames() {
		return ViewClassNames.viewBindClasses;
	}
	
	public BaseRegisterView getView() {
		return viewImpl;
	}
	
	public void setAgreed(boolean agreed) {
		if(viewImpl != null)
			viewImpl.setAgreed(agreed);
	}
	
	public void setListener(LoginViewListener listener) {
		if(viewImpl != null)
			viewImpl.setListener(listener);
	}
	
	private BaseRegisterView createView(Context context) {
		
		BaseRegisterView viewImpl = null;
		Class viewClaz = loadFirstAvailableClass(); 
		if (viewClaz != null) {
			try {
				viewImpl = (BaseRegisterView) viewClaz.getConstructor(new Class[] {Context.class})
						.newInstance(new Object[] {context});
			} catch (Exception e) {
				
			}
		}
		
		// viewImpl is set only here, so the layout follows the orientation at construction time.
		if(viewImpl == null) {
			if(BackgroundUtil.isLandscape(context)) {
	        	viewImpl = new LandscapeRegisterView(context);
	        }
	        else{
	        	viewImpl = new PortraitRegisterView(context);
	        }
		}
		
		return viewImpl;
	}
	
}
