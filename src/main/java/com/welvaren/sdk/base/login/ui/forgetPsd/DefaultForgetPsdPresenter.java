/*
 * Handles clicks from the forgot-password page. Back returns to the previous page, and resend
 * shows a loading message and mails a reset link for the given user name. Submit does the same
 * when LoginManager's pageType is 9. When pageType is 10 it opens a web page for the user's
 * mailbox instead, wrapping the caller's listener, which arrives in the params under "listener".
 */
package com.welvaren.sdk.base.login.ui.forgetPsd;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.util.ConfigReader;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.action.LoginActions;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;
import com.welvaren.sdk.base.ui.WebPageDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultForgetPsdPresenter extends BaseLoginView {
	public DefaultForgetPsdPresenter(Context c, ForgetPsdPage vp) {
		super(c,vp);
	}
	public void onClick(int type, int action, SsjjHaiWaiParams p){
		if(type == LoginActions.forgetPsdGroup()){
			if(action == LoginActions.backAction()){
				LoginManager.getInstance().goBack();
			}else if(action == LoginActions.submitAction()){
				if(p == null)return;
				// pageType is copied from the view's mode by ForgetPsdClickListener just before
				// this call.
				if(LoginManager.getInstance().pageType == 9){
					String userName = p.get("userName");
					LoginManager.getInstance().showLoading(LocaleStrings.get("正在发送信件"));
					LoginManager.getInstance().sendResetEmail(userName);
				}else if(LoginManager.getInstance().pageType == 10){
					WelvarenDialogListener l = (WelvarenDialogListener)p.getObj("listener");
					String userName = p.get("userName");
					
					// This default page is kept if the config parsing below throws.
					String url = "http://www.126.com/";
					ConfigReader cr = new ConfigReader(context);
					String json = cr.readConfig(context, "config_mailinfo");
					try {
						JSONObject jo = new JSONObject(json);
						String domain = "";
						if(!"".equals(userName) && userName !=null){
							String[] temp = userName.split("@");
							if(temp.length > 1){
								domain = temp[1];
							}
						}
						// config_mailinfo maps a domain straight to a URL. Otherwise the first
						// entry of config_global serves as a template, with ${query_word} replaced
						// by the domain.
						if(jo.has(domain)){
							url = jo.getString(domain);
						}else{
							json = cr.readConfig(context, "config_global");
							JSONObject glb = new JSONObject(json);
							if(glb != null){
								String rule  = glb.getString(glb.keys().next());
								url = rule.replace("${query_word}", domain);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Success on the page is reported to LoginManager, while error, exception and
					// cancel reach the caller's listener.
					WebPageDialog wpd=new WebPageDialog(context,url,new MailboxPageListener(l));
					wpd.show("", LocaleStrings.get("信箱登录"));
					return;
				}
			}else if(action == LoginActions.resendAction()){
				if(p == null)return;
				String userName = p.get("userName");
				LoginManager.getInstance().showLoading(LocaleStrings.get("正在发送信件"));
				LoginManager.getInstance().sendResetEmail(userName);
			}
		}
	}
}
