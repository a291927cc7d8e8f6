/*
 * Serves as the single entry point the rest of the SDK calls for event logging. init picks a
 * BaseEventLogger subclass from the channel string and initialises it; every other method forwards
 * to that logger and writes a debug line, and does nothing while no logger exists, which is the
 * case before init, after release, or when the channel is unrecognised. It also holds the
 * configured currency and guards the play-time timer so it starts only once per init.
 */
package com.welvaren.sdk.event;

import android.content.Context;

import com.welvaren.sdk.ManifestMetaData;
import com.welvaren.sdk.event.logger.AppsFlyerEventTracker;
import com.welvaren.sdk.event.logger.BaseEventLogger;
import com.welvaren.sdk.event.logger.SdkEventTracker;
import com.welvaren.sdk.event.log.EventLog;
import com.welvaren.sdk.event.third.AppsFlyerAnalytics;
import com.welvaren.util.Ut;

public class EventManager {

    // 日志模块
    private BaseEventLogger logger;
    // 当前配置的币种
    private String currency = "";
    // 是否已经启动了定时器做游戏时长打点
    private boolean onlineStarted = false;

    EventManager() {
    }

    public static EventManager getInstance() {
        // EventManagerHolder.INSTANCE supplies the shared manager; the package-private constructor
        // leaves creation to that holder.
        return EventManagerHolder.INSTANCE.getManager();
    }

    /**
     * 传入的参数 sdkChannelAction 的值有含义 如下：
     *
     * 8：海外一部
     * 9：海外二部
     */

    public void init(Context context, String sdkChannelAction) {
        // 日志模块初始化
        if (!Ut.isStringEmpty(sdkChannelAction)) {
            // 加载配置的币种
            currency = ManifestMetaData.getMetaData(context, "com.welvaren.appsflyer.currency");
            // An unrecognised channel leaves logger null, making every later call a no-op, though
            // currency is still loaded above.
            logger = createLogger(sdkChannelAction);
            if (logger!=null) {
                // Install-day retention is sent here, during init.
                logger.init(context);
                EventLog.info("初始化日志模块...");
            }            
        }
    }

    /**
     * 安装日志，只记录一次。
     */
    public void logInstall(Context context) {
        if (logger != null) {
            // Skipped until init has created a logger; the once-only check lives in
            // BaseEventLogger.logInstall.
            logger.logInstall(context);
        }
    }

    public void logOpen(Context context) {
        if (logger != null) {
            logger.logOpen(context);
            EventLog.info("打开日志...");
        }
    }

    public void logLogin(Context context) {
        if (logger != null) {
            // A login maps to the logger's logOnlineStart, which reports it to all three trackers.
            logger.logOnlineStart(context);
            EventLog.info("登录日志...");
        }
    }

    public void logRegister(Context context) {
        if (logger != null) {
            logger.logRegister(context);
            EventLog.info("注册日志...");
        }
    }

    public void logServerSelect(Context context, String serverId) {
        if (logger != null) {
            // The logger ignores a null server id.
            logger.logServerSelect(context, serverId);
            EventLog.info("选服日志..." + serverId);
        }
    }

    public void logCreateRole(Context context, String role_id) {
        if (logger != null) {
            logger.logCreateRole(context, role_id);
            EventLog.info("创角日志,角色id：" + role_id);
        }
    }

    public void logRoleLogin(Context context, String role_id, String role_name) {
        if (logger != null) {
            logger.logRoleLogin(context, role_id, role_name);
            EventLog.info("角色登录日志,角色id：" + role_id + ",角色名称：" + role_name);
        }
    }

    public void logRoleUpgrade(Context context, String level) {
        if (logger != null) {
            logger.logRoleUpgrade(context, level);
            EventLog.info("角色升级日志：" + level);
        }
    }

    public void startOnlineTimer(Context context) {
        if (logger != null) {
            // onlineStarted is set even when the logger schedules nothing; release clears it, so
            // the logger of a new init starts its own timer.
            if (!onlineStarted) {
                logger.startGameTimeCount(context);
                EventLog.info("开始计时玩家在线日志...");
                onlineStarted = true;
            } else {
                EventLog.info("在线日志正在计算时间，不重新计算...");
            }
        }
    }

    public void logPurchase(Context context, String orderPrice, String orderID) {
        if (logger != null) {
            // A null context or empty price drops the purchase before any tracker sees it; orderID
            // is not checked here.
            if ((context != null) && (!Ut.isStringEmpty(orderPrice))) {
                logger.logPurchase(context, orderPrice, orderID);
                EventLog.info("购买日志..." + orderPrice + ",订单id:" + orderID);
            }
        }
    }

    public void logWorldChat(Context context) {
        if (logger != null) {
            logger.logWorldChat(context);
            EventLog.info("向世界讲话...");
        }
    }

    public void logJoinGuild(Context context) {
        if (logger != null) {
            logger.logJoinGangs(context);
            EventLog.info("加入帮派日志...");
        }
    }

    public void logMarriage(Context context) {
        if (logger != null) {
            logger.logMarriage(context);
            EventLog.info("结婚日志...");
        }
    }

    public void logNewbieGuide(Context context, String key) {
        if (logger != null) {
            logger.logNewbieGuide(context, key);
            EventLog.info("新手引导日志...");
        }
    }

    public void logCustomEvent(Context context, String actionName) {
        if (logger != null) {
            logger.logCustomEvent(context, actionName);
            EventLog.info("自定义日志..." + actionName);
        }
    }

    public void logCustomAfEvent(Context context, String actionName) {
        if (logger != null) {
            logger.logCustomAfEvent(context, actionName);
            EventLog.info("自定义AF日志..." + actionName);
        }
    }

    public void logCustomFbEvent(Context context, String actionName) {
        if (logger != null) {
            // Despite the FB name this goes to logCustomMediaEvent, which reports to
            // OwnEventTracker.
            logger.logCustomMediaEvent(context, actionName);
            EventLog.info("自定义FB日志..." + actionName);
        }
    }

    public void logCustomFirebaseEvent(Context context, String actionName){
        if (logger != null) {
            // context goes unused because the Firebase helper takes only the event name.
            logger.logCustomFirebaseEvent(actionName);
            EventLog.info("自定义Firebase日志..." + actionName);
        }
    }

    public void logResume(Context context) {
        if ((logger != null) && (context != null)) {
            logger.logResume(context);
            EventLog.info("onResume 接口日志");
        }
    }

    public void release() {
        if (logger != null) {
            // The logger is dropped after release, so a new init is needed before events flow
            // again.
            logger.release();
            logger = null;
            onlineStarted = false;
            EventLog.info("日志模块 release 接口");
        }
    }

    private BaseEventLogger createLogger(String sdkChannelAction) {
        BaseEventLogger logger = null;
        // "8" and "9" select the two logger subclasses; anything else returns null.
        switch (sdkChannelAction) {

            case "8":
                logger = new AppsFlyerEventTracker();
                EventLog.info("日志模块，海外一部");
                break;
            case "9":
                logger = new SdkEventTracker();
                EventLog.info("日志模块，海外二部");
                break;
            default:
                break;
        }
        return logger;
    }

    public String getCurrency() {
        // An empty string until an init with a non-empty channel replaces it with the manifest
        // metadata value.
        return currency;
    }

    /**
     * 返回第三方统计平台的 id
     */
    public String getThirdPartyId(Context context) {
        // Comes straight from AppsFlyerAnalytics and does not need init, since it bypasses logger.
        return AppsFlyerAnalytics.getInstance().getAppsFlyerUid(context);
    }
}
