/*
 * Turns a result code and message from a payment step into feedback for a screen hosted by an
 * activity: a toast, a one-button dialog, or a two-button dialog whose clicks report the final
 * outcome through PayResultUtils.notifyResult. The handler keeps soft references to the hosting
 * BaseActivity and to the BaseFragment whose fragment manager shows the dialogs, and each public
 * method returns silently once either reference has been cleared. showResultDialog and
 * showResultWithInput choose a dialog by comparing the key against fixed code strings.
 * restartCashier either toasts or reopens CashierPrepareActivity and reports ABORT.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;

import java.lang.ref.SoftReference;

/**
 * Activity Pay Result Handler
 */
public class ActivityPayResultHandler {

    /**
     * Passed to PayResultUtils.selectOtherPayment when the user picks another payment method; it
     * stays 0 unless setPayType is called first.
     */
    private int payType;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * reference of UI BaseActivity
     */
    private SoftReference<BaseActivity> activityRef;

    /**
     * call back reference.
     */
    private SoftReference<BaseFragment> callbackRef;

    /**
     * Both objects are wrapped in SoftReference, so the garbage collector may clear them under
     * memory pressure, and later calls on this handler then do nothing.
     */
    public ActivityPayResultHandler(BaseFragment callback, BaseActivity activity) {
        activityRef = new SoftReference<BaseActivity>(activity);
        callbackRef = new SoftReference<BaseFragment>(callback);
    }

    /**
     * show result dialog
     */
    public void showResultDialog(final String Key, String Error) {
        // A cleared reference ends the call with no feedback and no result notification, so the
        // activity and fragment are never dereferenced after they are gone.
        if (activityRef.get() == null || callbackRef.get() == null) {
            return;
        }
        // 0218 and 0219 only toast the message; no dialog is shown and no result is reported, so
        // the payment flow stays open.
        if ("0218".equals(Key)
                || "0219".equals(Key)) {
            ToastUtil.showMessage(Error);
        } else if ("0206".equals(Key)) {
            // The bundle carries only the button text and the message, while the click handler is
            // registered through a static CustomDialogFragment setter before showDialog; the
            // handler releases the dialog and then reports ABORT.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            // setCancelable(false) on the returned dialog blocks dismissal by back press or
            // outside touch, so ABORT can only be reached through the button.
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0220".equals(Key)) {
            // 0220 just closes the dialog without reporting a result, and setCancelable is not
            // called here, so the caller's screen carries on.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle);
        } else if ("A9001".equals(Key)
                || "A9002".equals(Key)
                || "A9009".equals(Key)) {
            // For A9001, A9002 and A9009, FAILURE is reported before release, the reverse order of
            // the other branches; this dialog is also not made non-cancelable.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle);
        } else if ("0234".equals(Key)) {
            // 0234 reports SUCCESS on confirm, and since the dialog is non-cancelable, confirm is
            // the only way to close it.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0235".equals(Key) || "0236".equals(Key)) {
            // 0235 and 0236 report ERROR on confirm through a non-cancelable dialog.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else {
            // Any other code gets a generic failure text when no message was given: key "1234"
            // with an empty message yields the pay-failed tip followed by "(1234)", while an empty
            // key yields the tip alone.
            if (TextUtils.isEmpty(Error)) {
                if (!TextUtils.isEmpty(Key)) {
                    Error = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + Key + ")";
                } else {
                    Error = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                }
            }
            if (TextUtils.isEmpty(Error) && TextUtils.isEmpty(Key)) {
                Error = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
            }
            // Two buttons: cancel reports ABORT, and the right button moves on to another payment
            // method.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_select_other_payment);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.setRightClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    // The activity is handed to selectOtherPayment together with the stored
                    // payType and is then finished, so the current screen leaves the stack after
                    // the hand-off.
                    PayResultUtils.selectOtherPayment((FragmentActivity) activityRef.get(), payType);
                    activityRef.get().finish();
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle);
        }
    }

    /**
     * Either toasts for 0218 or 0219 or restarts the cashier; Error is used only in the toast
     * branch.
     */
    public void restartCashier(final String Key, String Error) {
        if (activityRef.get() == null || callbackRef.get() == null) {
            return;
        }
        if ("0218".equals(Key)
                || "0219".equals(Key)) {
            ToastUtil.showMessage(Error);
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing
            // CashierPrepareActivity in the task instead of adding another copy on top.
            Intent intent = new Intent(activityRef.get(),
                    CashierPrepareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityRef.get().startActivity(intent);
            // ABORT is dispatched to FastPayLauncher using the KernelConfig result type, not
            // SNPay's, right after the cashier is started.
            FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, null);
        }
    }

    /**
     * Variant for screens with a text field. It has no toast branch, so 0218 and 0219 get a
     * cancel/retry dialog, and unknown codes get a single confirm button that reports FAILURE.
     */
    public void showResultWithInput(final String Key, String Error, final EditText inputView) {
        if (activityRef.get() == null || callbackRef.get() == null) {
            return;
        }
        if ("0206".equals(Key)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("A9001".equals(Key)
                || "A9002".equals(Key)
                || "A9009".equals(Key)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle);
        } else if ("0234".equals(Key)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0235".equals(Key) || "0236".equals(Key)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0218".equals(Key) || "0219".equals(Key)) {
            // 0218 and 0219 reach this branch because no earlier branch catches them; retry only
            // empties inputView so the user can type again, while cancel reports ABORT.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_retry);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.setRightClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    inputView.setText("");
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else {
            // Unlike showResultDialog, this fallback shows the given message as it is, even when
            // empty, and offers no other payment method.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, Error);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.showDialog(callbackRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        }
    }
}
