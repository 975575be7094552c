/*
 * Drives the recall of a group message and handles its outcome. sendCancelPacket builds a packet
 * from the recalled message, stores a pair of recalled-message id and recall-message id in the
 * table kept by MsgCancelHelper, and sends the packet. If sending fails, it looks that pair up,
 * removes it and posts a failed recall event with an error text. When the server confirms,
 * cancelMsgSuccess resolves the mapped id, marks that stored message with type "10009", updates
 * the conversation's last message, refreshes the news list and posts a success event;
 * cancelMsgFailed removes the pair and posts a failure event.
 */
package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.service.helper.MsgCancelHelper;
import com.mivaro.mobile.yunxin.common.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;

/**
 * 群消息撤回辅助类
 */
public class GroupMsgCancelHelper extends MsgCancelHelper {

    private static final String TAG = "GroupMsgCancelHelper";

    /**
     * 服务端消息撤回成功信息
     *
     * @param context
     * @param cancelMsgId 被撤回消息id
     */
    public static void cancelMsgSuccess(Context context, String cancelMsgId) {
        String elseMsgId = MsgCancelHelper.getCancelMsgId(cancelMsgId);
        // The mapped id is read first, because once the pair is removed getCancelMsgId can no
        // longer find it.
        MsgCancelHelper.removeCancelMsg(cancelMsgId);
        YXGroupChatDataBaseManager.updateMsgType(context, elseMsgId,
                "10009");
        MsgEntity elseMsgEntity = YXGroupChatDataBaseManager.queryGroupMessageByMsgId(context,
                elseMsgId);
        // The conversation's last message gets the same type string "10009" that was written to
        // the database.
        GroupMessageUtils.updateCancelConversationLastMsg(context, elseMsgEntity,
                "10009");
        // The refresh uses the group id of the message read back from the database.
        YXGroupChatMsgHelper.notifyNewsListRefresh(elseMsgEntity.getGroupId(), "1");
        YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(
                GroupMsgAction.ACTION_GROUP_MSG_CANCEL, elseMsgId, true));
    }

    /*
     * 消息撤回超时(失败)
     */
    public static void cancelMsgFailed(String elseMsgId, String cancelMsgId) {
        // The pair is removed by elseMsgId, while the failure event reports cancelMsgId.
        MsgCancelHelper.removeCancelMsg(elseMsgId);
        YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(
                GroupMsgAction.ACTION_GROUP_MSG_CANCEL, cancelMsgId, false));
    }

    /**
     * 发送撤回消息给接收方
     *
     * @param currentMsg 被撤回消息实体对象
     */
    public static void sendCancelPacket(MsgEntity currentMsg, MsgEntity cancelMsg) {
        // If either entity is missing, the method only logs a warning and returns, so nothing is
        // registered or sent.
        if (currentMsg == null) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:currentMsg is null");
            return;
        }
        if (cancelMsg == null) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:cancelMsg is null");
            return;
        }
        // Header and body come from currentMsg, the message being recalled; cancelMsg contributes
        // only its id to the pending table.
        Header cancelMsgHeader = ChatManager.buildGenerateMsgHeader(currentMsg);
        MsgBody cancelMsgBody = ChatManager.buildGenerateMsgBody(currentMsg);
        //将当前消息加入map表,发送失败时据此查找
        addCancelMsg(currentMsg.getMsgId(), cancelMsg.getMsgId());
        ChatManager.getInstance().sendGroupPacket(new Packet<>(cancelMsgHeader, cancelMsgBody),
                new MessageOutListener(10000L) {
                    @Override
                    public void onSuccessSync(String msg) {

                    }

                    @Override
                    public void onFailed(String errorMessage, int errorCode) {
                        // The event reports the mapped recall-message id, not the id of the
                        // recalled message.
                        String elseMsgId = getCancelMsgId(currentMsg.getMsgId());
                        // An empty result means the pair is already gone, so a failure that
                        // arrives after another path has removed it posts no second event.
                        if (!TextUtils.isEmpty(elseMsgId)) {
                            removeCancelMsg(currentMsg.getMsgId());
                            YXGroupMsgDeleteAndCancelEvent errorEvent =
                                    new YXGroupMsgDeleteAndCancelEvent(
                                            GroupMsgAction.ACTION_GROUP_MSG_CANCEL, elseMsgId,
                                            false);
                            errorEvent.setError("消息撤回失败，请检查您的网络连接");
                            YXGroupEventNotifier.getInstance().notifyEvent(errorEvent);
                        }
                    }
                });
    }

}
