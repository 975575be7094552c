/*
 * Keeps one process-wide table of unread counts keyed by group id, reached through getInstance.
 * Readers get 0 for an unknown or null id, and clearMap drops a group's entry.
 */
package com.mivaro.mobile.yunxin.groupchat.grouputils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unread message counts of the group chats, by group id.
 */
public class MsgUnreadHelper {
    private static final MsgUnreadHelper INSTANCE = new MsgUnreadHelper();

    private final Map<String, Integer> unreadCounts = new ConcurrentHashMap<>();

    private MsgUnreadHelper() {
    }

    public static MsgUnreadHelper getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount(String groupId) {
        // ConcurrentHashMap rejects null keys, so a null id is answered with null, and so 0,
        // before any lookup.
        Integer count = groupId == null ? null : unreadCounts.get(groupId);
        return count == null ? 0 : count;
    }

    public void clearMap(String groupId) {
        if (groupId != null) {
            unreadCounts.remove(groupId);
        }
    }
}
