/*
 * Static helpers that read and write the group-chat tables of the app's SQLite database. Messages
 * live in t_new_groupMessage, groups in t_new_groupInfo, members in t_new_groupMember,
 * conversation rows in t_pointConversation, section rows in t_group_message_section, and the group
 * version in t_userInfo. Nearly every statement goes through
 * DataBaseOpenHelper.getInstance(context) and is limited to the login id from
 * DataBaseManager.getLoginId; a few also match the id "-1". Methods that begin with
 * PatchProxy.proxy return the patched result when it reports support. Otherwise they check inputs,
 * run one statement or a lookup-then-insert-or-update pair, log any exception and fall back to 0,
 * "", false or null. Messages are hidden through group_msg_delete instead of being removed, and
 * most message readers keep only rows where it is "0".
 */
package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YXGroupChatDataBaseManager {

    private static final String TAG = "YXGroupChatDataBaseManager";

    /**
     * Handed to every PatchProxy.proxy call below. When such a call reports isSupported, the
     * method returns the patch result, or just returns, and none of its own body runs.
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
        // Keeps one section row per user, group and anchor: inserts when none exists, otherwise rewrites
        // group_msg_section. Failures are dropped without logging.
        if (PatchProxy.proxy(new Object[]{context, groupId, Long.valueOf(anchor), groupMsgSection}, null, changeQuickRedirect, true, 41403,
                new Class[]{Context.class, String.class, long.class, String.class}, void.class).isSupported) {
            // This return is taken when PatchProxy reports the call as supported. The same
            // early-exit pattern opens most methods in this class, so a guard placed above the
            // proxy call would run even for patched calls.
            return;
        }
        Cursor c = null;
        // The context check comes after the patch dispatch, so a patched call may receive a null
        // context. An unpatched call returns here before any database work.
        if (context == null) {
            return;
        }
        try {
            // The lookup matches anchor too, so only an existing row for this user, group and anchor
            // leads to the update branch.
            c = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ? and anchor = ?", new String[]{DataBaseManager.getLoginId(context), groupId, String.valueOf(anchor)});
            // getCount picks the branch. With 0 rows, a new row is inserted holding all four
            // values. With one or more rows, only group_msg_section is rewritten. For example, if
            // anchor 1700 already has a row for this user and group, calling again with anchor
            // 1700 replaces its section text and adds no second row.
            if (c != null) {
                if (c.getCount() == 0) {
                    DataBaseOpenHelper.getInstance(context).execSQL("insert into t_group_message_section (current_user_id, group_msg_section, anchor, group_id) values(?,?,?,?)",
                            new Object[]{DataBaseManager.getLoginId(context), groupMsgSection, anchor, groupId});
                } else if (c.getCount() > 0) {
                    DataBaseOpenHelper.getInstance(context).execSQL("update t_group_message_section set group_msg_section=? where current_user_id=? and anchor=? and group_id = ?",
                            new Object[]{groupMsgSection, DataBaseManager.getLoginId(context), anchor, groupId});
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            // The close sits in finally, so the silent return from the catch block still releases
            // the cursor.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Returns true when the current login has any row with this group_msg_id. Soft-deleted rows
     * count, because the query has no group_msg_delete filter. A null context, an empty id, no
     * row, or a query exception all give false.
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
            // Row presence alone decides the answer. The selected group_msg_id column is never
            // read.
            if (c != null && c.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        } finally {
            // finally also runs after the early return true inside the try, so that path closes
            // the cursor too.
            if (c != null) {
                c.close();
            }
        }
        return false;
    }


    /**
     * Rewrites the unread count and every last-message column of the t_pointConversation row whose
     * contact_id equals entity.getGroupId() for the current login. There is no null guard on
     * context or entity. With a null entity, the getters throw inside the try, so the error is
     * only logged and nothing changes.
     */
    public static void updateGroupConversationLastMsgAndMsgCount(Context context, MsgEntity entity, int unreadMsgCount) {
        if (PatchProxy.proxy(new Object[]{context, entity, Integer.valueOf(unreadMsgCount)}, null, changeQuickRedirect, true, 41405,
                new Class[]{Context.class, MsgEntity.class, int.class}, void.class).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#updatePointConversationLastMsgAndMsgCount:entity = " + entity + ",unreadCount = " + unreadMsgCount);
        try {
            // Bind order must follow the SET list: unread count, id, nickname, content, time,
            // state, type, direction, then the two WHERE values. Null id, nickname, content and
            // type are stored as "". Time, status and direction go in as the entity holds them.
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
     * The mode depends on entity. A non-null entity copies its last-message fields into the
     * conversation matched by entity.getGroupId(); the groupId argument is not used and
     * unread_msg_count is kept. A null entity clears the last-message fields of the groupId
     * conversation and also sets its unread count to 0.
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
            // In this branch the match key comes from the entity. Callers must fill its group id,
            // or no row is found.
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
                // The reset binds 0 for unread count, time and direction, and "" for id, nickname,
                // content, state and type. queryGroupConversationList attaches a last message only
                // when last_msg_id is non-empty, so after this the conversation shows no last
                // message.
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
     * Soft delete: the row stays and its group_msg_delete becomes GROUP_MSG_IS_DELETED, which is
     * 1. Readers that filter group_msg_delete = "0" then skip it. existGroupMsgByMsgId and
     * queryMsgVersionById still find it. deleteGroupMsgByGroupId is the path that removes rows.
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
            // The key is the message id plus the current login, so the same id stored under
            // another login id is untouched.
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
     * Reads group_msg_version from the first row with this id for the current login, including
     * soft-deleted rows. A null context, empty id, missing row or exception all return 0, the same
     * as a stored version of 0.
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
                // A new cursor sits before its first row, so moveToFirst must run before getLong
                // can read a value.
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
     * Writes any given state into group_msg_delete. Passing 0 makes a soft-deleted message visible
     * again to the queries that filter on "0". Passing 1 has the same effect as
     * deleteGroupMessageByMsgId.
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

    /**
     * Replaces group_msg_type for one message of the current login.
     * queryConversationLastMsgNotDeleteMsgEntity filters on this column, so a type change can move
     * a message into or out of that result.
     */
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

    /**
     * Overwrites group_msg_content only. content is passed straight through, without the
     * null-to-"" mapping the insert methods apply. updateGroupMessageContent does the same but
     * takes the id from a MsgEntity.
     */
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
     * Returns the highest group_msg_version among the current login's non-deleted messages in gId.
     * max() over no matching rows still yields one row holding NULL, which getLong reads as 0. An
     * empty group therefore returns 0, like the guard and error paths. Example: versions 3 and 5
     * with 5 soft-deleted give 3.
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
                // An aggregate query returns exactly one row, and the loop body returns on it, so
                // at most one value is read.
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
     * Same as getGroupMsgLastVersion but without the group_msg_delete filter, so soft-deleted
     * messages count. With versions 3 and 5 and only 5 deleted, this returns 5 while
     * getGroupMsgLastVersion returns 3.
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
     * Builds a MsgEntity from the first message of gId whose group_msg_version equals versionNum
     * exactly. Deleted rows are included. Feeding it the value from getGroupMsgLastVersion yields
     * the newest visible message. Returns null for a null context, empty gId, no match or an
     * exception.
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
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_version = ?", new String[]{DataBaseManager.getLoginId(context), gId, String.valueOf(versionNum)});
            // Column indexes are resolved once, before moving the cursor. moveToFirst below is
            // required before any getter, since a fresh cursor is positioned before the first row.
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
                // Returning from inside the try still runs finally, which closes the cursor.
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


    /**
     * Counts the current login's messages in groupId whose group_msg_delete is "0". count(*)
     * always returns one row, so moveToNext succeeds whenever the query runs. Example: 12 rows
     * with 2 soft-deleted give 10 here, while queryGroupMsgCounts gives 12.
     */
    public static long getGroupMsgCount(Context context, String groupId) {
        // Robust hot-patch dispatch
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41415, new Class[]{Context.class, String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        } else if (context == null || TextUtils.isEmpty(groupId)) {
            return 0;
        }
        Cursor rawQuery = null;
        try {
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_delete = ?", new String[]{DataBaseManager.getLoginId(context), groupId, "0"});
            if (rawQuery != null && rawQuery.moveToNext()) {
                int i = rawQuery.getInt(0);
                return (long) i;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupMsgCount:occurred exception " + e);
        } finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return 0;
    }

    /**
     * Returns the largest contact_lastupdate_time among chat_type "2" conversations stored under
     * the login id or under "-1", as a decimal string. No matching rows give a NULL max, read as
     * 0, so the result is "0", as on the null-context and error paths.
     */
    public static String getGroupChatMaxConversationUpdateTime(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41416, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (context == null) {
            return "0";
        }
        Cursor rawQuery = null;
        try {
            // The OR on current_user_id lets rows saved under "-1" take part in the maximum
            // together with the logged-in user's rows.
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select max(contact_lastupdate_time) as max_time from t_pointConversation where (current_user_id=? or current_user_id=?) and chat_type=?", new String[]{DataBaseManager.getLoginId(context), "-1", "2"});
            if (rawQuery != null && rawQuery.moveToNext()) {
                return String.valueOf(rawQuery.getLong(rawQuery.getColumnIndex("max_time")));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupChatMaxConversationUpdateTime:occurred exception " + e);
        } finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return "0";
    }

    /**
     * Returns the largest group_update_time in t_new_groupInfo over rows of the login id or "-1",
     * as a decimal string. There is no chat_type filter here. Empty tables and errors give "0".
     * updateGroupUpdateTime writes the column that is read here.
     */
    public static String getGroupChatMaxUpdateTime(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41417, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (context == null) {
            return "0";
        }
        Cursor rawQuery = null;
        try {
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select max(group_update_time) as max_time from t_new_groupInfo where (current_user_id=? or current_user_id=?)", new String[]{DataBaseManager.getLoginId(context), "-1"});
            if (rawQuery != null && rawQuery.moveToNext()) {
                return String.valueOf(rawQuery.getLong(rawQuery.getColumnIndex("max_time")));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupChatMaxUpdateTime:occurred exception " + e);
        } finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return "0";
    }

    /**
     * Writes updateTime as the contact_lastupdate_time of one chat_type 2 conversation, matched by
     * contact_id. updateTime is bound as its decimal string, so 1234 is stored as "1234". Rows under the
     * login id or "-1" are both updated. Nothing happens for a null context or an empty id.
     */
    public static void updateGroupChatMaxConversationUpdateTime(Context context, long updateTime, String groupId) {
        // The patch check, a null context and an empty groupId share one condition, so any of them
        // skips the update without a log line.
        if (!PatchProxy.proxy(new Object[]{context, new Long(updateTime), groupId}, null, changeQuickRedirect, true, 41418, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE).isSupported && context != null && !TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            try {
                // The update runs through the database object from getReadableDatabase, with the
                // same login-or-"-1" match used by getGroupChatMaxConversationUpdateTime.
                DataBaseOpenHelper.getInstance(context).getReadableDatabase().execSQL("update t_pointConversation set contact_lastupdate_time =?  where (current_user_id=? or current_user_id=?) and chat_type=? and contact_id = ?", new Object[]{String.valueOf(updateTime), DataBaseManager.getLoginId(context), "-1", "2", groupId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupChatMaxConversationUpdateTime:occurred exception " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Stores updateTime as its decimal string in group_update_time of the groupId rows under the
     * login id or "-1". For example, 1500 is written as "1500". getGroupChatMaxUpdateTime reads
     * the maximum back, and queryGroupUpdateTime reads the login's own row.
     */
    public static void updateGroupUpdateTime(Context context, long updateTime, String groupId) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(updateTime), groupId}, null, changeQuickRedirect, true, 41419, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE).isSupported && context != null && !TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            try {
                DataBaseOpenHelper.getInstance(context).getReadableDatabase().execSQL("update t_new_groupInfo set group_update_time =?  where (current_user_id=? or current_user_id=?) and group_id = ?", new Object[]{String.valueOf(updateTime), DataBaseManager.getLoginId(context), "-1", groupId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMaxUpdateTime:occurred exception " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Reads group_update_time for the login id only; unlike the writer, it does not match "-1". A
     * missing row, a NULL column or an exception return 0.
     */
    public static long queryGroupUpdateTime(Context context, String groupId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41420, new Class[]{Context.class, String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        } else if (context == null || TextUtils.isEmpty(groupId)) {
            return 0;
        }
        Cursor rawQuery = null;
        try {
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select group_update_time from t_new_groupInfo where group_id = ? and current_user_id = ?", new String[]{groupId, DataBaseManager.getLoginId(context)});
            // moveToFirst returns false on an empty result, which leads to the final return 0.
            if (rawQuery.moveToFirst()) {
                return rawQuery.getLong(rawQuery.getColumnIndex("group_update_time"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupMaxUpdateTime:occurred exception " + e);
        } finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return 0;
    }

    /**
     * Upserts the current login's t_new_groupInfo row. count(*) decides between updateGroupInfo
     * and insertGroupInfoNoGroupNotice. Both skip group_notice when the entity's notice is empty,
     * so an update keeps the stored notice and an insert leaves the column at its table default.
     */
    public static void addOrUpdateGroupInfo(Context context, GroupInfoEntity groupInfoEntity) {
        boolean exists = true;
        Cursor cursor = null;
        if (!PatchProxy.proxy(new Object[]{context, groupInfoEntity}, null, changeQuickRedirect, true, 41421, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported && context != null && groupInfoEntity != null) {
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupInfo where group_id = ? and current_user_id = ?", new String[]{groupInfoEntity.getGroupId(), DataBaseManager.getLoginId(context)});
                // exists starts true and is cleared when no count row can be read or the count is
                // 0 or less. Only a positive count leads to the update path.
                if (cursor == null || !cursor.moveToNext()) {
                    exists = false;
                } else if (cursor.getInt(0) <= 0) {
                    exists = false;
                }
                if (exists) {
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfo: update ");
                    // The chosen helper runs while the count cursor is still open. finally closes
                    // the cursor after the helper returns or throws.
                    updateGroupInfo(context, groupInfoEntity);
                } else {
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfo: insert ");
                    insertGroupInfoNoGroupNotice(context, groupInfoEntity);
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfo:occurred exception " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Returns the newest non-deleted message of groupId for the current login, by group_msg_time,
     * as a MsgEntity. Bad input, no row, or an exception give null. There is no finally block, so
     * every return path closes the cursor itself, and the Throwable handler closes it before
     * rethrowing.
     */
    public static MsgEntity queryConversationLastMsgEntity(Context context, String groupId) {
        MsgEntity msgEntity;
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41422, new Class[]{Context.class, String.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        } else if (context == null || TextUtils.isEmpty(groupId)) {
            return null;
        } else {
            try {
                // limit 1 leaves at most one row, which the single moveToNext below reads. If two
                // messages share the newest time, which one is returned depends on the database.
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? order by group_msg_time desc limit 1", new String[]{DataBaseManager.getLoginId(context), groupId, "0"});
                if (cursor != null && cursor.getCount() > 0) {
                    int columnIndex = cursor.getColumnIndex("group_id");
                    int columnIndex2 = cursor.getColumnIndex("group_msg_id");
                    int columnIndex3 = cursor.getColumnIndex("friend_id");
                    int columnIndex4 = cursor.getColumnIndex("group_msg_direction");
                    int columnIndex5 = cursor.getColumnIndex("group_msg_content");
                    int columnIndex6 = cursor.getColumnIndex("group_msg_type");
                    int columnIndex7 = cursor.getColumnIndex("group_msg_send_state");
                    int columnIndex8 = cursor.getColumnIndex("group_msg_time");
                    int columnIndex9 = cursor.getColumnIndex("group_msg_read_state");
                    int columnIndex10 = cursor.getColumnIndex("group_file_url");
                    cursor.getColumnIndex("group_ims_height");
                    cursor.getColumnIndex("group_ims_width");
                    int columnIndex13 = cursor.getColumnIndex("group_msg_version");
                    int columnIndex14 = cursor.getColumnIndex("group_msg_delete");
                    int columnIndex15 = cursor.getColumnIndex("group_app_code");
                    int columnIndex16 = cursor.getColumnIndex("group_atusers");
                    int columnIndex17 = cursor.getColumnIndex("is_show_tip");
                    int columnIndex18 = cursor.getColumnIndex("show_tip");
                    if (cursor.moveToNext()) {
                        // The delete flag read from the row is checked again before building the
                        // entity. A non-zero value returns null after closing the cursor.
                        if (cursor.getInt(columnIndex14) != 0) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            return null;
                        }
                        // Field mapping: friend_id becomes from, group_file_url becomes
                        // msgContent1, group_atusers becomes atTo. The same mapping appears in the
                        // other message readers of this class.
                        MsgEntity msgEntity2 = new MsgEntity();
                        msgEntity2.setMsgId(cursor.getString(columnIndex2));
                        msgEntity2.setFrom(cursor.getString(columnIndex3));
                        msgEntity2.setMsgDirect(cursor.getInt(columnIndex4));
                        msgEntity2.setGroupId(cursor.getString(columnIndex));
                        msgEntity2.setMsgContent(cursor.getString(columnIndex5));
                        msgEntity2.setMsgType(cursor.getString(columnIndex6));
                        msgEntity2.setMsgStatus(cursor.getInt(columnIndex7));
                        msgEntity2.setMsgTime(cursor.getLong(columnIndex8));
                        msgEntity2.setReadState(cursor.getInt(columnIndex9));
                        msgEntity2.setMsgContent1(cursor.getString(columnIndex10));
                        msgEntity2.setMsgVersion(cursor.getLong(columnIndex13));
                        msgEntity2.setAppCode(cursor.getString(columnIndex15));
                        msgEntity2.setAtTo(cursor.getString(columnIndex16));
                        msgEntity2.setIsShowTip(cursor.getInt(columnIndex17));
                        msgEntity2.setShowTip(cursor.getString(columnIndex18));
                        SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity: " + msgEntity2);
                        msgEntity = msgEntity2;
                        if (cursor != null) {
                            cursor.close();
                        }
                        return msgEntity;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                msgEntity = null;
                return msgEntity;
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity:occurred exception" + e);
                if (cursor != null) {
                    cursor.close();
                    return null;
                }
                return null;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
    }

    /**
     * Works like queryConversationLastMsgEntity, with two differences. Rows whose group_msg_type
     * is "403" or "10008" are left out. The newest row is picked by group_msg_version instead of
     * time. If the highest visible version has one of those types, the next lower qualifying
     * version is returned. If only excluded or deleted messages exist, the result is null.
     */
    public static MsgEntity queryConversationLastMsgNotDeleteMsgEntity(Context context, String groupId) {
        MsgEntity msgEntity;
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41423, new Class[]{Context.class, String.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        } else if (context == null || TextUtils.isEmpty(groupId)) {
            return null;
        } else {
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? and group_msg_type != ? and group_msg_type != ? order by group_msg_version desc limit 1", new String[]{DataBaseManager.getLoginId(context), groupId, "0", "403", "10008"});
                if (cursor != null && cursor.getCount() >= 1) {
                    int columnIndex = cursor.getColumnIndex("group_id");
                    int columnIndex2 = cursor.getColumnIndex("group_msg_id");
                    int columnIndex3 = cursor.getColumnIndex("friend_id");
                    int columnIndex4 = cursor.getColumnIndex("group_msg_direction");
                    int columnIndex5 = cursor.getColumnIndex("group_msg_content");
                    int columnIndex6 = cursor.getColumnIndex("group_msg_type");
                    int columnIndex7 = cursor.getColumnIndex("group_msg_send_state");
                    int columnIndex8 = cursor.getColumnIndex("group_msg_time");
                    int columnIndex9 = cursor.getColumnIndex("group_msg_read_state");
                    int columnIndex10 = cursor.getColumnIndex("group_file_url");
                    cursor.getColumnIndex("group_ims_height");
                    cursor.getColumnIndex("group_ims_width");
                    int columnIndex13 = cursor.getColumnIndex("group_msg_version");
                    int columnIndex14 = cursor.getColumnIndex("group_msg_delete");
                    int columnIndex15 = cursor.getColumnIndex("group_app_code");
                    int columnIndex16 = cursor.getColumnIndex("group_atusers");
                    int columnIndex17 = cursor.getColumnIndex("is_show_tip");
                    int columnIndex18 = cursor.getColumnIndex("show_tip");
                    // moveToFirst positions the single limited row. An empty cursor already failed
                    // the getCount check above.
                    if (cursor.moveToFirst()) {
                        if (cursor.getInt(columnIndex14) != 0) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            return null;
                        }
                        MsgEntity msgEntity2 = new MsgEntity();
                        msgEntity2.setMsgId(cursor.getString(columnIndex2));
                        msgEntity2.setFrom(cursor.getString(columnIndex3));
                        msgEntity2.setMsgDirect(cursor.getInt(columnIndex4));
                        msgEntity2.setGroupId(cursor.getString(columnIndex));
                        msgEntity2.setMsgContent(cursor.getString(columnIndex5));
                        msgEntity2.setMsgType(cursor.getString(columnIndex6));
                        msgEntity2.setMsgStatus(cursor.getInt(columnIndex7));
                        msgEntity2.setMsgTime(cursor.getLong(columnIndex8));
                        msgEntity2.setReadState(cursor.getInt(columnIndex9));
                        msgEntity2.setMsgContent1(cursor.getString(columnIndex10));
                        msgEntity2.setMsgVersion(cursor.getLong(columnIndex13));
                        msgEntity2.setAppCode(cursor.getString(columnIndex15));
                        msgEntity2.setAtTo(cursor.getString(columnIndex16));
                        msgEntity2.setIsShowTip(cursor.getInt(columnIndex17));
                        msgEntity2.setShowTip(cursor.getString(columnIndex18));
                        SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity: " + msgEntity2);
                        msgEntity = msgEntity2;
                        if (cursor != null) {
                            cursor.close();
                        }
                        return msgEntity;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                msgEntity = null;
                return msgEntity;
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity:occurred exception" + e);
                if (cursor != null) {
                    cursor.close();
                    return null;
                }
                return null;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
    }



    /**
     * 根据消息ID查询群消息，不存在或已被删除时返回null
     */
    public static MsgEntity queryGroupMessageByMsgId(Context context, String msgId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, msgId}, null, changeQuickRedirect, true, 41424, new Class[]{Context.class, String.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        }
        MsgEntity entity = null;
        if (context != null && !TextUtils.isEmpty(msgId)) {
            Cursor cursor = null;
            try {

                // The lookup uses group_msg_id and the current login without a delete filter, so a
                // soft-deleted message is found here and rejected below by its flag.
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_msg_id = ? ", new String[]{DataBaseManager.getLoginId(context), msgId});
                if (cursor != null && cursor.getCount() > 0) {
                    int groupIdIndex = cursor.getColumnIndex("group_id");
                    int groupMsgIdIndex = cursor.getColumnIndex("group_msg_id");
                    int friendIdIndex = cursor.getColumnIndex("friend_id");
                    int groupMsgDirectionIndex = cursor.getColumnIndex("group_msg_direction");
                    int groupMsgContentIndex = cursor.getColumnIndex("group_msg_content");
                    int groupMsgTypeIndex = cursor.getColumnIndex("group_msg_type");
                    int groupMsgStateIndex = cursor.getColumnIndex("group_msg_send_state");
                    int groupMsgTimeIndex = cursor.getColumnIndex("group_msg_time");
                    int groupMsgReadStateIndex = cursor.getColumnIndex("group_msg_read_state");

                    int fileUrlIndex = cursor.getColumnIndex("group_file_url");
                    cursor.getColumnIndex("group_ims_height");
                    cursor.getColumnIndex("group_ims_width");
                    int msgVersionIndex = cursor.getColumnIndex("group_msg_version");
                    int msgDeleteIndex = cursor.getColumnIndex("group_msg_delete");
                    int columnAppCode = cursor.getColumnIndex("group_app_code");
                    int atUsers = cursor.getColumnIndex("group_atusers");
                    int isShowTip = cursor.getColumnIndex("is_show_tip");
                    int showTip = cursor.getColumnIndex("show_tip");

                    if (cursor.moveToNext()) {
                        int msgDelete = cursor.getInt(msgDeleteIndex);
                        // This return still passes through finally, so the cursor is closed, and
                        // the caller gets null just as for a missing id.
                        if (msgDelete != 0) { // 已被删除
                            return null;
                        }
                        entity = new MsgEntity();
                        entity.setMsgId(cursor.getString(groupMsgIdIndex));
                        entity.setFrom(cursor.getString(friendIdIndex));
                        entity.setMsgDirect(cursor.getInt(groupMsgDirectionIndex));
                        entity.setGroupId(cursor.getString(groupIdIndex));
                        entity.setMsgContent(cursor.getString(groupMsgContentIndex));
                        entity.setMsgType(cursor.getString(groupMsgTypeIndex));
                        entity.setMsgStatus(cursor.getInt(groupMsgStateIndex));
                        entity.setMsgTime(cursor.getLong(groupMsgTimeIndex));
                        entity.setReadState(cursor.getInt(groupMsgReadStateIndex));
                        entity.setMsgContent1(cursor.getString(fileUrlIndex));
                        entity.setMsgVersion(cursor.getLong(msgVersionIndex));
                        entity.setAppCode(cursor.getString(columnAppCode));
                        entity.setAtTo(cursor.getString(atUsers));
                        entity.setIsShowTip(cursor.getInt(isShowTip));
                        entity.setShowTip(cursor.getString(showTip));
                        SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity: " + entity);
                    }
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity:occurred exception" + e);
                // An exception drops any partly filled entity, so callers receive null instead of
                // a half-built message.
                entity = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return entity;
    }

    /**
     * Upsert variant used from the group manager screens. An existing row gets only the 11 columns
     * of updateGroupInfoInGroupManager. A missing row gets the full insertGroupInfo, which also
     * writes notice, welcome and intro. Compare addOrUpdateGroupInfo, which refreshes many more
     * columns and inserts without welcome and intro.
     */
    public static void addOrUpdateGroupInfoInGroupManager(Context context, GroupInfoEntity groupEntity) {
        if (PatchProxy.proxy(new Object[]{context, groupEntity}, null, changeQuickRedirect, true, 41425, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || groupEntity == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupInfo where group_id = ? and current_user_id = ?",
                    new String[]{groupEntity.getGroupId(), DataBaseManager.getLoginId(context)});
            boolean conversationIsExist = false;
            // count(*) always yields one row. A positive count means the group row exists for this
            // login.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    conversationIsExist = true;
                }
            }
            if (conversationIsExist) {// 群聊存在
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfoInGroupManager: update ");
                updateGroupInfoInGroupManager(context, groupEntity);
            } else {
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfoInGroupManager: insert ");
                insertGroupInfo(context, groupEntity);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfoInGroupManager:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts a 27-column t_new_groupInfo row for the current login, including group_notice,
     * group_welcome and group_intro, which the NoGroupNotice variant never writes. Values must
     * follow the column list position by position, so adding a column means adding a name, a ? and
     * a value at the same index.
     */
    private static void insertGroupInfo(Context context, GroupInfoEntity groupEntity) {
        if (PatchProxy.proxy(new Object[]{context, groupEntity}, null, changeQuickRedirect, true, 41426, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || groupEntity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfo: conversation = " + groupEntity);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,group_notice,group_welcome,group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,group_state,group_appcode,group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num,group_intro) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{DataBaseManager.getLoginId(context), groupEntity.getGroupId(), groupEntity.getGroupNickName(),
                            groupEntity.getGroupPortraitUrl(), groupEntity.getGroupMyNickName(), groupEntity.getGroupNotice(),
                            groupEntity.getGroupWelcome(),
                            groupEntity.getGroupMute(), groupEntity.getGroupIsTop(), groupEntity.getGroupCreateTime(),
                            groupEntity.getGroupSignal(), groupEntity.getGroupLevel(), groupEntity.getGroupLabel(),
                            groupEntity.getGroupState(), groupEntity.getGroupAppcode(), groupEntity.getGroupNoticeChangedTime(),
                            groupEntity.getGroupMsgVersion(), groupEntity.getGroupMemberVersion(), groupEntity.getGroupServerVersions(),
                            groupEntity.getGroupUpdateTime(), groupEntity.getGroupInAddressBook(), groupEntity.getGroupType(),
                            groupEntity.getDismiss(), groupEntity.getIsForbiddenTalk(), groupEntity.getQuit(), groupEntity.getGroupUserNum(),
                            groupEntity.getGroupIntro()});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupInfo:occurred exception " + e);
        }
    }

    /**
     * Inserts the group row without group_welcome and group_intro. group_notice is also left out
     * when the notice is empty: 24 columns in the first branch and 25 in the second. Omitted
     * columns, including group_notice_state, take the table defaults.
     */
    private static void insertGroupInfoNoGroupNotice(Context context, GroupInfoEntity groupEntity) {
        if (PatchProxy.proxy(new Object[]{context, groupEntity}, null, changeQuickRedirect, true, 41427, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || groupEntity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfoNoGroupNotice: conversation = " + groupEntity);
        try {
            // Leaving the column out, instead of binding an empty value, lets the table default
            // stand for a group whose notice was not delivered.
            if (TextUtils.isEmpty(groupEntity.getGroupNotice())) {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,group_state,group_appcode,group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{DataBaseManager.getLoginId(context), groupEntity.getGroupId(), groupEntity.getGroupNickName(),
                                groupEntity.getGroupPortraitUrl(), groupEntity.getGroupMyNickName(),
                                groupEntity.getGroupMute(), groupEntity.getGroupIsTop(), groupEntity.getGroupCreateTime(),
                                groupEntity.getGroupSignal(), groupEntity.getGroupLevel(), groupEntity.getGroupLabel(),
                                groupEntity.getGroupState(), groupEntity.getGroupAppcode(), groupEntity.getGroupNoticeChangedTime(),
                                groupEntity.getGroupMsgVersion(), groupEntity.getGroupMemberVersion(), groupEntity.getGroupServerVersions(),
                                groupEntity.getGroupUpdateTime(), groupEntity.getGroupInAddressBook(), groupEntity.getGroupType(),
                                groupEntity.getDismiss(), groupEntity.getIsForbiddenTalk(), groupEntity.getQuit(), groupEntity.getGroupUserNum()});
            } else {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,group_notice,group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,group_state,group_appcode,group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{DataBaseManager.getLoginId(context), groupEntity.getGroupId(), groupEntity.getGroupNickName(),
                                groupEntity.getGroupPortraitUrl(), groupEntity.getGroupMyNickName(), groupEntity.getGroupNotice(),
                                groupEntity.getGroupMute(), groupEntity.getGroupIsTop(), groupEntity.getGroupCreateTime(),
                                groupEntity.getGroupSignal(), groupEntity.getGroupLevel(), groupEntity.getGroupLabel(),
                                groupEntity.getGroupState(), groupEntity.getGroupAppcode(), groupEntity.getGroupNoticeChangedTime(),
                                groupEntity.getGroupMsgVersion(), groupEntity.getGroupMemberVersion(), groupEntity.getGroupServerVersions(),
                                groupEntity.getGroupUpdateTime(), groupEntity.getGroupInAddressBook(), groupEntity.getGroupType(),
                                groupEntity.getDismiss(), groupEntity.getIsForbiddenTalk(), groupEntity.getQuit(), groupEntity.getGroupUserNum()});
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupInfoNoGroupNotice:occurred exception " + e);
        }
    }

    /**
     * Rewrites 11 columns: ids, names, portrait, mute, forbidden-talk flag, member count, notice,
     * welcome and intro. Notice, welcome and intro are written even when empty. Versions, dismiss
     * and quit states and the other columns keep their stored values.
     */
    private static void updateGroupInfoInGroupManager(Context context, GroupInfoEntity entity) {
        if (PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 41428, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || entity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupInfoInGroupManager:entity =" + entity);
        try {
            // current_user_id and group_id are set to the same values the WHERE clause matches, so
            // the row keeps its key.
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_mute=?,group_is_forbidden_talk=?,group_user_num=?,group_notice=? ,group_welcome=? ,group_intro=? where group_id = ? and current_user_id = ?",
                    new Object[]{DataBaseManager.getLoginId(context), entity.getGroupId(), entity.getGroupNickName(),
                            entity.getGroupPortraitUrl(), entity.getGroupMyNickName(),
                            entity.getGroupMute(), entity.getIsForbiddenTalk(), entity.getGroupUserNum(),
                            entity.getGroupNotice(), entity.getGroupWelcome(), entity.getGroupIntro(),
                            entity.getGroupId(), DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupInfoInGroupManager:occurred exception" + e);
        }
    }

    /**
     * Stores groupHasAt as given in group_has_at. Only groupId is checked, so a null or empty flag
     * is written as well. The conversation queries return it through c_group_has_at.
     */
    public static void updateGroupHasAtState(Context context, String groupId, String groupHasAt) {
        if (PatchProxy.proxy(new Object[]{context, groupId, groupHasAt}, null, changeQuickRedirect, true, 41429, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set group_has_at=? where contact_id = ? and current_user_id = ?",
                    new Object[]{groupHasAt, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupHasAtState:occurred exception" + e);
        }
    }

    /**
     * Empty names are rejected, so this cannot clear contact_nickname. The same rule applies to
     * the portrait URL in updateGroupConversationIcon. updateGroupName writes the separate
     * group_nick_name column in t_new_groupInfo.
     */
    public static void updateGroupConversationName(Context context, String groupId, String groupNickName) {
        if (PatchProxy.proxy(new Object[]{context, groupId, groupNickName}, null, changeQuickRedirect, true, 41430, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupNickName)) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set contact_nickname = ? where contact_id = ? and current_user_id = ?",
                    new Object[]{groupNickName, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupConversationName:occurred exception" + e);
        }
    }

    /**
     * Writes contact_portrait_url of the conversation row. The group row keeps its own
     * group_portrait_url, written by updateGroupIcon, so the two can differ.
     */
    public static void updateGroupConversationIcon(Context context, String groupId, String groupPortraitUrl) {
        if (PatchProxy.proxy(new Object[]{context, groupId, groupPortraitUrl}, null, changeQuickRedirect, true, 41431, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupPortraitUrl)) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set contact_portrait_url = ? where contact_id = ? and current_user_id = ?",
                    new Object[]{groupPortraitUrl, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupConversationIcon:occurred exception" + e);
        }
    }

    /**
     * Update path of addOrUpdateGroupInfo, rewriting 22 columns. group_notice is included only
     * when non-empty. group_member_version, group_create_time, group_welcome, group_intro and
     * group_notice_state are not touched. Values set through updateGroupVersion,
     * updateGroupWelcome, updateGroupIntroduce or updateGroupNoticeState therefore survive this
     * refresh.
     */
    private static void updateGroupInfo(Context context, GroupInfoEntity entity) {
        if (PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 41432, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || entity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfo:entity =" + entity);
        try {
            // When the entity carries no notice, the branch without group_notice is used so the
            // stored notice is not replaced by an empty one.
            if (TextUtils.isEmpty(entity.getGroupNotice())) {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_mute=?,group_isTop=?,group_signal=?,group_level=?,group_label = ? ,group_state=?,group_appcode=?,group_notice_changed_time=?,group_msg_version=?,group_server_versions=?,group_update_time=?,group_in_address_book=?,group_type=?,group_dismiss=?,group_is_forbidden_talk=?,group_quit=?,group_user_num=? where group_id = ? and current_user_id = ?",
                        new Object[]{DataBaseManager.getLoginId(context), entity.getGroupId(), entity.getGroupNickName(),
                                entity.getGroupPortraitUrl(), entity.getGroupMyNickName(),
                                entity.getGroupMute(), entity.getGroupIsTop(),
                                entity.getGroupSignal(), entity.getGroupLevel(), entity.getGroupLabel(),
                                entity.getGroupState(), entity.getGroupAppcode(), entity.getGroupNoticeChangedTime(),
                                entity.getGroupMsgVersion(), entity.getGroupServerVersions(),
                                entity.getGroupUpdateTime(), entity.getGroupInAddressBook(), entity.getGroupType(),
                                entity.getDismiss(), entity.getIsForbiddenTalk(), entity.getQuit(), entity.getGroupUserNum(),
                                entity.getGroupId(), DataBaseManager.getLoginId(context)});

            } else {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_notice=?,group_mute=?,group_isTop=?,group_signal=?,group_level=?,group_label = ? ,group_state=?,group_appcode=?,group_notice_changed_time=?,group_msg_version=?,group_server_versions=?,group_update_time=?,group_in_address_book=?,group_type=?,group_dismiss=?,group_is_forbidden_talk=?,group_quit=?,group_user_num=? where group_id = ? and current_user_id = ?",
                        new Object[]{DataBaseManager.getLoginId(context), entity.getGroupId(), entity.getGroupNickName(),
                                entity.getGroupPortraitUrl(), entity.getGroupMyNickName(), entity.getGroupNotice(),
                                entity.getGroupMute(), entity.getGroupIsTop(),
                                entity.getGroupSignal(), entity.getGroupLevel(), entity.getGroupLabel(),
                                entity.getGroupState(), entity.getGroupAppcode(), entity.getGroupNoticeChangedTime(),
                                entity.getGroupMsgVersion(), entity.getGroupServerVersions(),
                                entity.getGroupUpdateTime(), entity.getGroupInAddressBook(), entity.getGroupType(),
                                entity.getDismiss(), entity.getIsForbiddenTalk(), entity.getQuit(), entity.getGroupUserNum(),
                                entity.getGroupId(), DataBaseManager.getLoginId(context)});
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupInfo:occurred exception" + e);
        }
    }

    /**
     * 从group message表中删除针对群的消息
     */
    public static void deleteGroupMsgByGroupId(Context context, String groupId) {
        // Removes all of the group's message rows for the current login, unlike the single-message
        // soft delete. Afterwards getGroupMsgCount, queryGroupMsgCounts and both max-version
        // queries return 0 for this group.
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41433, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupMsgByGroupId:groupId = " + groupId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_new_groupMessage where group_id = ? and current_user_id= ?",
                    new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        }

    }

    /**
     * 删除群成员信息
     */
    public static void deleteGroupMembersByGroupId(Context context, String groupId) {
        // Removes every member row of the group for the current login. existGroupMemberByUserId
        // then answers false. queryGroupMemberRole returns null, so querySelfIsForbidden returns
        // false until members are stored again.
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41434, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupMembersByGroupId:groupId = " + groupId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_new_groupMember where group_id = ? and current_user_id= ?",
                    new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupMembersByGroupId:occurred exception" + e);
        }
    }


    /**
     * 更新群公告状态
     */
    public static void updateGroupNoticeState(Context context, String groupId,
                                              int state) {
        // Writes group_notice_state, which queryGroupNoticeState reads back. Neither insert path
        // nor either update path sets this column, so this method and the table default are its
        // only sources here.
        if (PatchProxy.proxy(new Object[]{context, groupId, new Integer(state)}, null, changeQuickRedirect, true, 41435,
                new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }

        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_notice_state=? where group_id = ? and current_user_id= ?",
                    new Object[] {
                            state, groupId, DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupNoticeState:occurred exception" + e);
        }
    }

    /**
     * 查询群公告
     */
    public static String queryGroupNotice(Context context, String groupId) {
        // Returns null when no group row exists and also when group_notice holds NULL.
        // getString(0) works because group_notice is the only selected column.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41436,
                new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String notice = null;
        if (context == null || TextUtils.isEmpty(groupId)) {
            return notice;
        }

        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper
                    .getInstance(context)
                    .getReadableDatabase()
                    .rawQuery("select group_notice from t_new_groupInfo where current_user_id = ? and group_id = ?",
                            new String[] { DataBaseManager.getLoginId(context), groupId });
            if (cursor != null && cursor.moveToNext()) {
                notice = cursor.getString(0);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupNotice:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return notice;
    }

    /**
     * 查询群公告状态
     */
    public static int queryGroupNoticeState(Context context, String groupId) {
        // Returns 0 for bad input, a missing row or an exception, the same value as a stored state
        // of 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41437,
                new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int state = 0;
        if (context == null || TextUtils.isEmpty(groupId)) {
            return state;
        }

        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper
                    .getInstance(context)
                    .getReadableDatabase()
                    .rawQuery("select group_notice_state from t_new_groupInfo where current_user_id = ? and group_id = ?",
                            new String[] { DataBaseManager.getLoginId(context), groupId });

            if (cursor != null && cursor.moveToNext()) {
                state = cursor.getInt(0);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupNoticeState:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return state;
    }

    /**
     * 更新群公告
     */
    public static void updateGroupNotice(Context context, String groupId,
                                         String notice) {
        // Writes the notice with no emptiness check. Passing "" does clear the notice here, unlike
        // the upsert paths, which keep the old notice when the new one is empty.
        if (PatchProxy.proxy(new Object[]{context, groupId, notice}, null, changeQuickRedirect, true, 41438,
                new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }

        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_notice=? where group_id = ? and current_user_id= ?",
                    new Object[] {
                            notice, groupId, DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupNotice:occurred exception" + e);
        }
    }

    /**
     * 根据groupId删除数据库中该群的信息
     */
    public static void deleteGroupInfoByGroupId(Context context, String groupId) {
        // Deletes only the current login's row for this group. Rows of the same group under other
        // login ids remain.
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41439,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId))
            return;

        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupInfoByGroupId:groupId = " + groupId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "delete from t_new_groupInfo where group_id = ? and current_user_id= ?",
                    new Object[] {
                            groupId, DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupInfoByGroupId:occurred exception" + e);
        }
    }

    /**
     * 根据groupId删除t_pointConversation
     */
    public static void deleteGroupConversitionByGroupId(Context context,
                                                        String groupId) {
        // Removes the conversation row matched by contact_id for the current login. Group info,
        // members and messages are left in place; they have their own delete methods.
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41440,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId))
            return;

        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupConversitionByGroupId:groupId = " + groupId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "delete from t_pointConversation where contact_id = ? and current_user_id= ?",
                    new Object[] {
                            groupId, DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupInfoByGroupId:occurred exception" + e);
        }
    }

    /**
     * 根据groupId删除消息块
     */
    public static void deleteGroupMsgSectionByGroupId(Context context,
                                                      String groupId) {
        // Deletes every section row of the group, including the min and max view seq values stored
        // on those rows. querySection and the view-seq readers then return null or "".
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41441,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId))
            return;

        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupMsgSectionByGroupId:groupId = " + groupId);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "delete from t_group_message_section where group_id = ? and current_user_id= ?",
                    new Object[] { groupId, DataBaseManager.getLoginId(context) });
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupMsgSectionByGroupId:occurred exception" + e);
        }
    }

    /**
     * 查询所有的群聊会话
     */
    public static List<ConversationEntity> queryGroupConversationList(Context context) {
        // Returns null, not an empty list, when the login id is "-1", when no group conversation
        // exists, or when the read fails.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41442,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<ConversationEntity>) result.result;
        }
        List<ConversationEntity> chatList = null;

        // When getLoginId gives "-1", nothing is queried. addOrUpdateGroupConversation applies the
        // same check before writing.
        if ("-1".equals(DataBaseManager.getLoginId(context))) {
            return chatList;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            // Each chat_type "2" conversation is left-joined to its group row by contact_id =
            // group_id, and the subquery limits groups to the same login. Conversations without a
            // group row are kept with NULL m_ columns, so their dismiss and quit states come back
            // as null. Rows are sorted newest last_msg_time first.
            cursor = readableDatabase
                    .rawQuery(
                            "select c.contact_id as c_contact_id,c.current_user_id as c_current_user_id,c.contact_type as c_contact_type,c.contact_nickname as c_contact_nickname,c.contact_remarks_name as c_contact_remarks_name,c.contact_portrait_url as c_contact_portrait_url,c.contact_appcode as c_contact_appcode,c.last_msg_id as c_last_msg_id,c.draft_content as c_draft_content,c.unread_msg_count as c_unread_msg_count,c.chat_state as c_chat_state,c.chat_type as c_chat_type,c.contact_lastupdate_time as c_contact_lastupdate_time,c.last_msg_nickname as c_last_msg_nickname,c.last_msg_content as c_last_msg_content,c.last_msg_time as c_last_msg_time,c.last_msg_state as c_last_msg_state,c.last_msg_type as c_last_msg_type,c.last_msg_direct as c_last_msg_direct,c.is_disable as c_is_disable,c.os_shop_id as c_os_shop_id,c.queue_num as c_queue_num,c.is_top as c_is_top,c.is_mute as c_is_mute,c.group_user_read_seq as c_group_user_read_seq,c.group_has_at as c_group_has_at,c.group_user_num as c_group_user_num,c.group_role as c_group_role,m.group_id as m_group_id,m.group_dismiss as m_group_dismiss,m.group_quit as m_group_quit from t_pointConversation c left join (select * from t_new_groupInfo where current_user_id = ?) m on c.contact_id = m.group_id where c.current_user_id = ? and c.chat_type = ? order by c.last_msg_time desc",
                            new String[] { loginId,
                                    loginId,
                                    "2" });
            // chatList is created only when rows exist, which is why an empty result is null.
            if (cursor != null && cursor.getCount() > 0) {
                int contactIdIndex = cursor.getColumnIndex("c_contact_id");
                int contactTypeIndex = cursor.getColumnIndex("c_contact_type");
                int contactNameIndex = cursor.getColumnIndex("c_contact_nickname");
                int nicnameIndex = cursor.getColumnIndex("c_contact_remarks_name");
                int urlIndex = cursor.getColumnIndex("c_contact_portrait_url");
                int appcodeIndex = cursor.getColumnIndex("c_contact_appcode");

                int lastMsgIdIndex = cursor.getColumnIndex("c_last_msg_id");
                int draftContentIndex = cursor.getColumnIndex("c_draft_content");
                int unreadMsgCountIndex = cursor.getColumnIndex("c_unread_msg_count");
                int chatStateIndex = cursor.getColumnIndex("c_chat_state");
                int chartTypeIndex = cursor.getColumnIndex("c_chat_type");

                int lastUpdateTimeIndex = cursor.getColumnIndex("c_contact_lastupdate_time");

                int lastNickNameIndex = cursor.getColumnIndex("c_last_msg_nickname");
                int lastMsgContentIndex = cursor.getColumnIndex("c_last_msg_content");
                int lastMsgTimeIndex = cursor.getColumnIndex("c_last_msg_time");
                int lastMsgStateIndex = cursor.getColumnIndex("c_last_msg_state");
                int lastMsgTypeIndex = cursor.getColumnIndex("c_last_msg_type");
                int lastMsgDirectIndex = cursor.getColumnIndex("c_last_msg_direct");

                int isDisableIndex = cursor.getColumnIndex("c_is_disable");
                int shopCodeIndex = cursor.getColumnIndex("c_os_shop_id");
                int latestNumIndex = cursor.getColumnIndex("c_queue_num");
                int isTopIndex = cursor.getColumnIndex("c_is_top");
                int isMuteIndex = cursor.getColumnIndex("c_is_mute");

                int groupUserReadSeqIndex = cursor.getColumnIndex("c_group_user_read_seq");
                int groupHasAtIndex = cursor.getColumnIndex("c_group_has_at");
                int groupUserNumIndex = cursor.getColumnIndex("c_group_user_num");
                int groupRoleIndex = cursor.getColumnIndex("c_group_role");
                int groupDismissIndex = cursor.getColumnIndex("m_group_dismiss");
                int groupQuitIndex = cursor.getColumnIndex("m_group_quit");

                MsgEntity lastMessage = null;
                ConversationEntity chatPoint = null;
                chatList = new ArrayList<ConversationEntity>();

                while (cursor.moveToNext()) {
                    chatPoint = new ConversationEntity();

                    chatPoint.setContactId(cursor.getString(contactIdIndex));
                    chatPoint.setContactType(cursor.getString(contactTypeIndex));
                    chatPoint.setContactName(cursor.getString(contactNameIndex));
                    chatPoint.setContactNikeName(cursor.getString(nicnameIndex));
                    chatPoint.setContactUrl(cursor.getString(urlIndex));
                    chatPoint.setAppcode(cursor.getString(appcodeIndex));

                    chatPoint.setDraftContent(cursor.getString(draftContentIndex));
                    chatPoint.setUnreadMsgCount(cursor.getInt(unreadMsgCountIndex));
                    chatPoint.setChatState(cursor.getInt(chatStateIndex));
                    chatPoint.setChartType(cursor.getString(chartTypeIndex));
                    // The update time here comes from the conversation's contact_lastupdate_time.
                    // queryGroupConversationByGroupId reads the group row's group_update_time
                    // instead.
                    chatPoint.setLastUpdateTime(cursor.getLong(lastUpdateTimeIndex));

                    chatPoint.setIsDisable(cursor.getInt(isDisableIndex));
                    chatPoint.setShopCode(cursor.getString(shopCodeIndex));
                    chatPoint.setQueueNum(cursor.getInt(latestNumIndex));
                    chatPoint.setIsTop(cursor.getInt(isTopIndex));
                    chatPoint.setIsMute(cursor.getInt(isMuteIndex));

                    chatPoint.setUserReadSeq(cursor.getString(groupUserReadSeqIndex));
                    chatPoint.setHasAt(cursor.getString(groupHasAtIndex));
                    chatPoint.setGroupUserNum(cursor.getInt(groupUserNumIndex));
                    chatPoint.setGroupRole(cursor.getInt(groupRoleIndex));
                    chatPoint.setGroupDismissState(cursor.getString(groupDismissIndex));
                    chatPoint.setGroupQuitState(cursor.getString(groupQuitIndex));

                    chatPoint.setLastMsgTime(cursor.getLong(lastMsgTimeIndex));
                    String lastMessageId = cursor.getString(lastMsgIdIndex);
                    // A last-message entity is attached only when last_msg_id is non-empty. After
                    // updateGroupConversationLastMsg with a null entity the id is "", so the
                    // conversation has none.
                    if (!TextUtils.isEmpty(lastMessageId)) {
                        lastMessage = new MsgEntity();
                        lastMessage.setMsgId(lastMessageId);
                        lastMessage.setMsgContent(cursor.getString(lastMsgContentIndex));
                        lastMessage.setMsgStatus(cursor.getInt(lastMsgStateIndex));
                        lastMessage.setMsgType(cursor.getString(lastMsgTypeIndex));
                        lastMessage.setMsgTime(cursor.getLong(lastMsgTimeIndex));
                        lastMessage.setMsgDirect(cursor.getInt(lastMsgDirectIndex));
                        lastMessage.setNickName(cursor.getString(lastNickNameIndex));
                        chatPoint.setLastMsgEntity(lastMessage);
                    }
                    chatList.add(chatPoint);
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryGroupConversationList:conversation = " + chatPoint);
                }
            }

        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupConversationList:occurred exception" + e);
            // Conversations read before the failure are discarded, so null always marks a failed
            // or empty read.
            chatList = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return chatList;
    }

    /**
     * 查询某个群聊会话
     */
    public static ConversationEntity queryGroupConversationByGroupId(Context context, String groupId) {
        // There is no guard on context or groupId. The result is null for no matching row or an
        // exception.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41443,
                new Class[]{Context.class, String.class}, ConversationEntity.class);
        if (result.isSupported) {
            return (ConversationEntity) result.result;
        }
        ConversationEntity chatPoint = null;
        Cursor cursor = null;
        try {
            // Same joined columns as queryGroupConversationList, plus m.group_update_time,
            // narrowed to one contact_id. With duplicates, the existing comment below notes that
            // only the first row is read.
            cursor = DataBaseOpenHelper
                    .getInstance(context)
                    .getReadableDatabase()
                    .rawQuery(
                            "select c.contact_id as c_contact_id,c.current_user_id as c_current_user_id,c.contact_type as c_contact_type,c.contact_nickname as c_contact_nickname,c.contact_remarks_name as c_contact_remarks_name,c.contact_portrait_url as c_contact_portrait_url,c.contact_appcode as c_contact_appcode,c.last_msg_id as c_last_msg_id,c.draft_content as c_draft_content,c.unread_msg_count as c_unread_msg_count,c.chat_state as c_chat_state,c.chat_type as c_chat_type,c.contact_lastupdate_time as c_contact_lastupdate_time,c.last_msg_nickname as c_last_msg_nickname,c.last_msg_content as c_last_msg_content,c.last_msg_time as c_last_msg_time,c.last_msg_state as c_last_msg_state,c.last_msg_type as c_last_msg_type,c.last_msg_direct as c_last_msg_direct,c.is_disable as c_is_disable,c.os_shop_id as c_os_shop_id,c.queue_num as c_queue_num,c.is_top as c_is_top,c.is_mute as c_is_mute,c.group_user_read_seq as c_group_user_read_seq,c.group_has_at as c_group_has_at,c.group_user_num as c_group_user_num,c.group_role as c_group_role,m.group_id as m_group_id,m.group_dismiss as m_group_dismiss,m.group_quit as m_group_quit,m.group_update_time as m_group_update_time from t_pointConversation c left join (select * from t_new_groupInfo where current_user_id = ?) m on c.contact_id = m.group_id where c.current_user_id = ? and c.chat_type = ? and c.contact_id = ?",
                            new String[] { DataBaseManager.getLoginId(context),
                                    DataBaseManager.getLoginId(context),
                                    "2", groupId });
            if (cursor != null && cursor.getCount() > 0) {
                int contactIdIndex = cursor.getColumnIndex("c_contact_id");
                int contactTypeIndex = cursor.getColumnIndex("c_contact_type");
                int contactNameIndex = cursor.getColumnIndex("c_contact_nickname");
                int nicnameIndex = cursor.getColumnIndex("c_contact_remarks_name");
                int urlIndex = cursor.getColumnIndex("c_contact_portrait_url");
                int appcodeIndex = cursor.getColumnIndex("c_contact_appcode");

                int lastMsgIdIndex = cursor.getColumnIndex("c_last_msg_id");
                int draftContentIndex = cursor.getColumnIndex("c_draft_content");
                int unreadMsgCountIndex = cursor.getColumnIndex("c_unread_msg_count");
                int chatStateIndex = cursor.getColumnIndex("c_chat_state");
                int chartTypeIndex = cursor.getColumnIndex("c_chat_type");

                cursor.getColumnIndex("c_contact_lastupdate_time");

                int lastNickNameIndex = cursor.getColumnIndex("c_last_msg_nickname");
                int lastMsgContentIndex = cursor.getColumnIndex("c_last_msg_content");
                int lastMsgTimeIndex = cursor.getColumnIndex("c_last_msg_time");
                int lastMsgStateIndex = cursor.getColumnIndex("c_last_msg_state");
                int lastMsgTypeIndex = cursor.getColumnIndex("c_last_msg_type");
                int lastMsgDirectIndex = cursor.getColumnIndex("c_last_msg_direct");

                int isDisableIndex = cursor.getColumnIndex("c_is_disable");
                int shopCodeIndex = cursor.getColumnIndex("c_os_shop_id");
                int latestNumIndex = cursor.getColumnIndex("c_queue_num");
                int isTopIndex = cursor.getColumnIndex("c_is_top");
                int isMuteIndex = cursor.getColumnIndex("c_is_mute");

                int groupUserReadSeqIndex = cursor.getColumnIndex("c_group_user_read_seq");
                int groupHasAtIndex = cursor.getColumnIndex("c_group_has_at");
                int groupUserNumIndex = cursor.getColumnIndex("c_group_user_num");
                int groupRoleIndex = cursor.getColumnIndex("c_group_role");
                int groupDismissIndex = cursor.getColumnIndex("m_group_dismiss");
                int groupQuitIndex = cursor.getColumnIndex("m_group_quit");

                int lastUpdateTime = cursor.getColumnIndex("m_group_update_time");

                MsgEntity lastMessage = null;
                // only the first row is read
                cursor.moveToNext();
                chatPoint = new ConversationEntity();

                chatPoint.setContactId(cursor.getString(contactIdIndex));
                chatPoint.setContactType(cursor.getString(contactTypeIndex));
                chatPoint.setContactName(cursor.getString(contactNameIndex));
                chatPoint.setContactNikeName(cursor.getString(nicnameIndex));
                chatPoint.setContactUrl(cursor.getString(urlIndex));
                chatPoint.setAppcode(cursor.getString(appcodeIndex));

                chatPoint.setDraftContent(cursor.getString(draftContentIndex));
                chatPoint.setUnreadMsgCount(cursor.getInt(unreadMsgCountIndex));
                chatPoint.setChatState(cursor.getInt(chatStateIndex));
                chatPoint.setChartType(cursor.getString(chartTypeIndex));
                // The value comes from m_group_update_time. Without a group row the column is
                // NULL, and getLong gives 0.
                chatPoint.setLastUpdateTime(cursor.getLong(lastUpdateTime));

                chatPoint.setIsDisable(cursor.getInt(isDisableIndex));
                chatPoint.setShopCode(cursor.getString(shopCodeIndex));
                chatPoint.setQueueNum(cursor.getInt(latestNumIndex));
                chatPoint.setIsTop(cursor.getInt(isTopIndex));
                chatPoint.setIsMute(cursor.getInt(isMuteIndex));

                chatPoint.setUserReadSeq(cursor.getString(groupUserReadSeqIndex));
                chatPoint.setHasAt(cursor.getString(groupHasAtIndex));
                chatPoint.setGroupUserNum(cursor.getInt(groupUserNumIndex));
                chatPoint.setGroupRole(cursor.getInt(groupRoleIndex));
                chatPoint.setGroupDismissState(cursor.getString(groupDismissIndex));
                chatPoint.setGroupQuitState(cursor.getString(groupQuitIndex));

                chatPoint.setLastMsgTime(cursor.getLong(lastMsgTimeIndex));
                String lastMessageId = cursor.getString(lastMsgIdIndex);
                // As in the list query, an empty last_msg_id leaves the conversation without a
                // last-message entity.
                if (!TextUtils.isEmpty(lastMessageId)) {
                    lastMessage = new MsgEntity();
                    lastMessage.setMsgId(lastMessageId);
                    lastMessage.setMsgContent(cursor.getString(lastMsgContentIndex));
                    lastMessage.setMsgStatus(cursor.getInt(lastMsgStateIndex));
                    lastMessage.setMsgType(cursor.getString(lastMsgTypeIndex));
                    lastMessage.setMsgTime(cursor.getLong(lastMsgTimeIndex));
                    lastMessage.setMsgDirect(cursor.getInt(lastMsgDirectIndex));
                    lastMessage.setNickName(cursor.getString(lastNickNameIndex));
                    chatPoint.setLastMsgEntity(lastMessage);
                }
            }

        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupConversationByGroupId:occurred exception" + e);
            chatPoint = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return chatPoint;
    }


    /**
     * 更新草稿消息
     *
     * @param context
     * @param contactId
     * @param msgContent
     */
    public static void updateGroupConversationDraftMsg(Context context, String contactId, String msgContent) {
        if (PatchProxy.proxy(new Object[]{context, contactId, msgContent}, null, changeQuickRedirect, true, 41444, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateConversationDraftMsg:contactId =" + contactId + ",drafMsg = " + msgContent);

        try {
            // Besides the draft, last_msg_time is set from DataUtils.getStepMessageTime(). This
            // moves the conversation within the last_msg_time ordering of
            // queryGroupConversationList. There are no null checks; contactId is matched as given.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set draft_content=?,last_msg_time=? where contact_id = ? and current_user_id = ?",
                    new Object[]{msgContent, DataUtils.getStepMessageTime(), contactId, DataBaseManager.getLoginId(context)});
        } catch (Exception exception) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateConversationDraftMsg:occurred exception" + exception);
        }
    }

    /**
     * 消息持久化
     */
    public static void insertGroupMessageList(Context context, List<MsgEntity> msgList) {

        // Null entries are skipped. Each other entity becomes one row: null strings become "",
        // image height and width are fixed at 0, and group_msg_delete is not listed, so it takes
        // the column default. No lookup of existing message ids is made first.
        if (PatchProxy.proxy(new Object[]{context, msgList}, null, changeQuickRedirect, true, 41445, new Class[]{Context.class, List.class}, Void.TYPE).isSupported || context == null || msgList == null || msgList.size() == 0) {
            return;
        }
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        try {
            // The inserts run after beginTransaction on db. setTransactionSuccessful is reached
            // only when the whole loop completes, and endTransaction in finally closes the
            // transaction either way; without the success mark it is rolled back.
            db.beginTransaction();
            for (int i = 0; i < msgList.size(); i++) {
                MsgEntity group = msgList.get(i);
                if (group != null) {
                    DataBaseOpenHelper.getInstance(context)
                            .execSQL("insert into t_new_groupMessage(current_user_id,group_id,group_msg_id,friend_id,group_msg_direction,group_msg_content,group_msg_type,group_msg_send_state,group_msg_time,group_msg_read_state,group_file_url,group_ims_height,group_ims_width,group_msg_version,group_app_code,group_atusers,is_show_tip, show_tip) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{
                                            DataBaseManager.getLoginId(context),
                                            group.getGroupId() == null ? "" : group.getGroupId(),
                                            group.getMsgId() == null ? "" : group.getMsgId(),
                                            group.getFrom() == null ? "" : group.getFrom(),
                                            group.getMsgDirect(),
                                            group.getMsgContent() == null ? "" : group.getMsgContent(),
                                            group.getMsgType() == null ? "" : group.getMsgType(),
                                            group.getMsgStatus(),
                                            group.getMsgTime(),
                                            group.getReadState(),
                                            group.getMsgContent1() == null ? "" : group.getMsgContent1(),
                                            0,
                                            0,
                                            group.getMsgVersion(),
                                            group.getAppCode(),
                                            group.getAtTo(),
                                            group.getIsShowTip(),
                                            group.getShowTip()});
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMessageList:occurred exception " + e);
        } finally {
            db.endTransaction();
        }
    }

    public static void insertGroupMessage(Context context, MsgEntity group) {

        // Single-row form of insertGroupMessageList, with the same column mapping and no
        // transaction.
        if (PatchProxy.proxy(new Object[]{context, group}, null, changeQuickRedirect, true, 41446, new Class[]{Context.class, MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The entity is logged before the null checks, so a null message still produces a log
        // line.
        SuningLog.d("YXGroupChatDataBaseManager", "_fun#insertGroupMessage : " + group);

        if (context == null || group == null) {
            return;
        }

        try {
            DataBaseOpenHelper.getInstance(context)
                    .execSQL("insert into t_new_groupMessage(current_user_id,group_id,group_msg_id,friend_id,group_msg_direction,group_msg_content,group_msg_type,group_msg_send_state,group_msg_time,group_msg_read_state,group_file_url,group_ims_height,group_ims_width,group_msg_version,group_app_code,group_atusers,is_show_tip, show_tip) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{
                                    DataBaseManager.getLoginId(context),
                                    group.getGroupId() == null ? "" : group.getGroupId(),
                                    group.getMsgId() == null ? "" : group.getMsgId(),
                                    group.getFrom() == null ? "" : group.getFrom(),
                                    group.getMsgDirect(),
                                    group.getMsgContent() == null ? "" : group.getMsgContent(),
                                    group.getMsgType() == null ? "" : group.getMsgType(),
                                    group.getMsgStatus(),
                                    group.getMsgTime(),
                                    group.getReadState(),
                                    group.getMsgContent1() == null ? "" : group.getMsgContent1(),
                                    0,
                                    0,
                                    group.getMsgVersion(),
                                    group.getAppCode(),
                                    group.getAtTo(),
                                    group.getIsShowTip(),
                                    group.getShowTip()});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMessageList:occurred exception " + e);
        }
    }

    public static void updateGroupMessage(Context context, MsgEntity group) {
        // Rewrites the core message columns from the entity. group_app_code, group_atusers,
        // is_show_tip, show_tip and group_msg_delete are not in the SET list. They keep their
        // stored values, and a soft-deleted message stays deleted after this update.
        if (PatchProxy.proxy(new Object[]{context, group}, null, changeQuickRedirect, true, 41447, new Class[]{Context.class, MsgEntity.class}, Void.TYPE).isSupported || context == null || group == null) {
            return;
        }
        try {
            // The row is found by group_msg_id and current_user_id, so only the current login's
            // row with that id is rewritten. A null msg id binds NULL,
            // and "= NULL" matches nothing in SQL, so no row changes.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set current_user_id =? ,group_id=?, group_msg_id=?,friend_id=?,group_msg_direction=? ,group_msg_content=? ,group_msg_type=? ,group_msg_send_state=? ,group_msg_time=?,group_msg_read_state=? ,group_file_url=? ,group_ims_height=? ,group_ims_width=? ,group_msg_version=? where group_msg_id=? and current_user_id=?",
                    new Object[]{
                            DataBaseManager.getLoginId(context),
                            group.getGroupId() == null ? "" : group.getGroupId(),
                            group.getMsgId() == null ? "" : group.getMsgId(),
                            group.getFrom() == null ? "" : group.getFrom(),
                            group.getMsgDirect(),
                            group.getMsgContent() == null ? "" : group.getMsgContent(),
                            group.getMsgType() == null ? "" : group.getMsgType(),
                            group.getMsgStatus(),
                            group.getMsgTime(),
                            group.getReadState(),
                            group.getMsgContent1() == null ? "" : group.getMsgContent1(),
                            0,
                            0,
                            group.getMsgVersion(),
                            group.getMsgId(),
                            DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMessageList:occurred exception " + e);
        }
    }

    /**
     * 更新群消息内容
     *
     * @param context
     * @param msgEntity
     * @param content
     */
    public static void updateGroupMessageContent(Context context, MsgEntity msgEntity, String content) {
        // A null msgEntity returns early. content itself is not checked and is written as given.
        if (PatchProxy.proxy(new Object[]{context, msgEntity, content}, null, changeQuickRedirect, true, 41448, new Class[]{Context.class, MsgEntity.class, String.class}, Void.TYPE).isSupported || context == null || msgEntity == null) {
            return;
        }
        try {
            // Like updateGroupMessage, this matches by group_msg_id and current_user_id.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set group_msg_content=? where group_msg_id=? and current_user_id=?",
                    new Object[]{content, msgEntity.getMsgId(), DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMessageList:occurred exception " + e);
        }
    }

    /**
     * 判断群聊成员是否存在
     *
     * @param context
     * @param userId
     * @return true表示存在，false表示不存在
     */
    public static boolean existGroupMemberByUserId(Context context, String userId, String groupId) {
        // Counts member rows keyed by login, group and friend id. group_member_state is not
        // filtered, so members in any state count. Empty arguments and failures give false.
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, groupId}, null, changeQuickRedirect, true, 41449, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#existMessageByMsgId:params is empty");
            return false;
        }
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            cursor = db.rawQuery("select count(*) from t_new_groupMember where current_user_id = ? and group_id =? and friend_id = ?", new String[]{loginId, groupId, userId});

            int c = 0;
            if (cursor != null && cursor.moveToNext()) {
                c = cursor.getInt(0);
            }

            // Returning inside the try still runs finally, which closes the cursor.
            return c > 0;
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#existMessageByMsgId:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * 获取群聊成员的nickname
     *
     * @param context
     * @param userId
     * @return
     */
    public static String queryMsgNickName(Context context, String userId, String groupId, String appCode) {
        // Returns the stored group_member_nickname of the first matching member. Bad input, no row
        // or an error give "". A NULL column comes back as null, not "".
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, groupId, appCode}, null, changeQuickRedirect, true, 41450, new Class[]{Context.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#existMessageByMsgId:params is empty");
            return "";
        }
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            cursor = db.rawQuery("select group_member_nickname from t_new_groupMember where current_user_id = ? and group_id =? and friend_id = ?", new String[]{loginId, groupId, userId});

            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(0);
            }

        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryMsgNickName:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return "";
    }

    /**
     * 插入群聊成员
     *
     * @param context
     * @param groupMemberList
     */
    public static void insertGroupMemberList(Context context, List<GroupMemberEntity> groupMemberList) {
        // Bulk-inserts members inside a transaction on db, skipping null entries. Role and state
        // strings go through StringUtils.parseIntValue before binding, while insertGroupMember
        // binds them as strings. The portrait URL is the only value passed without the null-to-""
        // mapping.
        if (PatchProxy.proxy(new Object[]{context, groupMemberList}, null, changeQuickRedirect, true, 41451, new Class[]{Context.class, List.class}, Void.TYPE).isSupported || context == null || groupMemberList == null || groupMemberList.size() == 0) {
            return;
        }
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        try {
            db.beginTransaction();
            for (int i = 0; i < groupMemberList.size(); i++) {
                GroupMemberEntity groupMember = groupMemberList.get(i);
                if (groupMember != null) {
                    DataBaseOpenHelper.getInstance(context)
                            .execSQL("insert into t_new_groupMember(current_user_id,group_id,friend_id,group_member_nickname,group_member_username,group_member_portrait_url,group_member_role,group_member_appcode,group_member_state,group_member_pinyin_letters,group_member_isForbidden_talk) values (?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{
                                            DataBaseManager.getLoginId(context),
                                            groupMember.getGroupId() == null ? "" : groupMember.getGroupId(),
                                            groupMember.getFriendId() == null ? "" : groupMember.getFriendId(),
                                            groupMember.getName() == null ? "" : groupMember.getName(),
                                            groupMember.getUserName() == null ? "" : groupMember.getUserName(),
                                            groupMember.getGroupMemberPortraitUrl(),
                                            StringUtils.parseIntValue(groupMember.getGroupMemberRole()),
                                            groupMember.getAppCode() == null ? "" : groupMember.getAppCode(),
                                            StringUtils.parseIntValue(groupMember.getMemberState()),
                                            groupMember.getHumpPinyin() == null ? "" : groupMember.getHumpPinyin(),
                                            groupMember.getIsMemberForbidden() == null ? "" : groupMember.getIsMemberForbidden()});
                }
            }
            // Marks the transaction successful only after every member was inserted. An exception
            // skips this, so endTransaction rolls back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMemberList:occurred exception " + e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询当前登录用户在群聊中的角色
     *
     * @param context
     * @param groupId
     * @return
     */
    public static String queryGroupMemberRole(Context context, String groupId) {
        // Reads the current login's own member row, where friend_id equals the login id, and
        // returns its role as the decimal string of the stored int; for example, 2 becomes "2".
        // null means an empty groupId, no row, or an error. querySelfIsForbidden treats anything
        // other than "0" as not muted.
        Cursor cursor = null;
        String role = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41452, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(groupId)) {
            try {
                SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                cursor = db.rawQuery("select group_member_role from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ",
                        new String[]{DataBaseManager.getLoginId(context),
                                groupId,
                                DataBaseManager.getLoginId(context)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int memberRole = cursor.getInt(cursor.getColumnIndex("group_member_role"));
                    role = memberRole + "";
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupMemberRole:occurred exception" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupMemberRole:groupId or friendId is empty");
        }

        return role;
    }

    /**
     * 查询本地群聊数据库中群聊的特殊权限成员
     *
     * @param context
     * @param groupId
     * @return
     */
    public static List<GroupConversationInfoEntity.UserRole> queryGroupMemberSpecialUsers(Context context, String groupId) {
        // Collects every member of the group with a non-zero role as UserRole entries holding user
        // id, role text and app code. Returns null, not an empty list, when none exist or the
        // query fails. context and groupId are not checked.
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41453, new Class[]{Context.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<GroupConversationInfoEntity.UserRole> userRoleList = null;
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            cursor = db.rawQuery("select friend_id,group_member_role,group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role <> 0 ", new String[]{loginId, groupId});
            if (cursor != null && cursor.getCount() > 0) {
                userRoleList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    GroupConversationInfoEntity.UserRole userRole = new GroupConversationInfoEntity.UserRole();
                    userRole.setUserId(cursor.getString(cursor.getColumnIndex("friend_id")));
                    // The role is read as an int and turned into text, so a stored 1 becomes "1".
                    userRole.setUserRole(cursor.getInt(cursor.getColumnIndex("group_member_role")) + "");
                    userRole.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));
                    userRoleList.add(userRole);
                }
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupMemberSpecialUsers:occurred exception " + e);
            userRoleList = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return userRoleList;
    }

    /**
     * 查询消息开始的最后十条数据
     *
     * @param context
     * @param groupId
     * @return
     */
    public static List<MsgEntity> queryLastTenMsgList(Context context, long startIndex, String groupId) {
        // Takes the ten newest non-deleted messages by group_msg_time and reverses them into
        // oldest-first order. With times 1 to 15 stored, the query yields 15 down to 6, and the
        // returned list runs 6 to 15. A null context, startIndex of 0 or an empty groupId return
        // null.
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(startIndex), groupId}, null, changeQuickRedirect, true, 41454, new Class[]{Context.class, Long.TYPE, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<MsgEntity> msgEntityList = null;
        if (context == null || startIndex == 0 || TextUtils.isEmpty(groupId)) {
            return null;
        }
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            cursor = db.rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? order by group_msg_time desc limit 0,10",
                    new String[]{loginId, groupId, "0"});
            if (cursor != null && cursor.getCount() > 0) {
                int groupId_index = cursor.getColumnIndex("group_id");
                int msgId_index = cursor.getColumnIndex("group_msg_id");
                int from_index = cursor.getColumnIndex("friend_id");
                int direct_index = cursor.getColumnIndex("group_msg_direction");
                int content_index = cursor.getColumnIndex("group_msg_content");
                int type_index = cursor.getColumnIndex("group_msg_type");
                int status_index = cursor.getColumnIndex("group_msg_send_state");
                int msgTime_index = cursor.getColumnIndex("group_msg_time");
                int readState_index = cursor.getColumnIndex("group_msg_read_state");
                int content1_index = cursor.getColumnIndex("group_file_url");
                int iMsHeight_index = cursor.getColumnIndex("group_ims_height");
                int iMsWidth_index = cursor.getColumnIndex("group_ims_width");
                int version_index = cursor.getColumnIndex("group_msg_version");
                int isDelete_index = cursor.getColumnIndex("group_msg_delete");
                int appCode_index = cursor.getColumnIndex("group_app_code");
                int atTo_index = cursor.getColumnIndex("group_atusers");
                int isTip_index = cursor.getColumnIndex("is_show_tip");
                int tip_index = cursor.getColumnIndex("show_tip");
                msgEntityList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    MsgEntity msgEntity = new MsgEntity();
                    String msgId = cursor.getString(msgId_index);
                    String from = cursor.getString(from_index);
                    int direct = cursor.getInt(direct_index);
                    String groupId2 = cursor.getString(groupId_index);
                    String content = cursor.getString(content_index);
                    String type = cursor.getString(type_index);
                    int status = cursor.getInt(status_index);
                    long msgTime = cursor.getLong(msgTime_index);
                    int readStatus = cursor.getInt(readState_index);
                    String content1 = cursor.getString(content1_index);
                    long msgVersion = cursor.getLong(version_index);
                    String appcode = cursor.getString(appCode_index);
                    String atTo = cursor.getString(atTo_index);
                    int isShowTip = cursor.getInt(isTip_index);
                    String tip = cursor.getString(tip_index);
                    msgEntity.setMsgId(msgId);
                    msgEntity.setFrom(from);
                    msgEntity.setMsgDirect(direct);
                    msgEntity.setGroupId(groupId2);
                    msgEntity.setMsgContent(content);
                    msgEntity.setMsgType(type);
                    msgEntity.setMsgStatus(status);
                    msgEntity.setMsgTime(msgTime);
                    msgEntity.setReadState(readStatus);
                    msgEntity.setMsgContent1(content1);
                    msgEntity.setMsgVersion(msgVersion);
                    msgEntity.setAppCode(appcode);
                    msgEntity.setAtTo(atTo);
                    msgEntity.setIsShowTip(isShowTip);
                    msgEntity.setShowTip(tip);
                    msgEntityList.add(msgEntity);
                }

                // The reversal turns the descending query order into the ascending order in which
                // messages are returned.
                Collections.reverse(msgEntityList);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessagesBySection:occurred exception" + e);
            msgEntityList = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgEntityList;
    }


    /**
     * Returns every message of the current login whose group_msg_send_state is 1, across all
     * groups and including deleted rows. Returns null when none match or on error. context is not
     * checked.
     */
    public static List<MsgEntity> queryGroupMessageAllSending(Context context) {
        List<MsgEntity> list = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41455, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Cursor rawQuery = null;
        try {
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id=? and group_msg_send_state =?", new String[]{DataBaseManager.getLoginId(context), String.valueOf(1)});
            if (rawQuery != null && rawQuery.getCount() > 0) {
                int columnIndex = rawQuery.getColumnIndex("group_id");
                int columnIndex2 = rawQuery.getColumnIndex("group_msg_id");
                int columnIndex3 = rawQuery.getColumnIndex("friend_id");
                int columnIndex4 = rawQuery.getColumnIndex("group_msg_direction");
                int columnIndex5 = rawQuery.getColumnIndex("group_msg_content");
                int columnIndex6 = rawQuery.getColumnIndex("group_msg_type");
                int columnIndex7 = rawQuery.getColumnIndex("group_msg_send_state");
                int columnIndex8 = rawQuery.getColumnIndex("group_msg_time");
                int columnIndex9 = rawQuery.getColumnIndex("group_msg_read_state");
                int columnIndex10 = rawQuery.getColumnIndex("group_file_url");
                rawQuery.getColumnIndex("group_ims_height");
                rawQuery.getColumnIndex("group_ims_width");
                int columnIndex11 = rawQuery.getColumnIndex("group_msg_version");
                rawQuery.getColumnIndex("group_msg_delete");
                int columnIndex12 = rawQuery.getColumnIndex("group_app_code");
                int columnIndex13 = rawQuery.getColumnIndex("group_atusers");
                int columnIndex14 = rawQuery.getColumnIndex("is_show_tip");
                int columnIndex15 = rawQuery.getColumnIndex("show_tip");
                List<MsgEntity> arrayList = new ArrayList<>();
                while (rawQuery.moveToNext()) {
                    MsgEntity msgEntity = new MsgEntity();
                    msgEntity.setMsgId(rawQuery.getString(columnIndex2));
                    msgEntity.setFrom(rawQuery.getString(columnIndex3));
                    msgEntity.setMsgDirect(rawQuery.getInt(columnIndex4));
                    msgEntity.setGroupId(rawQuery.getString(columnIndex));
                    msgEntity.setMsgContent(rawQuery.getString(columnIndex5));
                    msgEntity.setMsgType(rawQuery.getString(columnIndex6));
                    msgEntity.setMsgStatus(rawQuery.getInt(columnIndex7));
                    msgEntity.setMsgTime(rawQuery.getLong(columnIndex8));
                    msgEntity.setReadState(rawQuery.getInt(columnIndex9));
                    msgEntity.setMsgContent1(rawQuery.getString(columnIndex10));
                    msgEntity.setMsgVersion(rawQuery.getLong(columnIndex11));
                    msgEntity.setAppCode(rawQuery.getString(columnIndex12));
                    msgEntity.setAtTo(rawQuery.getString(columnIndex13));
                    msgEntity.setIsShowTip(rawQuery.getInt(columnIndex14));
                    msgEntity.setShowTip(rawQuery.getString(columnIndex15));
                    arrayList.add(msgEntity);
                }
                list = arrayList;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryPointMessageAllSending:occurred exception" + e);
        } finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return list;
    }

    /**
     * Answers whether the current login is muted in the group. A null context or empty groupId
     * give false.
     */
    public static boolean querySelfIsForbidden(Context context, String groupId) {
        // forbidden starts true so that the whole-group mute can return it directly. The member
        // check below may clear it.
        boolean forbidden = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41456, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (context == null || TextUtils.isEmpty(groupId)) {
            return false;
        } else {
            // Only a role of "0" goes on to the mute checks. Any other role, or no member row
            // (null), returns false at once.
            if (!"0".equals(queryGroupMemberRole(context, groupId))) {
                return false;
            }
            Cursor cursor = null;
            try {
                SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                cursor = readableDatabase.rawQuery("select group_is_forbidden_talk from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), groupId});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // the whole group is muted
                    if ("1".equals(cursor.getString(cursor.getColumnIndex("group_is_forbidden_talk")))) {
                        return forbidden;
                    }
                }
                // The first cursor is closed here before the variable is reused. finally then
                // closes whichever cursor the variable holds last.
                if (cursor != null) {
                    cursor.close();
                }
                // With no whole-group mute, the member's own group_member_isForbidden_talk
                // decides: "1" gives true, anything else false. Example: role "0", group flag "0",
                // member flag "1" gives true. A missing member row falls through to false.
                cursor = readableDatabase.rawQuery("select group_member_isForbidden_talk from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{DataBaseManager.getLoginId(context), groupId, DataBaseManager.getLoginId(context)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (!"1".equals(cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")))) {
                        forbidden = false;
                    }
                    return forbidden;
                }
            } catch (Exception e) {
                SuningLog.w("querySelfIsForbidden-->" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
    }

    /**
     * Returns up to ten non-deleted messages strictly older than msgTime: the newest ten are
     * chosen, then reversed to oldest-first. With times 10 to 50 in steps of 10 and msgTime 40,
     * rows 30, 20 and 10 are chosen and returned as 10, 20, 30. Bad input, no rows or errors give
     * null.
     */
    public static List<MsgEntity> queryBeforeJoinGroupMsg(Context context, long msgTime, String groupId) {
        List<MsgEntity> list = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Long(msgTime), groupId}, null, changeQuickRedirect, true, 41457, new Class[]{Context.class, Long.TYPE, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (TextUtils.isEmpty(groupId) || context == null || msgTime <= 0) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessage:groupId is empty");
            return null;
        } else {
            Cursor rawQuery = null;
            try {
                rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_msg_time < ? and group_msg_delete = ? and group_id = ?order by group_msg_time desc limit 10", new String[]{DataBaseManager.getLoginId(context), String.valueOf(msgTime), "0", groupId});
                if (rawQuery != null && rawQuery.getCount() > 0) {
                    int columnIndex = rawQuery.getColumnIndex("group_id");
                    int columnIndex2 = rawQuery.getColumnIndex("group_msg_id");
                    int columnIndex3 = rawQuery.getColumnIndex("friend_id");
                    int columnIndex4 = rawQuery.getColumnIndex("group_msg_direction");
                    int columnIndex5 = rawQuery.getColumnIndex("group_msg_content");
                    int columnIndex6 = rawQuery.getColumnIndex("group_msg_type");
                    int columnIndex7 = rawQuery.getColumnIndex("group_msg_send_state");
                    int columnIndex8 = rawQuery.getColumnIndex("group_msg_time");
                    int columnIndex9 = rawQuery.getColumnIndex("group_msg_read_state");
                    int columnIndex10 = rawQuery.getColumnIndex("group_file_url");
                    rawQuery.getColumnIndex("group_ims_height");
                    rawQuery.getColumnIndex("group_ims_width");
                    int columnIndex11 = rawQuery.getColumnIndex("group_msg_version");
                    rawQuery.getColumnIndex("group_msg_delete");
                    int columnIndex12 = rawQuery.getColumnIndex("group_app_code");
                    int columnIndex13 = rawQuery.getColumnIndex("group_atusers");
                    int columnIndex14 = rawQuery.getColumnIndex("is_show_tip");
                    int columnIndex15 = rawQuery.getColumnIndex("show_tip");
                    List<MsgEntity> arrayList = new ArrayList<>();
                    while (rawQuery.moveToNext()) {
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setMsgId(rawQuery.getString(columnIndex2));
                        msgEntity.setFrom(rawQuery.getString(columnIndex3));
                        msgEntity.setMsgDirect(rawQuery.getInt(columnIndex4));
                        msgEntity.setGroupId(rawQuery.getString(columnIndex));
                        msgEntity.setMsgContent(rawQuery.getString(columnIndex5));
                        msgEntity.setMsgType(rawQuery.getString(columnIndex6));
                        msgEntity.setMsgStatus(rawQuery.getInt(columnIndex7));
                        msgEntity.setMsgTime(rawQuery.getLong(columnIndex8));
                        msgEntity.setReadState(rawQuery.getInt(columnIndex9));
                        msgEntity.setMsgContent1(rawQuery.getString(columnIndex10));
                        msgEntity.setMsgVersion(rawQuery.getLong(columnIndex11));
                        msgEntity.setAppCode(rawQuery.getString(columnIndex12));
                        msgEntity.setAtTo(rawQuery.getString(columnIndex13));
                        msgEntity.setIsShowTip(rawQuery.getInt(columnIndex14));
                        msgEntity.setShowTip(rawQuery.getString(columnIndex15));
                        arrayList.add(msgEntity);
                    }
                    Collections.reverse(arrayList);
                    list = arrayList;
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryBeforeJoinGroupMsg:occurred exception" + e);
            } finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
            return list;
        }
    }

    /**
     * Uses a half-open version range: startVersion <= version < endVersion, non-deleted only,
     * sorted oldest first by time. For 100 and 105, versions 100 to 104 come back. Equal bounds
     * return null before querying. An end below the start matches nothing and also gives null.
     */
    public static List<MsgEntity> queryGroupChatMessagesBySection(Context context, long startVersion, long endVersion, String groupId) {
        List<MsgEntity> list = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Long(startVersion), new Long(endVersion), groupId}, null, changeQuickRedirect, true, 41458, new Class[]{Context.class, Long.TYPE, Long.TYPE, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (TextUtils.isEmpty(groupId) || context == null || endVersion - startVersion == 0) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessage:groupId is empty");
            return null;
        } else {
            Cursor rawQuery = null;
            try {
                rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_msg_version >= ? and group_msg_version < ? and group_msg_delete = ? and group_id = ?order by group_msg_time asc", new String[]{DataBaseManager.getLoginId(context), String.valueOf(startVersion), String.valueOf(endVersion), "0", groupId});
                if (rawQuery != null && rawQuery.getCount() > 0) {
                    int columnIndex = rawQuery.getColumnIndex("group_id");
                    int columnIndex2 = rawQuery.getColumnIndex("group_msg_id");
                    int columnIndex3 = rawQuery.getColumnIndex("friend_id");
                    int columnIndex4 = rawQuery.getColumnIndex("group_msg_direction");
                    int columnIndex5 = rawQuery.getColumnIndex("group_msg_content");
                    int columnIndex6 = rawQuery.getColumnIndex("group_msg_type");
                    int columnIndex7 = rawQuery.getColumnIndex("group_msg_send_state");
                    int columnIndex8 = rawQuery.getColumnIndex("group_msg_time");
                    int columnIndex9 = rawQuery.getColumnIndex("group_msg_read_state");
                    int columnIndex10 = rawQuery.getColumnIndex("group_file_url");
                    rawQuery.getColumnIndex("group_ims_height");
                    rawQuery.getColumnIndex("group_ims_width");
                    int columnIndex11 = rawQuery.getColumnIndex("group_msg_version");
                    rawQuery.getColumnIndex("group_msg_delete");
                    int columnIndex12 = rawQuery.getColumnIndex("group_app_code");
                    int columnIndex13 = rawQuery.getColumnIndex("group_atusers");
                    int columnIndex14 = rawQuery.getColumnIndex("is_show_tip");
                    int columnIndex15 = rawQuery.getColumnIndex("show_tip");
                    List<MsgEntity> arrayList = new ArrayList<>();
                    while (rawQuery.moveToNext()) {
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setMsgId(rawQuery.getString(columnIndex2));
                        msgEntity.setFrom(rawQuery.getString(columnIndex3));
                        msgEntity.setMsgDirect(rawQuery.getInt(columnIndex4));
                        msgEntity.setGroupId(rawQuery.getString(columnIndex));
                        msgEntity.setMsgContent(rawQuery.getString(columnIndex5));
                        msgEntity.setMsgType(rawQuery.getString(columnIndex6));
                        msgEntity.setMsgStatus(rawQuery.getInt(columnIndex7));
                        msgEntity.setMsgTime(rawQuery.getLong(columnIndex8));
                        msgEntity.setReadState(rawQuery.getInt(columnIndex9));
                        msgEntity.setMsgContent1(rawQuery.getString(columnIndex10));
                        msgEntity.setMsgVersion(rawQuery.getLong(columnIndex11));
                        msgEntity.setAppCode(rawQuery.getString(columnIndex12));
                        msgEntity.setAtTo(rawQuery.getString(columnIndex13));
                        msgEntity.setIsShowTip(rawQuery.getInt(columnIndex14));
                        msgEntity.setShowTip(rawQuery.getString(columnIndex15));
                        arrayList.add(msgEntity);
                    }
                    list = arrayList;
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessagesBySection:occurred exception" + e);
            } finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
            return list;
        }
    }

    /**
     * Returns the time of the first message in the group whose version equals msgVersion, or 0
     * when none exists or the query throws. Inputs are not checked.
     */
    public static long queryMsgTimeByMsgVersion(Context context, long msgVersion, String groupId) {
        long msgTime = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Long(msgVersion), groupId}, null, changeQuickRedirect, true, 41459, new Class[]{Context.class, Long.TYPE, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        Cursor rawQuery = null;
        try {
            rawQuery = readableDatabase.rawQuery("select group_msg_time from t_new_groupMessage where current_user_id = ? and group_msg_version = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), String.valueOf(msgVersion), groupId});
            if (rawQuery != null) {
                if (rawQuery.getCount() > 0) {
                    rawQuery.moveToFirst();
                    // msgTime keeps its initial 0 when the cursor is empty, so the return below
                    // gives 0 for a missing version.
                    msgTime = rawQuery.getLong(rawQuery.getColumnIndex("group_msg_time"));
                }
            }
            return msgTime;
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessagesBySection:occurred exception" + e);
            return 0;
        } finally {
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
    }

    /**
     * Reads group_user_num as a string. Returns null when groupId is empty, the row is missing, or
     * an error occurs.
     */
    public static String queryGroupNum(Context context, String groupId) {
        String groupNum = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41460, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupNum:groupId is empty");
            return null;
        } else {
            Cursor rawQuery = null;
            try {
                rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select group_user_num from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), groupId});
                if (rawQuery != null && rawQuery.getCount() > 0) {
                    rawQuery.moveToFirst();
                    groupNum = rawQuery.getString(rawQuery.getColumnIndex("group_user_num"));
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:occurred exception" + e);
            } finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
            return groupNum;
        }
    }

    /**
     * Fills only 11 fields of GroupInfoEntity: names, portrait, mute, forbidden talk, member
     * count, member version, notice, intro, welcome and notice state. Group id, the other
     * versions, and the dismiss and quit states are not set.
     */
    public static GroupInfoEntity queryGroupInfoForGroupManager(Context context, String groupId) {
        GroupInfoEntity groupInfoEntity = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41461, new Class[]{Context.class, String.class}, GroupInfoEntity.class);
        if (result.isSupported) {
            return (GroupInfoEntity) result.result;
        } else if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:groupId is empty");
            return null;
        } else {
            Cursor rawQuery = null;
            try {
                rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), groupId});
                if (rawQuery != null && rawQuery.getCount() > 0) {
                    rawQuery.moveToFirst();
                    groupInfoEntity = new GroupInfoEntity();
                    groupInfoEntity.setGroupNickName(rawQuery.getString(rawQuery.getColumnIndex("group_nick_name")));
                    groupInfoEntity.setGroupPortraitUrl(rawQuery.getString(rawQuery.getColumnIndex("group_portrait_url")));
                    groupInfoEntity.setGroupMyNickName(rawQuery.getString(rawQuery.getColumnIndex("group_my_nick_name")));
                    groupInfoEntity.setGroupMute(rawQuery.getInt(rawQuery.getColumnIndex("group_mute")));
                    groupInfoEntity.setIsForbiddenTalk(rawQuery.getString(rawQuery.getColumnIndex("group_is_forbidden_talk")));
                    groupInfoEntity.setGroupUserNum(rawQuery.getString(rawQuery.getColumnIndex("group_user_num")));
                    groupInfoEntity.setGroupMemberVersion(rawQuery.getString(rawQuery.getColumnIndex("group_member_version")));
                    groupInfoEntity.setGroupNotice(rawQuery.getString(rawQuery.getColumnIndex("group_notice")));
                    groupInfoEntity.setGroupIntro(rawQuery.getString(rawQuery.getColumnIndex("group_intro")));
                    groupInfoEntity.setGroupWelcome(rawQuery.getString(rawQuery.getColumnIndex("group_welcome")));
                    groupInfoEntity.setGroupNoticeState(rawQuery.getString(rawQuery.getColumnIndex("group_notice_state")));
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:occurred exception" + e);
                // a partly filled entity is not returned
                groupInfoEntity = null;
            } finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
            return groupInfoEntity;
        }
    }


    /**
     * 查询群内指定角色的成员
     *
     * @param context        上下文
     * @param groupId        群聊id
     * @param role           群成员角色
     * @param isLimit        是否最多只取6条
     * @param isFilterMySelf 是否排除自己
     * @return 群成员集合
     */
    public static List<GroupMemberEntity> queryGroupMemberNumForGroupManager(Context context, String groupId, String role, boolean isLimit, boolean isFilterMySelf) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId, role, (byte) (isLimit ? 1 : 0), (byte) (isFilterMySelf ? 1 : 0)}, null, changeQuickRedirect, true, 41462, new Class[]{Context.class, String.class, String.class, boolean.class, boolean.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        if (!TextUtils.isEmpty(groupId)) {
            String sql;
            boolean excludeMySelf = false;
            // isLimit takes precedence: with it set, at most 6 rows come back and isFilterMySelf
            // is ignored. Every variant keeps only members with group_member_state = 0 and the
            // requested role.
            if (isLimit) {
                sql = "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0 limit 6";

            } else {
                if (isFilterMySelf) {
                    sql = "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode  from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0 and friend_id != ?";
                    excludeMySelf = true;
                } else sql = "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode  from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0";

            }

            Cursor cursor = null;
            List<GroupMemberEntity> userFriendInfoEntities = null;
            try {
                SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                String loginId = DataBaseManager.getLoginId(context);
                // 排除自己时，自己的id作为最后一个参数绑定
                String[] selectionArgs = excludeMySelf
                        ? new String[]{loginId, groupId, role, loginId}
                        : new String[]{loginId, groupId, role};
                cursor = db.rawQuery(sql, selectionArgs);
                // The list is created before iterating, so no matching member gives an empty list.
                // null means an empty groupId or an error.
                userFriendInfoEntities = new ArrayList<GroupMemberEntity>();
                while (cursor.moveToNext()) {
                    GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
                    groupMemberEntity.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                    groupMemberEntity.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                    groupMemberEntity.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                    // The role is read as an int and formatted as text, so it always comes back as
                    // digits.
                    groupMemberEntity.setGroupMemberRole("" + cursor.getInt(cursor.getColumnIndex("group_member_role")));
                    groupMemberEntity.setIsMemberForbidden(cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")));
                    groupMemberEntity.setFriendId(cursor.getString(cursor.getColumnIndex("friend_id")));
                    groupMemberEntity.setMemberState("" + cursor.getInt(cursor.getColumnIndex("group_member_state")));
                    groupMemberEntity.setCurrentUserId(cursor.getString(cursor.getColumnIndex("current_user_id")));
                    groupMemberEntity.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                    groupMemberEntity.setHumpPinYin(cursor.getString(cursor.getColumnIndex("group_member_pinyin_letters")));
                    groupMemberEntity.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));

                    userFriendInfoEntities.add(groupMemberEntity);
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:occurred exception" + e);
                userFriendInfoEntities = null;
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            return userFriendInfoEntities;
        } else {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:groupId is empty");
            return null;
        }
    }

    /**
     * 根据friendId获取群成员信息（包含群主 管理员）
     *
     * @param context  上下文
     * @param groupId  群聊id
     * @param friendId 群成员id
     * @return 群成员信息
     */
    public static GroupMemberEntity queryGroupMemberByIdAndAppCode(Context context, String groupId, String friendId, String appCode) {
        // Returns the first member row for the current login, group and friend, whatever its
        // state, or null when absent. group_member_role is read as a string here, while
        // queryGroupMemberNumForGroupManager formats it from an int.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41463, new Class[]{Context.class, String.class, String.class, String.class}, GroupMemberEntity.class);
        if (result.isSupported) {
            return (GroupMemberEntity) result.result;
        }
        if (!TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            GroupMemberEntity groupMemberEntity = null;
            try {
                SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                cursor = db.rawQuery("Select * from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ",
                        new String[]{DataBaseManager.getLoginId(context), groupId, friendId});
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    groupMemberEntity = new GroupMemberEntity();
                    groupMemberEntity.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                    groupMemberEntity.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                    groupMemberEntity.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                    groupMemberEntity.setGroupMemberRole(cursor.getString(cursor.getColumnIndex("group_member_role")));
                    groupMemberEntity.setIsMemberForbidden(cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")));
                    groupMemberEntity.setFriendId(cursor.getString(cursor.getColumnIndex("friend_id")));
                    groupMemberEntity.setMemberState("" + cursor.getInt(cursor.getColumnIndex("group_member_state")));
                    groupMemberEntity.setCurrentUserId(cursor.getString(cursor.getColumnIndex("current_user_id")));
                    groupMemberEntity.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                    groupMemberEntity.setHumpPinYin(cursor.getString(cursor.getColumnIndex("group_member_pinyin_letters")));
                    groupMemberEntity.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:occurred exception" + e);
                groupMemberEntity = null;
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            return groupMemberEntity;
        } else {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:groupId is empty");
            return null;
        }
    }
    /**
     * 获取群聊所有成员（包含退出群聊的人）
     *
     * @param context 上下文
     * @param groupId 群聊id
     * @return 群成员信息
     */
    public static List<GroupMemberEntity> queryAllGroupMembersContainQuit(Context context, String groupId) {
        // Returns every member row of the group in any state. When there are none, an empty list
        // is returned. group_member_isForbidden_talk is not copied into the entities here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41464, new Class[]{Context.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        if (!TextUtils.isEmpty(groupId)) {
            String sql = "Select * from t_new_groupMember where current_user_id = ? and group_id = ? ";

            Cursor cursor = null;
            List<GroupMemberEntity> userFriendInfoEntities = null;
            try {
                SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                cursor = db.rawQuery(sql, new String[]{DataBaseManager.getLoginId(context), groupId});
                userFriendInfoEntities = new ArrayList<GroupMemberEntity>();
                while (cursor.moveToNext()) {
                    GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
                    groupMemberEntity.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                    groupMemberEntity.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                    groupMemberEntity.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                    groupMemberEntity.setGroupMemberRole(cursor.getString(cursor.getColumnIndex("group_member_role")));
                    groupMemberEntity.setFriendId(cursor.getString(cursor.getColumnIndex("friend_id")));
                    groupMemberEntity.setMemberState("" + cursor.getInt(cursor.getColumnIndex("group_member_state")));
                    groupMemberEntity.setCurrentUserId(cursor.getString(cursor.getColumnIndex("current_user_id")));
                    groupMemberEntity.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                    groupMemberEntity.setHumpPinYin(cursor.getString(cursor.getColumnIndex("group_member_pinyin_letters")));
                    groupMemberEntity.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));

                    userFriendInfoEntities.add(groupMemberEntity);
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:occurred exception" + e);
                userFriendInfoEntities = null;
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            return userFriendInfoEntities;
        } else {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:groupId is empty");
            return null;
        }
    }
    /**
     * 禁止发言时修改本地
     *
     * @param context 上下文
     * @param isAllSay 是否在群聊中禁言
     * @param groupId   群聊id
     */
    public static void updateGroupMuteState(Context context, int isAllSay, String groupId) {
        // Writes isAllSay into t_new_groupInfo.group_mute for the current login. The
        // conversation's is_mute column is separate and is written by
        // updateGroupMuteStateInPointConversation.
        if (PatchProxy.proxy(new Object[]{context, isAllSay, groupId}, null, changeQuickRedirect, true, 41465, new Class[]{Context.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:groupId is empty");
        } else {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_mute=? where current_user_id = ? and group_id = ? ",
                        new Object[]{isAllSay, DataBaseManager.getLoginId(context), groupId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:occurred exception" + e);
            }
        }
    }


    /**
     * 解散群聊后修改到本地
     *
     * @param context 上下文
     * @param isDismiss 是否解散群聊
     * @param groupId   群聊id
     */
    public static void updateGroupDismassState(Context context, String isDismiss, String groupId) {
        // Stores isDismiss in group_dismiss. The conversation queries return this column as the
        // group's dismiss state through the join.
        if (PatchProxy.proxy(new Object[]{context, isDismiss, groupId}, null, changeQuickRedirect, true, 41466, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupDismassState:groupId is empty");
        } else {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_dismiss = ? where current_user_id = ? and group_id = ? ",
                        new String[]{isDismiss, DataBaseManager.getLoginId(context), groupId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupDismassState:occurred exception" + e);
            }
        }


    }
    /**
     * 查询该群聊是否禁言
     *
     * @param context 上下文
     * @param groupId   群聊id
     * @return         是否禁言
     */
    public static int queryGroupMuteState(Context context, String groupId) {
        // Returns 0 for an empty groupId, a missing row or an error.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41467, new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int isMute = 0;
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupMuteState:groupId is empty");
        } else {
            Cursor cursor = null;
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            try {
                cursor = db.rawQuery("select group_mute from t_new_groupInfo where current_user_id = ? and group_id = ? ",
                        new String[]{DataBaseManager.getLoginId(context), groupId});
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    isMute = cursor.getInt(cursor.getColumnIndex("group_mute"));
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupMuteState:occurred exception" + e);
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return isMute;
    }

    /**
     * 修改一对一会话群聊禁言状态
     *
     * @param context context
     * @param isMute mute
     * @param contactId contactId
     */
    public static void updateGroupMuteStateInPointConversation(Context context, int isMute, String contactId) {
        // Sets is_mute on the conversation row matched by contactId; the group row's group_mute is
        // not changed.
        if (PatchProxy.proxy(new Object[]{context, isMute, contactId}, null, changeQuickRedirect, true, 41468, new Class[]{Context.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(contactId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:groupId is empty");
        } else {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set is_mute=? where current_user_id = ? and contact_id = ? ",
                        new Object[]{isMute, DataBaseManager.getLoginId(context), contactId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:occurred exception" + e);
            }
        }
    }

    /**
     * 修改我在群聊里的昵称
     *
     * @param context        上下文
     * @param groupId          群组
     * @param myNickname          群成员nickName
     */
    public static void updateGroupMyNickname(Context context, String groupId, String myNickname) {

        // Only groupId is checked, so a null or empty nickname is written as given.
        if (PatchProxy.proxy(new Object[]{context, groupId, myNickname}, null, changeQuickRedirect, true, 41469, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:groupId is empty");
        } else {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_my_nick_name=? where current_user_id = ? and group_id = ?  ",
                        new Object[]{myNickname, DataBaseManager.getLoginId(context), groupId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:occurred exception" + e);
            }
        }
    }


    /**
     * 修改群欢迎语
     *
     * @param context        上下文
     * @param groupId          群组
     * @param welcome          群欢迎语
     */
    public static void updateGroupWelcome(Context context, String groupId, String welcome) {

        // Writes the welcome text with no check on its value. Neither refresh path overwrites it,
        // but addOrUpdateGroupInfoInGroupManager does.
        if (PatchProxy.proxy(new Object[]{context, groupId, welcome}, null, changeQuickRedirect, true, 41470, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupWelcome:groupId is empty");
        } else {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_welcome =? where current_user_id = ? and group_id = ?  ",
                        new Object[]{welcome, DataBaseManager.getLoginId(context), groupId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupWelcome:occurred exception" + e);
            }
        }
    }

    /**
     * 获取群欢迎语
     *
     * @param context        上下文
     * @param groupId          群
     * @return 群欢迎语
     */
    public static String queryGroupWelcome(Context context, String groupId) {
        // Returns null for bad input, a missing row, a NULL column, or an error.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41471, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String notice = null;
        if (null != context && !TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                        "select group_welcome from t_new_groupInfo where current_user_id = ? and group_id = ?",
                        new String[]{DataBaseManager.getLoginId(context), groupId});
                if (null != cursor && cursor.moveToNext()) {
                    notice = cursor.getString(0);
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupNotice:occurred exception" + e);
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return notice;
    }


    /**
     * 修改群介绍
     *
     * @param context        上下文
     * @param groupId          群组
     * @param introduce          群介绍
     */
    public static void updateGroupIntroduce(Context context, String groupId, String introduce) {

        // Writes group_intro; like the welcome text, it is changed elsewhere only by
        // insertGroupInfo and updateGroupInfoInGroupManager.
        if (PatchProxy.proxy(new Object[]{context, groupId, introduce}, null, changeQuickRedirect, true, 41472, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:groupId is empty");
        } else {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_intro=? where current_user_id = ? and group_id = ?  ",
                        new Object[]{introduce, DataBaseManager.getLoginId(context), groupId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:occurred exception" + e);
            }
        }
    }

    /**
     * 获取群介绍
     *
     * @param context        上下文
     * @param groupId          群
     * @return 群介绍
     */
    public static String queryGroupIntroduce(Context context, String groupId) {
        // Reads group_intro, with the same null cases as queryGroupWelcome.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41473, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String notice = null;
        if (null != context && !TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                        "select group_intro from t_new_groupInfo where current_user_id = ? and group_id = ?",
                        new String[]{DataBaseManager.getLoginId(context), groupId});
                if (null != cursor && cursor.moveToNext()) {
                    notice = cursor.getString(0);
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupNotice:occurred exception" + e);
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return notice;
    }


    /**
     * Writes the status string as given into group_member_isForbidden_talk for the row keyed by
     * login, group and friend id. querySelfIsForbidden compares this column with "1".
     */
    public static void updateGroupMemberBannedState(Context context, String memberForbiddenStatus, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, memberForbiddenStatus, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41474, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberBannedState:groupId or friendId or appCode is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_isForbidden_talk=? where current_user_id = ? and group_id = ? and friend_id = ? ", new Object[]{memberForbiddenStatus, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberBannedState:occurred exception" + e);
        }
    }

    /**
     * group_member_state controls visibility in queryGroupMemberNumForGroupManager, which keeps
     * only state 0. queryAllGroupMembersContainQuit ignores the state.
     */
    public static void updateGroupMemberIsInGroupState(Context context, String memberState, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, memberState, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41475, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_state=? where current_user_id = ? and group_id = ? and friend_id = ?", new String[]{memberState, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:occurred exception" + e);
        }
    }

    /**
     * Writes group_member_nickname, the value queryMsgNickName returns for this member.
     */
    public static void updateGroupMemberNickname(Context context, String memberNickName, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, memberNickName, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41476, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_nickname=? where current_user_id = ? and group_id = ? and friend_id = ? ", new Object[]{memberNickName, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:occurred exception" + e);
        }
    }

    /**
     * Writes group_member_pinyin_letters, returned as the hump pinyin by the member queries.
     */
    public static void updateGroupMemberHumpNickname(Context context, String humpPinyin, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, humpPinyin, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41477, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_pinyin_letters=? where current_user_id = ? and group_id = ? and friend_id = ? ", new Object[]{humpPinyin, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:occurred exception" + e);
        }
    }

    public static int queryGroupMemberNumbers(Context context, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41478, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (context == null || TextUtils.isEmpty(groupId)) {
            return 0;
        }
        // the member count is not read from the database; always 0
        return 0;
    }

    /**
     * For each member, a select on login, group and friend id chooses insertGroupMember or
     * updateGroupMember, all in one transaction. Both helpers catch their own errors, so true
     * means the loop finished, not that every row was written. Null entries are skipped.
     */
    public static boolean addOrUpdateGroupMember(Context context, List<GroupMemberEntity> memberEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, memberEntity}, null, changeQuickRedirect, true, 41479, new Class[]{Context.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (context == null || memberEntity == null || memberEntity.size() == 0) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:memberEntity is empty");
            return false;
        }
        Cursor cursor = null;
        SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        try {
            try {
                readableDatabase.beginTransaction();
                for (int i = 0; i < memberEntity.size(); i++) {
                    GroupMemberEntity groupMemberEntity = memberEntity.get(i);
                    if (groupMemberEntity != null) {
                        // The previous member's cursor is closed before the next lookup, so at
                        // most one cursor is open at a time.
                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = readableDatabase.rawQuery("select * from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{DataBaseManager.getLoginId(context), groupMemberEntity.getGroupId(), groupMemberEntity.getFriendId()});
                        if (cursor == null || cursor.getCount() <= 0) {
                            SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupMember: insert ");
                            insertGroupMember(context, groupMemberEntity);
                        } else {
                            SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupMember: update ");
                            updateGroupMember(context, groupMemberEntity);
                        }
                    }
                }
                readableDatabase.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupMember:occurred exception " + e);
                return false;
            }
        } finally {
            // The last cursor is closed and the transaction ended on every path, including both
            // returns above.
            if (cursor != null) {
                cursor.close();
            }
            readableDatabase.endTransaction();
        }
    }

    /**
     * Rewrites eight member columns from the entity, all bound as strings and without null
     * mapping. context and memberEntity are not checked before use.
     */
    public static void updateGroupMember(Context context, GroupMemberEntity memberEntity) {
        if (PatchProxy.proxy(new Object[]{context, memberEntity}, null, changeQuickRedirect, true, 41480, new Class[]{Context.class, GroupMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_nickname = ?," + "group_member_username = ?," + "group_member_portrait_url = ?," + "group_member_state = ?," + "group_member_isForbidden_talk = ? ," + "group_member_role = ?," + "group_member_pinyin_letters = ?," + "group_member_appcode = ?" + "where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{memberEntity.getName(), memberEntity.getUserName(), memberEntity.getGroupMemberPortraitUrl(), memberEntity.getMemberState(), memberEntity.getIsMemberForbidden(), memberEntity.getGroupMemberRole(), memberEntity.getHumpPinyin(), memberEntity.getAppCode(), DataBaseManager.getLoginId(context), memberEntity.getGroupId(), memberEntity.getFriendId()});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMember:occurred exception" + e);
        }
    }

    /**
     * Sets one member's role text; there are no emptiness checks on the key values.
     */
    public static void updateGroupMemberRole(Context context, String groupMemberRole, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, groupMemberRole, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41481, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_role = ?where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{groupMemberRole, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMember:occurred exception" + e);
        }
    }

    /**
     * Upserts roles. A missing member gets a minimal row holding only ids, role and app code; an
     * existing member gets only its role changed. Null entries and empty user ids are skipped. Run
     * after updateGroupMemberSpecialUsers, only listed users keep a non-zero role.
     */
    public static void insertGroupMemberRoles(Context context, List<GroupConversationInfoEntity.UserRole> groupMembers, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, groupMembers, groupId}, null, changeQuickRedirect, true, 41482, new Class[]{Context.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || groupMembers == null || groupMembers.size() == 0 || TextUtils.isEmpty(groupId)) {
            return;
        }
        SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        String loginId = DataBaseManager.getLoginId(context);
        Cursor cursor = null;
        try {
            try {
                readableDatabase.beginTransaction();
                for (GroupConversationInfoEntity.UserRole role : groupMembers) {
                    if (role != null && !TextUtils.isEmpty(role.getUserId())) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = readableDatabase.rawQuery("select * from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{loginId, groupId, role.getUserId()});
                        if (cursor == null || cursor.getCount() <= 0) {
                            SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupMemberRoles: insert ");
                            DataBaseOpenHelper.getInstance(context).execSQL("insert into t_new_groupMember(current_user_id,group_id,friend_id,group_member_role,group_member_appcode) values (?,?,?,?,?)", new String[]{loginId, groupId, role.getUserId(), role.getUserRole(), role.getAppCode()});
                        } else {
                            SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupMemberRoles: update ");
                            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_role = ? where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{role.getUserRole(), loginId, groupId, role.getUserId()});
                        }
                    }
                }
                readableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMemberRoles:occurred exception " + e);
            }
        } finally {
            // endTransaction runs before the last cursor is closed. setTransactionSuccessful was
            // skipped if any statement threw, so the transaction is rolled back in that case.
            readableDatabase.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Demotes every member of the group with a non-zero role back to 0, for the current login.
     * There are no input checks.
     */
    public static void updateGroupMemberSpecialUsers(Context context, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41483, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String loginId = DataBaseManager.getLoginId(context);
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_role = 0 where current_user_id = ? and group_id = ? and group_member_role <> 0 ", new String[]{loginId, groupId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberSpecialUsers:occurred exception " + e);
        }
    }

    /**
     * Binds all eleven values as strings, mapping null to "" except for the portrait URL. Role and
     * state are stored as given, not parsed to int as in insertGroupMemberList.
     */
    public static void insertGroupMember(Context context, GroupMemberEntity memberEntity) {
        if (PatchProxy.proxy(new Object[]{context, memberEntity}, null, changeQuickRedirect, true, 41484, new Class[]{Context.class, GroupMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("insert into t_new_groupMember(current_user_id," + "group_id," + "friend_id," + "group_member_nickname," + "group_member_username," + "group_member_portrait_url," + "group_member_role," + "group_member_appcode," + "group_member_state," + "group_member_pinyin_letters," + "group_member_isForbidden_talk" + ") values (?,?,?,?,?,?,?,?,?,?,?)", new String[]{DataBaseManager.getLoginId(context), memberEntity.getGroupId() == null ? "" : memberEntity.getGroupId(), memberEntity.getFriendId() == null ? "" : memberEntity.getFriendId(), memberEntity.getName() == null ? "" : memberEntity.getName(), memberEntity.getUserName() == null ? "" : memberEntity.getUserName(), memberEntity.getGroupMemberPortraitUrl(), memberEntity.getGroupMemberRole() == null ? "" : memberEntity.getGroupMemberRole(), memberEntity.getAppCode() == null ? "" : memberEntity.getAppCode(), memberEntity.getMemberState() == null ? "" : memberEntity.getMemberState(), memberEntity.getHumpPinyin() == null ? "" : memberEntity.getHumpPinyin(), memberEntity.getIsMemberForbidden() == null ? "" : memberEntity.getIsMemberForbidden()});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMember:occurred exception" + e);
        }
    }

    /**
     * Stores min_view_seq on the group's section rows. The lookup ignores anchor, so if any
     * section row exists, every row of the group is updated. Otherwise a row holding only user,
     * group and min_view_seq is inserted. Empty arguments skip the call.
     */
    public static void addOrUpdateMinViewSeq(Context context, String groupId, String minViewSeq) {
        if (PatchProxy.proxy(new Object[]{context, groupId, minViewSeq}, null, changeQuickRedirect, true, 41485, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(minViewSeq)) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateMinViewSeq:groupId = " + groupId);
        Cursor cursor = null;
        SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        String loginId = DataBaseManager.getLoginId(context);
        try {
            try {
                cursor = readableDatabase.rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{loginId, groupId});
                if (cursor == null || cursor.getCount() <= 0) {
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateMinViewSeq: insert ");
                    DataBaseOpenHelper.getInstance(context).execSQL("insert into t_group_message_section(current_user_id,group_id,min_view_seq) values (?,?,?)", new String[]{loginId, groupId, minViewSeq});
                } else {
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateMinViewSeq: update ");
                    DataBaseOpenHelper.getInstance(context).execSQL("update t_group_message_section set min_view_seq=? where current_user_id=? and group_id = ?", new String[]{minViewSeq, loginId, groupId});
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateMinViewSeq:occurred exception" + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same steps as addOrUpdateMinViewSeq, writing max_view_seq instead.
     */
    public static void addOrUpdateMaxViewSeq(Context context, String groupId, String maxViewSeq) {
        if (PatchProxy.proxy(new Object[]{context, groupId, maxViewSeq}, null, changeQuickRedirect, true, 41486, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(maxViewSeq)) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateMaxViewSeq:groupId = " + groupId);
        Cursor cursor = null;
        SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        String loginId = DataBaseManager.getLoginId(context);
        try {
            try {
                cursor = readableDatabase.rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{loginId, groupId});
                if (cursor == null || cursor.getCount() <= 0) {
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateMaxViewSeq: insert ");
                    DataBaseOpenHelper.getInstance(context).execSQL("insert into t_group_message_section(current_user_id,group_id,max_view_seq) values (?,?,?)", new String[]{loginId, groupId, maxViewSeq});
                } else {
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateMaxViewSeq: update ");
                    DataBaseOpenHelper.getInstance(context).execSQL("update t_group_message_section set max_view_seq=? where current_user_id=? and group_id = ?", new String[]{maxViewSeq, loginId, groupId});
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateMaxViewSeq:occurred exception" + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads group_member_version, written by updateGroupVersion and by both insert paths. Only a
     * null groupId is rejected; an empty one is still queried. Returns null when the row is
     * missing or on error.
     */
    public static String queryGroupVersion(Context context, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41487, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String groupVersion = null;
        if (context == null || groupId == null) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupVersion:groupId is empty");
            return null;
        }
        Cursor cursor = null;
        try {
            try {
                SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                String loginId = DataBaseManager.getLoginId(context);
                cursor = readableDatabase.rawQuery("select group_member_version from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{loginId, groupId});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    groupVersion = cursor.getString(cursor.getColumnIndex("group_member_version"));
                }
                return groupVersion;
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupVersion:occurred exception" + e);
                return groupVersion;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores the member-list version. updateGroupInfo leaves this column alone, so the value
     * survives group refreshes.
     */
    public static void updateGroupVersion(Context context, String groupId, String groupVersion) {
        if (PatchProxy.proxy(new Object[]{context, groupId, groupVersion}, null, changeQuickRedirect, true, 41488, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupVersion)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupVersion:groupId or version is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_member_version=? where current_user_id = ? and group_id = ? ", new Object[]{groupVersion, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupVersion:occurred exception" + e);
        }
    }

    /**
     * Writes group_user_num in t_new_groupInfo, which queryGroupNum reads.
     * updateGroupMemberNumberInGroupInfo writes the same column without the empty checks.
     */
    public static void updateGroupMemberNum(Context context, String groupId, String groupNum) {
        if (PatchProxy.proxy(new Object[]{context, groupId, groupNum}, null, changeQuickRedirect, true, 41489, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupNum)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNum:groupId or version is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_user_num=? where current_user_id = ? and group_id = ? ", new Object[]{groupNum, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNum:occurred exception" + e);
        }
    }


    //获取区间集合
    public static Map<Long, String> querySection(Context ctx, String groupId) {
        // Maps each section row's anchor to its group_msg_section text, as written by
        // insertOrUpdateLocalSection. Two rows with the same anchor collapse to the one read
        // later. Returns null for bad input, no rows or an error.
        if (null != ctx && !TextUtils.isEmpty(groupId)) {
            Map<Long, String> map = null;
            Cursor cursor = null;
            try {
                cursor = DataBaseOpenHelper.getInstance(ctx).getReadableDatabase().rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ?"
                        , new String[]{DataBaseManager.getLoginId(ctx), groupId});
                if (cursor != null && cursor.getCount() > 0) {
                    map = new HashMap<>();
                    while (cursor.moveToNext()) {
                        map.put(cursor.getLong(cursor.getColumnIndex("anchor")), cursor.getString(cursor.getColumnIndex("group_msg_section")));
                    }
                    return map;
                }
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMember:occurred exception" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return map;
        } else {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#querySection:groupId or context is empty");
            return null;
        }
    }

    //跟新群禁言
    public static void updateGroupForbiddenTalk(Context ctx, String groupId, String isForbiddenTalk) {
        // Writes group_is_forbidden_talk, which querySelfIsForbidden compares with "1" and
        // queryGroupForbiddenTalk returns. Empty arguments are logged and skipped.
        if (!(TextUtils.isEmpty(groupId) || TextUtils.isEmpty(isForbiddenTalk))) {
            try {
                DataBaseOpenHelper.getInstance(ctx).execSQL("update t_new_groupInfo set group_is_forbidden_talk = ? where current_user_id = ? and group_id = ? ",
                        new Object[]{isForbiddenTalk, DataBaseManager.getLoginId(ctx), groupId});
                return;
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#upateGroupForbiddenTalk:occurred exception" + e);
                return;
            }
        }
        SuningLog.w("YXGroupChatDataBaseManager", "_fun#upateGroupForbiddenTalk:groupId or isForbiddenTalk is empty");
    }


    /**
     * null becomes "" before it is written to t_userInfo.group_version for the login user.
     * queryUserMsgVersion reads the value back.
     */
    public static void updateUserGroupMsgVersion(Context ctx, String msgVersion) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateUserInfoMsgVersion:updateUserInfoMsgVersion = " + msgVersion);
        if (msgVersion == null) {
            msgVersion = "";
        }
        try {
            DataBaseOpenHelper.getInstance(ctx).execSQL("update t_userInfo set group_version=? where user_id=?", new Object[]{msgVersion,
                    DataBaseManager.getLoginId(ctx)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateUserInfoMsgVersion:occurred exception" + e);
        }
    }

    /**
     * Stores the read version as text in group_read_msg_version. A null version is written as "".
     * queryGroupMsgReadVersion reads it back with getLong.
     */
    public static void updateGroupMsgReadVersion(Context ctx, String groupId, String msgVersion) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMsgReadVersion:updateUserInfoMsgVersion = " + msgVersion);
        if (msgVersion == null) {
            msgVersion = "";
        }
        try {
            DataBaseOpenHelper.getInstance(ctx).execSQL("update t_new_groupInfo set group_read_msg_version=? where current_user_id=? and group_id = ?", new Object[]{msgVersion,
                    DataBaseManager.getLoginId(ctx), groupId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMsgReadVersion:occurred exception" + e);
        }
    }

    /**
     * Sets the version of one message of the current login. Empty id or version skip the call
     * silently.
     */
    public static void updateGroupMsgVersion(Context ctx, String msgId, String msgVersion) {
        if (!(TextUtils.isEmpty(msgId) || TextUtils.isEmpty(msgVersion))) {
            SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMsgVersion:updateGroupMsgVersion = " + msgVersion);
            try {
                DataBaseOpenHelper.getInstance(ctx).execSQL("update t_new_groupMessage set group_msg_version = ? where current_user_id= ? and group_msg_id = ?", new Object[]{msgVersion,
                        DataBaseManager.getLoginId(ctx), msgId});
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateUserInfoMsgVersion:occurred exception" + e);
            }
        }
    }

    /**
     * Returns group_read_msg_version for the group, or 0 when no row exists or on error. There is
     * no input guard.
     */
    public static long queryGroupMsgReadVersion(Context ctx, String groupId) {
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(ctx).getReadableDatabase().rawQuery("select * from t_new_groupInfo where current_user_id = ? and group_id = ?"
                    , new String[]{DataBaseManager.getLoginId(ctx), groupId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long msgVersion = cursor.getLong(cursor.getColumnIndex("group_read_msg_version"));
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryGroupMsgReadVersion:msgVersion = " + msgVersion);
                return msgVersion;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupMsgReadVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Returns "" when no user row exists or on error. A NULL column returns null.
     */
    public static String queryUserMsgVersion(Context ctx) {
        Cursor cursor = null;
        try {
            String loginId = DataBaseManager.getLoginId(ctx);
            cursor = DataBaseOpenHelper.getInstance(ctx).getReadableDatabase().rawQuery("select group_version from t_userInfo where user_id = ?", new String[]{loginId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String msgVersion = cursor.getString(cursor.getColumnIndex("group_version"));
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryUserMsgVersion:msgVersion = " + msgVersion);
                return msgVersion;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryUserMsgVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }


    /**
     * Zeroes unread_msg_count for the group's conversation under the login id or "-1". Rows
     * already at 0 are excluded by the WHERE clause and are not rewritten.
     */
    public static void updateGroupConversationUnreadMsgCount(Context ctx, String groupId) {
        try {
            DataBaseOpenHelper.getInstance(ctx).execSQL("update t_pointConversation set unread_msg_count = 0 where (current_user_id=? or current_user_id=?) and unread_msg_count <> 0 and contact_id = ?",
                    new Object[]{DataBaseManager.getLoginId(ctx), "-1", groupId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupConversationUnreadMsgCount:occurred exception" + e);
        }
    }

    /**
     * Returns max_view_seq from the first section row of the group, or "" when there is none or on
     * error.
     */
    public static String queryMaxGroupSectionVisiableMsgVersion(Context ctx, String groupId) {
        Cursor cursor = null;
        try {
            String loginId = DataBaseManager.getLoginId(ctx);
            cursor = DataBaseOpenHelper.getInstance(ctx).getReadableDatabase().rawQuery("select max_view_seq from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{loginId, groupId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String msgVersion = cursor.getString(cursor.getColumnIndex("max_view_seq"));
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryMaxGroupSectionVisiableMsgVersion:msgVersion = " + msgVersion);
                return msgVersion;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryMaxGroupSectionVisiableMsgVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Returns min_view_seq from the first section row of the group, or "" when there is none or on
     * error.
     */
    public static String queryMinGroupSectionVisiableMsgVersion(Context ctx, String groupId) {
        Cursor cursor = null;
        try {
            String loginId = DataBaseManager.getLoginId(ctx);
            cursor = DataBaseOpenHelper.getInstance(ctx).getReadableDatabase().rawQuery("select min_view_seq from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{loginId, groupId});
            if (cursor != null && cursor.moveToFirst()) {
                String msgVersion = cursor.getString(0);
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryMinGroupSectionVisiableMsgVersion:msgVersion = " + msgVersion);
                return msgVersion;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryMinGroupSectionVisiableMsgVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    //获取最新的一条对话
    public static MsgEntity queryLocalLastEntity(Context ctx, String groupId) {
        // Joins t_conversation rows of the login with a grouped subquery over t_new_groupMember
        // and maps the first row's m_ columns onto a MsgEntity. The group id is set from the
        // argument. An empty groupId returns null before querying.
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryLocalLastEntity:groupId is null");
            return null;
        }
        Cursor cursor = null;
        try {
            MsgEntity entity;
            cursor = DataBaseOpenHelper.getInstance(ctx).getReadableDatabase().rawQuery("select c.conversationType as c_conversationType,c.contactId as c_contactId,c.contactNo as c_contactNo,c.channelId as c_channelId,c.channelState as c_channelState,c.chartType as c_chartType,c.chatId as c_chatId,c.contactName as c_contactName,c.contactUrl as c_contactUrl,c.contactType as c_contactType,c.companyId as c_companyId,c.shopCode as c_shopCode,c.detailUrl as c_detailUrl,c.isTop as c_isTop,c.show_up as c_show_up,c.show_parent_id as c_show_parent_id,c.show_description as c_show_description,c.is_leaf as c_is_leaf,c.show_num as c_show_num,c.show_unread as c_show_unread,c.show_unread_count as c_show_unread_count,c.is_mute as c_is_mute,c.channel_type as c_channel_type,c.channel_child_type as c_channel_child_type,c.channel_smart_associate as c_channel_smart_associate,c.channel_title_anim as c_channel_title_anim,c.business_nav_switch as c_business_nav_switch,m.contactNo as m_contactNo,m.content as m_content,m.contentOther as m_contentOther,m.msgId as m_msgId,m.channelId as m_channelId,m.deviceType as m_deviceType,m.chatType as m_chatType,m.readType as m_readType,m.msgType as m_msgType,m.contentFlat as m_contentFlat,m.contentType as m_contentType,m.fromWhere as m_fromWhere,m.toWhere as m_toWhere,m.chatId as m_chatId,m.companyId as m_companyId,m.headerUrl as m_headerUrl,m.create_time as m_create_time,m.is_show_tip as m_is_show_tip,m.show_tip as m_show_tip from t_conversation c left join (select * from (select * from t_new_groupMember where current_user_id=?  order by group_create_time asc) group by contactNo ) m on c.contactNo = m.group_id where c.loginId=? and m.group_id=? and c.conversationType <> ? ",
                    new String[]{DataBaseManager.getLoginId(ctx), DataBaseManager.getLoginId(ctx), groupId, String.valueOf(1)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                entity = new MsgEntity();
                entity.setContactNo(cursor.getString(cursor.getColumnIndex("m_contactNo")));
                entity.setGroupId(groupId);
                entity.setMsgContent(cursor.getString(cursor.getColumnIndex("m_content")));
                entity.setMsgContent1(cursor.getString(cursor.getColumnIndex("m_contentOther")));
                entity.setMsgId(cursor.getString(cursor.getColumnIndex("m_msgId")));
                entity.setChannelId(cursor.getString(cursor.getColumnIndex("m_channelId")));
                entity.setDeviceType(cursor.getString(cursor.getColumnIndex("m_deviceType")));
                entity.setChatType(cursor.getString(cursor.getColumnIndex("m_chatType")));
                entity.setMsgType(cursor.getString(cursor.getColumnIndex("m_msgType")));
                // Read state, direction and status are parsed from text with Integer.parseInt. A
                // NULL or non-numeric value throws NumberFormatException; the catch turns it into
                // a null result.
                entity.setReadState(Integer.parseInt(cursor.getString(cursor.getColumnIndex("m_readType"))));
                entity.setMsgDirect(Integer.parseInt(cursor.getString(cursor.getColumnIndex("m_contentFlat"))));
                entity.setMsgStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("m_contentType"))));
                entity.setFrom(cursor.getString(cursor.getColumnIndex("m_fromWhere")));
                entity.setTo(cursor.getString(cursor.getColumnIndex("m_toWhere")));
                entity.setChatId(cursor.getString(cursor.getColumnIndex("m_chatId")));
                entity.setCompanyId(cursor.getString(cursor.getColumnIndex("m_companyId")));
                entity.setMsgHeaderUrl(cursor.getString(cursor.getColumnIndex("m_headerUrl")));
                entity.setMsgTime(cursor.getLong(cursor.getColumnIndex("m_create_time")));
                entity.setIsShowTip(cursor.getInt(cursor.getColumnIndex("m_is_show_tip")));
                entity.setShowTip(cursor.getString(cursor.getColumnIndex("m_show_tip")));

                return entity;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryLocalLastEntity:occurred exception" + e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    //获取群是否禁言
    public static String queryGroupForbiddenTalk(Context ctx, String groupId) {
        // Returns group_is_forbidden_talk as stored, or null for an empty id, a missing row or an
        // error.
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:groupId is empty");
            return null;
        }
        Cursor cursor = null;
        String isForbiddenTalk = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(ctx).getReadableDatabase().rawQuery("select group_is_forbidden_talk from t_new_groupInfo where current_user_id = ? and group_id = ?",
                    new String[]{DataBaseManager.getLoginId(ctx), groupId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isForbiddenTalk = cursor.getString(cursor.getColumnIndex("group_is_forbidden_talk"));
                return isForbiddenTalk;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupForbiddenTalk:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isForbiddenTalk;
    }


    /**
     * 更新群聊最新消息，包括最新消息内容、昵称和类型
     */
    public static void updateGroupConversationLastMsgContentAndNameByMsgId(Context context,String content,String id,String nickName,String lastMsgType){
        // Matches conversations by last_msg_id, so only a conversation whose last message is still
        // this id changes. If a newer message has become the last one, nothing is updated.
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:msgId = "+id);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set last_msg_content=?,last_msg_nickname = ?, last_msg_type = ? where last_msg_id=? and current_user_id=?",
                    new Object[]{content, nickName, lastMsgType, id, DataBaseManager.getLoginId(context)});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception"+e);
        }
    }

    /**
     * 更新群聊人数
     */
    public static void updateGroupMemberNumber(Context context,String groupId, String groupUserNum){
        // Writes group_user_num on the conversation row. The group row's copy of the same count is
        // written by updateGroupMemberNumberInGroupInfo.
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = "+groupId+",memberNum = "+groupUserNum);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set group_user_num=? where contact_id=? and current_user_id=?",
                    new Object[]{groupUserNum, groupId, DataBaseManager.getLoginId(context)});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception"+e);
        }
    }

    /**
     * 更新t_new_groupInfo中群人数
     */
    public static void updateGroupMemberNumberInGroupInfo(Context context,String groupId, String groupUserNum){
        // No checks on groupId or the count. The value is written as given.
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = "+groupId+",memberNum = "+groupUserNum);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_user_num=? where group_id=? and current_user_id=?",
                    new Object[]{groupUserNum, groupId, DataBaseManager.getLoginId(context)});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception"+e);
        }
    }

    /**
     * 更新群头像
     */
    public static void updateGroupIcon(Context context,String groupId,String iconUrl){
        // Empty URL or id are logged and skipped. The conversation's contact_portrait_url is left
        // unchanged.
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = "+groupId+",iconUrl = "+iconUrl);
        if(TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(groupId)){
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_portrait_url=? where group_id=? and current_user_id=?",
                    new Object[]{iconUrl, groupId, DataBaseManager.getLoginId(context)});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception"+e);
        }
    }

    /**
     * 更新群名称
     */
    public static void updateGroupName(Context context,String groupId,String groupName){
        // Empty name or id are logged and skipped. The conversation's contact_nickname is not
        // changed here.
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = "+groupId+",groupName = "+groupName);
        if(TextUtils.isEmpty(groupName) || TextUtils.isEmpty(groupId)){
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_nick_name=? where group_id=? and current_user_id=?",
                    new Object[]{groupName, groupId, DataBaseManager.getLoginId(context)});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception"+e);
        }
    }

    /**
     * No input checks. The stored value is returned as m_group_quit by the conversation queries.
     */
    public static void updateGroupQuitState(Context context,String groupId,String quitState){
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupQuitState:groupId = "+groupId+",state = "+quitState);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set group_quit=? where group_id=? and current_user_id=?",
                    new Object[]{quitState, groupId, DataBaseManager.getLoginId(context)});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception"+e);
        }
    }

    /**
     * Counts by loading every row and taking getCount, with deleted messages included.
     * getGroupMsgCount uses count(*) and skips deleted ones.
     */
    public static long queryGroupMsgCounts(Context context,String groupId){
        if(context == null || TextUtils.isEmpty(groupId)){
            return 0;
        }

        Cursor cursor = null;
        try{
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ?",
                    new String[]{DataBaseManager.getLoginId(context),groupId});
            if(null != cursor){
                long count = cursor.getCount();
                return count;
            }
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupChatMessagesBySection:occurred exception" + e);
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 更新当前拉取到的本地消息数据库列表最大seq
     */
    public static void updateCurrentMessageSeq(Context context,String groupId,String seq ){
        // Stores seq in yx_group_current_maxMsgSeq of the group row. Empty inputs are logged and
        // skipped.
        if(context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(seq)){
            SuningLog.w("YXGroupChatDataBaseManager","_fun#updateCurrentMessageSeq:params is empty");
            return;
        }

        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupInfo set yx_group_current_maxMsgSeq=? where current_user_id=? and group_id = ?",
                    new Object[]{seq, DataBaseManager.getLoginId(context),groupId});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateCurrentMessageSeq:occurred exception"+e);
        }
    }

    /**
     * Returns the stored seq text, or "" for bad input, a missing row or an error. A NULL column
     * gives null.
     */
    public static String queryCurrentMessageSeq(Context context,String groupId){
        if(context == null || TextUtils.isEmpty(groupId)){
            SuningLog.w("YXGroupChatDataBaseManager","_fun#queryCurrentMessageSeq:params is empty");
            return "";
        }

        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select yx_group_current_maxMsgSeq from t_new_groupInfo where current_user_id = ? and group_id =?",
                    new String[]{DataBaseManager.getLoginId(context),groupId});
            if(cursor != null && cursor.moveToNext()){
                return cursor.getString(0);
            }
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryCurrentMessageSeq:occurred exception"+e);
        }finally {
            if(null !=cursor){
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 添加更新群聊会话
     */
    public static void addOrUpdateGroupConversation(Context context, ConversationEntity conversation) {

        String userId = DataBaseManager.getLoginId(context);//当前登录用户id
        if ("-1".equals(userId)) {//未登录则不添加更新群聊会话
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupConversation: userId = " +
                userId + ",conversation = " + conversation);
        try {
            // count(*) makes this an aggregate, so exactly one row comes back even with no match.
            // draft_content is then taken from a matching row, or is NULL.
            Cursor cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().
                    rawQuery("select count(*),draft_content from t_pointConversation where contact_id = ? and " +
                                    "current_user_id = ?",
                            new String[]{conversation.getContactId(), userId});
            boolean isExist = false;
            String draftContent = "";
            if (cursor != null && cursor.moveToNext()) {
                isExist = cursor.getInt(0) > 0;
                draftContent = cursor.getString(1);
            }
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before either write, so no query is left open during the update
            // or insert.
            if (isExist) {
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupConversation: update ");
                // The stored draft is copied into the entity because updatePointConversation
                // rewrites draft_content. Without this step, an incoming conversation would
                // replace a saved draft.
                conversation.setDraftContent(draftContent);
                updatePointConversation(context,conversation);
            } else {
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupConversation: insert ");
                // New conversations go through DataBaseManager.insertPointConversation, not
                // through this class.
                DataBaseManager.insertPointConversation(context,conversation);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupConversation:occurred exception " + e);
        }
    }

    //更新t_pointConversation表
    private static void updatePointConversation(Context context, ConversationEntity conversation) {
        // Rewrites 26 conversation columns. Contact type, name, remark name, portrait, app code,
        // draft and shop code map null to ""; the other values are written as given. The last two
        // array entries are the WHERE values and must stay last.
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updatePointConversation:entity ="+conversation);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set " +
                            "contact_type=?,contact_nickname=?,contact_remarks_name=?,contact_portrait_url=?,contact_appcode=?,last_msg_id=?,draft_content=?,unread_msg_count=?,chat_state=?,chat_type=?,contact_lastupdate_time=?,last_msg_nickname = ? ,last_msg_content = ? ," +
                            "last_msg_time=?,last_msg_state=?,last_msg_type=?,last_msg_direct=?,is_disable=?,os_shop_id=?,queue_num=?," +
                            "is_top=?,is_mute=?," +
                            "group_user_read_seq=?,group_has_at=?,group_user_num=?,group_role=? " +
                            "where contact_id = ? and current_user_id = ?",

                    new Object[]{
                            conversation.getContactType() != null ? conversation.getContactType() : "",
                            conversation.getContactName() != null ? conversation.getContactName() : "",
                            conversation.getContactNikeName() != null ? conversation.getContactNikeName() : "",
                            conversation.getContactUrl() != null ? conversation.getContactUrl() : "",
                            conversation.getAppcode() != null ? conversation.getAppcode() : "",
                            conversation.getLastMsgId(),
                            conversation.getDraftContent() != null ? conversation.getDraftContent() : "",
                            conversation.getUnreadMsgCount(),
                            conversation.getChatState(),
                            conversation.getChartType(),
                            conversation.getLastUpdateTime(),
                            conversation.getLastMsgNickName(),
                            conversation.getLastMsgContent(),
                            conversation.getLastMsgTime(),
                            conversation.getLastMsgStatus(),
                            conversation.getLastMsgType(),
                            conversation.getLastMsgDirect(),//最后一条消息的方向
                            conversation.getIsDisable(),
                            conversation.getShopCode() != null ? conversation.getShopCode() : "",
                            conversation.getQueueNum(),
                            conversation.getIsTop(),//会话置顶
                            conversation.getIsMute(),//会话免打扰
                            conversation.getUserReadSeq(),//最后阅读seq
                            conversation.getHasAt(),//@类型
                            conversation.getGroupUserNum(),//群人数
                            conversation.getGroupRole(), //群角色
                            conversation.getContactId(),
                            DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updatePointConversation:occurred exception" + e);
        }
    }

    /**
     * 更新群成员用户名称
     */
    public static void updateMemberUserName(Context context,String userName,String friendId){
        // There is no group_id in the WHERE clause, so the name changes in every group where this
        // friend is a member for the current login.
        if(context == null || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(userName)){
            SuningLog.w("YXGroupChatDataBaseManager","_fun#updateMemberUserName:userName or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_username=? where current_user_id = ? and friend_id = ? ",
                    new Object[]{userName, DataBaseManager.getLoginId(context),friendId});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateMemberUserName:occurred exception"+e);
        }
    }

    /**
     * 更新群成员头像
     */
    public static void updateMemberAvatar(Context context,String userAvatar,String friendId){
        // Like updateMemberUserName, this updates the friend's portrait in all groups of the
        // current login at once. Empty values are logged and skipped.
        if(context == null || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(userAvatar)){
            SuningLog.w("YXGroupChatDataBaseManager","_fun#updateMemberUserName:avatar or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_portrait_url=? where current_user_id = ? and friend_id = ? ",
                    new Object[]{userAvatar, DataBaseManager.getLoginId(context),friendId});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateMemberUserName:occurred exception"+e);
        }
    }
}
