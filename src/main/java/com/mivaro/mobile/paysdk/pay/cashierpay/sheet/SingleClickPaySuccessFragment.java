/*
 * Plays the same three-step success animation as the sheet success page, then decides what follows
 * from the SingleClickPaymentResponse stored in the arguments. With no pay result, SUCCESS is
 * reported at once. Otherwise any success info is shown in PayResultDialog. After that dialog is
 * dismissed, or straight away when there is no such info, navigateToLead either starts the lead
 * flow through FastPayLauncher or reports SUCCESS. argBundle, captured in onCreate, is the only
 * state the final animation callback reads from the fragment besides its views.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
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
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.common.PayResultDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;

public class SingleClickPaySuccessFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 缩放动画
     */
    private Animation scaleAnim;
    /**
     * 透明度动画
     */
    private Animation alphaAnim;
    /**
     * 文字动画
     */
    private Animation textAnim;
    private SheetPayTitleBar titleBar;
    private View rootView;
    private ImageView successImage;
    private ImageView completeImage;
    private TextView successText;
    /**
     * Holds getArguments() from onCreate. It stays null when no arguments were given, and the last
     * animation callback then fails when it reads the response.
     */
    private Bundle argBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27976, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        scaleAnim = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_scale);
        alphaAnim = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_alpha);
        // textAnim is a separate instance of the same fade so that its listener and run state
        // don't collide with alphaAnim's.
        textAnim = AnimationUtils.loadAnimation(payActivity, R.anim.sheet_pay_sdk_alpha);
        if (getArguments() != null) {
            argBundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27977, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // rootView is assigned before initViews, which finds every child view through it.
        rootView = inflater.inflate(R.layout.sheet_pay_success_fragment, null);
        interceptClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_success_titlebar);
        successImage = (ImageView) findView(rootView, R.id.sheet_success_pay_img);
        completeImage = (ImageView) findView(rootView, R.id.sheet_success_pay_comp);
        successText = (TextView) findView(rootView, R.id.sheet_success_pay_txt);
        titleBar.updateTitle(R.string.paysdk_app_title_sdk, 1, 1001);
        playImageAnim();
    }

    /**
     * 播放图片动画
     */
    private void playImageAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is set right after starting, within the same UI-thread call and before any
        // frame runs, so the end callback is still delivered.
        successImage.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27983, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                playCompleteAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 播放完成图片动画
     */
    private void playCompleteAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        completeImage.startAnimation(alphaAnim);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27984, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Visibility is switched on as the fade begins, so the mark appears with this
                // step.
                completeImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27985, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                playTextAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 播放文字动画
     */
    private void playTextAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        successText.startAnimation(textAnim);
        textAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27986, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                successText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27987, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response must be present under SingleClickPaymentResponse; a missing key
                // gives null, and the next line then throws.
                SingleClickPaymentResponse result = argBundle.getParcelable("SingleClickPaymentResponse");
                SingleClickPayResult singleClickPayResult = result.getSingleClickPayResult();
                // With no pay result, SUCCESS is reported immediately and nothing else is shown.
                if (singleClickPayResult == null) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                } else {
                    // leadInfo is read before the branch and kept final so the dialog's dismiss
                    // callback can still pass it on. It may be null, which navigateToLead handles.
                    final SingleClickPayNewLeadInfo leadInfo = singleClickPayResult.getSingleClickPayLeadInfo();
                    SingleClickPaySuccessInfo paySuccessInfo = result.getSingleClickPayResult().getPaySuccessInfo();
                    if (paySuccessInfo != null) {
                        Bundle bundle = new Bundle();
                        // The dialog receives the promotion description under money and the final
                        // pay channel under channel; navigation waits until the dialog is
                        // dismissed.
                        bundle.putString("money",paySuccessInfo.getPromotionDesc());
                        bundle.putString("channel",paySuccessInfo.getFinalPayChannel());
                        PayResultDialog.show(getFragmentManager(),bundle,3000L, new PayResultDialog.DismissCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDismiss() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27988, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                navigateToLead(leadInfo);
                            }
                        });
                    }else{
                        // Without success info, the dialog is skipped and the flow goes straight
                        // to the lead decision.
                        navigateToLead(leadInfo);
                    }
                }

            }



            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void navigateToLead(SingleClickPayNewLeadInfo leadInfo) {
        if (PatchProxy.proxy(new Object[]{leadInfo}, this, changeQuickRedirect, false, 27982, new Class[]{SingleClickPayNewLeadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // When a lead is present, FastPayLauncher's lead-only flow starts with the lead's own
        // type, and nothing is reported from here. SUCCESS is sent only when there is no lead.
        if (leadInfo != null) {
            FastPayLauncher.getInstance().startLeadOnly(getActivity(), leadInfo.getLeadType(), leadInfo);
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    @Override
    public boolean canGoBack() {
        // Back is allowed unconditionally on this page.
        return true;
    }
}
