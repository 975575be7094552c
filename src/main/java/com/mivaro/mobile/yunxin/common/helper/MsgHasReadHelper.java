/*
 * Handles message read receipts: it sends a read notice for the current chat, and it applies read
 * notices received from the peer, from other channels or from this user to the database and to
 * in-memory message lists. Each path is gated by isOpenMsgHasReadSwitch. The two sending paths
 * also require a live ConnectionManager connection. The notice body comes from getMsgContent as
 * JSON holding msgVersion and a formatted msgTime, and sendReadMsg wraps it in an outgoing
 * MsgEntity handed to ChatManager. The receiving paths update read flags by channel and time, and
 * receiveOtherReadMsg also posts a ReceiveMsgEvent so listeners can refresh.
 */
package com.mivaro.mobile.yunxin.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;

import java.util.List;

import org.json.JSONObject;

/**
 * Describe: 三方是否需要处理消息已读
 */
public class MsgHasReadHelper {
    private static final String TAG = "MsgHasReadHelper";
    private static String isNeedMsgHasRead = "";

    /**
     * 当接收到消息时，发送一条已读消息
     */
    public static void sendReadNoticeWhenReceiveMsg(final Context context, final YXUserInfo userInfo, final ConversationEntity conversationEntity, final MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#sendReadNoticeWhenReceiveMsg:userInfo=" + userInfo + ",conversationEntity=" + conversationEntity + ",msgEntity=" + msgEntity);
        if (msgEntity == null) {
            return;
        }
        // A null context makes the switch read as open, so a notice can still go out without a
        // context.
        if(isOpenMsgHasReadSwitch(context)) {
            if (ConnectionManager.getInstance() != null && ConnectionManager.getInstance().isConnected()) {
                // Only messages with a positive version trigger a notice. The content is built
                // before the user and conversation null check, so when either is null the built
                // content is simply dropped.
                if (msgEntity.getMsgVersion() > 0) {
                    String content = getMsgContent(msgEntity.getMsgVersion(), msgEntity.getMsgTime());
                    if (userInfo != null && conversationEntity != null) {
                        sendReadMsg(content, userInfo, conversationEntity);
                    }
                }
            } else {
                SuningLog.i(TAG, "_fun#sendReadNoticeWhenReceiveMsg: connection un connected!");
            }
        }
    }

    /**
     * 进入会话页面时，若最后一条接收消息的版本比已读版本新，则发送一条已读消息
     */
    public static void sendReadNoticeWhenGoPage(final Context context, final YXUserInfo userInfo, final ConversationEntity conversationEntity) {
        if(isOpenMsgHasReadSwitch(context)) {
            // The connection is checked once on the calling thread, before the task is queued, and
            // is not checked again inside the task.
            if (ConnectionManager.getInstance() != null && ConnectionManager.getInstance().isConnected()) {
                // The database queries below run through TaskManager rather than on the caller's
                // thread.
                TaskManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        SuningLog.i(TAG, "_fun#sendReadNoticeWhenGoPage:userInfo=" + String.valueOf(userInfo) + ",conversationEntity=" + String.valueOf(conversationEntity));
                        if (userInfo == null || conversationEntity == null) {
                            return;
                        }
                        // This stored version string for the channel is the baseline that the last
                        // received message's version is compared against.
                        String chatMsgVersion = DataBaseManager.queryMsgVersion(context, conversationEntity.getChannelId());
                        MsgEntity lastMsgEntity = DataBaseManager.queryLastReceiveMessageVersion(context, conversationEntity.getChannelId());
                        if (lastMsgEntity != null) {
                            long lastMsgVersion = lastMsgEntity.getMsgVersion();
                            String content = getMsgContent(lastMsgEntity.getMsgVersion(), lastMsgEntity.getMsgTime());
                            // A notice is sent when no version is stored yet, or when the stored
                            // version is lower. For example, stored "5" with last version 7 sends
                            // one, while stored "7" with last version 7 sends nothing. A last
                            // version of 0 or less never sends.
                            if (TextUtils.isEmpty(chatMsgVersion) && lastMsgVersion > 0) {
                                sendReadMsg(content, userInfo, conversationEntity);
                            } else if (!TextUtils.isEmpty(chatMsgVersion) && lastMsgVersion > 0) {
                                if (StringUtils.parseLongValue(chatMsgVersion) < lastMsgVersion) {
                                    sendReadMsg(content, userInfo, conversationEntity);
                                }
                            }
                        }

                    }
                });
            } else {
                SuningLog.i(TAG, "_fun#sendReadNoticeWhenGoPage: connection un connected!");
            }

        }
    }

    /**
     * 收到其他渠道发送的已读消息
     */
    public static void receiveOtherReadMsg(Context context, MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#receiveOtherReadMsg:msgEntity=" + msgEntity);
        if(isOpenMsgHasReadSwitch(context)) {
            if(msgEntity!=null) {
                // A missing or unparsable content only logs here; the event below is still posted
                // with the entity's original time.
                try {
                    String msgContent = msgEntity.getMsgContent();
                    JSONObject msgObject = new JSONObject(msgContent);
                    String dateTime = msgObject.optString("msgTime");
                    if (!TextUtils.isEmpty(dateTime)) {
                        // The body time is a string in "yyyy-MM-dd HH:mm:ss SSS" form. It is
                        // converted to a long and written back onto the entity, so the event
                        // carries the read-up-to time rather than the receipt's own time.
                        long msgTime = DataUtils.getDate(dateTime, "yyyy-MM-dd HH:mm:ss SSS");
                        msgEntity.setMsgTime(msgTime);
                        DataBaseManager.updateMessageReadFlag(context, msgTime, msgEntity.getChannelId());
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#receiveOtherReadMsg: ex=" + e);
                }
                // The event is keyed by the receipt's msgId and carries the whole entity plus its
                // chat type.
                ReceiveMsgEvent mMessageEvent = new ReceiveMsgEvent(MsgAction.ACTION_IN_READ_MSG, msgEntity.getMsgId());
                mMessageEvent.setMsgEntity(msgEntity);
                mMessageEvent.setChatType(msgEntity.getChatType());
                EventNotifier.getInstance().notifyEvent(mMessageEvent);
            }
        }
    }

    /**
     * 收到对方的已读消息后，将数据库中该会话对应时间之前的消息设置为已读
     */
    public static void receiveMsgUpdateReadStateInDB(Context context, MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#receiveMsgUpdateReadStateInDB:msgEntity = " + msgEntity);
        if(isOpenMsgHasReadSwitch(context)) {
            // Only incoming messages (direct 1) of type "128" or "140" mark earlier messages in
            // the channel as read; every other message is ignored.
            if (msgEntity != null && 1 == msgEntity.getMsgDirect() &&
                    ("128".equals(msgEntity.getMsgType()) || "140".equals(msgEntity.getMsgType()))) {
                try {
                    DataBaseManager.updateMessageReadFlag(context, msgEntity.getMsgTime(), msgEntity.getChannelId());
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#receiveMsgUpdateReadStateInDB: ex=" + e);
                }
            }
        }
    }

    /**
     * 只针对持有的msgList修改消息已读状态
     */
    public static void receiveMsgUpdateReadStateInUI(Context context, List<MsgEntity> msgList, MsgEntity readMsgEntity) {
        // readMsgEntity must be non-null, because it is read here before refreshMsgReadFlag's own
        // null check runs. The switch is checked inside refreshMsgReadFlag.
        if (1 == readMsgEntity.getMsgDirect() &&
                ("128".equals(readMsgEntity.getMsgType()) || "140".equals(readMsgEntity.getMsgType()))) {
            refreshMsgReadFlag(context, msgList, readMsgEntity);
        }
    }

    /**
     * 当自身发送了已读消息，直接更新数据库
     */
    public static void receiveSelfReadMsg(Context context, String channelId, String msgContent) {
        if (isOpenMsgHasReadSwitch(context)) {
            SuningLog.i(TAG, "_fun#receiveSelfReadMsg:channelId=" + channelId + ",msgContent=" + msgContent);
            try {
                JSONObject msgObject = new JSONObject(msgContent);
                // optString yields an empty string when the key is absent, and that value is
                // stored as-is.
                String msgVersion = msgObject.optString("msgVersion");
                DataBaseManager.insertReadMsg(context, channelId, msgVersion);
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#receiveSelfReadMsg: ex=" + e);
            }
        }
    }

    /**
     * 发送已读消息
     */
    private static void sendReadMsg(String content, YXUserInfo userInfo, ConversationEntity conversationEntity) {
        SuningLog.i(TAG, "_fun#sendReadMsg:content=" + content);
        // Builds an outgoing entity with direct 0, status 1, chat type "1" and message type "151".
        // Sender, recipient, chat and channel come from the user and the conversation.
        MsgEntity msgEntityRead = new MsgEntity();
        msgEntityRead.setMsgDirect(0);
        msgEntityRead.setMsgTime(DataUtils.getStepMessageTime());
        msgEntityRead.setMsgStatus(1);
        msgEntityRead.setChatType("1");
        msgEntityRead.setFrom(userInfo.custNum);
        msgEntityRead.setTo(conversationEntity.getContactId());
        msgEntityRead.setChatId(conversationEntity.getChatId());
        msgEntityRead.setMsgHeaderUrl(userInfo.headImageUrl);
        msgEntityRead.setCompanyId(conversationEntity.getCompanyID());
        msgEntityRead.setAppCode("SNYT");
        msgEntityRead.setMsgType("151");
        msgEntityRead.setChannelId(conversationEntity.getChannelId());
        msgEntityRead.setMsgContent(content);

        // The result of sending is not checked; the notice is not retried here.
        ChatManager.getInstance().sendPacket(msgEntityRead);
    }

    /**
     * 获取消息的bodyContent部分
     */
    private static String getMsgContent(long msgVersion, long msgTime) {
        try {
            JSONObject contentObject = new JSONObject();
            // Produces a body such as {"msgVersion":7,"msgTime":"<formatted time>"}. On a JSON
            // error it returns null, and callers still pass that null on as content.
            contentObject.put("msgVersion", msgVersion);
            contentObject.put("msgTime", DataUtils.getMessageBodyDate(msgTime));
            return contentObject.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getMsgContent:" + e);
        }
        return null;
    }

    /**
     * 将已读消息时间之前的发送消息标记为已读
     */
    public static void refreshMsgReadFlag(Context context, List<MsgEntity> msgList, MsgEntity readMsgEntity) {
        if(isOpenMsgHasReadSwitch(context)) {
            if (readMsgEntity != null && msgList != null && !msgList.isEmpty()) {
                for (MsgEntity msgEntity : msgList) {
                    // Only the caller's list entries are changed, in place; nothing is written to
                    // the database. Only sent messages (direct 0) at or before the read time are
                    // flagged. For example, with a read time of 1000, messages at 900 and 1000 get
                    // readFlag 1, and one at 1100 stays unchanged.
                    if (msgEntity != null && msgEntity.getMsgDirect() == 0) {
                        if (msgEntity.getMsgTime() <= readMsgEntity.getMsgTime()) {
                            msgEntity.setReadFlag(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否需要消息已读
     * @return true 做，false 不做
     */
    public static boolean isOpenMsgHasReadSwitch(Context context) {
        // With no context the feature defaults to enabled.
        if(context!=null) {
            return YunXinSwitch.getConfigNeedIsOpenMsgHasRead(context);
        }
        return true;
    }
}
