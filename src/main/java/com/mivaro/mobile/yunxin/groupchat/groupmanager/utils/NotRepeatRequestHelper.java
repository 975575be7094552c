/*
 * Keeps one shared map from group id to a Boolean flag per group. setGroupManagerMap records a
 * group as false, resetGroupManagerMap turns every recorded group to true, removeGroupId forgets
 * it, and isConnectSucessed reads the flag. A group that is not in the map reads as true. Callers
 * share the instance from getInstance; only that getter is synchronized, so the map has no locking
 * of its own.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class NotRepeatRequestHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only a key holding false reads as false; a missing key and a key holding true both read as
     * true.
     */
    private Map<String, Boolean> map = new HashMap<>();
    private static NotRepeatRequestHelper instance = null;

    /**
     * Creates the single instance lazily; synchronized so concurrent first calls receive the same
     * object.
     */
    public synchronized static NotRepeatRequestHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42204, new Class[0], NotRepeatRequestHelper.class);
        if (proxyResult.isSupported) {
            return (NotRepeatRequestHelper) proxyResult.result;
        }
        if (instance == null) {
            instance = new NotRepeatRequestHelper();
        }
        return instance;
    }

    /**
     * 设置一个初始值，表示该群聊是第一次连接
     */
    public void setGroupManagerMap(String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 42205, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites any earlier value for the same id, so calling this after a reset sets that
        // group back to false.
        map.put(groupId, false);
    }


    /**
     * 重置map的值
     */
    public void resetGroupManagerMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replacing the value of an existing key is not a structural change to a HashMap, so
        // putting during this entrySet loop does not throw ConcurrentModificationException.
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            map.put(entry.getKey(), true);
        }
    }

    /**
     * 判断是否有发起请求确保只发一次请求
     */
    public boolean isConnectSucessed(String groupNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupNumber}, this, changeQuickRedirect, false, 42207, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Defaults to true: an id that was never set or has been removed gives true, and an id set
        // by setGroupManagerMap and not yet reset gives false.
        boolean isSucess = true;
        if (map.containsKey(groupNumber)) {
            isSucess = map.get(groupNumber);
        }
        return isSucess;
    }

    /**
     * 无论连接成功还是失败，都将groupid移除
     */
    public void removeGroupId(String groupNumber) {
        if (PatchProxy.proxy(new Object[]{groupNumber}, this, changeQuickRedirect, false, 42208, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map.containsKey(groupNumber)) {
            map.remove(groupNumber);
        }
    }

}
