/*
 * Completes a single-click payment by SMS code, using the data handed over from pre-ordering in
 * the fragment arguments. onCreate reads the pay order id from SNPay, along with the sms info and
 * the pre-ebuy flag, and passes the info's send status to the base class before its view is built.
 * A tap on the send button requests a new code, and a tap on next validates the code and submits
 * the payment. The no-SMS link opens a help page in a bottom popup. Both requests go through one
 * SingleClickPayRequest and show a loading dialog that their callbacks dismiss, and
 * PayResultCallback turns the payment reply into a result dialog or an SDK result notification.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySmsInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayResultDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierPayResultHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.CyclePayDialogUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.data.SingleClickPayRequest;

/**
 * 从预下单返回的信息，进入短信验证，校验验证码，完成支付
 */
public class SmsCheckPayFragment extends BaseSmsCheckFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate; its uuid, signature, sign time and cycle-pay mode key
     * are sent with the payment.
     */
    private SingleClickPaySmsInfo smsInfo;
    /**
     * 请求站帮助类
     */
    private BaseCashierRequest requestHelper;
    private String payOrderId;

    /**
     * When true, a successful payment stores its non-empty pay-success URL on SNPay.
     */
    protected boolean preEbuy;

    private ResponseCallback<CashierBean> payResultCallback;

    protected ResponseCallback<CashierBean> smsSendCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, so both requests later use the order id that was current at creation.
        payOrderId = SNPay.getInstance().getPayOrderId();
        Bundle bundle = getArguments();
        // The arguments must carry this parcelable, since its send status is read right below.
        smsInfo = bundle.getParcelable("singleClickPaySmsInfo");
        preEbuy = bundle.getBoolean("isPreEbuy", false);
        // Set before onCreateView, so the base bindViews starts the countdown at once if a code
        // was already sent.
        sendSmsStatus = smsInfo.isSendSmsStatus();
        activity = (BaseActivity) getActivity();

        payResultCallback = new PayResultCallback();
        smsSendCallback = new SmsSendCallback();

        requestHelper = new SingleClickPayRequest<>();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after the base bindViews, so the phone views exist; the masked phone from the
        // pre-order is shown before any resend.
        updatePhoneTip();
        getSmsCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolText.setOnClickListener(this);
    }


    private void updatePhoneTip() {
        // Keeps the current hidePhone when the info has none; the tip is refreshed either way.
        if (smsInfo != null && !TextUtils.isEmpty(smsInfo.getHidePhone())) {
            hidePhone = smsInfo.getHidePhone();
        }
        refreshPhoneTip();
    }

    private void submitPayment() {
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payOrderId);
        // smsCode is set by the next-button branch of onClick just before this runs.
        bundle.putString("smsCode", smsCode);
        bundle.putString("uuidStr", smsInfo.getUuidStr());
        bundle.putString("signature", smsInfo.getSignature());
        bundle.putString("signTime", smsInfo.getSignTime());
        bundle.putString("cyclePayModeKey", smsInfo.getCyclePayModeKey());
        // The reply is parsed as SingleClickPaymentResponse and handled by PayResultCallback,
        // which also dismisses the loading dialog that onClick showed.
        requestHelper.sendRequest(bundle, 1041, payResultCallback, SingleClickPaymentResponse.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            hideKeyboard();
            // Dismissed in SmsSendCallback when the reply arrives.
            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            Bundle bundle = new Bundle();
            bundle.putString("cyclePayModeKey", smsInfo.getCyclePayModeKey());
            bundle.putString("payOrderId", payOrderId);
            // Only the cycle-pay mode key and the order id are sent; the reply goes to the base
            // SmsSendCallback, parsed as SmsResponseInfo.
            requestHelper.sendRequest(bundle, 1039, smsSendCallback, SmsResponseInfo.class);
        } else if (id == R.id.next) {
            hideKeyboard();
            // Trimmed before validation, the same way the base watcher measures it.
            smsCode = smsCodeInput.getText().toString().trim();
            PayCommonUtils.hideKeyboard(activity);
            // The first check that fails picks the toast, and only a code that passes both checks
            // is submitted.
            if (!InputValidator.isSmsCodeFilled(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            } else if (!InputValidator.isSmsCodeValid(smsCode)) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            } else {
                LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                submitPayment();
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            hideKeyboard();
            // Full width and content height, anchored at the bottom of this fragment's root view.
            SmsWebPopup popupDialog = new SmsWebPopup(activity, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupDialog.showPage(PayUrlConfig.getInstance().phoneUpdateUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            popupDialog.showAtBottom(rootView);
        }
    }


    private class PayResultCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean result) {
            LoadingDialogManager.getInstance().dismiss();
            // The loading dialog is already closed, so a destroyed fragment, a null reply or a
            // reply carrying an error ends here with no message.
            if (ActivityUtils.isDestroyed(getActivity(), SmsCheckPayFragment.this) ||
                result == null || result.getError() != null) {
                return;
            }
            SingleClickPaymentResponse resopnse = (SingleClickPaymentResponse) result.getResponseData();
            // Only the "0000" code reads the payment details; any other code goes to the error
            // dialog below.
            if ("0000".equals(result.getResponseCode())) {
                String paySuccessUrl = resopnse.getPaySuccessUrl();
                // The URL is stored only for pre-ebuy payments and only when it is non-empty.
                if (preEbuy && !TextUtils.isEmpty(paySuccessUrl)) {
                    SNPay.getInstance().setPaySuccessUrl(paySuccessUrl);
                }
                String payResultScene = resopnse.getPayResultScene();
                SingleClickPayResult singleClickPayResult = resopnse.getSingleClickPayResult();
                // An empty scene, or a scene other than "1" or "3", ends here with no
                // notification.
                if (!TextUtils.isEmpty(payResultScene)) {
                    switch (payResultScene) {
                        // 支付成功
                        case "1":
                            // With no result details, success is reported at once. With success
                            // info, a dialog is shown with the promotion text, the final channel
                            // and 3000L, and success is reported when that dialog is dismissed.
                            if (singleClickPayResult == null) {
                                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                            } else {
                                SingleClickPaySuccessInfo successInfo = singleClickPayResult.getPaySuccessInfo();
                                if (successInfo != null) {
                                    Bundle params = new Bundle();
                                    params.putString("money", successInfo.getPromotionDesc());
                                    params.putString("channel", successInfo.getFinalPayChannel());
                                    PayResultDialog.show(SmsCheckPayFragment.this.getFragmentManager(), params, 3000L, new PayResultDialog.DismissCallback(){
                                        @Override
                                        public void onDismiss() {
                                            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                        }
                                    });
                                }else {
                                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                }
                            }
                            break;
                        // 循环支付失败
                        case "3":
                            // The cycle-pay failure dialog is used when the fail info is present;
                            // otherwise the SDK is given ABORT.
                            if (singleClickPayResult != null && singleClickPayResult.getCyclePayFailInfo() != null) {
                                CyclePayDialogUtils.show(SmsCheckPayFragment.this.getFragmentManager(), singleClickPayResult.getCyclePayFailInfo());
                            } else {
                                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                String errorCode = result.getResponseCode();
                String errorTip = result.getResponseMsg();
                // The server's code and message are passed to CashierPayResultHelper, which picks
                // the dialog to show.
                CashierPayResultHelper resultHelper = new CashierPayResultHelper(getActivity());
                resultHelper.showPayResultDialog(getFragmentManager(), errorCode, errorTip);
            }
        }
    }
}
