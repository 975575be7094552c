/*
 * Fragment step of a fast-pay flow that sends and checks an SMS code. onCreate reads the serial
 * number and a FastPaymentSms from the arguments, and builds one FastPayRequest that serves both
 * network calls. A click on the get-code button sends a request with code 1030 and the SMS type. A
 * click on next validates the typed code, then sends a request with code 1029 that carries the
 * serial number, the signature data and the code. SmsSubmitCallback closes the progress dialog,
 * then either reports success to the SDK or passes the server's code and message to the cashier
 * restart handler. The views, the keyboard and the smsCallback field are inherited from
 * SmsPayBaseFragment.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentSms;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityPayResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.DisplayUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.channel.FastPayRequest;

public class FastPaySmsFragment extends SmsPayBaseFragment implements View.OnClickListener {

    private FastPaymentSms paymentSms;
    private ResultCallback<NetResponse> verifyCallback;
    /**
     * Starts true so the keyboard opens on the first resume that finds it. While keyboard is still
     * null the flag stays true, and a later resume tries again.
     */
    protected boolean autoSendPending = true;
    private String serialNo;

    private BaseCashierRequest smsRequester;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must hold a FastPaymentSms under fastPaymentSms; a missing bundle or
        // parcelable makes the following lines throw. The serial number may be null and is passed
        // on as is.
        serialNo = getArguments().getString("singleClickPaySerialNo");
        paymentSms = getArguments().getParcelable("fastPaymentSms");
        // Seeds the inherited smsSent flag from the payment data instead of assuming that no SMS
        // has been sent yet.
        smsSent = paymentSms.isSendSmsStatus();
        activity = (BaseActivity) getActivity();

        // One requester serves both the send call and the verify call; the integer passed to
        // dispatchRequest tells them apart.
        smsRequester = new FastPayRequest();
        verifyCallback = new SmsSubmitCallback();
        smsCallback = new SmsSendCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboard != null && autoSendPending) {
            // Cleared before the keyboard is shown, so later resumes of this fragment don't open
            // it again.
            autoSendPending = false;
            keyboard.show();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshPhoneView();
        nextButton.setText("确定");
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolLink.setOnClickListener(this);
    }


    private void refreshPhoneView() {
        // Only a non-empty masked phone from the payment data overrides the inherited hidePhone.
        // Otherwise the hint keeps whatever value hidePhone already holds.
        if(!TextUtils.isEmpty(paymentSms.getHidePhone())) {
            hidePhone = paymentSms.getHidePhone();
        }
        updatePhoneHint();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.epp_getsms_code) {
            hideKeyboard();
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            final Bundle smsParams = new Bundle();
            smsParams.putString("smsType", paymentSms.getSmsType());
            // Only the SMS type is sent with code 1030. The response is parsed as SmsResponseInfo
            // and handed to the inherited smsCallback.
            smsRequester.dispatchRequest(smsParams, 1030, smsCallback, SmsResponseInfo.class);
        } else if (id == R.id.next) {
            hideKeyboard();
            smsCode = smsCodeInput.getText().toString().trim();

            // Length is checked before format, so an empty or short entry shows the length tip and
            // never reaches the format check.
            if (!DisplayUtil.isSmsCodeLengthValid(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            if (!DisplayUtil.isSmsCodeFormatValid(smsCode)) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
                return;
            }

            //校验短信验证码
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
            // The serial number and signature fields come unchanged from the fragment arguments;
            // only smsCode comes from user input.
            final Bundle verityParams = new Bundle(); //请求参数
            verityParams.putString("singleClickPaySerialNo", serialNo);
            verityParams.putString("uuidStr", paymentSms.getUuidStr());
            verityParams.putString("signature", paymentSms.getSignature());
            verityParams.putString("signTime", paymentSms.getSignTime());
            verityParams.putString("smsType", paymentSms.getSmsType());
            verityParams.putString("smsCode", smsCode);
            // The progress dialog opened above stays on screen until SmsSubmitCallback dismisses
            // it.
            smsRequester.dispatchRequest(verityParams, 1029, verifyCallback, FastPaymentResponse.class);
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // Full-width popup anchored to the bottom of rootView that shows the reminder page
            // from UrlConfig.
            SmsWebPopup support = new SmsWebPopup(activity, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            support.showPage(UrlConfig.getInstance().remindUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            support.showAtBottom(rootView);
        }
    }

    class SmsSubmitCallback implements ResultCallback<NetResponse> {
        @Override
        public void onResult(NetResponse result) {
            // Dismissed before the lifecycle check, so the dialog doesn't stay on screen when the
            // fragment has already gone.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), FastPaySmsFragment.this)) {
                return;
            }
            if (result == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else {
                // Only result code 0000 counts as success. Any other code, including a null one,
                // goes to the restart handler together with the server's message.
                if ("0000".equals(result.getResultCode())) {
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }  else {
                    String code = result.getResultCode();
                    String msg = result.getResultMessage();
                    new ActivityPayResultHandler(FastPaySmsFragment.this, activity).restartCashier(code, msg);
                }
            }
        }
    }
}
