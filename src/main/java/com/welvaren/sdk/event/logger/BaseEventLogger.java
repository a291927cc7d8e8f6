/*
 * Fans each game event out to three trackers (WelvarenFirebaseAnalytics, AppsFlyerAnalytics,
 * OwnEventTracker) and adds config-driven events on top. init must run first: it reads
 * dash-separated lists and a purchase threshold from manifest metadata into fields, initialises
 * the trackers, then checks install-day retention. Those fields later decide which level-ups are
 * sent, which play-time timers fire and whether a purchase counts as large. Once-only events
 * record a flag in preferences so they survive restarts, and role retention is measured from a
 * per-role first-login time kept in preferences.
 */
package com.welvaren.sdk.event.logger;

import android.content.Context;
import android.os.Handler;

import com.welvaren.sdk.ManifestMetaData;
import com.welvaren.sdk.utils.common.Clock;
import com.welvaren.sdk.utils.common.InstallInfo;
import com.welvaren.sdk.utils.common.StringHelper;
import com.welvaren.sdk.event.log.EventLog;
import com.welvaren.sdk.event.third.AppsFlyerAnalytics;
import com.welvaren.sdk.event.third.OwnEventTracker;
import com.welvaren.sdk.event.third.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.storage.SharedPrefsReader;
import com.welvaren.sdk.storage.SharedPrefsWriter;
import com.welvaren.util.Ut;

import java.util.Date;

/**
 * 日志模块，汇总程序中各处打点要做的事情。
 */
public abstract class BaseEventLogger {

    // 游戏时长定时任务
    private Handler delayHandler;
    // 设置要打点的等级队列
    private String[] levelQueue = null;
    // 设置用户游戏时长的时间表
    String[] gameTimeList = null;
    // 设置要打点的留存队列
    private String[] retentionDays = null;
    // 角色登录留存打点
    private String[] roleLoginDays = null;
    // 大R打点的数值，在该值以上打点为大R事件
    private String purchaseAmount = null;
    private String serverTag = null;
    private Handler uiHandler = new Handler();

    /**
     * Order matters: configs must be loaded before logRetention reads retentionDays, and trackers
     * must be initialised before any event is sent.
     */
    public void init(Context context) {
        initConfigs(context);
        initThirdParty(context);
        logRetention(context);
    }

    private void initConfigs(Context context) {
        loadLevelQueue(context);
        loadRetentionDays(context);
        loadGameTimeList(context);
        loadRoleLoginDays(context);
        loadPurchaseAmount(context);
    }

    /**
     * 初始化第三方事件统计，子类可以重写此方法。
     *
     * <p>
     * 未配置 AF Key 时不初始化 AF。
     * </p>
     */
    protected void initThirdParty(Context context) {
        // Read before the trackers start so that a blank key skips AppsFlyerAnalytics init; the
        // other two trackers always start.
        String afKey = ManifestMetaData.getMetaData(context, "com.welvaren.appsflyer.key");
        // 初始化 Firebase
        WelvarenFirebaseAnalytics.getInstance().init(context);
        OwnEventTracker.getInstance().init(context);
        if (!Ut.isStringEmpty(afKey)) {
            AppsFlyerAnalytics.getInstance().init(context, afKey);
        } else {
            EventLog.error("AF Key 配置错误");
        }
    }

    /**
     * 安装日志，只打一次。
     */
    public void logInstall(Context context) {
        // The flag lives in the "welvaren_Log" file; once it is true the install event is never sent
        // again for this app data.
        boolean doneInstallLog = SharedPrefsReader.getBoolean(context, "welvaren_Log", "install_log", false);
        if (doneInstallLog) {
            return;
        }
        EventLog.info("打点安装日志...");
        logCustomEvent(context, "own_Install");
        SharedPrefsWriter.putBoolean(context, "welvaren_Log", "install_log", true);
    }

    /**
     * 打开游戏
     */
    public void logOpen(Context context) {
        AppsFlyerAnalytics.getInstance().logLaunch(context);
        WelvarenFirebaseAnalytics.getInstance().logAppOpen();
    }

    /**
     * 进入游戏流程
     */
    public void logOnlineStart(Context context) {
        // firebase
        WelvarenFirebaseAnalytics.getInstance().logLogin();
        // af
        AppsFlyerAnalytics.getInstance().logLogin(context);
        OwnEventTracker.getInstance().logLogin(context);
    }

    /**
     * 注册流程
     */
    public void logRegister(Context context) {
        WelvarenFirebaseAnalytics.getInstance().logRegister();
        AppsFlyerAnalytics.getInstance().logRegister(context);
        OwnEventTracker.getInstance().logRegister(context);
    }

    /**
     * 选服
     */
    public void logServerSelect(Context context, String serverId) {
        // A null context or server id drops the event for all three trackers.
        if (context == null || serverId == null) {
            return;
        }
        OwnEventTracker.getInstance().logServer(context, serverId);
        AppsFlyerAnalytics.getInstance().logServer(context, serverId);
        WelvarenFirebaseAnalytics.getInstance().logServer(serverId);
    }

    /**
     *  创建角色
     */
    public void logCreateRole(Context context,String roleId) {
        WelvarenFirebaseAnalytics.getInstance().logCreateRole();
        AppsFlyerAnalytics.getInstance().logCreateRole(context);
        OwnEventTracker.getInstance().logCreateRole(context, roleId);
    }

    /**
     * 充值流程。
     */
    public void logPurchase(Context context, String price, String orderID) {
        // Firebase and OwnEventTracker always get the purchase; only the AppsFlyerAnalytics call
        // depends on the threshold below.
        WelvarenFirebaseAnalytics.getInstance().logPurchase(price, orderID);
        OwnEventTracker.getInstance().logPurchase(context, price, orderID);
        // AF普通充值打点以及大R打点
        try {
            double paySum = Double.parseDouble(price);
            // 当充值金额达到配置的大R金额时，给AF打特殊的充值打点;
            if (purchaseAmount != null && paySum >= Double.parseDouble(purchaseAmount)) {
                AppsFlyerAnalytics.getInstance().logPurchaseRRR(context, price, orderID);
                EventLog.info("打点大R事件：" + price + ",orderId :" + orderID);
            } else {
                AppsFlyerAnalytics.getInstance().logPurchase(context, price, orderID);
                EventLog.info("打点普通充值事件：" + price + ",orderId:" + orderID);
            }

        } catch (Exception e) {
            return;
        }
    }

    /**
     * 新手指引。
     */
    public void logNewbieGuide(Context context, String eventName) {
        WelvarenFirebaseAnalytics.getInstance().logFinishGuide(eventName);
        AppsFlyerAnalytics.getInstance().logFinishGuide(context, eventName);
        OwnEventTracker.getInstance().logFinishGuide(context, eventName);
    }

    /**
     * 帮派事件
     */
    public void logJoinGangs(Context context) {
        WelvarenFirebaseAnalytics.getInstance().logJoinGangs();
        AppsFlyerAnalytics.getInstance().logJoinGangs(context);
        OwnEventTracker.getInstance().logJoinGangs(context);
    }

    /**
     * 角色升级。
     */
    public void logRoleUpgrade(Context context, String level) {
        // 确认等级队列是否存在
        if (levelQueue != null && levelQueue.length > 0) {
            // 如果第一个元素是关键词的话
            if ("uk".equalsIgnoreCase(levelQueue[0])) {
                // A queue whose first entry is "uk" sends every level; otherwise only levels
                // listed in the queue are sent.
                EventLog.info("打第三方角色升级日志：" + level);
                AppsFlyerAnalytics.getInstance().logLevel(context, level);
                OwnEventTracker.getInstance().logLevel(context, level);
                // Firebase
                WelvarenFirebaseAnalytics.getInstance().logLevel(level);
            } else {
                // 如果等级队列存在，比较当前等级是否存在于该队列中，如果存在，才进行打点
                for (int i = 0; i < levelQueue.length; i++) {
                    // Matching ignores case and the loop has no break, so a level listed twice, as
                    // in "10-10", is sent twice.
                    if (level.equalsIgnoreCase(levelQueue[i])) {
                        EventLog.info("打第三方角色升级日志：" + level);
                        AppsFlyerAnalytics.getInstance().logLevel(context, level);
                        OwnEventTracker.getInstance().logLevel(context, level);
                        // Firebase
                        WelvarenFirebaseAnalytics.getInstance().logLevel(level);
                    }
                }
            }
        } else {
            // No level_log metadata leaves levelQueue null, so no level events are sent at all.
            EventLog.info("不需要打点第三方角色升级日志" + level);
        }
    }

    /**
     * 角色登录流程。
     */
    public void logRoleLogin(Context context, String roleId, String roleName) {
        // Role retention runs only here, after the trackers are told of the login.
        if ((roleId != null) && (context != null)) {
            AppsFlyerAnalytics.getInstance().logLoginRole(context, roleId, roleName);
            OwnEventTracker.getInstance().logLoginRole(context, roleId, roleName);
            // Firebase
            WelvarenFirebaseAnalytics.getInstance().logLoginRole(roleId, roleName);
            logRoleLoginRetention(context, roleId);
        }
    }

    /**
     * 玩家游戏时长
     */
    public void startGameTimeCount(Context context) {
        // Nothing is scheduled when game_time_log is absent or its first entry is "uk"; the chain
        // always begins at index 0.
        if ((gameTimeList == null) || (gameTimeList.length <= 0)) {
            return;
        }
        if ("uk".equalsIgnoreCase(gameTimeList[0])) {
            return;
        }
        EventLog.info("开始计算用户玩游戏时间");
        scheduleGameTime(context, gameTimeList[0], 0);
    }

    /**
     * 向世界讲话打点
     */
    public void logWorldChat(Context context) {
        OwnEventTracker.getInstance().logWorldChat(context);
    }

    /**
     * 结婚打点。
     */
    public void logMarriage(Context context) {
        Ut.base_i("eventLog", "执行已经结婚打点...");
        OwnEventTracker.getInstance().logMarriage(context);
    }

    /**
     * 自定义事件，同时上报 AF、OwnEventTracker 和 Firebase。
     */
    public void logCustomEvent(Context context, String actionName) {
        // 上报 AF
        logCustomAfEvent(context, actionName);
        // Goes to OwnEventTracker; EventManager.logCustomFbEvent also routes here.
        logCustomMediaEvent(context, actionName);
        // 上报 Firebase
        logCustomFirebaseEvent(actionName);
    }

    /**
     * 自定义 OwnEventTracker 打点。
     */
    public void logCustomMediaEvent(Context context, String actionName) {
        OwnEventTracker.getInstance().logEvent(context, actionName);
    }

    /**
     * 自定义AF打点。
     */
    public void logCustomAfEvent(Context context, String actionName) {
        AppsFlyerAnalytics.getInstance().logEvent(context, actionName);
    }

    /**
     * 自定义 Firebase
     */
    public void logCustomFirebaseEvent(String actionName) {
        WelvarenFirebaseAnalytics.getInstance().logEvent(actionName);
    }

    /**
     * 切换到前台。
     */
    public void logResume(Context context) {
        if (context != null) {
            OwnEventTracker.getInstance().logResume(context);
        }
    }

    private void logOnce(Context context, String eventKey, String onceKey) {
        // onceKey is separate from eventKey so the same event can be sent once per role, as
        // logRoleLoginRetention does by appending the role id.
        boolean loggedOnce = SharedPrefsReader.getBoolean(context, "welvaren_Log", onceKey, false);
        if (!loggedOnce) {
            logCustomEvent(context, eventKey);
            EventLog.info("打印留存事件:" + eventKey);
            SharedPrefsWriter.putBoolean(context, "welvaren_Log", onceKey, true);
        } else {
            EventLog.info("已经打过该留存事件：" + eventKey);
        }
    }

    /**
     * 用于记录玩家游戏时长。
     */
    void scheduleGameTime(Context context, String minutes, int index) {
        // Any parse failure, e.g. a non-numeric entry, is swallowed and nothing is scheduled,
        // which also ends the chain.
        try {
            // 计算出下次开始的时间
            int minuteMark = Integer.parseInt(minutes);
            int delayMinutes = Integer.parseInt(minutes);
            if (index > 0) {
                // Entries are cumulative minutes, so the wait is the gap from the previous entry:
                // for "10-30-60" the waits are 10, 20 and 30 minutes.
                delayMinutes = minuteMark - Integer.parseInt(gameTimeList[index - 1]);
            }

            if (delayHandler == null) {
                // A no-argument Handler binds to the looper of the calling thread, so the first
                // call must come from a thread that has one; later tasks post back to this same
                // handler.
                delayHandler = new Handler();
            }

            // Each task carries its own index, and GameTimeTask calls scheduleGameTime again with
            // index + 1 when it fires.
            Ut.base_i("此次需要等待的时间为" + delayMinutes + "分钟");

            // 执行定时任务
            delayHandler.postDelayed(new GameTimeTask(this, minutes, context, index), (delayMinutes) * 60 * 1000);
        } catch (Exception e) {
        }
    }

    /**
     * 用于记录用户的留存打点。
     */
    private void logRetention(Context context) {
        // The install time is treated as milliseconds to match Date.getTime.
        long installTimestamp = InstallInfo.getInstallTime(context);
        // 计算安装到现在的天数
        long currentTime = new Date().getTime();
        // Integer division truncates: 36 hours after install gives day 1, so a configured day
        // matches only on a launch during that day.
        int daysFromInstall = (int) ((currentTime - installTimestamp) / (1000 * 60 * 60 * 24));
        if ((retentionDays != null) && (retentionDays.length > 0)) {
            for (int i = 0; i < retentionDays.length; i++) {
                String days = retentionDays[i];
                try {
                    // Non-numeric entries throw and are skipped by the catch; a match sends
                    // "retention_<n>" once per install, keyed by that same string.
                    int retentionDay = Integer.valueOf(days).intValue();
                    if (retentionDay != daysFromInstall) {
                        continue;
                    }

                    String eventKey = "retention_" + days;
                    logOnce(context, eventKey, eventKey);
                } catch (Exception e) {
                    continue;
                }
            }
        }
    }

    private void logFirstRoleLogin(Context context, String roleId) {
        String firstLoginKey = buildFirstLoginKey(roleId);
        // -1 comes back when no time was saved or the value doesn't parse; any value below 1 is
        // treated as not yet recorded.
        long firstLoginTime = SharedPrefsReader.getLong(context, "sp_third_log", firstLoginKey, -1);
        // 仅角色首次登录时记录登录时间
        if (firstLoginTime < 1) {
            long current = Ut.getCurrentTime();
            // Stored as a string by SharedPrefsWriter and read back with getLong on later logins.
            SharedPrefsWriter.putLong(context, "sp_third_log", firstLoginKey, current);
            Ut.base_i("SdkMedia", "缓存首次角色登陆时间:" + current);

        } else {
            Ut.base_i("SdkMedia", "非首次角色登录:");
        }
    }

    private String buildFirstLoginKey(String roleId) {
        // Per-role key in "sp_third_log"; writing and reading both use this builder, so changing
        // it loses existing first-login times.
        return "sp_first_log_time_" + roleId;
    }

    private String buildKey(String eventKey, String roleId) {
        // For "3D_retained" and role "42" this gives "3D_retained_42", making the once-flag per
        // role.
        return eventKey + "_" + roleId;
    }

    /**
     * 用于记录用户的角色登录留存打点。
     */
    private void logRoleLoginRetention(Context context, String roleId) {

        // Runs first so the read below always finds a stored time for this role.
        logFirstRoleLogin(context, roleId);

        long currentTime = Clock.now();
        // The day count below is whole days since this role's first login, not since install: 50
        // hours later gives 2, and the very first login gives 0.
        long firstLoginTime = SharedPrefsReader.getLong(context, "sp_third_log", buildFirstLoginKey(roleId), 0);
        // 计算角色首次登录到现在的天数
        int daysSinceFirstLogin = (int) ((currentTime - firstLoginTime) / (1000 * 60 * 60 * 24));
        EventLog.info("调用登录留存打点");
        EventLog.info("roleId:" + roleId + ",firstLoginTime:" + firstLoginTime + ",daysSinceFirstLogin:" + daysSinceFirstLogin);
        // 获取AndroidManifest配置表，比较配置表里的日期和当前日期是否匹配
        if ((roleLoginDays != null) && (roleLoginDays.length > 0)) {

            for (int i = 0; i < roleLoginDays.length; i++) {

                String days = roleLoginDays[i];

                // Compared as text, so an entry like "02" never matches day 2; break stops after
                // the first match.
                if (days.equalsIgnoreCase("" + daysSinceFirstLogin)) {
                    // 需要执行登录留存事件
                    String eventKey = "" + daysSinceFirstLogin + "D_retained";
                    // The event name "<n>D_retained" is shared by all roles while the once-flag is
                    // per role, so each role can send it once.
                    logOnce(context, eventKey, buildKey(eventKey, roleId));
                    break;
                }
            }
        } else {
            EventLog.error("配置的角色留存为空，不打角色留存");
        }
    }

    private void loadLevelQueue(Context context) {
        String level_log = ManifestMetaData.getMetaData(context, "level_log");
        EventLog.info("等级队列为：" + level_log);
        if (level_log != null) {
            try {
                // "10-20-30" becomes ["10", "20", "30"]; entries stay strings and are compared
                // with the reported level as text.
                levelQueue = level_log.split("-");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadPurchaseAmount(Context context) {
        String purchase_RRR = ManifestMetaData.getMetaData(context, "com.welvaren.purchaseRRR");
        EventLog.info("打点大R日志的金额：" + purchase_RRR);
        if (!Ut.isStringEmpty(purchase_RRR)) {
            try {
                // Keeps the part after the first underscore: "a_500" gives "500"; with no
                // underscore the index throws, is caught, and purchaseAmount stays null.
                purchaseAmount = purchase_RRR.split("_")[1];
            } catch (Exception e) {
                return;
            }
        }
    }

    private void loadRoleLoginDays(Context context) {
        String role_login_log = ManifestMetaData.getMetaData(context, "role_login_log");
        EventLog.info("角色登录留存时间表：" + role_login_log);
        if (!Ut.isStringEmpty(role_login_log)) {
            try {
                // Entries are matched as text against the day count in logRoleLoginRetention.
                roleLoginDays = role_login_log.split("-");
            } catch (Exception e) {
                return;
            }
        }
    }

    private void loadRetentionDays(Context context) {
        String preserve_log = ManifestMetaData.getMetaData(context, "preserve_log");
        EventLog.info("留存队列：" + preserve_log);
        if (!StringHelper.isEmpty(preserve_log)) {
            try {
                // Entries are parsed as integers later in logRetention; blank metadata leaves the
                // field null and no retention events are sent.
                this.retentionDays = preserve_log.split("-");
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void loadGameTimeList(Context context) {
        String game_time_log = ManifestMetaData.getMetaData(context, "game_time_log");
        EventLog.info("获取的时间列表：" + game_time_log);
        if (game_time_log != null) {
            // Each entry is a cumulative minute mark read by scheduleGameTime and GameTimeTask; no
            // metadata leaves the list null and disables play-time events.
            gameTimeList = game_time_log.split("-");
        }
    }

    public void release() {
        if (delayHandler != null) {
            // Removing its callbacks drops pending game-time tasks; the field is cleared so a later
            // scheduleGameTime creates a new handler.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

}
