/*
 * Builds the forgot-password view once and forwards the mode and callback to it. createView asks
 * the inherited ViewClassLoader for a class and constructs it through a Context constructor. If
 * there is no class or any exception is thrown, it falls back to a tablet or phone layout chosen
 * by BackgroundUtil.isTablet.
 */
package com.welvaren.sdk.base.login.ui.forgetPsd;

import android.content.Context;

import com.welvaren.sdk.base.login.listener.LoginViewListener;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.base.ViewClassLoader;
import com.welvaren.sdk.base.login.ui.forgetPsd.view.ForgetPsdBaseView;
import com.welvaren.sdk.base.login.ui.forgetPsd.view.layout.ForgetPsdPhoneView;
import com.welvaren.sdk.base.login.ui.forgetPsd.view.layout.ForgetPsdTabletView;
import com.welvaren.sdk.common.util.BackgroundUtil;

import java.lang.reflect.Constructor;

public final class ForgetPsdPage extends ViewClassLoader{
	private ForgetPsdBaseView view;
	
	public ForgetPsdPage(Context context){
		view = createView(context);
	}
	
	protected String[] getClassNames(){
		return ViewClassNames.viewForgetPsdClasses;
	}
	
	/**
	 * The value becomes the view's mode, which the click listener copies into
	 * LoginManager.pageType; 9 and 10 select the presenter's two submit paths.
	 */
	public void setMode(int mode){
		if(view != null){
			view.setMode(mode);
		}
	}
	
	public void setCallback(LoginViewListener callback){
		if(view != null){
			view.setCallback(callback);
		}
	}
	
	public ForgetPsdBaseView getView(){
		return view;
	}
		
	private ForgetPsdBaseView createView(Context context){
		ForgetPsdBaseView view = null;
		Class cls = loadFirstAvailableClass();
		if(cls != null){
			try {
				Constructor ctor = cls.getConstructor(Context.class);
				view = (ForgetPsdBaseView)ctor.newInstance(context);
			} catch (Exception e) {				
			}
		}
		
		if(view == null){
			if(BackgroundUtil.isTablet(context)){
				view = new ForgetPsdTabletView(context);
			}else{
				view = new ForgetPsdPhoneView(context);
			}
		}
		
		return view;
	}
}
