/*
 * Shows the success screen for a single-click payment as a chain of three animations, then hands
 * the result on. In onCreate it reads a fallback url and the payment result from the arguments. A
 * scale animation on the pay image, a fade on the comp image and a fade on the text each start
 * from the previous one's end callback, so they play strictly in sequence. When the text fade
 * ends, navigateAfterSuccess either shows PayResultDialog with the success details or takes the
 * default path.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.common.PayResultDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.password.activation.SimplePwdActivation;

/*单次支付成功页面*/

public class FastPaySuccessFragment extends FastPayHandlerFragment {
    /**
     * The two fades are loaded separately from the same resource so each has its own listener; one
     * shared instance would get its listener replaced by the text step.
     */
    private Animation scaleAnimation, compAlphaAnimation, textAlphaAnimation;//设置动画
    private SingleClickPayResult payResult;
    private String url;
    private ImageView payImage, compImage;
    private TextView payText;
    private SheetPayTitleBar titleBar;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //动画
        scaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.sheet_pay_sdk_scale);
        compAlphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.sheet_pay_sdk_alpha);
        textAlphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.sheet_pay_sdk_alpha);

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        url = getArguments().getString("url");
        payResult = getArguments().getParcelable("singleClickPayResult");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk2_fastpay_success_fragment, null);
        disableClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_success_titlebar);
        payImage = (ImageView) findView(rootView, R.id.sheet_success_pay_img);
        compImage = (ImageView) findView(rootView, R.id.sheet_success_pay_comp);
        payText = (TextView) findView(rootView, R.id.sheet_success_pay_txt);
        titleBar.updateTitle(R.string.paysdk_fastpay_open_title_text, 1, 1001);
        // The animation chain starts as soon as the views are bound, which relies on onCreate
        // having already loaded all three animations.
        playPayImageAnim();
    }

    private void playPayImageAnim() {
        payImage.startAnimation(scaleAnimation);
        // The listener is attached just after starting, but the animation only advances on a later
        // draw pass on this thread, so onAnimationEnd still reaches it.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playCompAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void playCompAnim() {
        compImage.startAnimation(compAlphaAnimation);
        compAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched on as the fade begins, so the image appears only while
                // fading in.
                compImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playTextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void playTextAnim() {
        payText.startAnimation(textAlphaAnimation);
        textAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                payText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the end of the chain, and the point where control leaves the animations.
                navigateAfterSuccess();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean consumeBack() {
        // Every back press is reported as consumed while this screen is shown.
        return true;
    }

    private void navigateAfterSuccess() {
        // A missing result and a result without success info both fall back to goToDefaultResult.
        if (payResult == null) {
            goToDefaultResult();
            return;
        }
        SingleClickPaySuccessInfo paySuccessInfo = payResult.getPaySuccessInfo();
        if (paySuccessInfo != null) {
            Bundle args = new Bundle();
            args.putString("money", paySuccessInfo.getPromotionDesc());
            args.putString("channel", paySuccessInfo.getFinalPayChannel());
            // SUCCESS is reported only from the dialog's dismiss callback, not when the dialog is
            // shown.
            PayResultDialog.show(getFragmentManager(), args, 3000L, new PayResultDialog.DismissCallback() {
                @Override
                public void onDismiss() {
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
        } else {
            goToDefaultResult();
        }
    }

    // 未获取到支付成功数据时, 走老成功页
    private void goToDefaultResult() {
        // A null or empty url reports SUCCESS at once; otherwise the url page is opened with
        // default text and no result is reported here.
        if (TextUtils.isEmpty(url)) {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else {
            new SimplePwdActivation().startLotteryActivity(getActivity(), url,
                    R.string.paysdk_fastpay_h5_default_text);
        }
    }

}
