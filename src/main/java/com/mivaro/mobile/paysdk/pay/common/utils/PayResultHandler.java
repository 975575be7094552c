/*
 * Maps a payment result code from the cashier into dialogs, toasts and follow-up actions:
 * wrong-password and locked-password codes lead to a retry or to password retrieval, codes 1629
 * and 1630 switch the payment screen to another verification fragment, and terminal codes report
 * SUCCESS, ERROR, ABORT or FAILURE through PayResultUtils.notifyResult when a button is pressed.
 * The hosting PayBaseSheetActivity and CashierFragment are held by SoftReference, and each public
 * method returns silently once either is cleared. A handler is built with either an order
 * response, used by setupPayPassword's unbind path, or a loan response, used by
 * showLoanResultDialog; the other field stays null. setupPayPassword serves the password buttons
 * of both dialog methods.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.password.reset.PwdRetrieveHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.MainPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.loanpay.LoanIfaaFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

import java.lang.ref.SoftReference;

/**
 * cashier pay result handler
 */
public class PayResultHandler {

    /**
     * Passed to PayResultUtils.selectOtherPayment from the generic failure dialog; it stays 0
     * unless setPayType is called.
     */
    private int payType;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * called when the retry button of the wrong password dialog is tapped
     */
    public interface ForgetPasswordListener {

        /**
         * Invoked by the left button of the 0214/0216 dialog, whose label is the retry text; when
         * no listener is set, that button only closes the dialog.
         */
        void onForgetPassword();
    }

    /**
     * listener for the retry button of the wrong password dialog
     */
    private ForgetPasswordListener forgetPasswordListener;

    /**
     * The click handlers read this field at click time, so replacing the listener also affects a
     * dialog that is already showing.
     */
    public void setForgetPasswordListener(ForgetPasswordListener forgetPasswordListener) {
        this.forgetPasswordListener = forgetPasswordListener;
    }

    /**
     * reference of UI Activity
     */
    private SoftReference<PayBaseSheetActivity> activityRef;

    /**
     * reference of view callback
     */
    private SoftReference<CashierFragment> viewRef;

    /**
     * record the orderInfo from Server
     */
    private CashierResponseInfoBean orderInfo;

    /**
     * 贷款信息
     */
    private CashierLoanResponseInfoBean loanResponseInfo;

    /**
     * Leaves loanResponseInfo null; the 1629/1630 paths of showLoanResultDialog read that field,
     * so they expect a handler built with a loan response.
     */
    public PayResultHandler(CashierFragment mView, PayBaseSheetActivity mBaseActivity, CashierResponseInfoBean orderInfo) {
        activityRef = new SoftReference<>(mBaseActivity);
        viewRef = new SoftReference<>(mView);
        this.orderInfo = orderInfo;
    }

    /** For a page that holds its sheet screen as an Activity (the pages are hosted by PayBaseSheetActivity). */
    public PayResultHandler(CashierFragment mView, android.app.Activity mBaseActivity, CashierResponseInfoBean orderInfo) {
        // The cast throws ClassCastException when the activity is not a PayBaseSheetActivity.
        this(mView, (PayBaseSheetActivity) mBaseActivity, orderInfo);
    }

    /**
     * Loan counterpart of the Activity overload, with the same cast requirement.
     */
    public PayResultHandler(CashierFragment mView, android.app.Activity mBaseActivity, CashierLoanResponseInfoBean loanResponseInfo) {
        this(mView, (PayBaseSheetActivity) mBaseActivity, loanResponseInfo);
    }

    /**
     * Leaves orderInfo null, so on the unbind path setupPayPassword starts no retrieval and shows
     * no progress; only the other branch does anything.
     */
    public PayResultHandler(CashierFragment mView, PayBaseSheetActivity mBaseActivity, CashierLoanResponseInfoBean loanResponseInfo) {
        activityRef = new SoftReference<>(mBaseActivity);
        viewRef = new SoftReference<>(mView);
        this.loanResponseInfo = loanResponseInfo;
    }

    /**
     * Display the processing result
     *  @param mGudid Gudid
     * @param mErrorDesc the error description
     * @param cacheMsg IFAA使用
     */
    public void showResultDialog(final String mGudid, String mErrorDesc, final String cacheMsg) {
        // Both soft references must still resolve; otherwise the result is dropped without
        // notifying anyone.
        if (activityRef.get() == null || viewRef.get() == null) {
            return;
        }
        // 0214 and 0216 offer retry on the left, which calls forgetPasswordListener, and
        // forgot-password on the right, which calls setupPayPassword; setCancelable(false) is not
        // called here and no result is reported directly.
        if ("0214".equals(mGudid) || "0216".equals(mGudid)) {
            //密码错误弹框，需要两个按钮，“重试”，“忘记密码”
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_retry);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_forget_pwd);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    if (forgetPasswordListener != null) {
                        forgetPasswordListener.onForgetPassword();
                    }
                }
            });
            CustomDialogFragment.setRightClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    setupPayPassword(mGudid);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle);
        } else if ("0215".equals(mGudid) || "0217".equals(mGudid)) {
            //锁定弹框，需要两个按钮“取消”，“重置密码”
            Bundle bundle = new Bundle();
            // 0215 and 0217: cancel reports ABORT, and the right button calls setupPayPassword,
            // which picks the retrieval kind from the code; the dialog is non-cancelable, so one
            // of the two buttons must be chosen.
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_locked_pwd);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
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
                    //重置密码-可能会有密码未设置的情况，在此进行判断
                    setupPayPassword(mGudid);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0220".equals(mGudid)) {
            // 0220 only closes its dialog; no result is reported.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle);
        }  else if ("0218".equals(mGudid)) {
            // Only 0218 is toasted here; 0219 has no branch of its own and reaches the generic
            // failure dialog.
            ToastUtil.showMessage(mErrorDesc);
        } else if ("0234".equals(mGudid)) {
            // 0234 reports SUCCESS once confirmed, and confirm is the only way to close the
            // dialog.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        }   else if ("0235".equals(mGudid) || "0236".equals(mGudid)) {
            // 0235 and 0236 report ERROR once confirmed, through a non-cancelable dialog.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("1629".equals(mGudid) || "1630".equals(mGudid)) {
            //支付失败弹框
            Bundle bundle = new Bundle();
            // 1630 shows no dialog: cacheMsg is stored through
            // PayKernelApplication.setIffaPayCacheMsg and, when the view is a MainPayFragment, the
            // screen switches with showPayVerifyFragment(false).
            if ("1630".equals(mGudid)) {
                PayKernelApplication.setIffaPayCacheMsg(cacheMsg);
                if (viewRef.get() instanceof MainPayFragment) {
                    ((MainPayFragment) viewRef.get()).showPayVerifyFragment(false);
                }
                return;
            }

            // 1629: cancel reports ABORT, and the right button calls showPayVerifyFragment(false);
            // both the release and the switch happen only when the view is a MainPayFragment.
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_fingerprint_topwd_text);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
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
                    if (viewRef.get() instanceof MainPayFragment) {
                        CustomDialogFragment.release();
                        ((MainPayFragment) viewRef.get()).showPayVerifyFragment(false);
                    }
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("0206".equals(mGudid)) {
            // 0206 reports ABORT on confirm, from a non-cancelable dialog.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("A9001".equals(mGudid)
                || "A9002".equals(mGudid)
                || "A9009".equals(mGudid)) {
            // A9001, A9002 and A9009 report FAILURE and then release; setCancelable(false) is not
            // called for this dialog.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle);
        } else {
            //失败弹框
            if (TextUtils.isEmpty(mErrorDesc)) {
                // Default text: with code "9999" and no description the message becomes the
                // pay-failed tip followed by "(9999)"; with neither a code nor a description it is
                // the tip alone.
                if (!TextUtils.isEmpty(mGudid)) {
                    mErrorDesc = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + mGudid + ")";
                } else {
                    mErrorDesc = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                }
            }
            if (TextUtils.isEmpty(mGudid) && TextUtils.isEmpty(mErrorDesc)) {
                mErrorDesc = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
            }
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            // Cancel reports ABORT. The right button hands over to selectOtherPayment with payType
            // but, unlike ActivityPayResultHandler, does not finish the current activity.
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_select_other_payment);
            CustomDialogFragment.setRightClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.selectOtherPayment((FragmentActivity) activityRef.get(), payType);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle);
        }
    }

    /**
     * Loan variant of showResultDialog with fewer codes: 0220, 0218, 0219, 0235, 0236, 0206 and
     * the A900x codes have no branch here and end in the single-button FAILURE dialog.
     */
    public void showLoanResultDialog(final String mGudid, String mErrorDesc, final String cacheMsg) {
        if (activityRef.get() == null || viewRef.get() == null) {
            return;
        }
        // Same retry/forgot-password pair as the order flow; with a handler built from a loan
        // response, setupPayPassword acts only when the account is not unbound, because orderInfo
        // is null.
        if ("0214".equals(mGudid) || "0216".equals(mGudid)) {
            //密码错误弹框，需要两个按钮，“重试”，“忘记密码”
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_retry);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_forget_pwd);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    if (forgetPasswordListener != null) {
                        forgetPasswordListener.onForgetPassword();
                    }
                }
            });
            CustomDialogFragment.setRightClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    setupPayPassword(mGudid);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle);
        } else if ("0215".equals(mGudid) || "0217".equals(mGudid)) {
            //锁定弹框，需要两个按钮“取消”，“重置密码”
            Bundle bundle = new Bundle();
            // Locked-password case as in the order flow: cancel reports ABORT, reset goes through
            // setupPayPassword, and the dialog is non-cancelable.
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_locked_pwd);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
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
                    //重置密码-可能会有密码未设置的情况，在此进行判断
                    setupPayPassword(mGudid);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        }  else if ("0234".equals(mGudid)) {
            // 0234 reports SUCCESS once confirmed.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else if ("1629".equals(mGudid) || "1630".equals(mGudid)) {
            //支付失败弹框
            Bundle bundle = new Bundle();
            // For 1630 the cached message is stored and, when the view is a LoanIfaaFragment, its
            // activity is cast to LoanPayEnterActivity and given the value of
            // loanResponseInfo.getSimplePass() through showPayFragment; no dialog appears.
            if ("1630".equals(mGudid)) {
                PayKernelApplication.setIffaPayCacheMsg(cacheMsg);
                if (viewRef.get() instanceof LoanIfaaFragment) {
                    ((LoanPayEnterActivity) viewRef.get().getActivity()).showPayFragment(loanResponseInfo.getSimplePass());
                }
                return;
            }
            // 1629: the right button releases the dialog first and then switches the same way as
            // 1630, but only for a LoanIfaaFragment view; cancel reports ABORT.
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_fingerprint_topwd_text);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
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
                    if (viewRef.get() instanceof LoanIfaaFragment) {
                        ((LoanPayEnterActivity) viewRef.get().getActivity()).showPayFragment(loanResponseInfo.getSimplePass());
                    }
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        } else {
            // Every remaining code shows one confirm button that reports FAILURE and then
            // releases; the message is shown as given, with no default text.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, mErrorDesc);
            CustomDialogFragment.setLeftClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                    CustomDialogFragment.release();
                }
            });
            CustomDialogFragment.showDialog(viewRef.get().getFragmentManager(), bundle)
                    .setCancelable(false);
        }
    }

    /**
     *   设置支付密码判断是否是解绑设备
     * @param mGudid
     */
    private void setupPayPassword(final String mGudid) {
        // An unbound account goes through PwdRetrieveHelper with the order's pay order id and
        // merchant order ids; this needs orderInfo, so a handler built from a loan response skips
        // it.
        if (SNPay.getInstance().isUnbindAccount) {
            if (orderInfo != null) {
                // A progress indicator is shown on the base activity before retrieval starts.
                ProgressDialogManager.getInstance().showProgressOnBase(activityRef.get(), null);
                PwdRetrieveHelper pwdGetBackHelper = new PwdRetrieveHelper();
                // 0214 and 0215 start pay-password retrieval; any other code, which from the
                // callers means 0216 or 0217, starts mobile password retrieval.
                if (!"0214".equals(mGudid) && !"0215".equals(mGudid)) {
                    pwdGetBackHelper.startMobilePwdRetrieve(activityRef.get(), orderInfo.getOrderInfo().getPayOrderId(),
                            orderInfo.getOrderInfo().getMerchantOrderIds());
                } else {
                    pwdGetBackHelper.startPayPwdRetrieve(activityRef.get(), orderInfo.getOrderInfo().getPayOrderId(),
                            orderInfo.getOrderInfo().getMerchantOrderIds());
                }
            }
        } else {
            // Otherwise ensureSdkThenRun receives the activity, SNPay's isEpa flag and a callback;
            // only a SUCCESS result changes anything here.
            PwdRetrieveHelper mPwdGetBackHelper = new PwdRetrieveHelper();
            mPwdGetBackHelper.ensureSdkThenRun(activityRef.get(), SNPay.getInstance().isEpa(), new PayPwdSetter.PayPwdCallback() {
                @Override
                public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String payPwd) {
                    // on success the hosting activity resumes the payment
                    switch (result) {
                        case SUCCESS:
                            // NewPayEnteryActivity gets markPhonePwdOpened and
                            // LoanPayEnterActivity gets markSimplePassReset; any other activity
                            // type is left unchanged.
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

}
