/*
 * Screens that run inside one host activity extend this class: each subclass wraps the real
 * Activity and gets its lifecycle, result and permission callbacks as plain method calls, which do
 * nothing by default. The static helpers build or fill an Intent aimed at the host activity class.
 * They tag it with a source extra and an action extra, so the host can tell which subclass to run.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class BaseActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * activity对象.
     */
    private Activity activity = null;

    /**
     * 构造函数
     *
     * @param activity activity实例.
     */
    public BaseActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获得Activity对象.
     *
     * @return activity实例.
     */
    protected Activity getActivity() {
        return activity;
    }

    /**
     * 创建intent，用于启动指定的sdk activity. 子activity如果需要启动其他sdk子activity，
     * 使用createIntent可以获得SdkActivity可识别的intent.
     */
    public static Intent createIntent(Context from, String action) {
        Intent intent = new Intent();
        fillIntent(from, intent, action);
        return intent;
    }

    /**
     * Sets the target component and both extras on the given intent. Extras the caller already
     * added are kept, and any earlier action value is replaced.
     */
    public static void fillIntent(Context from, Intent intent, String action) {
        intent.setClassName(from, "com.welvaren.sdk.SdkActivity");
        intent.putExtra("_ssjj_from_", "base");
        intent.putExtra("_ssjj_action_", action);
    }

    /**
     * Any exception from filling or starting, such as the host class not being declared, is
     * printed and swallowed, so the caller gets no sign of failure.
     */
    public static void openSdkActivity(Context from, Intent intent, String action) {
        try {
            fillIntent(from, intent, action);
            from.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public boolean onBackPressed() {
        return false;
    }

    public void onStart() {

    }

    public void onRestart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }


}
