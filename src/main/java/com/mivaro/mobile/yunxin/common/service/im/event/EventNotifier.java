/*
 * Process-wide dispatcher with one eager instance: message listeners are kept per MsgAction,
 * connection listeners in one list, and each notifyEvent overload hands an event to the listeners
 * registered for it. Message listener lists are plain ArrayLists held in a ConcurrentHashMap, and
 * each change to them, plus the snapshot taken before dispatch, happens while holding the map's
 * monitor. Dispatch runs over a copy taken under that lock, so callbacks run outside it and may
 * register or unregister listeners without disturbing the loop. Listeners run on the caller's
 * thread, in registration order.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.listener.ConnectEventListener;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dispatches message events and connection events to registered listeners.
 */
public class EventNotifier {

    private static final String TAG = "MessageNotifier";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final EventNotifier INSTANCE = new EventNotifier();
    /**
     * Message listeners grouped by action
     */
    private Map<MsgAction, List<MessageEventListener>> messageListeners;
    /**
     * Connection event listeners
     */
    private List<ConnectEventListener> connectLiseners;

    private EventNotifier() {
        // The map is concurrent but the lists inside it are not; code that mutates or copies a
        // list locks this map first.
        this.messageListeners = new ConcurrentHashMap();
        // The synchronized wrapper makes single add and contains calls atomic; iterating it still
        // needs an explicit lock on the list, which the unregister and notify methods take.
        this.connectLiseners = Collections
                .synchronizedList(new ArrayList());
    }

    public synchronized static EventNotifier getInstance() {
        return INSTANCE;
    }

    public void registerMessageEventListener(MsgAction[] actions,
                                             MessageEventListener listener) {
        // Each public method first asks the patch proxy; a supported result replaces the whole
        // body.
        if (PatchProxy.proxy(new Object[] { actions, listener }, this, changeQuickRedirect, false, 40869, new Class[]{MsgAction[].class, MessageEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty array, or a null listener, is logged and ignored, and no action is
        // registered.
        if (null == actions || 0 == actions.length
                || null == listener) {
            SuningLog.w(TAG,
                    "_fun#registerMessageEventListener:register invalid");
            return;
        }

        // Each action goes through the single-action overload, which skips a listener already
        // present, so an action repeated in the array adds the listener once.
        for (MsgAction action : actions) {
            registerMessageEventListener(action, listener);
        }
    }

    public void registerMessageEventListener(MsgAction action,
                                             MessageEventListener listener) {
        if (PatchProxy.proxy(new Object[] { action, listener }, this, changeQuickRedirect, false, 40870, new Class[]{MsgAction.class, MessageEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == action || null == listener) {
            SuningLog.w(TAG,
                    "_fun#registerMessageEventListener:register invalid");
            return;
        }

        // Lookup and insert happen under one lock, so two threads registering for a new action
        // cannot each create a list and lose one. Duplicates are detected with contains, that is
        // by equals.
        synchronized (this.messageListeners) {
            if (this.messageListeners.containsKey(action)) {
                List<MessageEventListener> lst = this.messageListeners.get(action);
                if (!lst.contains(listener)) {
                    lst.add(listener);
                }
            } else {
                List<MessageEventListener> lst = new ArrayList();
                lst.add(listener);
                this.messageListeners.put(action, lst);
            }
        }
    }

    /**
     * Removes the listener from every action it is registered for.
     *
     * @param listener
     */
    public void unregisterMessageEventListener(MessageEventListener listener) {
        if (PatchProxy.proxy(new Object[] { listener }, this, changeQuickRedirect, false, 40871, new Class[]{MessageEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == listener) {
            SuningLog.w(TAG,
                    "_fun#unregisterMessageEventListener:unregister invalid listener");
            return;
        }

        // values() is a live view of the map; the listener is stripped from every action's list,
        // and lists left empty stay in the map.
        Collection<List<MessageEventListener>> list = messageListeners
                .values();
        if (null != list) {
            for (List<MessageEventListener> lst : list) {
                removeMessageEventListener(lst, listener);
            }
        }
    }

    /**
     * Checks whether the listener is registered for any action.
     *
     * @param listener
     * @return
     */
    public boolean checkMessageEventListenerExist(MessageEventListener listener) {
        boolean isExist = false;
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 40872, new Class[]{MessageEventListener.class}, Boolean.TYPE);
     if(proxy.isSupported) return (Boolean) proxy.result; else if (null == listener) {
            SuningLog.w(TAG,
                    "_fun#checkMessageEventListenerExist:check invalid listener");
            return isExist;
        }

        // Walks the action lists and stops at the first one holding the listener, comparing with
        // equals through contains.
        Collection<List<MessageEventListener>> list = messageListeners
                .values();
        if (null != list) {
            for (List<MessageEventListener> lst : list) {
                if (null != lst && lst.contains(listener)) {
                    isExist = true;
                    break;
                }
            }
        }

        return isExist;
    }

    public void notifyEvent(MessageEvent event) {
        if (PatchProxy.proxy(new Object[] { event }, this, changeQuickRedirect, false, 40873, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == event) {
            SuningLog.w(TAG, "_fun#notifyEvent:invalid event");
            return;
        }

        // Only listeners registered for exactly this event's action are called; an action with no
        // entry is a silent no-op.
        MsgAction action = event.getAction();
        if (null != this.messageListeners
                && this.messageListeners.containsKey(action)) {
            List<MessageEventListener> lst = this.messageListeners.get(action);
            if (null != lst) {
                List<MessageEventListener> copy;
                // The copy is taken under the same lock that guards add and remove, and the lock
                // is released before any callback, so a listener that unregisters itself during
                // onEvent does not break this loop and a slow listener does not block
                // registration.
                synchronized (this.messageListeners) {
                    copy = new ArrayList<MessageEventListener>(lst);
                }
                for (MessageEventListener listener : copy) {
                    // An exception thrown by a listener is not caught here, so it stops delivery
                    // to the listeners after it and reaches the caller.
                    listener.onEvent(event);
                }
            }
        }
    }

    private void removeMessageEventListener(List<MessageEventListener> list,
                                            MessageEventListener listener) {
        if (PatchProxy.proxy(new Object[] { list, listener }, this, changeQuickRedirect, false, 40874, new Class[]{List.class, MessageEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == list
                || null == listener) {
            SuningLog.w(TAG,
                    "_fun#removeMessageEventListener:remove invalid");
        }

        // Removal compares references with ==, not equals, and removes every matching entry in the
        // list.
        synchronized (this.messageListeners) {
            Iterator<MessageEventListener> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (listener == iterator.next()) {
                    iterator.remove();
                }
            }
        }
    }

    public void registerConnectEventListener(ConnectEventListener listener) {
        if (PatchProxy.proxy(new Object[] { listener }, this, changeQuickRedirect, false, 40875, new Class[]{ConnectEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == listener) {
            SuningLog.w(TAG,
                    "_fun#registerConnectEventListener:register invalid");
            return;
        }

        if (!this.connectLiseners.contains(listener)) {
            this.connectLiseners.add(listener);
        }
    }

    public void unregisterConnectEventListener(ConnectEventListener listener) {
        if (PatchProxy.proxy(new Object[] { listener }, this, changeQuickRedirect, false, 40876, new Class[]{ConnectEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == listener) {
            SuningLog.w(TAG,
                    "_fun#registerConnectEventListener:register invalid");
            return;
        }

        // Iterating a synchronized list requires holding its own monitor; the iterator removes
        // every entry that is the same object as the listener.
        synchronized (this.connectLiseners) {
            Iterator<ConnectEventListener> iterator = this.connectLiseners
                    .iterator();
            while (iterator.hasNext()) {
                if (listener == iterator.next()) {
                    iterator.remove();
                }
            }
        }

    }

    public void notifyEvent(ConnectAction action, String reason) {
        if (PatchProxy.proxy(new Object[] { action, reason }, this, changeQuickRedirect, false, 40877, new Class[]{ConnectAction.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ConnectEventListener> copy;
        // Snapshot under the list's monitor, then call listeners unlocked so they may unregister
        // during onEvent; action and reason are passed through unchanged, null included.
        synchronized (connectLiseners) {
            copy = new ArrayList<ConnectEventListener>(connectLiseners);
        }
        for (ConnectEventListener listener : copy)
            listener.onEvent(action, reason);
    }
}
