/*
 * Uses the same ui-module layout as rightRedPackageMessageView, so changing that layout changes
 * both views. It answers false to isServerMsg.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.expandredpackage;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * A shared red packet the user sent in a group chat.
 */
public class RightExpandRedPackageMessageView extends BaseExpandRedPackageMessageView {

    /**
     * Delegates with a null AttributeSet for views built in code.
     */
    public RightExpandRedPackageMessageView(Context context) {
        this(context, null);
    }

    public RightExpandRedPackageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_red_package_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}
