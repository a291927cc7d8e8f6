/*
 * The one host service the SDK declares. It runs the BaseService subclass whose class name the
 * intent's _ssjj_action_ extra gives, built with this service, and forwards every callback to it;
 * an action that names no such class stops the service.
 */
package com.welvaren.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.base.activity.BaseService;

public class SdkService extends Service {

    private BaseService delegate;

    private BaseService delegate(Intent intent) {
        if (delegate == null && intent != null) {
            try {
                delegate = (BaseService) Class.forName(intent.getStringExtra("_ssjj_action_"))
                        .getConstructor(Service.class).newInstance(this);
                delegate.onCreate();
            } catch (Exception e) {
                SdkLogger.log("sdk", "no service for " + intent.getStringExtra("_ssjj_action_"));
            }
        }
        return delegate;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (delegate(intent) == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        delegate.onStart(intent, startId);
        return delegate.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return delegate(intent) == null ? null : delegate.onBind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        if (delegate != null) delegate.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return delegate != null && delegate.onUnbind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) delegate.onDestroy();
    }
}
