/*
 * Handles packets of business type 0079 by passing the body's content object on to listeners as a
 * YXChannelEvent on the default EventBus. request and response both route to doChannelMsgBusiness,
 * so a channel packet is handled the same way whichever path delivers it.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.service.ebuy.service.base.event.YXChannelEvent;

import java.util.Map;

public class ChannelMsgBusiness extends AbstractBusiness {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ChannelMsgBusiness";

    @Override
    public String getBizType() {
        return "0079";
    }

    public ChannelMsgBusiness(Context context) {
        super(context);
    }

    @Override
    public void request(Packet<Map<String, ?>> packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40715, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        doChannelMsgBusiness(packet);
    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40716, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        doChannelMsgBusiness(packet);
    }

    /**
     * Stops with only a warning log on a null packet or body, and posts nothing when the body has
     * no content.
     */
    private void doChannelMsgBusiness(Packet<Map<String, ?>> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40717, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            SuningLog.w(TAG, "_fun#request: packet is null!");
            return;
        }

        Map<String, ?> body = response.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#request: body is null!");
            return;
        }

        Object channelContent = body.get("content");
        SuningLog.i(TAG, "_fun#request: channel content = " + channelContent);
        if (channelContent != null) {
            // The content object is forwarded as it is, without conversion, with 0 as the event's
            // first argument.
            EventBus.getDefault().post(new YXChannelEvent(0, channelContent));
        }
    }

}
