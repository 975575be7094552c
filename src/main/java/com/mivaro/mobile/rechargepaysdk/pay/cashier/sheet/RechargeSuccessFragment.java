/*
 * Shows the payment success sheet and reports SUCCESS to RechargeResultHandler at most once per
 * fragment instance. onCreate loads three animations; bindViews starts the first, and each
 * animation's end listener starts the next. resultNotified is the state shared by the chain's last
 * listener and onDestroyView, whichever runs first. isLocked always returns true.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.helper.RechargeResultHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;

/**
 * 支付成功
 */
public class RechargeSuccessFragment extends BaseFragment2 {

    /**
     * 父布局
     */
    private View rootView;
    /**
     * 图片对勾
     */
    private ImageView successImage;
    /**
     * 完成对勾
     */
    private ImageView completeImage;
    /**
     * 显示文字
     */
    private TextView resultText;
    /**
     * 扩大动画
     */
    private Animation scaleAnimation;
    /**
     * 文字动画
     */
    private Animation textAnimation;
    /**
     * 渐变动画
     */
    private Animation alphaAnimation;
    /**
     * 关闭条
     */
    private SheetTransferTitleBar titleBar;
    /**
     * 结果是否已通知
     */
    private boolean resultNotified;
    /**
     * 创建入口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scaleAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.sheet_recharge_sdk_scale);
        // The check mark and the text load the same resource as separate Animation objects, so
        // each can carry its own listener.
        alphaAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.sheet_recharge_sdk_alpha);
        textAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.sheet_recharge_sdk_alpha);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_recharge_pay_success, null);
        initRootView(rootView);
        bindViews();
        return rootView;
    }

    /**
     * 绑定布局
     */
    private void bindViews() {
        titleBar = (SheetTransferTitleBar) findView(rootView, R.id.sheet_success_transfer_title);
        successImage = (ImageView) findView(rootView, R.id.sheet_success_transfer_img);
        completeImage = (ImageView) findView(rootView, R.id.sheet_success_transfer_comp);
        resultText = (TextView) findView(rootView, R.id.sheet_success_transfer_txt);
        // The animations chain scale, then check mark, then text. SUCCESS is reported when
        // the last one ends, or when the view is destroyed before that.
        playScaleAnimation();
    }

    /**
     * 扩大动画
     */
    private void playScaleAnimation() {
        // The title bar is set up before the first animation starts, using the phone pay title.
        titleBar.initTitle(R.string.paysdk2_pay_title_phone, 1001, 1);
        successImage.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                playCompleteAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * 完成动画
     */
    private void playCompleteAnimation() {
        completeImage.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The check mark, like the text below, becomes visible only when its own animation
                // starts.
                completeImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playTextAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * 结果动画
     */
    private void playTextAnimation() {
        resultText.startAnimation(textAnimation);
        textAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                resultText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The SDK result is sent after the whole animation chain completes. Leaving
                // the page earlier sends it from onDestroyView instead.
                notifySuccessOnce();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // A rotation plays the animations again in the new view, which then reports.
        if (!hostActivity.isChangingConfigurations()) {
            notifySuccessOnce();
        }
        super.onDestroyView();
    }

    private void notifySuccessOnce() {
        // The flag makes the chain's end and onDestroyView report only once between them.
        if (!resultNotified) {
            resultNotified = true;
            RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.SUCCESS);
        }
    }

    /**
     * 成功界面始终锁定
     */
    @Override
    public boolean isLocked() {
        return true;
    }
}
