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
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class YXGroupChatDataBaseManager {
    // Robust hot-patch redirect; a patched method is served by PatchProxy instead of the code below
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 更新群公告状态
     */
    public static void updateGroupNoticeState(Context context, String groupId,
                                              int state) {
        // The argument array and Class array follow the method's parameter list in order. Change
        // them together with the signature, or a patch will not match. The int is boxed to go into
        // the Object array.
        if (PatchProxy.proxy(new Object[]{context, groupId, new Integer(state)}, null, changeQuickRedirect, true, 41435,
                new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null context or empty group id makes this a silent no-op.
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }

        try {
            // An UPDATE that matches no row changes nothing and does not insert one. The state is
            // stored only if this group already has a row for the current login.
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_notice_state=? where group_id = ? and current_user_id= ?",
                    new Object[] {
                            state, groupId, DataBaseManager.getLoginId(context)
                    });
        } catch (Exception e) {
            // Errors are only logged. The caller gets no sign the update failed.
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupNoticeState:occurred exception" + e);
        }
    }

    /**
     * 查询群公告
     */
    public static String queryGroupNotice(Context context, String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41436,
                new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String notice = null;
        if (context == null || TextUtils.isEmpty(groupId)) {
            return notice;
        }

        // Declared outside try so finally can close it whether the query succeeded, returned no
        // row, or threw.
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper
                    .getInstance(context)
                    .getReadableDatabase()
                    .rawQuery("select group_notice from t_new_groupInfo where current_user_id = ? and group_id = ?",
                            new String[] { DataBaseManager.getLoginId(context), groupId });
            // Only the first matching row is read. With no row, an error, or invalid input the
            // result stays null, so callers see the same value for all three.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41437,
                new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            // The patch result is unboxed here, so a patch for this method must return a non-null
            // Integer.
            return (Integer) result.result;
        }
        // 0 is returned when there is no row, the input is invalid or the query fails, so a stored
        // state of 0 looks the same as "unknown".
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
        if (PatchProxy.proxy(new Object[]{context, groupId, notice}, null, changeQuickRedirect, true, 41438,
                new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }

        try {
            // As with the state update, a notice is written only into an existing row for this
            // group and login. A null notice is bound as is.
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
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41439,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // A null context or empty group id returns before anything is logged or deleted.
        if (context == null || TextUtils.isEmpty(groupId))
            return;

        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupInfoByGroupId:groupId = " + groupId);
        try {
            // Only the current login's row is deleted. Conversation and message-section rows are
            // removed by separate methods, each in its own statement with no shared transaction,
            // so one can succeed while another fails.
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
        if (PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41440,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(groupId))
            return;

        SuningLog.i("YXGroupChatDataBaseManager", "_fun#deleteGroupConversitionByGroupId:groupId = " + groupId);
        try {
            // Group conversations are keyed by the group id in contact_id, the same key the join
            // queries use to match t_new_groupInfo.group_id.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41442,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            // An unchecked cast; a patch for this method must return a List of ConversationEntity
            // or null.
            return (List<ConversationEntity>) result.result;
        }
        List<ConversationEntity> chatList = null;

        // A login id of "-1" returns null at once, with no database access.
        if ("-1".equals(DataBaseManager.getLoginId(context))) {
            return chatList;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            // The first login id filters the group-info subquery, so group rows saved under
            // another login never join. The second limits conversations to this login. Only
            // chat_type "2" is returned, newest last message first.
            cursor = readableDatabase
                    .rawQuery(
                            "select c.contact_id as c_contact_id,c.current_user_id as c_current_user_id,c.contact_type as c_contact_type,c.contact_nickname as c_contact_nickname,c.contact_remarks_name as c_contact_remarks_name,c.contact_portrait_url as c_contact_portrait_url,c.contact_appcode as c_contact_appcode,c.last_msg_id as c_last_msg_id,c.draft_content as c_draft_content,c.unread_msg_count as c_unread_msg_count,c.chat_state as c_chat_state,c.chat_type as c_chat_type,c.contact_lastupdate_time as c_contact_lastupdate_time,c.last_msg_nickname as c_last_msg_nickname,c.last_msg_content as c_last_msg_content,c.last_msg_time as c_last_msg_time,c.last_msg_state as c_last_msg_state,c.last_msg_type as c_last_msg_type,c.last_msg_direct as c_last_msg_direct,c.is_disable as c_is_disable,c.os_shop_id as c_os_shop_id,c.queue_num as c_queue_num,c.is_top as c_is_top,c.is_mute as c_is_mute,c.group_user_read_seq as c_group_user_read_seq,c.group_has_at as c_group_has_at,c.group_user_num as c_group_user_num,c.group_role as c_group_role,m.group_id as m_group_id,m.group_dismiss as m_group_dismiss,m.group_quit as m_group_quit from t_pointConversation c left join (select * from t_new_groupInfo where current_user_id = ?) m on c.contact_id = m.group_id where c.current_user_id = ? and c.chat_type = ? order by c.last_msg_time desc",
                            new String[] { loginId,
                                    loginId,
                                    "2" });
            // An empty result leaves chatList null rather than an empty list, so callers must
            // handle null for "no group conversations" as well as for errors.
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
                // The list is created only once the query has at least one row.
                chatList = new ArrayList<ConversationEntity>();

                // A fresh cursor sits before the first row, so moveToNext() visits every row,
                // starting with the first.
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
                    // These two come from the left-joined group-info table, so they are null when
                    // a conversation has no matching group row for this login.
                    chatPoint.setGroupDismissState(cursor.getString(groupDismissIndex));
                    chatPoint.setGroupQuitState(cursor.getString(groupQuitIndex));

                    chatPoint.setLastMsgTime(cursor.getLong(lastMsgTimeIndex));
                    String lastMessageId = cursor.getString(lastMsgIdIndex);
                    // A last-message entity is attached only when the conversation has a last
                    // message id. Otherwise the conversation keeps whatever last message it was
                    // created with, though the last message time is still copied above.
                    if (!TextUtils.isEmpty(lastMessageId)) {
                        // A new MsgEntity is made per row, so conversations never share one; the
                        // variable outside the loop only holds the latest.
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
                    // Logs every conversation read, one line per row.
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryGroupConversationList:conversation = " + chatPoint);
                }
            }

        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupConversationList:occurred exception" + e);
            // A failure partway through discards the rows already read; the caller gets null,
            // never a partial list.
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
        // The static methods pass null as the receiver. Each method uses its own argument array,
        // signature and return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 41443,
                new Class[]{Context.class, String.class}, ConversationEntity.class);
        if (result.isSupported) {
            return (ConversationEntity) result.result;
        }
        // Neither context nor groupId is checked here. Any exception from the lookup is caught
        // below and yields null.
        ConversationEntity chatPoint = null;
        Cursor cursor = null;
        try {
            // Same join as the list query plus the group's update time, narrowed to one
            // contact_id. The bind array order must match the three placeholders, then the group
            // id.
            cursor = DataBaseOpenHelper
                    .getInstance(context)
                    .getReadableDatabase()
                    .rawQuery(
                            "select c.contact_id as c_contact_id,c.current_user_id as c_current_user_id,c.contact_type as c_contact_type,c.contact_nickname as c_contact_nickname,c.contact_remarks_name as c_contact_remarks_name,c.contact_portrait_url as c_contact_portrait_url,c.contact_appcode as c_contact_appcode,c.last_msg_id as c_last_msg_id,c.draft_content as c_draft_content,c.unread_msg_count as c_unread_msg_count,c.chat_state as c_chat_state,c.chat_type as c_chat_type,c.contact_lastupdate_time as c_contact_lastupdate_time,c.last_msg_nickname as c_last_msg_nickname,c.last_msg_content as c_last_msg_content,c.last_msg_time as c_last_msg_time,c.last_msg_state as c_last_msg_state,c.last_msg_type as c_last_msg_type,c.last_msg_direct as c_last_msg_direct,c.is_disable as c_is_disable,c.os_shop_id as c_os_shop_id,c.queue_num as c_queue_num,c.is_top as c_is_top,c.is_mute as c_is_mute,c.group_user_read_seq as c_group_user_read_seq,c.group_has_at as c_group_has_at,c.group_user_num as c_group_user_num,c.group_role as c_group_role,m.group_id as m_group_id,m.group_dismiss as m_group_dismiss,m.group_quit as m_group_quit,m.group_update_time as m_group_update_time from t_pointConversation c left join (select * from t_new_groupInfo where current_user_id = ?) m on c.contact_id = m.group_id where c.current_user_id = ? and c.chat_type = ? and c.contact_id = ?",
                            new String[] { DataBaseManager.getLoginId(context),
                                    DataBaseManager.getLoginId(context),
                                    "2", groupId });
            // No row means the method returns null, the same result as a failed query. Callers
            // cannot tell "not found" from "error".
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
                // Unlike the list query, this time comes from the joined group-info row's
                // group_update_time, not from the conversation's contact_lastupdate_time, so it
                // reflects the group record rather than the conversation.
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
}
