package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import java.util.List;

/**
 * group db manager.
 */
public class YXGroupChatDataBaseManager {
    /**
     * Every method first hands its arguments to PatchProxy. If a patch claims the call, that
     * result is returned and the method body below never runs. All member and section rows are
     * scoped by current_user_id from DataBaseManager.getLoginId, so rows for different login ids
     * share the same tables without mixing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void updateGroupMemberBannedState(Context context, String memberForbiddenStatus, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, memberForbiddenStatus, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41474, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without both ids, the update would match no single member, so the call is logged and
        // dropped. Failures inside the update are logged and never reach the caller.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberBannedState:groupId or friendId or appCode is empty");
            return;
        }
        try {
            // Matches on the logged-in user, the group and the friend. If no such row exists,
            // nothing is changed and nothing is inserted.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_isForbidden_talk=? where current_user_id = ? and group_id = ? and friend_id = ? ", new Object[]{memberForbiddenStatus, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberBannedState:occurred exception" + e);
        }
    }

    public static void updateGroupMemberIsInGroupState(Context context, String memberState, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, memberState, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41475, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            // Only updates an existing member row. A member missing from the table stays missing.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_state=? where current_user_id = ? and group_id = ? and friend_id = ?", new String[]{memberState, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:occurred exception" + e);
        }
    }

    public static void updateGroupMemberNickname(Context context, String memberNickName, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, memberNickName, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41476, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            // Only updates an existing member row. A member missing from the table stays missing.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_nickname=? where current_user_id = ? and group_id = ? and friend_id = ? ", new Object[]{memberNickName, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:occurred exception" + e);
        }
    }

    public static void updateGroupMemberHumpNickname(Context context, String humpPinyin, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, humpPinyin, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41477, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(friendId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            // Only updates an existing member row. A member missing from the table stays missing.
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
     * Inserts or updates each member row inside one transaction on the readable handle. Null
     * entries are skipped. A null or empty list returns false without touching the database. The
     * return value only reports whether this loop threw. insertGroupMember and updateGroupMember
     * catch and log their own exceptions, so a failed row does not stop the loop, and the
     * transaction is still marked successful.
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
                        // Close the previous row's cursor before opening the next one, so at most
                        // one cursor is open during the loop.
                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = readableDatabase.rawQuery("select * from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{DataBaseManager.getLoginId(context), groupMemberEntity.getGroupId(), groupMemberEntity.getFriendId()});
                        // Any matching row, even more than one, leads to the update path. The
                        // update rewrites every row with this login id, group id and friend id.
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
                // The finally block still runs after this return. It closes the last cursor and
                // ends the transaction, which commits only because setTransactionSuccessful was
                // reached.
                return true;
            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupMember:occurred exception " + e);
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // If an exception skipped setTransactionSuccessful, ending the transaction here rolls
            // back every row written in this call.
            readableDatabase.endTransaction();
        }
    }

    public static void updateGroupMember(Context context, GroupMemberEntity memberEntity) {
        if (PatchProxy.proxy(new Object[]{context, memberEntity}, null, changeQuickRedirect, true, 41480, new Class[]{Context.class, GroupMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Values are bound exactly as the entity returns them. Unlike insertGroupMember, null
            // fields here are not replaced with empty strings.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_nickname = ?," + "group_member_username = ?," + "group_member_portrait_url = ?," + "group_member_state = ?," + "group_member_isForbidden_talk = ? ," + "group_member_role = ?," + "group_member_pinyin_letters = ?," + "group_member_appcode = ?" + "where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{memberEntity.getName(), memberEntity.getUserName(), memberEntity.getGroupMemberPortraitUrl(), memberEntity.getMemberState(), memberEntity.getIsMemberForbidden(), memberEntity.getGroupMemberRole(), memberEntity.getHumpPinyin(), memberEntity.getAppCode(), DataBaseManager.getLoginId(context), memberEntity.getGroupId(), memberEntity.getFriendId()});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMember:occurred exception" + e);
        }
    }

    public static void updateGroupMemberRole(Context context, String groupMemberRole, String groupId, String friendId, String appCode) {
        if (PatchProxy.proxy(new Object[]{context, groupMemberRole, groupId, friendId, appCode}, null, changeQuickRedirect, true, 41481, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Unlike the other single-field updates, this method does not check for empty ids
            // before running the update.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_role = ?where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{groupMemberRole, DataBaseManager.getLoginId(context), groupId, friendId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMember:occurred exception" + e);
        }
    }

    /**
     * Writes only the role and app code for each listed user. A new row gets just the key columns
     * plus these two, and every other member column keeps the table default. Entries that are null
     * or have an empty user id are skipped. The whole list is written in one transaction.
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
                        // The group id comes from the parameter, not from each role, so every
                        // entry is stored under the same group.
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
            // Without setTransactionSuccessful, which a thrown exception skips, the transaction
            // rolls back. The method then returns normally and gives the caller no sign of the
            // failure.
            readableDatabase.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets every role in this group that is not 0 back to 0, only for the logged-in user's rows.
     * Rows already at 0 are left alone.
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

    public static void insertGroupMember(Context context, GroupMemberEntity memberEntity) {
        if (PatchProxy.proxy(new Object[]{context, memberEntity}, null, changeQuickRedirect, true, 41484, new Class[]{Context.class, GroupMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Every value except the portrait URL is turned from null into an empty string before
            // binding. The portrait URL is bound exactly as the entity returns it.
            DataBaseOpenHelper.getInstance(context).execSQL("insert into t_new_groupMember(current_user_id," + "group_id," + "friend_id," + "group_member_nickname," + "group_member_username," + "group_member_portrait_url," + "group_member_role," + "group_member_appcode," + "group_member_state," + "group_member_pinyin_letters," + "group_member_isForbidden_talk" + ") values (?,?,?,?,?,?,?,?,?,?,?)", new String[]{DataBaseManager.getLoginId(context), memberEntity.getGroupId() == null ? "" : memberEntity.getGroupId(), memberEntity.getFriendId() == null ? "" : memberEntity.getFriendId(), memberEntity.getName() == null ? "" : memberEntity.getName(), memberEntity.getUserName() == null ? "" : memberEntity.getUserName(), memberEntity.getGroupMemberPortraitUrl(), memberEntity.getGroupMemberRole() == null ? "" : memberEntity.getGroupMemberRole(), memberEntity.getAppCode() == null ? "" : memberEntity.getAppCode(), memberEntity.getMemberState() == null ? "" : memberEntity.getMemberState(), memberEntity.getHumpPinyin() == null ? "" : memberEntity.getHumpPinyin(), memberEntity.getIsMemberForbidden() == null ? "" : memberEntity.getIsMemberForbidden()});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMember:occurred exception" + e);
        }
    }

    /**
     * Upserts the lower sequence bound for one group, using a separate existence check and write
     * with no transaction. A new row sets only min_view_seq, so max_view_seq keeps its column
     * default until addOrUpdateMaxViewSeq writes it. An empty group id or sequence writes nothing.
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
                // The check and the write below are separate statements outside any transaction.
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
     * Mirror of addOrUpdateMinViewSeq for the upper bound. A new row sets only max_view_seq, and
     * min_view_seq keeps its column default.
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
     * Returns group_member_version from the first matching group-info row. It returns null when
     * context or groupId is null, when no row matches, or when the query throws. Only null is
     * rejected here, so an empty groupId still runs the query.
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
                // The version is read from the group-info table, not from the member table.
                cursor = readableDatabase.rawQuery("select group_member_version from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{loginId, groupId});
                if (cursor != null && cursor.getCount() > 0) {
                    // With more than one matching row, only the first is read.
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
     * Updates only an existing t_new_groupInfo row. If the group has no row yet, nothing is
     * written and no error is logged. An empty id or version returns early.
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
     * The member count is stored as the given string. Like updateGroupVersion, this only changes
     * an existing group-info row and never inserts one.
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
}
