/*
 * Shows a voice message the current user sent in a group chat, using the right-side voice layout.
 * Because isServerMsg returns false, the base menu logic takes the own-message branches, where
 * entry 2 depends on whether cancelling is allowed. showMessage adds nothing to the base binding.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

/**
 * Description: 群聊发送者语音消息
 */

public class GroupVoiceRightMessageView extends BaseGroupVoiceMessageView {
    /**
     * Calls the base two-argument constructor directly with no attribute set.
     */
    public GroupVoiceRightMessageView(Context context) {
        super(context, null);
    }

    public GroupVoiceRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_voice_right_view;
    }


    /**
     * false makes getMenuItems skip the manager check and use the cancel-option branches instead.
     */
    @Override
    public boolean isServerMsg() {
        return false;
    }


    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity currentConversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, message, currentConversation, msgList, position);
    }

}
