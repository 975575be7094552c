/*
 * Static facade over the default EventBus instance that the whole app shares. register and both
 * registerSticky overloads ignore null and skip subscribers that are already registered.
 * unregister, postEvent and the sticky helpers pass straight through to the bus.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.event.EventBus;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 总线提供者.
 */

public class EventBusProvider {
    /**
     * Fetched on every call rather than cached, so every method here acts on the same default bus.
     */
    private static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * Only EventBusSubscriber instances may register here, while unregister and registerSticky
     * accept any Object.
     */
    public static void register(EventBusSubscriber subscriber) {
        if (null == subscriber) {
            return;
        }

        // Skips subscribers already on the bus, so calling register twice is a no-op instead of a
        // second registration.
        boolean registered = getEventBus().isRegistered(subscriber);
        if (!registered) {
            getEventBus().register(subscriber);
        }
    }

    /**
     * Unlike register there is no null or registration check; the argument goes straight to the
     * bus.
     */
    public static void unregister(Object subscriber) {
        getEventBus().unregister(subscriber);
    }

    public static void postEvent(SuningEvent event) {
        getEventBus().post(event);
    }

    public static boolean isRegistered(EventBusSubscriber subscriber) {
        return getEventBus().isRegistered(subscriber);
    }

    public static void registerSticky(Object subscriber) {
        if (null == subscriber) {
            return;
        }

        boolean registered = getEventBus().isRegistered(subscriber);
        if (!registered) {
            getEventBus().registerSticky(subscriber);
        }
    }

    /**
     * Same guard as the one-argument overload, so an already registered subscriber keeps its
     * earlier priority instead of taking this one.
     */
    public static void registerSticky(Object subscriber, int priority) {
        if (null == subscriber) {
            return;
        }

        boolean registered = getEventBus().isRegistered(subscriber);
        if (!registered) {
            getEventBus().registerSticky(subscriber, priority);
        }
    }

    /**
     * @see EventBus#removeStickyEvent(Class)
     */
    public static <T> T removeStickyEvent(Class<T> eventType) {
        return getEventBus().removeStickyEvent(eventType);
    }

    /**
     * @see EventBus#removeStickyEvent(Object)
     */
    public static boolean removeStickyEvent(Object event) {
        return getEventBus().removeStickyEvent(event);
    }

    /**
     * @see EventBus#removeAllStickyEvents()
     */
    public static void removeAllStickyEvents() {
        getEventBus().removeAllStickyEvents();
    }

    /**
     * @see EventBus#postSticky(Object)
     */
    public static void postSticky(Object event) {
        getEventBus().postSticky(event);
    }

    /**
     * @see EventBus#getStickyEvent(Class)
     */
    public static <T> T getStickyEvent(Class<T> eventType) {
        return getEventBus().getStickyEvent(eventType);
    }

}
