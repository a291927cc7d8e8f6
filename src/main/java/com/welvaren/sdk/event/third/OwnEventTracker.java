/*
 * The SDK's own tracker: reports each event to the account server's api/event/log with its
 * parameters, the common parameters and, once a user is signed in, that user's uid and
 * oauth_token. The answer is only logged.
 */
package com.welvaren.sdk.event.third;

import android.content.Context;

import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.event.EventManager;
import com.welvaren.sdk.event.log.EventLog;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

/**
 * One instance is kept in a static field and built on the first getInstance call.
 */
public class OwnEventTracker {

    private static OwnEventTracker instance;

    public static OwnEventTracker getInstance() {
        if (instance == null) {
            instance = new OwnEventTracker();
        }
        return instance;
    }

    /**
     * Reads the SDK's settings, the server address among them, before the first event.
     */
    public void init(Context context) {
        // The returned object is discarded; the call only makes SdkConfig load, which fills the
        // static apiBaseUrl used by send.
        SdkConfig.getInstance(context);
    }

    public void logLogin(Context context) {
        send(context, "login");
    }

    public void logRegister(Context context) {
        send(context, "register");
    }

    public void logServer(Context context, String serverId) {
        send(context, "server", "server_id", serverId);
    }

    public void logCreateRole(Context context, String roleId) {
        send(context, "create_role", "role_id", roleId);
    }

    public void logLoginRole(Context context, String roleId, String roleName) {
        send(context, "role_login", "role_id", roleId, "role_name", roleName);
    }

    public void logLevel(Context context, String level) {
        send(context, "level", "level", level);
    }

    public void logPurchase(Context context, String price, String orderId) {
        // The currency is read from EventManager when the event is sent, not when the purchase was
        // made.
        send(context, "purchase", "price", price, "order_id", orderId,
                "currency", EventManager.getInstance().getCurrency());
    }

    public void logFinishGuide(Context context, String content) {
        send(context, "finish_guide", "content", content);
    }

    public void logJoinGangs(Context context) {
        send(context, "join_gangs");
    }

    public void logWorldChat(Context context) {
        send(context, "world_chat");
    }

    public void logMarriage(Context context) {
        send(context, "marriage");
    }

    public void logResume(Context context) {
        send(context, "resume");
    }

    /**
     * Any name is posted as the event as it stands, with no parameters of its own.
     */
    public void logEvent(Context context, String name) {
        send(context, name);
    }

    /**
     * nameValues are the event's own parameters, as name, value pairs.
     */
    private void send(Context context, String event, String... nameValues) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("event", event);
        // The loop stops before a name that has no value, so ("a", "1", "b") posts a=1 only.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            params.addBodyParameter(nameValues[i], nameValues[i + 1]);
        }
        // Each request also carries the common parameters from LoginManager's request helper,
        // added after the event's own.
        LoginManager.requestHelper.addCommonParams(params);
        UserAccount user = LoginManager.getInstance().getCurrentUser();
        // With nobody signed in, the event goes out without uid and oauth_token.
        if (user != null) {
            params.addBodyParameter("uid", user.uid);
            params.addBodyParameter("oauth_token", user.oauthToken);
        }
        // Repeated here so apiBaseUrl is loaded even if init was never called.
        SdkConfig.getInstance(context);
        // The path is appended directly to apiBaseUrl, so the base must end with a slash; the
        // answer goes to a LogCallback that holds the event name.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, SdkConfig.apiBaseUrl + "api/event/log", params,
                new LogCallback(event));
    }

    /**
     * The event name is kept only for the log lines; on failure nothing is retried.
     */
    static class LogCallback extends RequestCallBack<String> {
        final String event;

        LogCallback(String event) {
            this.event = event;
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            EventLog.info("事件已上报：" + event);
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            EventLog.error("事件上报失败：" + event + "," + msg);
        }
    }
}
