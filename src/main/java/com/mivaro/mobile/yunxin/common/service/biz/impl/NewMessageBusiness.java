/*
 * Turns incoming new-message packets into stored chat messages and notifies listeners about them.
 * buildMsgFromBody checks msgType against a fixed list and maps the body into a MsgEntity,
 * isUselessMsg drops types whose feature switch is off, and handleMsg routes what is left. Chat
 * type "3" goes to doNewPointMsgBusiness and every other chat type to doNewMsgBusiness. When the
 * local conversation, customer or contact is not yet stored, messages wait in the inherited
 * queryingChannelsAndCustomersCaches map, and only the first message for a key starts a background
 * query. The query callback stores the fetched info, drains that queue and removes the key. Type
 * "104" transfer messages go to TransferMsgRunnable instead.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.MsgHasReadHelper;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.logical.ChannelAndCustomerInfoQueryProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.GetInfoByParProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.GetStoreContactInfoProcessor;
import com.mivaro.mobile.yunxin.common.service.helper.MsgCancelHelper;
import com.mivaro.mobile.yunxin.common.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.common.service.im.event.EvaluationEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.runnable.GetGoodsShadowMsgRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.ContactUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述：处理新消息
 */
public class NewMessageBusiness extends BaseMessageBusiness {
    private static final String TAG = "NewMessageBusiness";
    /**
     * Static hook that every PatchProxy.proxy call in the outer class receives; each nested and
     * anonymous class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewMessageBusiness(Context context, YXUserService yxUserService) {
        super(context, yxUserService);
    }

    @Override
    public String getBizType() {
        // Fixed biz type string that this handler reports to the base class.
        return "0002";
    }

    @Override
    public void prepareBuilding(Map<String, ?> body) {
        // Guard used by most methods here: when PatchProxy reports isSupported, the patched code
        // has already run and this body is skipped; each guard passes its own distinct integer and
        // signature.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 40743, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every value is cast to String, so a non-String entry in the body throws
        // ClassCastException here.
        String isEndMsg = (String) getValue(body, "isEndMsg");
        String msgVersion = (String) getValue(body, "msgVersion");
        String chatType = (String) getValue(body, "chatType");
        String chatId = (String) getValue(body, "chatID");
        SuningLog.i(TAG, "_fun#response: isEndMsg = " + isEndMsg + ",msgVersion = " + msgVersion + ",chatType = " + chatType + ",chatID = " + chatId);
        // An empty or missing msgVersion leaves the stored version as it was.
        if (!TextUtils.isEmpty(msgVersion)) {
            DataBaseManager.updateUserInfoMsgVersion(context, msgVersion);
        }
        // The version is sent back only when isEndMsg is exactly "1"; null or any other value
        // skips sendConfirmMsgVersion.
        if ("1".equals(isEndMsg)) {
            sendConfirmMsgVersion(msgVersion, chatType, chatId, "1");
        }
    }

    @Override
    public MsgEntity buildMsgFromBody(Header header, Map<String, ?> body) {
        // Stays null unless commonBuild succeeds, so every early exit and every caught exception
        // yields null.
        MsgEntity msgEntity = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{header, body}, this, changeQuickRedirect, false, 40744, new Class[]{Header.class, Map.class}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        }
        try {
            String msgType = (String) body.get("msgType");
            String showType = (String) body.get("showType");
            // Accepted msgType values. Any other type, including null, is built only when
            // showNotRecognizeMsg(showType) is true: msgType "999" with showType {"capp":1} is
            // built with isShowTip 1, but with {"capp":0} the method returns null. Note that
            // "107", "141" and "211" are not in this list.
            if ("100".equals(msgType) || "101".equals(msgType) || "102".equals(msgType) || "104".equals(msgType) || "204".equals(msgType) || "112".equals(msgType) || "105".equals(msgType) || "110".equals(msgType) || "113".equals(msgType) || "200".equals(msgType) || "121".equals(msgType) || "122".equals(msgType)
                    || "128".equals(msgType) || "131".equals(msgType) || "103".equals(msgType) || "150".equals(msgType) || "151".equals(msgType) || "140".equals(msgType) || "142".equals(msgType) || "143".equals(msgType) || "301".equals(msgType)
                    || "2304".equals(msgType) || "300".equals(msgType)
                    ) {
                // 正确的消息类型
            } else {
                SuningLog.i(TAG, "_fun#buildMsgFromBody: invalid msgType = " + msgType);
                if (showNotRecognizeMsg(showType)) {
                    // 显示无法识别的消息
                } else {
                    return null;
                }
            }
            // Any exception from here on, such as a non-String value in the body, goes to the
            // catch below, which logs the failure and returns null instead of a half-filled
            // entity.
            msgEntity = commonBuild(header, body);
            // showType is parsed a second time here, so a type from the accepted list whose
            // showType has capp 1 also gets isShowTip 1.
            msgEntity.setIsShowTip(showNotRecognizeMsg(showType) ? 1 : 0);
            // An absent or empty showTips falls back to the fixed upgrade-prompt text.
            msgEntity.setShowTip(TextUtils.isEmpty((String) body.get("showTips")) ? "[由于当前版本过低无法查看此消息，请升级至新版后查看]" : (String) body.get("showTips"));
            String msgCentent = (String) body.get("msgCentent");

            // Sets the content field: "101", "121" and "122" put the raw text in MsgContent1;
            // "102" ignores the body and sets a fixed prompt; "300" and "2304" decode robot JSON
            // into MsgContent1; every other type, for example "100", puts the raw text in
            // MsgContent.
            if ("101".equals(msgType) || "121".equals(msgType) || "122".equals(msgType)) {
                msgEntity.setMsgContent1(msgCentent);
            } else if ("102".equals(msgType)) {
                msgEntity.setMsgContent("亲,请对我们的客服服务进行评价");
            } else if ("300".equals(msgType) || "2304".equals(msgType)) {
                msgEntity.setMsgContent1(MessageUtils.decodeRobotSentTextJson(msgCentent));
            } else {
                msgEntity.setMsgContent(msgCentent);
            }

            // Runs after the branch above, so a "142" message ends up with the raw text in
            // MsgContent and the template-built content in MsgContent1.
            if ("142".equals(msgType)) {
                String msgContent = msgCentent;
                msgEntity.setMsgContent1(TemplateMsgHelper.createMsgContent1(msgContent));
            }
            if ("100".equals(msgType) && !TextUtils.isEmpty(msgCentent) && msgCentent.startsWith("www")) {
                msgEntity.setMsgContent(new StringBuffer("http://").append(msgCentent).toString());
            }
            // Messages that MessageUtils.isXiaoBingMsg recognises lose their chat id here, before
            // any later step reads it.
            if (MessageUtils.isXiaoBingMsg(msgEntity)) {
                msgEntity.setChatId("");
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100023"), "消息报文有误 body = " + body.toString());
            SuningLog.e(TAG, "_fun#buildMsgFromBody: " + e);
            msgEntity = null;
        }
        return msgEntity;
    }

    /**
     * Returns true only when showType is JSON that has a "capp" key whose optInt value is 1. For
     * example, {"capp":1} and {"capp":"1"} give true, {"capp":2} gives false, and null, empty or
     * malformed text give false.
     */
    private boolean showNotRecognizeMsg(String showType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{showType}, this, changeQuickRedirect, false, 40745, new Class[]{String.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean isShowNotRecognizeMsg = false;
        if (!TextUtils.isEmpty(showType)) {
            try {
                JSONObject showTypeObj = new JSONObject(showType);
                if (showTypeObj.has("capp")) {
                    int isShowTipsFlag = showTypeObj.optInt("capp");
                    // int类型 若值为1表示更新新版后查看；其他值表示不提示用户；
                    if (isShowTipsFlag == 1) {
                        isShowNotRecognizeMsg = true;
                    }
                }
            } catch (Throwable e) {
                // Malformed JSON must not fail the whole message, so a parse error simply means
                // "do not show".
                isShowNotRecognizeMsg = false;
            }
        }
        return isShowNotRecognizeMsg;
    }

    @Override
    public boolean isUselessMsg(MsgEntity msgEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40746, new Class[]{MsgEntity.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Three separate drop rules: type "140" when the new-robot switch is closed, any rich-text
        // message when the rich-text switch is off, and "142" or "143" when the template switch is
        // closed. A null msgType matches none of the type checks.
        if ("140".equals(msgEntity.getMsgType()) && YxSwitchManager.getInstance().isNewRobotSwitchClosed(context)) {
            return true;
        } else if (!YxSwitchManager.getInstance().getNeedYXRichTextSwitch(context) && msgEntity.isRichTextMsg()) {
            return true;
        } else if (TemplateMsgHelper.isTemplateSwitchClosed(context) && ("142".equals(msgEntity.getMsgType()) || "143".equals(msgEntity.getMsgType()))) {
            return true;
        }
        return false;
    }

    @Override
    public void handleMsg(MsgEntity msgEntity) {
        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40747, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // "113" and "112" are checked before isInvalidMsg and before the empty-content check.
        // "113" only writes the message version, and "112" only deletes the start-transfer message
        // of its channel; neither is saved.
        if ("113".equals(msgEntity.getMsgType())) {
            SuningLog.w(TAG, "_fun#response: just update msg version = " + msgEntity.getMsgVersion());
            DataBaseManager.updateUserInfoMsgVersion(context, String.valueOf(msgEntity.getMsgVersion()));
        } else if ("112".equals(msgEntity.getMsgType())) {
            DataBaseManager.deleteStartTransferMessage(context, msgEntity.getChannelId());
        } else if (isInvalidMsg(msgEntity.getMsgType(), msgEntity.getReadState())) {
            SuningLog.w(TAG, "_fun#response: invalid msgType = " + msgEntity.getMsgType());
        } else if ("103".equals(msgEntity.getMsgType())) {
            if (msgEntity.getReadState() != 1 && msgEntity.getMsgDirect() != 0) {
                SuningLog.w(TAG, "_fun#response: invalid new 103 msg");
                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
            }
        } else if (TextUtils.isEmpty(msgEntity.getMsgContent()) && TextUtils.isEmpty(msgEntity.getMsgContent1())) {
            SuningLog.w(TAG, "_fun#response: invalid msg");
        } else {
                // Chat type "3" uses the point tables keyed by contact number; every other chat
                // type uses the channel and customer tables.
                if ("3".equals(msgEntity.getChatType())) {
                    doNewPointMsgBusiness(msgEntity);
                } else {
                    doNewMsgBusiness(msgEntity);
                }
        }
    }


    /**
     * Example: ("102", 1) is invalid and ("102", 0) is valid; a null or empty type is always
     * invalid.
     */
    private boolean isInvalidMsg(String msgType, int readState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msgType, new Integer(readState)}, this, changeQuickRedirect, false, 40748,
                new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(msgType) || "107".equals(msgType) || ("102".equals(msgType) && 1 == readState)) {
            SuningLog.w(TAG, "_fun#isInvalidMsg: invalid msgType = " + msgType);
            return true;
        }
        return false;
    }

    private void doNewPointMsgBusiness(MsgEntity msgEntity) {
        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40749, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:msgEntity = " + msgEntity);
        // A from value is required, although the contact number, not from, is the key used below.
        if (msgEntity == null || TextUtils.isEmpty(msgEntity.getFrom())) {
            SuningLog.w(TAG, "_fun#doNewPointMsgBusiness:invalid msg!");
            return;
        }
        // A message id already in the point table is ignored, so a redelivered message is neither
        // stored nor notified twice.
        boolean existPointMsgByMsgId = DataBaseManager.existPointMsgByMsgId(context, msgEntity.getMsgId());
        SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local msg exist = " + existPointMsgByMsgId);
        if (existPointMsgByMsgId) {
            return;
        }
        // The contact number is the key both for the local contact lookup and for the
        // waiting-message queue.
        String customerId = msgEntity.getContactNo();
        SuningLog.i(TAG, "_fun#response:doNewPointMsgBusiness local contactId = " + customerId);
        ContactEntity contactInfo = DataBaseManager.queryContactById(context, customerId);
        SuningLog.i(TAG, "_fun#response:doNewPointMsgBusiness local contact = " + contactInfo);
        // With no local contact, the message waits in the queue for this contact number. Only the
        // first message creates the queue and starts a query thread; later ones are only added,
        // and doGetContactInfo writes them all once the query answers.
        if (contactInfo == null) {
            // 本地没有
            SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local contact info not exist");
            ConcurrentLinkedQueue<MsgEntity> queueMsgs = queryingChannelsAndCustomersCaches.get(customerId);
            if (queueMsgs != null) {
                queueMsgs.offer(msgEntity);
            } else {
                queueMsgs = new ConcurrentLinkedQueue<MsgEntity>();
                queueMsgs.offer(msgEntity);
                queryingChannelsAndCustomersCaches.put(customerId, queueMsgs);

                // 新建联系人
                if ("SNMD".equals(msgEntity.getAppCode())) {
                    new Thread(new QueryStoreContactInfoRunnable(customerId, msgEntity.getAppCode())).start();
                } else {
                    new Thread(new QueryContactInfoRunnable(customerId, msgEntity.getAppCode())).start();
                }
            }
        } else {
            SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local contact info exist");
            // A "143" message is not inserted as a new row; it updates the stored template
            // instead.
            if (!"143".equals(msgEntity.getMsgType())) {
                DataBaseManager.insertPointMessage(context, msgEntity);
            } else {
                TemplateMsgHelper.updateTemplateInDB(context, msgEntity);
            }

            ConversationEntity localPointConversation = DataBaseManager.queryPointConversationByContactId(context, customerId);
            SuningLog.i(TAG, "_fun#response: local converstation = " + localPointConversation);
            // A new point conversation starts with unread count 1 only for an unread message from
            // the other side; otherwise the count is left at the entity default.
            if (localPointConversation == null) {
                localPointConversation = new ConversationEntity();
                localPointConversation.setContactNo(customerId);
                localPointConversation.setChartType("3");
                localPointConversation.setContactName(ContactUtils.getDisplayName(contactInfo));
                localPointConversation.setContactId(customerId);
                localPointConversation.setAppcode(contactInfo.getAppCode());
                localPointConversation.setContactUrl(contactInfo.getPortraitUrl());
                localPointConversation.setLastMsgEntity(msgEntity);
                if (msgEntity.getMsgDirect() == 1 && msgEntity.getReadState() == 0) {
                    localPointConversation.setUnreadMsgCount(1);
                }
                DataBaseManager.insertPointConversation(context, localPointConversation);

            } else {
                // Example: a stored count of 4 plus an unread incoming message gives 5. A "143"
                // message never updates the last message or the count.
                int newUnReadMsgCount = localPointConversation.getUnreadMsgCount();
                if (msgEntity.getMsgDirect() == 1 && msgEntity.getReadState() == 0) {
                    newUnReadMsgCount += 1;
                }
                SuningLog.i(TAG, "_fun#response: local update msgEntity = " + msgEntity);
                if (!"143".equals(msgEntity.getMsgType())) {
                    DataBaseManager.updatePointConversationLastMsgAndMsgCount(context, msgEntity, newUnReadMsgCount);
                }
            }
            // Notifies every message that reaches this point, "143" included.
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
            SuningLog.i(TAG, "_fun#response: local update contact.getIsMute() = " + contactInfo.getIsMute());
            if (1 == msgEntity.getMsgDirect()) { // 1 : 他人消息
                if (msgEntity.getReadState() == 0) {
                    // Unread incoming point messages trigger sendHandleMessage keyed by the
                    // contact number, whereas the channel path passes the channel id.
                    sendHandleMessage(1002, 1000, customerId);
                }
            }
        }
    }

    private void doNewMsgBusiness(MsgEntity msgEntity) {
        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40750, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (msgEntity == null) {
            return;
        }
        // A "150" triggers syncCancelMsg only when it comes from this side (direction 0) and its
        // content is JSON with a non-empty msgID. Either way the method returns, so a "150" is
        // never saved.
        if ("150".equals(msgEntity.getMsgType())) {
            if (msgEntity.getMsgDirect() == 0 && !TextUtils.isEmpty(msgEntity.getMsgContent())) {
                String cancelMsgID = "";
                try {
                    JSONObject obj = new JSONObject(msgEntity.getMsgContent());
                    cancelMsgID = obj.optString("msgID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(cancelMsgID)) {
                    MsgCancelHelper.syncCancelMsg(context, msgEntity.getMsgId(), cancelMsgID);
                }
            }
            return;
        } else if ("151".equals(msgEntity.getMsgType())) {
            // A "151" from this side passes the channel id and raw content; from the other side it
            // passes the whole entity. It is never saved either.
            if (msgEntity.getMsgDirect() == 0) {
                MsgHasReadHelper.receiveSelfReadMsg(context, msgEntity.getChannelId(), msgEntity.getMsgContent());
            } else {
                MsgHasReadHelper.receiveOtherReadMsg(context, msgEntity);
            }
            return;
        }

        // A "204" with old chat flag "3" is dropped. Otherwise it is moved to its old channel and
        // chat ids, and when a conversation for that channel is stored, from and contactNo take
        // that conversation's contact number.
        if ("204".equals(msgEntity.getMsgType())) {
            if ("3".equals(msgEntity.getOldChatFlag())) {
                return;
            }
            String channelId = msgEntity.getOldChannelId();
            String chatId = msgEntity.getOldChatId();
            msgEntity.setChannelId(channelId);
            msgEntity.setChatId(chatId);
            ConversationEntity channelEntity = DataBaseManager.queryConversationByChannelId(context, channelId);
            if (channelEntity != null) {
                msgEntity.setFrom(channelEntity.getContactNo());
                msgEntity.setContactNo(channelEntity.getContactNo());
            }
        }

        // Placed after the "204" rewrite, so the duplicate check sees the rewritten ids.
        if (localExistMsg(msgEntity)) {
            return;
        }
        ConversationEntity conversationEntity = getConversationFromMsg(msgEntity);

        SuningLog.i(TAG, "_fun#doNewMsgBusiness:receive new message = " + msgEntity);
        SuningLog.i(TAG, "_fun#doNewMsgBusiness:receive new conversation = " + conversationEntity);

        // The customer id is always the other party: the sender for direction 1 and the recipient
        // otherwise.
        String customerId = (msgEntity.getMsgDirect() == 1 ? msgEntity.getFrom() : msgEntity.getTo());
        if ("102".equals(msgEntity.getMsgType())) {
            // A "102" is dropped when DataUtils reports it as older than 24 hours, or when an
            // evaluation already exists for the channel and contact or for the chat id.
            if (DataUtils.isMsgTime24HoursLater(context, msgEntity.getMsgTime())) {
                return;
            }
            boolean hasEvaluation = DataBaseManager.queryHasEvaluation(context, msgEntity.getChannelId(), msgEntity.getContactNo())
                    || DataBaseManager.hasEvaluationMsgByChatId(context, msgEntity.getChatId());
            if (hasEvaluation) {
                SuningLog.w(TAG, "_fun#hasEvaluation:" + hasEvaluation);
                return;
            }
        }
        boolean isXiaoBingMsg = MessageUtils.isXiaoBingMsg(msgEntity);
        if ("104".equals(msgEntity.getMsgType())) {
            // A "104" is neither saved nor notified here. Only when readState is not 1 does it
            // copy the old channel's shop code onto the conversation and hand both to
            // TransferMsgRunnable.
            if (msgEntity.getReadState() != 1) {
                ConversationEntity tempChannelInfo = DataBaseManager.queryConversationByChannelId(context, msgEntity.getOldChannelId());
                if (tempChannelInfo != null && !TextUtils.isEmpty(tempChannelInfo.getShopCode())) {
                    conversationEntity.setShopCode(tempChannelInfo.getShopCode());
                }
                TaskManager.execute(new TransferMsgRunnable(conversationEntity, msgEntity));
            }
        } else {
            // Queued messages are cleared for the user and channel on every message except the
            // xiaobing types and "140"/"141".
            if (!isXiaoBingMsg && !"140".equals(msgEntity.getMsgType()) && !"141".equals(msgEntity.getMsgType())) {
                clearQueuingMsg(getUserId(), conversationEntity.getChannelId());
            }
            // Copies the stored shop code and contact type onto the conversation built from the
            // message, so updateConversationWithMsg below writes the stored values back.
            ConversationEntity existChannelEntity = DataBaseManager.queryConversationByChannelId(context, conversationEntity.getChannelId());
            if (existChannelEntity != null) {
                conversationEntity.setShopCode(existChannelEntity.getShopCode());
                conversationEntity.setContactType(existChannelEntity.getContactType());
            }
            CustomerInfoEntity existCustomerInfo;
            // For xiaobing messages the customer info is built in memory and is never null, so
            // only the stored channel decides which branch runs below.
            if (!isXiaoBingMsg) {
                existCustomerInfo = DataBaseManager.queryCustomerByUserId(context, conversationEntity.getChannelId(), customerId);
            } else {
                existCustomerInfo = getXiaoBingCustomerInfo(conversationEntity.getChannelId());
            }
            SuningLog.i(TAG, "_fun#doNewMsgBusiness: existCustome = " + existCustomerInfo);
            SuningLog.i(TAG, "_fun#doNewMsgBusiness: existChannel = " + existChannelEntity);

            // Both known locally: the message is handled now. If either is missing, it waits in
            // the queue in the else branch.
            if (existChannelEntity != null && existCustomerInfo != null) {
                SuningLog.i(TAG, "_fun#doNewMsgBusiness:recive new message and the channel and customer id is exist ");
                // Xiaobing and "102" messages skip the session and customer bookkeeping, including
                // updateConversationWithMsg.
                if (!isXiaoBingMsg && !"102".equals(msgEntity.getMsgType())) {
                    boolean isDiffSession = false;
                    // True when the stored chat id is empty or differs: stored "c1" with incoming
                    // "c2" gives true, stored "" gives true, and stored "c1" with incoming "c1"
                    // gives false.
                    isDiffSession = !(!TextUtils.isEmpty(existCustomerInfo.getChatId()) && existCustomerInfo.getChatId().equals(msgEntity.getChatId()));

                    boolean isSameCustomer = false;
                    // Same customer means the other party equals the contact number stored on the
                    // conversation; an empty customer id counts as different.
                    if (!TextUtils.isEmpty(customerId) && customerId.equals(existChannelEntity.getContactNo())) {
                        isSameCustomer = true;
                    }
                    SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerId = " + customerId + ",existChannel.getContactId() = " + existChannelEntity.getContactId() + " isSameCustomer:" + isSameCustomer);
                    // A new session started by the other side stores the new chat id for the
                    // customer, tells listeners that evaluation is allowed again, and deletes the
                    // channel's evaluation messages.
                    if (isDiffSession && 1 == msgEntity.getMsgDirect()) {
                        DataBaseManager.updateCustomerChatId(context, conversationEntity.getChannelId(), customerId, msgEntity.getChatId(), "1", 0);
                        //重置评价信息
                        doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, msgEntity.getChannelId(), true);
                        //清除评价信息
                        DataBaseManager.deleteEvaluationMsgByChannelId(context, existChannelEntity.getChannelId());
                    }

                    // Inserts a "211" service line timestamped 1 ms before the message (msgTime
                    // 5000 gives 4999). For a different customer it is always inserted; for the
                    // same customer only when no last service line exists or the last one names
                    // someone else.
                    if (1 == msgEntity.getMsgDirect()) {
                        if (!isSameCustomer) {
                            MsgEntity serverMsgEntity = buildCustomerServerMsg(existChannelEntity.getChannelId(),
                                    existChannelEntity.getContactName(), existCustomerInfo.getNickName(), msgEntity.getFrom(), msgEntity.getTo(), msgEntity.getCompanyId(),
                                    msgEntity.getChatId(), existCustomerInfo.getCustomerCardImg(), msgEntity.getMsgTime() - 1, msgEntity.getReadState());
                            saveMessage(serverMsgEntity);
                            SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerServerMsg = " + serverMsgEntity);
                            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), serverMsgEntity);
                        } else {
                            String lastMsgCustomerId = DataBaseManager.getLastCustomerServerMsgByChannelId(context, existChannelEntity.getChannelId());
                            SuningLog.i(TAG, "_fun#doNewMsgBusiness:lastMsgCustomerId = " + lastMsgCustomerId);
                            if (TextUtils.isEmpty(lastMsgCustomerId) || !(lastMsgCustomerId.equals(customerId))) {
                                MsgEntity serverMsgEntity = buildCustomerServerMsg(existChannelEntity.getChannelId(),
                                        existChannelEntity.getContactName(), existCustomerInfo.getNickName(), msgEntity.getFrom(), msgEntity.getTo(), msgEntity.getCompanyId(),
                                        msgEntity.getChatId(), existCustomerInfo.getCustomerCardImg(), msgEntity.getMsgTime() - 1, msgEntity.getReadState());
                                saveMessage(serverMsgEntity);
                                SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerServerMsg = " + serverMsgEntity);
                                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), serverMsgEntity);
                            }
                        }
                    }

                    DataBaseManager.updateConversationWithMsg(context, conversationEntity);
                }

                // Incoming messages take the customer card image; own messages take the logged-in
                // user's head image, or "" when no user info is available.
                if (1 == msgEntity.getMsgDirect()) {
                    msgEntity.setMsgHeaderUrl(existCustomerInfo.getCustomerCardImg());
                } else {
                    YXUserInfo yxUserInfo = getUserInfo();
                    msgEntity.setMsgHeaderUrl(yxUserInfo == null ? "" : yxUserInfo.headImageUrl);
                }

                // doNewRobotMessage returns true only for "140" robot messages that must be
                // skipped; those are neither saved nor notified.
                if (!doNewRobotMessage(msgEntity)) {
                    saveMessage(msgEntity);
                    if (YunXinSwitch.isSNYG()) {
                        launchPopMessage(existChannelEntity, msgEntity);
                    }
                    doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
                    if (1 == msgEntity.getMsgDirect()) {
                        // The unread refresh keyed by channel id is sent only for incoming
                        // messages.
                        sendHandleMessage(1001, 1000, msgEntity.getChannelId());
                    }
                    // For a type "100" message this may start a background product lookup.
                    getCommodityProjectionMsg(msgEntity);
                }
            } else {
                SuningLog.i(TAG, "_fun#response:recive new message and the channel id is not exist  customerId = " + customerId);
                // The queue key combines channel id and customer id. The check-and-put is done
                // under the map's lock, the same lock doMsgWhenChannelInfoAndCustomerInfo holds
                // when it removes the key, so exactly one query is started per key.
                // existCustomerInfo, which may be null, is passed along.
                String cacheKey = getQueryInfoCacheKey(conversationEntity.getChannelId(), customerId);
                synchronized (queryingChannelsAndCustomersCaches) {
                    ConcurrentLinkedQueue<MsgEntity> queueMsgs = queryingChannelsAndCustomersCaches.get(cacheKey);
                    if (queueMsgs != null) {
                        queueMsgs.offer(msgEntity);
                    } else {
                        queueMsgs = new ConcurrentLinkedQueue<MsgEntity>();
                        queueMsgs.offer(msgEntity);
                        queryingChannelsAndCustomersCaches.put(cacheKey, queueMsgs);
                        //本地没有customer和channel
                        TaskManager.execute(new QueryChannelAndCustomerInfo(conversationEntity, existCustomerInfo, customerId));
                    }
                }
            }
        }
    }

    private void clearQueuingMsg(String userId, String channelId) {
        if (PatchProxy.proxy(new Object[]{userId, channelId}, this, changeQuickRedirect, false, 40751, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing unless both ids are non-empty; otherwise it clears the preference entries
        // for the channel's "queue" and "chat_lineup" keys.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(channelId))
            return;
        String queueKey = YunxinPreferenceUtil.getMsgKey(userId, channelId, "queue");
        String queueMsgIdsKey = YunxinPreferenceUtil.getQueueMsgKey(userId, channelId, "chat_lineup");
        YunxinPreferenceUtil.clearQueueMsg(context, queueKey, queueMsgIdsKey);
    }

    /**
     * Builds a customer entry in memory that is never stored: empty chat id, canEvaluation "0",
     * and the xiaobing flag, which makes doMsgWhenChannelInfoAndCustomerInfo skip the customer
     * write.
     */
    private CustomerInfoEntity getXiaoBingCustomerInfo(String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 40752, new Class[]{String.class},
                CustomerInfoEntity.class);
        if (proxyResult.isSupported) {
            return (CustomerInfoEntity) proxyResult.result;
        }
        CustomerInfoEntity xiaoBingCustomerInfo = new CustomerInfoEntity();
        xiaoBingCustomerInfo.setChatId("");
        xiaoBingCustomerInfo.setChannelId(channelId);
        xiaoBingCustomerInfo.setCanEvaluation("0");
        xiaoBingCustomerInfo.setNickName("Sunny");
        xiaoBingCustomerInfo.setXiaoBing(true);
        return xiaoBingCustomerInfo;
    }

    private void doEvaluationNotify(MsgAction action, String channelId, boolean canEvaluation) {
        if (PatchProxy.proxy(new Object[]{action, channelId, new Byte(canEvaluation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40753, new Class[]{MsgAction.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each event gets a fresh random UUID string as its second constructor argument before it
        // goes to the EventNotifier singleton.
        EvaluationEvent event = new EvaluationEvent(action, UUID.randomUUID().toString());
        event.setChannelId(channelId);
        event.setCanEvaluation(canEvaluation);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Builds the "211" service line: the channel name goes in MsgContent and "<nick>为您服务" in
     * MsgContent1. customerId becomes both from and contactNo, contactId becomes to, and goListId
     * becomes the company id. The result is direction 1 with status 3, and no message id is set
     * here.
     */
    private MsgEntity buildCustomerServerMsg(String channelId, String contactName, String nickName, String customerId, String contactId, String goListId,
                                             String chatId, String customerHeadImgUrl, long msgTime, int readState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId, contactName, nickName, customerId, contactId, goListId, chatId, customerHeadImgUrl, new Long(msgTime), new Integer(readState)}, this, changeQuickRedirect, false, 40754, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Long.TYPE, Integer.TYPE}, MsgEntity.class);
        if (proxyResult.isSupported) {
            return (MsgEntity) proxyResult.result;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgTime(msgTime);
        msgEntity.setContactNo(customerId);
        msgEntity.setMsgContent(contactName);
        msgEntity.setMsgContent1(nickName + "为您服务");
        msgEntity.setChatId(chatId);
        msgEntity.setChannelId(channelId);
        msgEntity.setChatType("1");
        msgEntity.setFrom(customerId);
        msgEntity.setTo(contactId);
        msgEntity.setMsgType("211");
        msgEntity.setReadState(readState);
        msgEntity.setMsgStatus(3);
        msgEntity.setCompanyId(goListId);
        msgEntity.setMsgHeaderUrl(customerHeadImgUrl);
        msgEntity.setMsgDirect(1);
        return msgEntity;
    }

    private boolean doNewRobotMessage(MsgEntity msgEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40755, new Class[]{MsgEntity.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (msgEntity == null) {
            return false;
        }
        // Only a "140" message can return true. handleNewRobotMsg fills in the template, and an
        // up/down-able template sets robot state 3. An empty robot message is confirmed and
        // skipped. An already-read one with init "openDialog" is skipped without confirmation.
        // Template "1007" is confirmed but still returns false, so it is saved.
        if ("140".equals(msgEntity.getMsgType())) {
            MessageUtils.handleNewRobotMsg(msgEntity);
            RobotMsgTemplate robotMsgTemplate = msgEntity.getRobotMsgTemplate();
            if (robotMsgTemplate != null && robotMsgTemplate.isUpOrDownAble()) {
                msgEntity.setRobotState(3);
            }
            if (MessageUtils.isEmptyRobotMsg(msgEntity)) {
                ChatManager.getInstance().sendReadedMsgVersionConfirm(YunxinChatConfig.getInstance(context).getUserInfo(), msgEntity);
                return true;
            } else if (1 == msgEntity.getReadState() && robotMsgTemplate != null
                    && "openDialog".equals(robotMsgTemplate.getInit())) {
                return true;
            }
            if (robotMsgTemplate != null && "1007".equals(robotMsgTemplate.getTemplateCode())) {
                ChatManager.getInstance().sendReadedMsgVersionConfirm(YunxinChatConfig.getInstance(context).getUserInfo(), msgEntity);
            }
        }
        return false;
    }

    /**
     * 获取商品推荐消息
     */
    private void getCommodityProjectionMsg(MsgEntity msgEntity) {
        // Starts one plain Thread per message, only for type "100" with the product-shadow switch
        // on and at least one link found by getGoodHttps. Any exception is logged and swallowed,
        // so the caller's flow continues.
        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40756, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (msgEntity == null) {
                return;
            }
            if ("100".equals(msgEntity.getMsgType())) {
                if (!YunXinSwitch.getConfigProductShadowSwitch(context)) {
                    return;
                }
                List<GoodsShadowResultEntity> mGoodHttp = MessageUtils.getGoodHttps(msgEntity.getMsgContent());
                if (null == mGoodHttp || mGoodHttp.size() == 0)
                    return;
                GetGoodsShadowMsgRunnable runnable = new GetGoodsShadowMsgRunnable(context, mGoodHttp, msgEntity);
                Thread productThread = new Thread(runnable);
                productThread.start();
            }
        } catch (Exception ex) {
            SuningLog.e(TAG, "_fun#getCommodityProjectionMsg:occurred exception");
        }
    }

    /**
     * Background query for a channel/customer pair that is missing locally. userId holds the
     * customer id used in the queue key, msgConversationInfo is the conversation built from the
     * first queued message, and existCustomerInfo is the customer entry found before the query,
     * which may be null.
     */
    public class QueryChannelAndCustomerInfo implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String userId;
        private ConversationEntity msgConversationInfo;
        private CustomerInfoEntity existCustomerInfo;

        public QueryChannelAndCustomerInfo(ConversationEntity msgConversationInfo, CustomerInfoEntity existCustomerInfo, String userId) {
            this.msgConversationInfo = msgConversationInfo;
            this.existCustomerInfo = existCustomerInfo;
            this.userId = userId;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40758, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Success and failure both end in doMsgWhenChannelInfoAndCustomerInfo, with nulls on
            // failure, so the queue is drained either way.
            doQueryChannelAndCustomerInfo(new ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(ChannelInfoEntity newChannelInfo, CustomerInfoEntity newCustomerInfo) {
                    if (PatchProxy.proxy(new Object[]{newChannelInfo, newCustomerInfo}, this, changeQuickRedirect, false, 40761, new Class[]{ChannelInfoEntity.class, CustomerInfoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query channel info :" + newChannelInfo);
                    SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query customer info :" + newCustomerInfo);
                    doMsgWhenChannelInfoAndCustomerInfo(newChannelInfo, newCustomerInfo);

                }

                @Override
                public void onFailed(int errorcode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorcode)}, this, changeQuickRedirect, false, 40762, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    SuningLog.e(TAG, "_class#QueryChannelInfo:query channel info failed errorCode = " + errorcode);
                    doMsgWhenChannelInfoAndCustomerInfo(null, null);
                }
            });
        }

        public void doMsgWhenChannelInfoAndCustomerInfo(ChannelInfoEntity newChannelInfo, CustomerInfoEntity newCustomerInfo) {
            if (PatchProxy.proxy(new Object[]{newChannelInfo, newCustomerInfo}, this, changeQuickRedirect, false, 40759, new Class[]{ChannelInfoEntity.class, CustomerInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            String cacheKey = getQueryInfoCacheKey(msgConversationInfo.getChannelId(), userId);

            // With no channel info, the conversation keeps the values taken from the message.
            if (newChannelInfo != null) {
                msgConversationInfo.setChannelId(newChannelInfo.getChannelId());
                msgConversationInfo.setChannelState(newChannelInfo.getDirect());
                msgConversationInfo.setContactName(newChannelInfo.getChannelName());
                msgConversationInfo.setContactUrl(newChannelInfo.getChannelLogo());
                msgConversationInfo.setCompanyID(newChannelInfo.getCompanyId());
                msgConversationInfo.setContactType(ChatUtils.getConversationContactType(newChannelInfo.getCompanyType()));
                msgConversationInfo.setShopCode(newChannelInfo.getSupplierCode());

                msgConversationInfo.setChannelType(newChannelInfo.getChannelType());
                msgConversationInfo.setChannelChildType(newChannelInfo.getChannelChildType());
                msgConversationInfo.setIntelligenceAssociate(newChannelInfo.getIntelligenceAssociate());
                msgConversationInfo.setChannelTitleAnim(newChannelInfo.getChannelTitleAnim());
                msgConversationInfo.setBusinessNavSwitch(newChannelInfo.getBusinessNavSwitch());
            }
            // The head-image prefix is added only to a non-empty card image, so "a.png" becomes
            // prefix + "a.png". Otherwise the fetched info is discarded in favour of
            // existCustomerInfo, which may be null.
            if (newCustomerInfo != null && !TextUtils.isEmpty(newCustomerInfo.getCustomerCardImg())) {
                newCustomerInfo.setCustomerCardImg(YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerHeadImagPrefixUrl() + newCustomerInfo.getCustomerCardImg());
            } else {
                newCustomerInfo = existCustomerInfo;
            }
            ConcurrentLinkedQueue<MsgEntity> msgEntitys = queryingChannelsAndCustomersCaches.get(cacheKey);
            MsgEntity lastMsg = null;
            MsgEntity tempMsg = null;
            boolean isCustomerSendMsg = false;
            // Limits the batch to one service line: it is inserted before the first non-xiaobing,
            // non-"102" incoming message and timestamped 10 ms earlier.
            boolean isFirstCustomServer = true;
            if (msgEntitys != null && !msgEntitys.isEmpty()) {
                // Polls until the queue is empty, so messages added by doNewMsgBusiness during the
                // loop are handled in this pass too.
                while ((tempMsg = msgEntitys.poll()) != null) {

                    if (tempMsg.getMsgDirect() == 1) {
                        tempMsg.setMsgHeaderUrl(newCustomerInfo == null ? "" : newCustomerInfo.getCustomerCardImg());// other
                        // 客服消息
                    } else {
                        YXUserInfo yxUserInfo = getUserInfo();
                        tempMsg.setMsgHeaderUrl(yxUserInfo == null ? "" : yxUserInfo.headImageUrl);// self
                    }
                    if (!MessageUtils.isXiaoBingMsg(tempMsg)) {
                        if (1 == tempMsg.getMsgDirect()) {
                            isCustomerSendMsg = true;
                            if (isFirstCustomServer && newCustomerInfo != null && !"102".equals(tempMsg.getMsgType())) {
                                MsgEntity serverMsgEntity = buildCustomerServerMsg(msgConversationInfo.getChannelId(),
                                        msgConversationInfo.getContactName(), newCustomerInfo.getNickName(), tempMsg.getFrom(), tempMsg.getTo(), tempMsg.getCompanyId(),
                                        tempMsg.getChatId(), newCustomerInfo.getCustomerCardImg(), tempMsg.getMsgTime() - 10, tempMsg.getReadState());
                                saveMessage(serverMsgEntity);
                                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, serverMsgEntity.getMsgId(), serverMsgEntity);
                                isFirstCustomServer = false;
                            }
                        }
                    }
                    // A skipped robot message still becomes lastMsg, but it is not saved, notified
                    // or checked for products.
                    if (doNewRobotMessage(tempMsg)) {
                        lastMsg = tempMsg;
                        continue;
                    }

                    // The existence check prevents a second insert, but the message is notified
                    // whether or not it already existed.
                    boolean isExist = DataBaseManager.existMessageByMsgId(context, tempMsg.getMsgId());
                    SuningLog.i(TAG, "_class#QueryChannelInfo:query channel info isExist = " + isExist);
                    if (!isExist) {
                        if (YunXinSwitch.isSNYG()) {
                            launchPopMessage(msgConversationInfo, tempMsg);
                        }
                        saveMessage(tempMsg);
                    }
                    doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, tempMsg.getMsgId(), tempMsg);
                    lastMsg = tempMsg;
                    getCommodityProjectionMsg(tempMsg);
                }
            }
            // The chat type and ids of the conversation come from the last polled message; with an
            // empty queue, the values from construction are kept.
            if (lastMsg != null) {
                msgConversationInfo.setChartType(lastMsg.getChatType());
                msgConversationInfo.setChatId(lastMsg.getChatId());
                msgConversationInfo.setContactId(lastMsg.getContactNo());
                msgConversationInfo.setContactNo(lastMsg.getContactNo());
            }
            DataBaseManager.addConversation(context, msgConversationInfo, false);

            // Records the channel in YunxinPreferenceUtil via saveLastupdate after the
            // conversation is written.
            YunxinPreferenceUtil.saveLastupdate(context, msgConversationInfo.getChannelId());
            // For a known non-xiaobing customer, a changed chat id resets canEvaluation to "1",
            // notifies listeners and deletes the channel's evaluation messages; otherwise the
            // stored flag is kept. The entry is then updated. Nothing is written for xiaobing or
            // when no customer info is available.
            if (existCustomerInfo != null) {
                if (!existCustomerInfo.isXiaoBing() && newCustomerInfo != null) {
                    if (!msgConversationInfo.getChatId().equals(existCustomerInfo.getChatId())) {
                        newCustomerInfo.setCanEvaluation("1");
                        //重置评价信息
                        doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, msgConversationInfo.getChannelId(), true);
                        //清除评价信息
                        DataBaseManager.deleteEvaluationMsgByChannelId(context, msgConversationInfo.getChannelId());
                    } else {
                        newCustomerInfo.setCanEvaluation(existCustomerInfo.getCanEvaluation());
                    }
                    newCustomerInfo.setChatId(msgConversationInfo.getChatId());
                    newCustomerInfo.setLoginId(getUserId());
                    newCustomerInfo.setChannelId(msgConversationInfo.getChannelId());
                    DataBaseManager.updateCustomerInfo(context, newCustomerInfo);
                }
            } else {
                // A first-seen customer is inserted with canEvaluation "1", and listeners are told
                // that evaluation is allowed.
                if (newCustomerInfo != null) {
                    newCustomerInfo.setChatId(msgConversationInfo.getChatId());
                    newCustomerInfo.setLoginId(getUserId());
                    newCustomerInfo.setChannelId(msgConversationInfo.getChannelId());
                    newCustomerInfo.setCanEvaluation("1");
                    DataBaseManager.insertCustomerInfo(context, newCustomerInfo);
                    //重置评价信息
                    doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, msgConversationInfo.getChannelId(), true);
                }
            }
            // Sent at most once per batch, and only if some non-xiaobing message came from the
            // other side.
            if (isCustomerSendMsg) {
                //会话列表未读消息需要更新
                sendHandleMessage(1001, 1000, msgConversationInfo.getChannelId());
            }

            // Reading and removing the key under the same lock that doNewMsgBusiness holds while
            // queuing means no message can be added to this queue after it is taken here.
            synchronized (queryingChannelsAndCustomersCaches) {
                msgEntitys = queryingChannelsAndCustomersCaches.get(cacheKey);
                removeQueryingChannelByCustomerId(cacheKey);
            }
            // Messages queued while the batch was being written are handled again now.
            while (msgEntitys != null && (tempMsg = msgEntitys.poll()) != null) {
                doNewMsgBusiness(tempMsg);
            }
        }


        /**
         * Posts the query with channel id and customer id; the processor reports to
         * resultListener. A null conversation returns without posting or draining.
         */
        public void doQueryChannelAndCustomerInfo(ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener resultListener) {
            if (PatchProxy.proxy(new Object[]{resultListener}, this, changeQuickRedirect, false, 40760, new Class[]{ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no channel id or user id the query is not posted, and the queued messages are
            // drained as after a failed query.
            if (msgConversationInfo == null || TextUtils.isEmpty(msgConversationInfo.getChannelId()) || TextUtils.isEmpty(userId)) {
                SuningLog.w(TAG, "_class#QueryChannelAndCustomerInfo:invalid params");
                if (msgConversationInfo != null) {
                    doMsgWhenChannelInfoAndCustomerInfo(null, null);
                }
                return;
            }
            ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, resultListener);
            processor.post(msgConversationInfo.getChannelId(), userId);
        }
    }

    /**
     * Handles a "104" transfer message. run fills toChannelInfo and toCustomerInfo from the
     * database before any query is posted, and the listener reads them to choose between update
     * and add.
     */
    public class TransferMsgRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private MsgEntity transferMsg;
        private ConversationEntity conversation;
        private ConversationEntity toChannelInfo;
        private CustomerInfoEntity toCustomerInfo;

        public TransferMsgRunnable(ConversationEntity conversation, MsgEntity transferMsg) {
            this.conversation = conversation;
            this.transferMsg = transferMsg;
        }

        private ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener listener = new ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ChannelInfoEntity channelInfo, CustomerInfoEntity customerInfo) {
                if (PatchProxy.proxy(new Object[]{channelInfo, customerInfo}, this, changeQuickRedirect, false, 40772, new Class[]{ChannelInfoEntity.class, CustomerInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "_class#TransferMsgRunnable:query channel info :" + channelInfo);
                SuningLog.i(TAG, "_class#TransferMsgRunnable:query customer info :" + customerInfo);
                // Nothing is stored unless both channel and customer info come back.
                if (channelInfo != null && customerInfo != null) {
                    conversation.setChannelId(channelInfo.getChannelId());
                    conversation.setChannelState(channelInfo.getDirect());
                    conversation.setContactName(channelInfo.getChannelName());
                    conversation.setContactUrl(channelInfo.getChannelLogo());
                    conversation.setCompanyID(channelInfo.getCompanyId());

                    conversation.setChannelType(channelInfo.getChannelType());
                    conversation.setChannelChildType(channelInfo.getChannelChildType());
                    conversation.setIntelligenceAssociate(channelInfo.getIntelligenceAssociate());
                    conversation.setChannelTitleAnim(channelInfo.getChannelTitleAnim());
                    conversation.setBusinessNavSwitch(channelInfo.getBusinessNavSwitch());

                    // Chat id and contact come from the transfer message; the contact type is
                    // derived from the company type.
                    conversation.setChatId(transferMsg.getChatId());
                    conversation.setContactId(transferMsg.getFrom());
                    conversation.setContactNo(transferMsg.getFrom());
                    conversation.setContactType(ChatUtils.getConversationContactType(channelInfo.getCompanyType()));

                    if (toChannelInfo != null) {
                        DataBaseManager.updateConversation(context, conversation);
                    } else {
                        DataBaseManager.addConversation(context, conversation, false);
                    }

                    // Same head-image prefix rule as the batch path; an empty image is stored
                    // unchanged.
                    if (!TextUtils.isEmpty(customerInfo.getCustomerCardImg())) {
                        customerInfo.setCustomerCardImg(YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerHeadImagPrefixUrl() + customerInfo.getCustomerCardImg());
                    }

                    customerInfo.setChatId(transferMsg.getChatId());
                    customerInfo.setLoginId(getUserId());
                    customerInfo.setChannelId(conversation.getChannelId());
                    customerInfo.setCanEvaluation("1");

                    // Updates when a local customer existed before the query, otherwise adds one,
                    // with canEvaluation "1" either way.
                    if (toCustomerInfo != null) {
                        DataBaseManager.updateCustomerInfo(context, customerInfo);
                    } else {
                        DataBaseManager.addCustomerInfo(context, customerInfo);
                    }
                    /**清除评价信息**/
                    DataBaseManager.deleteEvaluationMsgByChannelId(context, conversation.getChannelId());
                    doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, conversation.getChannelId(), true);


                    // Tip messages are built only if the transfer message id is not already
                    // stored, so a redelivered transfer does not repeat them.
                    if (!DataBaseManager.existMessageByMsgId(context, transferMsg.getMsgId())) {
                        buildTransferTipMsg(conversation.getContactName(), conversation.getChannelId(), customerInfo.getNickName(), customerInfo.getCustomerCardImg());
                    }
                } else {
                    SuningLog.w(TAG, "_class#TransferMsgRunnable:query channelAndcustomer empty info ");
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 40773, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed query only logs; nothing is stored and no tip is shown.
                SuningLog.w(TAG, "_class#TransferMsgRunnable:query channel info failed errorCode = " + errorCode);
            }

        };

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40769, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (conversation == null || transferMsg == null) {
                SuningLog.w(TAG, "_class#TransferMsgRunnable:invalid transfer msg");
                return;
            }
            // The transfer message's content is used as the new service nickname.
            String nickName = transferMsg.getMsgContent();
            String customerId = transferMsg.getFrom();
            String channelId = transferMsg.getChannelId();
            toChannelInfo = DataBaseManager.queryConversationByChannelId(context, channelId);
            toCustomerInfo = DataBaseManager.queryCustomerByUserId(context, channelId, customerId);

            // The start-transfer message of the old channel is deleted first, whichever branch
            // follows.
            DataBaseManager.deleteStartTransferMessage(context, transferMsg.getOldChannelId());

            // When both the target channel and the customer are stored, they are updated in place
            // and the tips are built at once. Otherwise the network query runs and the listener
            // finishes the work.
            if (toChannelInfo != null && toCustomerInfo != null) {
                toChannelInfo.setContactId(customerId);
                toChannelInfo.setContactNo(customerId);
                toChannelInfo.setChatId(conversation.getChatId());
                DataBaseManager.updateConversationWithMsg(context, toChannelInfo);

                toCustomerInfo.setLoginId(getUserId());
                toCustomerInfo.setChannelId(conversation.getChannelId());
                toCustomerInfo.setCanEvaluation("1");
                toCustomerInfo.setChatId(conversation.getChatId());
                toCustomerInfo.setNickName(nickName);
                DataBaseManager.updateCustomerInfo(context, toCustomerInfo);
                /**清除评价信息**/
                DataBaseManager.deleteEvaluationMsgByChannelId(context, channelId);
                doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED, channelId, true);
                if (!DataBaseManager.existMessageByMsgId(context, transferMsg.getMsgId())) {
                    buildTransferTipMsg(toChannelInfo.getContactName(), channelId, nickName, toCustomerInfo.getCustomerCardImg());
                }
            } else {
                ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, listener);
                processor.post(channelId, customerId);
            }
            SuningLog.i(TAG, "_class#TransferMsgRunnable:transfer msg end");
        }

        /**
         * Builds two tip messages from the transfer message: "系统转移成功" at msgTime + 1 and the
         * service line at msgTime + 2. Both reuse the transfer message's id and type through
         * buildMsg.
         */
        private void buildTransferTipMsg(String channelName, String toChannelId, String nickName, String logo) {
            if (PatchProxy.proxy(new Object[]{channelName, toChannelId, nickName, logo}, this, changeQuickRedirect, false, 40770, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            String successContent = "系统转移成功";
            SuningLog.i(TAG, "_class#TransferMsgRunnable:buildTransferTipMsg =" + toChannelId + ":toChannelId ,channelName = " + channelName + " nickName = " + nickName);
            MsgEntity successMsgEntity = buildMsg(toChannelId, successContent, transferMsg.getMsgTime() + 1, logo, transferMsg.getMsgVersion());
            SuningLog.i(TAG, "_class#TransferMsgRunnable:transfer success msg =" + successMsgEntity);
            saveMessage(successMsgEntity);

            // The success tip is saved every time but notified only when the target channel equals
            // the old channel.
            if (toChannelId.equals(transferMsg.getOldChannelId())) {
                doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, successMsgEntity.getMsgId(), successMsgEntity);
            }
            StringBuffer contentBf = new StringBuffer();
            if (!TextUtils.isEmpty(channelName)) {
                // Example: channel "Shop" with nick "Amy" gives "Shop:Amy为您服务", and an empty nick
                // gives "Shop:为您服务". A channel name of the literal text "null" is replaced by a
                // fixed label.
                contentBf.append(("null".equalsIgnoreCase(channelName) ? "苏宁自营" : channelName)).append(":");
            }
            if (!TextUtils.isEmpty(nickName)) {
                contentBf.append(nickName);
            }
            MsgEntity transferMsgEntity = buildMsg(toChannelId, contentBf.append("为您服务").toString(), transferMsg.getMsgTime() + 2, logo, transferMsg.getMsgVersion());

            SuningLog.i(TAG, "_class#TransferMsgRunnable:transfer content msg =" + transferMsgEntity);
            // The service line is saved only when the chat has no "211" message yet; otherwise it
            // gets existDbFlag 0. It is notified either way, followed by the channel refresh.
            if (!DataBaseManager.existMessageTypeByChatId(context, transferMsgEntity.getChatId(), "211")) {
                saveMessage(transferMsgEntity);
            } else {
                transferMsgEntity.setExistDbFlag(0);
            }
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, transferMsgEntity.getMsgId(), transferMsgEntity);
            sendHandleMessage(1001, 1000, toChannelId);
        }

        private MsgEntity buildMsg(String toChannelId, String content, long msgTime, String logo, long msgVersion) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{toChannelId, content, new Long(msgTime), logo, new Long(msgVersion)}, this, changeQuickRedirect, false, 40771, new Class[]{String.class, String.class, Long.TYPE, String.class, Long.TYPE}, MsgEntity.class);
            if (proxyResult.isSupported) {
                return (MsgEntity) proxyResult.result;
            }
            // Copies ids and routing from transferMsg, so each message built here has the transfer
            // message's id and type, readState 0, status 3 and direction 1.
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setMsgId(transferMsg.getMsgId());
            msgEntity.setChannelId(toChannelId);
            msgEntity.setChatId(transferMsg.getChatId());
            msgEntity.setCompanyId(transferMsg.getCompanyId());
            msgEntity.setContactNo(transferMsg.getContactNo());
            msgEntity.setChatType(transferMsg.getChatType());
            msgEntity.setDeviceType(transferMsg.getDeviceType());
            msgEntity.setFrom(transferMsg.getFrom());
            msgEntity.setTo(transferMsg.getTo());
            msgEntity.setMsgContent(content);
            msgEntity.setReadState(0);
            msgEntity.setMsgStatus(3);
            msgEntity.setMsgDirect(1);
            msgEntity.setMsgTime(msgTime);
            msgEntity.setMsgType(transferMsg.getMsgType());
            msgEntity.setOldChannelId(transferMsg.getOldChannelId());
            msgEntity.setMsgVersion(msgVersion);
            return msgEntity;
        }
    }

    /**
     * Looks up a missing point contact. Both callbacks call doGetContactInfo and then remove the
     * queue key for the contact number.
     */
    private class QueryContactInfoRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String contactId;
        private String appCode;

        public QueryContactInfoRunnable(String contactId, String appCode) {
            this.contactId = contactId;
            this.appCode = appCode;
        }

        private GetInfoByParProcessor.OnGetInfoParListener listener = new GetInfoByParProcessor.OnGetInfoParListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ContactEntity contact) {
                if (PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 40764, new Class[]{ContactEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: onSuccess info = " + contact);
                doGetContactInfo(contactId, contact, appCode);
                // 移除询问缓存
                removeQueryingChannelByCustomerId(contactId);
            }

            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40765, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: onFailed contactId = " + contactId);
                doGetContactInfo(contactId, null, appCode);
                // 移除询问缓存
                removeQueryingChannelByCustomerId(contactId);
            }
        };

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40763, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            GetInfoByParProcessor processor = new GetInfoByParProcessor(context, null);
            processor.setResultlistener(listener);
            // A contact id of exactly 10 characters is sent encrypted through
            // AESOperator.encryByPubKey; other lengths are sent as they are. A failed encryption
            // is routed to onFailed, so the queued messages are still written.
            if (contactId.length() == 10) {
                try {
                    processor.post(AESOperator.encryByPubKey(contactId, context), "2", ConnectionManager.getInstance().getSessionId());
                } catch (Exception e) {
                    listener.onFailed();
                }
            } else {
                processor.post(contactId, "2", ConnectionManager.getInstance().getSessionId());
            }
        }
    }

    /**
     * Same flow as QueryContactInfoRunnable, for "SNMD" contacts, posting the plain contact id and
     * the session id to the store-contact processor.
     */
    private class QueryStoreContactInfoRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String contactId;
        private String appCode;

        public QueryStoreContactInfoRunnable(String contactId, String appCode) {
            this.contactId = contactId;
            this.appCode = appCode;
        }

        private GetStoreContactInfoProcessor.OnGetStoreContactInfoParListener listener = new GetStoreContactInfoProcessor.OnGetStoreContactInfoParListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ContactEntity contact) {
                if (PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 40767, new Class[]{ContactEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "_fun#QueryStoreContactInfoRunnable: onSuccess info = " + contact);
                doGetContactInfo(contactId, contact, appCode);
                // 移除询问缓存
                removeQueryingChannelByCustomerId(contactId);
            }

            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40768, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "_fun#QueryStoreContactInfoRunnable: onFailed contactId = " + contactId);
                doGetContactInfo(contactId, null, appCode);
                // 移除询问缓存
                removeQueryingChannelByCustomerId(contactId);
            }
        };

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40766, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            GetStoreContactInfoProcessor processor = new GetStoreContactInfoProcessor(context, null);
            processor.setResultListener(listener);
            processor.post(contactId, ConnectionManager.getInstance().getSessionId());
        }
    }

    /**
     * Stores the contact when the query returned one, writes every message waiting for this
     * contact number, then creates or updates the point conversation. A failed query passes null,
     * and the messages are still written.
     */
    public void doGetContactInfo(String customerId, ContactEntity contact, String appCode) {
        if (PatchProxy.proxy(new Object[]{customerId, contact, appCode}, this, changeQuickRedirect, false, 40757, new Class[]{String.class, ContactEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: onSuccess info = " + contact);
        if (contact != null) {
            DataBaseManager.addContact(context, contact);
        }

        // 保存消息到数据库中
        MsgEntity msgEntity;
        MsgEntity lastMsg = null;
        int addMsgCount = 0;
        ConcurrentLinkedQueue<MsgEntity> msgEntitys = queryingChannelsAndCustomersCaches.get(customerId);
        // Each queued message is inserted unless its id exists ("143" updates the template
        // instead) and is always notified. Example: three queued messages, two of them unread from
        // the other side, give addMsgCount 2.
        while (msgEntitys != null && (msgEntity = msgEntitys.poll()) != null) {

            if (!DataBaseManager.existPointMsgByMsgId(context, msgEntity.getMsgId())) {
                if (!"143".equals(msgEntity.getMsgType())) {
                    DataBaseManager.insertPointMessage(context, msgEntity);
                } else {
                    TemplateMsgHelper.updateTemplateInDB(context, msgEntity);
                }
            }

            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
            if (msgEntity.getReadState() == 0 && msgEntity.getMsgDirect() == 1) {
                addMsgCount++;
            }
            lastMsg = msgEntity;
        }

        // 查询会话
        ConversationEntity localPointConversation = DataBaseManager.queryPointConversationByContactId(context, customerId);
        SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: localConversation = " + localPointConversation);
        SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: addMsgCount = " + addMsgCount);
        // A new conversation takes the last drained message and the counted unread total. The app
        // code falls back to the query's appCode when the contact is null or has none, and the
        // image is "" without a contact.
        if (localPointConversation == null) {
            localPointConversation = new ConversationEntity();
            localPointConversation.setContactNo(customerId);
            localPointConversation.setChartType("3");
            localPointConversation.setContactName(ContactUtils.getDisplayName(contact));
            localPointConversation.setContactId(customerId);
            localPointConversation.setAppcode(contact == null || TextUtils.isEmpty(contact.getAppCode()) ? appCode : contact.getAppCode());
            localPointConversation.setContactUrl(contact == null ? "" : contact.getPortraitUrl());
            localPointConversation.setLastMsgEntity(lastMsg);
            localPointConversation.setUnreadMsgCount(addMsgCount);
            DataBaseManager.insertPointConversation(context, localPointConversation);
        } else {
            // Adds the batch's unread count to the stored one (3 + 2 gives 5). The update is
            // skipped when the queue was empty or the last message is "143".
            int newUnReadMsgCount = localPointConversation.getUnreadMsgCount() + addMsgCount;
            if (lastMsg != null && !"143".equals(lastMsg.getMsgType())) {
                DataBaseManager.updatePointConversationLastMsgAndMsgCount(context, lastMsg, newUnReadMsgCount);
            }
        }
        // The contact-keyed refresh is sent even when nothing was drained.
        sendHandleMessage(1002, 1000, customerId);

    }
}
