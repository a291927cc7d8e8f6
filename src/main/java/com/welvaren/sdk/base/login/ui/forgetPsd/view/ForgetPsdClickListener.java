/*
 * Turns taps on the forgot-password view into calls on its callback, matching the tapped view by
 * identity against the back, next and email buttons. Next and email first copy the view's mode
 * into LoginManager.pageType, which the presenter reads to pick its path.
 */
package com.welvaren.sdk.base.login.ui.forgetPsd.view;

import android.view.View;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.util.common.StringUtil;
import com.welvaren.util.common.toast.ToastUtil;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.action.LoginActions;

class ForgetPsdClickListener implements View.OnClickListener {
	final ForgetPsdBaseView view;
	ForgetPsdClickListener(ForgetPsdBaseView view){
		this.view = view;
	}
	
	public void onClick(View v) {
		// With no callback set, every tap is ignored, including the input check.
		if(view.callback == null)return;
		if(v == view.backButton){
			view.callback.onClick(LoginActions.forgetPsdGroup(), LoginActions.backAction(), null);
		}else if (v == view.nextButton){
			//点击下一步
			LoginManager.getInstance().pageType = view.mode;
			if(view.mode == 9){
				// An empty account shows a toast and refocuses the field instead of submitting.
				if (StringUtil.isEmpty(view.inputView.input.getText().toString())) {
					ToastUtil.show(view.hostContext, LocaleStrings.get("请输入4399手游会员账号"));
					view.inputView.input.requestFocus();
				}else{
					// The account is kept in the static LoginManager.inputAccount because mode 10
					// and the resend button send that stored value, not the field's current text.
					LoginManager.inputAccount = view.inputView.input.getText().toString();
					SsjjHaiWaiParams params = new SsjjHaiWaiParams();
					params.add("userName", LoginManager.inputAccount);
					view.callback.onClick(LoginActions.forgetPsdGroup(), LoginActions.submitAction(), params);
				}
			}else if(view.mode == 10){
				SsjjHaiWaiParams params = new SsjjHaiWaiParams();
				params.add("userName", LoginManager.inputAccount);
				view.callback.onClick(LoginActions.forgetPsdGroup(), LoginActions.submitAction(), params);
			}
		}else if(v == view.resendButton){
			//重发邮件
			LoginManager.getInstance().pageType = view.mode;
			SsjjHaiWaiParams params = new SsjjHaiWaiParams();
			params.add("userName", LoginManager.inputAccount);
			view.callback.onClick(LoginActions.forgetPsdGroup(), LoginActions.resendAction(), params);
		}
	}
	
}
