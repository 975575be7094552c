/*
 * Only picks this package's own right-side coupon layout and answers false to isServerMsg. The
 * rest of the behaviour comes from BaseCouponGetMessageView.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * A coupon the user sent in a group chat.
 */
public class GroupCouponRightMessageView extends BaseCouponGetMessageView {

    /**
     * Delegates with a null AttributeSet so the view can be built in code.
     */
    public GroupCouponRightMessageView(Context context) {
        this(context, null);
    }

    public GroupCouponRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_coupon_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
