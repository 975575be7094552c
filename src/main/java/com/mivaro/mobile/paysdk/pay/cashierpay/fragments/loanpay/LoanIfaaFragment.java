/*
 * Starts biometric authentication on a transparent page as soon as its view is created and submits
 * the loan payment when authentication returns a message. An empty result or a cancel hands
 * control back to the activity, which shows the password page chosen by the bean's simple-pass
 * flag, while any error aborts the payment. On success the message is kept in the inherited
 * ifaaMessage field, a progress dialog is shown and the inherited submit runs. onPayResult
 * dismisses that dialog and shows the result dialog for a non-empty result.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments.loanpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.PersonalLoanRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

/**
 * 统一支付 IFAA生物识别中间页面
 */
public class LoanIfaaFragment extends CashierSubmitFragment {
    private CashierLoanResponseInfoBean loanBean;

    /**
     * consumeBack swallows the back key while this is false.
     */
    private boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            loanBean = getArguments().getParcelable("cashierBean");
        }
        loanPaymentTask = new PersonalLoanRequest<>();
        loanCallback = new LoanPayCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk2_fragment_transparent, null);
        setRootView(rootView);
        captureViewState();
        return rootView;
    }

    private void captureViewState() {
        // Runs from onCreateView, so it starts again each time the view is recreated; loanBean
        // must already be set from the arguments.
        IfaaManager.getInstance().authenticate(getActivity(), loanBean.getIfaaServerResponse(), new IfaaManager.IfaaCallback() {
            @Override
            public void onResult(String result) {
                // An empty message is treated like a cancel and falls back to the password page.
                if (TextUtils.isEmpty(result)) {
                    ((LoanPayEnterActivity) activity).showPayFragment(loanBean.getSimplePass());
                } else {
                    // The progress dialog stays up until onPayResult dismisses it.
                    ProgressDialogManager.getInstance().showProgressInSheetLayout(getActivity(),
                            ResourceUtils.getString(R.string.paysdk_paying_str), false);
                    // ifaaMessage has to be set before submitting; it is also passed to the result
                    // dialog later.
                    ifaaMessage = result;
                    setLoanCashierInfo(loanBean);
                    submitLoanPayment();
                }
            }

            @Override
            public void onCancel() {
                ((LoanPayEnterActivity) activity).showPayFragment(loanBean.getSimplePass());
            }

            @Override
            public void onError(int error) {
                // Every error code ends the flow as aborted instead of falling back to a password
                // page.
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
    }

    @Override
    public boolean consumeBack() {
        return !loaded;
    }

    @Override
    protected void onPayResult(String result, String phoneNum) {
        super.onPayResult(result, phoneNum);

        // The dialog is dismissed for every result, including an empty one that shows no result
        // dialog.
        ProgressDialogManager.getInstance().dismiss();

        if (!result.equals("")) {
            requestPay(result, phoneNum);
        }
    }

    private void requestPay(String result, String phoneNum) {
        PayResultHandler resultHandler = new PayResultHandler(this, activity, loanBean);
        resultHandler.showLoanResultDialog(result, phoneNum, ifaaMessage);
    }
}
