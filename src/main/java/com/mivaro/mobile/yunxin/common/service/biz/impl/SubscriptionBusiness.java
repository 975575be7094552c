/*
 * Handles subscription packets of business type "0023": it builds a SubscriptionEntity from the
 * packet body and acts on its event type. A subscribe event for a subscription not stored locally
 * starts a background thread that chains two network processors, first fetching the subscription
 * info and then its first messages, and writes the results to the database. An unsubscribe event
 * for a stored subscription cancels its unread notices and deletes its messages and record. Either
 * outcome ends with a SubscriptionOpEvent sent through EventNotifier, op type 1 for subscribe and
 * 2 for unsubscribe.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.GetSubscriptionInfoProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryFirstSubscriptionMsgProcessor;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.SubscriptionOpEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 订阅事件包括用户的订阅取消，服务端的事件
 *
 */
public class SubscriptionBusiness extends AbstractBusiness {
    private static final String TAG = "SubscriptionBusiness";
    /**
     * Used only to resolve the current user id inside the background runnable before the
     * subscription info request is posted.
     */
    protected YXUserService userService;

    public SubscriptionBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    @Override
    public String getBizType() {
        return "0023";
    }

    @Override
    public void request(Packet<Map<String, ?>> requestPacket) {
        // A null packet, header or body is logged and dropped, so nothing is read or written and
        // no event is sent.
        if (requestPacket == null) {
            SuningLog.w(TAG, "_fun#request:packet is empty");
            return;
        }
        Header header = requestPacket.getHead();
        Map<String, ?> body = requestPacket.getBody();
        if (header == null || body == null) {
            SuningLog.w(TAG, "_fun#request:header or body is empty");
            return;
        }
        SubscriptionEntity subscriptionEntity = new SubscriptionEntity();
        subscriptionEntity.setSubscriptionCode((String) getValue(body, "categoryCode"));
        // Numeric body fields are cast to Double and truncated with intValue; a missing key gives
        // 0, so categoryFrom 3.0 becomes type 3 and an absent categoryType becomes 0.
        Double subType = (Double) getValue(body, "categoryFrom");
        subscriptionEntity.setSubscriptionType(subType == null ? 0 : subType.intValue());
        Double categoryType = (Double) getValue(body, "categoryType");
        subscriptionEntity.setCategoryType(categoryType == null ? 0 : categoryType.intValue());
        // The packet time is kept so the runnable can stamp a synthesized welcome message with it;
        // a result of 0 later makes subscriptionInfoOperate fall back to getStepMessageTime.
        long msgTime = DataUtils.getMessageTime(header.getDate());
        Double eventTypeValue = (Double) getValue(body, "eventType");
        subscriptionEntity.setEventType(eventTypeValue == null ? 0 : eventTypeValue.intValue());//1-订阅 2-取消订阅
        subscriptionEntity.setCurrentUserId((String) getValue(body, "userCode"));
        subscriptionEntity.setAppCode((String) getValue(body, "appCode"));
        SuningLog.i(TAG, "_fun#request:subscriptionEntity create entity = " + subscriptionEntity);
        // The local lookup is keyed by code plus categoryType, and its result alone decides
        // whether either branch does anything.
        SubscriptionEntity existSubEntity = DataBaseManager.querySubscriptionItem(context, subscriptionEntity.getSubscriptionCode(), subscriptionEntity.getCategoryType());
        // A subscribe event is acted on only when no local record exists, so repeated subscribe
        // packets for a stored subscription are ignored; event types other than 1 and 2 do
        // nothing.
        if (1 == subscriptionEntity.getEventType()) {
            if (existSubEntity == null) { //从本地取不到订阅信息，从服务器获取订阅信息
                // The fetch runs on a new thread so request returns at once; every later database
                // write and event for this subscribe happens from the processors' callbacks.
                new Thread(new SubscriptionOperateRunnable(context, subscriptionEntity.getSubscriptionCode(), subscriptionEntity.getCategoryType(), msgTime)).start();
            }
        } else if (2 == subscriptionEntity.getEventType()) {
            // Unsubscribing a subscription that is not stored does nothing and sends no event.
            if (existSubEntity != null) {
                // Unread notices must be read before deletePushMessage runs, because that call
                // removes the rows they are queried from.
                List<NoticeMsgEntity> noticeMsgs = DataBaseManager.queryPushSubNoticeUnReadMsg(context,
                        subscriptionEntity.getSubscriptionCode(), subscriptionEntity.getCategoryType());
                if (noticeMsgs != null && noticeMsgs.size() > 0) {
                    for (int i = 0; i < noticeMsgs.size(); i++) {
                        // Each system notification is cancelled by the notice's last message id.
                        NoticeUtil.cancelNotice(context, noticeMsgs.get(i).getLastMsgId());
                    }
                }
                DataBaseManager.deletePushMessage(context, subscriptionEntity.getSubscriptionCode(), subscriptionEntity.getCategoryType());//删除缓存消息
                DataBaseManager.deleteSubscriptionInfo(context, subscriptionEntity);//数据库删除订阅
                // The event carries the stored entity rather than the one built from the packet,
                // so listeners get the fields saved at subscribe time.
                doSubscriptionOpNotify(2, existSubEntity);
            }
        }
    }

    /**
     * Each event gets a fresh random UUID as its id; type 1 maps to op 1 and any other value to op
     * 2.
     */
    private void doSubscriptionOpNotify(int type, SubscriptionEntity subInfo) {
        SubscriptionOpEvent event = new SubscriptionOpEvent(MsgAction.ACTION_OUT_OP_SUBSCRIPTION, UUID.randomUUID().toString());
        if (type == 1) {
            event.setOpType(1);
        } else {
            event.setOpType(2);
        }
        event.setSubscription(subInfo);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Inner, non-static class so its callbacks can use the outer userService,
     * subscriptionInfoOperate and doSubscriptionOpNotify; welcomeTime is the packet time from
     * request.
     */
    public class SubscriptionOperateRunnable implements Runnable {
        private Context context;
        private String subscriptionCode;
        private int categoryType;
        private long welcomeTime;

        public SubscriptionOperateRunnable(Context context, String subscriptionCode, int categoryType, long welcomeTime) {
            this.context = context;
            this.subscriptionCode = subscriptionCode;
            this.categoryType = categoryType;
            this.welcomeTime = welcomeTime;
        }

        @Override
        public void run() {
            // With an empty code nothing is requested, stored or notified.
            if (TextUtils.isEmpty(subscriptionCode)) {
                return;
            }
            String userId = YunxinChatConfig.getInstance(context).getUserId(context, userService);
            GetSubscriptionInfoProcessor getSubscriptionInfoProcessor = new GetSubscriptionInfoProcessor(context, listener);
            getSubscriptionInfoProcessor.post(userId, subscriptionCode, categoryType);
        }

        /**
         * First step of the chain: a non-null entity triggers the first-messages query with that
         * entity attached; a failure or null result ends the chain with only a log line.
         */
        private GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener listener = new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {
            @Override
            public void onSuccess(SubscriptionEntity subscriptionEntity) {
                SuningLog.i(TAG, "_class#GetPushCategoryInfoRunnable:get subscription info success = " + subscriptionEntity);
                if (subscriptionEntity != null) {
                    QueryFirstSubscriptionMsgProcessor queryFirstSubscriptionMsgProcessor = new QueryFirstSubscriptionMsgProcessor(context, queryListener, subscriptionEntity);
                    queryFirstSubscriptionMsgProcessor.post(subscriptionCode, categoryType);
                }
            }

            @Override
            public void onFailed() {
                SuningLog.w(TAG, "_class#GetPushCategoryInfoRunnable:get subscription info failed");
            }
        };

        private QueryFirstSubscriptionMsgProcessor.OnQueryFirstSubscriptionMsgListener queryListener = new QueryFirstSubscriptionMsgProcessor.OnQueryFirstSubscriptionMsgListener() {
            @Override
            public void onSuccess(SubscriptionEntity subscriptionEntity, List<PushMsgEntity> subscriptionMsgEntityList) {
                SuningLog.i(TAG, "_class#OnQueryFirstSubscriptionMsgListener:get subscription msgs success = " + subscriptionEntity);
                if (subscriptionEntity == null) {
                    return;
                }
                // When the server returns no messages, a local welcome message is created instead,
                // so the new subscription still has one message.
                if (subscriptionMsgEntityList == null || subscriptionMsgEntityList.isEmpty()) {
                    subscriptionInfoOperate(subscriptionEntity, welcomeTime);
                } else {
                    int size = subscriptionMsgEntityList.size();
                    for (int index = 0; index < size; index++) {
                        // Messages are stored before the subscription record is checked and
                        // inserted.
                        DataBaseManager.insertPushMsg(context, subscriptionMsgEntityList.get(index), false);
                    }
                    // The record is looked up again because it may have been stored after
                    // request's lookup, for example by another subscribe packet handled on a
                    // separate thread.
                    SubscriptionEntity existSubscription = DataBaseManager.querySubscriptionItem(context, subscriptionEntity.getSubscriptionCode(), subscriptionEntity.getCategoryType());
                    SuningLog.i(TAG, "existSubscription=" + existSubscription);
                    if (existSubscription == null) {
                        DataBaseManager.insertSubscriptionInfo(context, subscriptionEntity);
                    }
                    DataBaseManager.addConversation(context, subscriptionEntity.getParent(), false);
                    doSubscriptionOpNotify(1, subscriptionEntity);
                }
            }

            @Override
            public void onFailed(SubscriptionEntity subscriptionEntity) {
                SuningLog.w(TAG, "_class#OnQueryFirstSubscriptionMsgListener:get subscriptionMsgEntityList failed");
                // A failed message query falls back to the welcome-message path with the entity
                // the processor hands back.
                subscriptionInfoOperate(subscriptionEntity, welcomeTime);
            }
        };
    }

    /**
     * Builds a read welcome message from the entity's welcome text with templet "100", stores it
     * and the subscription, adds the parent conversation only when one exists, then sends the op-1
     * event.
     */
    private void subscriptionInfoOperate(SubscriptionEntity subscriptionEntity, long welcomeTime) {
        SuningLog.i(TAG, "_fun#subscriptionInfoOperate:subscriptionEntity=" + subscriptionEntity);
        PushMsgEntity subscriptionMsgEntity = new PushMsgEntity();
        subscriptionMsgEntity.setSubscriptionType(subscriptionEntity.getSubscriptionType());
        subscriptionMsgEntity.setChannelId(subscriptionEntity.getSubscriptionCode());
        subscriptionMsgEntity.setCategoryType(subscriptionEntity.getCategoryType());
        subscriptionMsgEntity.setMsgContent(subscriptionEntity.getWelcomes());
        long msgTime = welcomeTime;
        // A packet time of 0 is replaced by getStepMessageTime, so the welcome message never
        // carries time 0.
        if (msgTime == 0) {
            msgTime = DataUtils.getStepMessageTime();
        }
        subscriptionMsgEntity.setMsgTime(msgTime);
        subscriptionMsgEntity.setMsgTemplet("100");
        subscriptionMsgEntity.setReadState(1);
        DataBaseManager.insertPushMsg(context, subscriptionMsgEntity, false);
        DataBaseManager.insertSubscriptionInfo(context, subscriptionEntity);
        if (subscriptionEntity.getParent() != null) {
            DataBaseManager.addConversation(context, subscriptionEntity.getParent(), false);
        }
        doSubscriptionOpNotify(1, subscriptionEntity);
    }
}
