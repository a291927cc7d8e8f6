/*
 * Enum singleton that creates the one EventManager when the enum is first initialized.
 */
package com.welvaren.sdk.event;

enum EventManagerHolder {

    INSTANCE;

    private EventManager manager;

    EventManagerHolder() {
        manager = new EventManager();
    }

    public EventManager getManager() {
        return manager;
    }
}
