/*
 * Handles message-read notices. request parses msgVersion to a long and updates read state through
 * DataBaseManager, by channel for chat type "1" or by sender for chat type "3". It then posts a
 * ReadMsgEvent carrying the packet's ids and version, and queues an unread-count task when the
 * chat service instance exists. response handles the server's reply and acts only on retCode
 * "1002", updating stored message versions through a separate pair of DataBaseManager methods
 * without posting any event.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReadMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.Map;

/**
 * 消息阅读已读消息
 *
 */
public class ReadedMsgVersionBusiness extends AbstractBusiness {
    private static final String TAG = "ReadedMsgVersionBusiness";
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReadedMsgVersionBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0040";
    }

    @Override
    public void request(Packet<Map<String, ?>> packet) {
        // A supported PatchProxy result means a patched implementation already ran, so the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40797, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.w(TAG, "_fun#request: packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#request: packet is null");
            return;
        }
        Header header = packet.getHead();
        Map body = packet.getBody();
        // Header and body must both be present; values come through getValue and are cast to
        // String, so a non-String value would throw ClassCastException.
        if (header != null && body != null) {
            String retCode = (String) getValue(body, "retCode");
            SuningLog.i(TAG, "_fun#request: retCode = " + retCode);
            String msgId = (String) getValue(body, "msgId");
            String chatId = (String) getValue(body, "chatId");
            String chatType = (String) getValue(body, "chatType");
            String channelId = (String) getValue(body, "channelId");
            String msgVersion = (String) getValue(body, "msgVersion");
            String from = (String) getValue(body, "from");
            String fromAppCode = (String) getValue(body, "fromAppCode");
            String to = (String) getValue(body, "to");
            String toAppCode = (String) getValue(body, "toAppCode");
            // retCode and deviceType are only logged here; no branch in request depends on them.
            String deviceType = (String) getValue(body, "deviceType");
            SuningLog.i(TAG, "_fun#request: msgId = " + msgId + ",chatId = " + chatId + ",chatType = " + chatType + ",channelId = " + channelId + ",msgVersion = " + msgVersion + ",from = " + from + ",fromAppCode = " + fromAppCode + ",to = " + to + ",toAppCode = " + toAppCode + ",deviceType = " + deviceType);
            // StringUtils.parseLongValue turns the version text into the number used for both the
            // database update and the event.
            long msgVersionLong = StringUtils.parseLongValue(msgVersion);
            // Channel chats are keyed by channelId and point-to-point chats by the sender; any
            // other chat type skips the database but still gets the event and unread-count task
            // below.
            if ("1".equals(chatType)) {//客服消息
                DataBaseManager.updateMessageReadStateByReadMsgVersion(context, channelId, msgVersionLong);
            } else if ("3".equals(chatType)) {//客服点对点消息
                DataBaseManager.updatePointMessageReadStateByReadMsgVersion(context, from, msgVersionLong);
            }
            // msgId is passed to the constructor and set again through setMsgId; every logged
            // field except deviceType is copied onto the event.
            ReadMsgEvent readMsgEvent = new ReadMsgEvent(MsgAction.ACTION_IN_MSG_READ, msgId);
            readMsgEvent.setChatType(chatType);
            readMsgEvent.setFrom(from);
            readMsgEvent.setChatId(chatId);
            readMsgEvent.setChannelId(channelId);
            readMsgEvent.setTo(to);
            readMsgEvent.setFromAppCode(fromAppCode);
            readMsgEvent.setToAppCode(toAppCode);
            readMsgEvent.setMsgId(msgId);
            readMsgEvent.setMsgVersion(msgVersionLong);
            EventNotifier.getInstance().notifyEvent(readMsgEvent);

            // The unread-count task is queued on TaskManager only when YXBaseChatService has an
            // instance, after the database update and the event above.
            if (YXBaseChatService.getInstance() != null) {
                TaskManager.execute(new MsgUnreadNumNoticeRunnable(context, YXUserService.getInstance()));
            }
        } else {
            SuningLog.w(TAG, "_fun#request: header or body is null");
        }
    }

    /**
     * @return void
     * @description 处理服务器返回的消息已读结果
     */
    @Override
    public void response(Packet<Map<String, ?>> packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40798, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.w(TAG, "_fun#response: packet = " + packet);
        if (packet == null) {
            SuningLog.w(TAG, "_fun#response: packet is null");
            return;
        }
        Header header = packet.getHead();
        Map body = packet.getBody();
        if (header != null && body != null) {
            String retCode = (String) getValue(body, "retCode");
            SuningLog.i(TAG, "_fun#response: retCode = " + retCode);
            String msgId = (String) getValue(body, "msgId");
            String chatId = (String) getValue(body, "chatId");
            String chatType = (String) getValue(body, "chatType");
            String channelId = (String) getValue(body, "channelId");
            String msgVersion = (String) getValue(body, "msgVersion");
            String from = (String) getValue(body, "from");
            String fromAppCode = (String) getValue(body, "fromAppCode");
            String to = (String) getValue(body, "to");
            String toAppCode = (String) getValue(body, "toAppCode");
            String deviceType = (String) getValue(body, "deviceType");
            SuningLog.i(TAG, "_fun#response: msgId = " + msgId + ",chatId = " + chatId + ",chatType = " + chatType + ",channelId = " + channelId + ",msgVersion = " + msgVersion + ",from = " + from + ",fromAppCode = " + fromAppCode + ",to = " + to + ",toAppCode = " + toAppCode + ",deviceType = " + deviceType);
            // Only retCode "1002" changes anything; any other code, including a missing one, just
            // logs the fields, and the version is parsed only inside this branch.
            if ("1002".equals(retCode)) {//已读消息版本低于当前版本
                long msgVersionLong = StringUtils.parseLongValue(msgVersion);
                if ("1".equals(chatType)) {//客服消息
                    // These update methods differ from those used in request, but the keying is
                    // the same: channelId for type "1" and sender for type "3".
                    DataBaseManager.updateMessageVersionMorThanDirectVersion(context, channelId, msgVersionLong);
                } else if ("3".equals(chatType)) {//客服点对点消息
                    DataBaseManager.updatePointMessageVersionMorThanDirectVersion(context, from, msgVersionLong);
                }
            }
        } else {
            SuningLog.w(TAG, "_fun#response: header or body is null");
        }
    }
}
