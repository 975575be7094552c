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
 * Static helpers for the group chat tables. Every statement is scoped to the current login id, so
 * rows of other accounts on the same device are never read, changed or deleted. Each public method
 * swallows and logs its exceptions instead of passing them to the caller.
 */
public class YXGroupChatDataBaseManager {

    /**
     * Set by the Robust hot-patch runtime. While it is unset, every proxy check below falls
     * through to the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据消息ID查询群消息，不存在或已被删除时返回null
     */
    public static MsgEntity queryGroupMessageByMsgId(Context context, String msgId) {
        // When the patch proxy reports the call as supported, its result replaces everything
        // below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, msgId}, null, changeQuickRedirect, true, 41424, new Class[]{Context.class, String.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        }
        MsgEntity entity = null;
        // A null context or an empty id returns null without touching the database.
        if (context != null && !TextUtils.isEmpty(msgId)) {
            Cursor cursor = null;
            try {

                // Matching on both the login id and the message id keeps a message id seen under
                // another account from being returned.
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_msg_id = ? ", new String[]{DataBaseManager.getLoginId(context), msgId});
                // An empty result leaves entity null, so "not found" and "deleted" both come back
                // as null.
                if (cursor != null && cursor.getCount() > 0) {
                    // Indices are resolved once, before moving the cursor. A missing column gives
                    // -1, and reading it throws, which the catch below turns into null.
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

                    // Only the first matching row is read; any duplicates with the same message id
                    // are ignored.
                    if (cursor.moveToNext()) {
                        int msgDelete = cursor.getInt(msgDeleteIndex);
                        // Any non-zero delete flag counts as deleted. Returning here still runs
                        // the finally block, so the cursor is closed.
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
                        // The file url column is carried in the entity's second content field.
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
                // Any failure, including a partial read, yields null rather than a half-filled
                // entity.
                entity = null;
            } finally {
                // Closes the cursor on every path: normal, early return and exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return entity;
    }

    /**
     * Inserts the group row for the current account, or updates it if one already exists. Null
     * context or entity is a no-op.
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
            // count(*) always returns one row; a count of zero means the group is new for this
            // account.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    conversationIsExist = true;
                }
            }
            if (conversationIsExist) {// 群聊存在
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfoInGroupManager: update ");
                // The update path writes only a subset of columns, so values such as top, versions
                // and create time keep what was stored at insert time.
                updateGroupInfoInGroupManager(context, groupEntity);
            } else {
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupInfoInGroupManager: insert ");
                // The insert path writes every group column, taken from the entity as given.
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
     * The column list, the 27 placeholders and the argument array must stay in the same order and
     * the same length. Adding a column means changing all three together.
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
     * Same insert, but an empty notice leaves group_notice out, so the column takes the table's
     * default instead of an empty value. Welcome and intro are not written by either branch.
     */
    private static void insertGroupInfoNoGroupNotice(Context context, GroupInfoEntity groupEntity) {
        if (PatchProxy.proxy(new Object[]{context, groupEntity}, null, changeQuickRedirect, true, 41427, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || groupEntity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfoNoGroupNotice: conversation = " + groupEntity);
        try {
            if (TextUtils.isEmpty(groupEntity.getGroupNotice())) {
                // 24 columns and 24 arguments; group_notice is the one left out.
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
                // 25 columns and 25 arguments, with the notice in sixth position.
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
     * group_id and current_user_id are set to the same values the where clause matches, so the row
     * keeps its key. A null or empty notice, welcome or intro from the entity overwrites the
     * stored one.
     */
    private static void updateGroupInfoInGroupManager(Context context, GroupInfoEntity entity) {
        if (PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 41428, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || entity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupInfoInGroupManager:entity =" + entity);
        try {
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
     * Writes to the conversation list table, where a group's id is stored as contact_id.
     * groupHasAt is not checked, so a null or empty value clears the stored flag.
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

    public static void updateGroupConversationName(Context context, String groupId, String groupNickName) {
        // Empty names are skipped, so a blank value from the caller cannot erase the shown
        // conversation name.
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

    public static void updateGroupConversationIcon(Context context, String groupId, String groupPortraitUrl) {
        // Empty urls are skipped, so an existing conversation icon is kept.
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
     * Unlike the update above, an empty notice here keeps the stored notice by leaving the column
     * out of the statement. Create time, member version, welcome and intro are never touched.
     */
    private static void updateGroupInfo(Context context, GroupInfoEntity entity) {
        if (PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 41432, new Class[]{Context.class, GroupInfoEntity.class}, Void.TYPE).isSupported || context == null || entity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfo:entity =" + entity);
        try {
            if (TextUtils.isEmpty(entity.getGroupNotice())) {
                // 22 assignments plus 2 where values make 24 arguments. Keep the order in step
                // with the column list.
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
                // 23 assignments plus 2 where values make 25 arguments, with the notice in sixth
                // position.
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
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41433, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupMsgByGroupId:groupId = " + groupId);
        try {
            // Removes only this account's messages for the group. A group with no messages is a
            // silent no-op.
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
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41434, new Class[]{Context.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupMembersByGroupId:groupId = " + groupId);
        try {
            // Only this account's member rows are removed. The group row itself and its
            // conversation entry are left in place.
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_new_groupMember where group_id = ? and current_user_id= ?",
                    new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupMembersByGroupId:occurred exception" + e);
        }
    }


}
