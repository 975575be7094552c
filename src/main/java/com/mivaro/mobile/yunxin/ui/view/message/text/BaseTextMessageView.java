/*
 * Binds a text chat message into the item_text TextView. It resolves the string to show, lets
 * ExpressionUtil build its spans, and wires long-press and touch handling. The final showMessage
 * overload stores the GIF map before delegating to the overriding showMessage, which reads it.
 * Type "300" robot messages are decoded once into msgContent1, and both display and
 * getMenuCopyText use that cached value. A long press disables the URL spans and opens the menu;
 * the next touch down enables them again.
 */
package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ExpressionUtil;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.HashMap;
import java.util.List;

/**
 * 文本消息基类View
 *
 */
public abstract class BaseTextMessageView extends BaseStateMessageView {
    protected TextView mTextView;
    /**
     * Handed to ExpressionUtil. It is null until the final showMessage overload sets it, and it
     * keeps the previous value when the other overload is called directly.
     */
    private HashMap<String, GifResourseEntity> gifRes = null;

    public BaseTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mTextView = (TextView) findViewById(R.id.item_text);
        // A highlight color of 0 is fully transparent, so pressing a span shows no highlight
        // background.
        mTextView.setHighlightColor(0);
    }

    @Override
    public int[] getMenuItems() {
        // Null when no message is bound. The returned array differs only in a chat fragment where
        // MessageUtils allows cancel and the chat type is "1".
        if (mMessage != null) {
            if (isChatFragment()) {
                if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                    return new int[]{0, 2};
                } else {
                    return new int[]{0, 1};
                }
            } else {
                return new int[]{0, 1};
            }
        }
        return null;
    }

    public final void showMessage(MsgEntity message, SuningBaseActivity ctx, HashMap<String, GifResourseEntity> gifRes, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        // Set before delegating because the overriding showMessage reads this field when it builds
        // spans.
        this.gifRes = gifRes;
        showMessage(ctx, message, conversation, messageList, position);
    }

    @Override
    public void showMessage(final SuningBaseActivity ctx, final MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(ctx, message, conversation, messageList, position);
        if (message != null) {
            String msg;
            if ("300".equals(message.getMsgType())) {
                // 机器人消息：解析后的文本缓存到msgContent1
                if (!TextUtils.isEmpty(message.getMsgContent()) && TextUtils.isEmpty(message.getMsgContent1())) {
                    message.setMsgContent1(MessageUtils.decodeRobotSentTextJson(message.getMsgContent()));
                }
                msg = message.getMsgContent1();
            } else {
                msg = message.getMsgContent();
            }
            if (TextUtils.isEmpty(msg)) {
                mTextView.setText("");
            } else {
                // A goods-URL message is reduced to the URL from GoodsUrlUtil; getMenuCopyText
                // does the same so the copied text matches.
                if (GoodsUrlUtil.checkIsGoodsUrl(msg)) {
                    msg = GoodsUrlUtil.getGoodsUrl(msg);
                }
                if (!TextUtils.isEmpty(msg) && msg.startsWith("www.")) {
                    msg = "http://" + msg;
                }
                SpannableStringBuilder spanText = new SpannableStringBuilder(msg);
                // ExpressionUtil fills spanText in place and returns the URL spans it added, which
                // both listeners below capture for this bind.
                final List<ChatUrlClickSpan> urlClickSpans = ExpressionUtil.handlerMsgGifPhoto(mActivity, mActivity.that, ctx, gifRes, msg, mTextView, spanText, isServerMsg());
                mTextView.setText(spanText);
                mTextView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false leaves the long click unconsumed.
                        setEnableClickSpan(urlClickSpans, false);
                        showMenu();
                        return false;
                    }
                });
                mTextView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_DOWN re-enables the spans, so the flag cleared by a long
                        // press is restored at the start of the next gesture. Returning false lets
                        // the TextView still handle the touch.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            setEnableClickSpan(urlClickSpans, true);
                        }
                        return false;
                    }
                });
            }
        }
    }

    private void setEnableClickSpan(List<ChatUrlClickSpan> urlClickSpans, boolean isClick) {
        if (urlClickSpans != null && !urlClickSpans.isEmpty()) {
            for (ChatUrlClickSpan clickSpan : urlClickSpans) {
                if (clickSpan != null) {
                    clickSpan.setIsClick(isClick);
                }
            }
        }
    }

    @Override
    public String getMenuCopyText() {
        String copyText;
        // Expects mMessage to be set. For type "300" it returns the text cached by showMessage,
        // not the raw JSON.
        if ("300".equals(mMessage.getMsgType())) {
            copyText = mMessage.getMsgContent1();
        } else {
            copyText = mMessage.getMsgContent();
            if (GoodsUrlUtil.checkIsGoodsUrl(copyText)) {
                copyText = GoodsUrlUtil.getGoodsUrl(copyText);
            }
        }
        return copyText;
    }

    @Override
    public int getDefaultHeaderRes() {
        // Type "214" messages use ic_conversation_default as their header. Every other message,
        // and a null one, defers to the parent.
        return mMessage != null && "214".equals(mMessage.getMsgType()) ? R.drawable.ic_conversation_default : super.getDefaultHeaderRes();
    }
}
