package com.mivaro.mobile.yunxin.common.service.runnable;

import android.content.Context;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;

import java.util.List;

/**
 * Tells the chat server up to which message the user has read: for one conversation (type 0, when
 * its screen shows it) or for every service conversation whose newest message was read (type 1,
 * once the connection is up).
 */
public class ReadedMsgVersionRunnable implements Runnable {
    public static final int TYPE_CONVERSATION = 0;
    public static final int TYPE_ALL = 1;

    private final Context context;
    private final ConversationEntity conversation;
    private final int type;
    private final YXUserInfo userInfo;

    public ReadedMsgVersionRunnable(Context context, ConversationEntity conversation, int type, YXUserInfo userInfo) {
        this.context = context;
        this.conversation = conversation;
        this.type = type;
        this.userInfo = userInfo;
    }

    public ReadedMsgVersionRunnable(Context context, int type, YXUserInfo userInfo) {
        this(context, null, type, userInfo);
    }

    @Override
    public void run() {
        if (type == TYPE_CONVERSATION) {
            if (conversation != null) {
                ChatManager.getInstance().sendReadedMsgVersionConfirm(userInfo,
                        DataBaseManager.queryLastReceiveMessageVersion(context, conversation.getChannelId()));
            }
            return;
        }
        List<ConversationEntity> conversations = DataBaseManager.queryConversationList(context);
        for (ConversationEntity each : conversations) {
            MsgEntity last = DataBaseManager.queryLastReceiveMessageVersion(context, each.getChannelId());
            if (last != null && last.getReadFlag() == 1) {
                ChatManager.getInstance().sendReadedMsgVersionConfirm(userInfo, last);
            }
        }
    }
}
