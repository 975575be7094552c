package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.GeneralPushMessageProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.GetPushCategoryInfoProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PushMsgBusiness extends BasePushBusiness {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = "PushMsgBusiness";

    public PushMsgBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
    }

    @Override
    public String getBizType() {
        return "0020";
    }

    @Override
    public void response(Packet <Map <String, ?>> packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40786, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        PushMsgEntity pushMsg = buildPushMsgFromPacket(packet);
        SuningLog.i(TAG, "_fun#response: receive push message = " + pushMsg);
        if (pushMsg == null || TextUtils.isEmpty(pushMsg.getMsgTitle()) || TextUtils.isEmpty(pushMsg.getMsgContent())) {
            SuningLog.w(TAG, "_fun#response: invalid push message ");
            return;
        }
        pushMsg.setChannelId(PushUtils.prefixPushChannelId(pushMsg.getMsgType()));
        if (!isNeedDoSelf(packet.getBody())) {
            return;
        }
        if (isExpiredMsg(pushMsg)) {
            SuningLog.w(TAG, "_fun#response: expired push message ");
            return;
        }

        if (PushUtils.isTimeToLive(pushMsg.getMsgTimeToLive())) {
            SuningLog.w(TAG, "_fun#response: dead push message ");
            return;
        }

        ConversationEntity existConversation = DataBaseManager.queryConversationByChannelId(context, pushMsg.getChannelId());
        SuningLog.i(TAG, "_fun#response: existConversation =  " + existConversation);

        // 会话列表中有此会话
        if (existConversation != null) {
            if (!TextUtils.isEmpty(existConversation.getShowParentId())) {
                ConversationUtils.getParentConversation(context, existConversation);
                SuningLog.i(TAG, "_fun#response: existConversation parent =  " + existConversation.getParent());
            }

            if (!PushUtils.isNoDisplay(pushMsg.getIsDisplay())) {
                PushMsgEntity existPushMessage = DataBaseManager.queryPushMessageJustMsgTitleByMsgId(context, pushMsg.getMsgId());
                if (existPushMessage != null) {
                    if (!TextUtils.isEmpty(existPushMessage.getMsgTitle())) {
                        SuningLog.w(TAG, "_fun#request: existPushMessageByMsgId and content =  " + pushMsg.getMsgId());
                        return;
                    }
                    SuningLog.w(TAG, "_fun#request: existPushMessageByMsgId =  " + pushMsg.getMsgId());
                    pushMsg.setReadState(1); // 更新data的readState为1
                    DataBaseManager.updatePushMessageWhenPushReaded(context, pushMsg, false);
                } else {
                    SuningLog.w(TAG, "_fun#request: UNexistPushMessageByMsgId =  " + pushMsg.getMsgId());
                    DataBaseManager.insertPushMsg(context, pushMsg, false);
                    if (existConversation.getShowUnread() != 1) {
                        DataBaseManager.updatePushConversationShowUnread(context, existConversation.getChannelId(), 1);
                    }

                    if (existConversation.getParent() != null && existConversation.getParent().getShowUnread() != 1) {
                        DataBaseManager.updatePushConversationShowUnread(context, existConversation.getParent().getChannelId(), 1);
                    }

                    YXBlockInfo.getInstance().updateBlockUnReadStateByChannelId(context,existConversation.getParent()!=null?existConversation.getParent().getChannelId():existConversation.getChannelId(), 1);
                    // 发送通知
                    doReciveMsgNotify(MsgAction.ACTION_IN_NEW_PUSH_MSG, pushMsg.getMsgId(), pushMsg, existConversation);
                }
            }

            sendHandleMessage(1001, 1000L, pushMsg, pushMsg.getIsSilent(), 1);
        } else {
            if (!PushUtils.isNoDisplay(pushMsg.getIsDisplay())) {
                // 没有此会话 先查询此推送消息是否存在
                PushMsgEntity existPushMessage = DataBaseManager.queryPushMessageJustMsgTitleByMsgId(context, pushMsg.getMsgId());
                if (existPushMessage != null) {
                    if (!TextUtils.isEmpty(existPushMessage.getMsgTitle())) {
                        SuningLog.w(TAG, "_fun#request: existPushMessageByMsgId and content =  " + pushMsg.getMsgId());
                        return;
                    }
                    SuningLog.w(TAG, "_fun#request: existPushMessageByMsgId =  " + pushMsg.getMsgId());
                    pushMsg.setReadState(1); // 更新data的readState为1
                    DataBaseManager.updatePushMessageWhenPushReaded(context, pushMsg, false);
                } else {
                    SuningLog.w(TAG, "_fun#request: UNexistPushMessageByMsgId =  " + pushMsg.getMsgId());
                    DataBaseManager.insertPushMsg(context, pushMsg, false);
                }

                if (queryingPushMsgs.containsKey(pushMsg.getChannelId())) {
                    ConcurrentLinkedQueue <PushMsgEntity> concurrentLinkedQueue = queryingPushMsgs.get(pushMsg.getChannelId());
                    if (concurrentLinkedQueue == null) {
                        concurrentLinkedQueue = new ConcurrentLinkedQueue <PushMsgEntity>();
                    }
                    concurrentLinkedQueue.offer(pushMsg);
                } else {
                    ConcurrentLinkedQueue <PushMsgEntity> concurrentLinkedQueue = new ConcurrentLinkedQueue <PushMsgEntity>();
                    concurrentLinkedQueue.offer(pushMsg);
                    queryingPushMsgs.put(pushMsg.getChannelId(), concurrentLinkedQueue);

                    // 向server端请求节点详情，入库
                    new Thread(new GetPushCategoryInfoRunnable(pushMsg, false)).start();
                }
            } else {
                sendHandleMessage(1001, 1000L, pushMsg, pushMsg.getIsSilent(), 1);
            }
        }
    }

    @Override
    public void updatePushMsgWhenNotify(PushMsgEntity pushMsg) {

    }

    public boolean isNeedDoSelf(Map <String, ?> body) {
        return true;
    }

    /**
     * 发送系统内消息通知UI
     */
    private void doReciveMsgNotify(MsgAction action, String msgId, PushMsgEntity entity, ConversationEntity conversationEntity) {
        if (PatchProxy.proxy(new Object[]{action, msgId, entity, conversationEntity}, this, changeQuickRedirect, false, 40787, new Class[]{MsgAction.class, String.class, PushMsgEntity.class, ConversationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        ReceiveMsgEvent event = new ReceiveMsgEvent(action, msgId);
        event.setMsgEntity(entity);
        EventNotifier.getInstance().notifyEvent(event);
    }

    private GeneralPushMessageProcessor.OnGeneralPushMessageProcessorListener mGeneralPushMessageProcessorListener = new GeneralPushMessageProcessor.OnGeneralPushMessageProcessorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(List <PushMsgEntity> messageList) {
            if (PatchProxy.proxy(new Object[]{messageList}, this, changeQuickRedirect, false, 40789, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (messageList == null || messageList.size() == 0) {
                SuningLog.w(TAG, "GeneralPushMessageProcessorListener:generalPushMessage empty");
                return;
            }

            for(int i = 0; i < messageList.size(); i++){
                PushMsgEntity pushMsg = messageList.get(i);
                SuningLog.i(TAG, "_fun#mGeneralPushMessageProcessorListener: receive push message = " + pushMsg);
                if (pushMsg == null || TextUtils.isEmpty(pushMsg.getMsgTitle()) || TextUtils.isEmpty(pushMsg.getMsgContent())) {
                    SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: invaild push message ");
                    continue;
                }

                if ("0".equals(PushUtils.getMsgIsExpired(pushMsg.getExpireTime()))) {
                    SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: expired push message ");
                    continue;
                }

                if (PushUtils.isTimeToLive(pushMsg.getMsgTimeToLive())) {
                    SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: dead push message ");
                    continue;
                }

                ConversationEntity existConversation = DataBaseManager.queryConversationByChannelId(context, pushMsg.getChannelId());
                SuningLog.i(TAG, "_fun#mGeneralPushMessageProcessorListener: existConversation =  " + existConversation);

                // 会话列表中有此会话
                if (existConversation != null) {
                    if (!TextUtils.isEmpty(existConversation.getShowParentId())) {
                        ConversationUtils.getParentConversation(context, existConversation);
                    }

                    if (!PushUtils.isNoDisplay(pushMsg.getIsDisplay())) {
                        PushMsgEntity existPushMessage = DataBaseManager.queryPushMessageJustMsgTitleByMsgId(context, pushMsg.getMsgId());
                        if (existPushMessage != null) {
                            if (!TextUtils.isEmpty(existPushMessage.getMsgTitle())) {
                                SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: existPushMessageByMsgId and content =  " + pushMsg.getMsgId());
                                continue;
                            }
                            SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: existPushMessageByMsgId =  " + pushMsg.getMsgId());
                            pushMsg.setReadState(1); // 更新data的readState为1
                            DataBaseManager.updatePushMessageWhenPushReaded(context, pushMsg, true);
                        } else {
                            SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: UNexistPushMessageByMsgId =  " + pushMsg.getMsgId());
                            DataBaseManager.insertPushMsg(context, pushMsg, true);

                            if (existConversation.getShowUnread() != 1) {
                                DataBaseManager.updatePushConversationShowUnread(context, existConversation.getChannelId(), 1);
                            }
                            if (existConversation.getParent() != null && existConversation.getParent().getShowUnread() != 1) {
                                DataBaseManager.updatePushConversationShowUnread(context, existConversation.getParent().getChannelId(), 1);
                            }

                            YXBlockInfo.getInstance().updateBlockUnReadStateByChannelId(context,existConversation.getParent()!=null?existConversation.getParent().getChannelId():existConversation.getChannelId(), 1);

                            // 发送通知
                            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_PUSH_MSG, pushMsg.getMsgId(), pushMsg, existConversation);
                        }
                    }

                    sendHandleMessage(1001, 1000L, pushMsg, pushMsg.getIsSilent(), 1);
                } else {
                    if (!PushUtils.isNoDisplay(pushMsg.getIsDisplay())) {
                        // 没有此会话 先查询此推送消息是否存在
                        PushMsgEntity existPushMessage = DataBaseManager.queryPushMessageJustMsgTitleByMsgId(context, pushMsg.getMsgId());
                        if (existPushMessage != null) {
                            if (!TextUtils.isEmpty(existPushMessage.getMsgTitle())) {
                                SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: existPushMessageByMsgId and content =  " + pushMsg.getMsgId());
                                continue;
                            }
                            SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: existPushMessageByMsgId =  " + pushMsg.getMsgId());
                            pushMsg.setReadState(1); // 更新data的readState为1
                            DataBaseManager.updatePushMessageWhenPushReaded(context, pushMsg, true);
                        } else {
                            SuningLog.w(TAG, "_fun#mGeneralPushMessageProcessorListener: UNexistPushMessageByMsgId =  " + pushMsg.getMsgId());
                            DataBaseManager.insertPushMsg(context, pushMsg, true);
                        }

                        if (queryingPushMsgs.containsKey(pushMsg.getChannelId())) {
                            ConcurrentLinkedQueue <PushMsgEntity> concurrentLinkedQueue = queryingPushMsgs.get(pushMsg.getChannelId());
                            if (concurrentLinkedQueue == null) {
                                concurrentLinkedQueue = new ConcurrentLinkedQueue <PushMsgEntity>();
                            }
                            concurrentLinkedQueue.offer(pushMsg);
                        } else {
                            ConcurrentLinkedQueue <PushMsgEntity> concurrentLinkedQueue = new ConcurrentLinkedQueue <PushMsgEntity>();
                            concurrentLinkedQueue.offer(pushMsg);
                            queryingPushMsgs.put(pushMsg.getChannelId(), concurrentLinkedQueue);

                            SuningLog.i(TAG, "_fun#mGeneralPushMessageProcessorListener: pushMsg.getChannelId() =  " + pushMsg.getChannelId());
                            // 向server端请求节点详情，入库
                            new Thread(new GetPushCategoryInfoRunnable(pushMsg, true)).start();
                        }
                    } else {
                        sendHandleMessage(1001, 1000L, pushMsg, pushMsg.getIsSilent(), 1);
                    }
                }
            }
        }

        @Override
        public void onFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40790, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SuningLog.w(TAG, "GeneralPushMessageProcessorListener:generalPushMessage failed");
        }
    };

    public GeneralPushMessageProcessor.OnGeneralPushMessageProcessorListener getListener() {
        return mGeneralPushMessageProcessorListener;
    }

    private class GetPushCategoryInfoRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private PushMsgEntity pushMsg;
        private boolean isGeneralPushMessage;

        public GetPushCategoryInfoRunnable(PushMsgEntity pushMsg, boolean isGeneralPushMessage) {
            this.pushMsg = pushMsg;
            this.isGeneralPushMessage = isGeneralPushMessage;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40791, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (pushMsg == null || TextUtils.isEmpty(pushMsg.getChannelId())) {
                SuningLog.w(TAG, "_class#GetPushCategoryInfoRunnable:invalid push msg");
                return;
            }
            SuningLog.i(TAG, "_class#GetPushCategoryInfoRunnable:get push userinfo ");
            String userId = YunxinChatConfig.getInstance(context).getUserId(context, userService);
            new GetPushCategoryInfoProcessor(context, getListener()).post(userId, pushMsg.getMsgType(), false);
        }

        private GetPushCategoryInfoProcessor.OnGetPushCategoryInfoListener listener = new GetPushCategoryInfoProcessor.OnGetPushCategoryInfoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(PushCategoryInfoEntity pushCategoryInfoEntity) {
                if (PatchProxy.proxy(new Object[]{pushCategoryInfoEntity}, this, changeQuickRedirect, false, 40792, new Class[]{PushCategoryInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "_class#GetPushCategoryInfoRunnable:get push userinfo success = " + pushCategoryInfoEntity);
                if (pushCategoryInfoEntity == null) {
                    removeQueryingChannelById(pushMsg.getChannelId());
                    return;
                }
                List <ConversationEntity> conversations = ConversationUtils.getConversationListFromPushCategoryInfo(new ArrayList <ConversationEntity>(), pushCategoryInfoEntity);
                if (conversations == null || conversations.isEmpty()) {
                    removeQueryingChannelById(pushMsg.getChannelId());
                    return;
                }

                ConcurrentLinkedQueue <PushMsgEntity> concurrentLinkedQueue = queryingPushMsgs.remove(pushMsg.getChannelId());
                if (concurrentLinkedQueue == null || concurrentLinkedQueue.isEmpty()) {
                    SuningLog.i(TAG, "_class#GetPushCategoryInfoRunnable:get push userinfo success = " + pushCategoryInfoEntity);
                    return;
                }

                PushMsgEntity msgEntity = pushMsg;
                PushMsgEntity queuedMsg;
                while ((queuedMsg = concurrentLinkedQueue.poll()) != null) {
                    if (PushUtils.isNoDisplay(queuedMsg.getIsDisplay())) {
                        continue;
                    }
                    msgEntity = queuedMsg;
                    // 发送通知
                    doReciveMsgNotify(MsgAction.ACTION_IN_NEW_PUSH_MSG, queuedMsg.getMsgId(), queuedMsg, conversations.get(0));
                }

                for (ConversationEntity conversation : conversations) {
                    DataBaseManager.addConversation(context, conversation, isGeneralPushMessage);

                    // 设置最后更新时间
                    YunxinPreferenceUtil.saveLastupdate(context, conversation.getChannelId());
                    YXBlockInfo.getInstance().updateBlockUnReadStateByChannelId(context, conversation.getChannelId(), 1);
                }

                sendHandleMessage(1001, 1000L, msgEntity, msgEntity.getIsSilent(), 1);
                removeQueryingChannelById(pushMsg.getChannelId());
            }

            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40793, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.w(TAG, "_class#GetPushCategoryInfoRunnable:get push user info failed");
                removeQueryingChannelById(pushMsg.getChannelId());
            }
        };

        public GetPushCategoryInfoProcessor.OnGetPushCategoryInfoListener getListener() {
            return listener;
        }
    }

    public boolean isExpiredMsg(PushMsgEntity pushMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pushMsg}, this, changeQuickRedirect, false, 40788, new Class[]{PushMsgEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if ("0".equals(PushUtils.getMsgIsExpired(pushMsg.getExpireTime())))
            return true;
        return false;
    }
}
