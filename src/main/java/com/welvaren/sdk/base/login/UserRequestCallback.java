/*
 * Reads the account server's answer to a sign-in request: code 0 signs the user in, any other
 * code, or no answer, goes to LoginManager's failure handling with the server's message.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class UserRequestCallback extends RequestCallBack<String> {
    final String password;

    /**
     * password is the MD5 to keep with the saved account, or null to keep the one saved before.
     */
    UserRequestCallback(String password) {
        this.password = password;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject answer = new JSONObject(responseInfo.result);
            int code = answer.optInt("code", -1);
            if (code == 0) {
                UserAccount user = UserAccount.fromJson(answer.getJSONObject("result"));
                user.password = password;
                LoginManager.getInstance().onSignedIn(user);
            } else {
                LoginManager.getInstance().onRequestFailed(code, answer.optString("msg"));
            }
        } catch (Exception e) {
            LoginManager.getInstance().onRequestFailed(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoginManager.getInstance().onRequestFailed(-1, msg);
    }
}
