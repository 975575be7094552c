/*
 * Shows the sheet cashier's success screen as a chain of three animations, then decides what
 * follows the payment. onCreate loads the three animations and keeps the arguments Bundle.
 * onCreateView inflates the layout, passes it to interceptClicks and calls initViews, which binds
 * the views, sets the title and starts the chain. Each step's onAnimationEnd starts the next one:
 * the success image scales, the complete mark fades in, then the text fades in. When the text
 * animation ends, the leadInfo in the arguments picks a lead flow or guide activity, and only when
 * none applies is SUCCESS reported through PayResultUtils.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;

/**
 * @desc: 支付成功后的页面
 */
public class PaySuccessFragment extends BaseFragment {
    /**
     * Hook field read by every PatchProxy.proxy call at the top of the methods. When proxy reports
     * isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private SheetPayTitleBar titleBar;
    private ImageView successImage;
    private ImageView completeImage;
    private TextView successText;

    /**
     * scaleAnimation drives successImage, alphaAnimation drives completeImage and fadeAnimation
     * drives successText. Each step sets its own listener, and one shared Animation object would
     * keep only the last listener set.
     */
    private Animation scaleAnimation;
    private Animation fadeAnimation;
    private Animation alphaAnimation;
    private View rootView;
    /**
     * Set only when the fragment was created with arguments. It is read once, when the last
     * animation ends, to choose the next screen.
     */
    private Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27935, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        scaleAnimation = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_scale);
        alphaAnimation = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_alpha);
        // This loads the same resource as alphaAnimation but as a separate object, so
        // completeImage and successText each own an Animation and its listener.
        fadeAnimation = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_alpha);
        // arguments stays null when none were passed. The guide checks below test for that.
        if (getArguments() != null) {
            arguments = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27936, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Because the parent is null, the root element's layout_ attributes in the XML are not
        // applied here.
        rootView = inflater.inflate(R.layout.sheet_pay_success_fragment, null);
        interceptClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_success_titlebar);
        successImage = (ImageView) findView(rootView, R.id.sheet_success_pay_img);
        completeImage = (ImageView) findView(rootView, R.id.sheet_success_pay_comp);
        successText = (TextView) findView(rootView, R.id.sheet_success_pay_txt);
        titleBar.updateTitle(R.string.paysdk_app_title_sdk, 1, 1001);
        startImageAnimation();
    }

    private void startImageAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // First step of the chain. Its end callback calls startCompleteAnimation, so the complete
        // mark starts only after the image has finished scaling.
        successImage.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27941, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                startCompleteAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startCompleteAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Second step. Its end callback calls startTextAnimation, which keeps the three steps
        // strictly one after another.
        completeImage.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27942, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // completeImage is made visible only when its own animation starts; until then it
                // keeps whatever visibility the layout gave it.
                completeImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27943, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                startTextAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startTextAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Last step of the chain. The next-screen decision runs from its end callback, so it
        // happens only after all three animations have finished.
        successText.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27944, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // successText becomes visible at the start of its fade, in the same way as
                // completeImage.
                successText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27945, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The branches are tried in order and the first match wins. Each one reads
                // leadInfo from arguments and asks PayLeadChecker which kind of lead it is. This
                // first check ignores isDirectPay, while every later branch requires isDirectPay
                // to be false. Example: with isDirectPay false and a lead that
                // isSingleClickPayLead rejects but isFingerPrintLead accepts, control reaches
                // FingerPrintGuideActivity.
                if (arguments != null && PayLeadChecker.getInstance().isSingleClickPayLead((PayLeadInfo) arguments.getParcelable("leadInfo"))) {
                    PayLeadInfo leadInfo = arguments.getParcelable("leadInfo");
                    // Starts the single-click lead flow with the lead's type and the separate
                    // singleClickPayNewLeadInfo parcelable. In this branch the fragment does not
                    // report SUCCESS itself.
                    FastPayLauncher.getInstance().startLeadOnly(getActivity(), leadInfo.getLeadType(),
                            (SingleClickPayNewLeadInfo) arguments.getParcelable("singleClickPayNewLeadInfo"));
                } else if (!SNPay.getInstance().isDirectPay && arguments != null && PayLeadChecker.getInstance().isSingleClickPayLead((PayLeadInfo) arguments.getParcelable("leadInfo"))) {
                    Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
                    intent.putExtra("singleClickPayLeadInfo", (Parcelable) arguments.getParcelable("singleClickPayLeadInfo"));
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && arguments != null && PayLeadChecker.getInstance().isFingerPrintLead((PayLeadInfo) arguments.getParcelable("leadInfo"))) {
                    // 指纹支付引导页面
                    Intent intent = new Intent(getActivity(), FingerPrintGuideActivity.class);
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && arguments != null && PayLeadChecker.getInstance().isSimplePwdLead((PayLeadInfo) arguments.getParcelable("leadInfo"))) {
                    // The whole arguments Bundle is handed on, so PaySuccessActivity sees the same
                    // keys, leadInfo included.
                    Intent intent = new Intent(payActivity, PaySuccessActivity.class);
                    intent.putExtras(arguments);
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && arguments != null && PayLeadChecker.getInstance().isJotPayLead((PayLeadInfo) arguments.getParcelable("leadInfo"))) {
                    Intent intent = new Intent(payActivity, FlashingPayActivity.class);
                    // A missing jotPayTip or jotPayAgreement key becomes an empty string rather
                    // than a null extra.
                    intent.putExtra("tipMsg", arguments.getString("jotPayTip", ""));
                    intent.putExtra("jotPayAgreement", arguments.getString("jotPayAgreement", ""));
                    startActivity(intent);
                } else {
                    // Reached when arguments is null, when isDirectPay is true and the first
                    // branch did not match, or when no lead check accepts the leadInfo. Only on
                    // this path does the fragment itself report SUCCESS.
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean canGoBack() {
        // Always answers true, whatever state the animation chain is in.
        return true;
    }
}
