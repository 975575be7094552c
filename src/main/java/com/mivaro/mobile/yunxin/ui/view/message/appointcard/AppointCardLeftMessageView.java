/*
 * Left-side variant of the appointment feedback card: it returns true from isServerMsg, inflates
 * the left layout and, after the base class binds its views, gives the chat bubble the left
 * background.
 */
package com.mivaro.mobile.yunxin.ui.view.message.appointcard;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * 约反馈卡片：左侧消息布局
 */

public class AppointCardLeftMessageView extends BaseAppointCardMessageView {

    public AppointCardLeftMessageView(Context context) {
        super(context);
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_appoint_card_left_view;
    }

    @Override
    public void findView() {
        super.findView();
        ViewGroup chatLayout = findViewById(R.id.chat_layout);
        chatLayout.setBackgroundResource(R.drawable.bg_chat_item_left);
    }

}
