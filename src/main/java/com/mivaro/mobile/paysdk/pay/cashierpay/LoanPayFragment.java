/*
 * Confirms a loan payment with an SMS code, and can sign the request with a local certificate.
 * onCreate reads the cashier info, the loan payment response and the pay mode key from the
 * arguments. Clicks send the SMS request, submit the payment, or show the no-SMS help popup. When
 * isEpa is true the submission runs on a new thread; otherwise it runs in the click handler.
 * submitLoanPayment adds the certificate fields only when the security info asks for a certificate
 * and a matching local one exists. LoanPayResultCallback reports success on "0000" and sends other
 * codes to the SMS-aware error handler.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanSmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.LoanRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResponseErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

/**
 * 贷款支付输入短信验证码
 */

public class LoanPayFragment extends BaseSmsCheckFragment implements View.OnClickListener {

    /**
     * Holds the security settings, which decide whether the payment is signed with a certificate.
     */
    private CashierLoanResponseInfoBean cashierBean;
    /**
     * Required argument: it supplies the pay order id, signature fields, SMS type and the nested
     * SMS info.
     */
    private LoanPaymentResponse loanPaymentResponse;
    private String payModeKey;

    private BaseCashierRequest paymentRequester;
    private ResponseCallback<CashierBean> cashierCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cashierBean = getArguments().getParcelable("cashierBean");
        loanPaymentResponse = getArguments().getParcelable("loanPaymentResponse");
        payModeKey = getArguments().getString("payModeKey");
        // getSmsInfo() is dereferenced with no null check, so the argument must carry SMS info.
        sendSmsStatus =loanPaymentResponse.getSmsInfo().isSendSmsStatus();
        activity = (BaseActivity) getActivity();
        paymentRequester = new LoanRequest<>();
        cashierCallback = new LoanPayResultCallback();
        responseCallback = new SmsSendCallback();
    }

    @Override
    public void initViews() {
        super.initViews();
        initHidePhone();
        getSmsCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolText.setOnClickListener(this);
    }
    private void initHidePhone() {
        // Same rule as the phone tip: an empty masked phone keeps the inherited hidePhone.
        if(!TextUtils.isEmpty(loanPaymentResponse.getSmsInfo().getHidePhone())){
            hidePhone = loanPaymentResponse.getSmsInfo().getHidePhone();
        }
        refreshPhoneTip();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.epp_getsms_code) {//短信获取
            hideKeyboard();
            LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
                Bundle paramSms = new Bundle();
                // The SMS request names the order and pay mode, so the code is tied to this loan
                // payment.
                paramSms.putString("payOrderId", loanPaymentResponse.getPayOrderId());
                paramSms.putString("payModeKey",payModeKey);
                paramSms.putString("smsType",loanPaymentResponse.getSmsType());
                paymentRequester.sendRequest(paramSms, 1025, responseCallback, SmsResponseInfo.class);

        } else if (id == R.id.next) {//提交支付

            hideKeyboard();
            smsCode = smsCodeInput.getText().toString().trim();
            if (!InputValidator.isSmsCodeFilled(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            if (InputValidator.isSmsCodeValid(smsCode)) {
                LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                // On this path the submission, including certificate lookup and signing, runs off
                // the thread that handled the click.
                if (PayKernelApplication.isEpa()) {
                    new Thread() {
                        @Override
                        public void run() {
                            submitLoanPayment();
                        }
                    }.start();
                }else {
                    submitLoanPayment();
                }
            }else {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            }
        }else if(id == R.id.paysdk2_no_sms_protoy){//接收不到短信
            SmsWebPopup dialog =  new SmsWebPopup(activity, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.showPage(PayUrlConfig.getInstance().noSmsUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            dialog.showAtBottom(rootView);
        }
    }
    /**
     * Builds the full payment Bundle and sends it. The base fields are always present; the
     * certificate fields are added only as the security info allows.
     */
    private void submitLoanPayment(){
        Bundle paymentParam = new Bundle();
        paymentParam.putString("uuidStr", loanPaymentResponse.getUuidStr());
        paymentParam.putString("signature", loanPaymentResponse.getSignature());
        paymentParam.putString("signTime", loanPaymentResponse.getSignTime());
        paymentParam.putString("payOrderId",  loanPaymentResponse.getPayOrderId());
        paymentParam.putString("payModeKey",payModeKey);
        paymentParam.putString("smsType",  loanPaymentResponse.getSmsType());
        paymentParam.putString("smsCode", smsCode);
        /**证书认证*/
        if(null != cashierBean.getSecurity()){
            // needCert mirrors the server flag and is sent even if no local certificate matches
            // below.
            paymentParam.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());
            if(cashierBean.getSecurity().isNeedCert()){
                String[] serialArray = cashierBean.getSecurity().getCerSeirlNumberList();
                // Looks for a local certificate whose serial is in the server's list; the code
                // treats "" as no match.
                String serial = PayCommonUtils.findLocalCertificateSn(getActivity(), serialArray);
                // Calling equals on serial throws if the lookup returns null; with "" the three
                // signing keys are left out.
                if(!serial.equals("")){
                    paymentParam.putBoolean("isNeedCert",true);
                    paymentParam.putString("sn", serial);
                    // The signed data is built from the pay order id, so the signature binds this
                    // particular order.
                    String toSign =CertManager.getInstance().buildSignData(loanPaymentResponse.getPayOrderId());
                    paymentParam.putString("signData",toSign);
                    // The data is read back from the Bundle with "" as the default, then signed
                    // with that serial using a SHA-1 hash in PKCS#1 format.
                    String cipherText = CertManager.getInstance().sign(getActivity(), "CERT_PIN_PLACEHOLDER", paymentParam.getString("signData",""),
                            serial, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                    paymentParam.putString("signValue",cipherText);
                }
            }
        }
        // The reply is read as LoanSmsAndPayResponse and delivered to LoanPayResultCallback.
        paymentRequester.sendRequest(paymentParam, 1024, cashierCallback, LoanSmsAndPayResponse.class);
    }
    class LoanPayResultCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean cashierBean) {
            // Dismissed first so the loading dialog closes on every path, early returns included.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), LoanPayFragment.this)) {
                return;
            }
            if(null == cashierBean){
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // Unlike the fast pay flow, there is no redirect here: success is reported at once.
            if ("0000".equals(cashierBean.getResponseCode())) {//支付成功
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                return;
            }
            String errorCode = cashierBean.getResponseCode();
            String errorMsg = cashierBean.getResponseMsg();
            ResponseErrorHandler handler = new ResponseErrorHandler(LoanPayFragment.this, activity);
            // The SMS-aware handler is given the input box, so error handling can work on the
            // typed code.
            handler.handleSmsError(errorCode, errorMsg,smsCodeInput);

        }
    }
}
