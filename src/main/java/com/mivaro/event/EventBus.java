/*
 * Delivers events to subscribers found by reflection. Registration scans a subscriber's public
 * methods, wraps each match in a Subscription and inserts it into one list kept in priority order.
 * Posting copies the matching subscriptions under the lock and calls them outside it, through
 * deliver, which runs each handler on the calling thread or queues it to the main thread. Sticky
 * events live in a map keyed by exact class; postSticky fills it and registerSticky replays it.
 * The list and the map are guarded by this instance's monitor.
 */
package com.mivaro.event;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. A subscriber receives an event through each of its public one-argument
 * methods named {@code onSuningEvent} whose parameter type the event is an instance of. Handlers
 * run on the main thread: at once when the event is posted there, else posted to it. Subscribers
 * of higher priority are called first. A sticky event is kept (the last one of its class) and
 * handed to each subscriber that registers sticky later.
 */
public class EventBus {

    private static final String METHOD_NAME = "onSuningEvent";

    /**
     * Volatile so that the double-checked creation in getDefault hands other threads a fully built
     * instance.
     */
    private static volatile EventBus sDefault;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> mSubscriptions = new ArrayList<Subscription>();
    private final Map<Class<?>, Object> mStickyEvents = new HashMap<Class<?>, Object>();

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    public void register(Object subscriber) {
        register(subscriber, 0, false);
    }

    public void register(Object subscriber, int priority) {
        register(subscriber, priority, false);
    }

    public void registerSticky(Object subscriber) {
        register(subscriber, 0, true);
    }

    public void registerSticky(Object subscriber, int priority) {
        register(subscriber, priority, true);
    }

    private void register(Object subscriber, int priority, boolean sticky) {
        List<Subscription> added = new ArrayList<Subscription>();
        // getMethods yields public methods, inherited ones included. A handler whose parameter is
        // a primitive type never matches, since isInstance is false for primitive classes.
        for (Method method : subscriber.getClass().getMethods()) {
            if (METHOD_NAME.equals(method.getName()) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                added.add(new Subscription(subscriber, method, priority));
            }
        }
        List<Object> stickyEvents;
        synchronized (this) {
            for (Subscription subscription : added) {
                int index = 0;
                // The new subscription goes after every one of equal or higher priority. With
                // priorities 5, 0, 0 and a new 0, it lands at index 3, so equal priorities keep
                // registration order. Registering one object twice adds its methods twice.
                while (index < mSubscriptions.size() && mSubscriptions.get(index).priority >= priority) {
                    index++;
                }
                mSubscriptions.add(index, subscription);
            }
            // Sticky events are copied under the lock and delivered after it, so handlers run
            // without the monitor held.
            stickyEvents = sticky ? new ArrayList<Object>(mStickyEvents.values()) : new ArrayList<Object>();
        }
        for (Object event : stickyEvents) {
            for (Subscription subscription : added) {
                if (subscription.eventType.isInstance(event)) {
                    deliver(subscription, event);
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public synchronized void unregister(Object subscriber) {
        // Walks backwards so that removing an entry does not skip the next one. The subscriber is
        // matched by identity, not equals.
        for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
            if (mSubscriptions.get(i).subscriber == subscriber) {
                mSubscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        // Matching uses the event's runtime type, so handlers taking a superclass or interface
        // also receive it; a null event matches nothing. Targets are fixed here, so unregistering
        // later does not cancel a delivery already queued.
        List<Subscription> targets = new ArrayList<Subscription>();
        synchronized (this) {
            for (Subscription subscription : mSubscriptions) {
                if (subscription.eventType.isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        for (Subscription subscription : targets) {
            deliver(subscription, event);
        }
    }

    public void postSticky(Object event) {
        synchronized (this) {
            // Keyed by the exact runtime class, replacing any earlier event of that class.
            // getStickyEvent with a superclass does not find it. A null event throws here.
            mStickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public synchronized <T> T getStickyEvent(Class<T> eventType) {
        return eventType.cast(mStickyEvents.get(eventType));
    }

    public synchronized <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(mStickyEvents.remove(eventType));
    }

    public synchronized boolean removeStickyEvent(Object event) {
        Class<?> eventType = event.getClass();
        // Removes only if the stored event of that class equals this one, so a newer sticky event
        // of the same class is kept.
        if (event.equals(mStickyEvents.get(eventType))) {
            mStickyEvents.remove(eventType);
            return true;
        }
        return false;
    }

    public synchronized void removeAllStickyEvents() {
        mStickyEvents.clear();
    }

    private void deliver(final Subscription subscription, final Object event) {
        // On the main thread the handler runs before post returns; from any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subscription.invoke(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscription.invoke(event);
                }
            });
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final int priority;

        Subscription(Object subscriber, Method method, int priority) {
            this.subscriber = subscriber;
            this.method = method;
            method.setAccessible(true);
            this.eventType = method.getParameterTypes()[0];
            this.priority = priority;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // A handler's RuntimeException is rethrown as is. Checked exceptions and errors
                // come out wrapped in IllegalStateException, on the main thread when delivery was
                // queued.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
