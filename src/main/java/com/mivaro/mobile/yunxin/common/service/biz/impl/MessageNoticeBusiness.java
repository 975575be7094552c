/*
 * Reacts to server notice packets of biz type "0005" by pulling pending messages. request
 * validates the packet and its body and reads the "msgNotice" code. Only the code "1" triggers
 * pullMessage. pullMessage reads the user's stored message version from the database and sends a
 * "0002" pull request carrying that version, with the sync mode chosen from whether a version
 * exists.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.body.PullMsgBody;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;

import java.util.Map;
import java.util.UUID;

public class MessageNoticeBusiness extends AbstractBusiness {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MessageNoticeBusiness";

    @Override
    public String getBizType() {
        return "0005";
    }

    public MessageNoticeBusiness(Context context) {
        super(context);
    }

    @Override
    public void request(Packet<Map<String, ?>> message) {
        // When PatchProxy reports a patched implementation, it replaces this body.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 40741, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing packet or body is logged and ignored, so no pull is sent.
        if (null == message) {
            SuningLog.w(TAG, "_fun#request: packet is null!");
            return;
        }

        Map<String, ?> body = message.getBody();
        if (null == body) {
            SuningLog.w(TAG, "_fun#request: body is null!");
            return;
        }

        String msgNotice = (String) body.get("msgNotice");// 通知码
        SuningLog.i(TAG, "_fun#request: msg notice code = " + msgNotice);
        // Any other value, including a missing key, only gets logged.
        if ("1".equals(msgNotice))
            pullMessage();
    }

    /**
     * 取消息
     */
    public void pullMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The version stays as the stored string in the body. Its parsed long only selects the
        // sync mode, e.g. a stored "1532" parses to 1532 and gives syncMsg "1".
        String msgVersion = DataBaseManager.queryUserMsgVersion(context);// 消息版本号
        long version = StringUtils.parseLongValue(msgVersion);
        SuningLog.i(TAG, "_fun#pullMessage:msgVersion = " + msgVersion + ",version = " + version);

        String userId = getUserId();

        // header - pull message 「取消息」
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0002");
        // Each pull gets a fresh random id. It is sent with a null listener, so no callback
        // follows this packet.
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        // The current user is both the sender here and the body's "to" target.
        header.setFrom(userId);
        // Uses the step-adjusted time, so the header date is corrected by the clock offset kept
        // from heartbeat responses.
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        // body
        PullMsgBody body = new PullMsgBody();
        body.setTo(userId);
        body.setMsgVersion(msgVersion);
        // When the parsed version is 0, e.g. an unparsable or absent stored version yields 0, the
        // mode is "2"; every positive or negative version gives "1".
        body.setSyncMsg(version == 0 ? "2" : "1");// 无版本号时 2，否则 1

        SuningLog.i(TAG, "_fun#pullMessage:body = " + body);
        // Packet is used raw, so the PullMsgBody is passed where the generic map body type is
        // declared.
        ChatManager.getInstance().sendPacket(new Packet(header, body), null);
    }
}
