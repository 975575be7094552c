/*
 * Gives the shared text bubble view its left-hand item layout and returns true from isServerMsg;
 * everything else comes from BaseTextMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * A received text bubble.
 */
public class TextLeftMessageView extends BaseTextMessageView {

    /**
     * Passes through the two-argument constructor with no attributes, so both constructors share
     * one setup.
     */
    public TextLeftMessageView(Context context) {
        this(context, null);
    }

    public TextLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_text_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }
}
