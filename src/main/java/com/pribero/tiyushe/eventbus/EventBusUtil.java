/*
 * Wraps the greenrobot default EventBus so callers register, unregister and post through one
 * place. The isRegistered checks make repeated register or unregister calls do nothing instead of
 * failing.
 */
package com.pribero.tiyushe.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册、注销与发送；重复注册和未注册时注销都会被忽略。
 */
public class EventBusUtil {

    /**
     * Checking isRegistered first avoids the exception EventBus throws when the same subscriber
     * registers twice.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Same as sendEvent; both names post to the default bus.
     */
    public static void send(Object event) {
        sendEvent(event);
    }
}
