package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;

/**
 * The group chat as the chat service uses it.
 */
public interface YXIGroupChat {
    void queryGroupConversationList(Context context);

    void getGroupSwitch(Context context);
}
