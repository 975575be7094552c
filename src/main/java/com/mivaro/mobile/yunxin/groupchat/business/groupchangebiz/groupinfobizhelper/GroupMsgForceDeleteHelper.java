/*
 * Tracks and sends the user's own forced deletion of a group message. A static table maps the id
 * of the message being deleted to the id of the force-delete message. sendForceDeletePacket builds
 * the packet from the deleted message and adds the pair before sending; if sending fails, it looks
 * the pair up, removes it and posts a failed force-delete event with an error text.
 * deleteMsgSuccess and deleteMsgFailed handle the later outcome: the first only removes the pair,
 * and the second also posts a failure event. The table accessors ignore empty ids and swallow
 * exceptions, returning false or an empty string.
 */
package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 群消息自己强制删除助手类
 */
public class GroupMsgForceDeleteHelper {

    /**
     * 1000 * 10 gives 10000, which is passed to MessageOutListener as its timeout.
     */
    private static final int DELETE_TIME_OUT = 1000 * 10;
    private static final String TAG = "GroupMsgForceDeleteHelp";
    /**
     * Created on the first write or on a call to getDeleteMsgMap; until then, every lookup reports
     * that no entry exists.
     */
    private static ConcurrentHashMap<String, String> mDeleteMsgMap;

    public static ConcurrentHashMap getDeleteMsgMap() {
        if (mDeleteMsgMap == null) {
            mDeleteMsgMap = new ConcurrentHashMap<>();
        }
        return mDeleteMsgMap;
    }

    /**
     * A pair with an empty id on either side is silently not stored, and an existing key is
     * overwritten.
     */
    public static void addDeleteMsg(String elseMsgId, String cancelMsgId) {
        try {
            if (!TextUtils.isEmpty(elseMsgId) && !TextUtils.isEmpty(cancelMsgId)) {
                if (mDeleteMsgMap == null) {
                    mDeleteMsgMap = new ConcurrentHashMap<>();
                }
                mDeleteMsgMap.put(elseMsgId, cancelMsgId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing for an empty id, a map that does not exist yet, or an unknown key.
     */
    public static void removeDeleteMsg(String elseMsgId) {
        try {
            if (!TextUtils.isEmpty(elseMsgId) && mDeleteMsgMap != null && mDeleteMsgMap
                    .containsKey(elseMsgId)) {
                mDeleteMsgMap.remove(elseMsgId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false for an empty id or a map that does not exist yet.
     */
    public static boolean isContainsDeleteMsg(String elseMsgId) {
        try {
            if (!TextUtils.isEmpty(elseMsgId) && mDeleteMsgMap != null) {
                return mDeleteMsgMap.containsKey(elseMsgId);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns the mapped force-delete id, or "" when the id is empty, the map does not exist or
     * the key is absent; callers test the result with TextUtils.isEmpty.
     */
    public static String getDeleteMsgId(String elseMsgId) {
        try {
            if (!TextUtils.isEmpty(elseMsgId) && mDeleteMsgMap != null) {
                if (mDeleteMsgMap.containsKey(elseMsgId)) {
                    return mDeleteMsgMap.get(elseMsgId);
                }
                return "";
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 发送群聊强制删除消息
     *
     * @param waitDealMsg 被删除消息实体对象
     */
    public static void sendForceDeletePacket(MsgEntity waitDealMsg, MsgEntity forceDeleteMsg) {
        if (waitDealMsg == null) {
            SuningLog.w(TAG, "_fun#sendForceDeletePacket:currentMsg is null");
            return;
        }
        if (forceDeleteMsg == null) {
            SuningLog.w(TAG, "_fun#sendForceDeletePacket:deleteMsg is null");
            return;
        }
        Header deleteMsgHeader = ChatManager.buildGenerateMsgHeader(waitDealMsg);
        MsgBody deleteMsgBody = ChatManager.buildGenerateMsgBody(waitDealMsg);
        // The pair is stored before sending so that onFailed can find it.
        addDeleteMsg(waitDealMsg.getMsgId(), forceDeleteMsg.getMsgId());
        ChatManager.getInstance().sendGroupPacket(new Packet<>(deleteMsgHeader, deleteMsgBody),
                new MessageOutListener(DELETE_TIME_OUT) {
                    @Override
                    public void onSuccessSync(String msg) {

                    }

                    @Override
                    public void onFailed(String errorMessage, int errorCode) {
                        String deleteMsgId = getDeleteMsgId(waitDealMsg.getMsgId());
                        // This is skipped when another path has already removed the pair, so a
                        // late failure posts nothing.
                        if (!TextUtils.isEmpty(deleteMsgId)) {
                            removeDeleteMsg(waitDealMsg.getMsgId());
                            YXGroupMsgDeleteAndCancelEvent errorEvent =
                                    new YXGroupMsgDeleteAndCancelEvent(
                                            GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE,
                                            deleteMsgId, false);
                            errorEvent.setError("强制删除消息超时");
                            YXGroupEventNotifier.getInstance().notifyEvent(errorEvent);
                        }
                    }
                });
    }


    /*
     * 消息强制删除成功
     */

    public static void deleteMsgSuccess(Context context, String elseMsgId) {
        // Only the pending pair is removed; no event is posted here.
        removeDeleteMsg(elseMsgId);
    }

    /**
     * 消息删除超时
     *
     * @param msgId
     */
    public static void deleteMsgFailed(String msgId, String elsePluginMsgId) {
        // Unlike onFailed, this event carries msgId itself, which is the table key, not the mapped
        // force-delete id.
        removeDeleteMsg(msgId);
        YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(
                GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE, msgId, false));
    }


}
