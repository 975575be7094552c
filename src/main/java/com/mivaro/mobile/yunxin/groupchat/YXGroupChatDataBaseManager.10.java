package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;

/**
 * Static helpers over the local group chat tables. Every statement filters on current_user_id from
 * DataBaseManager.getLoginId, so only the logged-in user's rows are read or changed. Failures are
 * logged and swallowed, and callers get no result or error back.
 */
public class YXGroupChatDataBaseManager {

    /**
     * 更新群聊最新消息，包括最新消息内容、昵称和类型
     */
    public static void updateGroupConversationLastMsgContentAndNameByMsgId(Context context,String content,String id,String nickName,String lastMsgType){
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updatePointConversationLastMsgStatusByMsgId:msgId = "+id);
        try {
            // Matching on last_msg_id means only conversations whose latest message is still this
            // id are changed; if a newer message has replaced it, nothing is updated.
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
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = "+groupId+",memberNum = "+groupUserNum);
        try {
            // This sets the count on the conversation list row, where the group id is stored as
            // contact_id. The count in t_new_groupInfo is a separate column, set by
            // updateGroupMemberNumberInGroupInfo.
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
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = "+groupId+",iconUrl = "+iconUrl);
        // Empty values are ignored, so an empty icon url never erases the stored one.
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
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = "+groupId+",groupName = "+groupName);
        // Empty values are ignored, so an empty name never erases the stored one.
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
     * Unlike the icon and name setters, there is no empty check here, so a null or empty state is
     * passed to the update unchanged.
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
     * Returns the number of stored messages for the group under the current user. It returns 0 for
     * a null context, an empty group id, a failed query or no rows, so callers cannot tell these
     * cases apart.
     */
    public static long queryGroupMsgCounts(Context context,String groupId){
        if(context == null || TextUtils.isEmpty(groupId)){
            return 0;
        }

        Cursor cursor = null;
        try{
            // The count comes from cursor.getCount() over a full select rather than count(*), so
            // every matching row is read.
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
        // An empty seq is rejected, so the stored maximum is never cleared. The given string is
        // written as is, with no check that it is larger than the stored one.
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
     * Returns the stored max seq, or "" when a parameter is missing, no group row exists or the
     * query fails. Only the first matching row is read.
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
                // A NULL column comes back as null rather than "", so callers see both forms for
                // "no seq".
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
        // A null conversation throws inside this try and is only logged.
        try {
            // count(*) makes this an aggregate query, which always yields exactly one row.
            // moveToNext therefore succeeds even when no conversation exists, and draft_content is
            // then null. When several rows match, draft_content comes from one of them.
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
            if (isExist) {
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupConversation: update ");
                // The full-row update rewrites draft_content. Copying the stored draft into the
                // entity first keeps a draft already saved for the conversation instead of
                // replacing it with whatever the incoming entity carries.
                conversation.setDraftContent(draftContent);
                updatePointConversation(context,conversation);
            } else {
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupConversation: insert ");
                DataBaseManager.insertPointConversation(context,conversation);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#addOrUpdateGroupConversation:occurred exception " + e);
        }
    }

    //更新t_pointConversation表
    private static void updatePointConversation(Context context, ConversationEntity conversation) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updatePointConversation:entity ="+conversation);
        try {
            // The bind array must follow the SET column order exactly, and its last two entries
            // fill the WHERE clause. Only the string columns wrapped in a null check are stored as
            // "" when absent. The rest are bound as returned, including null.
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
        if(context == null || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(userName)){
            SuningLog.w("YXGroupChatDataBaseManager","_fun#updateMemberUserName:userName or friendId is empty");
            return;
        }
        try {
            // Members are matched by friend_id only, with no group_id, so the new name applies to
            // that person in every group stored for the current user.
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
        if(context == null || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(userAvatar)){
            SuningLog.w("YXGroupChatDataBaseManager","_fun#updateMemberUserName:avatar or friendId is empty");
            return;
        }
        try {
            // Matched by friend_id only, as in updateMemberUserName, so every member row for this
            // friend under the current user gets the new avatar.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMember set group_member_portrait_url=? where current_user_id = ? and friend_id = ? ",
                    new Object[]{userAvatar, DataBaseManager.getLoginId(context),friendId});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateMemberUserName:occurred exception"+e);
        }
    }

}
