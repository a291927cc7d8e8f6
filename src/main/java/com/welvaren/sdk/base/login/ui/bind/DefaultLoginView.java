/*
 * Handles actions from the bind screen only. Back returns through LoginManager, and the agreement
 * action opens the agreement dialog in mode 1. Register-bind validates input before calling
 * doRegisterBind. Each failed check shows a translated toast, moves focus to the offending field
 * where there is one, and stops.
 */
package com.welvaren.sdk.base.login.ui.bind;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.action.LoginActions;
import com.welvaren.sdk.base.login.protocol.ProtocolHelper;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;
import com.welvaren.util.common.StringUtil;
import com.welvaren.util.common.toast.ToastUtil;

class DefaultLoginView extends BaseLoginView {

	public DefaultLoginView(Context context, LoginViewLoader classLoader) {
		super(context, classLoader);
	}

	@Override
	public void onClick(int type, int action, SsjjHaiWaiParams params) {
		if(type == LoginActions.getBindViewType()) {
			if(action == LoginActions.getBackAction()) {
				// 返回
				LoginManager.getInstance().goBack();
			}
			else if(action == LoginActions.getProtocolAction()) {
				// 用户协议
				ProtocolHelper.showProtocol(context, 1, new AgreeCallback(this));
			}
			else if(action == LoginActions.getRegisterBindAction()) {
				// 注册绑定
				if(!(((LoginViewLoader)loader).getView()).isAgreed()) {
					ToastUtil.show(context, LocaleStrings.translate("請先閱讀會員規章和隱私協議，並將其選中"));
					return;
				}
				
				if(params == null)
					return;

				String userName = params.get("userName");
				String userPassword = params.get("userPassword");
				if(StringUtil.isEmpty(userName)) {
					ToastUtil.show(context, LocaleStrings.translate("請輸入用戶名或郵箱"));
					((LoginViewLoader)loader).getView().emailInput.editText.requestFocus();
					return;
				}
				if(StringUtil.isEmpty(userPassword)) {
					ToastUtil.show(context, LocaleStrings.translate("請輸入密碼"));
					((LoginViewLoader)loader).getView().passwordInput.editText.requestFocus();
					return;
				}
			    // The checks run in order: agreement, username present, password present, password
			    // length. Only the first failure is reported.
			    if (!isValidPassword(userPassword)) {
			    	ToastUtil.show(context, LocaleStrings.translate("請輸入6-32位密碼（不包含空格）"));
			    	((LoginViewLoader)loader).getView().passwordInput.editText.requestFocus();
			    	return;
			    }

				LoginManager.getInstance().doRegisterBind((LoginViewLoader)loader, userName, userPassword);
			}
		}
	}
	
	/**
	 * Accepts lengths from 6 to 32 inclusive: "abcde" (5) fails, "abcdef" (6) passes, and a
	 * 33-character password fails.
	 */
	private boolean isValidPassword(String password) {
        if (password.length() < 6 || password.length() > 32) {
            return false;
        } else {
            return true;
        }
	}

}
