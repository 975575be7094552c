/*
 * Saves outgoing group messages to the local database, then hands them to ChatManager for
 * delivery. Each send or resend method rejects null arguments, records the message through
 * saveSendMessage, and then calls the matching ChatManager method, so the local row exists before
 * sending starts. saveSendMessage makes the message the conversation's latest one, inserts a new
 * row or updates an existing one, and then stores the conversation. The local-only methods insert
 * a row without touching the conversation or ChatManager.
 */
package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;

/**
 * 发银信工具类
 */

public class YXGroupSendMsgHelper {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 发送文本消息
     *
     * @param context
     * @param conversationEntity
     * @param msgEntity
     */
    public static void sendTextMessage(Context context, ConversationEntity conversationEntity,
            MsgEntity msgEntity) {
        // Text needs non-empty content; a null or "" content returns before anything is saved or
        // sent.
        if (PatchProxy.proxy(
                new Object[]{context, conversationEntity, msgEntity}, null, changeQuickRedirect,
                true, 41515,
                new Class[]{Context.class, ConversationEntity.class, MsgEntity.class},
                Void.TYPE).isSupported || context == null || conversationEntity == null
                || msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return;
        }
        // Saving comes before sending, with isResend false, so a fresh row is inserted.
        saveSendMessage(false, context, conversationEntity, msgEntity);
        ChatManager.getInstance().sendTextMessage(conversationEntity, msgEntity);
    }


    /**
     * 发送图片消息
     *
     * @param context
     * @param conversationEntity
     * @param msgEntity
     */
    public static void sendImageMessage(Context context, ConversationEntity conversationEntity,
            MsgEntity msgEntity) {
        // Unlike the text path, an image message is accepted whatever its content string holds.
        if (PatchProxy.proxy(
                new Object[]{context, conversationEntity, msgEntity}, null, changeQuickRedirect,
                true, 41516,
                new Class[]{Context.class, ConversationEntity.class, MsgEntity.class},
                Void.TYPE).isSupported || context == null || conversationEntity == null
                || msgEntity == null) {
            return;
        }
        saveSendMessage(false, context, conversationEntity, msgEntity);
        ChatManager.getInstance().sendImageMessage(conversationEntity, msgEntity);
    }


    /**
     * 重发图片消息
     *
     * @param context
     * @param conversationEntity
     * @param msgEntity
     */
    public static void resendImageMessage(Context context, ConversationEntity conversationEntity,
            MsgEntity msgEntity) {
        if (PatchProxy.proxy(
                new Object[]{context, conversationEntity, msgEntity}, null, changeQuickRedirect,
                true, 41517,
                new Class[]{Context.class, ConversationEntity.class, MsgEntity.class},
                Void.TYPE).isSupported || context == null || conversationEntity == null
                || msgEntity == null) {
            return;
        }

        // The type is set before saving, so both the updated row and the resend carry "0400".
        msgEntity.setSendMsgBizType("0400");
        // isResend true updates the stored row instead of inserting a second one.
        saveSendMessage(true, context, conversationEntity, msgEntity);
        ChatManager.getInstance().resendImageMessage(conversationEntity, msgEntity);
    }


    /**
     * 重发文本消息
     *
     * @param context
     * @param conversationEntity
     * @param msgEntity
     */
    public static void resendTextMessage(Context context, ConversationEntity conversationEntity,
            MsgEntity msgEntity) {
        if (PatchProxy.proxy(
                new Object[]{context, conversationEntity, msgEntity}, null, changeQuickRedirect,
                true, 41518,
                new Class[]{Context.class, ConversationEntity.class, MsgEntity.class},
                Void.TYPE).isSupported || context == null || conversationEntity == null
                || msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return;
        }
        // Follows the same order as the image resend: tag the message, update the stored row, then
        // resend.
        msgEntity.setSendMsgBizType("0400");
        saveSendMessage(true, context, conversationEntity, msgEntity);
        ChatManager.getInstance().resendTextMessage(conversationEntity, msgEntity);
    }

    /**
     * 保存发送的消息
     *
     * @param isResend
     * @param context
     * @param entity
     * @param messageEntity
     */
    public static void saveSendMessage(boolean isResend, Context context,
            ConversationEntity entity, MsgEntity messageEntity) {
        // isResend reaches the dispatcher boxed as a Byte 1 or 0, matched against the declared
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(isResend ? (byte) 1 : (byte) 0), context,
                entity, messageEntity}, null, changeQuickRedirect, true, 41519,
                new Class[]{Boolean.TYPE, Context.class, ConversationEntity.class,
                        MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a null conversation stops here; context and messageEntity are passed on unchecked.
        if (entity == null) {
            return;
        }
        // The last message is set first, so the conversation stored at the end reflects this
        // message.
        entity.setLastMsgEntity(messageEntity);
        if (isResend) {
            // The resend path expects the row to exist already from the first send.
            YXGroupChatDataBaseManager.updateGroupMessage(context, messageEntity);
        } else {
            YXGroupChatDataBaseManager.insertGroupMessage(context, messageEntity);
        }
        // Runs for both new and resent messages, after the message row has been written.
        DataBaseManager.addPointConversation(context, entity);
    }

    /*****************************************发送本地消息给本地DB ********************************************/
    public static void sendLocalTextMessage(Context context, MsgEntity msgEntity) {
        // This is a local-only insert: there is no conversation update, no ChatManager call and no
        // content check, so empty text is stored too.
        if (PatchProxy
                .proxy(new Object[]{context, msgEntity}, null, changeQuickRedirect, true, 41520,
                        new Class[]{Context.class, MsgEntity.class}, Void.TYPE).isSupported
                || context == null || msgEntity == null) {
            return;
        }
        YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);
    }

    /**
     * Behaves the same as sendLocalTextMessage: a plain insert through YXGroupChatDataBaseManager.
     */
    public static void sendLocalImageMessage(Context context, MsgEntity msgEntity) {
        if (PatchProxy
                .proxy(new Object[]{context, msgEntity}, null, changeQuickRedirect, true, 41521,
                        new Class[]{Context.class, MsgEntity.class}, Void.TYPE).isSupported
                || context == null || msgEntity == null) {
            return;
        }
        YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);
    }
}
