package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only queries for group chat data. Every query filters on current_user_id equal to the login
 * id, so rows stored for other accounts on the same device are never returned.
 */
public class YXGroupChatDataBaseManager {
    /**
     * This field is set by the Robust patch framework. Each method below first offers its call to
     * PatchProxy, and when a patch reports isSupported, the patch's result is returned instead of
     * running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the current account's group messages whose send state is 1. Returns null rather than
     * an empty list when nothing matches or the query throws, so callers must check for null.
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
            // An empty result leaves list null. The list is only created once at least one row
            // exists.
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
                // Column indexes are resolved once before the loop. The setters then read each row
                // by index rather than looking up names row by row.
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
     * Decides whether the current account may not speak in the group. Returns false for a null
     * context, an empty groupId, any query error, or when no matching row is found. It returns
     * true only when the whole group is muted or this member's own flag is "1".
     */
    public static boolean querySelfIsForbidden(Context context, String groupId) {
        boolean forbidden = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41456, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (context == null || TextUtils.isEmpty(groupId)) {
            return false;
        } else {
            // Only a member whose role string is exactly "0" is subject to muting. Any other role
            // value, including null, returns false before either table is read.
            if (!"0".equals(queryGroupMemberRole(context, groupId))) {
                return false;
            }
            Cursor cursor = null;
            try {
                SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                cursor = readableDatabase.rawQuery("select group_is_forbidden_talk from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), groupId});
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first matching info row is consulted.
                    cursor.moveToFirst();
                    // the whole group is muted
                    if ("1".equals(cursor.getString(cursor.getColumnIndex("group_is_forbidden_talk")))) {
                        return forbidden;
                    }
                }
                // The first cursor is closed here because the variable is about to be reassigned.
                // The finally block only closes whichever cursor the variable holds last.
                if (cursor != null) {
                    cursor.close();
                }
                // The login id is passed twice: once as the owning account and once as the member
                // being checked, so this reads the caller's own member row.
                cursor = readableDatabase.rawQuery("select group_member_isForbidden_talk from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{DataBaseManager.getLoginId(context), groupId, DataBaseManager.getLoginId(context)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // A member flag that is null or anything other than "1" counts as allowed to
                    // speak.
                    if (!"1".equals(cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")))) {
                        forbidden = false;
                    }
                    // Returning from inside the try still runs the finally block, which closes
                    // this cursor.
                    return forbidden;
                }
            } catch (Exception e) {
                SuningLog.w("querySelfIsForbidden-->" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Reached when the member row is missing or an exception was caught. Both cases count
            // as not forbidden.
            return false;
        }
    }

    /**
     * Loads up to ten undeleted messages strictly older than msgTime, oldest first. A msgTime of
     * zero or less, an empty groupId or a null context returns null without querying.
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
                // The newest ten older messages are taken by sorting descending with limit 10. A
                // message whose time equals msgTime is excluded.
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
                    // The descending order is reversed for display. For example, with messages at
                    // times 1 to 30 and msgTime 25, the query yields times 24 down to 15, and the
                    // caller receives 15 up to 24.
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
     * Loads undeleted messages whose version lies in the half-open range from startVersion up to
     * but not including endVersion, ordered by message time. For example, startVersion 100 and
     * endVersion 105 match versions 100 to 104.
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
     * Returns the time of the message with this version in this group, or 0 when no row matches or
     * the query throws. The context and groupId are not checked first.
     */
    public static long queryMsgTimeByMsgVersion(Context context, long msgVersion, String groupId) {
        long msgTime = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Long(msgVersion), groupId}, null, changeQuickRedirect, true, 41459, new Class[]{Context.class, Long.TYPE, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // The database is opened outside the try, so an exception while opening it is not caught
        // here and reaches the caller.
        SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        Cursor rawQuery = null;
        try {
            rawQuery = readableDatabase.rawQuery("select group_msg_time from t_new_groupMessage where current_user_id = ? and group_msg_version = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), String.valueOf(msgVersion), groupId});
            if (rawQuery != null) {
                if (rawQuery.getCount() > 0) {
                    rawQuery.moveToFirst();
                    // When more than one row has this version, only the first row's time is
                    // returned.
                    msgTime = rawQuery.getLong(rawQuery.getColumnIndex("group_msg_time"));
                }
            }
            // The finally block still closes the cursor after this value is chosen for return.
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
     * Returns the stored member count as a string. Returns null for an empty groupId, a missing
     * row or a query error.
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
     * Builds a GroupInfoEntity from the first matching group info row. Returns null for an empty
     * groupId, when no row exists, or on any exception.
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
                    // The entity is created only after a row is confirmed, so a group with no
                    // stored info yields null rather than an empty entity.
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
}
