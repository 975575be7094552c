/*
 * Registers the device's push token with the server: registerDevice builds a header and a
 * RegisterDeviceBody and sends them through ChatManager, while request and response ignore
 * incoming packets. The token and its type come from YunXinConfig, and nothing is sent when the
 * token is empty.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.body.RegisterDeviceBody;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.Map;
import java.util.UUID;

/**
 * 向服务器注册设备推送Token
 *
 */
public class RegisterDeviceBusiness extends AbstractBusiness {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RegisterDeviceBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0070";
    }

    @Override
    public void request(Packet<Map<String, ?>> packet) {

    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {


    }

    public void registerDevice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40801, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // The user id is used both as the header sender and as the body identity.
        String userId = getUserId();
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        // The header biz code matches getBizType, and each call gets a fresh random UUID as its
        // message id.
        header.setBiz("0070");
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setFrom(userId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        RegisterDeviceBody body = new RegisterDeviceBody();
        body.setIdentity(userId);
        String token = YunXinConfig.getInstance().getPushToken();
        // An empty token ends the call with no packet sent, and the header built above is
        // discarded.
        if (!TextUtils.isEmpty(token)) {
            // The token type picks one vendor field: 2 mi, 3 hw, 4 mz, 6 oppo, 7 vivo; any other
            // value, such as 1 or 5, falls to the um field.
            switch (YunXinConfig.getInstance().getPushTokenType()) {
                case 2:
                    body.setMiToken(token);
                    break;
                case 3:
                    body.setHwToken(token);
                    break;
                case 4:
                    body.setMzToken(token);
                    break;
                case 6:
                    body.setOppoToken(token);
                    break;
                case 7:
                    body.setVivoToken(token);
                    break;
                default:
                    body.setUmToken(token);
                    break;
            }

            // The generic token field is always filled as well, so the packet carries the token
            // twice: in its vendor field and here.
            body.setToken(token);
            ChatManager.getInstance().sendPacket(new Packet<Object>(header, body), null);
        }
    }
}
