/*
 * Placeholder view for messages that are hidden from the chat. It only supplies its own layout and
 * forwards showMessage to the base class, filling nothing of its own. isServerMsg always reports
 * false.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;

import java.util.List;

/**
 * 屏蔽的消息（不展示）
 */

public class GroupHideMessageView extends BaseMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupHideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupHideMessageView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_hide_view;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversationEntity, List<MsgEntity> currentMessages, int position) {
        // Apart from the PatchProxy check, this only delegates to the base class. No view in this
        // layout is looked up or filled here.
        if (PatchProxy.proxy(new Object[]{activity, message, conversationEntity, currentMessages, new Integer(position)}, this, changeQuickRedirect, false, 41888, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, message, conversationEntity, currentMessages, position);
    }

    /**
     * Returns false regardless of the message or its direction.
     */
    @Override
    public boolean isServerMsg() {
        return false;
    }
}
