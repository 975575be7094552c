/*
 * Shows a system tip under a time header and picks its text by message kind. Nickname messages
 * show as "name:text", withdraw notices come from string resources chosen by direction, robot
 * bind-success messages come from decoded JSON, and anything else shows its raw content. Some
 * branches write back into the message: one fills msgContent from the conversation and one caches
 * decoded text in msgContent1, so later binds reuse these values. Tip rows return no menu items
 * and no copy text.
 */
package com.mivaro.mobile.yunxin.ui.view.message.tip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseTimeMessageView;

import java.util.List;

/**
 * 时间提示消息view
 *
 */
public class TipMessageWithTimeView extends BaseTimeMessageView {
    protected TextView mCommonTipText;

    public TipMessageWithTimeView(Context context) {
        this(context, null);
    }

    public TipMessageWithTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mCommonTipText = (TextView) findViewById(R.id.tip_text);
    }

    @Override
    public void showMessage(SuningBaseActivity ctx, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(ctx, message, conversation, messageList, position);
        if (mMessage != null) {
            if (mMessage.isNickNameMsg()) {
                // An empty name is filled from the current conversation's contact name and stored
                // on the message. Without a conversation the name stays empty and the tip is
                // hidden.
                if (TextUtils.isEmpty(mMessage.getMsgContent()) && mCurConversation != null) {
                    mMessage.setMsgContent(mCurConversation.getContactName());
                }
                if (TextUtils.isEmpty(mMessage.getMsgContent())) {
                    ViewUtils.setViewVisibility(mCommonTipText, GONE);
                } else {
                    ViewUtils.setViewVisibility(mCommonTipText, VISIBLE);
                    String contactName = mMessage.getMsgContent();
                    // A name that is the literal text "null", in any case, becomes a fixed
                    // fallback name. For example, name "Shop" with msgContent1 "hi" gives
                    // "Shop:hi".
                    if ("null".equalsIgnoreCase(contactName)) {
                        contactName = "示例自营";
                    }
                    CharSequence msgTip = contactName + ":" + mMessage.getMsgContent1();
                    mCommonTipText.setText(msgTip);
                }
            }
            //撤回消息
            else if (mMessage.isCancelMsgTip()) {
                // Every branch sets VISIBLE again because only the nickname branch hides the tip,
                // and the same view can be bound again later.
                ViewUtils.setViewVisibility(mCommonTipText, VISIBLE);
                // A received message uses cancel_other_message and a sent one uses
                // cancel_my_message.
                mCommonTipText.setText(mMessage.isReceiveMsg() ? context.getResources().getString(R.string.cancel_other_message) : context.getResources().getString(R.string.cancel_my_message));
            }
            //机器人绑定秘书成功消息
            else if (mMessage.isBindManagerSuccessMsg()) {
                ViewUtils.setViewVisibility(mCommonTipText, VISIBLE);
                // Decoded once and cached in msgContent1, so a rebind skips the decode.
                if (!TextUtils.isEmpty(mMessage.getMsgContent()) && TextUtils.isEmpty(mMessage.getMsgContent1())) {
                    String content = MessageUtils.decodeRobotSentTextJson(mMessage.getMsgContent());
                    mMessage.setMsgContent1(content);
                }
                mCommonTipText.setText(mMessage.getMsgContent1());
            }
            //通用提示消息
            else {
                ViewUtils.setViewVisibility(mCommonTipText, VISIBLE);
                mCommonTipText.setText(mMessage.getMsgContent());
            }
        }
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    public String getMenuCopyText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_tip_view;
    }

    @Override
    public boolean isServerMsg() {
        // False when no message is bound.
        return mMessage != null && mMessage.isReceiveMsg();
    }
}
