package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;

/**
 * Reads and writes group-chat rows in the local database. Every query and update is scoped to the
 * logged-in user through DataBaseManager.getLoginId, so rows stored for other accounts on the same
 * device are never read or changed here.
 */
public class YXGroupChatDataBaseManager {

    private static final String TAG = "YXGroupChatDataBaseManager";

    /**
     * Hot-patch hook for Robust. Each method first asks PatchProxy; when a patch for that method
     * is installed, isSupported is true and the patched result is returned instead of running the
     * body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 群聊消息已被删除
     */
    public static int GROUP_MSG_IS_DELETED = 1;

    /**
     * 本地插入查询的消息记录
     *
     * @param context
     * @param groupId
     * @param anchor
     * @param groupMsgSection
     */

    public static void insertOrUpdateLocalSection(Context context, String groupId, long anchor, String groupMsgSection) {
        // Keeps one section row per user and group: inserts when none exists, otherwise rewrites
        // group_msg_section. Failures are dropped without logging.
        if (PatchProxy.proxy(new Object[]{context, groupId, Long.valueOf(anchor), groupMsgSection}, null, changeQuickRedirect, true, 41403,
                new Class[]{Context.class, String.class, long.class, String.class}, void.class).isSupported) {
            return;
        }
        Cursor c = null;
        if (context == null) {
            return;
        }
        try {
            // The lookup ignores anchor, so any existing row for this user and group leads to the
            // update branch.
            c = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), groupId});
            if (c != null) {
                if (c.getCount() == 0) {
                    DataBaseOpenHelper.getInstance(context).execSQL("insert into t_group_message_section (current_user_id, group_msg_section, anchor, group_id) values(?,?,?,?)",
                            new Object[]{DataBaseManager.getLoginId(context), groupMsgSection, anchor, groupId});
                } else if (c.getCount() > 0) {
                    // The update also matches on anchor, so an existing row with a different
                    // anchor stays unchanged, and the anchor column is never rewritten here.
                    DataBaseOpenHelper.getInstance(context).execSQL("update t_group_message_section set group_msg_section=? where current_user_id=? and anchor=? and group_id = ?",
                            new Object[]{groupMsgSection, DataBaseManager.getLoginId(context), anchor, groupId});
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            if (c != null) {
                // Runs on every path, including the early return from the catch above, so the
                // cursor never outlives the call.
                c.close();
            }
        }
    }

    /**
     * True only when a row with this message id exists for the current user, soft-deleted rows
     * included, since group_msg_delete is not checked. A null context, an empty id or a query
     * error all give false.
     */
    public static boolean existGroupMsgByMsgId(Context context, String msgId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msgId}, null, changeQuickRedirect, true, 41404,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Cursor c = null;
        if (context == null || TextUtils.isEmpty(msgId)) {
            return false;
        }
        SuningLog.i(TAG, "_fun#queryMsgVersionById:msgId = " + msgId);
        try {
            c = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select group_msg_id from t_new_groupMessage where group_msg_id =? and current_user_id= ?", new String[]{msgId, DataBaseManager.getLoginId(context)});
            if (c != null && c.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }


    /**
     * Writes the last-message summary and unread count onto the conversation row whose contact_id
     * is the message's group id. Null string fields are stored as empty strings, not NULL. A null
     * entity throws inside the try and is only logged.
     */
    public static void updateGroupConversationLastMsgAndMsgCount(Context context, MsgEntity entity, int unreadMsgCount) {
        if (PatchProxy.proxy(new Object[]{context, entity, Integer.valueOf(unreadMsgCount)}, null, changeQuickRedirect, true, 41405,
                new Class[]{Context.class, MsgEntity.class, int.class}, void.class).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#updatePointConversationLastMsgAndMsgCount:entity = " + entity + ",unreadCount = " + unreadMsgCount);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set unread_msg_count=?," +
                            "last_msg_id=?,last_msg_nickname=?,last_msg_content=?,last_msg_time=?,last_msg_state=?,last_msg_type=?," +
                            "last_msg_direct=? where contact_id=? and current_user_id=?",
                    new Object[]{
                            unreadMsgCount,
                            entity.getMsgId() != null ? entity.getMsgId() : "",
                            entity.getNickName() != null ? entity.getNickName() : "",
                            entity.getMsgContent() != null ? entity.getMsgContent() : "",
                            entity.getMsgTime(),
                            entity.getMsgStatus(),
                            entity.getMsgType() != null ? entity.getMsgType() : "",
                            entity.getMsgDirect(),
                            entity.getGroupId(),
                            DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#updatePointConversationLastMsgAndMsgCount:occurred exception" + e);
        }
    }

    /**
     * With an entity, copies its last-message fields and leaves unread_msg_count alone; the row is
     * found by entity.getGroupId(), not by the groupId argument. With a null entity, the row for
     * groupId is blanked instead.
     */
    public static void updateGroupConversationLastMsg(Context context, MsgEntity entity, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, entity, groupId}, null, changeQuickRedirect, true, 41406,
                new Class[]{Context.class, MsgEntity.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            if (entity != null) {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set last_msg_id=?,last_msg_nickname = ?,last_msg_content=?," +
                                "last_msg_time=?,last_msg_state=?,last_msg_type=? ,last_msg_direct=? " +
                                "where contact_id=? and current_user_id=?",
                        new Object[]{
                                entity.getMsgId() != null ? entity.getMsgId() : "",
                                entity.getNickName() != null ? entity.getNickName() : "",
                                entity.getMsgContent() != null ? entity.getMsgContent() : "",
                                entity.getMsgTime(),
                                entity.getMsgStatus(),
                                entity.getMsgType() != null ? entity.getMsgType() : "",
                                entity.getMsgDirect(),
                                entity.getGroupId(),
                                DataBaseManager.getLoginId(context)
                        });
            } else {
                // Unread count, time and direction go to 0 and the text columns to empty strings,
                // so the conversation shows no last message.
                DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set unread_msg_count=?,last_msg_id=?," +
                                "last_msg_nickname = ?,last_msg_content=?,last_msg_time=?,last_msg_state=?," +
                                "last_msg_type=?, last_msg_direct=? where contact_id=? and current_user_id=?",
                        new Object[]{
                                0,
                                "",
                                "",
                                "",
                                0,
                                "",
                                "",
                                0,
                                groupId,
                                DataBaseManager.getLoginId(context)
                        });
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#updateGroupConversationLastMsg:occurred exception" + e);
        }
    }

    /**
     * Soft delete: flags the row with GROUP_MSG_IS_DELETED instead of removing it, so
     * getGroupMsgLastContainDeleteVersion still counts its version.
     */
    public static void deleteGroupMessageByMsgId(Context context, String msgId) {
        if (PatchProxy.proxy(new Object[]{context, msgId}, null, changeQuickRedirect, true, 41407,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        SuningLog.i(TAG, "_fun#deleteGroupMessageByMsgId:msgId = " + msgId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set group_msg_delete = ? where group_msg_id = ? and current_user_id= ?",
                    new Object[]{
                            GROUP_MSG_IS_DELETED,
                            msgId,
                            DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        }
    }

    /**
     * Returns 0 both when the message is missing and on error, so callers cannot tell either case
     * from a stored version of 0. Only the first matching row is read.
     */
    public static long queryMsgVersionById(Context context, String msgId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msgId}, null, changeQuickRedirect, true, 41408,
                new Class[]{Context.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        Cursor c = null;
        if (context == null || TextUtils.isEmpty(msgId)) {
            return 0;
        }
        SuningLog.i(TAG, "_fun#queryMsgVersionById:msgId = " + msgId);
        try {
            c = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select group_msg_version from t_new_groupMessage where group_msg_id =? and current_user_id= ?", new String[]{msgId, DataBaseManager.getLoginId(context)});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                return c.getLong(c.getColumnIndex("group_msg_version"));
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return 0;
    }

    /**
     * Stores any given state in group_msg_delete; only 0 is treated as live by
     * getGroupMsgLastVersion.
     */
    public static void updateGroupMessageDelteStateByMsgId(Context context, String msgId, int state) {
        if (PatchProxy.proxy(new Object[]{context, msgId, Integer.valueOf(state)}, null, changeQuickRedirect, true, 41409,
                new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        SuningLog.i(TAG, "_fun#deleteGroupMessageByMsgId:msgId = " + msgId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set group_msg_delete = ? where group_msg_id = ? and current_user_id= ?",
                    new Object[]{
                            state,
                            msgId,
                            DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        }
    }

    public static void updateMsgType(Context context, String msgId, String newMsgType) {
        if (PatchProxy.proxy(new Object[]{context, msgId, newMsgType}, null, changeQuickRedirect, true, 41410,
                new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        SuningLog.i(TAG, "_fun#deleteGroupMessageByMsgId:msgId = " + msgId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set group_msg_type = ? where group_msg_id = ? and current_user_id= ?",
                    new Object[]{
                            newMsgType,
                            msgId,
                            DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        }
    }

    public static void updateGroupMsgContent(Context context, String msgId, String content) {
        if (PatchProxy.proxy(new Object[]{context, msgId, content}, null, changeQuickRedirect, true, 41411,
                new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        SuningLog.i(TAG, "_fun#deleteGroupMessageByMsgId:msgId = " + msgId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set group_msg_content = ? where group_msg_id = ? and current_user_id= ?",
                    new Object[]{
                            content,
                            msgId,
                            DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#updateGroupMsgContent:occurred exception" + e);
        }
    }

    /**
     * Highest version among this group's rows that are not flagged deleted. Returns 0 on a null
     * context, an empty id or an error.
     */
    public static long getGroupMsgLastVersion(Context context, String gId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, gId}, null, changeQuickRedirect, true, 41412,
                new Class[]{Context.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (context == null || TextUtils.isEmpty(gId)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select max(group_msg_version) as max_version " +
                    "from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_delete = ?", new String[]{DataBaseManager.getLoginId(context), gId, "0"});
            if (cursor != null) {
                // An aggregate query always yields exactly one row, even when no message matches,
                // so this loop returns on its first pass. With no match the max is NULL.
                while (cursor.moveToNext()) {
                    return cursor.getLong(cursor.getColumnIndex("max_version"));
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getGroupMsgLastVersion:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Same as getGroupMsgLastVersion but counts soft-deleted rows too. Comparing the two shows
     * whether the newest versions were deleted: 12 here and 10 there means every row above version
     * 10 is flagged deleted.
     */
    public static long getGroupMsgLastContainDeleteVersion(Context context, String gId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, gId}, null, changeQuickRedirect, true, 41413,
                new Class[]{Context.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (context == null || TextUtils.isEmpty(gId)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select max(group_msg_version) as max_version " +
                    "from t_new_groupMessage where current_user_id=? and group_id = ? ", new String[]{DataBaseManager.getLoginId(context), gId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    return cursor.getLong(cursor.getColumnIndex("max_version"));
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getGroupMsgLastVersion:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Loads this group's message whose version equals versionNum. If several rows share that
     * version, only the first is returned; null on no match, a null context, an empty id or an
     * error.
     */
    public static MsgEntity getGroupMaxVersionMsg(Context context, String gId, long versionNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, gId, Long.valueOf(versionNum)}, null, changeQuickRedirect,
                true, 41414, new Class[]{Context.class, String.class, long.class}, MsgEntity.class);
        if (result.isSupported) {
            return (MsgEntity) result.result;
        }
        if (context == null || TextUtils.isEmpty(gId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // versionNum is bound as text, so 42 is passed as "42".
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_version = ?", new String[]{DataBaseManager.getLoginId(context), gId, String.valueOf(versionNum)});
            if (cursor != null && cursor.getCount() > 0) {
                int groupIdIndex = cursor.getColumnIndex("group_id");
                int msgIdIndex = cursor.getColumnIndex("group_msg_id");
                int fromIndex = cursor.getColumnIndex("friend_id");
                int directIndex = cursor.getColumnIndex("group_msg_direction");
                int contentIndex = cursor.getColumnIndex("group_msg_content");
                int typeIndex = cursor.getColumnIndex("group_msg_type");
                int statusIndex = cursor.getColumnIndex("group_msg_send_state");
                int timeIndex = cursor.getColumnIndex("group_msg_time");
                int readStateInde = cursor.getColumnIndex("group_msg_read_state");
                int msgContentIndex1 = cursor.getColumnIndex("group_file_url");
                int imsHeightIndex = cursor.getColumnIndex("group_ims_height");
                int imsWidthIndex = cursor.getColumnIndex("group_ims_width");
                int groupVersionIndex = cursor.getColumnIndex("group_msg_version");
                int delteIndex = cursor.getColumnIndex("group_msg_delete");
                int appCodeIndex = cursor.getColumnIndex("group_app_code");
                int atUsersIndex = cursor.getColumnIndex("group_atusers");
                int isShowIndex = cursor.getColumnIndex("is_show_tip");
                int showTipIndex = cursor.getColumnIndex("show_tip");
                // Only the first row is mapped, and the flag in group_msg_delete is not copied, so
                // a soft-deleted row comes back looking like any other message.
                cursor.moveToFirst();
                MsgEntity entity = new MsgEntity();
                entity.setMsgId(cursor.getString(msgIdIndex));
                entity.setFrom(cursor.getString(fromIndex));
                entity.setMsgDirect(cursor.getInt(directIndex));
                entity.setGroupId(cursor.getString(groupIdIndex));
                entity.setMsgContent(cursor.getString(contentIndex));
                entity.setMsgType(cursor.getString(typeIndex));
                entity.setMsgStatus(cursor.getInt(statusIndex));
                entity.setMsgTime(cursor.getLong(timeIndex));
                entity.setReadState(cursor.getInt(readStateInde));
                entity.setMsgContent1(cursor.getString(msgContentIndex1));
                entity.setMsgVersion(cursor.getLong(groupVersionIndex));
                entity.setAppCode(cursor.getString(appCodeIndex));
                entity.setAtTo(cursor.getString(atUsersIndex));
                entity.setIsShowTip(cursor.getInt(isShowIndex));
                entity.setShowTip(cursor.getString(showTipIndex));
                return entity;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getGroupMsgLastVersion:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
