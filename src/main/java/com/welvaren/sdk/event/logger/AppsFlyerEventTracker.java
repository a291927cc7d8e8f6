/*
 * Initializes Firebase, and also AppsFlyer when the manifest supplies a key. Register goes to both
 * as a login and open goes to Firebase only. Install goes once to Firebase and OwnEventTracker
 * under the same preferences flag that SdkEventTracker uses.
 */
package com.welvaren.sdk.event.logger;

import android.content.Context;

import com.welvaren.sdk.ManifestMetaData;
import com.welvaren.sdk.event.log.EventLog;
import com.welvaren.sdk.event.third.AppsFlyerAnalytics;
import com.welvaren.sdk.event.third.OwnEventTracker;
import com.welvaren.sdk.event.third.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.storage.SharedPrefsReader;
import com.welvaren.sdk.storage.SharedPrefsWriter;
import com.welvaren.util.Ut;

public class AppsFlyerEventTracker extends BaseEventLogger {
    @Override protected void initThirdParty(Context context) {
        String afKey = ManifestMetaData.getMetaData(context, "com.welvaren.appsflyer.key");
        // Firebase is initialized whatever the key holds, so its events still work while AppsFlyer
        // stays uninitialized and its senders return without sending.
        WelvarenFirebaseAnalytics.getInstance().init(context);

        if (!Ut.isStringEmpty(afKey)){
            AppsFlyerAnalytics.getInstance().init(context,afKey);
        }
        else {
            EventLog.error("AF Key 配置错误");
        }

    }

    @Override public void logRegister(Context context) {
        super.logRegister(context);
        AppsFlyerAnalytics.getInstance().logLogin(context);
        WelvarenFirebaseAnalytics.getInstance().logLogin();
    }

    @Override
    public void logOpen(Context context) {
        WelvarenFirebaseAnalytics.getInstance().logAppOpen();
    }

    @Override
    public void logInstall(Context context){

        boolean installLogged = SharedPrefsReader.getBoolean(context, "welvaren_Log", "install_log", false);
        if(installLogged==false){

            EventLog.info("打点安装日志...");

            WelvarenFirebaseAnalytics.getInstance().logEvent("own_Install");

            OwnEventTracker.getInstance().logEvent(context, "own_Install");

            SharedPrefsWriter.putBoolean(context, "welvaren_Log","install_log",true);
        }
    }

}
