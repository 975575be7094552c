package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.widget.BaseAdapter;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter of a chat screen's message list (service chats, one-to-one chats, group chats): it is
 * handed the conversation, its messages, the emotions' pictures and what else its rows need.
 */
public abstract class BaseChatMsgAdapter extends BaseAdapter {

    public abstract void setCurConversation(ConversationEntity conversation);

    public abstract void setMsgList(List<MsgEntity> msgList);

    public abstract void setGifresMap(HashMap<String, GifResourseEntity> gifresMap);

    /**
     * More that the rows show (a group chat's members); the adapters whose rows need none keep this.
     */
    public void putExtraInfo(Object extraInfo) {
        // Rows of this adapter show nothing beyond their messages.
    }
}
