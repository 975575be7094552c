/*
 * Handles the server's reply to an outgoing chat message. response reads the header id as the
 * message id and the body's retCode and chatType, writes the send status (3 on success, 2 on
 * failure) to the table that matches the chat type, and publishes a SendMsgEvent through
 * EventNotifier. Sensitive-content replies also publish a SensitiveMsgEvent and store the returned
 * text, and retCode "20003" also publishes an InvalidChatEvent. A message under cancellation is
 * passed to MsgCancelHelper, and its SendMsgEvent is withheld. After a success for tapp code
 * "SNMD", two local incoming messages may be inserted as an offline-reply tip.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.QueryTemplateProcessor;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.helper.MsgCancelHelper;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.InvalidChatEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.SensitiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

import java.util.Map;

//发送文本响应包
public class SendMessageBusiness extends AbstractBusiness {

    private static final String TAG = "SendMessageBusiness";

    public SendMessageBusiness(Context context) {
        super(context);
    }

    /**
     * Identifies this handler by business type "0001"; response fetches the "0005" handler from
     * the service by the same kind of code.
     */
    @Override
    public String getBizType() {
        return "0001";
    }

    /**
     * Dispatches on retCode: "20001" is success, "20003" is success with an invalid conversation,
     * and anything else, including a missing code, is failure.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void response(Packet<Map<String, ?>> packet) {
        // A null packet, header or body ends handling with only a warning, so no status is written
        // and no event is sent.
        if (packet == null) {
            SuningLog.w(TAG, "_fun#response: packet is null!");
            return;
        }

        Header header = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (body == null || header == null) {
            SuningLog.w(TAG, "_fun#response: body or header is null!");
            return;
        }
        // The header id is the message id that every database update, event and cancellation
        // lookup below is keyed by.
        String thirdPartyMsgId = header.getId();
        // These casts throw ClassCastException if the body holds a non-String value under these
        // keys.
        String retCode = (String) body.get("retCode");
        String chatType = (String) body.get("chatType");
        SuningLog.i(TAG, "_fun#response:retCode = " + retCode);
        SuningLog.i(TAG, "_fun#response:chatType = " + chatType);
        // Cancellation state is read once here, so every branch decides on the same value.
        boolean containCancelMsg = MsgCancelHelper.isContainsCancelMsg(thirdPartyMsgId);
        SendMsgEvent sendMsgEvent = new SendMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, thirdPartyMsgId);
        sendMsgEvent.setChatType(chatType);
        // The header date is converted once, and the same time goes into the database rows and the
        // event.
        long msgTime = DataUtils.getMessageTime(header.getDate());
        sendMsgEvent.setMsgTime(msgTime);

        if ("20001".equals(retCode)) {
            SuningLog.i(TAG, "_fun#response:send message success");
            Object sensitiveFlag = body.get("sensitiveFlag");

            // Content counts as sensitive only when the flag equals the String "1" and the content
            // is non-empty; a flag stored as a number never matches. notifyFragmentRefresh runs as
            // an argument, so the SensitiveMsgEvent goes out before any status update.
            if ("1".equals(sensitiveFlag) && !TextUtils.isEmpty((String) body.get("sensitiveContent"))) {
                handleSendSensitiveMsg(header, body, sendMsgEvent, chatType, msgTime, thirdPartyMsgId, containCancelMsg, notifyFragmentRefresh(header, body, thirdPartyMsgId));
            } else {
                handleSend(header, body, sendMsgEvent, chatType, msgTime, thirdPartyMsgId, containCancelMsg);
            }

            // For a message being cancelled, the status event is suppressed; MsgCancelHelper
            // reports the outcome instead, when chatType is neither "2" nor "3".
            if (!containCancelMsg) {
                EventNotifier.getInstance().notifyEvent(sendMsgEvent);
            }
            // After a successful send, the "0005" handler is asked to pull messages; both the
            // service instance and the handler may be null, and then the pull is skipped.
            if (YXBaseChatService.getInstance() != null) {
                MessageNoticeBusiness messageNoticeBusiness = (MessageNoticeBusiness) YXBaseChatService.getInstance().getBusiness("0005");
                if (messageNoticeBusiness != null) {
                    messageNoticeBusiness.pullMessage();
                }
            }

            // The offline-reply check runs only for tapp code "SNMD" and only when the reply
            // carries non-empty msgContent.
            if ("SNMD".equals(header.getTappCode())) {
                String msgContent = (String) body.get("msgContent");
                if (!TextUtils.isEmpty(msgContent)) {
                    String contactId = (String) body.get("contactId");
                    showOfflineReplyTip(msgTime, contactId, msgContent);
                }
            }
        } else if ("20003".equals(retCode)) {
            // Status 3 is written as on success, but always through the generic message update,
            // whatever chatType is.
            SuningLog.i(TAG, "_fun#response:send message success and conversation invalid");

            // A cancelled message returns here, skipping the database update, both events and the
            // message pull.
            if (containCancelMsg) {
                MsgCancelHelper.cancelMsgSuccess(context, thirdPartyMsgId);
                return;
            }
            sendMsgEvent.setMsgStatus(3);
            Object sensitiveFlag = body.get("sensitiveFlag");
            if ("1".equals(sensitiveFlag) && !TextUtils.isEmpty((String) body.get("sensitiveContent"))) {
                String text = notifyFragmentRefresh(header, body, thirdPartyMsgId);
                DataBaseManager.updateMessageSendStatusAndTime(context, 3,
                        msgTime, header.getId(), text);
            } else {
                DataBaseManager.updateMessageSendStatusAndTime(context, 3, msgTime,
                        header.getId());
            }
            EventNotifier.getInstance().notifyEvent(sendMsgEvent);

            String channelId = (String) body.get("channelId");
            String chatId = (String) body.get("chatId");
            String msgType = (String) body.get("msgType");
            SuningLog.i(TAG, "_fun#response:send message success and conversation invalid channelId = " + channelId + " chatId = " + chatId + " msgType = " + msgType);
            // The invalid-conversation event carries channelId, chatId and msgType from the body,
            // so listeners can find the affected conversation.
            InvalidChatEvent invalidChatEvent = new InvalidChatEvent(MsgAction.ACTION_CONVERSATION_AVAIABLE, header.getId());
            invalidChatEvent.setChannelId(channelId);
            invalidChatEvent.setChatId(chatId);
            invalidChatEvent.setMsgType(msgType);
            EventNotifier.getInstance().notifyEvent(invalidChatEvent);
            if (YXBaseChatService.getInstance() != null) {
                MessageNoticeBusiness messageNoticeBusiness = (MessageNoticeBusiness) YXBaseChatService.getInstance().getBusiness("0005");
                if (messageNoticeBusiness != null) {
                    messageNoticeBusiness.pullMessage();
                }
            }

        } else {
            SuningLog.i(TAG, "_fun#response:send message failed");
            // Failure marks the message with status 2 in the event and in the table picked by
            // chatType.
            sendMsgEvent.setMsgStatus(2);
            if ("3".equals(chatType)) {
                String contactId = (String) body.get("contactId");
                sendMsgEvent.setContactId(contactId);
                DataBaseManager.updatePointMessageSendStatusAndTime(context, 2, msgTime, header.getId());
                DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 2, msgTime, header.getId());
            } else if ("2".equals(chatType)) {
                String contactId = (String) body.get("contactId");
                sendMsgEvent.setContactId(contactId);
                DataBaseManager.updateGroupMessageSendStatusAndTime(context, 2, msgTime, header.getId());
                DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 2, msgTime, header.getId());
            } else {
                // For other chat types, a message under cancellation is reported as a failed
                // cancel instead of being marked as failed in the database.
                if (containCancelMsg) {
                    MsgCancelHelper.cancelMsgFailed(thirdPartyMsgId, "消息发送失败");
                } else {
                    DataBaseManager.updateMessageSendStatusAndTime(context, 2, msgTime,
                            header.getId());//没有成功的话，消息设置成发送失败状态
                }
            }
            if (!containCancelMsg) {
                EventNotifier.getInstance().notifyEvent(sendMsgEvent);
            }

            // Every failure is also logged to statistics, with retCode in the text, so a null code
            // shows as "null".
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信连接"
                    , ""
                    , LogStatisticsUtils.getLogCode("appsocket", "2100011")
                    , "响应状态码错误 code = " + retCode);
        }
    }

    /**
     * Adds the offline-reply tip only if no message of type "302" exists for this contact in the
     * window ending at msgTime.
     */
    private void showOfflineReplyTip(long msgTime, final String contactId, final String msgContent) {

         // 30 * 60 * 1000 = 1,800,000 ms, the 30-minute window; the product fits in int before it
         // widens to long.
         long offLineReplay = 30 * 60 * 1000;//离线回复30分钟就提示
        /**
         * 查询从msgTime到msgTime-offLineReplay时间段内，有没有cmsg为302的
         */
        int queryCount = DataBaseManager.queryPointMessageByMsgTypeWithinTime(context,
                contactId, "302", msgTime, offLineReplay);
        // A count of zero means no tip was shown in the last 30 minutes, so one is created; any
        // match suppresses it.
        if (queryCount == 0) {
            notifyOfflineReplayEvent(msgTime, contactId, msgContent);
        }
    }

    /**
     * Nothing happens without user info. Otherwise the user's custNum is posted through
     * QueryTemplateProcessor, and the callback builds two incoming point-chat messages, each
     * inserted, added to the conversation and announced as a new message.
     */
    private void notifyOfflineReplayEvent(final long msgTime, final String contactId, final String msgContent) {
        if (getUserInfo() == null) {
            return;
        }
        new QueryTemplateProcessor(context, new QueryTemplateProcessor.QueryTemplateCallback() {
            @Override
            public void success(String custNum) {
                // An empty result from the query means no tip at all, so neither message is
                // inserted.
                if (TextUtils.isEmpty(custNum)) {
                    return;
                }
                // The returned text gets a fixed booking suffix and becomes the body of the "302"
                // message.
                custNum += "立即预约";
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.setMsgType("100");
                msgEntity.setMsgDirect(1);
                msgEntity.setChatType("3");
                msgEntity.setMsgContent(msgContent);
                // The two messages take msgTime + 1 and msgTime + 2, so with msgTime 1000 they
                // sort at 1001 and 1002, after the sent message and in this order.
                msgEntity.setMsgTime(msgTime + 1);
                msgEntity.setContactNo(contactId);
                DataBaseManager.insertPointMessage(context, msgEntity);
                //更新会话表
                DataBaseManager.updatePointConversationLastMsgAndAddMsgCount(context, msgEntity, 1);

                // The event's id is read from the entity after insertPointMessage, so listeners
                // receive whatever id the entity holds then.
                doReceiveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);//离线回复需要通知

                // Storing this "302" message within the window makes later showOfflineReplyTip
                // queries count it, which stops repeat tips for 30 minutes.
                MsgEntity msgEntity302 = new MsgEntity();
                msgEntity302.setMsgType("302");
                msgEntity302.setMsgDirect(1);
                msgEntity302.setChatType("3");
                msgEntity302.setMsgContent(custNum);
                msgEntity302.setMsgTime(msgTime + 2);
                msgEntity302.setContactNo(contactId);
                DataBaseManager.insertPointMessage(context, msgEntity302);
                //更新会话表
                DataBaseManager.updatePointConversationLastMsgAndAddMsgCount(context, msgEntity302, 1);

                doReceiveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity302.getMsgId(), msgEntity302);//离线回复需要通知
            }
        }).post(getUserInfo().custNum);
    }

    /**
     * Wraps a locally created message in a ReceiveMsgEvent, copying its chat type, and sends it
     * through the shared EventNotifier.
     */
    private void doReceiveMsgNotify(MsgAction action, String thirdPartyMsgId, MsgEntity msgEntity) {
        ReceiveMsgEvent receiveMsgEvent = new ReceiveMsgEvent(action, thirdPartyMsgId);
        receiveMsgEvent.setMsgEntity(msgEntity);
        receiveMsgEvent.setChatType(msgEntity.getChatType());
        EventNotifier.getInstance().notifyEvent(receiveMsgEvent);
    }

    /**
     * Publishes the sensitive-content tip for the message's channel and returns the same text, so
     * the caller can store it with the message.
     */
    private String notifyFragmentRefresh(Header header, Map<String, ?> body, String thirdPartyMsgId) {
        String sensitiveContent = (String) body.get("sensitiveContent");
        SensitiveMsgEvent sensitiveMsgEvent = new SensitiveMsgEvent(MsgAction.ACTION_SENSITIVE, header.getId());
        sensitiveMsgEvent.setChannelId((String) body.get("channelId"));

        sensitiveMsgEvent.setTips(sensitiveContent);
        sensitiveMsgEvent.setMsgId(thirdPartyMsgId);
        EventNotifier.getInstance().notifyEvent(sensitiveMsgEvent);
        return sensitiveContent;
    }

    /**
     * Success path without sensitive content. Chat type "3" updates the point-message table, "2"
     * updates the group table, and in both the conversation's last message gets status 3; other
     * types update the generic table or complete a pending cancel.
     */
    private void handleSend(Header header, Map<String, ?> body, SendMsgEvent sendMsgEvent
            , String chatType, long msgTime, String thirdpartyMsgId, boolean containCancelMsg) {
        sendMsgEvent.setMsgStatus(3);
        if ("3".equals(chatType)) {
            String contactId = (String) body.get("contactId");
            sendMsgEvent.setContactId(contactId);
            DataBaseManager.updatePointMessageSendStatusAndTime(context, 3, msgTime, header.getId());
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 3, msgTime, header.getId());
        } else if ("2".equals(chatType)) {
            // For group chats the body's chatId, not contactId, identifies the conversation and
            // the event's contact.
            String contactId = (String) body.get("chatId");
            sendMsgEvent.setContactId(contactId);
            DataBaseManager.updateGroupMessageSendStatusAndTime(context, 3, msgTime, header.getId());
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 3, msgTime, header.getId());
        } else {
            if (containCancelMsg) {
                MsgCancelHelper.cancelMsgSuccess(context, thirdpartyMsgId);
            } else {
                DataBaseManager.updateMessageSendStatusAndTime(context, 3, msgTime, header.getId());
            }
        }

    }

    /**
     * Same routing as handleSend, but the sensitive text is passed to the group and generic status
     * updates; the point-chat update and all conversation updates take no text.
     */
    private void handleSendSensitiveMsg(Header header, Map<String, ?> body, SendMsgEvent sendMsgEvent
            , String chatType, long msgTime, String thirdpartyMsgId, boolean containCancelMsg, String sensitiveContent) {
        sendMsgEvent.setMsgStatus(3);
        if ("3".equals(chatType)) {
            String contactId = (String) body.get("contactId");
            sendMsgEvent.setContactId(contactId);
            DataBaseManager.updatePointMessageSendStatusAndTime(context, 3, msgTime, header.getId());
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 3, msgTime, header.getId());
        } else if ("2".equals(chatType)) {
            String contactId = (String) body.get("chatId");
            sendMsgEvent.setContactId(contactId);
            DataBaseManager.updateGroupMessageSendStatusAndTime(context, 3, msgTime, header.getId(), sensitiveContent);
            DataBaseManager.updatePointConversationLastMsgStatusAndTime(context, contactId, 3, msgTime, header.getId());
        } else {
            if (containCancelMsg) {
                MsgCancelHelper.cancelMsgSuccess(context, thirdpartyMsgId);
            } else {
                DataBaseManager.updateMessageSendStatusAndTime(context, 3, msgTime, header.getId(), sensitiveContent);
            }
        }
    }
}
