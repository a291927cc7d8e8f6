/*
 * Sends SDK events to AppsFlyerLib through a lazily created singleton. init sets a static
 * initialized flag after confirming the AppsFlyer class loads, and every sender returns quietly
 * while that flag is false. Named events carry an empty map, and value events
 * carry a one-entry map keyed by the event name. Purchase events carry revenue, currency and an
 * optional order id.
 */
package com.welvaren.sdk.event.third;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.event.EventManager;
import com.welvaren.util.Ut;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerAnalytics {

    private static AppsFlyerAnalytics instance;

    /**
     * The flag is static, so it applies across all instances, and nothing here resets it to false.
     */
    private static boolean initialized = false;

    public static AppsFlyerAnalytics getInstance() {
        if (instance == null) {
            instance = new AppsFlyerAnalytics();
        }
        return instance;
    }

    public void init(Context context,String key) {
        try {
            Class.forName("com.appsflyer.AppsFlyerLib");
            // This must be set before getAppsFlyerUid runs, because that method returns null
            // unless the flag is already true; swapping the two lines would store a null uid in
            // SdkConfig.
            initialized = true;
            SdkConfig.getInstance(context).appsFlyerUid = getAppsFlyerUid(context);

            Ut.base_i("WelvarenMediaAppsflyer", "finish init appsflyer");
        }catch (Exception e) {
            e.printStackTrace();
            Ut.base_i("WelvarenMediaAppsflyer", "init appsflyer failed");
        }
    }

    public void logLaunch(Context context) {
        logEvent(context,"Launch");
    }

    public void logLogin(Context context) {
        logEvent(context,"Login");
    }


    public void logRegister(Context context) {
        logEvent(context,"Register");
    }

    public void logCreateRole(Context context) {
        logEvent(context,"Create role");
    }

    public void logLoginRole(Context context, String roleID, String roleName) {
        try {
            if (initialized) {
                Map<String, String> map = new HashMap<>();
                map.put("af_role_id", roleID);
                map.put("af_role_name", roleName);
                sendEvent(context, "Login role", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logServer(Context context, String serverID) {
        try {
            if (initialized) {
                Map<String, String> map = new HashMap<>();
                // A null serverID is sent as an empty string.
                map.put("af_server_id", (serverID == null) ? "" : serverID);
                sendEvent(context, "Server", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logLevel(Context context, String level) {
        // For example, level "5" sends event level_5 with the map {level_5: 5}.
        logEventWithValue(context,"level_"+level,level);
    }

    public void logFinishGuide(Context context, String content) {
        logEventWithValue(context,"Finish guide",content);
    }

    public void logJoinGangs(Context context) {
        logEvent(context,"Join Gangs");
    }

    public void logPurchase(Context context, String price, String orderID) {
        try {
            if (initialized) {
                Map<String, String> map = new HashMap<>();
                if (!Ut.isStringEmpty(orderID)) {
                    map.put("orderId", orderID);
                }
                // price is passed as text without parsing, and the currency comes from
                // EventManager at send time.
                map.put("af_revenue", price);
                map.put("af_currency", EventManager.getInstance().getCurrency());
                sendEvent(context, "Purchase", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点卷点数
     * @param context
     * @param point
     */
    public void logPointPurchase(Context context, String point, String orderId) {
        try {
            if (initialized) {
                Map<String, String> map = new HashMap<>();
                if (!Ut.isStringEmpty(orderId)) {
                    map.put("orderId", orderId);
                }
                map.put("af_revenue", point);
                map.put("af_currency", EventManager.getInstance().getCurrency());
                // Same map layout as logPurchase, with the point amount as af_revenue under a
                // separate event name.
                sendEvent(context, "purchaseRRR", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A purchase at or above the manifest's com.welvaren.purchaseRRR amount, sent as purchaseRRR.
     */
    public void logPurchaseRRR(Context context, String price, String orderID) {
        logPointPurchase(context, price, orderID);
    }

    /**
     * The map has one entry keyed by the event name itself, so logFinishGuide with content "a"
     * sends Finish guide with {Finish guide: a}.
     */
    public void logEventWithValue(Context context, String name, String value) {
        if (initialized) {
            Ut.base_i("WelvarenMediaAppsflyer", "AF 事件名称：" + name);
            try {
                Map<String, String> map = new HashMap<>();
                map.put(name, value);
                sendEvent(context, name, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void logEvent(Context context, String name) {
        if (initialized) {
            Ut.base_i("WelvarenMediaAppsflyer", "AF 事件名称：" + name);
            try {
                Map<String, String> map = new HashMap<>();
                sendEvent(context, name, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when init has not set the flag or when the lookup throws.
     */
    public String getAppsFlyerUid(Context context) {
        String uid = null;
        if (initialized) {
            try {
                uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uid;
    }

    /**
     * Takes a raw Map, and every caller passes a String-to-String HashMap.
     */
    private static void sendEvent(Context context, String eventName, Map props) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, props);
    }
}
