/*
 * Turns an error code and message from the fast-pay flow into feedback for the user: a dialog, a
 * toast, or closing the host activity. The helper holds the hosting fragment and activity through
 * soft references, and each show call first checks that both can still be reached. Dialog buttons
 * first release the shared CustomDialogFragment. They then run the caller's RetryCallback, report
 * a final SDK result through PayResultUtils, or start password retrieval. A successful retrieval
 * asks a FastPayActivity to switch fragments.
 */
package com.mivaro.mobile.paysdk.pay.fastpay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayActivity;

import java.lang.ref.SoftReference;

public class FastPayDialogHelper {

    /**
     * Soft references do not keep the activity or fragment alive, so every get() here may return
     * null once the system has reclaimed them.
     */
    private SoftReference<BaseActivity> activityRef;
    private SoftReference<BaseFragment> hostRef;
    private RetryCallback retryCallback;

    public FastPayDialogHelper(BaseFragment host, BaseActivity activity) {
        this.activityRef = new SoftReference(activity);
        this.hostRef = new SoftReference(host);
    }

    /**
     * 设置重试回调
     */
    public void setRetryCallback(RetryCallback retryCallback) {
        // The retry listener reads this field when the button is clicked, not when the dialog is
        // built, so it may be set after the dialog is shown. If it is null, retry only closes the
        // dialog.
        this.retryCallback = retryCallback;
    }

    /**
     * 显示对话框
     */
    public void showResultDialog(String errCode, final String errMessage) {
        // If either host has been reclaimed, the method returns silently: no dialog is shown and
        // no result is reported for this error.
        if (activityRef.get() == null || this.hostRef.get() == null) {
            return;
        }
        // These two codes offer retry or password reset. The dialog keeps its default cancelable
        // setting.
        if("0214".equals(errCode) || "0216".equals(errCode)) {
            Bundle params = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(params, R.string.paysdk_retry);
            CustomDialogFragment.putRightBtnTextRes(params, R.string.paysdk_forget_pwd);
            CustomDialogFragment.putContent(params, errMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is released before the callback runs, so a retry that shows a new
                    // dialog starts from a released one.
                    CustomDialogFragment.release();
                    if (retryCallback != null) {
                        retryCallback.onRetry();
                    }
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.release();
                    resetPayPassword();
                }
            });
            CustomDialogFragment.showDialog(hostRef.get().getFragmentManager(), params);
        } else if("0215".equals(errCode) || "0217".equals(errCode)) {
            Bundle params = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(params, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(params, R.string.paysdk_locked_pwd);
            CustomDialogFragment.putContent(params, errMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.release();
                    resetPayPassword();
                }
            });
            // setCancelable(false) makes the user choose either cancel, which reports ABORT, or
            // password reset.
            CustomDialogFragment.showDialog(hostRef.get().getFragmentManager(), params).setCancelable(false);
        } else if("0206".equals(errCode)) {
            Bundle params = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(params, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(params, errMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            // A single confirm button that ends the payment with ABORT, and it cannot be dismissed
            // any other way.
            CustomDialogFragment.showDialog(hostRef.get().getFragmentManager(), params).setCancelable(false);
        } else if("0220".equals(errCode)) {
            Bundle params = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(params, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(params, errMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog. No result is reported, so the payment flow stays
                    // where it was.
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(hostRef.get().getFragmentManager(), params);
        } else if("A9001".equals(errCode) || "A9002".equals(errCode) || "A9009".equals(errCode)) {
            Bundle params = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(params, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(params, errMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FAILURE is reported before the dialog is released, which is the reverse of
                    // the order in the other branches.
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(hostRef.get().getFragmentManager(), params);
        } else if("0218".equals(errCode)) {
            // This code only shows a toast: no dialog and no result callback.
            ToastUtil.showMessage(errMessage);
        } else if("0234".equals(errCode)) {
            Bundle params = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(params, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(params, errMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.release();
                    // Although it is reached through the error handler, this code reports SUCCESS
                    // once the user confirms.
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(hostRef.get().getFragmentManager(), params).setCancelable(false);
        } else if("0235".equals(errCode) || "0236".equals(errCode)) {
            Bundle params = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(params, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(params, errMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(hostRef.get().getFragmentManager(), params).setCancelable(false);
        } else {
            // Any code not matched above, null included, closes the activity at once and
            // dispatches ABORT through FastPayLauncher using KernelConfig.SDKResult rather than
            // SNPay.SDKResult.
            activityRef.get().finish();
            FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, null);
        }
    }

    /**
     * 重置支付密码
     */
    private void resetPayPassword() {
        // The activity is read from the soft reference when the button is clicked. The callback
        // fires after the retrieval flow finishes, by which time the user may have left the
        // dialog.
        new PwdRetrieveHelper().ensureSdkThenRun((Activity) activityRef.get(), SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult setPwdResult, String msg) {
                // Only SUCCESS acts. All other outcomes leave the current screen unchanged.
                switch (setPwdResult) {
                    // After a successful reset, only a FastPayActivity host is asked to switch
                    // fragments. Other activity types get no follow-up.
                    case SUCCESS:
                        // 重置成功
                        if (activityRef.get() instanceof FastPayActivity) {
                            ((FastPayActivity) activityRef.get()).requestFragmentSwitch();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 重试回调接口
     */
    public interface RetryCallback {
        /**
         * 重试回调方法
         */
        void onRetry();
    }
}
