package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;

/**
 * Static helpers over the group-chat tables. Every query is scoped to the current login id from
 * DataBaseManager. Failures are logged and turned into a default value (0, "0" or null) instead of
 * being thrown.
 */
public class YXGroupChatDataBaseManager {
    /**
     * Set by the Robust hot-patch runtime. When a patch reports isSupported, its result is
     * returned and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Counts the group's messages whose group_msg_delete is "0" for the logged-in user. Returns 0
     * for a null context, an empty group id, no row, or any exception.
     */
    public static long getGroupMsgCount(Context context, String str) {
        // Robust hot-patch dispatch
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 41415, new Class[]{Context.class, String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        } else if (context == null || TextUtils.isEmpty(str)) {
            return 0;
        }
        Cursor rawQuery = null;
        try {
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_delete = ?", new String[]{DataBaseManager.getLoginId(context), str, "0"});
            if (rawQuery != null && rawQuery.moveToNext()) {
                // The count is read as an int and widened to long, so the long return type adds no
                // range.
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
     * Newest contact_lastupdate_time among chat_type 2 conversations, returned as a decimal
     * string. Rows stored under current_user_id "-1" count as well as the login id's own rows.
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
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select max(contact_lastupdate_time) as max_time from t_pointConversation where (current_user_id=? or current_user_id=?) and chat_type=?", new String[]{DataBaseManager.getLoginId(context), "-1", "2"});
            if (rawQuery != null && rawQuery.moveToNext()) {
                // max() over zero matching rows still yields one row holding NULL. getLong reads
                // that NULL as 0, so an empty table gives "0", the same value as the fallback.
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
     * Newest group_update_time in t_new_groupInfo as a string. Like the conversation variant, it
     * includes rows whose current_user_id is "-1".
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
     * Writes j as the contact_lastupdate_time of one chat_type 2 conversation, matched by
     * contact_id. j is bound as its decimal string, so 1234 is stored as "1234". Rows under the
     * login id or "-1" are both updated. Nothing happens for a null context or an empty id.
     */
    public static void updateGroupChatMaxConversationUpdateTime(Context context, long j, String str) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, true, 41418, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE).isSupported && context != null && !TextUtils.isEmpty(str)) {
            Cursor cursor = null;
            try {
                DataBaseOpenHelper.getInstance(context).getReadableDatabase().execSQL("update t_pointConversation set contact_lastupdate_time =?  where (current_user_id=? or current_user_id=?) and chat_type=? and contact_id = ?", new Object[]{String.valueOf(j), DataBaseManager.getLoginId(context), "-1", "2", str});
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
     * Sets group_update_time for one group id. It covers rows under the login id and rows under
     * "-1", which matches the set that getGroupChatMaxUpdateTime reads.
     */
    public static void updateGroupUpdateTime(Context context, long j, String str) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(j), str}, null, changeQuickRedirect, true, 41419, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE).isSupported && context != null && !TextUtils.isEmpty(str)) {
            Cursor cursor = null;
            try {
                DataBaseOpenHelper.getInstance(context).getReadableDatabase().execSQL("update t_new_groupInfo set group_update_time =?  where (current_user_id=? or current_user_id=?) and group_id = ?", new Object[]{String.valueOf(j), DataBaseManager.getLoginId(context), "-1", str});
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
     * Reads the stored update time of one group. Unlike the max queries, it matches only the login
     * id and not "-1". A return of 0 means no row, an error, or a stored 0, and callers cannot
     * tell these apart.
     */
    public static long queryGroupUpdateTime(Context context, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 41420, new Class[]{Context.class, String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        } else if (context == null || TextUtils.isEmpty(str)) {
            return 0;
        }
        Cursor rawQuery = null;
        try {
            rawQuery = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select group_update_time from t_new_groupInfo where group_id = ? and current_user_id = ?", new String[]{str, DataBaseManager.getLoginId(context)});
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
     * Upsert keyed on group id and login id. An existing row is updated; otherwise a row is
     * inserted through the no-notice insert path.
     */
    public static void addOrUpdateGroupInfo(Context context, GroupInfoEntity groupInfoEntity) {
        boolean z = true;
        Cursor cursor = null;
        if (!PatchProxy.proxy(new Object[]{context, groupInfoEntity}, null, changeQuickRedirect, true, 41421, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported && context != null && groupInfoEntity != null) {
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupInfo where group_id = ? and current_user_id = ?", new String[]{groupInfoEntity.getGroupId(), DataBaseManager.getLoginId(context)});
                // An empty cursor, or a count of 0 or less, selects the insert branch.
                if (cursor == null || !cursor.moveToNext()) {
                    z = false;
                } else if (cursor.getInt(0) <= 0) {
                    z = false;
                }
                // The count cursor stays open while the update or insert runs. It is closed only
                // in the finally block.
                if (z) {
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfo: update ");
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
     * Latest undeleted message of a group, ranked by group_msg_time. Returns null when the
     * arguments are invalid, when there is no such message, or when any exception occurs.
     */
    public static MsgEntity queryConversationLastMsgEntity(Context context, String str) {
        MsgEntity msgEntity;
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 41422, new Class[]{Context.class, String.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        } else if (context == null || TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? order by group_msg_time desc limit 1", new String[]{DataBaseManager.getLoginId(context), str, "0"});
                // Column indexes are resolved once, before the row is read. They depend on the
                // column names of t_new_groupMessage.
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
                        // The SQL already filters on group_msg_delete "0", so a row that reaches
                        // this point normally reads 0 here.
                        if (cursor.getInt(columnIndex14) != 0) {
                            // Every return path closes the cursor itself, because this method has
                            // no finally block.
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
     * Same mapping as queryConversationLastMsgEntity, with two differences. The latest message is
     * ranked by group_msg_version instead of group_msg_time. Messages of type "403" and "10008"
     * are skipped, so the result can be an older message than the one the time-ordered query
     * returns.
     */
    public static MsgEntity queryConversationLastMsgNotDeleteMsgEntity(Context context, String str) {
        MsgEntity msgEntity;
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 41423, new Class[]{Context.class, String.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        } else if (context == null || TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? and group_msg_type != ? and group_msg_type != ? order by group_msg_version desc limit 1", new String[]{DataBaseManager.getLoginId(context), str, "0", "403", "10008"});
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
                    // moveToFirst is used here and moveToNext in the time-ordered variant. On a
                    // fresh cursor with LIMIT 1, both land on the single row.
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
}
