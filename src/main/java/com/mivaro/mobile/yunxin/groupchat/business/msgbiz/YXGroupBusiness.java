package com.mivaro.mobile.yunxin.groupchat.business.msgbiz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.common.service.biz.impl.SendMessageBusiness;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;

import java.util.Map;

/**
 * Group chat messages (business "0400"): a message of a group tells its newest sequence number, and
 * the messages up to it are pulled (YXGroupChatMsgHelper.handleNewestMsg); the server's answer to a
 * message the user sent is handled as every sent message's answer (SendMessageBusiness, chat type 2).
 */
public class YXGroupBusiness extends BaseYXGroupBusiness {
    private final YXUserService userService;
    private final SendMessageBusiness sendMessageBusiness;

    public YXGroupBusiness(Context context, YXUserService userService) {
        super(context);
        this.userService = userService;
        this.sendMessageBusiness = new SendMessageBusiness(context);
    }

    @Override
    public String getBizType() {
        return "0400";
    }

    @Override
    public void request(Map<String, ?> body) {
        String groupId = (String) getValue(body, "groupId");
        String msgSeq = (String) getValue(body, "msgSeq");
        if (userService == null || !userService.isLogin() || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(msgSeq)) {
            return;
        }
        YXGroupChatMsgHelper.getInstance().handleNewestMsg(context, groupId, StringUtils.parseLongValue(msgSeq));
    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {
        sendMessageBusiness.response(packet);
    }
}
