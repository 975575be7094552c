/*
 * A payment screen where the user confirms a payment with an SMS code. onCreate reads a serial
 * number, an SMS info object and an optional redirect URL from the arguments, then builds the
 * requester and both callbacks. Taps on the view either request a new SMS code, submit the payment
 * with the code and the signature fields from the SMS info, or open a help popup.
 * FastPayResultCallback dismisses the loading dialog and ignores the reply once the screen is
 * gone. On code "0000" it finishes through onPayFinished; any other code goes to
 * ResponseErrorHandler.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentSms;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResponseErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.data.FastPayDataStore;
import com.mivaro.mobile.paysdk.pay.password.activation.SimplePwdActivation;

/**
 * 闪付支付
 */

public class FastPayFragment extends BaseSmsCheckFragment implements View.OnClickListener {

    /**
     * Taken from the arguments and sent unchanged with every payment submission.
     */
    private String singleClickPaySerialNo;
    /**
     * Required argument: onCreate dereferences it at once, and its uuid, signature, sign time and
     * SMS type feed both requests.
     */
    private FastPaymentSms fastPaymentSms;
    /**
     * Chooses the success path in onPayFinished: null or empty reports SUCCESS, anything else
     * opens that page.
     */
    private String redirectUrl;//成功后是否有跳转地址

    private BaseCashierRequest paymentRequester;
    private ResponseCallback<CashierBean> cashierCallback;


    /**
     * Starts true so only the first resume that has a keyboard shows it; it is cleared before the
     * show call.
     */
    protected boolean pendingLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every argument must be read before sendSmsStatus is set, because that value comes from
        // fastPaymentSms.
        singleClickPaySerialNo = getArguments().getString("singleClickPaySerialNo");
        fastPaymentSms = getArguments().getParcelable("fastPaymentSms");
        redirectUrl = getArguments().getString("url");
        sendSmsStatus = fastPaymentSms.isSendSmsStatus();
        // Throws ClassCastException if the hosting activity is not a BaseActivity.
        activity = (BaseActivity) getActivity();
        // The requester and callbacks are created here so that they already exist before any click
        // can use them.
        paymentRequester = new FastPayDataStore<>();
        cashierCallback = new FastPayResultCallback();
        responseCallback = new SmsSendCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        /** 首次 onResume 时加载安全键盘，之后不再加载 */
        if(null != safeKeyboard && pendingLoad){
            pendingLoad = false;
            safeKeyboard.show();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initHidePhone();
        nextButton.setText("确定");
        getSmsCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolText.setOnClickListener(this);
    }

    private void initHidePhone() {
        // A null or empty masked phone from the server keeps whatever hidePhone already holds; the
        // tip is refreshed either way.
        if(!TextUtils.isEmpty(fastPaymentSms.getHidePhone())){
            hidePhone = fastPaymentSms.getHidePhone();
        }
        refreshPhoneTip();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.epp_getsms_code) {//短信获取
            hideKeyboard();
            // The loading dialog goes up before the request is sent, so taps are covered while the
            // call is in flight.
            LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            Bundle paramSms = new Bundle();
            paramSms.putString("smsType",fastPaymentSms.getSmsType());
            // The reply is handled by the SmsSendCallback created in onCreate, with
            // SmsResponseInfo as the reply type.
            paymentRequester.sendRequest(paramSms, 1030, responseCallback, SmsResponseInfo.class);

        } else if (id == R.id.next) {//提交支付
            hideKeyboard();
            // Trimmed so that stray spaces do not fail the checks; the value is kept in the shared
            // smsCode field.
            smsCode = smsCodeInput.getText().toString().trim();
            // Two separate checks give two messages: a blank code gets one toast and a filled but
            // invalid code gets another.
            if (!InputValidator.isSmsCodeFilled(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            if (InputValidator.isSmsCodeValid(smsCode)) {
                LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                        Bundle paymentParam = new Bundle();
                        paymentParam.putString("singleClickPaySerialNo", singleClickPaySerialNo);
                        paymentParam.putString("uuidStr", fastPaymentSms.getUuidStr());
                        paymentParam.putString("signature", fastPaymentSms.getSignature());
                        paymentParam.putString("signTime", fastPaymentSms.getSignTime());
                        paymentParam.putString("smsType",  fastPaymentSms.getSmsType());
                        paymentParam.putString("smsCode", smsCode);
                        // All signature fields come from the SMS info received at creation; only
                        // the typed code changes from one try to the next.
                        paymentRequester.sendRequest(paymentParam, 1029, cashierCallback, FastPaymentResponse.class);

            } else {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            }
        }else if(id == R.id.paysdk2_no_sms_protoy){//接收不到短信
            // The popup fills the width and wraps its height, and it is anchored to the bottom of
            // rootView.
            SmsWebPopup dialog =  new SmsWebPopup(activity, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.showPage(PayUrlConfig.getInstance().noSmsUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            dialog.showAtBottom(rootView);
        }
    }

    /**闪付支付结果*/
    class FastPayResultCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean cashierBean) {
            // Dismissed before the early returns so the dialog never stays up, even when the
            // screen is gone or the reply is null.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), FastPayFragment.this)) {
                return;
            }
            if(null == cashierBean){
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // Comparing the constant first keeps a null response code on the error path instead of
            // throwing.
            if ("0000".equals(cashierBean.getResponseCode())) {//支付成功
                onPayFinished();
                return;
            }
            String errorCode = cashierBean.getResponseCode();
            String errorMsg = cashierBean.getResponseMsg();
            // Every code other than "0000", null included, is passed to the handler along with the
            // message.
            ResponseErrorHandler handler = new ResponseErrorHandler(FastPayFragment.this, activity);
            handler.handleError(errorCode, errorMsg);
        }
    }

    /**
     * 支付成功
     */
    private void onPayFinished() {
        // TextUtils.isEmpty treats null and "" alike, so both report SUCCESS directly.
        if (TextUtils.isEmpty(redirectUrl)) {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }else{
            SimplePwdActivation simplePwdActivation = new SimplePwdActivation();
            simplePwdActivation.startLotteryActivity(getActivity(), redirectUrl, R.string.paysdk_fastpay_h5_default_text);
        }
    }
}
