/*
 * Base class for message handlers that process packets arriving over the chat socket. doBusiness
 * routes each packet by its header type. Type "1" goes to request, and type "2" first stops
 * send-tracking for the header id in the single and group monitors, then goes to response.
 * Subclasses override request, response and getBizType, and they share helpers: a user id lookup
 * that falls back from the live chat service to a preferences file, typed map reads, stripping an
 * "@" suffix from ids, and sending a 0031 confirm packet through ChatManager. Every method except
 * request, response and the constructor first lets PatchProxy supply a patched result.
 */
package com.mivaro.mobile.yunxin.common.service.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.body.ConfirmMsgVersionBody;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.GroupSendMessageMonitor;
import com.mivaro.mobile.yunxin.common.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;

import java.util.Map;
import java.util.UUID;

/**
 * 功能：消息业务基类
 */

public abstract class AbstractBusiness implements IBusiness {

    private static final String TAG = "AbstractBusiness";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; getPreferences then returns null, and getUserId falls back to an empty id.
     */
    protected Context context;

    public AbstractBusiness(Context context) {
        this.context = context;
    }

    /**
     * The key is the preferences file name, opened in private mode.
     */
    public SharedPreferences getPreferences(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 40685, new Class[]{String.class}, SharedPreferences.class);
        if (proxyResult.isSupported) {
            return (SharedPreferences) proxyResult.result;
        }
        if (null != context) {
            return context.getSharedPreferences(key, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    /**
     * 派发消息请求到具体业务类处理
     */
    @Override
    public void doBusiness(Packet<Map<String, ?>> msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40686, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        // msg and its header are dereferenced without a null check, so callers must pass a packet
        // with a header.
        String bizType = msg.getHead().getType();
        String bizId = msg.getHead().getId();
        if (StringUtils.strEquals("1", bizType)) {
            request(msg);
        } else if (StringUtils.strEquals("2", bizType)) {
            // Tracking is cancelled under the header id in both monitors before response runs,
            // because the same id may have been tracked by either one.
            SendMessageMonitor.getInstance().cancelTrack(bizId);
            GroupSendMessageMonitor.getInstance().cancelTrack(bizId);
            response(msg);
        } else {
            // Any other type, including null, is only logged and the packet is dropped.
            SuningLog.w(TAG, "_fun#doBusiness:Invalid biztype");
        }
    }

    /**
     * 接收到云信消息后调用该方法处理具体的请求事件
     */
    public void request(Packet<Map<String, ?>> msg) {
    }

    /**
     * 调用SendPacket()方法后服务器将返回相关业务信息，在该方法中处理返回的信息
     */
    public void response(Packet<Map<String, ?>> msg) {
    }

    /**
     * 截取userId
     * eg:  1234567890@10.0.0.1 只返回1234567890
     *
     * @param fromCustomerId 1234567890@10.0.0.1
     * @return 1234567890
     */
    public String getCustomerUserId(String fromCustomerId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCustomerId}, this, changeQuickRedirect, false, 40687, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(fromCustomerId)) {
            int index = fromCustomerId.indexOf("@");
            if (index > 0) {
                fromCustomerId = fromCustomerId.substring(0, index);
            }
        }
        return fromCustomerId;
    }

    /**
     * T is inferred at the call site with an unchecked cast; a null map, a missing key or a key
     * mapped to null all give null, and a value of another type fails with ClassCastException
     * where the caller uses it as T.
     */
    public <T> T getValue(Map<String, ?> dataMap, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataMap, key}, this, changeQuickRedirect, false, 40688, new Class[]{Map.class, String.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (dataMap != null) {
            if (dataMap.containsKey(key)) {
                return (T) dataMap.get(key);
            }
        }
        return null;
    }

    public String getUserId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40689, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lookup order: custNum from the live chat service, then "user_id" in the "yunxin_info"
        // preferences, and an empty string when neither has an id.
        String id = "";
        YXUserInfo userInfo = null;
        if (null != YXBaseChatService.getInstance()) {
            userInfo = YXBaseChatService.getInstance().getUserInfo();
        }
        if (userInfo != null) {
            id = userInfo.custNum;
        }

        if (TextUtils.isEmpty(id)) {
            SharedPreferences preferences = getPreferences("yunxin_info");
            if (preferences != null) {
                id = preferences.getString("user_id", "");
            } else {
                id = "";
            }
        }

        return id;
    }

    /**
     * Returns null when the chat service singleton does not exist; otherwise it returns whatever
     * user info the service holds, which may itself be null.
     */
    public YXUserInfo getUserInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40690, new Class[0], YXUserInfo.class);
        if (proxyResult.isSupported) {
            return (YXUserInfo) proxyResult.result;
        }
        YXUserInfo yxUserInfo;
        if (null != YXBaseChatService.getInstance()) {
            yxUserInfo = YXBaseChatService.getInstance().getUserInfo();
            return yxUserInfo;
        }
        return null;
    }

    /**
     * 发送消息接收到确认版本请求 XMPP协议 0031
     */
    public void sendConfirmMsgVersion(String msgVersion, String chatType, String chatId, String consumMsg) {
        if (PatchProxy.proxy(new Object[]{msgVersion, chatType, chatId, consumMsg}, this, changeQuickRedirect, false, 40691, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#sendConfirmMsgVersion:" + "msgVersion = " + msgVersion + ",chatType = " + chatType + ",chatId = " + chatId + ",consume = " + consumMsg);
        // Without a user id the packet cannot name its sender, so nothing is sent and the caller
        // is not told.
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            SuningLog.w(TAG, "_fun#sendConfirmMsgVersion:user id is null!");
            return;
        }

        // 构造一个确认消息体的Packet
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0031");
        // One random UUID is used as both the header id and the body's msgID, tying the confirm
        // body to its packet.
        header.setId(UUID.randomUUID().toString());
        // "1" is the value doBusiness routes to request.
        header.setType("1");
        header.setFrom(userId);
        header.setPriority("third");
        // The header date comes from the DataUtils step message time, formatted for message
        // headers.
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        ConfirmMsgVersionBody confirmMsgVersionBody = new ConfirmMsgVersionBody();
        confirmMsgVersionBody.setMsgID(header.getId());
        confirmMsgVersionBody.setChatID(chatId);
        confirmMsgVersionBody.setMsgVersion(msgVersion);
        confirmMsgVersionBody.setChatType(chatType);
        confirmMsgVersionBody.setConsumMsg(consumMsg);

        Packet packet = new Packet(header, confirmMsgVersionBody);
        ChatManager.getInstance().sendPacket(packet, null);
    }

    /**
     * This value is the key under which MsgBizProvider registers the handler, so it must be unique
     * among registered handlers.
     */
    @Override
    public abstract String getBizType();
}
