/*
 * Turns a payment result code into what the user sees in the cashier flow: a toast, a one- or
 * two-button dialog, or a switch to SingleClickPayEnteryActivity. Both public methods first check
 * that the softly held activity still exists, then pick a branch by exact string match on a code
 * and fill a Bundle with button texts and content for DialogHelper. Button listeners dismiss the
 * dialog and most of them report an SDKResult through PayResultUtils.notifyResult. The password
 * branches go through returnToSingleClickPay, which runs PasswordVerifier and, on success, enables
 * simple password entry on the single-click pay activity.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;

import java.lang.ref.SoftReference;

/**
 * 收银台支付结果帮助类
 */
public class CashierPayResultHelper {
    /**
     * Held softly so this helper does not keep the activity alive; every use reads it again with
     * get(), which returns null once the activity has been reclaimed.
     */
    private SoftReference<FragmentActivity> activityRef;
    private RetryCallback retryCallback;
    /**
     * Only the two-argument constructor sets this; with the one-argument constructor it stays
     * null, and the 1629/1630 branches then put a null cashierBean extra into the launch intent.
     */
    private CashierResponseInfoBean cashierBean;

    public CashierPayResultHelper(FragmentActivity activity, CashierResponseInfoBean cashierBean) {
        this.activityRef = new SoftReference<>(activity);
        this.cashierBean = cashierBean;
    }

    /**
     * Leaves cashierBean null, so callers whose codes can reach 1629 or 1630 in showPayErrorDialog
     * should use the two-argument constructor.
     */
    public CashierPayResultHelper(FragmentActivity activity) {
        this.activityRef = new SoftReference<>(activity);
    }

    /**
     * Optional; if it is never set, the left button of the 0214/0216 dialog only dismisses the
     * dialog.
     */
    public void setRetryCallback(RetryCallback callback) {
        this.retryCallback = callback;
    }

    /**
     * 按错误码显示支付结果弹窗
     */
    public void showPayErrorDialog(FragmentManager fragmentManager, String msg, String code, String dialogMsg) {
        // Returns silently when the activity is gone: no dialog is shown and no SDKResult is
        // reported.
        if (activityRef.get() == null) {
            return;
        }

        // Each comparison puts the literal first, so a null code matches no case and falls through
        // to the final else branch.
        if ("0214".equals(code) || "0216".equals(code)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_retry);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_forget_pwd);
            DialogHelper.setContent(bundle, dialogMsg);
            // Listeners are registered on DialogHelper itself, not in the bundle, so each branch
            // sets them right before it calls show.
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    // Dismissal happens even when no callback was set; only then is the callback
                    // skipped.
                    if (null != retryCallback) {
                        retryCallback.onForgetPassword();
                    }
                }
            });
            // Right button asks for the payment password again through returnToSingleClickPay;
            // this path reports no SDKResult.
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    returnToSingleClickPay();
                }
            });
            // Unlike the 0215/0217 branch, setCancelable(false) is not applied here, so whether
            // the dialog can be cancelled is left to DialogHelper.
            DialogHelper.show(fragmentManager, bundle);
        } else if ("0215".equals(code) || "0217".equals(code)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_locked_pwd);
            DialogHelper.setContent(bundle, dialogMsg);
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
                    returnToSingleClickPay();
                }
            });
            // Not cancelable, so the user has to choose either cancel, which reports ABORT, or the
            // password path.
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);
        } else if ("0206".equals(code)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, dialogMsg);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);
        } else if ("0220".equals(code)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_front_back);
            DialogHelper.setContent(bundle, dialogMsg);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            // Left cancelable, unlike most branches, which call setCancelable(false).
            DialogHelper.show(fragmentManager, bundle);
        } else if ("A9001".equals(code) || "A9002".equals(code) || "A9009".equals(code)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, dialogMsg);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This branch reports FAILURE before it dismisses, the reverse of the order
                    // used by the other branches.
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.show(fragmentManager, bundle);
        } else if ("0234".equals(code)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, dialogMsg);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    // 0234 is the only code that reports SUCCESS, even though it goes through this
                    // error method.
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);
        } else if ("0235".equals(code) || "0236".equals(code)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, dialogMsg);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);
        } else if ("1629".equals(code) || "1630".equals(code)) {
            // For 1630 no dialog is shown: msg is cached in PayKernelApplication and
            // SingleClickPayEnteryActivity opens at once. For 1629 the user first picks between
            // cancel (ABORT) and the same switch.
            if ("1630".equals(code)) {
                PayKernelApplication.setIffaPayCacheMsg(msg);
                Intent intent = new Intent(activityRef.get(), SingleClickPayEnteryActivity.class);
                intent.putExtra("cashierBean", cashierBean);
                activityRef.get().startActivity(intent);
                // Finishing after startActivity leaves the single-click pay screen in place of the
                // current one; no SDKResult is reported on this path.
                activityRef.get().finish();
            } else {
                Bundle bundle = new Bundle();
                DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
                DialogHelper.setRightButtonText(bundle, R.string.paysdk_fingerprint_topwd_text);
                DialogHelper.setContent(bundle, dialogMsg);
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
                        Intent intent = new Intent(activityRef.get(), SingleClickPayEnteryActivity.class);
                        intent.putExtra("cashierBean", cashierBean);
                        activityRef.get().startActivity(intent);
                        activityRef.get().finish();
                    }
                });
                DialogHelper.show(fragmentManager, bundle).setCancelable(false);
            }

        } else {

            // Builds a fallback text only when the server text is empty. For example, code "0301"
            // with a null dialogMsg shows the failed tip followed by "(0301)", and an empty code
            // shows the tip alone.
            if (TextUtils.isEmpty(dialogMsg)) {
                if (!TextUtils.isEmpty(code)) {
                    dialogMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + code + ")";
                } else {
                    dialogMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                }
            }

            if (TextUtils.isEmpty(code) && TextUtils.isEmpty(dialogMsg)) {
                dialogMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
            }

            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_front_back);
            DialogHelper.setContent(bundle, dialogMsg);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            // Every unmatched code ends in a non-cancelable dialog whose single button reports
            // ABORT.
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);

        }
    }

    /**
     * 显示支付结果弹窗
     */
    public void showPayResultDialog(FragmentManager fragmentManager, String msg, String code) {
        // Same guard as showPayErrorDialog: nothing is shown or reported once the activity is
        // gone.
        if (activityRef.get() == null) {
            return;
        }

        // In this method msg holds the result code that is matched and code holds the text that is
        // shown, the reverse of the parameter roles in showPayErrorDialog.
        if ("0218".equals(msg)) {
            // For 0218 and 0219 only a toast appears; no dialog is shown and no SDKResult is
            // reported, so the flow stays where it is.
            ToastUtil.showMessage(code);
        } else if ("0219".equals(msg)) {
            ToastUtil.showMessage(code);
        } else if ("0206".equals(msg)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, code);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);
        } else if ("0220".equals(msg)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_front_back);
            DialogHelper.setContent(bundle, code);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.show(fragmentManager, bundle);
        } else if ("A9001".equals(msg) || "A9002".equals(msg) || "A9009".equals(msg)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, code);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.show(fragmentManager, bundle);
        } else if ("0234".equals(msg)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, code);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);
        } else if ("0235".equals(msg) || "0236".equals(msg)) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_confrim);
            DialogHelper.setContent(bundle, code);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);
        } else {
            String tipStr;

            // A non-empty code is shown as is. Otherwise msg is appended to the failed tip, so msg
            // "0999" with an empty code shows the tip followed by "(0999)", and when both are
            // empty the tip is shown alone.
            if (TextUtils.isEmpty(code)) {
                if (!TextUtils.isEmpty(msg)) {
                    tipStr = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + msg + ")";
                } else {
                    tipStr = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                }
            } else {
                tipStr = code;
            }

            if (TextUtils.isEmpty(msg) && TextUtils.isEmpty(code)) {
                tipStr = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
            }

            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_front_back);
            DialogHelper.setContent(bundle, tipStr);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            // As in showPayErrorDialog, the generic dialog is non-cancelable and its only button
            // reports ABORT.
            DialogHelper.show(fragmentManager, bundle).setCancelable(false);

        }
    }

    /**
     * 校验密码，成功后回调一键支付页面
     */
    private void returnToSingleClickPay() {
        // A new PasswordVerifier is created on each call and handed the activity as it is when the
        // user clicks, which is after the dialog has been dismissed.
        PasswordVerifier passwordVerifier = new PasswordVerifier();
        passwordVerifier.verify(activityRef.get(), new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                // Only SUCCESS leads to any action; every other result is ignored and no SDKResult
                // is reported.
                switch (result) {
                    case SUCCESS:
                        // instanceof is false when the reference has been reclaimed, and also for
                        // any other activity type, so enableSimplePass runs only when this helper
                        // was created from SingleClickPayEnteryActivity.
                        if (activityRef.get() instanceof SingleClickPayEnteryActivity) {
                            ((SingleClickPayEnteryActivity) activityRef.get()).enableSimplePass();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Implemented by the caller and invoked from the left button of the 0214/0216 dialog, after
     * the dialog has been dismissed.
     */
    public interface RetryCallback {
        void onForgetPassword();
    }
}
