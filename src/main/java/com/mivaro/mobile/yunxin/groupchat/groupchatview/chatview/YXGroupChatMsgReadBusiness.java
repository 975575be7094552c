/*
 * Handles incoming packets of business type "0403" by advancing a group's stored message read
 * version. response passes the packet to handlePacket, which acts only when retCode is "1000". It
 * then gives groupId and msgSeq from the packet to YXGroupChatDataBaseManager.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;

import java.util.Map;

/**
 * 解析0403--消息已读数据
 *
 */
public class YXGroupChatMsgReadBusiness extends BaseYXGroupBusiness {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "YXGroupChatMsgReadBusiness";

    public YXGroupChatMsgReadBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0403";
    }

    @Override
    public void response(Map<String, ?> packet) {
        if (!PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 41781, new Class[]{Map.class}, Void.TYPE).isSupported) {

            handlePacket(packet);
        }
    }

    private void handlePacket(Map<String, ?> packet) {
        if (!PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 41782, new Class[]{Map.class}, Void.TYPE).isSupported) {

            // Any other retCode, including a missing one, leaves the database untouched; groupId
            // and msgSeq are cast to String, so the packet must carry them as strings.
            if ("1000".equals(getValue(packet, "retCode"))) {
                YXGroupChatDataBaseManager.updateGroupMsgReadVersion(context , (String) getValue(packet, "groupId"), (String) getValue(packet, "msgSeq"));
            }
        }
    }
}
