/*
 * Logs how the server took one social event report.
 */
package com.welvaren.sdk.base.social;

import com.welvaren.sdk.common.util.LogUtil;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

/**
 * event is the label put before every log line, so the log tells which social report each response
 * belongs to.
 */
final class SocialLogCallback extends RequestCallBack<String> {
    private final String event;

    SocialLogCallback(String event) {
        this.event = event;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // result is the response body the server sent back, logged unchanged.
        LogUtil.logInfo("SocialLog", event + " sent: " + responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Only msg is logged; the HttpException itself is dropped.
        LogUtil.logError("SocialLog", event + " not sent: " + msg);
    }
}
