package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;
import java.util.HashMap;
import java.util.Map;

public class YXGroupChatDataBaseManager {

    //获取区间集合
    public static Map<Long, String> querySection(Context ctx, String groupId) {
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


    public static void updateGroupConversationUnreadMsgCount(Context ctx, String groupId) {
        try {
            DataBaseOpenHelper.getInstance(ctx).execSQL("update t_pointConversation set unread_msg_count = 0 where (current_user_id=? or current_user_id=?) and unread_msg_count <> 0 and contact_id = ?",
                    new Object[]{DataBaseManager.getLoginId(ctx), "-1", groupId});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupConversationUnreadMsgCount:occurred exception" + e);
        }
    }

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
}
