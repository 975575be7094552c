/*
 * Holds shared state and response handling for single-click payment screens. restoreFromBundle
 * loads the cashier response and password info, and setPasswordInfo stores credentials.
 * submitPayment sends request 1040 with the pay order id plus either the IFAA message or the
 * password pair. PayResponseCallback reads the reply: a null response, an error or a code other
 * than "0000" goes to onPayError, while "0000" branches on payResultScene ("1" success, "3" cycle
 * pay failure, "4" SMS check). requestSender and responseCallback are used by submitPayment but
 * are not assigned in this class, so they must be set before it is called.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.singleclick.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.SingleClickPaySuccessFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.common.PayResultDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.CyclePayDialogUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;

public class SingleClickPayFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setPasswordInfo and sent by submitPayment only when ifaaMessage is empty.
     */
    private String password;
    private String simplePassword;
    /**
     * When non-empty, submitPayment sends this instead of the password pair.
     */
    protected String ifaaMessage;
    protected SingleClickPayPwdInfo payPwdInfo;
    protected CashierResponseInfoBean cashierResponseInfo;
    protected BaseCashierRequest<SingleClickPaymentResponse> requestSender;
    protected ResponseCallback<CashierBean> responseCallback;
    protected boolean isCloseable = true;
    /**
     * Gates whether the pay success URL is recorded and is forwarded to the SMS check activity in
     * scene "4".
     */
    protected boolean isPaySuccessUrlEnabled;

    public void restoreFromBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 28189,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle must be non-null. The keys must match those used by whoever built it; a
        // missing key leaves the field null.
        cashierResponseInfo = bundle.getParcelable("cashierPrepaResponseInfoBean");
        payPwdInfo = bundle.getParcelable("singleClickPayPwdInfo");
        isPaySuccessUrlEnabled = bundle.getBoolean("", false);
    }

    public void setPasswordInfo(String password, String simplePassword) {
        this.password = password;
        this.simplePassword = simplePassword;
    }

    /**
     * Inner (non-static) class, so it reads and acts on the enclosing fragment's activity fields
     * and flags.
     */
    public class PayResponseCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(CashierBean response) {
            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 28192, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                // The reply is dropped only when there is no baseActivity and the pay activity is
                // destroyed; with a baseActivity it is handled regardless.
                if (baseActivity == null && ActivityUtils.isDestroyed(payActivity, SingleClickPayFragment.this)) {
                    return;
                }
                // The loading dialog is dismissed before any branch, so errors also clear it.
                LoadingDialogManager.getInstance().dismiss();
                if (response == null) {
                    // A null response and one carrying an error report the same generic
                    // server-wrong message.
                    onPayError("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else if (response.getError() != null) {
                    onPayError("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else {
                    // The payload is cast before the code check but is used only in the "0000"
                    // branch.
                    final SingleClickPaymentResponse paymentResponse = (SingleClickPaymentResponse) response.getResponseData();
                    if ("0000".equals(response.getResponseCode())) {
                        String paySuccessUrl = paymentResponse.getPaySuccessUrl();
                        // The success URL is stored only when the flag is set and the URL is
                        // non-empty.
                        if (isPaySuccessUrlEnabled && !TextUtils.isEmpty(paySuccessUrl)) {
                            SNPay.getInstance().setPaySuccessUrl(paySuccessUrl);
                        }
                        // The pay order id is recorded on the shared SNPay instance whenever order
                        // info is present.
                        if (cashierResponseInfo.getOrderInfo() != null) {
                            SNPay.getInstance().setPayOrderId(cashierResponseInfo.getOrderInfo().getPayOrderId());
                        }

                        String payResultScene = paymentResponse.getPayResultScene();
                        final SingleClickPayResult result = paymentResponse.getSingleClickPayResult();
                        // An empty scene, or a value such as "2" that matches none of the
                        // branches, ends handling after the two values above are recorded.
                        if (!TextUtils.isEmpty(payResultScene)) {
                            if ("1".equals(payResultScene)) {//支付成功
                                // With a baseActivity the result is finished here. Without one, a
                                // SingleClickPaySuccessFragment is pushed with the whole payment
                                // response.
                                if (baseActivity != null) {
                                    // With no result details, SUCCESS is reported at once.
                                    if (result == null) {
                                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                    } else {
                                        final SingleClickPaySuccessInfo successInfo = result.getPaySuccessInfo();
                                        final SingleClickPayNewLeadInfo leadInfo = result.getSingleClickPayLeadInfo();
                                        // With success info, a result dialog shows the promotion
                                        // text and channel for 3000 ms before the lead-or-success
                                        // decision runs. Without it, the same decision runs
                                        // immediately.
                                        if (successInfo != null) {
                                            Bundle b = new Bundle();
                                            b.putString("money", successInfo.getPromotionDesc());
                                            b.putString("channel", successInfo.getFinalPayChannel());
                                            PayResultDialog.show(getFragmentManager(), b, 3000L, new PayResultDialog.DismissCallback() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onDismiss() {
                                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28193, new Class[0], Void.TYPE).isSupported) {
                                                        if (leadInfo != null) {
                                                            // Lead info launches the lead flow in place of
                                                            // reporting SUCCESS here.
                                                            FastPayLauncher.getInstance().startLeadOnly(getActivity(), leadInfo.getLeadType(), leadInfo);
                                                        } else {
                                                            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                                        }
                                                    }
                                                }
                                            }
                                            );
                                        } else {
                                            if (leadInfo != null) {
                                                FastPayLauncher.getInstance().startLeadOnly(getActivity(), leadInfo.getLeadType(), leadInfo);
                                            } else {
                                                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                            }
                                        }
                                    }

                                } else {
                                    SingleClickPaySuccessFragment singleClickPaySuccessFragment = new SingleClickPaySuccessFragment();
                                    Bundle b = new Bundle();
                                    b.putParcelable("SingleClickPaymentResponse", paymentResponse);
                                    singleClickPaySuccessFragment.setArguments(b);
                                    payActivity.addFragment(singleClickPaySuccessFragment, SingleClickPaySuccessFragment.class.getSimpleName(), true);
                                }
                            } else if ("3".equals(payResultScene)) {//循环支付失败
                                // Scene "3" with no cycle-pay failure info aborts; otherwise the
                                // failure dialog is shown.
                                if (result == null || result.getCyclePayFailInfo() == null) {
                                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                } else {
                                    CyclePayDialogUtils.show(getFragmentManager(), result.getCyclePayFailInfo());
                                }

                            } else if ("4".equals(payResultScene)) {//短信验证
                                // Scene "4" with no security info aborts and returns before any
                                // intent is built.
                                if (result == null || result.getSecurity() == null) {
                                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), SingleClickPaySmsCheckActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("", isPaySuccessUrlEnabled);
                                // The SMS activity gets the one-click SMS info and the success URL
                                // flag.
                                bundle.putParcelable("singleClickPaySmsInfo", result.getSecurity().getOcpaySms());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }


                    } else {
                        // For any code other than "0000", the server's own code and message go to
                        // onPayError.
                        String responseCode = response.getResponseCode();
                        String msg = response.getResponseMsg();
                        onPayError(responseCode, msg);
                    }
                }
            }
        }
    }


    public void updateIffaTip(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 28190, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null root view leaves the tip unchanged.
        if (rootView != null) {
            TextView iffaTipTv = (TextView) rootView.findViewById(R.id.sheet_pay_iffa_tip);
            // The fixed fingerprint-lock notice is shown only when the tip view exists and a
            // cached IFAA message is non-empty; otherwise the tip is blanked.
            if (iffaTipTv != null && !TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                iffaTipTv.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
            } else {
                if (iffaTipTv != null) {
                    iffaTipTv.setText("");
                }
            }
        }
    }

    public void submitPayment() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28191, new Class[]{}, Void.TYPE).isSupported) {
            Bundle params = new Bundle();
            // Needs cashierResponseInfo and its order info to be non-null, so restoreFromBundle
            // must have run with a full response.
            params.putString("payOrderId", cashierResponseInfo.getOrderInfo().getPayOrderId());
            // Exactly one credential form is sent: the password pair when ifaaMessage is empty,
            // otherwise only the IFAA message.
            if (TextUtils.isEmpty(ifaaMessage)) {
                params.putString("", password);
                params.putString("simplePass", simplePassword);
            } else {
                params.putString("ifaaMessage", ifaaMessage);
            }
            // The reply goes to responseCallback, parsed as SingleClickPaymentResponse under
            // request id 1040.
            requestSender.sendRequest(params, 1040, responseCallback, SingleClickPaymentResponse.class);
        }
    }

    public void onPayError(final String errorCode, final String errorDetail) {

    }

}
