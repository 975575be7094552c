/*
 * Coupon message view whose coupon card reacts to taps. It reads the activity info that the parent
 * view parsed, and either requests the coupon or opens the page for using a coupon already taken.
 * A request shows the activity's inner loader and posts the message and the activity info through
 * a processor. On each outcome the loader is hidden and a toast is shown only while the activity
 * is resumed, and the presenter is then asked to refresh the chat.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.groupchat.groupvoucher.network.CouponGetProcessor;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

/**
 * 领券类型的普通类型消息基类，中间部分都默认展示优惠券样式，点击触发领券
 */
public abstract class BaseCouponGetMessageView extends BaseGroupCouponMessageView {
    public BaseCouponGetMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        // super.findView must run first because it assigns mCouponLayout; this tap listener sits
        // alongside the parent's long-press menu listener.
        super.findView();
        mCouponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoupon();
            }
        });
    }

    private void getCoupon() {
        // mActInfo is null when the message content failed to parse, so the tap does nothing. A
        // claimable coupon takes precedence over a taken one, and any other state, such as sold
        // out, ignores the tap.
        if (mActInfo == null) {
            return;
        }
        if (mActInfo.isCanCoupon()) {
            requestGetCoupon(null);
        } else if (mActInfo.hasGetCoupon()) {
            //去使用
            goCouponUsePage(mActInfo.getCouponRuleId());
        }
    }

    private void goCouponUsePage(String couponRuleId) {
        // Without a rule id there is no use page to open, so the jump is skipped.
        if (TextUtils.isEmpty(couponRuleId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("adId", couponRuleId);
        ActivityJumpUtils.pageRouter(mActivity.that, 0, "220014", couponRuleId, bundle);
    }

    private void requestGetCoupon(String smsContent) {
        mActivity.displayInnerLoadView();
        // Claimability is checked again at request time. The only caller passes null, so the SMS
        // content is always null on this path.
        if (mActInfo != null && mActInfo.isCanCoupon()) {
            new CouponGetProcessor(mActivity, new CouponGetProcessor.GroupResultListener() {
                @Override
                public void onSuccess(String message) {
                    if (null != mActivity && mActivity.isMyResumed()) {
                        mActivity.displayToast(message);
                        mActivity.hideInnerLoadView();
                    }
                }

                @Override
                public void onFail(String message) {
                    if (null != mActivity && mActivity.isMyResumed()) {
                        mActivity.hideInnerLoadView();
                        mActivity.displayToast(TextUtils.isEmpty(message) ? "领取失败，请重试~" : message);
                    }
                }

                @Override
                public void onComplete() {
                    // This runs without the resumed check, so the chat is refreshed even when the
                    // activity is not in the foreground.
                    mPresenter.refreshChatFragment();
                }

                @Override
                public void onRisk(String message) {
                    // A risk outcome only hides the loader and shows no toast.
                    if (null != mActivity && mActivity.isMyResumed()) {
                        mActivity.hideInnerLoadView();
                    }
                }
            }).post(mMessage, mActInfo, smsContent);
        }
    }

    @Override
    public int getDefaultHeaderRes() {
        // Falls back to the default contact head when showMessage has not yet created mBaseView.
        return null != mBaseView ? mBaseView.getDefaultHeadRes() : R.drawable.icon_default_contact_head;
    }
}
