/*
 * Reports a social event with its own parameters to the server's api/util/social_log, after the
 * common parameters, so that the event's values win where a name repeats (the exit dialog's
 * region). The answer is only logged.
 */
package com.welvaren.sdk.base.social;

import android.content.Context;

import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class SocialLog {

    private static final SocialLog instance = new SocialLog();

    public static SocialLog getInstance() {
        return instance;
    }

    public void sendSocialLog(Context context, String event, HashMap<String, String> params) {
        RequestParams request = new RequestParams();
        LoginManager.requestHelper.addCommonParams(request);
        request.addBodyParameter("event", event);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.addBodyParameter(param.getKey(), param.getValue());
            }
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, SdkConfig.apiBaseUrl + "api/util/social_log", request,
                new SocialLogCallback(event));
    }
}
