/*
 * Wraps FirebaseAnalytics as a lazily created singleton that the SDK trackers call for fixed and
 * custom events. init must run first with an Activity. It stores the analytics handle and starts a
 * Remote Config fetch, and PredictListener turns each true config value from that fetch into a
 * "<key>_result" event. Every sender checks analytics and does nothing before init.
 * getFirebaseData reads the two Firebase ids on a worker thread and caches them in static fields
 * shared by all callers.
 */
package com.welvaren.sdk.event.third;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.welvaren.sdk.event.EventManager;
import com.welvaren.util.Ut;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class WelvarenFirebaseAnalytics {

    /**
     * Null until init, and every sender tests it before logging.
     */
    FirebaseAnalytics analytics;

    private static WelvarenFirebaseAnalytics instance = null;

    /**
     * Static caches written by getFirebaseData's thread and listener. They keep the last values
     * read and stay null before the first success.
     */
    static String firebaseInstanceId = null;
    static String appInstanceId = null;

    public static WelvarenFirebaseAnalytics getInstance() {
        // Double-checked creation so that concurrent first callers share one instance.
        if (instance == null) {
            synchronized (WelvarenFirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new WelvarenFirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void init(Context context) {

        // The same context is then cast to Activity for the Remote Config listener, so init
        // expects an Activity rather than an application context.
        analytics = FirebaseAnalytics.getInstance(context);

        // firebase预测
        initRemoteConfig((Activity) context);

        Ut.base_i("firebase", "fireBase analysic 初始化成功");

    }

    public void getFirebaseData(final IGetFirebaseData iGetFirebaseData ){

        // The method returns at once, and the callback arrives later from the Task listeners, not
        // from this thread's return.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This id is read synchronously before the app-instance task starts, so
                    // onSuccess always carries it. If this read throws, the catch below reports
                    // onFailed and no listeners are attached.
                    firebaseInstanceId = analytics.getFirebaseInstanceId();
                    Task<String> appInstanceTask = analytics.getAppInstanceId();
                    appInstanceTask.addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            if(iGetFirebaseData!=null){
                                iGetFirebaseData.onFailed("get firebase data cancel");
                            }
                            Ut.base_i("firebase", "get firebase data cancel");

                        }
                    });
                    appInstanceTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // onFailed and the log only happen when a callback was given, so a
                            // null callback makes the failure silent.
                            if(iGetFirebaseData!=null){
                                if(e!=null)
                                    e.printStackTrace();
                                iGetFirebaseData.onFailed("get firebase  data failed callback");
                                Ut.base_i("firebase", "get firebase  data failed callback");
                            }
                        }
                    });
                    // onComplete fires for every outcome; a cancel or failure has had its onFailed
                    // above, so onSuccess follows a successful task alone.
                    appInstanceTask.addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (task.isSuccessful()) {
                                appInstanceId = task.getResult();
                                Ut.base_i("firebase", "fireBase appId " + appInstanceId + ",firebaseInstanceId:" + firebaseInstanceId);
                            }

                            if(iGetFirebaseData!=null && task.isSuccessful()){
                                iGetFirebaseData.onSuccess(appInstanceId,firebaseInstanceId);
                            }

                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();

                    if(iGetFirebaseData!=null){
                        iGetFirebaseData.onFailed("get firebase  data failed");
                        Ut.base_i("firebase", "get firebase  data failed");
                    }
                }
            }
        }).start();

    }
    /**
     * Receives the outcome of getFirebaseData. The listeners there decide when each method runs,
     * and a single request can trigger both methods.
     */
    public interface IGetFirebaseData {
        void onSuccess(String appInstanceId,String firebaseInstanceId);
        void onFailed(String message);
    }

    private void initRemoteConfig(Activity activity) {
        // 提前判断是否集成了 Remote Config
        try {
            // A missing Remote Config class throws ClassNotFoundException here, and the catch
            // below logs it, so init still finishes.
            Class.forName("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            Ut.base_i("firebase", "初始化google预测");
            // Get Remote Config instance.
            final FirebaseRemoteConfig remoteConfig =
                    FirebaseRemoteConfig.getInstance();

            // 两次拉取之间至少间隔 3600 秒
            FirebaseRemoteConfigSettings configSettings =
                    new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(3600).build();
            // fetchAndActivate below registers PredictListener against the Activity, so the Tasks
            // API drops the listener if that Activity stops before the fetch completes.
            remoteConfig.setConfigSettingsAsync(configSettings);

            // 拉取并激活远程配置，完成后检查预测结果
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity,
                            new PredictListener(this,remoteConfig));
            Ut.base_i("firebase", "初始化remote config 成功");

        } catch (Exception e) {
            Ut.base_e("firebase", "初始化remote config 失败");
            e.printStackTrace();
        }

    }

    /**
     * Handles the fetch result. For each config key whose value reads as boolean true, it logs an
     * empty-bundle event named after the key plus "_result", so a key p1 with value "true" sends
     * p1_result. Nothing is sent when the task failed or analytics is null.
     */
    static class PredictListener implements OnCompleteListener {

        /**
         * Holds the outer instance so the listener can reach its analytics field when the fetch
         * finishes.
         */
        final WelvarenFirebaseAnalytics owner;

        FirebaseRemoteConfig remoteConfig;

        PredictListener(WelvarenFirebaseAnalytics owner, FirebaseRemoteConfig remoteConfig) {
            this.owner = owner;
            this.remoteConfig = remoteConfig;
        }

        @Override
        public void onComplete(@NonNull Task task) {
            if (task.isSuccessful()) {
                // The Boolean result says whether new values were activated. It is only logged,
                // and the keys are scanned either way.
                Ut.base_i("firebase",
                        "Firebase Remote Config update:" + ((Boolean) task.getResult()).booleanValue());
                try {

                    if(remoteConfig!=null){
                        // 获取所有预测字段
                        Map<String, FirebaseRemoteConfigValue> sources = remoteConfig.getAll();

                        if (sources != null && sources.size() > 0) {
                            Iterator<String> iterator = sources.keySet().iterator();
                            while (iterator.hasNext()) {
                                // Each key has its own try, so a value that asBoolean cannot
                                // convert throws here and is caught, and the remaining keys are
                                // still checked.
                                try {
                                    String eventName = iterator.next();
                                    if (eventName != null) {
                                        FirebaseRemoteConfigValue value = sources.get(eventName);
                                        Ut.base_i("firebase", "预测事件名：" + eventName);
                                        if (value != null) {
                                            boolean result = value.asBoolean();
                                            Ut.base_i("firebase", "result:" + result);
                                            if (result){
                                                Bundle bundle = new Bundle();
                                                String resultEventName = eventName + "_result";
                                                if (owner.analytics!=null) {
                                                    owner.analytics.logEvent(resultEventName,bundle);
                                                    Ut.base_i("firebase","用户预测成功,发送预测成功事件："+resultEventName);
                                                }
                                            }
                                        }
                                        else {
                                            Ut.base_i("firebase","预测时间值为空");
                                        }
                                    }

                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    else {
                        Ut.base_e("firebase","Firebase Remote Config Failed");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Fixed event names with empty bundles; the senders below follow the same pattern unless they
     * add parameters.
     */
    public void logAppOpen(){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            analytics.logEvent("app_open",bundle);
        }
    }

    public void logLogin(){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            analytics.logEvent("login",bundle);
        }
    }

    public void logRegister(){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            analytics.logEvent("Register",bundle);
        }
    }

    public void logCreateRole(){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            analytics.logEvent("CreateRole",bundle);
        }
    }

    public void logLoginRole(String roleId,String roleName){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            bundle.putString("roleId",roleId);
            bundle.putString("roleName",roleName);
            Ut.base_i("firebase","fireBase 角色登录日志:"+roleId+","+roleName);
            analytics.logEvent("LoginRole",bundle);
        }
    }

    public void logLevel(String level){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            // The level is appended without a separator, so "3" gives level3, while
            // AppsFlyerAnalytics uses level_3.
            String eventName = "level"+level;
            analytics.logEvent(eventName,bundle);
        }
    }

    public void logServer(String serverId){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            bundle.putString("serverId",serverId);
            analytics .logEvent("Server",bundle);
            Ut.base_i("firebase","fireBase 选服日志:"+serverId);
        }
    }

    public void logFinishGuide(String content){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            bundle.putString("content",content);
            analytics.logEvent("FinishGuide",bundle);
        }
    }

    /**
     * 加入帮派
     */
    public void logJoinGangs(){
        if (analytics!=null){
            Bundle bundle = new Bundle();
            analytics.logEvent("JoinGangs",bundle);
        }
    }

    public void logPurchase(String price,String orderId){
        if (analytics!=null){
            // price must parse as a double, so null or non-numeric text throws, is caught, and no
            // Purchase event is sent. The amount is stored under both value and price, and orderId
            // is added only when Ut.isStringEmpty reports false for it.
            try {
                Bundle bundle = new Bundle();
                if (!Ut.isStringEmpty(orderId)) {
                    bundle.putString("orderId", orderId);
                }
                bundle.putDouble("value", Double.parseDouble(price));
                bundle.putString("currency",EventManager.getInstance().getCurrency());
                bundle.putDouble("price",Double.parseDouble(price));
                analytics.logEvent("Purchase",bundle);
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void logEvent(String eventName){
        if (eventName!=null) {
            if (analytics!=null){

                // Separators are stripped before logging, so own_Install is sent as ownInstall.
                String event = sanitizeEventName(eventName);

                Log.i("firebase","eventName:"+event);

                Bundle bundle = new Bundle();

                analytics.logEvent(event, bundle);
            }
        }
    }
    private static String sanitizeEventName (String name) {
        // The alternatives match an underscore, a hyphen or any run of whitespace, and each match
        // is replaced with nothing. Empty matches of \s* change nothing. For example, "own
        // Install-1" becomes "ownInstall1".
        String PATTERN_EXPR = "_|-|\\s*|\t|\r|\n";

        // A null name gives an empty string, though logEvent already filters out null.
        return name != null ? Pattern.compile(PATTERN_EXPR).matcher(name).replaceAll("") : "";
    }
}
