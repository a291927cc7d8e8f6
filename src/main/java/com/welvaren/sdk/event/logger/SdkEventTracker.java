/*
 * Sends SDK lifecycle events to Firebase, AppsFlyer and OwnEventTracker on top of BaseEventLogger.
 * Register is reported to all three as a login. Role creation always reaches Firebase and
 * OwnEventTracker, but reaches AppsFlyer only when consumeCreateRoleFlag consumes a per-suid flag
 * stored in the "create_role" preferences. Install is recorded once per app data through a shared
 * preferences flag.
 */
package com.welvaren.sdk.event.logger;

import android.content.Context;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.utils.common.StringHelper;
import com.welvaren.sdk.event.log.EventLog;
import com.welvaren.sdk.event.third.AppsFlyerAnalytics;
import com.welvaren.sdk.event.third.OwnEventTracker;
import com.welvaren.sdk.event.third.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.storage.SharedPrefsReader;
import com.welvaren.sdk.storage.SharedPrefsWriter;
import com.welvaren.util.Ut;

public class SdkEventTracker extends BaseEventLogger {
    @Override
    public void logServerSelect(Context context, String serverId) {}

    @Override
    public void logRegister(Context context) {
        // The base class handling runs first, and then each tracker records a login event rather
        // than a register event.
        super.logRegister(context);
        AppsFlyerAnalytics.getInstance().logLogin(context);
        WelvarenFirebaseAnalytics.getInstance().logLogin();
        OwnEventTracker.getInstance().logLogin(context);
    }

    @Override
    public void logCreateRole(Context context,String roleId) {
        WelvarenFirebaseAnalytics.getInstance().logCreateRole();
        OwnEventTracker.getInstance().logCreateRole(context,roleId);
        // consumeCreateRoleFlag both checks and clears the flag, so a second role creation for the
        // same suid skips AppsFlyer unless something sets the flag true again.
        if (consumeCreateRoleFlag(context)) {
            AppsFlyerAnalytics.getInstance().logCreateRole(context);
        }
    }

    @Override
    public void logOpen(Context context) {
        WelvarenFirebaseAnalytics.getInstance().logAppOpen();
    }

    @Override
    public void logInstall(Context context){

        // AppsFlyerEventTracker uses the same key, so the install is sent once per app data
        // whichever subclass runs.
        boolean installLogged = SharedPrefsReader.getBoolean(context, "welvaren_Log", "install_log", false);
        if(installLogged==false){

            Ut.base_i("???","打点安装日志");

            EventLog.info("打点安装日志...");

            WelvarenFirebaseAnalytics.getInstance().logEvent("own_Install");

            OwnEventTracker.getInstance().logEvent(context, "own_Install");

            SharedPrefsWriter.putBoolean(context, "welvaren_Log","install_log",true);
        }
    }

    /**
     *
     * @return true 需要发送 CreateRole 事件
     */
    private boolean consumeCreateRoleFlag(Context context) {

        String suid = LoginManager.getInstance().getCurrentUser().suid;

        String isNewUser = LoginManager.getInstance().getCurrentUser().isNewUser;


        boolean isSend = true;

        if (StringHelper.isValid(suid)) {

            // With the default of false, a suid whose flag was never set true elsewhere gets no
            // AppsFlyer event. isNewUser only changes the log text, because both branches clear
            // the flag and return true.
            boolean canSendCreateRoleEvent = SharedPrefsReader.getBoolean(context, "create_role", suid, false);

            if (!("0".equals(isNewUser)) && canSendCreateRoleEvent) {

                SharedPrefsWriter.putBoolean(context, "create_role", suid, false);

                Ut.base_i("这是新用户 需要发送AF CreateRole事件 suid:" + suid + ",isNewUser:" + isNewUser);
            } else if (("0".equals(isNewUser)) && canSendCreateRoleEvent) {

                SharedPrefsWriter.putBoolean(context, "create_role", suid, false);

                Ut.base_i("这是老用户 并且 需要发送AF CreateRole事件 suid:" + suid + ",isNewUser:" + isNewUser);
            }

            else {
                Ut.base_i("这个账号发送过AF CreateRole事件 suid:" + suid + "isNewUser:" + isNewUser);
                isSend = false;
            }
        } else {
            isSend = false;
        }
        return isSend;
    }

}
