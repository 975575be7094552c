/*
 * Drives the SMS confirmation step of a loan payment. onCreate reads the cashier bean, the loan
 * payment response and the pay mode key from the fragment arguments, and onClick depends on those
 * fields. Tapping the get-code button asks the server to send a code through the shared
 * payRequester. Tapping next checks the typed code and sends it with the order's signature fields
 * and, when required, a local certificate signature. LoanSmsCallback then clears the progress
 * dialog and either reports success to the SDK or passes the error to ActivityPayResultHandler.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.PersonalLoanRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanSmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityPayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.DisplayUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

/**
 * 贷款支付短信验证界面
 */
public class LoanSmsPayFragment extends SmsPayBaseFragment implements View.OnClickListener {

    /**
     * Comes from the "loanPaymentResponse" argument and supplies the order id, SMS type and
     * signature fields for both requests.
     */
    private LoanPaymentResponse loanPaymentResponse;
    private CashierLoanResponseInfoBean loanCashierInfo;
    /**
     * One PersonalLoanRequest instance sends both the SMS-send request and the verify-and-pay
     * request.
     */
    private BaseCashierRequest payRequester;
    private ResultCallback<NetResponse> smsPayCallback;
    private String payModeKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loanCashierInfo = getArguments().getParcelable("cashierBean");
        loanPaymentResponse = getArguments().getParcelable("loanPaymentResponse");
        payModeKey = getArguments().getString("payModeKey");
        // Unlike the PengHua screen, whether a code already counts as sent comes from the server's
        // SMS status, not a fixed value.
        smsSent = loanPaymentResponse.getSmsInfo().isSendSmsStatus();
        activity = (BaseActivity)getActivity();
        payRequester = new PersonalLoanRequest<>();
        smsPayCallback = new LoanSmsCallback();
        smsCallback = new SmsSendCallback();
    }

    @Override
    protected void initView() {
        super.initView();
        initHidePhone();
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolLink.setOnClickListener(this);
    }

    private void initHidePhone() {
        // The inherited hidePhone value is replaced only when the server sends a non-empty masked
        // phone, so an empty one leaves the default hint.
        if (!TextUtils.isEmpty(loanPaymentResponse.getSmsInfo().getHidePhone())) {
            hidePhone = loanPaymentResponse.getSmsInfo().getHidePhone();
        }
        updatePhoneHint();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) { // 获取验证码
            hideKeyboard();
            // For the pay request, LoanSmsCallback dismisses this shared dialog when the result
            // arrives.
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            Bundle map = new Bundle();
            map.putString("payOrderId", loanPaymentResponse.getPayOrderId());
            map.putString("payModeKey", payModeKey);
            map.putString("smsType", loanPaymentResponse.getSmsType());
            payRequester.dispatchRequest(map, 1025, smsCallback,
                    SmsResponseInfo.class);
        } else if (id == R.id.next) { // 确认验证
            hideKeyboard();
            smsCode = smsCodeInput.getText().toString().trim();
            // There are three outcomes: no code entered shows one tip, a valid code goes on to
            // pay, and an entered but invalid code shows the other tip.
            if (!DisplayUtil.isSmsCodeEntered(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            } else if (DisplayUtil.isSmsCodeValid(smsCode)) {
                ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                Bundle map = new Bundle();
                map.putString("uuidStr", loanPaymentResponse.getUuidStr());
                map.putString("signature", loanPaymentResponse.getSignature());
                map.putString("signTime", loanPaymentResponse.getSignTime());
                map.putString("payOrderId", loanPaymentResponse.getPayOrderId());
                map.putString("payModeKey", payModeKey);
                map.putString("smsType", loanPaymentResponse.getSmsType());
                map.putString("smsCode", smsCode);
                // When the security block is null the bundle gets no "needCert" key at all, so
                // certificate signing is skipped.
                if (loanCashierInfo.getSecurity() != null) {
                    map.putBoolean("needCert", loanCashierInfo.getSecurity().isNeedCert());
                    if (loanCashierInfo.getSecurity().isNeedCert()) {
                        // The server's list of acceptable certificate serial numbers is matched
                        // against the certificates stored on the device.
                        String[] s = loanCashierInfo.getSecurity().getCerSeirlNumberList();
                        String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), s);
                        // An empty serial means no local match. "needCert" is still true, but
                        // "isNeedCert", "sn" and the signature fields are left out.
                        if (!sn.equals("")) {
                            map.putBoolean("isNeedCert", true);
                            map.putString("sn", sn);
                            // The data signed is built from the pay order id only. It is signed
                            // with the matched certificate using SHA-1 and PKCS#1 format.
                            String signData = CertSignUtil.getInstance().buildSignData(loanPaymentResponse.getPayOrderId());
                            map.putString("signData", signData);
                            map.putString("signValue",
                                    CertSignUtil.sign(
                                            getActivity(), "CERT_PIN_PLACEHOLDER", signData, sn,
                                            CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                                            CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
                        }
                    }
                }
                // The response is parsed as LoanSmsAndPayResponse and sent to LoanSmsCallback
                // instead of the SMS-send callback.
                payRequester.dispatchRequest(map, 1024, smsPayCallback,
                        LoanSmsAndPayResponse.class);
            } else {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {// 用户无法收到验证短信
            // The help popup is full width with height sized to its content, and it is anchored to
            // the bottom of the fragment's root view.
            SmsWebPopup protocolPopup = new SmsWebPopup(activity, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            protocolPopup.showPage(UrlConfig.getInstance().remindUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            protocolPopup.showAtBottom(rootView);
        }
    }

    /**
     * 短信验证支付回调
     */
    class LoanSmsCallback implements ResultCallback<NetResponse> {
        @Override
        public void onResult(NetResponse data) {
            // The dialog is dismissed before the lifecycle check so it does not stay on screen if
            // the user has already left.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), LoanSmsPayFragment.this)) {
                return;
            }
            // A null response counts as a server failure and shows a generic error toast.
            if (null == data) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else if ("0000".equals(data.getResponseCode())) {
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else {
                String errorCode = data.getResponseCode();
                String errorMsg = data.getResponseMsg();
                // The SMS input field is passed along so the handler can act on it when showing
                // the error.
                new ActivityPayResultHandler(LoanSmsPayFragment.this, activity).showResultWithInput(errorCode, errorMsg,
                        smsCodeInput);
            }
        }
    }
}
