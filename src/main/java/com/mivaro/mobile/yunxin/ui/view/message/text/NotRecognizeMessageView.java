/*
 * Shows a message that cannot be recognized as its show-tip text in mTextView, with a one-item
 * menu whose copy text is that same tip.
 */
package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.List;

/**
 * 无法识别的消息View
 *
 */
public class NotRecognizeMessageView extends TextLeftMessageView {

    public NotRecognizeMessageView(Context context) {
        super(context);
    }

    public NotRecognizeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showMessage(final SuningBaseActivity ctx, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(ctx, message, conversation, messageList, position);
        if (message != null) {
            // Replaces any text and long-click listener already on mTextView, so the tip is shown
            // and a long press only opens the menu.
            mTextView.setText(mMessage.getShowTip());
            mTextView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMenu();
                    return false;
                }
            });
        }
    }

    @Override
    public int[] getMenuItems() {
        return mMessage != null ? new int[]{1} : null;
    }

    @Override
    public String getMenuCopyText() {
        // Expects mMessage to be set, and copies the tip as shown rather than the message content.
        return mMessage.getShowTip();
    }
}
