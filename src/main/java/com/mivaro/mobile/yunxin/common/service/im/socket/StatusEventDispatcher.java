/*
 * Keeps one process-wide map from each Status to the listeners registered for it, and calls those
 * listeners when dispatch is given that status. Listeners are added one status at a time (the
 * array overload just loops over the single-status one) and removed from every status at once. The
 * lists are copy-on-write lists inside a concurrent map, so dispatch can iterate while other
 * threads register or unregister. Registering the same listener twice for one status adds it once,
 * and a status with no registrations dispatches to nobody.
 */
package com.mivaro.mobile.yunxin.common.service.im.socket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.common.service.im.socket.listener.StatusListener;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Status事件分发器
 */
public class StatusEventDispatcher {

    private static final String TAG = "StatusEventDispatcher";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance only hands back this object and never
     * builds a second one.
     */
    private static final StatusEventDispatcher INSTANCE = new StatusEventDispatcher();
    /**
     * Each value list is a CopyOnWriteArrayList created in registerStatusListener, which is what
     * lets removeStatusListener remove entries while it iterates.
     */
    private Map<Status, List<StatusListener>> statuListeners = null;

    private StatusEventDispatcher() {

        statuListeners = new ConcurrentHashMap<Status, List<StatusListener>>();
    }

    /**
     * 获取主单例
     * @return 实例
     */
    public static synchronized StatusEventDispatcher getInstance() {

        return INSTANCE;
    }

    /**
     * 注册通知
     * @param statuses 状态集合
     * @param listener Status监听器
     */
    public void registerStatusListener(Status[] statuses, StatusListener listener) {

        // When the PatchProxy reports the call as supported, the body is skipped. The same guard
        // opens every method in these files.
        if (PatchProxy.proxy(new Object[]{statuses, listener}, this, changeQuickRedirect, false, 40972,
                new Class[]{Status[].class, StatusListener.class}, void.class).isSupported) {
            return;
        }

        // A null or empty array, or a null listener, only logs a warning and registers nothing.
        // Null entries inside the array are rejected one by one by the single-status overload.
        if (null == statuses || statuses.length == 0 || null == listener) {

            SuningLog.w(TAG, "_fun#registerStatusListener:register invalid params");
            return;
        }

        for (Status state : statuses) {

            registerStatusListener(state, listener);
        }
    }

    /**
     * 注册通知
     * @param status Status
     * @param listener Status监听器
     */
    public void registerStatusListener(Status status, StatusListener listener) {

        if (PatchProxy.proxy(new Object[]{status, listener}, this, changeQuickRedirect, false, 40973,
                new Class[]{Status.class, StatusListener.class}, void.class).isSupported) {
            return;
        }

        if (null == status || null == listener) {

            SuningLog.w(TAG, "_fun#registerStatusListener:register invalid params");
            return;
        }

        // The contains check uses equals, so a listener already registered for this status is not
        // added a second time.
        if (statuListeners.containsKey(status)) {

            List<StatusListener> listeners = statuListeners.get(status);

            if (!listeners.contains(listener)) {

                listeners.add(listener);
            }
        } else {

            // First listener for this status: a fresh copy-on-write list is created and put in the
            // map.
            List<StatusListener> listeners = new CopyOnWriteArrayList<StatusListener>();
            listeners.add(listener);
            statuListeners.put(status, listeners);
        }
    }

    /**
     * 一次性清除该监听器在所有状态下的注册（传入注册通知时的监听器）
     * @param eventListener 注册时的监听器
     */
    public void unregisterStatusListener(StatusListener eventListener) {

        if (PatchProxy.proxy(new Object[]{eventListener}, this, changeQuickRedirect, false, 40974,
                new Class[]{StatusListener.class}, void.class).isSupported) {
            return;
        }

        if (null == eventListener) {

            SuningLog.w(TAG, "_fun#unregisterStatusListener:unregister invalid listener");
            return;
        }

        // values() covers every status, so one call detaches the listener everywhere. Lists left
        // empty stay in the map.
        Collection<List<StatusListener>> listeners = statuListeners.values();

        if (null != listeners) {

            for (List<StatusListener> statusListeners : listeners) {

                removeStatusListener(statusListeners, eventListener);
            }
        }
    }

    /**
     * 从集合中清除
     */
    private void removeStatusListener(List<StatusListener> listeners, StatusListener listener) {

        if (PatchProxy.proxy(new Object[]{listeners, listener}, this, changeQuickRedirect, false, 40975,
                new Class[]{List.class, StatusListener.class}, void.class).isSupported) {
            return;
        }

        if (null == listeners || null == listener) {

            SuningLog.w(TAG, "_fun#removeStatusListener:remove invalid");
        }

        // The iterator walks a snapshot of the copy-on-write list, so listeners.remove inside the
        // loop does not throw ConcurrentModificationException.
        Iterator<StatusListener> iterator = listeners.iterator();

        while (iterator.hasNext()) {

            StatusListener statusListener = iterator.next();

            // Matching is by identity (==), while registration deduplicates by equals.
            if (listener == statusListener) {

                listeners.remove(statusListener);
            }
        }
    }

    /**
     * 派发通知
     * @param status Status
     */
    public void dispatch(Status status) {

        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 40976,
                new Class[]{Status.class}, void.class).isSupported) {
            return;
        }

        if (null == status) {

            return;
        }

        // Listeners run synchronously on the caller's thread in registration order. An exception
        // from one listener propagates to the caller and the remaining listeners are not called.
        List<StatusListener> listeners = statuListeners.get(status);

        if (null != listeners) {

            for (StatusListener listener : listeners) {

                listener.onChanged(status);
            }
        }
    }
}
