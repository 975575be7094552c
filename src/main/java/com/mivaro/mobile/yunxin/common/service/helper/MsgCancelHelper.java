/*
 * Tracks message recalls that are waiting for a server answer, in one static map from the original
 * message id to the recall message id. sendCancelPacket records the pair and sends the recall
 * packet. The entry is cleared by cancelMsgSuccess or cancelMsgFailed when an answer arrives, or
 * by the send listener's onFailed, and each of these posts a MsgCancelEvent carrying the recall
 * id. syncCancelMsg applies a recall known from elsewhere without needing a map entry. The lookup
 * methods swallow exceptions and fall back to false or an empty id.
 */
package com.mivaro.mobile.yunxin.common.service.helper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgCancelEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

import java.util.concurrent.ConcurrentHashMap;

public class MsgCancelHelper {
    private static final String TAG = "MsgCancelHelper";
    /**
     * 10 * 1000 = 10000, handed to the MessageOutListener in sendCancelPacket as its timeout.
     */
    protected static final int CANCEL_TIME_OUT = 10 * 1000;
    /**
     * 代表正在等待撤回应答的Map。key：原消息ID，Val：撤回消息ID。
     */
    private static ConcurrentHashMap<String, String> mCancelMsgMap;

    /**
     * 获取正在等待撤回应答的Map。
     * Key：原消息ID，Val:撤回消息ID
     */
    public static ConcurrentHashMap getCancelMsgMap() {
        // The map is created lazily on first use, the same way addCancelMsg creates it.
        if (null == mCancelMsgMap) {
            mCancelMsgMap = new ConcurrentHashMap<>();
        }
        return mCancelMsgMap;
    }

    /**
     * 添加正在等待撤回应答的消息
     *
     * @param originMsgID 原消息ID
     * @param cancelMsgID 撤回消息ID
     */
    public static void addCancelMsg(String originMsgID, String cancelMsgID) {
        try {
            // Empty ids are ignored, and a second call with the same original id replaces the
            // stored recall id.
            if (TextUtils.isEmpty(originMsgID) || TextUtils.isEmpty(cancelMsgID)) {
                return;
            }
            if (null == mCancelMsgMap) {
                mCancelMsgMap = new ConcurrentHashMap<>();
            }
            mCancelMsgMap.put(originMsgID, cancelMsgID);
        } catch (Exception e) {
        }
    }

    /**
     * 移除正在等待撤回应答的消息
     *
     * @param originMsgID 原消息ID
     */
    public static void removeCancelMsg(String originMsgID) {
        try {
            if (TextUtils.isEmpty(originMsgID)) {
                return;
            }
            // A missing map or an absent id makes this a no-op.
            if (null != mCancelMsgMap && mCancelMsgMap.containsKey(originMsgID)) {
                mCancelMsgMap.remove(originMsgID);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断 是否存在正在等待撤回应答的消息
     *
     * @param originMsgID 原消息ID
     */
    public static boolean isContainsCancelMsg(String originMsgID) {
        try {
            if (TextUtils.isEmpty(originMsgID)) {
                return false;
            }
            // Only presence matters here, while getCancelMsgId returns the stored value.
            if (null != mCancelMsgMap && mCancelMsgMap.containsKey(originMsgID)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 根据原始消息ID 获取撤回消息ID，判断原消息是否在撤回过程中
     *
     * @param originMsgID 原消息ID
     * @return 撤回消息ID（有值代表存在 并正在等待撤回应答）
     */
    public static String getCancelMsgId(String originMsgID) {
        // This value is returned when the id is empty or not in the map, so callers test the
        // result with TextUtils.isEmpty rather than against null.
        String cancelMsgID = "";
        try {
            if (TextUtils.isEmpty(originMsgID)) {
                return cancelMsgID;
            }
            if (null != mCancelMsgMap && mCancelMsgMap.containsKey(originMsgID)) {
                return mCancelMsgMap.get(originMsgID);
            }
        } catch (Exception e) {
        }
        return cancelMsgID;
    }

    /**
     * 发送撤回消息IM包
     *
     * @param currentMsg 当前消息实体
     * @param cancelMsg  撤回消息实体
     */
    public static void sendCancelPacket(MsgEntity currentMsg, final MsgEntity cancelMsg) {
        if (null == currentMsg) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:currentMsg is null");
            return;
        }
        if (null == cancelMsg) {
            SuningLog.w(TAG, "_fun#sendCancelPacket:cancelMsg is null");
            return;
        }
        final MsgEntity originMsg = currentMsg;
        // Header and body come from currentMsg. cancelMsg contributes only its id, which is stored
        // against currentMsg's id before the send so the answer handlers can find it.
        Header header = ChatManager.buildGenerateMsgHeader(currentMsg);
        MsgBody body = ChatManager.buildGenerateMsgBody(currentMsg);
        MsgCancelHelper.addCancelMsg(currentMsg.getMsgId(), cancelMsg.getMsgId());
        ChatManager.getInstance().sendPacket(new Packet(header, body), new MessageOutListener(CANCEL_TIME_OUT) {
            // A successful socket send leaves the map entry in place until cancelMsgSuccess,
            // cancelMsgFailed or syncCancelMsg removes it.
            @Override
            public void onSuccessSync(String msgId) {
            }

            @Override
            public void onFailed(String msgId, int statusCode) {
                // 如果发撤回socket失败，立即通知撤回失败，更新UI
                String cancelMsgID = MsgCancelHelper.getCancelMsgId(originMsg.getMsgId());
                // An empty id means an answer already cleared the entry, so no second failure
                // event is posted for the same recall.
                if (!TextUtils.isEmpty(cancelMsgID)) {
                    MsgCancelHelper.removeCancelMsg(originMsg.getMsgId());
                    MsgCancelEvent event = new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, cancelMsgID, false);
                    event.setError("发送撤回消息超时");
                    EventNotifier.getInstance().notifyEvent(event);
                }
            }
        });

    }

    /**
     * 撤回消息 成功
     * 业务：
     * 1、从撤回的Map中移出该消息ID
     * 2、更新本地数据库消息类型为撤回消息类型
     * 3、发送撤回成功消息 并通知UI更新
     *
     * @param originMsgID 原消息ID
     */
    public static void cancelMsgSuccess(Context context, String originMsgID) {
        // The lookup is read before removal because it depends on the entry. With no entry, the
        // empty id is passed on to the database update and the event.
        String cancelMsgID = MsgCancelHelper.getCancelMsgId(originMsgID);
        MsgCancelHelper.removeCancelMsg(originMsgID);
        // This marks the recall message's local record with type 229, the same value syncCancelMsg
        // writes.
        DataBaseManager.updateMessageType(context, "229", cancelMsgID);
        EventNotifier.getInstance().notifyEvent(new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, cancelMsgID, true));
    }

    /**
     * 撤回消息 失败
     * <p>
     * 业务：
     * 1、从撤回的map中移出该消息ID
     * 2、发送消息撤回失败消息 ，并通知UI更新
     *
     * @param originMsgID 原消息ID
     * @param msg         错误信息
     */
    public static void cancelMsgFailed(String originMsgID, String msg) {
        String cancelMsgID = MsgCancelHelper.getCancelMsgId(originMsgID);
        MsgCancelHelper.removeCancelMsg(originMsgID);
        // This event carries the recall message id, like the other recall events.
        MsgCancelEvent event = new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, cancelMsgID, false);
        // The caller's text becomes the event's error, whereas onFailed in sendCancelPacket sets a
        // fixed text instead.
        event.setError(msg);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * 同步 撤回消息
     * <p>
     * 业务：
     * 1、从Map中移出该消息ID
     * 2、更新本地数据库消息类型为撤回类型
     * 3、发送撤回成功事件，并通知UI更新
     *
     * @param originMsgID 原消息ID
     * @param cancelMsgID 撤回消息ID
     */
    public static void syncCancelMsg(Context context, String originMsgID, String cancelMsgID) {
        // Unlike cancelMsgSuccess, the recall id comes from the caller, so this works whether or
        // not a recall was pending in the map.
        MsgCancelHelper.removeCancelMsg(originMsgID);
        DataBaseManager.updateMessageType(context, "229", cancelMsgID);
        EventNotifier.getInstance().notifyEvent(new MsgCancelEvent(MsgAction.ACTION_CANCEL_MESSAGE, cancelMsgID, true));
    }
}
