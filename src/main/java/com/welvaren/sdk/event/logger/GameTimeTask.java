/*
 * Runs when one play-time threshold is reached: sends a custom event named after the threshold,
 * e.g. "game_time_30minute" for "30", then asks its owner to schedule the next entry of
 * gameTimeList, so the tasks form a chain that ends after the last entry.
 */
package com.welvaren.sdk.event.logger;

import android.content.Context;

import com.welvaren.util.Ut;

/**
 * 用于记录玩家游戏时长。
 */
class GameTimeTask implements Runnable {

    final BaseEventLogger owner;
    final String minutes;
    final Context appContext;
    final int index;

    GameTimeTask(BaseEventLogger owner, String minutes, Context appContext, int index) {
        this.owner = owner;
        this.minutes = minutes;
        this.appContext = appContext;
        this.index = index;
    }

    @Override
    public void run() {
        String key = "game_time_" + minutes + "minute";
        Ut.base_i("打印玩游戏时长日志" + key);
        owner.logCustomEvent(appContext, key);

        // 启动下一个任务，前提是还有待执行任务
        if (index < owner.gameTimeList.length - 1) {
            owner.scheduleGameTime(appContext, owner.gameTimeList[index + 1], index + 1);
        }
    }

}
