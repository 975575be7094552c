/*
 * Gives the shared order card view its right-hand item layout and returns false from isServerMsg;
 * everything else comes from BaseOrderCardMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * An order card the user sent.
 */
public class OrderCardRightMessageView extends BaseOrderCardMessageView {

    /**
     * Passes through the two-argument constructor with no attributes, so both constructors share
     * one setup.
     */
    public OrderCardRightMessageView(Context context) {
        this(context, null);
    }

    public OrderCardRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_order_card_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
