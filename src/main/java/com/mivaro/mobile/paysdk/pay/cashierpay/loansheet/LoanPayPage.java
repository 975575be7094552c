/*
 * Inflates its layout, passes the root to interceptClicks and starts fingerprint authentication
 * with the loan's server response. The outcome takes one of three paths. A non-empty message
 * submits the loan payment through the inherited loan request. An empty message or a cancel hands
 * over to the host's password page. An error reports ABORT through PayResultUtils. The submit
 * answer comes back to onPayStatus, which closes the loading dialog and shows a tip for any
 * non-empty result code.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loansheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.LoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.CashierPayFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierTipHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

/**
 * The loan pay by fingerprint (LoanPayEnterActivity's page when the loan's fingerprint is usable):
 * the fingerprint's signed message pays the loan ("cashierBean"); a cancel or an empty message
 * goes to the password page of the loan's simplePass.
 */
public class LoanPayPage extends CashierPayFragment {

    private CashierLoanResponseInfoBean loanInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loanInfo = getArguments().getParcelable("cashierBean");
        }
        // The inherited request and callback fields are given loan versions here, before the view
        // starts authentication, so submitLoanPayment uses them.
        loanPayRequest = new LoanRequest<>();
        loanCallback = new LoanPaymentCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_fragment_transparent, null);
        interceptClicks(rootView);
        IfaaManager.getInstance().authenticate(getActivity(), loanInfo.getIfaaServerResponse(), new IfaaManager.IfaaCallback() {
            @Override
            public void onResult(String message) {
                if (TextUtils.isEmpty(message)) {
                    showPasswordPage();
                } else {
                    LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str), false);
                    // The fingerprint message is sent in place of a password, so payPassword is
                    // cleared. setLoanInfo runs before submitLoanPayment so that the submit uses
                    // this loan.
                    ifaaMessage = message;
                    payPassword = "";
                    setLoanInfo(loanInfo);
                    submitLoanPayment();
                }
            }

            @Override
            public void onCancel() {
                showPasswordPage();
            }

            @Override
            public void onError(int code) {
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        return rootView;
    }

    private void showPasswordPage() {
        // Only a LoanPayEnterActivity host can switch to the password page; under any other host
        // nothing happens.
        if (getActivity() instanceof LoanPayEnterActivity) {
            ((LoanPayEnterActivity) getActivity()).showPayFragment(loanInfo.getSimplePass());
        }
    }

    @Override
    public void onPayStatus(String resultCode, String resultDesc) {
        super.onPayStatus(resultCode, resultDesc);
        LoadingDialogManager.getInstance().dismiss();
        // An empty result code shows no tip. The fingerprint message goes to the tip helper
        // together with the code.
        if (!resultCode.equals("")) {
            new CashierTipHelper(this, payActivity, loanInfo).showTip(resultCode, resultDesc, ifaaMessage);
        }
    }
}
