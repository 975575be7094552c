/*
 * Plays the payment success animation and then decides where the user goes next. Three animations
 * run in a chain through their listeners: the check image scales, then the completion image fades
 * in, then the success text fades in. When the text animation ends, the lead info in the arguments
 * picks at most one guide screen to open, such as fast pay, fingerprint, simple password or jot
 * pay. If none applies, the SDK result is reported as success. consumeBack always returns true.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;

public class SuccessFragment extends CashierFragment {
    private SheetPayTitleBar titleBar;
    private ImageView checkImg;
    private ImageView completeImg;
    private TextView successText;
    private Animation scaleAnim;
    private Animation fadeInAnim;
    private Animation textFadeAnim;
    private Bundle args;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.sheet_pay_sdk_scale);
        // Loaded twice from the same resource so the image and the text each get their own
        // Animation instance; sharing one would let startTextAnim replace the listener that
        // startCompleteAnim set.
        fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.sheet_pay_sdk_alpha);
        textFadeAnim = AnimationUtils.loadAnimation(activity, R.anim.sheet_pay_sdk_alpha);
        // args stays null without arguments, and then every guide branch below is skipped and
        // success is reported directly.
        if (getArguments() != null) {
            args = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_success_fragment, null);
        setRootView(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_success_titlebar);
        checkImg = (ImageView) findView(rootView, R.id.sheet_success_pay_img);
        completeImg = (ImageView) findView(rootView, R.id.sheet_success_pay_comp);
        successText = (TextView) findView(rootView, R.id.sheet_success_pay_txt);
        titleBar.updateTitle(R.string.paysdk_app_title_sdk, 1, 1001);
        startScaleAnim();
    }

    private void startScaleAnim() {
        checkImg.startAnimation(scaleAnim);
        // The listener is set just after startAnimation; the view only starts the animation on its
        // next draw, so the end callback still arrives.
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chaining from the end callback keeps the three steps strictly in sequence.
                startCompleteAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startCompleteAnim() {
        completeImg.startAnimation(fadeInAnim);
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched on as the fade begins, not earlier in this code.
                completeImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startTextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startTextAnim() {
        successText.startAnimation(textFadeAnim);
        textFadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                successText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Branches are tried in order and the first matching lead wins, each reading
                // "leadInfo" from the arguments. In direct pay mode, or without arguments, none
                // match. Opening a guide replaces the success notification, which is sent only
                // when no guide opens.
                if (!SNPay.getInstance().isDirectPay && args != null && PayLeadChecker.getInstance().isSingleClickPayLead
                        ((PayLeadInfo) args.getParcelable("leadInfo"))) {
                    Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
                    // The fast pay guide receives only singleClickPayLeadInfo.
                    intent.putExtra("singleClickPayLeadInfo", (Parcelable) args.getParcelable("singleClickPayLeadInfo"));
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && args != null && PayLeadChecker.getInstance()
                        .isFingerPrintLead((PayLeadInfo) args.getParcelable("leadInfo"))) {
                    Intent intent = new Intent(getActivity(), FingerPrintGuideActivity
                            .class);
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && args != null &&
                        PayLeadChecker.getInstance().isSimplePwdLead((PayLeadInfo) args.getParcelable("leadInfo"))) {
                    Intent intent = new Intent(activity, PaySuccessActivity.class);
                    // PaySuccessActivity receives the whole argument bundle.
                    intent.putExtras(args);
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && args != null && PayLeadChecker.getInstance().isJotPayLead
                        ((PayLeadInfo) args.getParcelable("leadInfo"))) {
                    Intent intent = new Intent(activity, FlashingPayActivity.class);
                    // A missing jot pay tip or agreement falls back to an empty string.
                    intent.putExtra("tipMsg", args.getString("jotPayTip", ""));
                    intent.putExtra("jotPayAgreement", args.getString("jotPayAgreement", ""));
                    startActivity(intent);
                } else {
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean consumeBack() {
        // Back is consumed on this page both during and after the animations.
        return true;
    }
}
