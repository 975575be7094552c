/*
 * Handles incoming order-confirm messages of message type "305": it builds each message from the
 * JSON in its body and drops copies already stored locally. When a conversation for the message's
 * channel already exists, the message is saved, popped and announced at once. Otherwise, messages
 * for that channel wait in a per-channel queue in the shared queryingChannelsAndCustomersCaches
 * map. Only the first of them starts a background QueryChannelInfo task, which fetches the channel
 * info, drains the queue and stores the conversation. Each method that calls PatchProxy.proxy
 * returns straight away with the patch's result when the proxy reports the call as supported.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.QueryChannelInfoByIdProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class OrderConfirmBusiness extends BaseMessageBusiness {
    private static final String TAG = "OrderConfirmBusiness";
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; each nested class declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderConfirmBusiness(Context context, YXUserService yxUserService) {
        super(context, yxUserService);
    }

    @Override
    public String getBizType() {
        // Fixed business type code for this handler; the message-type filter is a separate check
        // in isUselessMsg.
        return "0026";
    }

    @Override
    public void prepareBuilding(Map<String, ?> body) {

    }

    @Override
    public MsgEntity buildMsgFromBody(Header header, Map<String, ?> body) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{header, body}, this, changeQuickRedirect, false, 40779, new Class[]{Header.class, Map.class}, MsgEntity.class);
        if (patchResult.isSupported) {
            return (MsgEntity) patchResult.result;
        }
        MsgEntity entity = null;
        try {
            // commonBuild fills the shared fields. The body's "msgCentent" value must be a JSON
            // string: a missing, non-string or malformed value throws, and the catch turns that
            // into a null result.
            entity = commonBuild(header, body);
            String msgCentent = (String) body.get("msgCentent");
            JSONObject jsonObject = new JSONObject(msgCentent);
            // optString gives an empty string when there is no "title" key. The raw JSON is kept
            // as the main content and the title goes into the second content field.
            String title = jsonObject.optString("title");
            entity.setMsgContent(msgCentent);
            entity.setMsgContent1(title);
        } catch (Exception e) {
            // Any failure is recorded with the whole body in the statistics log, and null is
            // returned so the message is dropped.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "",
                    LogStatisticsUtils.getLogCode("appsocket", "2100023"), "消息报文有误 body = " + body.toString());
            SuningLog.e(TAG, "_fun#buildMsgFromBody: " + e);
            return null;
        }
        return entity;
    }

    @Override
    public boolean isUselessMsg(MsgEntity msgEntity) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40780, new Class[]{MsgEntity.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Only type "305" is kept; any other type, including a null type, counts as useless.
        return !"305".equals(msgEntity.getMsgType());
    }

    @Override
    public void handleMsg(MsgEntity msgEntity) {
        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 40781, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A message already stored locally is neither saved nor announced again.
        if (localExistMsg(msgEntity)) {
            // do nothing
            return;
        }
        ConversationEntity msgConversationInfo = DataBaseManager.queryConversationByChannelId(context, msgEntity.getChannelId());
        // Known conversation: the conversation's contact URL becomes the message's header image
        // before the message is saved and announced.
        if (null != msgConversationInfo) {
            msgEntity.setMsgHeaderUrl(msgConversationInfo.getContactUrl());
            saveMessage(msgEntity);
            launchPopMessage(msgConversationInfo, msgEntity);
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId(), msgEntity);
            // For direct value 1, handler message 1001 is posted for this channel with a 1000 ms
            // delay; saveChannelInfo does the same for queued messages.
            if (1 == msgEntity.getMsgDirect()) {
                sendHandleMessage(1001, 1000L, msgEntity.getChannelId());
            }
        } else {
            // Unknown conversation: the key is the channel id plus "orderConfirm". The lock makes
            // the lookup and the insert one step, so when messages for a channel arrive together,
            // only the first creates the queue and starts a query, and later ones just join the
            // queue.
            final ConversationEntity msgInfo = getConversationFromMsg(msgEntity);
            String queryKey = getQueryInfoCacheKey(msgInfo.getChannelId(), "orderConfirm");
            synchronized (queryingChannelsAndCustomersCaches) {
                ConcurrentLinkedQueue<MsgEntity> cacheQueue = queryingChannelsAndCustomersCaches.get(queryKey);
                if (null != cacheQueue) {
                    cacheQueue.offer(msgEntity);
                } else {
                    ConcurrentLinkedQueue<MsgEntity> queryQueue = new ConcurrentLinkedQueue<>();
                    queryQueue.offer(msgEntity);
                    queryingChannelsAndCustomersCaches.put(queryKey, queryQueue);
                    TaskManager.execute(new QueryChannelInfo(msgInfo));
                }
            }
        }
    }


    /**
     * Background task holding the conversation built from the first queued message; as an inner
     * class it uses the outer handler's context, map and save helpers.
     */
    public class QueryChannelInfo implements Runnable {
        private ConversationEntity msgConversationInfo;

        QueryChannelInfo(ConversationEntity msgInfo) {
            msgConversationInfo = msgInfo;
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40782, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Without a channel id there is nothing to query, so no request is sent, and the queued
            // messages are stored as after a failed query.
            if (msgConversationInfo == null || TextUtils.isEmpty(msgConversationInfo.getChannelId())) {
                SuningLog.w(TAG, "_class#QueryChannelInfo:invalid params");
                if (msgConversationInfo != null) {
                    saveChannelInfo(null);
                }
                return;
            }
            QueryChannelInfoByIdProcessor processor = new QueryChannelInfoByIdProcessor(context);
            processor.setmChannelId(msgConversationInfo.getChannelId());
            // Both callbacks end in saveChannelInfo, so the queue is drained whether the query
            // succeeds or fails.
            processor.post(new QueryChannelInfoByIdProcessor.OnQueryChannelInfoListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(ChannelInfoEntity channelInfoEntity) {
                    if (PatchProxy.proxy(new Object[]{channelInfoEntity}, this, changeQuickRedirect, false, 40784, new Class[]{ChannelInfoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    saveChannelInfo(channelInfoEntity);
                }

                @Override
                public void onFailed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40785, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    SuningLog.w(TAG, "_class#QueryChannelInfo: query failed");
                    saveChannelInfo(null);
                }
            });
        }

        void saveChannelInfo(ChannelInfoEntity channelInfoEntity) {
            if (PatchProxy.proxy(new Object[]{channelInfoEntity}, this, changeQuickRedirect, false, 40783, new Class[]{ChannelInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // The key must be built before the channel id is overwritten with the server's value
            // below, or a different id would miss the queue stored under the original key.
            String queryKey = getQueryInfoCacheKey(msgConversationInfo.getChannelId(), "orderConfirm");
            // On failure (null) the conversation keeps only what getConversationFromMsg derived
            // from the message, but it is still stored below.
            if (null != channelInfoEntity) {
                msgConversationInfo.setChannelId(channelInfoEntity.getChannelId());
                msgConversationInfo.setChannelState(channelInfoEntity.getDirect());
                msgConversationInfo.setContactName(channelInfoEntity.getChannelName());
                msgConversationInfo.setContactUrl(channelInfoEntity.getChannelLogo());
                msgConversationInfo.setCompanyID(channelInfoEntity.getCompanyId());
                // The contact type is mapped from the company type by ChatUtils rather than
                // copied.
                msgConversationInfo.setContactType(ChatUtils.getConversationContactType(channelInfoEntity.getCompanyType()));
                msgConversationInfo.setShopCode(channelInfoEntity.getSupplierCode());
                msgConversationInfo.setChannelType(channelInfoEntity.getChannelType());
                msgConversationInfo.setChannelChildType(channelInfoEntity.getChannelChildType());
                msgConversationInfo.setIntelligenceAssociate(channelInfoEntity.getIntelligenceAssociate());
                msgConversationInfo.setChannelTitleAnim(channelInfoEntity.getChannelTitleAnim());
                msgConversationInfo.setBusinessNavSwitch(channelInfoEntity.getBusinessNavSwitch());
            }
            ConcurrentLinkedQueue<MsgEntity> cacheQueue;
            // The key is removed before the queue is drained, so a message queued before the drain
            // is still stored, and a later one starts its own query.
            synchronized (queryingChannelsAndCustomersCaches) {
                cacheQueue = queryingChannelsAndCustomersCaches.get(queryKey);
                removeQueryingChannelByCustomerId(queryKey);
            }
            boolean needSendSort = false;
            MsgEntity lastMsgEntity = null;
            if (cacheQueue != null && !cacheQueue.isEmpty()) {
                MsgEntity tempMsgEntity;
                // Polls until empty. Each message takes the conversation's contact URL as its
                // header image. The database is checked by message id, so a copy already stored is
                // not saved or popped again, yet every drained message is still announced.
                while ((tempMsgEntity = cacheQueue.poll()) != null) {
                    if (1 == tempMsgEntity.getMsgDirect()) {
                        needSendSort = true;
                    }
                    tempMsgEntity.setMsgHeaderUrl(msgConversationInfo.getContactUrl());
                    boolean isExist = DataBaseManager.existMessageByMsgId(context, tempMsgEntity.getMsgId());
                    SuningLog.i(TAG, "_class#QueryChannelInfo:query channel info isExist = " + isExist);
                    if (!isExist) {
                        saveMessage(tempMsgEntity);
                        launchPopMessage(msgConversationInfo, tempMsgEntity);
                    }
                    doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, tempMsgEntity.getMsgId(), tempMsgEntity);
                    lastMsgEntity = tempMsgEntity;
                }
            }
            // The conversation's chat type, chat id and contact fields come from the last message
            // drained; its contact number fills both the contact id and the contact number.
            if (lastMsgEntity != null) {
                msgConversationInfo.setChartType(lastMsgEntity.getChatType());
                msgConversationInfo.setChatId(lastMsgEntity.getChatId());
                msgConversationInfo.setContactId(lastMsgEntity.getContactNo());
                msgConversationInfo.setContactNo(lastMsgEntity.getContactNo());
            }
            // The conversation is stored even when the query failed or the queue was empty.
            DataBaseManager.addConversation(context, msgConversationInfo, false);

            YunxinPreferenceUtil.saveLastupdate(context, msgConversationInfo.getChannelId());
            // needSendSort is true when any drained message had direct value 1, and then a single
            // 1001 message is posted for the channel, however many such messages there were.
            if (needSendSort) {
                sendHandleMessage(1001, 1000L, msgConversationInfo.getChannelId());
            }
        }
    }
}
