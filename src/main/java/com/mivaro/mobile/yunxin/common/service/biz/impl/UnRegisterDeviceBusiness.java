/*
 * Builds and sends a device-unregister packet for the current user over the chat socket, while the
 * request and response hooks for incoming packets do nothing. unRegisterDevice fills a header and
 * a body with the user id and hands them to ChatManager without a listener.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.body.UnRegisterDeviceBody;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

import java.util.Map;
import java.util.UUID;

public class UnRegisterDeviceBusiness extends AbstractBusiness {
    public UnRegisterDeviceBusiness(Context context) {
        super(context);
    }


    @Override
    public String getBizType() {
        // unRegisterDevice repeats this code as a literal in its header, so the two must be
        // changed together.
        return "0072";
    }

    @Override
    public void request(Packet<Map<String, ?>> packet) {

    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {

    }

    public void unRegisterDevice() {
        String userId = getUserId();
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0072");
        // Each call gets a fresh random UUID, so every unregister packet has its own id.
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setFrom(userId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        UnRegisterDeviceBody body = new UnRegisterDeviceBody();
        body.setIdentity(userId);
        ChatManager.getInstance().sendPacket(new Packet(header, body), null);
    }
}
