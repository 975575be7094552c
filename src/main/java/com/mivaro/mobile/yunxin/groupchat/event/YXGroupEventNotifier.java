/*
 * Keeps one process-wide map from each GroupMsgAction to the listeners that want it, and hands
 * every event to the listeners of that event's action. Listeners register for one action or for an
 * array of actions. Unregistering removes a listener from every action at once, and the check for
 * presence also looks across all actions. Registration, removal and notification all work on the
 * same per-action lists held in the map.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群聊消息监听器
 */
public class YXGroupEventNotifier {
    private static final String TAG = "YXGroupEventNotifier";
    // 单例
    private static final YXGroupEventNotifier INSTANCE = new YXGroupEventNotifier();

    // 注册的监听器
    private Map<GroupMsgAction, List<MessageEventListener>> messageListeners = new ConcurrentHashMap<>();

    private YXGroupEventNotifier() {
    }

    /**
     * The single instance is created when the class is initialised, so every caller gets the same
     * object.
     */
    public static synchronized YXGroupEventNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * 注册 IM消息监听器
     */
    public void registerMessageEventListener(GroupMsgAction[] actions, MessageEventListener listener) {
        // A null or empty array, or a null listener, only logs a warning and registers nothing.
        if (null == actions
                || 0 == actions.length
                || null == listener) {
            SuningLog.w(TAG, "_fun#registerMessageEventListener:register invalid");
            return;
        }
        // Each action goes through the single-action overload, so a null entry is skipped with its
        // own warning while the remaining actions are still registered.
        for (GroupMsgAction action : actions) {
            registerMessageEventListener(action, listener);
        }
    }

    /**
     * 注册 IM消息监听器
     */
    public void registerMessageEventListener(GroupMsgAction action, MessageEventListener listener) {
        if (null == action
                || null == listener) {
            SuningLog.w(TAG, "_fun#registerMessageEventListener:register invalid");
            return;
        }
        // The duplicate check uses contains, which compares with equals. Registering the same
        // listener twice for one action therefore still yields one onEvent call per event.
        if (messageListeners.containsKey(action)) {
            List<MessageEventListener> listeners = messageListeners.get(action);
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } else {
            // The first listener for an action creates that action's list.
            List<MessageEventListener> listeners = new ArrayList<>();
            listeners.add(listener);
            messageListeners.put(action, listeners);
        }
    }


    /**
     * 解注册监听器
     */
    public void unregisterMessageEventListener(MessageEventListener listener) {
        if (null == listener) {
            SuningLog.w(TAG, "_fun#unregisterMessageEventListener:unregister invalid listener");
            return;
        }

        // Every action's list is scanned. Lists left empty stay in the map, so containsKey still
        // reports those actions afterwards.
        Collection<List<MessageEventListener>> values = messageListeners.values();
        if (null != values) {
            for (List<MessageEventListener> arr : values) {
                removeMessageEventListener(arr, listener);
            }
        }
    }

    /**
     * 检测IM消息监听器是否已注册
     */
    public boolean checkMessageEventListenerExist(MessageEventListener listener) {
        if (null == listener) {
            SuningLog.w(TAG, "_fun#checkMessageEventListenerExist:check invalid listener");
            return false;
        }

        // Returns true if the listener is registered for any action, not for one particular
        // action.
        Collection<List<MessageEventListener>> values = messageListeners.values();
        if (null != values) {
            for (List<MessageEventListener> arr : values) {
                if (null != arr
                        && arr.contains(listener)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通知事件
     *
     * @param event 事件
     */
    public void notifyEvent(YXGroupMessageEvent event) {
        if (null == event) {
            SuningLog.w(TAG, "_fun#notifyEvent:invalid event");
            return;
        }

        // An event whose action has no entry in the map is dropped without a log line.
        GroupMsgAction action = event.getGroupMsgAction();
        if (null == messageListeners) {
            return;
        }
        if (messageListeners.containsKey(action)) {
            List<MessageEventListener> listeners = messageListeners.get(action);
            if (null != listeners) {
                // Listeners run in registration order on the caller's thread. Registering or
                // unregistering for this action inside onEvent takes effect from the next event,
                // because the loop runs over a copy of this list.
                for (MessageEventListener listener : new ArrayList<>(listeners)) {
                    listener.onEvent(event);
                }
            }
        }
    }

    /**
     * Removal matches by reference (==), whereas registration's duplicate check uses equals.
     */
    private void removeMessageEventListener(List<MessageEventListener> listeners,
                                            MessageEventListener listener) {
        if (null == listeners
                || null == listener) {
            SuningLog.w(TAG, "_fun#removeMessageEventListener:remove invalid");
        }
        // Removing through the iterator drops every occurrence in the list without a
        // ConcurrentModificationException.
        Iterator<MessageEventListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (listener == iterator.next()) {
                iterator.remove();
            }
        }
    }
}
