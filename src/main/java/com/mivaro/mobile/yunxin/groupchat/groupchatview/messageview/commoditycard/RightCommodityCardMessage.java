/*
 * Only picks the right-side card layout, taken from the ui module's resources, and answers false
 * to isServerMsg. Everything else comes from the base card view.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * A product card the user sent in a group chat.
 */
public class RightCommodityCardMessage extends BaseCommodityCardMessageView {

    /**
     * Passing a null AttributeSet lets the view be made in code as well as inflated.
     */
    public RightCommodityCardMessage(Context context) {
        this(context, null);
    }

    public RightCommodityCardMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_commodity_card_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
