/*
 * Turns a server reconnect notice into a local reconnect request. request ignores the packet, even
 * a null one, and posts ConnectAction.ACTION_CONN_RECONNECT through EventNotifier with a short
 * reason text, while response only logs.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

import java.util.Map;

/**
 * desc 通知重连
 *
 */
public class ReconnectBusiness extends AbstractBusiness {
    private static final String TAG = "ReconnectBusiness";
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReconnectBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0016";
    }

    @Override
    public void request(Packet<Map<String, ?>> packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40799, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#request:recive reconnect biztype");
        // The packet body is never read: receiving this biz code is the whole signal, and the text
        // only describes the cause.
        EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_RECONNECT, "0016 notice reconnection");
    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40800, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#response:recive reconnect biztype");
    }
}
