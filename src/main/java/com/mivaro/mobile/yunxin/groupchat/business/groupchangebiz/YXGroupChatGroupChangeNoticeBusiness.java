package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.YXGroupChatPullGroupChangeBody;

import java.util.Map;
import java.util.UUID;

/**
 * Reacts to biz "0405" notices by sending a pull for group changes, whatever the notice body
 * holds.
 */
public class YXGroupChatGroupChangeNoticeBusiness extends BaseYXGroupBusiness {
    private static final String TAG = "YXGroupChatGroupChangeNoticeBusiness";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getBizType() {
        return "0405";
    }

    public YXGroupChatGroupChangeNoticeBusiness(Context context) {
        super(context);
    }

    @Override
    public void request(Map<String, ?> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 41570, new Class[]{Map.class}, Void.TYPE).isSupported) {
            handlePacket(map);
        }
    }

    /**
     * The map is not read; every notice triggers the same pull.
     */
    public void handlePacket(Map<String, ?> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 41571, new Class[]{Map.class}, Void.TYPE).isSupported) {
            sendPullGroupChangeMsg(context);
        }
    }

    /**
     * Static so a pull can be sent without an instance. The user id comes from
     * DataBaseManager.getLoginId, not from getUserId's service and preferences lookup.
     */
    public static void sendPullGroupChangeMsg(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41572, new Class[]{Context.class}, Void.TYPE).isSupported) {
            String msgVersion = YXGroupChatDataBaseManager.queryUserMsgVersion(context);
            // The stored version string is reparsed as a long and re-rendered in decimal for
            // msgSeq.
            long version = StringUtils.parseLongValue(msgVersion);
            SuningLog.i(TAG, "_fun#pullMessage:msgVersion = " + msgVersion + ",version = " + version);
            String userId = DataBaseManager.getLoginId(context);
            String msgID = UUID.randomUUID().toString();
            Header header = new Header();
            header.setAppVer(RuntimeUtils.getAppVersion());
            // Biz "0407" is the code YXGroupChatGroupChangeBusiness reports as its biz type.
            header.setBiz("0407");
            header.setId(msgID);
            header.setType("1");
            header.setFrom(userId);
            header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            header.setFappCode(YunXinConfig.getInstance().getAppCode());
            header.setTappCode(YunXinConfig.getInstance().getAppCode());
            YXGroupChatPullGroupChangeBody body = new YXGroupChatPullGroupChangeBody();
            body.setMsgID(msgID);
            body.setChatType("2");
            body.setUserId(userId);
            body.setUserAppCode(YunXinConfig.getInstance().getAppCode());
            body.setMsgSeq(version + "");
            body.setTime(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
            SuningLog.i(TAG, "_fun#pullMessage:body = " + body);
            ChatManager.getInstance().sendPacket(new Packet(header, body), null);
        }
    }
}
