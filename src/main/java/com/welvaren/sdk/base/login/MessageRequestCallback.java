/*
 * Reads the answer to a request that only reports back, such as a mail: the loading panel closes,
 * the server's message is shown, and a success runs the given step.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class MessageRequestCallback extends RequestCallBack<String> {
    final Runnable onDone;

    MessageRequestCallback(Runnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject answer = new JSONObject(responseInfo.result);
            int code = answer.optInt("code", -1);
            if (code != 0) {
                LoginManager.getInstance().onRequestFailed(code, answer.optString("msg"));
                return;
            }
            LoginManager.getInstance().showMessage(answer.optString("msg"));
            if (onDone != null) {
                onDone.run();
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
