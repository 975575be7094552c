package com.mivaro.mobile.yunxin.common.service.runnable;

import android.content.Context;

import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

/**
 * Counts the user's unread chat messages and hands the count to the app (the message badge).
 */
public class MsgUnreadNumNoticeRunnable implements Runnable {
    private final Context context;
    private final YXUserService userService;

    public MsgUnreadNumNoticeRunnable(Context context, YXUserService userService) {
        this.context = context;
        this.userService = userService;
    }

    @Override
    public void run() {
        MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
    }
}
