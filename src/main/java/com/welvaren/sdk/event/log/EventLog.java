/*
 * Forwards info and error text to Ut.base_i and Ut.base_e under one fixed tag, so all event
 * messages share that tag.
 */
package com.welvaren.sdk.event.log;

import com.welvaren.util.Ut;

public class EventLog {
    public static void info(String content){
        Ut.base_i("43_eventLog",content);
    }

    public static void error(String content){
        Ut.base_e("43_eventLog",content);
    }
}
