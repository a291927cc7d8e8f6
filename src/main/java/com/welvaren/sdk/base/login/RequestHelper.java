/*
 * Adds the parameters every request to the account server carries: the client id, the region,
 * the SDK version and the device facts.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.xutils.http.RequestParams;

public class RequestHelper {
    public void addCommonParams(RequestParams params) {
        params.addBodyParameter("client_id", WelvarenSDK.mClientId);
        params.addBodyParameter("region", WelvarenSDK.mRegion);
        params.addBodyParameter("sdk_version", WelvarenSDK.SDK_VERSION);
        if (LoginManager.deviceInfo != null) {
            LoginManager.deviceInfo.addDeviceInfo(params);
        }
    }
}
