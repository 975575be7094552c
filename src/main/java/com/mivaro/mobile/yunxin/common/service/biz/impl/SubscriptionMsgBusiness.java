package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.GetSubscriptionInfoProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Handles pushed subscription messages. Messages for an account not yet stored are queued per
 * channel while its info is fetched, so only one fetch runs per channel.
 */
public class SubscriptionMsgBusiness extends BasePushBusiness {
    private static final String TAG = "SubscriptionMsgBusiness";

    public SubscriptionMsgBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    @Override
    public String getBizType() {
        return "0022";
    }

    @Override
    public void response(Packet<Map<String, ?>> recvPacket) {
        PushMsgEntity pushMsgEntity = buildPushMsgFromPacket(recvPacket);
        Map<String, ?> body = recvPacket.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#response:body is null");
            return;
        }
        if (pushMsgEntity == null) {
            SuningLog.w(TAG, "_fun#response:subscription msg is null");
            return;
        }
        // Missing values become 0 and "", so the lookups below never get a null key.
        Double categoryTypeValue = (Double) getValue(body, "categoryType");
        pushMsgEntity.setCategoryType(categoryTypeValue == null ? 0 : categoryTypeValue.intValue());
        String categoryCodeValue = (String) getValue(body, "categoryCode");
        pushMsgEntity.setChannelId(categoryCodeValue == null ? "" : categoryCodeValue);
        SuningLog.i(TAG, "_fun#response: receive subscription message = " + pushMsgEntity);
        SubscriptionEntity existSubscription;
        PushMsgEntity existPushMsgEntity;
        // A message is dropped with only a log when checkPushMsgInvalid returns false.
        if (!MessageUtils.checkPushMsgInvalid(pushMsgEntity)) {
            SuningLog.w(TAG, "_fun#response: checkPushMsgInvalid invalid msg");
        } else {
            existSubscription = DataBaseManager.querySubscriptionItem(context, pushMsgEntity.getChannelId(), pushMsgEntity.getCategoryType());
            SuningLog.i(TAG, "_fun#response: existSubscription =  " + existSubscription);
            if (existSubscription != null) {
                // Messages marked not to display are not stored, but still reach the delayed
                // handler message below.
                if (!PushUtils.isNoDisplay(pushMsgEntity.getIsDisplay())) {
                    existPushMsgEntity = DataBaseManager.queryPushMessageJustMsgTitleByMsgId(context, pushMsgEntity.getMsgId());
                    if (existPushMsgEntity != null) {
                        // A stored row with a title means the message was already fully received,
                        // so it is dropped without the handler message. A row without a title is
                        // only updated as read, with no unread count change and no event.
                        if (!TextUtils.isEmpty(existPushMsgEntity.getMsgTitle())) {
                            SuningLog.w(TAG, "_fun#response: existSubscriptionMessageByMsgId and content =  " + pushMsgEntity.getMsgId());
                            return;
                        } else {
                            pushMsgEntity.setReadState(1);
                            DataBaseManager.updatePushMessageWhenPushReaded(context, pushMsgEntity, false);
                        }

                    } else {
                        SuningLog.w(TAG, "_fun#response: UN existSubscriptionMessageByMsgId =  " + pushMsgEntity.getMsgId());
                        // A new message is stored, then the conversation unread count rises by 1,
                        // the block is marked unread, and listeners are told.
                        DataBaseManager.insertPushMsg(context, pushMsgEntity, false);
                        DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, existSubscription.getCategoryType(), 1, 1);
                        YXBlockInfo.getInstance().updateBlockUnReadStateByChannelId(context, PushUtils.prefixSubscriptionChannelId(pushMsgEntity.getMsgType()), 1);
                        doReceiveMsgNotify(MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG, pushMsgEntity.getMsgId(), pushMsgEntity);
                    }
                }
                sendHandleMessage(1001, 1000L, pushMsgEntity, pushMsgEntity.getIsSilent(), 2);
            } else {
                // Unknown account: the message is stored first, then held until the account info
                // arrives.
                if (!PushUtils.isNoDisplay(pushMsgEntity.getIsDisplay())) {
                    existPushMsgEntity = DataBaseManager.queryPushMessageJustMsgTitleByMsgId(context, pushMsgEntity.getMsgId());
                    if (existPushMsgEntity != null) {
                        if (!TextUtils.isEmpty(existPushMsgEntity.getMsgTitle())) {
                            SuningLog.w(TAG, "_fun#response: existSubscriptionMessageByMsgId and content =  " + pushMsgEntity.getMsgId());
                            return;
                        }
                        SuningLog.w(TAG, "_fun#response: existSubscriptionMessageByMsgId =  " + pushMsgEntity.getMsgId());
                        pushMsgEntity.setReadState(1);
                        DataBaseManager.updatePushMessageWhenPushReaded(context, pushMsgEntity, false);
                    } else {
                        SuningLog.w(TAG, "_fun#response: UN existSubscriptionMessageByMsgId =  " + pushMsgEntity.getMsgId());
                        DataBaseManager.insertPushMsg(context, pushMsgEntity, false);
                    }
                    // A fetch for this channel is already running, so the message joins its queue
                    // rather than starting a second fetch.
                    if (queryingPushMsgs.containsKey(pushMsgEntity.getChannelId())) {
                        ConcurrentLinkedQueue<PushMsgEntity> msgQueue = queryingPushMsgs.get(pushMsgEntity.getChannelId());
                        msgQueue = msgQueue == null ? new ConcurrentLinkedQueue<PushMsgEntity>() : msgQueue;
                        msgQueue.offer(pushMsgEntity);
                        return;
                    }
                    // First message for the channel: the queue is registered before the thread
                    // starts, so messages arriving meanwhile join it.
                    ConcurrentLinkedQueue<PushMsgEntity> msgQueue = new ConcurrentLinkedQueue<>();
                    msgQueue.offer(pushMsgEntity);
                    queryingPushMsgs.put(pushMsgEntity.getChannelId(), msgQueue);
                    GetSubscriptionInfoRunnable getSubscriptionInfoRunnable = new GetSubscriptionInfoRunnable(pushMsgEntity);
                    new Thread(getSubscriptionInfoRunnable).start();
                } else {
                    // Hidden messages for an unknown account are never queued; they go straight to
                    // the handler.
                    sendHandleMessage(1001, 1000L, pushMsgEntity, pushMsgEntity.getIsSilent(), 2);
                }
            }

        }
    }

    private void doReceiveMsgNotify(MsgAction action, String messageId, PushMsgEntity pushMsgEntity) {
        ReceiveMsgEvent event = new ReceiveMsgEvent(action, messageId);
        event.setMsgEntity(pushMsgEntity);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * 从服务端去拉订阅账号的信息
     */
    private class GetSubscriptionInfoRunnable implements Runnable {
        /**
         * Fetches the info of an unknown account, then releases the messages queued for its
         * channel.
         */
        private PushMsgEntity subscriptionMsg;

        public GetSubscriptionInfoRunnable(PushMsgEntity subscriptionMsg) {
            this.subscriptionMsg = subscriptionMsg;
        }

        public GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener getListener() {
            return listener;
        }

        @Override
        public void run() {
            if (subscriptionMsg == null || TextUtils.isEmpty(subscriptionMsg.getChannelId())) {
                SuningLog.w(TAG, "_class#GetSubscriptionInfoProcessor:invalid subscription msg");
                return;
            }
            SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info ");
            String userId = YunxinChatConfig.getInstance(context).getUserId(context, userService);
            GetSubscriptionInfoProcessor getSubscriptionInfoProcessor = new GetSubscriptionInfoProcessor(context, listener);
            getSubscriptionInfoProcessor.post(userId, subscriptionMsg.getChannelId(), subscriptionMsg.getCategoryType());
        }

        private GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener listener = new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {

            @Override
            public void onSuccess(SubscriptionEntity subscriptionEntity) {
                SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info success = " + subscriptionEntity);
                // No info: the channel's queue is discarded, and its messages stay stored without
                // any event.
                if (subscriptionEntity == null) {
                    removeQueryingChannelById(subscriptionMsg.getChannelId());
                } else {
                    // Removing the queue first stops later messages for this channel from joining
                    // it.
                    ConcurrentLinkedQueue<PushMsgEntity> msgQueue = queryingPushMsgs.remove(subscriptionMsg.getChannelId());
                    if (msgQueue == null || msgQueue.isEmpty()) {
                        SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info success = " + subscriptionEntity);
                        return;
                    }
                    // Every queued message counts as unread. For example, 3 messages queued during
                    // the fetch raise the unread count by 3.
                    int unReadSum = msgQueue.size();
                    // This starts as the triggering message and ends as the last displayable one
                    // polled. Only that message gets the handler message.
                    PushMsgEntity lastMsgEntity = subscriptionMsg;
                    PushMsgEntity pmsgEntity = null;
                    while (null != (pmsgEntity = msgQueue.poll())) {
                        if (!PushUtils.isNoDisplay(pmsgEntity.getIsDisplay())) {
                            lastMsgEntity = pmsgEntity;
                            doReceiveMsgNotify(MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG, pmsgEntity.getMsgId(), pmsgEntity);
                        }
                    }
                    SubscriptionEntity mExistSubscription = DataBaseManager.querySubscriptionItem(context, subscriptionEntity.getSubscriptionCode(), subscriptionEntity.getCategoryType());
                    SuningLog.i(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info mExistSubscription = " + mExistSubscription);
                    // The account may have been stored meanwhile, so it is only inserted when
                    // absent.
                    if (mExistSubscription == null) {
                        DataBaseManager.insertSubscriptionInfo(context, subscriptionEntity);
                    }
                    // The conversation, unread count and block state are only updated when the
                    // account has a parent.
                    if (subscriptionEntity.getParent() != null) {
                        DataBaseManager.addConversation(context, subscriptionEntity.getParent(), false);
                        DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, subscriptionEntity.getCategoryType(), 1, unReadSum);
                        YXBlockInfo.getInstance().updateBlockUnReadStateByChannelId(context, subscriptionEntity.getParent().getChannelId(), 1);
                    }
                    sendHandleMessage(1001, 1000L, lastMsgEntity, lastMsgEntity.getIsSilent(), 2);
                    removeQueryingChannelById(subscriptionMsg.getChannelId());
                }
            }

            @Override
            public void onFailed() {
                SuningLog.w(TAG, "_class#GetSubscriptionInfoProcessor:get subscription info failed");
                // On failure the queue is discarded. Its messages stay stored, but no event is
                // sent.
                if (subscriptionMsg != null) {
                    removeQueryingChannelById(subscriptionMsg.getChannelId());
                }
            }
        };
    }
}
