/*
 * Shows a tip message with no time header, using the timed tip's layout with its time view hidden.
 * For transfer, super-transfer, customer-manager and offline-reply messages, getTipText attaches a
 * clickable span to a keyword that calls a presenter action. showMessage installs
 * LinkMovementMethod so those spans receive taps. Click handlers read mPresenter and mMessage at
 * tap time, and they do nothing when the presenter is null.
 */
package com.mivaro.mobile.yunxin.ui.view.message.tip;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotSendText;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;

import java.util.List;

/**
 * 不带时间的提示消息view
 *
 */
public class TipMessageWithoutTimeView extends BaseMessageView {
    protected TextView mCommonTipText;

    public TipMessageWithoutTimeView(Context context) {
        this(context, null);
    }

    public TipMessageWithoutTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_tip_view;
    }

    /**
     * Subclasses that override this must call through, so that the time view gets hidden and
     * mCommonTipText gets bound.
     */
    @CallSuper
    @Override
    public void findView() {
        super.findView();
        findViewById(R.id.item_time).setVisibility(GONE);
        mCommonTipText = (TextView) findViewById(R.id.tip_text);
    }

    @Override
    public void showMessage(SuningBaseActivity ctx, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(ctx, message, conversation, messageList, position);
        if (mMessage != null) {
            mCommonTipText.setText(getTipText());
            // Without LinkMovementMethod the TextView does not send taps to ClickableSpan.onClick,
            // and the keywords would not respond.
            mCommonTipText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 根据不同消息类型设置提示文本
     */
    private CharSequence getTipText() {
        CharSequence result = null;
        if (mMessage.isAgreeTransferMsg()) {
            String text = mMessage.getMsgContent();
            String keyword = "同意";
            // An empty message becomes the keyword alone, which makes the whole text clickable.
            if (TextUtils.isEmpty(text)) {
                text = keyword;
            }
            int indexOfKey = text.indexOf(keyword);
            int startIndex = 0;
            int endIndex = 0;
            // If the keyword is absent, both bounds stay 0, an empty range. For example, "点此同意转接"
            // finds "同意" at index 2, so the span runs from 2 to 4.
            if (-1 != indexOfKey) {
                startIndex = indexOfKey;
                endIndex = startIndex + keyword.length();
            }
            SpannableString span = new SpannableString(text);
            span.setSpan(new TipClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mPresenter != null) {
                        // The channel id is read from mMessage when tapped, so it follows
                        // whichever message is bound at that moment.
                        mPresenter.changeToTransferOtherChannel(mMessage.getTransferChannelId());
                    }
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = span;
        } else if (mMessage.isSuperTransferMsg()) {
            String text = mMessage.getMsgContent();
            String keyword = "确认";
            if (TextUtils.isEmpty(text)) {
                text = keyword;
            }
            int indexOfKey = text.indexOf(keyword);
            int startIndex = 0;
            int endIndex = 0;
            // Same keyword search as the transfer branch, but with "确认" as the keyword and channel
            // selection as the action.
            if (-1 != indexOfKey) {
                startIndex = indexOfKey;
                endIndex = startIndex + keyword.length();
            }
            SpannableString span = new SpannableString(text);
            span.setSpan(new TipClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mPresenter != null) {
                        mPresenter.changeToSelectChannel();
                    }
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = span;
        } else if (mMessage.isBindCustomerManagerMsg()) {
            // If decoding returns null, the raw msgContent is shown as plain text.
            RobotSendText robotSendText = MessageUtils.decodeRobotSendTextFromJson(mMessage.getMsgContent());
            if (robotSendText != null) {
                // Only a sendText of "click" makes "点击设置" active. Any other value draws the
                // keyword in a fixed color with an empty onClick, so it stands out but does
                // nothing.
                if ("click".equals(robotSendText.getSendText())) {
                    result = generateClickableSpan(robotSendText.getText(), "点击设置", new TipClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (mPresenter != null) {
                                mPresenter.bindCustomerManager();
                            }
                        }
                    });

                } else {
                    result = generateClickableSpan(robotSendText.getText(), "点击设置", new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(0xFF787878);
                        }
                    });
                }
            } else {
                result = mMessage.getMsgContent();
            }
        } else if (mMessage.isOfflineReplyMsg()) {
            // Offline replies make "立即预约" call appoint with null.
            result = generateClickableSpan(mMessage.getMsgContent(), "立即预约", new TipClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mPresenter != null) {
                        mPresenter.appoint(null);
                    }
                }
            });
        } else {
            result = mMessage.getMsgContent();
        }
        return result;
    }

    /**
     * Shared form of the keyword search used inline above. It returns an empty string when the
     * keyword or span is null, and it treats an empty text as the keyword itself.
     */
    private CharSequence generateClickableSpan(String text, String keyword, ClickableSpan clickableSpan) {
        CharSequence result = "";
        if (keyword != null && clickableSpan != null) {
            if (TextUtils.isEmpty(text)) {
                text = keyword;
            }
            int indexOfKey = text.indexOf(keyword);
            int startIndex = 0;
            int endIndex = 0;
            if (-1 != indexOfKey) {
                startIndex = indexOfKey;
                endIndex = startIndex + keyword.length();
            }
            SpannableString span = new SpannableString(text);
            span.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = span;
        }
        return result;
    }

    @Override
    public boolean isServerMsg() {
        // False when no message is bound; otherwise it reports whether the message was received.
        return mMessage != null && mMessage.isReceiveMsg();
    }

    /**
     * Overrides updateDrawState without calling super, so keyword spans get a fixed color but not
     * the default link color and underline.
     */
    private abstract class TipClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xFFFF5500);
        }
    }
}
