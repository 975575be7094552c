/*
 * Reuses the incoming group text bubble but replaces its text body with the message's getShowTip
 * value, and copies that same value from the menu.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

public class GroupUnrecognizedMessageView extends GroupTextLeftMessageView {

    public GroupUnrecognizedMessageView(Context context) {
        super(context);
    }

    public GroupUnrecognizedMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity conversationEntity, List<MsgEntity> messageList, int index) {
        super.showMessage(activity, entity, conversationEntity, messageList, index);
        // The parent bind has already set the sender header; only the text is overwritten here,
        // and only when a message is bound.
        if (mMessage != null) {
            mTextView.setText(mMessage.getShowTip());
        }
    }

    @Override
    public String getMenuCopyText() {
        return mMessage.getShowTip();
    }
}
