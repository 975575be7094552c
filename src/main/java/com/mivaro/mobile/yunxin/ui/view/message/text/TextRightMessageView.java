/*
 * Gives the shared text bubble view its right-hand item layout and returns false from isServerMsg;
 * everything else comes from BaseTextMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * A sent text bubble.
 */
public class TextRightMessageView extends BaseTextMessageView {

    /**
     * Passes through the two-argument constructor with no attributes, so both constructors share
     * one setup.
     */
    public TextRightMessageView(Context context) {
        this(context, null);
    }

    public TextRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_text_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
