/*
 * Gives the app one shared access point to EventBus's default instance.
 */
package com.dalmenia.ordermanager.Event;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
