/*
 * Gives the shared order card view its left-hand item layout and returns true from isServerMsg;
 * everything else comes from BaseOrderCardMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * A received order card.
 */
public class OrderCardLeftMessageView extends BaseOrderCardMessageView {

    /**
     * Passes through the two-argument constructor with no attributes, so both constructors share
     * one setup.
     */
    public OrderCardLeftMessageView(Context context) {
        this(context, null);
    }

    public OrderCardLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_order_card_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }
}
