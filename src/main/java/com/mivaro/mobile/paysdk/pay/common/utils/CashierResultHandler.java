/*
 * Turns a payment result code and its message into the cashier's next step: a dialog built through
 * CustomDialogFragment's static helpers, a toast, or a move to DirectPayEnteryActivity. The screen
 * is held through a SoftReference, and both public methods do nothing once it has been cleared.
 * Every dialog button releases the dialog, and depending on the code it also reports an SDKResult
 * through PayResultUtils, calls the RetryCallback from setCallback, or starts the pay-password
 * reset in resetPayPassword. showPayResult covers the reset-offering codes and 1629/1630.
 * showResultDialog shares several of its branches and shows 0218/0219 as a toast. Unknown or null
 * codes get a generic failure dialog that aborts.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.DirectPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

import java.lang.ref.SoftReference;

public class CashierResultHandler {
    /**
     * A soft reference lets the screen be reclaimed under memory pressure, so any get() may return
     * null, including the ones made later inside click listeners.
     */
    private SoftReference<FragmentActivity> activityRef;
    /**
     * Passed as the "cashierBean" extra when switching to DirectPayEnteryActivity, so that screen
     * receives the same cashier data.
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * Read when the retry button is clicked, not when the dialog is built, so it may be set before
     * or after showPayResult; if it is null, retry only closes the dialog.
     */
    private RetryCallback callback;

    public interface RetryCallback {
        void onRetry();
    }

    /** The cashier's screens are FragmentActivities; a page that holds its screen as an Activity passes it here. */
    public CashierResultHandler(android.app.Activity activity, CashierResponseInfoBean cashierBean) {
        // This is a cast, so an Activity that is not a FragmentActivity throws ClassCastException
        // here.
        this((FragmentActivity) activity, cashierBean);
    }

    public CashierResultHandler(FragmentActivity activity, CashierResponseInfoBean cashierBean) {
        activityRef = new SoftReference(activity);
        cashierInfo = cashierBean;
    }

    public void setCallback(RetryCallback callback) {
        this.callback = callback;
    }

    //按结果码显示支付结果对话框
    public void showPayResult(FragmentManager fm, String iffaMsg, String resultCode, String msg) {
        if (activityRef.get() != null) {
            // 0214 and 0216: the retry button calls the RetryCallback and the other button starts
            // the password reset; unlike in the 0215/0217 branch, setCancelable(false) is not
            // applied.
            if ("0214".equals(resultCode)
                    || "0216".equals(resultCode)) {
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_retry);
                CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_forget_pwd);
                CustomDialogFragment.putContent(bundle, msg);
                // Listeners are registered through static CustomDialogFragment methods before
                // showDialog, the same order every branch follows.
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        if (callback != null) {
                            callback.onRetry();
                        }
                    }
                });
                CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        resetPayPassword(resultCode);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle);
            } else if ("0215".equals(resultCode)
                    || "0217".equals(resultCode)) {
                // 0215 and 0217: cancel reports ABORT and the other button starts the password
                // reset; setCancelable(false) keeps the dialog from being cancelled without a
                // choice.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
                CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_locked_pwd);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.ABORT);
                    }
                });
                CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        resetPayPassword(resultCode);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);

            } else if ("0206".equals(resultCode)) {
                // 0206 gets a single confirm button that reports ABORT.
                Bundle bundle;
                bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.ABORT);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            } else if ("0220".equals(resultCode)) {
                // 0220: confirm only closes the dialog; no SDKResult is reported and the current
                // screen is left as it is.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle);
            } else if ("A9001".equals(resultCode)
                    || "A9002".equals(resultCode)
                    || "A9009".equals(resultCode)) {
                // A9001, A9002 and A9009: FAILURE is reported before the dialog is released, the
                // reverse of the order in the other branches.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultUtils.notifyResult(SDKResult.FAILURE);
                        CustomDialogFragment.release();
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle);
            } else if ("0234".equals(resultCode)) {
                // 0234 ends the flow with SUCCESS on confirm.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.SUCCESS);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            } else if ("0235".equals(resultCode) ||
                    "0236".equals(resultCode)) {
                // 0235 and 0236 end the flow with ERROR on confirm.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.ERROR);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            } else if ("1629".equals(resultCode)) {
                // 1629: cancel reports ABORT; the other button switches to DirectPayEnteryActivity
                // with the cashier data, but only from a DirectPayPrepareActivity; on any other
                // screen it just closes the dialog.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
                CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_fingerprint_topwd_text);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.ABORT);
                    }
                });
                CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        // instanceof is false for a cleared reference, so the switch is skipped
                        // instead of failing.
                        if (activityRef.get() instanceof DirectPayPrepareActivity) {
                            Intent intent = new Intent(activityRef.get(), DirectPayEnteryActivity.class);
                            intent.putExtra("cashierBean", cashierInfo);
                            activityRef.get().startActivity(intent);
                            // Finishing the prepare screen removes it, so back does not return to
                            // it.
                            activityRef.get().finish();
                        }
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            } else if ("1630".equals(resultCode)) {
                // 1630 shows no dialog: the message is cached in PayKernelApplication first, then
                // the same switch as 1629's right button runs; on any other screen only the cache
                // is updated.
                PayKernelApplication.setIffaPayCacheMsg(iffaMsg);
                if (activityRef.get() instanceof DirectPayPrepareActivity) {
                    Intent intent = new Intent(activityRef.get(), DirectPayEnteryActivity.class);
                    intent.putExtra("cashierBean", cashierInfo);
                    activityRef.get().startActivity(intent);
                    activityRef.get().finish();
                }
            } else {
                // Fallback text: with msg empty, code "9999" gives the failure tip followed by
                // "(9999)" and an empty code gives the tip alone; a non-empty msg is shown as it
                // is.
                if (TextUtils.isEmpty(msg)) {
                    if (!
                            TextUtils.isEmpty(resultCode)) {
                        msg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + resultCode + ")";
                    } else {
                        msg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                    }
                }
                String failText = TextUtils.isEmpty(resultCode) && TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) : msg;
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_front_back);
                CustomDialogFragment.putContent(bundle, failText);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        // The single back button reports ABORT, and setCancelable(false) below
                        // keeps the dialog from being cancelled.
                        PayResultUtils.notifyResult(SDKResult.ABORT);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            }
        }
    }


    /**
     * Shows a progress dialog over the held screen, then hands the password-reset flow to
     * PwdRetrieveHelper with the SDK's isEpa flag; the outcome arrives in the callback below.
     */
    private void resetPayPassword(String errorCode) {
        ProgressDialogManager.getInstance().showProgressOnBase(activityRef.get(), null);
        new PwdRetrieveHelper().ensureSdkThenRun(activityRef.get(), SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult payPwdResult, String data) {
                // Only SUCCESS is acted on, and only when the held screen is a
                // DirectPayEnteryActivity, which gets markSimplePassReset(); every other result is
                // ignored here.
                switch (payPwdResult) {
                    case SUCCESS:
                        if (activityRef.get() instanceof DirectPayEnteryActivity) {
                            ((DirectPayEnteryActivity) activityRef.get()).markSimplePassReset();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A reduced variant of showPayResult with the same dialogs for 0235/0236, 0206, 0220,
     * A9001/A9002/A9009 and 0234, but with no password-reset, 1629 or 1630 handling; those codes
     * fall to the generic failure dialog here.
     */
    public void showResultDialog(FragmentManager fm, String resultCode, String msg) {
        if (activityRef.get() != null) {
            if ("0235".equals(resultCode)
                    || "0236".equals(resultCode)) {
                // As in showPayResult, confirm ends the flow with ERROR.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.ERROR);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            } else if ("0206".equals(resultCode)) {
                Bundle bundle;
                bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.ABORT);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            } else if ("0220".equals(resultCode)) {
                Bundle bundle = new Bundle();
                // As in showPayResult, confirm only closes the dialog and nothing is reported.
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle);
            } else if ("A9001".equals(resultCode)
                    || "A9002".equals(resultCode)
                    || "A9009".equals(resultCode)) {
                // FAILURE is reported first, then the dialog is released.
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayResultUtils.notifyResult(SDKResult.FAILURE);
                        CustomDialogFragment.release();
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle);
            } else if ("0234".equals(resultCode)) {
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(bundle, msg);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SDKResult.SUCCESS);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            } else if ("0218".equals(resultCode)
                    || "0219".equals(resultCode)) {
                // 0218 and 0219 only show msg as a toast: there is no dialog and no SDKResult is
                // reported.
                ToastUtil.showMessage(msg);
            } else {
                // Same fallback text as in showPayResult; for example, an empty msg with code
                // "0214" becomes the failure tip plus "(0214)".
                if (TextUtils.isEmpty(msg)) {
                    if (!TextUtils.isEmpty(resultCode)) {
                        msg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + resultCode + ")";
                    } else {
                        msg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                    }
                }
                String failText = TextUtils.isEmpty(resultCode) && TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) : msg;
                Bundle bundle = new Bundle();
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_front_back);
                CustomDialogFragment.putContent(bundle, failText);
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        // Reports ABORT, the same exit as the generic branch of showPayResult.
                        PayResultUtils.notifyResult(SDKResult.ABORT);
                    }
                });
                CustomDialogFragment.showDialog(fm, bundle).setCancelable(false);
            }
        }
    }
}
