/*
 * Handles keep-alive heartbeat packets of biz type "0030" on the IM connection. When the peer
 * sends a heartbeat request, request answers it with a type "2" packet that reuses the request's
 * id. When the peer sends a heartbeat response, response marks the connection ESTABLISHED,
 * recomputes the shared clock offset YunxinChatConfig.yxTimeStep from the header date, and stops
 * send tracking for that id. sendHeart builds every outgoing heartbeat with no body. Only sends
 * whose type is not "2" get heartListener, whose failure path raises a heart-timeout event and
 * cancels tracking.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

import java.util.Map;

/**
 * 心跳包：body中为null，keep alive
 */
public class HeartBusiness extends AbstractBusiness {
    /**
     * Hot-patch redirect consulted by PatchProxy at the top of each method; when no redirect is
     * installed, the bodies below run unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HeartBusiness";

    @Override
    public String getBizType() {
        // Same code that sendHeart writes into its headers, so replies and requests route back to
        // this business.
        return "0030";
    }

    public HeartBusiness(Context context) {
        super(context);
    }

    @Override
    public void request(Packet<Map<String, ?>> message) {
        // If PatchProxy reports the call as supported, a patched implementation has already
        // handled it and the original body is skipped; every method here follows this pattern.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40737, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#request:read a request heart message");
        // Echoing the incoming id lets the peer match the reply to its request. Type "2" makes
        // sendHeart send it without a listener.
        sendHeart("2", message.getHead().getId());
    }

    @Override
    public void response(Packet<Map<String, ?>> message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40738, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#response:read a response heart message");
        // Any heartbeat response proves the link is alive, so the state is set before the header
        // is inspected and even when the header is missing.
        ConnectionManager.getInstance().setConnectionState(Status.ESTABLISHED, false);

        //修改时间差
        if (null != message && null != message.getHead()) {
            Header header = message.getHead();
            // The offset is local minus server time. For example, a local clock of 1,000,600 ms
            // and a server time of 1,000,000 ms give yxTimeStep = 600, so the device runs 600 ms
            // ahead. A non-positive parsed time leaves the previous offset untouched.
            long serverTime = DataUtils.getMessageTime(header.getDate());
            if (serverTime > 0) {
                YunxinChatConfig.yxTimeStep = System.currentTimeMillis() - serverTime;
                SuningLog.w(TAG, "_fun#response: setYxTimeStep = " + YunxinChatConfig.yxTimeStep);
            }

            // Relies on the peer echoing the id of the heartbeat request it answers, just as
            // request does for incoming requests. This ends the monitor's tracking of that send.
            SendMessageMonitor.getInstance().cancelTrack(message.getHead().getId());// 取消任务
        }
    }

    /**
     * 发送心跳数据包
     *
     * @param type      类型 1-request 2-response
     * @param messageId 消息id
     */
    public void sendHeart(String type, String messageId) {
        if (PatchProxy.proxy(new Object[]{type, messageId}, this, changeQuickRedirect, false, 40739, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The date is stamped from the raw local clock, not the step-adjusted time used for
        // pull-message headers.
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setId(messageId);
        header.setType(type);
        header.setBiz("0030");
        header.setDate(DataUtils.getMessageHeaderDate(System.currentTimeMillis()));

        // A heartbeat carries no payload; only the header matters.
        Packet<Map<String, ?>> packet = new Packet<>(header, null);

        // Responses are sent with no listener. Requests get heartListener so that failed sends are
        // noticed.
        if ("2".equals(type))
            ChatManager.getInstance().sendPacket(packet, null);
        else
            ChatManager.getInstance().sendPacket(packet, heartListener);
    }

    /**
     * Only onFailed acts; progress and success callbacks are deliberately empty.
     */
    private MessageOutListener heartListener = new MessageOutListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgress(String messageId) {

        }

        @Override
        public void onSuccessSync(String messageId) {

        }

        /**
         * 发送失败
         */
        @Override
        public void onFailed(String messageId, int errorCode) {
            if (PatchProxy.proxy(new Object[]{messageId, new Integer(errorCode)}, this, changeQuickRedirect, false, 40740, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.w(TAG, "_class#MessageOutListener&onFailed:send heart failed errorCode = " + errorCode);
            // Only this error code raises ACTION_CONN_HEART_TIMEOUT through EventNotifier; every
            // other code is just logged.
            if (errorCode == 36865) {  //发送超时的时候走进行重连
                SuningLog.w(TAG, "_fun#onFailed:send heart time out");

                EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_HEART_TIMEOUT, "0030 heart timeout");
            }

            // Tracking is cancelled for every failure code, so the monitor stops watching this
            // heartbeat id.
            SendMessageMonitor.getInstance().cancelTrack(messageId);// 取消任务
        }
    };
}
