/*
 * Right-side variant of the appointment feedback card: it returns false from isServerMsg, inflates
 * the right layout and, after the base class binds its views, gives the chat bubble the right-side
 * background.
 */
package com.mivaro.mobile.yunxin.ui.view.message.appointcard;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * 约反馈卡片：右侧消息布局
 */

public class AppointCardRightMessageView extends BaseAppointCardMessageView {

    public AppointCardRightMessageView(Context context) {
        super(context);
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_appoint_card_right_view;
    }

    @Override
    public void findView() {
        super.findView();
        ViewGroup chatLayout = findViewById(R.id.chat_layout);
        chatLayout.setBackgroundResource(R.drawable.bg_chat_item_oto_right);
    }
}
