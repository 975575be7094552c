/*
 * Turns a payment failure code and its notice into the matching dialog on the cashier fragment's
 * FragmentManager. Each button press then leads to a final SDK result through PayResultNotifier, a
 * password reset, a switch to password entry or a return to payment type selection. The activity
 * and fragment are held only through soft references, and the FragmentManager is read once at
 * construction, so showPayResultDialog does nothing once either reference is cleared. Password
 * resets go through PwdRetrieveHelper and, on success, call back into the hosting activity, while
 * an optional ForgetPwdListener receives one of the button presses.
 */
package com.mivaro.mobile.transfersdk.pay.common.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseSheetActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.CashierBaseFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.PasswordInputFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity.NewTransferEnteryActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;

import java.lang.ref.SoftReference;

/**
 * 支付结束后相关统一处理类
 *
 */
public class PayErrorHandler {
    /**
     * Soft references let the activity and fragment be reclaimed while dialog callbacks still hold
     * this handler, so code reading them must expect null.
     */
    private SoftReference<BaseSheetActivity> activityRef;
    private SoftReference<CashierBaseFragment> fragmentRef;

    /**
     * Read once from the fragment in the constructor, so the constructor needs a non-null
     * fragment, and every dialog is shown on this manager.
     */
    private FragmentManager fragmentManager;
    /**
     * Passed unchanged to PayResultNotifier.backToPayTypeSelect from the fallback branch.
     */
    private int requestCode;
    private CashierResponseInfoBean responseInfo;

    public PayErrorHandler(BaseSheetActivity activity, CashierBaseFragment fragment, int requestCode, CashierResponseInfoBean infoBean) {
        activityRef = new SoftReference<>(activity);
        fragmentRef = new SoftReference<>(fragment);
        this.requestCode = requestCode;
        this.responseInfo = infoBean;

        this.fragmentManager = fragment.getFragmentManager();
    }

    /**
     * 处理支付结果弹框
     */
    public void showPayResultDialog(final String exceptionCode, String exceptionNotice, final String ifaaExceptionNotice) {
        BaseSheetActivity activity = activityRef.get();
        CashierBaseFragment fragment = fragmentRef.get();
        // With either reference cleared there is no screen to attach a dialog to, so nothing is
        // shown and no result is reported.
        if (activity == null || fragment == null) {
            return;
        }

        // 0214，0216：重试或找回交易密码
        if ("0214".equals(exceptionCode)
                || "0216".equals(exceptionCode)) {
            // Two-button dialog: the left button only dismisses and calls the forget-password
            // listener when one is set, and the right button starts a password reset; no SDK
            // result is reported and the dialog stays cancelable.
            Bundle dialogArgs = new Bundle();
            CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_retry);
            CustomDialogFragment.putRightBtnText(dialogArgs, R.string.paysdk_forget_pwd);
            CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    if (fwpListener != null) {
                        fwpListener.onForgetPassword();
                    }
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置交易密码
                    CustomDialogFragment.dismissDialog();
                    resetPayPassword(exceptionCode);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, dialogArgs);
        } else if ("0215".equals(exceptionCode)
                || "0217".equals(exceptionCode)) {
            // 0215，0217：交易密码已锁定
            Bundle dialogArgs = new Bundle();
            // Unlike the branch above, the left button reports FAILURE, and the dialog is made
            // non-cancelable, so it can only close through cancel or the password reset.
            CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnText(dialogArgs, R.string.paysdk_locked_pwd);
            CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    resetPayPassword(exceptionCode);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, dialogArgs).setCancelable(false);
        } else if ("0206".equals(exceptionCode)) {
            // A single confirm button ends the flow with ABORT; the dialog is non-cancelable, so
            // it closes only through the button that reports the result.
            Bundle dialogArgs = new Bundle();
            CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, dialogArgs).setCancelable(false);
        } else if ("0220".equals(exceptionCode)) {
            // Informational only: confirm just dismisses, no result is reported, and the dialog
            // stays cancelable, leaving the cashier flow open.
            Bundle dialogArgs = new Bundle();
            CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, dialogArgs);
        } else if ("0234".equals(exceptionCode)) {
            // Confirming reports SUCCESS to the caller, and the dialog is non-cancelable so that
            // report cannot be skipped.
            Bundle dialogArgs = new Bundle();
            CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, dialogArgs).setCancelable(false);
        } else if ("0235".equals(exceptionCode) || "0236".equals(exceptionCode)) {
            // Confirming reports ERROR, which differs from the FAILURE reported by the cancel
            // buttons in other branches.
            Bundle dialogArgs = new Bundle();
            CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, dialogArgs).setCancelable(false);
        } else if ("1629".equals(exceptionCode) || "1630".equals(exceptionCode)) {
            // For 1630 no dialog is shown: the ifaa notice is cached in PayKernelApplication and,
            // if the current fragment is the password input, it leaves fingerprint mode.
            if ("1630".equals(exceptionCode)) {
                PayKernelApplication.setIffaPayCacheMsg(ifaaExceptionNotice);
                if (fragmentRef.get() instanceof PasswordInputFragment) {
                    ((PasswordInputFragment) fragmentRef.get()).setFingerprintPay(false);
                }
            } else {
                //指纹特征失败后，可以直接选择使用密码支付
                Bundle dialogArgs = new Bundle();
                CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_cancel);
                CustomDialogFragment.putRightBtnText(dialogArgs, R.string.transfersdk_fingerprint_topwd_text);
                CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "取消"支付弹框
                        CustomDialogFragment.dismissDialog();
                        PayResultNotifier.notifyResult(SNTransferPay.SDKResult.FAILURE);
                    }
                });

                // Dismissal sits inside the type check, so if the fragment is not a
                // PasswordInputFragment or has been reclaimed, the press does nothing and the
                // dialog stays up.
                CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换到密码支付
                        if (fragmentRef.get() instanceof PasswordInputFragment) {
                            CustomDialogFragment.dismissDialog();
                            ((PasswordInputFragment) fragmentRef.get()).setFingerprintPay(false);
                        }
                    }
                });
                CustomDialogFragment.showDialog(fragmentManager, dialogArgs).setCancelable(false);
            }
        } else {
            // An empty notice becomes the generic failed tip, with the code appended in
            // parentheses when there is one, e.g. code 0300 gives the tip followed by "(0300)".
            if (TextUtils.isEmpty(exceptionNotice)) {
                if (!TextUtils.isEmpty(exceptionCode)) {
                    exceptionNotice = ResourceUtil.getString(R.string.paysdk2_pay_failed_tip) + '(' + exceptionCode + ')';
                } else {
                    exceptionNotice = ResourceUtil.getString(R.string.paysdk2_pay_failed_tip);
                }
            }

            if (TextUtils.isEmpty(exceptionCode) && TextUtils.isEmpty(exceptionNotice)) {
                exceptionNotice = ResourceUtil.getString(R.string.paysdk2_pay_failed_tip);
            }

            Bundle dialogArgs = new Bundle();
            CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnText(dialogArgs, R.string.paysdk_select_other_payment);
            CustomDialogFragment.putContent(dialogArgs, exceptionNotice);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "取消"支付弹框
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.FAILURE);
                }
            });

            // The activity is read from the soft reference at click time and cast to
            // FragmentActivity before returning to payment type selection with the stored
            // requestCode.
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回到支付选择页面
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.backToPayTypeSelect((FragmentActivity) activityRef.get(), requestCode);
                }
            });

            CustomDialogFragment.showDialog(fragmentManager, dialogArgs);
        }
    }

    /**
     * Runs password retrieval through PwdRetrieveHelper in the mode given by
     * SNTransferPay.isEpa(); only SUCCESS is acted on, and any other result leaves the screen as
     * it is.
     */
    public void resetPayPassword(String code) {
        PwdRetrieveHelper ph = new PwdRetrieveHelper();
        ph.ensureSdkThenRun((Activity) activityRef.get(), SNTransferPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {

            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String msg) {
                switch (result) {
                    case SUCCESS:
                        // The hosting activity must be a NewTransferEnteryActivity and still
                        // reachable at this point, otherwise the cast or the call throws.
                        NewTransferEnteryActivity payActivity = (NewTransferEnteryActivity) activityRef.get();
                        payActivity.onPayPwdSet();
                        return;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Optional; while null, the left button of the 0214/0216 dialog only dismisses.
     */
    private ForgetPwdListener fwpListener;

    public void setForgetPwdListener(ForgetPwdListener fwpl) {
        fwpListener = fwpl;
    }

    /**
     * The listener is read when that left button is pressed, so it may be set at any time before
     * the press.
     */
    public interface ForgetPwdListener {
        public void onForgetPassword();
    }
}
