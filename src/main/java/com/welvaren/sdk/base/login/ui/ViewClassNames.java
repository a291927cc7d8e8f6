/*
 * Lists, for each login screen, the fully qualified class names tried in order for a custom view,
 * and a loader uses the first one Class.forName resolves. Empty arrays offer no candidate, so the
 * caller falls back to its built-in view, as LoginViewHolder does with defaultViewClasses.
 */
package com.welvaren.sdk.base.login.ui;

/**
 * 所有View子类类名汇总
 * 
 */
public class ViewClassNames {

	public static final String[] viewBindClasses = { "com.welvaren.customui.smdl.bind.ViewBindSmdl"};
	
	public static final String[] viewLoginClasses = { "com.welvaren.customui.smdl.login.ViewLoginSmdl"};

	public static final String[] viewForgetPsdClasses = { "com.welvaren.customui.smdl.forgetPsd.ViewForgetPsdSmdl"};

	public static final String[] viewWelBackClasses = { "com.welvaren.customui.smdl.welback.ViewWelBackSmdl"};
		
	public static final String[] viewLogoutClasses = { "com.welvaren.customui.smdl.logout.ViewLogoutSmdl" };

	public static final String[] viewProtocolClasses = { "com.welvaren.customui.smdl.protocol.ViewProtocolSmdl" };
	
	public static final String[] userProtocolViewClasses = { "com.welvaren.customui.smdl.protocol.UserProtocolViewSmdl" };
		
	public static final String[] defaultViewClasses = {};
	public static final String[] reservedPresenterClasses = {};
	public static final String[] forgetPsdPresenterClasses = {};
	public static final String[] reservedViewClassesK = {};
}
