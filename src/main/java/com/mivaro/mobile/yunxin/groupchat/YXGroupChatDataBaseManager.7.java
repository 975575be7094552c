package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.ArrayList;
import java.util.List;

// Static helpers that query and update group chat rows in the local database.
public class YXGroupChatDataBaseManager {
    public static ChangeQuickRedirect changeQuickRedirect;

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
        // When the patch layer reports isSupported, its result replaces this whole method. The two
        // flags go into the argument array as bytes 1 or 0, while the type array still lists
        // boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId, role, (byte) (isLimit ? 1 : 0), (byte) (isFilterMySelf ? 1 : 0)}, null, changeQuickRedirect, true, 41462, new Class[]{Context.class, String.class, String.class, boolean.class, boolean.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        if (!TextUtils.isEmpty(groupId)) {
            String sql;
            boolean excludeMySelf = false;
            // isLimit wins over isFilterMySelf. With isLimit true, the current user is never
            // excluded, whatever isFilterMySelf says.
            if (isLimit) {
                // LIMIT 6 has no ORDER BY, so which six members come back is not set by this
                // query. DISTINCT applies to the whole selected row, not just friend_id.
                sql = "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0 limit 6";

            } else {
                if (isFilterMySelf) {
                    // Only this variant has a fourth placeholder. excludeMySelf must be set with
                    // it so the bound arguments match the placeholder count.
                    sql = "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode  from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0 and friend_id != ?";
                    excludeMySelf = true;
                } else sql = "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode  from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0";

            }

            Cursor cursor = null;
            List<GroupMemberEntity> userFriendInfoEntities = null;
            try {
                SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                // Every query and update in this class is scoped to the logged-in account through
                // current_user_id. Rows stored under another login are never read or changed here.
                String loginId = DataBaseManager.getLoginId(context);
                // 排除自己时，自己的id作为最后一个参数绑定
                String[] selectionArgs = excludeMySelf
                        ? new String[]{loginId, groupId, role, loginId}
                        : new String[]{loginId, groupId, role};
                // The argument array must hold exactly as many values as the SQL has placeholders:
                // 4 when excluding self, 3 otherwise.
                cursor = db.rawQuery(sql, selectionArgs);
                // The list is created only after the query succeeds. Callers therefore get an
                // empty list when nothing matches and null on an empty groupId or an exception.
                userFriendInfoEntities = new ArrayList<GroupMemberEntity>();
                while (cursor.moveToNext()) {
                    GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
                    groupMemberEntity.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                    groupMemberEntity.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                    groupMemberEntity.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                    // The role is read as an int and turned into text, so a stored 2 becomes "2".
                    // The single-member lookup below reads the same column with getString instead.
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
                // Rows already collected are dropped, so a failure part way through the loop
                // returns null rather than a partial list.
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
        // A patch that reports isSupported supplies the result, and the database is not touched.
        // appCode reaches only this proxy call, not the query.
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
                // Only the first matching row is used if more than one row matches. The result is
                // null when nothing matches, groupId is empty, or the query fails.
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    groupMemberEntity = new GroupMemberEntity();
                    groupMemberEntity.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                    groupMemberEntity.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                    groupMemberEntity.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                    // The role is read as text here, unlike the int-to-text conversion in
                    // queryGroupMemberNumForGroupManager.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41464, new Class[]{Context.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        if (!TextUtils.isEmpty(groupId)) {
            // There is no group_member_state filter, so members who have left the group are
            // included.
            String sql = "Select * from t_new_groupMember where current_user_id = ? and group_id = ? ";

            Cursor cursor = null;
            List<GroupMemberEntity> userFriendInfoEntities = null;
            try {
                SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                cursor = db.rawQuery(sql, new String[]{DataBaseManager.getLoginId(context), groupId});
                // This returns an empty list when no rows match and null on an exception. Unlike
                // the role query, isMemberForbidden is not filled in.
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
        // A patch that reports isSupported replaces the update entirely.
        if (PatchProxy.proxy(new Object[]{context, isAllSay, groupId}, null, changeQuickRedirect, true, 41465, new Class[]{Context.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:groupId is empty");
        } else {
            try {
                // isAllSay is stored as given. Errors are only logged, and no error or row count
                // reaches the caller, so a missing group row silently updates nothing.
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
        if (PatchProxy.proxy(new Object[]{context, isDismiss, groupId}, null, changeQuickRedirect, true, 41466, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupDismassState:groupId is empty");
        } else {
            try {
                // The dismiss flag is bound as a String, while the mute flag above is bound as an
                // int.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41467, new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // 0 is the result for an empty groupId, for a group with no row, and for a failed query.
        // Callers cannot tell these cases apart from a stored 0.
        int isMute = 0;
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupMuteState:groupId is empty");
        } else {
            Cursor cursor = null;
            // The database is opened before the try block, so only errors from the query and the
            // cursor are caught below.
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            try {
                cursor = db.rawQuery("select group_mute from t_new_groupInfo where current_user_id = ? and group_id = ? ",
                        new String[]{DataBaseManager.getLoginId(context), groupId});
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // If several rows match, only the first row's value is returned.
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
        // A patch that reports isSupported replaces the update entirely.
        if (PatchProxy.proxy(new Object[]{context, isMute, contactId}, null, changeQuickRedirect, true, 41468, new Class[]{Context.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(contactId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:groupId is empty");
        } else {
            try {
                // This writes to the one-to-one conversation table, keyed by contact_id, not to
                // t_new_groupInfo.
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

        if (PatchProxy.proxy(new Object[]{context, groupId, myNickname}, null, changeQuickRedirect, true, 41469, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:groupId is empty");
        } else {
            try {
                // This sets the nickname on the group info row for the current login. Member rows
                // in t_new_groupMember are left unchanged.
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

        if (PatchProxy.proxy(new Object[]{context, groupId, welcome}, null, changeQuickRedirect, true, 41470, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupWelcome:groupId is empty");
        } else {
            try {
                // welcome is written as given, including null or empty. Nothing here rejects those
                // values.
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
        // A patch that reports isSupported supplies the result, and the database is not touched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41471, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String notice = null;
        // A null context skips the lookup, as does an empty groupId. In both cases the method
        // returns null without opening the database.
        if (null != context && !TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                        "select group_welcome from t_new_groupInfo where current_user_id = ? and group_id = ?",
                        new String[]{DataBaseManager.getLoginId(context), groupId});
                if (null != cursor && cursor.moveToNext()) {
                    // Column 0 is group_welcome, the only selected column. The result is null when
                    // no row matches or the stored value is NULL.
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

        if (PatchProxy.proxy(new Object[]{context, groupId, introduce}, null, changeQuickRedirect, true, 41472, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:groupId is empty");
        } else {
            try {
                // introduce is written as given, including null or empty.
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
        // A patch that reports isSupported supplies the result, and the database is not touched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41473, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String notice = null;
        // A null context or an empty groupId returns null without touching the database.
        if (null != context && !TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            try {
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                        "select group_intro from t_new_groupInfo where current_user_id = ? and group_id = ?",
                        new String[]{DataBaseManager.getLoginId(context), groupId});
                if (null != cursor && cursor.moveToNext()) {
                    // Column 0 is group_intro, the only selected column. Only the first matching
                    // row is read.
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

}
