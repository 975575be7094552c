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
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers for the group chat tables. Every query filters by, or every insert stamps, the
 * current login id, so each signed-in user sees only their own copy of the data. Failures are
 * logged and swallowed, never thrown.
 */
public class YXGroupChatDataBaseManager {
    /**
     * When the patch proxy reports isSupported, each method returns the proxy's result and skips
     * its own body, so a change here may not run while a patch is active.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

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
        // Only the draft column and the time are written. Setting last_msg_time to the step time
        // makes a conversation with a fresh draft look as recently active as a new message.
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateConversationDraftMsg:contactId =" + contactId + ",drafMsg = " + msgContent);

        try {
            // Matches on both contact_id and current_user_id. If no conversation row exists yet,
            // nothing is written and no row is created.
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

        // A null context, a null list or an empty list does nothing.
        if (PatchProxy.proxy(new Object[]{context, msgList}, null, changeQuickRedirect, true, 41445, new Class[]{Context.class, List.class}, Void.TYPE).isSupported || context == null || msgList == null || msgList.size() == 0) {
            return;
        }
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        try {
            // The transaction is marked successful only after every entry has been handed to
            // execSQL without an exception. A throw skips setTransactionSuccessful, and the
            // finally block then ends the transaction as failed.
            db.beginTransaction();
            for (int i = 0; i < msgList.size(); i++) {
                MsgEntity group = msgList.get(i);
                // Null entries are skipped silently, so the number of rows written can be lower
                // than msgList.size().
                if (group != null) {
                    // The values must stay in the same order as the 18 columns. Null strings
                    // become "", and the image height and width are always stored as 0.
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

            // Reached only if no insert threw. This must come before endTransaction in the finally
            // block.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMessageList:occurred exception " + e);
        } finally {
            // Runs even after a failure, so a transaction is never left open on this database.
            db.endTransaction();
        }
    }

    /**
     * Single-row form of insertGroupMessageList, with the same column order and null defaults but
     * no transaction.
     */
    public static void insertGroupMessage(Context context, MsgEntity group) {

        if (PatchProxy.proxy(new Object[]{context, group}, null, changeQuickRedirect, true, 41446, new Class[]{Context.class, MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs before the null check, so a null group still shows up in the log.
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
        if (PatchProxy.proxy(new Object[]{context, group}, null, changeQuickRedirect, true, 41447, new Class[]{Context.class, MsgEntity.class}, Void.TYPE).isSupported || context == null || group == null) {
            return;
        }
        try {
            // The row is found by group_msg_id alone, with no current_user_id filter, so every row
            // with that id is rewritten and gets the current login id. A null msg id binds NULL,
            // and "= NULL" matches nothing in SQL, so no row changes.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set current_user_id =? ,group_id=?, group_msg_id=?,friend_id=?,group_msg_direction=? ,group_msg_content=? ,group_msg_type=? ,group_msg_send_state=? ,group_msg_time=?,group_msg_read_state=? ,group_file_url=? ,group_ims_height=? ,group_ims_width=? ,group_msg_version=? where group_msg_id=?",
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
                            group.getMsgId()});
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
        // Only msgEntity is null-checked. A null content is written as-is and clears the column.
        if (PatchProxy.proxy(new Object[]{context, msgEntity, content}, null, changeQuickRedirect, true, 41448, new Class[]{Context.class, MsgEntity.class, String.class}, Void.TYPE).isSupported || context == null || msgEntity == null) {
            return;
        }
        try {
            // Like updateGroupMessage, this matches by group_msg_id only.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set group_msg_content=? where group_msg_id=?",
                    new Object[]{content, msgEntity.getMsgId()});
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
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, groupId}, null, changeQuickRedirect, true, 41449, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Missing parameters return false, the same answer as "not a member".
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#existMessageByMsgId:params is empty");
            return false;
        }
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            // count(*) always returns one row, so c stays 0 only when no member matches.
            cursor = db.rawQuery("select count(*) from t_new_groupMember where current_user_id = ? and group_id =? and friend_id = ?", new String[]{loginId, groupId, userId});

            int c = 0;
            if (cursor != null && cursor.moveToNext()) {
                c = cursor.getInt(0);
            }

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
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, groupId, appCode}, null, changeQuickRedirect, true, 41450, new Class[]{Context.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns "" rather than null when parameters are missing, when no row is found, and on
        // error.
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#existMessageByMsgId:params is empty");
            return "";
        }
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            cursor = db.rawQuery("select group_member_nickname from t_new_groupMember where current_user_id = ? and group_id =? and friend_id = ?", new String[]{loginId, groupId, userId});

            // If several rows match, only the first nickname is returned. The stored value itself
            // can still be null.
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
        // A null context, a null list or an empty list does nothing.
        if (PatchProxy.proxy(new Object[]{context, groupMemberList}, null, changeQuickRedirect, true, 41451, new Class[]{Context.class, List.class}, Void.TYPE).isSupported || context == null || groupMemberList == null || groupMemberList.size() == 0) {
            return;
        }
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        try {
            // Same transaction pattern as insertGroupMessageList. A throw on any member leaves the
            // transaction unmarked.
            db.beginTransaction();
            for (int i = 0; i < groupMemberList.size(); i++) {
                GroupMemberEntity groupMember = (GroupMemberEntity) groupMemberList.get(i);
                if (groupMember != null) {
                    // The role and the state are stored as ints parsed from strings. The portrait
                    // URL is the only text value not defaulted to "", so it can be stored as null.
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
        // Returns null when groupId is empty, when no row is found, or on error. Otherwise it
        // returns the int role as a decimal string, e.g. 2 becomes "2".
        Cursor cursor = null;
        String role = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41452, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(groupId)) {
            try {
                SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
                // friend_id is bound to the login id as well, so this reads the signed-in user's
                // own role in the group.
                cursor = db.rawQuery("select group_member_role from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ",
                        new String[]{DataBaseManager.getLoginId(context),
                                groupId,
                                DataBaseManager.getLoginId(context)});
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first matching row is read.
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
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41453, new Class[]{Context.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Returns null when there are no rows and on error, and never returns an empty list.
        // groupId is not checked here. Android's rawQuery rejects a null bind argument, and that
        // exception is caught, so a null groupId gives null.
        List<GroupConversationInfoEntity.UserRole> userRoleList = null;
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            // Role 0 is excluded, so only members with a non-zero role are returned.
            cursor = db.rawQuery("select friend_id,group_member_role,group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role <> 0 ", new String[]{loginId, groupId});
            if (cursor != null && cursor.getCount() > 0) {
                userRoleList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    GroupConversationInfoEntity.UserRole userRole = new GroupConversationInfoEntity.UserRole();
                    userRole.setUserId(cursor.getString(cursor.getColumnIndex("friend_id")));
                    // The int role is turned into a string, the same format queryGroupMemberRole
                    // returns.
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
        Cursor cursor = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Long(startIndex), groupId}, null, changeQuickRedirect, true, 41454, new Class[]{Context.class, Long.TYPE, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<MsgEntity> msgEntityList = null;
        // A null context, a startIndex of 0 or an empty groupId returns null.
        if (context == null || startIndex == 0 || TextUtils.isEmpty(groupId)) {
            return null;
        }
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            // Takes the 10 newest non-deleted messages by time. group_msg_delete is compared
            // against the string "0" because rawQuery binds only strings.
            cursor = db.rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? order by group_msg_time desc limit 0,10",
                    new String[]{loginId, groupId, "0"});
            // Returns null, not an empty list, when no message matches.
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

                // The query returns newest first. Reversing puts them oldest first for display:
                // stored times 1..15 give rows 15..6, which become 6..15.
                Collections.reverse(msgEntityList);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessagesBySection:occurred exception" + e);
            // On any error, a partly filled list is thrown away and null is returned.
            msgEntityList = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgEntityList;
    }

}
