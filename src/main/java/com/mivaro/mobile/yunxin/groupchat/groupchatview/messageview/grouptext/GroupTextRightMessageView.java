/*
 * Only picks this package's right-side text layout and answers false to isServerMsg. Everything
 * else comes from BaseGroupTextMessageView.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * A text the user sent in a group chat.
 */
public class GroupTextRightMessageView extends BaseGroupTextMessageView {

    /**
     * Delegates with a null AttributeSet so the view can be built in code.
     */
    public GroupTextRightMessageView(Context context) {
        this(context, null);
    }

    public GroupTextRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_text_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
