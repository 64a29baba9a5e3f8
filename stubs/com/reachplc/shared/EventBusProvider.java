/*
 * Stand-in for the maker's shared library (no registry serves it): hands out greenrobot's
 * EventBus.
 */
package com.reachplc.shared;

import org.greenrobot.eventbus.EventBus;

public enum EventBusProvider {
    INSTANCE;

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
