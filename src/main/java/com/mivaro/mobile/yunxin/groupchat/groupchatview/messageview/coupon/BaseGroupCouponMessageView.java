/*
 * Base for group chat coupon messages. It binds the coupon card views, parses the message content
 * as JSON into the activity info that subclasses act on, and renders the value, label, rule text
 * and an action label that depends on the coupon state. Long-pressing the card opens the message
 * menu, whose items depend on whether the message counts as a server message and whether it may be
 * cancelled. Cancel and delete are passed to a BaseGroupMessageView helper that is rebuilt on each
 * bind, and callers may hand over the group member map through a separate showMessage overload.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;
import java.util.Map;

/**
 * 领券类型消息基类
 */
public abstract class BaseGroupCouponMessageView extends BaseStateMessageView {
    private TextView mCouponText;
    private TextView mCouponGetText;
    private TextView mCouponValue;
    private TextView mCouponName;
    private TextView mCouponRule;
    protected View mCouponLayout;
    /**
     * Overlay that is shown only in the sold-out state.
     */
    private View mUnClickLayerView;

    /**
     * Parsed again from the message content on each bind and null when the JSON could not be read;
     * subclasses read it when the card is tapped.
     */
    protected CouponActInfoEntity mActInfo;
    /**
     * Set only through the overload that takes it, so it may be null.
     */
    protected Map<String, GroupMemberEntity> mGroupMembers;
    protected BaseGroupMessageView mBaseView;

    public BaseGroupCouponMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        mCouponText = (TextView) findViewById(R.id.couponText);
        mCouponGetText = (TextView) findViewById(R.id.couponGetText);
        mCouponValue = (TextView) findViewById(R.id.couponValue);
        mCouponName = (TextView) findViewById(R.id.couponName);
        mCouponRule = (TextView) findViewById(R.id.couponRule);
        mCouponLayout = findViewById(R.id.couponLayout);
        mUnClickLayerView = findViewById(R.id.unClickLayerView);
        mCouponLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click fires after it.
                showMenu();
                return true;
            }
        });
    }

    public void showMessage(SuningBaseActivity activity, Map<String, GroupMemberEntity> groupMembers, MsgEntity message, ConversationEntity conversation,
                            List<MsgEntity> messageList, int position) {
        mGroupMembers = groupMembers;
        // This dispatches to the overridable five-argument overload, so subclass overrides run
        // with mGroupMembers already set.
        showMessage(activity, message, conversation, messageList, position);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, message, conversation, messageList, position);
        if (null != mSuperCrownIV) {
            mSuperCrownIV.setVisibility(View.GONE);
        }
        // A fresh helper is created for each bind, using the current presenter.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
        if (null != message) {
            String couponJson = message.getMsgContent();
            try {
                // Any parse failure is caught, so a malformed message renders an empty card
                // instead of throwing.
                mActInfo = new Gson().fromJson(couponJson, CouponActInfoEntity.class);
            } catch (Exception e) {
                mActInfo = null;
                e.printStackTrace();
            }
            if (null != mActInfo) {
                mCouponValue.setText(mActInfo.getCouponValue());
                mCouponName.setText(mActInfo.getPromotionLabel());
                mCouponRule.setText(generateRuleText(mActInfo.getCouponType(), mActInfo.getCouponRuleName()));
                // States are checked in priority order. Claimable shows the claim label with no
                // overlay, and already taken shows the use label plus the taken hint. Sold out
                // shows the overlay, and any other state falls back to the claim label.
                if (mActInfo.isCanCoupon()) {
                    mUnClickLayerView.setVisibility(View.GONE);
                    mCouponText.setText("立即领取");
                    mCouponGetText.setVisibility(View.GONE);
                } else if (mActInfo.hasGetCoupon()) {
                    mCouponText.setText("立即使用");
                    mCouponGetText.setVisibility(View.VISIBLE);
                    mUnClickLayerView.setVisibility(View.GONE);
                } else if (mActInfo.hasNoCoupon()) {
                    mCouponText.setText("已抢光");
                    mCouponGetText.setVisibility(View.GONE);
                    mUnClickLayerView.setVisibility(View.VISIBLE);
                } else {
                    mCouponText.setText("立即领取");
                    mCouponGetText.setVisibility(View.GONE);
                    mUnClickLayerView.setVisibility(View.GONE);
                }
            } else {
                // Clears the text so that a view bound earlier shows no stale coupon details.
                mCouponValue.setText("");
                mCouponName.setText("");
                mCouponRule.setText("");
            }
        }
    }

    private CharSequence generateRuleText(String couponType, String couponRuleName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("[");
        spannableStringBuilder.append(couponType);
        spannableStringBuilder.append("]");
        // Example: with type "A" and rule "B" the text is "[A]B". position is 3, so the colour
        // span covers "[A]" and "B" keeps the default colour.
        int position = spannableStringBuilder.length();
        spannableStringBuilder.append(couponRuleName);
        int color = new Long(0xffff5500).intValue();
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start take the colour, but not text
        // inserted at the end of the span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color),
                0, position, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public int[] getMenuItems() {
        int[] groupMenuItems = null;
        // Returns null when no message is bound. Server messages get the single item; other
        // messages get the extra item first when MessageUtils allows cancelling.
        if (null != mMessage) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    groupMenuItems = new int[]{2, 1};
                } else {
                    groupMenuItems = new int[]{1};
                }
            } else {
                groupMenuItems = new int[]{1,};
            }
        }
        return groupMenuItems;
    }

    @Override
    public void cancel() {
        // Cancel and delete do nothing until showMessage has created the helper.
        if (null != mBaseView) {
            mBaseView.cancel(mActivity, mMessage);
        }
    }

    @Override
    public void confirmDelete() {
        if (null != mBaseView) {
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
        }
    }
}
