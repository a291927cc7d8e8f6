/*
 * Services that run inside the single host service extend this class, which mirrors BaseActivity:
 * subclasses get the host's callbacks as plain methods whose defaults do nothing or return 0, null
 * or false. The static helpers build an intent for the SdkService class in a given package. The
 * intent carries a source extra, the caller's package, the SDK version and, when present, an
 * action, and the helpers use it to start or stop that service.
 */
package com.welvaren.sdk.base.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.SdkService;
import com.welvaren.sdk.WelvarenSDK;

public abstract class BaseService {

    private static final String TAG = BaseService.class.getSimpleName();

    /**
     * sdk service实例.
     */
    private Service service = null;

    /**
     * 构造函数.
     *
     * @param service sdk service.
     */
    public BaseService(Service service) {
        this.service = service;
    }

    public static void stopServiceIntent(final Context context) {
        context.stopService(BaseService.newServiceIntent(context, "stop"));
    }

    public static void startServiceIntent(final Context context, final String action) {
        context.startService(BaseService.newServiceIntent(context, action));
    }

    /**
     * Targets the service in the caller's own package.
     */
    public static Intent newServiceIntent(final Context context, String action) {
        return newServiceIntent(context, context.getPackageName(), action);
    }

    public static Intent newServiceIntent(final Context context, String servicePackage, String action) {
        Intent intent = new Intent();
        // Naming both the package and the class makes the intent explicit, so it resolves to that
        // one service component.
        intent.setPackage(servicePackage);
        intent.setClassName(servicePackage, SdkService.class.getName());
        intent.putExtra("_ssjj_from_", "base");

        intent.putExtra("_ssjj_from_package_", context.getPackageName());
        intent.putExtra("_ssjj_version_", WelvarenSDK.SDK_VERSION);
        // A null or blank action such as "  " leaves the action extra unset instead of storing an
        // empty value.
        if (action != null && action.trim().length() > 0) {
            intent.putExtra("_ssjj_action_", action);
        }
        return intent;
    }

    /**
     * 获得Service对象.
     *
     * @return service实例.
     */
    protected Service getService() {
        return service;
    }

    public void onCreate() {
        
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onStart(Intent intent, int startId) {

    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onRebind(Intent intent) {

    }

    public boolean onUnbind(Intent intent) {
        return false;
    }

    public void onDestroy() {

    }
}
