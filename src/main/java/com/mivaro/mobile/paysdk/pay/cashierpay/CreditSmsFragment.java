/*
 * In onCreate it reads the pending payment from its arguments, fills the inherited SMS state from
 * it and builds two credit requests, one to send the code again and one to submit it. Both buttons
 * post the order id and SMS type, and the next button also adds the trimmed code once it has been
 * validated. PayResultCallback gets the submit answer and either ends the flow or passes the error
 * code to ResponseErrorHandler. Both requests are cancelled when the fragment is destroyed.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CreditRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResponseErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

/**
 * The credit pay's SMS check: the code sent for the credit payment ("willPaymentResponse", the pay
 * answer that asked for it), sent again on request, and the payment confirmed with it. The server's
 * answer decides the result: "0000" ends the pay as SUCCESS, any other code is shown.
 */
public class CreditSmsFragment extends BaseSmsCheckFragment implements View.OnClickListener {
    private PaymentResponse paymentResponse;
    private CreditRequest<SmsResponseInfo> smsRequest;
    private CreditRequest<PaymentResponse> payRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentResponse = getArguments().getParcelable("willPaymentResponse");
        // With no SMS info, the inherited send status and masked phone are left as they were.
        if (paymentResponse.getSmsInfo() != null) {
            sendSmsStatus = paymentResponse.getSmsInfo().isSendSmsStatus();
            hidePhone = paymentResponse.getSmsInfo().getHidePhone();
        }
        activity = (BaseActivity) getActivity();
        smsRequest = new CreditRequest<>();
        payRequest = new CreditRequest<>();
        // Resend answers go to SmsSendCallback, which is kept in the inherited field, while each
        // submit gets a new PayResultCallback.
        responseCallback = new SmsSendCallback();
    }

    @Override
    public void initViews() {
        super.initViews();
        refreshPhoneTip();
        getSmsCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this setup: the keyboard is hidden, and the order id and SMS type go
        // into whichever request follows.
        hideKeyboard();
        Bundle params = new Bundle();
        params.putString("payOrderId", paymentResponse.getPayOrderId());
        params.putString("smsType", paymentResponse.getSmsType());
        if (view.getId() == R.id.epp_getsms_code) {
            LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            smsRequest.sendRequest(params, CreditRequest.SEND_SMS, responseCallback, SmsResponseInfo.class);
        } else if (view.getId() == R.id.next) {
            smsCode = smsCodeInput.getText().toString().trim();
            // A code that fails the validator stops here with a toast, so no loading dialog or
            // request is started.
            if (!InputValidator.isSmsCodeValid(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            params.putString("smsCode", smsCode);
            LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
            payRequest.sendRequest(params, CreditRequest.SUBMIT_SMS, new PayResultCallback(), PaymentResponse.class);
        }
    }

    @Override
    public void onDestroy() {
        // Both request objects are created in onCreate, so they are non-null here.
        smsRequest.cancelRequests();
        payRequest.cancelRequests();
        super.onDestroy();
    }

    private class PayResultCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean cashierBean) {
            // The dialog is dismissed before the liveness check, so it also closes when the page
            // is already gone and the answer is dropped.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), CreditSmsFragment.this)) {
                return;
            }
            // A null bean is shown as a server error. Only response code 0000 ends the flow with
            // SUCCESS; every other code goes to ResponseErrorHandler together with the input
            // field.
            if (cashierBean == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else if ("0000".equals(cashierBean.getResponseCode())) {
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else {
                new ResponseErrorHandler(CreditSmsFragment.this, activity)
                        .handleSmsError(cashierBean.getResponseCode(), cashierBean.getResponseMsg(), smsCodeInput);
            }
        }
    }
}
