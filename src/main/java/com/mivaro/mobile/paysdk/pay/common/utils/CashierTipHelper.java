/*
 * Turns payment error codes into user prompts for a cashier checkout, for either a regular payment
 * or a loan payment. Each button press is routed to an SDK result, a password reset or
 * verification, or a switch of payment method. A helper is built for one fragment and its activity
 * with either a regular or a loan order bean, and showTip picks the dialog family by which bean
 * was supplied. The activity and fragment are held through SoftReferences, so both dialog methods
 * show nothing once either has been cleared. The pageIndex and forgetPwdCallback fields are read
 * only when a button is pressed.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.loansheet.LoanPayPage;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.MainPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

import java.lang.ref.SoftReference;

public class CashierTipHelper {

    /**
     * 处理支付过程中的异常提示
     */
    private SoftReference<PayBaseSheetActivity> activityRef;
    /**
     * Soft references let the activity and fragment be reclaimed while a helper outlives them;
     * get() then returns null, which the guards at the start of both dialog methods check.
     */
    private SoftReference<BaseFragment> fragmentRef;
    private CashierResponseInfoBean responseInfo;  //  当前支付的订单信息
    /**
     * Set only by the loan constructor; when non-null it selects the loan dialogs in showTip and
     * supplies getSimplePass for the fingerprint fallback.
     */
    private CashierLoanResponseInfoBean loanResponseInfo;
    /**
     * Passed to PayResultUtils.selectOtherPayment from the generic error dialog; stays 0 unless
     * setPageIndex is called.
     */
    private int pageIndex;
    /**
     * Optional; invoked from the left button of the 0214/0216 dialogs and skipped when null.
     */
    private VerifyCallback forgetPwdCallback;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    public void setForgetPwdCallback(VerifyCallback verifyCallback) {
        forgetPwdCallback = verifyCallback;
    }

    /**
     * Regular-payment constructor: leaves loanResponseInfo null so showTip uses showPayDialog, and
     * keeps responseInfo for the order ids that verifyPassword sends.
     */
    public CashierTipHelper(BaseFragment fragment, PayBaseSheetActivity activity, CashierResponseInfoBean responseInfo) {
        activityRef = new SoftReference<>(activity);
        fragmentRef = new SoftReference<>(fragment);
        this.responseInfo = responseInfo;
    }

    /**
     * Loan constructor: leaves responseInfo null, so the unbound-account branch of verifyPassword
     * does nothing for this helper; a null bean here also makes showTip fall back to
     * showPayDialog.
     */
    public CashierTipHelper(BaseFragment fragment, PayBaseSheetActivity activity, CashierLoanResponseInfoBean loanResponseInfoBean) {
        activityRef = new SoftReference<>(activity);
        fragmentRef = new SoftReference<>(fragment);
        loanResponseInfo = loanResponseInfoBean;
    }

    /**
     * 支付流程中交易错误提示弹框
     */
    public void showPayDialog(final String errorCode, String errorDesc, final String iffalist) {
        // Bail out when either reference has been cleared, since the dialogs are shown through the
        // fragment's FragmentManager.
        if (activityRef.get() == null || fragmentRef.get() == null) {
            return;
        }
        // Branches are tested in order against fixed codes; the literal is the receiver of equals,
        // so a null errorCode matches none of them and reaches the generic dialog.
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {
            //0214 0216密码重试提示
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_retry);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_forget_pwd);
            DialogHelper.setContent(bundle, errorDesc);
            // The listener setters take no bundle, so each listener is kept by DialogHelper itself
            // rather than in the arguments bundle. Here the left button dismisses and calls
            // forgetPwdCallback if one was set, while the right button runs verifyPassword with
            // the same code.
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    if (forgetPwdCallback!=null) {
                        forgetPwdCallback.onForgetPassword();
                    }
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    verifyPassword(errorCode);
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            //  0215 0217密码已被锁定
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_locked_pwd);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    verifyPassword(errorCode);
                }
            });
            // Shown with setCancelable(false), so back or an outside touch cannot close it; cancel
            // reports ABORT, and the right button goes to verifyPassword, which resets the
            // password for 0215 and verifies it for 0217.
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle).setCancelable(false);
        } else if ("0206".equals(errorCode)) {
            //0206
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            // Single confirm button that ends the payment with ABORT; non-cancelable so the user
            // can leave only through that button.
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0220".equals(errorCode)) {
            //0220
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, errorDesc);
            // Confirm only dismisses: no result is reported and the payment page stays open.
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("A9001".equals(errorCode) || "A9002".equals(errorCode) || "A9009".equals(errorCode)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports FAILURE to the caller before dismissing the dialog.
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0218".equals(errorCode)) {
            //错误提示
            ToastUtil.showMessage(errorDesc);
        } else if ("0234".equals(errorCode)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    // Confirming this code reports SUCCESS, not a failure result.
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0235".equals(errorCode) || "0236".equals(errorCode)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    // Both 0235 and 0236 end the flow with ERROR once confirmed.
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("1629".equals(errorCode) || "1630".equals(errorCode)) { //指纹支付缓存失效
            // 1630 needs no dialog: it stores iffalist through
            // PayKernelApplication.setIffaPayCacheMsg and, on a MainPayFragment, calls
            // switchPayMethod(false) straight away; 1629 asks first.
            if ("1630".equals(errorCode)) {
                PayKernelApplication.setIffaPayCacheMsg(iffalist);
                if (fragmentRef.get() instanceof MainPayFragment) {
                    ((MainPayFragment) fragmentRef.get()).switchPayMethod(false);
                }
            } else {
                Bundle bundle = new Bundle();
                DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
                DialogHelper.setRightButtonText(bundle, R.string.paysdk_fingerprint_topwd_text);
                DialogHelper.setContent(bundle, errorDesc);
                DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.dismiss();
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    }
                });
                DialogHelper.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the dismiss and the switch run only when the held fragment is a
                        // MainPayFragment.
                        if (fragmentRef.get() instanceof MainPayFragment) {
                            DialogHelper.dismiss();
                            ((MainPayFragment) fragmentRef.get()).switchPayMethod(false);
                        }
                    }
                });
                DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle)
                        .setCancelable(false);
            }
        } else {  //其它错误码
            // Fallback text for an empty description: with errorCode "9999" and errorDesc null,
            // the content becomes the pay-failed tip followed by "(9999)"; with both empty, just
            // the tip.
            if (TextUtils.isEmpty(errorDesc)) {
                if (!TextUtils.isEmpty(errorCode)) {
                    errorDesc = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + errorCode + ")";
                } else {
                    errorDesc = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                }
            }
            if (TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorDesc)) {
                errorDesc = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
            }
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_select_other_payment);
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    // The activity is cast to FragmentActivity and handed with pageIndex to
                    // selectOtherPayment, so the user can choose another payment method instead of
                    // aborting.
                    PayResultUtils.selectOtherPayment((FragmentActivity) activityRef.get(), pageIndex);
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle);
        }
    }

    /**
     * 提现支付流程中错误提示弹框
     */
    public void showLoanPayDialog(final String errorCode, String errorDesc, final String iffalist) {
        // Same cleared-reference guard as showPayDialog.
        if (activityRef.get() == null || fragmentRef.get() == null) {
            return;
        }
        // The password branches mirror showPayDialog. The loan flow has fewer special codes, and
        // any code without a branch here, including ones the pay dialog handles such as 0206 or
        // 0218, goes to the single-button failure dialog.
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {
            //0214 0216密码重试提示
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_retry);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_forget_pwd);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    if (forgetPwdCallback!=null) {
                        forgetPwdCallback.onForgetPassword();
                    }
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    verifyPassword(errorCode);
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle);
        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            //  0215 0217密码已被锁定
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_locked_pwd);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    verifyPassword(errorCode);
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle).setCancelable(false);
        } else if ("0234".equals(errorCode)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("1629".equals(errorCode) || "1630".equals(errorCode)) {
            //  指纹支付缓存失效
            if ("1630".equals(errorCode)) {
                // The cache message is stored, and when the fragment is a LoanPayPage its hosting
                // LoanPayEnterActivity is asked to showPayFragment with the loan bean's
                // getSimplePass value.
                PayKernelApplication.setIffaPayCacheMsg(iffalist);
                if (fragmentRef.get() instanceof LoanPayPage) {
                    ((LoanPayEnterActivity) fragmentRef.get().getActivity()).showPayFragment(loanResponseInfo.getSimplePass());
                }
            } else {
                Bundle bundle = new Bundle();
                DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
                DialogHelper.setRightButtonText(bundle, R.string.paysdk_fingerprint_topwd_text);
                DialogHelper.setContent(bundle, errorDesc);
                DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.dismiss();
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    }
                });
                DialogHelper.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this flow the button dismisses before the type check, so the dialog
                        // closes whatever the fragment type.
                        DialogHelper.dismiss();
                        if (fragmentRef.get() instanceof LoanPayPage) {
                            ((LoanPayEnterActivity) fragmentRef.get().getActivity()).showPayFragment(loanResponseInfo.getSimplePass());
                        }
                    }
                });
                DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle)
                        .setCancelable(false);
            }
        } else {  //其它错误码
            Bundle bundle = new Bundle();
            // errorDesc is shown as given, without the fallback text the pay dialog builds;
            // confirm reports FAILURE and the dialog is non-cancelable.
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, errorDesc);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.show(fragmentRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        }
    }

    /*
     *重置或者验证支付密码
     */
    private void verifyPassword(String errorCode) {
        // SNPay's isUnbindAccount flag picks the path: unbound accounts go through
        // PasswordVerifier with the order ids, others through PasswordVerifier.verify with a
        // result callback.
        if (SNPay.getInstance().isUnbindAccount) {
            if (responseInfo != null) {
                // A loading dialog is shown on the activity before the request; this method does
                // not dismiss it.
                LoadingDialogManager.getInstance().showLoading(activityRef.get(), null);
                PasswordVerifier passwordVerifier = new PasswordVerifier();
                // 0214 and 0215 lead to resetPassword, any other code (0216 or 0217 from the
                // callers) to verifyPassword; both get the pay order id and merchant order ids
                // from responseInfo's order info.
                if ("0214".equals(errorCode) || "0215".equals(errorCode)) {
                    //重置支付密码
                    passwordVerifier.resetPassword(activityRef.get(), responseInfo.getOrderInfo().getPayOrderId(), responseInfo.getOrderInfo().getMerchantOrderIds());
                } else {//验证支付密码
                    passwordVerifier.verifyPassword(activityRef.get(), responseInfo.getOrderInfo().getPayOrderId(), responseInfo.getOrderInfo().getMerchantOrderIds());
                }
            }
        } else { //重置或者验证支付密码
            // The activity is read again inside the callback, so if it has been cleared by then
            // the instanceof checks fail and nothing is marked.
            new PasswordVerifier().verify((Activity) activityRef.get(), new InputMethodUtils.SdkResultCallback() {
                @Override
                public void onResult(KernelConfig.SDKResult sdkResult) {
                    // Only SUCCESS is acted on: a NewPayEnteryActivity calls markPhonePwdOpened, a
                    // LoanPayEnterActivity calls markSimplePassReset; any other result is ignored.
                    switch (sdkResult) {
                        case SUCCESS:
                            if (activityRef.get() instanceof NewPayEnteryActivity) {
                                ((NewPayEnteryActivity) activityRef.get()).markPhonePwdOpened();
                            } else if (activityRef.get() instanceof LoanPayEnterActivity) {
                                ((LoanPayEnterActivity) activityRef.get()).markSimplePassReset();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /** The dialog for a payment's error code (the pay dialog, or the loan's for a loan payment). */
    public void showTip(String errorCode, String errorDesc, String ifaaList) {
        // The choice rests only on whether loanResponseInfo is non-null, that is, whether the loan
        // constructor built this helper with a non-null bean.
        if (loanResponseInfo != null) {
            showLoanPayDialog(errorCode, errorDesc, ifaaList);
        } else {
            showPayDialog(errorCode, errorDesc, ifaaList);
        }
    }

    /**
     * Callback for the left button of the 0214/0216 dialogs, registered through
     * setForgetPwdCallback.
     */
    public interface VerifyCallback {
        void onForgetPassword();
    }

}
