/*
 * Picks the presenter for the forgot-password page at construction and routes the page's clicks to
 * it. findPresenterClass tries the names in ViewClassNames.forgetPsdPresenterClasses in order and
 * keeps the first that loads. createPresenter builds that class through a (Context, ForgetPsdPage)
 * constructor. On no class or any exception it falls back to DefaultForgetPsdPresenter, so
 * presenter is never null.
 */
package com.welvaren.sdk.base.login.ui.forgetPsd;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.login.ui.ViewClassNames;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;

import java.lang.reflect.Constructor;

public class ForgetPsdController {
	private final BaseLoginView presenter;
	
	public ForgetPsdController(Context context, ForgetPsdPage page){
		presenter = createPresenter(context, page); 
	}
	
	public void dispatchClick(int type, int action, SsjjHaiWaiParams param, WelvarenDialogListener l){
		if(presenter != null){
			// A null param is replaced by a new object. Otherwise the caller's own object gets the
			// "listener" entry added, which the presenter reads back for its mailbox page.
			SsjjHaiWaiParams newParams=param==null?new SsjjHaiWaiParams():param;
			newParams.addObj("listener", l);
			presenter.onClick(type, action, newParams);
		}
	}
	
	private String[] getPresenterClassNames(){
		return ViewClassNames.forgetPsdPresenterClasses;
	}
	
	private BaseLoginView createPresenter(Context c, ForgetPsdPage page){
		BaseLoginView view = null;
		Class cls = findPresenterClass();
		if(cls != null){
			try {
				Constructor ctor = cls.getConstructor(Context.class,ForgetPsdPage.class);
				view = (BaseLoginView)ctor.newInstance(c,page);
			} catch (Exception e) {				
			}
		}
		
		if(view == null){
			view = new DefaultForgetPsdPresenter(c,page);
		}
		return view;
	}
	
	private Class findPresenterClass(){
		Class cls = null;
		String[] classNames = getPresenterClassNames();
		for(String className:classNames){
			try {
				cls = Class.forName(className);
				break;
			} catch (ClassNotFoundException e) {				
			}
		}
		return cls;
	}
}
