/*
 * Shares its ui-module layout with RightExpandRedPackageMessageView and answers false to
 * isServerMsg. The rest comes from BaseRedPackageMessageView.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpackage;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * A red packet the user sent in a group chat.
 */
public class rightRedPackageMessageView extends BaseRedPackageMessageView {

    /**
     * Delegates with a null AttributeSet for views built in code.
     */
    public rightRedPackageMessageView(Context context) {
        this(context, null);
    }

    public rightRedPackageMessageView(Context context, AttributeSet attrs) {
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
