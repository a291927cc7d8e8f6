/*
 * The SDK's settings and the device facts sent with its requests. The settings come from the
 * game's manifest meta-data: com.welvaren.clientId, com.welvaren.region and com.welvaren.server,
 * the account server's address, which becomes both apiBaseUrl and ServerConfig.host. getInstance
 * reads them once per app and hands them to the requests (WelvarenSDK.mClientId and mRegion,
 * LoginManager.deviceInfo). serverId, channelId, registerInfo, extraInfo and extraNote are the
 * game's to fill; the device info shows them as they are.
 */
package com.welvaren.sdk.base.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ManifestMetaData;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.util.Ut;
import com.welvaren.xutils.http.RequestParams;

public class SdkConfig {

    public static String apiBaseUrl = "";
    private static SdkConfig instance;

    private final Context appContext;
    public String title;
    public String clientId;
    public String region;
    public String serverId;
    public String channelId;
    public String did;
    public String registerInfo;
    public String networkType;
    public String appVersion;
    public String osVersion;
    public String extraInfo;
    public String extraNote;
    public String appsFlyerUid;

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SdkConfig(context.getApplicationContext());
        }
        return instance;
    }

    private SdkConfig(Context context) {
        appContext = context;
        clientId = ManifestMetaData.getMetaData(context, "com.welvaren.clientId");
        region = ManifestMetaData.getMetaData(context, "com.welvaren.region");
        String server = ManifestMetaData.getMetaData(context, "com.welvaren.server");
        apiBaseUrl = server == null ? "" : server.endsWith("/") ? server : server + "/";
        ServerConfig.host = apiBaseUrl;
        title = Ut.getAppName(context);
        did = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        osVersion = Build.VERSION.RELEASE;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
        networkType = readNetworkType(context);
        // the settings every request carries, from the first one on; a region the player
        // chooses later replaces WelvarenSDK.mRegion
        WelvarenSDK.mClientId = clientId;
        WelvarenSDK.mRegion = region;
        LoginManager.deviceInfo = this;
    }

    private static String readNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return "unknown";
        }
    }

    public void addDeviceInfo(RequestParams params) {
        params.addBodyParameter("did", did);
        params.addBodyParameter("os_version", osVersion);
        params.addBodyParameter("app_version", appVersion);
        params.addBodyParameter("network_type", networkType);
        params.addBodyParameter("channel_id", channelId);
    }

    public void addDeviceInfo(WelvarenParameters params) {
        addTo(params);
    }

    public void addTo(WelvarenParameters params) {
        params.add("did", did);
        params.add("os_version", osVersion);
        params.add("app_version", appVersion);
        params.add("network_type", networkType);
        params.add("channel_id", channelId);
    }
}
