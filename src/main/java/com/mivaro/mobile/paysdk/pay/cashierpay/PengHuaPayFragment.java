/*
 * Lets the user confirm a payment with an SMS code. Only cashier info comes from the arguments; it
 * supplies the pay mode key, order number and security settings. sendSmsStatus is always set to
 * true, unlike the flows that take it from the server. The SMS and payment requests both go
 * through CashierPaymentRequester and carry the outer order number and pay mode key. Results come
 * back in PengHuaPayResultCallback, and failures are shown with ResponseErrorDialog rather than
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
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.penghua.PengHuaPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPaymentRequester;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResponseErrorDialog;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;

public class PengHuaPayFragment extends BaseSmsCheckFragment implements View.OnClickListener {

    /**
     * Required argument; getOrderInfo() is dereferenced on both the SMS and payment paths without
     * a null check.
     */
    private CashierResponseInfoBean cashierBean;

    /**
     * One requester sends both the SMS and payment calls; they are told apart by the numeric code
     * and reply type.
     */
    private BaseCashierRequest payRequester;
    private ResponseCallback<CashierBean> paymentCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cashierBean = getArguments().getParcelable("cashierBean");
        activity = (BaseActivity) getActivity();
        // Set to true unconditionally, whatever the server reports.
        sendSmsStatus = true;
        payRequester = new CashierPaymentRequester<>();
        paymentCallback = new PengHuaPayResultCallback();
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
        // Security info may be missing; then hidePhone keeps its inherited value and only the tip
        // is refreshed.
        if(null != cashierBean.getSecurity() && !TextUtils.isEmpty(cashierBean.getSecurity().getHidePhone())){
            hidePhone = cashierBean.getSecurity().getHidePhone();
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
                // Only the pay mode key and outer order number go with the SMS request; there are
                // no signature fields.
                paramSms.putString("payModeKey",cashierBean.getPayModeKey());
                paramSms.putString("outOrderNo",cashierBean.getOrderInfo().getOutOrderNo());
                payRequester.sendRequest(paramSms, 1032, responseCallback, SmsResponseInfo.class);

        } else if (id == R.id.next) {//提交支付
            hideKeyboard();
            // Trimmed so that stray spaces do not fail the checks; the value is kept in the shared
            // smsCode field.
            smsCode = smsCodeInput.getText().toString().trim();
            // A blank code and a filled but invalid code each get their own toast.
            if (!InputValidator.isSmsCodeFilled(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            if (InputValidator.isSmsCodeValid(smsCode)) {
                LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                        Bundle paymentParam = new Bundle();
                        // The payment carries just the order number, pay mode key and typed code;
                        // nothing is signed or tied to a certificate here.
                        paymentParam.putString("outOrderNo",cashierBean.getOrderInfo().getOutOrderNo());
                        paymentParam.putString("payModeKey",  cashierBean.getPayModeKey());
                        paymentParam.putString("smsCode", smsCode);
                        payRequester.sendRequest(paymentParam, 1031, paymentCallback, PengHuaPaymentResponse.class);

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

    /**鹏华支付结果*/
    class PengHuaPayResultCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean cashierBean) {
            // Dismissed first so the loading dialog closes on every path, early returns included.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), PengHuaPayFragment.this)) {
                return;
            }
            if(null == cashierBean){
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // The constant comes first so a null response code takes the error path.
            if ("0000".equals(cashierBean.getResponseCode())) {//支付成功
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                return;
            }
            String errorCode = cashierBean.getResponseCode();
            String errorMsg = cashierBean.getResponseMsg();
            // The error dialog is shown through getFragmentManager() with the raw code and
            // message.
            ResponseErrorDialog handler = new ResponseErrorDialog(getActivity());
            handler.showError(getFragmentManager(),errorCode, errorMsg);

        }
    }
}
