/*
 * Runs a payment screen that is confirmed by an SMS code. It reads the earlier payment response
 * and the cashier data from its arguments, lets the user ask for a new code, and submits the
 * entered code with order, signature and optional certificate data. Both requests go through one
 * CashierPayRequest2 instance: resend replies go to SmsSendCallback through the inherited
 * responseCallback, and pay replies go to SmsPayCallback. SmsPayCallback then opens a CVV2/expiry
 * card-info fragment, a switch-mode dialog, a pay-fail-go-pay dialog, a bind-lead screen, or
 * navigateAfterPay. payOrderId is shared state, refreshed from the newest response before each
 * request.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.BindPhoneFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierInfoRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest2;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CommonDialogManager;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayDialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.SignCardInfoFragment;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends the shared SMS-check screen. Inherited fields such as smsResponse, smsCode, hidePhone,
 * sendSmsStatus and countDownTimer carry state between this class and its base; smsResponse, once
 * set, takes priority over paymentResponse.
 */
public class SmsPayFragment extends BaseSmsCheckFragment implements View.OnClickListener {
    /**
     * Static redirect slot read by every PatchProxy.proxy call in this class. When the proxy
     * reports a call as supported, that method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = SmsPayFragment.class.getSimpleName();

    /**
     * Response from the previous pay step, read from the "paySms" argument. Its SMS info supplies
     * the first session id, serial number, masked phone and send status, and it is used until a
     * resend fills smsResponse.
     */
    private PaymentResponse paymentResponse;
    /**
     * Cashier order data from the "cashierBean" argument. It supplies the order type, pay mode
     * key, simple pass and security settings for every request built here.
     */
    private CashierResponseInfoBean cashierBean;

    /**
     * Set just before the pay request is sent, so SmsPayCallback can compute the time passed to
     * StatisticsUtils.endTrace; it stays 0 until the first submit.
     */
    private long payStartTime = 0;

    /**
     * One trace key shared by startTrace, endTrace and traceError, so all three refer to the same
     * pay attempt.
     */
    private String payTrackingTag;
    /**
     * Order id sent with each request. It starts from the cashier order info and is replaced by
     * any non-empty id from the latest SMS response, the payment response or a 0000 pay reply.
     */
    private String payOrderId;
    /**
     * Created fresh by requestCashierQuery each time the user confirms a type "2" pay-fail-go-pay
     * dialog.
     */
    protected BaseCashierRequest<CashierResponseInfoBean> cashierQueryRequester;
    /**
     * Carries both the resend request (code 1002) and the pay request (code 1003); the two calls
     * differ only in the code, callback and response class passed.
     */
    private BaseCashierRequest smsRequester;

    private ResponseCallback<CashierBean> smsPayCallback;
    private ResponseCallback<CashierBean> cashierQueryCallback;

    /**
     * Only the "payFailGoPay" key is ever written, set to true when the user confirms the go-pay
     * dialog. Nothing clears it, so every later submit from this fragment sends payFailGoPay true.
     */
    private Map<String, Boolean> payFlags = new HashMap<String, Boolean>();
    /**
     * Handler handed over by the card-info fragment on its pay click; sendErrorMessage posts to
     * it, and it is assigned only in onPayClicked.
     */
    private Handler smsHandler;
    /**
     * Card values entered in the card-info fragment. Each is added to a pay request only when
     * non-empty, and it is kept for every resubmit afterwards.
     */
    private String cvv2Code;
    private String expDate;
    /**
     * Used only by the cashier query. On a network failure it closes the loading dialog and shows
     * the text NetErrorMessages derives from the Volley error.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onErrorResponse(VolleyError e) {
            // A redirect that handles the call returns here without running the body. Methods that
            // wrap their body in the if use the same check inverted.
            if (PatchProxy.proxy(new Object[]{e}, this, patchRedirect, false, 27118,
                    new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(NetErrorMessages.getErrorMessage(e));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect,
                false, 27101, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Precondition: the arguments must carry "paySms" with SMS info and "cashierBean" with
            // order info, because both are dereferenced directly below.
            super.onCreate(savedInstanceState);
            payTrackingTag = "sdk2.0-支付-短信提交支付";
            paymentResponse = getArguments().getParcelable("paySms");
            cashierBean = getArguments().getParcelable("cashierBean");
            sendSmsStatus = paymentResponse.getSmsInfo().isSendSmsStatus();
            payOrderId = cashierBean.getOrderInfo().getPayOrderId();
            // sendTimeMillis holds the final pay amount parsed as a long and is later passed as
            // "payMoney". parseLong accepts "1250" but throws NumberFormatException for "12.50" or
            // an empty string.
            sendTimeMillis = Long.parseLong(cashierBean.getOrderInfo().getFinalPayAmount());
            // Assumes the host is a BaseActivity; its addFragment and support fragment manager are
            // used for the card-info screen.
            activity = (BaseActivity) getActivity();
            smsRequester = new CashierPayRequest2<CashierResponseInfoBean>();
            smsPayCallback = new SmsPayCallback();
            // Resend results reach SmsSendCallback through the inherited responseCallback field,
            // while pay results use smsPayCallback.
            responseCallback = new SmsSendCallback();
        }
    }

    @Override
    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27102, new Class[0],
                Void.TYPE).isSupported) {
            super.initViews();
            // Runs after super.initViews; this class then routes all three button clicks to its
            // own onClick.
            initPhoneHint();

            getSmsCodeButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            noSmsProtocolText.setOnClickListener(this);
        }
    }

    private void initPhoneHint() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27103, new Class[0],
                Void.TYPE).isSupported) {
            // Replaces the inherited hidePhone only when the response carries a non-empty masked
            // phone; otherwise the existing value stays. refreshPhoneTip runs in both cases.
            if (paymentResponse.getSmsInfo() != null
                    && !TextUtils.isEmpty(paymentResponse.getSmsInfo().getHidePhone())) {
                hidePhone = paymentResponse.getSmsInfo().getHidePhone();
            }
            refreshPhoneTip();
        }
    }

    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27104,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            // Handles three views: resend code, submit pay, and the no-SMS help popup. Each branch
            // first calls onActionClick.
            int viewId = v.getId();
            if (viewId == R.id.epp_getsms_code) {
                onActionClick();
                LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
                Bundle bundleAgain = new Bundle();
                // The resend carries the pay mode, order type, SMS type, current order id and the
                // original response's payFailGoPay value; payFlags is not consulted on this path.
                bundleAgain.putString("payModeKey", cashierBean.getPayModeKey());
                bundleAgain.putString("orderType", cashierBean.getOrderInfo().getOrderType());
                String type = null;

                // The latest resend response wins over the original payment response for the SMS
                // type and order id. An empty order id in the chosen response leaves payOrderId
                // unchanged.
                if (smsResponse != null) {
                    if (!TextUtils.isEmpty(smsResponse.getPayOrderId())) {
                        payOrderId = smsResponse.getPayOrderId();
                    }
                    type = smsResponse.getSmsType();
                } else {
                    if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                        payOrderId = paymentResponse.getPayOrderId();
                    }
                    type = paymentResponse.getSmsType();
                }

                bundleAgain.putString("smsType", type);
                bundleAgain.putString("payOrderId", payOrderId);
                bundleAgain.putBoolean("payFailGoPay", paymentResponse.isPayFailGoSms());
                // The reply is parsed as SmsResponseInfo and delivered to responseCallback, not to
                // smsPayCallback.
                smsRequester.sendRequest(bundleAgain, 1002, responseCallback,
                        SmsResponseInfo.class);
            } else if (viewId == R.id.next) {
                onActionClick();
                // Trimmed before validation, so surrounding spaces do not fail the digit check.
                smsCode = smsCodeInput.getText().toString().trim();
                PayCommonUtils.hideKeyboard(activity);
                // Non-digit input shows paysdk_sms_error_tip, and digit input that fails
                // isValidUsername shows paysdk2_sms_error_tip. Only input passing both checks is
                // submitted.
                if (!InputValidator.isDigitsOnly(smsCode)) {
                    ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                } else if (InputValidator.isValidUsername(smsCode)) {
                    LoadingDialogManager.getInstance().show(getActivity(),
                            ResourceUtils.getString(R.string.paysdk_paying_str));
                    // When isEpa is true the submit runs on a new background thread; otherwise it
                    // runs on the click thread. The paying dialog is shown before either.
                    if (PayKernelApplication.isEpa()) {
                        new Thread() {
                            public static ChangeQuickRedirect patchRedirect;

                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect,
                                        false, 27117, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                submitSmsPay();
                            }
                        }.start();
                    } else {
                        submitSmsPay();
                    }
                } else {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
                }
            } else if (viewId == R.id.paysdk2_no_sms_protoy) {
                onActionClick();
                // Full-width, wrap-height popup that shows the no-SMS help page and is anchored at
                // the bottom of rootView.
                SmsWebPopup noSmsDialog = new SmsWebPopup(activity, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                noSmsDialog.showPage(PayUrlConfig.getInstance().noSmsTitle, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
                noSmsDialog.showAtBottom(rootView);
            }
        }
    }

    /**
     * Builds the pay request from both responses and the entered code, then sends it with code
     * 1003. It is reached from the pay button, the card-info pay click and the go-pay confirm, so
     * each resubmit reuses the current smsCode, cvv2Code, expDate and payFlags.
     */
    private void submitSmsPay() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27105, new Class[0],
                Void.TYPE).isSupported) {
            Bundle bundle = new Bundle();
            bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
            bundle.putString("uuidStr", paymentResponse.getUuidStr());
            bundle.putString("signature", paymentResponse.getSignature());
            bundle.putString("signTime", paymentResponse.getSignTime());
            bundle.putString("simplePass", cashierBean.getSimplePass());
            bundle.putString("payModeKey", cashierBean.getPayModeKey());

            String type = null;
            String paySessionId = null;
            String paySerialNum = null;
            // Uses the same source choice as the resend path: the latest resend response supplies
            // the type, session id, serial number and order id, and its SMS info must be non-null.
            if (smsResponse != null) {
                type = smsResponse.getSmsType();
                paySessionId = smsResponse.getSmsInfo().getSmsSessionId();
                paySerialNum = smsResponse.getSmsInfo().getPaySerialNum();
                if (!TextUtils.isEmpty(smsResponse.getPayOrderId())) {
                    payOrderId = smsResponse.getPayOrderId();
                }
            } else {
                type = paymentResponse.getSmsType();
                paySessionId = paymentResponse.getSmsInfo().getSmsSessionId();
                paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
                if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                    payOrderId = paymentResponse.getPayOrderId();
                }
            }
            bundle.putString("payOrderId", payOrderId);
            bundle.putString("smsType", type);
            bundle.putString("smsSessionId", paySessionId);
            bundle.putString("paySerialNum", paySerialNum);
            bundle.putString("smsCode", smsCode);
            bundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());

            // When a certificate is required, the local certificate matching one of the listed
            // serial numbers is looked up. An empty sn means none matched; then no sn, signData or
            // signValue is added, while needCert stays true.
            if (cashierBean.getSecurity().isNeedCert()) {

                String[] cerSeirlNumberList = cashierBean.getSecurity().getCerSeirlNumberList();
                String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), cerSeirlNumberList);
                if (!sn.equals("")) {
                    bundle.putBoolean("isNeedCert", true);
                    bundle.putString("sn", sn);
                    // The signed data is built from payOrderId after it was refreshed above, so
                    // the signature covers the id sent in the same request.
                    String signData = CertManager.getInstance().buildSignData(payOrderId);
                    bundle.putString("signData", signData);
                    // The data is read back from the bundle with a default of "", so a null
                    // signData is signed as an empty string. Signing uses a SHA-1 hash in PKCS#1
                    // format.
                    String signValue = CertManager.getInstance().sign(getActivity(), "CERT_PASSWORD_PLACEHOLDER",
                            bundle.getString("signData", ""), sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                            CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                    bundle.putString("signValue", signValue);
                }
            }
            // Sends true if the user confirmed the go-pay dialog earlier or the original response
            // already set it. For example, an absent flag and isPayFailGoSms false give false;
            // Boolean.TRUE.equals covers the null that an absent key returns.
            bundle.putBoolean("payFailGoPay", Boolean.TRUE.equals(payFlags.get("payFailGoPay"))
                    || paymentResponse.isPayFailGoSms());
            if (!TextUtils.isEmpty(cvv2Code)) {
                bundle.putString("cvv2", cvv2Code);
            }
            if (!TextUtils.isEmpty(expDate)) {
                bundle.putString("expDate", expDate);
            }
            // Timing starts right before sending, so the trace covers only this request's round
            // trip as seen by SmsPayCallback.
            payStartTime = System.currentTimeMillis();
            StatisticsUtils.startTrace(payTrackingTag);
            smsRequester.sendRequest(bundle, 1003, smsPayCallback,
                    SmsAndPayResponse.class);
        }
    }

    private void requestCashierQuery() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27106, new Class[0],
                Void.TYPE).isSupported) {
            // Reloads cashier info from the SDK's stored pay bundle. Only a 0000 reply moves on to
            // QPayFirstActivity, and network errors go to errorListener.
            cashierQueryRequester = new CashierInfoRequest<CashierResponseInfoBean>();
            cashierQueryCallback = new CashierQueryCallback();
            cashierQueryRequester.sendRequest(SNPay.getInstance().getPayBundle(), 0, cashierQueryCallback,
                    errorListener, CashierResponseInfoBean.class);
        }
    }

    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27107, new Class[0],
                Void.TYPE).isSupported) {
            super.onDestroyView();
            // When a BindPhoneFragment is still registered, its title is restored as this view
            // goes away.
            if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
                setTitle2(getString(R.string.paysdk_title_bind_phone));
            }

            // The inherited count-down timer is cancelled so it does not keep running after the
            // view is gone.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Handles the pay reply. A null response or one carrying a VolleyError restores the current
     * common dialog and, if the card-info fragment is open, posts a server-error message to it.
     * Otherwise the trace ends, any common dialog is dismissed and the response code chooses the
     * outcome.
     */
    private class SmsPayCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean response) {
            if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 27126,
                    new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The loading dialog is closed before the gone check, so it is dismissed even when the
            // screen has already left.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), SmsPayFragment.this)) {
                return;
            }
            String responseCode = null;
            String responseMsg = null;
            String errorHelpLink = null;
            // A null response is not traced; only the VolleyError branch below reports to
            // StatisticsUtils.traceError.
            if (response == null) {
                if (CommonDialogManager.getCurrent() != null
                        && CommonDialogManager.getCurrent()
                        .isShowing()) {
                    CommonDialogManager.getCurrent().restoreAfterFailure();
                }
                if (isQPayCardInfoShowing()) {
                    sendErrorMessage(ResourceUtils
                            .getString(R.string.paysdk2_server_wrong));
                }
            } else {
                if (response.getError() != null) {
                    if (CommonDialogManager.getCurrent() != null
                            && CommonDialogManager.getCurrent()
                            .isShowing()) {
                        CommonDialogManager.getCurrent().restoreAfterFailure();
                    }
                    if (isQPayCardInfoShowing()) {
                        sendErrorMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    }
                    VolleyError volleyError = response.getError();
                    // The traced address is the pay base URL plus the fixed validateSmsAndPays.do
                    // path, paired with the error's class name and message.
                    String pageAddress = PayUrlConfig.getInstance().payBaseUrl + "pays/validateSmsAndPays.do";
                    StatisticsUtils.traceError(payTrackingTag, pageAddress, volleyError.getClass().getSimpleName(), " $ " + volleyError.getMessage());
                } else {
                    long endTime = System.currentTimeMillis();
                    long spentTime = endTime - payStartTime;
                    StatisticsUtils.endTrace(payTrackingTag, spentTime);

                    String logMsg = "";
                    // When ConfigCashier is enabled, logMsg holds the total time since the SDK
                    // payment started. For example, a start at 1000 ms and now at 4500 ms gives
                    // "3500"; otherwise recordPayResult gets an empty string.
                    if (ConfigCashier.getInstance().isEnabled()) {
                        endTime = System.currentTimeMillis();
                        spentTime = endTime - SNPay.getInstance().getPaymentStartStime();

                        logMsg = String.valueOf(spentTime);
                    }
                    if (CommonDialogManager.getCurrent() != null
                            && CommonDialogManager.getCurrent().isShowing()) {
                        CommonDialogManager.getCurrent().dismissDialog();
                    }
                    // Cast to SmsAndPayResponse, the response class passed with request code 1003.
                    SmsAndPayResponse responseInfo = (SmsAndPayResponse) response.getResponseData();
                    responseCode = response.getResponseCode();
                    responseMsg = response.getResponseMsg();
                    errorHelpLink = response.getErrorHelpLink();
                    // Code 0000 records "T" and then picks a path; any other code records "F" and
                    // shows an error dialog.
                    if ("0000".equals(responseCode)) {
                        if (!TextUtils.isEmpty(responseInfo.getPaySuccessUrl())) {
                            SNPay.getInstance().setPaySuccessUrl(
                                    responseInfo.getPaySuccessUrl());
                        }
                        // A non-empty order id from the reply replaces the shared payOrderId and
                        // is also stored on SNPay for later steps.
                        if (!TextUtils.isEmpty(responseInfo.getPayOrderId())) {
                            payOrderId = responseInfo.getPayOrderId();
                            SNPay.getInstance().setPayOrderId(
                                    payOrderId);
                        }
                        PayResultUtils.recordPayResult("T", logMsg);
                        // An empty or "0" go-pay type takes the normal path, checked in order:
                        // card data still needed, switch to no-password mode, bind-user lead, then
                        // navigateAfterPay. Any other type shows the go-pay dialog.
                        if (TextUtils.isEmpty(responseInfo.getPayFailGoPayType()) || "0".equals(responseInfo.getPayFailGoPayType())) {
                            if (responseInfo.isNeedCvv2() || responseInfo.isNeedExpDate()) {
                                showCvv2Dialog(responseInfo);
                            } else if (responseInfo.isSwitchPayModeNoPwd()) {
                                showPayFailedDialog(responseInfo.getSwitchPayModePrompt(), responseInfo.getPayModeTips());
                            } else if (PayLeadChecker.getInstance().isBindUserLead(responseInfo.getLeadInfo())) {
                                Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                                Bundle bundle = new Bundle();
                                // payMoney is the amount parsed from the final pay amount in
                                // onCreate.
                                bundle.putLong("payMoney", sendTimeMillis);
                                bundle.putBoolean("bindSmsSwitch", responseInfo.isBindSmsSwitch());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                navigateAfterPay(responseInfo);
                            }
                        } else {
                            showPayFailGoPayDialog(responseInfo);
                            // These values are stored after the dialog is shown. Its cancel
                            // listener reads them only when the user cancels, choosing UPDATE over
                            // ABORT.
                            if (responseInfo.isSwitchPayModeNoPwd()) {
                                SNPay.getInstance().hasVerifyPwd = true;
                                SNPay.getInstance().payModeTips = responseInfo.getPayModeTips();
                            }
                        }
                    } else {
                        PayResultUtils.recordPayResult("F", logMsg);
                        // A help link gets the error dialog with that link; otherwise
                        // PayDialogHelper handles the code and message for this cashier.
                        if (!TextUtils.isEmpty(errorHelpLink)) {
                            ErrorDialogUtil.showErrorDialog(getActivity(), responseMsg, errorHelpLink);
                        } else {
                            PayDialogHelper dialogHelper = new PayDialogHelper(getActivity(), cashierBean);
                            dialogHelper.handleError(getFragmentManager(), responseCode, responseMsg);
                        }
                    }
                }
            }

        }
    }

    /**
     * Handles the cashier reload. On 0000 it opens QPayFirstActivity with the fresh data as a
     * front cashier; other or null replies only close the loading dialog.
     */
    private class CashierQueryCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean response) {
            if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 27127,
                    new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Unlike SmsPayCallback, the gone check comes first, so a gone screen leaves the
            // loading dialog as it is.
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), SmsPayFragment.this)) {
                return;
            }

            LoadingDialogManager.getInstance().dismiss();

            if (response != null && "0000".equals(response.getResponseCode())) {
                CashierResponseInfoBean info = (CashierResponseInfoBean) response.getResponseData();
                startQPayFirstActivity(true, true, info);
            }
        }
    }

    private boolean isQPayCardInfoShowing() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27108,
                new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }

        // Checks by tag only. The fragment counts as showing whenever it is still registered with
        // the activity's fragment manager, including while hidden.
        SignCardInfoFragment signCardInfoFragment = (SignCardInfoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("QPaySingCardInfoFragment");
        if (signCardInfoFragment != null) {
            return true;
        }

        return false;
    }

    private void showCvv2Dialog(SmsAndPayResponse responseInfo) {
        if (!PatchProxy.proxy(new Object[]{responseInfo}, this, patchRedirect, false, 27109,
                new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported) {
            // If the card-info fragment is already open, the tip is sent to it through
            // sendErrorMessage; an empty tip sends isFragmentClose true. Otherwise a new fragment
            // is added with the tip as its title and the needCvv2 and needDate flags.
            if (isQPayCardInfoShowing()) {
                sendErrorMessage(responseInfo.getCheckCvv2OrExpDateTips());
            } else {
                // Closes any current common dialog before the card-info fragment is added over
                // this screen.
                hideLoadingDialog();
                SignCardInfoFragment cardInfoFragment = new SignCardInfoFragment();

                Bundle bundle = new Bundle();
                bundle.putString("titleName", responseInfo.getCheckCvv2OrExpDateTips());
                bundle.putBoolean("needCvv2", responseInfo.isNeedCvv2());
                bundle.putBoolean("needDate", responseInfo.isNeedExpDate());
                cardInfoFragment.setArguments(bundle);

                // Pay clicks store the entered values and the fragment's Handler, then resubmit
                // the same SMS pay. Close clicks ask whether to abandon the payment.
                cardInfoFragment.setCallback(new SignCardInfoFragment.PayCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onPayClicked(String cvv2, String cardExpDate, Handler handler) {
                        if (PatchProxy.proxy(new Object[]{cvv2, cardExpDate, handler}, this, patchRedirect, false, 27119,
                                new Class[]{String.class, String.class, Handler.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        cvv2Code = cvv2;
                        expDate = cardExpDate;
                        smsHandler = handler;
                        submitSmsPay();
                    }

                    @Override
                    public void onCloseClicked() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27120,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showPayNotCompleteDialog();
                    }
                });
                // Added under the tag that isQPayCardInfoShowing looks up, so later replies are
                // routed to this fragment instead of opening a new one.
                activity.addFragment(cardInfoFragment, "QPaySingCardInfoFragment", true);
            }
        }
    }

    private void hideLoadingDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27110, new Class[0],
                Void.TYPE).isSupported) {
            // Dismisses the current CommonDialogManager dialog if one is showing;
            // LoadingDialogManager is not touched here.
            if (CommonDialogManager.getCurrent() != null && CommonDialogManager.getCurrent().isShowing()) {
                CommonDialogManager.getCurrent().dismissDialog();
            }
        }
    }


    private void showPayNotCompleteDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27111, new Class[0],
                Void.TYPE).isSupported) {
            // The left (no) button only closes the prompt and leaves the card-info screen in
            // place. The right (yes) button closes it and reports ABORT to the SDK caller.
            Bundle bundle = new Bundle();
            bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
            bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
            bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
            DialogHelper.setLeftButtonText(bundle, ResourceUtils.getString(R.string.paysdk_no));
            DialogHelper.setRightButtonText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27121,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogHelper.dismiss();
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27122,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.show(getFragmentManager(), bundle);
        }
    }

    public void sendErrorMessage(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 27112,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            // Message contract for the card-info Handler: a null or empty msg sends only
            // isFragmentClose true, and any other msg sends errorMsg with isFragmentClose false.
            // It posts to smsHandler, which is assigned only in onPayClicked.
            Message message = new Message();
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(msg)) {
                bundle.putBoolean("isFragmentClose", true);
            } else {
                bundle.putString("errorMsg", msg);
                bundle.putBoolean("isFragmentClose", false);
            }
            message.setData(bundle);
            smsHandler.sendMessage(message);
        }
    }

    private void showPayFailGoPayDialog(final SmsAndPayResponse responseInfo) {
        if (!PatchProxy.proxy(new Object[]{responseInfo}, this, patchRedirect, false, 27113,
                new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported) {
            // Type "2" hides the price and, on confirm, reloads cashier info. Any other type shows
            // "¥ " plus the go-pay amount, so "10.00" shows "¥ 10.00", and on confirm resubmits
            // this SMS pay with the flag set.
            Bundle bundle = new Bundle();
            bundle.putString("title", responseInfo.getPayFailGoPayMsg());
            bundle.putString("bankName", responseInfo.getPayFailGoPayButton());
            bundle.putInt("bankNameColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
            bundle.putBoolean("markShow", true);
            bundle.putBoolean("otherWayShow", false);
            bundle.putString("cancelTxt", ResourceUtils.getString(R.string.paysdk_front_back));

            if ("2".equals(responseInfo.getPayFailGoPayType())) {
                bundle.putBoolean("priceShow", false);
            } else {
                bundle.putBoolean("priceShow", true);
                bundle.putString("priceTxt", "¥ " + responseInfo.getPayFailGoPayAmount());
            }

            bundle.putInt("cancelTxtColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
            CommonDialogManager.setConfirmListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27123,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if ("2".equals(responseInfo.getPayFailGoPayType())) {
                        // The loading indicator is shown on the dialog's own target and the dialog
                        // stays open; startQPayFirstActivity dismisses it once the reload
                        // succeeds.
                        LoadingDialogManager.getInstance().showOnTarget(
                                getActivity(),
                                ResourceUtils.getString(R.string.paysdk_loading), false,
                                CommonDialogManager.getCurrent().getLoadingTarget());

                        requestCashierQuery();
                    } else {
                        // Hidden rather than dismissed before the resubmit. The flag set next
                        // makes this submit and every later one send payFailGoPay true.
                        CommonDialogManager.getCurrent().hideDialog();
                        payFlags.put("payFailGoPay", true);
                        submitSmsPay();
                    }
                }
            });
            CommonDialogManager.setCancelListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27124,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CommonDialogManager.getCurrent().dismissDialog();
                    // hasVerifyPwd is set only when a 0000 reply asked to switch to no-password
                    // mode. Then the stored tips become the disable reason and UPDATE is reported;
                    // otherwise ABORT is reported.
                    if (SNPay.getInstance().hasVerifyPwd) {
                        SNPay.getInstance().setDisableReason(SNPay.getInstance().payModeTips);
                        PayResultUtils.notifyResult(SNPay.SDKResult.UPDATE);
                    } else {
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    }
                }
            });
            // Not cancelable, so the dialog closes only through its confirm or cancel button.
            CommonDialogManager.show(getFragmentManager(), bundle).setCancelable(false);
        }
    }

    private void startQPayFirstActivity(boolean ifDismissLoading, boolean isCashierFront, CashierResponseInfoBean responseInfo) {
        // The booleans go through PatchProxy as bytes 1 or 0. The only caller passes true for both
        // flags.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(ifDismissLoading ? (byte) 1 : (byte) 0), Byte.valueOf(isCashierFront ? (byte) 1 : (byte) 0), responseInfo}, this, patchRedirect, false, 27114,
                new Class[]{Boolean.TYPE, Boolean.TYPE, CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            // Dismisses the current common dialog, the go-pay dialog still open from the confirm
            // click, before launching.
            if (ifDismissLoading) {
                CommonDialogManager.getCurrent().dismissDialog();
            }
            Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
            Bundle data = new Bundle();
            data.putParcelable("cashierBean", responseInfo);
            data.putBoolean("isFrontCashier", isCashierFront);
            intent.putExtras(data);
            startActivity(intent);
        }
    }

    private void showPayFailedDialog(String message, final String payModeTips) {
        if (!PatchProxy.proxy(new Object[]{message, payModeTips}, this, patchRedirect, false, 27115,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // A null or empty message falls back to paysdk2_pay_failed_tip.
            String errorMsg = TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) : message;
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_front_back);
            DialogHelper.setContent(bundle, errorMsg);
            // The only button stores payModeTips as the disable reason and reports UPDATE; the
            // dialog is not cancelable.
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27125,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogHelper.dismiss();
                    SNPay.getInstance().setDisableReason(payModeTips);
                    PayResultUtils.notifyResult(SNPay.SDKResult.UPDATE);
                }
            });
            DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
        }
    }

    public void navigateAfterPay(SmsAndPayResponse responseInfo) {
        if (!PatchProxy.proxy(new Object[]{responseInfo}, this, patchRedirect, false, 27116,
                new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported) {
            String jotPayTipMsg = responseInfo.getJotPayTip();
            String jotPayAgreement = responseInfo.getJotPayAgreement();
            // Picks the post-pay screen from the lead info, checking in order, and the first match
            // wins. Activities open for jot-pay, fingerprint and simple-password leads when not a
            // direct pay; with no matching lead, SUCCESS is reported to the caller.
            if (PayLeadChecker.getInstance().isSingleClickPayLead(responseInfo.getLeadInfo())) {
                // Starts only the lead flow with the lead type and the single-click lead info from
                // this reply; no result is reported here.
                FastPayLauncher.getInstance().startLeadOnly(getActivity(), responseInfo.getLeadInfo().getLeadType(), responseInfo.getSingleClickPayLeadInfo());
            } else if (!SNPay.getInstance().isDirectPay
                    && PayLeadChecker.getInstance().isSingleClickPayLead(responseInfo.getLeadInfo())) {// 支付引导开通
                Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
                intent.putExtra("singleClickPayLeadInfo", cashierBean.getSingleClickPayBackLeadInfo());
                startActivity(intent);
            } else if (!SNPay.getInstance().isDirectPay
                    && PayLeadChecker.getInstance().isJotPayLead(responseInfo.getLeadInfo())) {// 闪电支付
                Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
                // A null tip is passed as an empty string, while the agreement is passed
                // unchanged.
                intent.putExtra("tipMsg",
                        jotPayTipMsg == null ? "" : jotPayTipMsg);
                intent.putExtra("jotPayAgreement", jotPayAgreement);// 闪电支付协议

                startActivity(intent);
            } else if (!SNPay.getInstance().isDirectPay
                    && PayLeadChecker.getInstance().isFingerPrintLead(responseInfo.getLeadInfo())) {// 指纹支付引导
                Intent intent = new Intent(getActivity(),
                        FingerPrintGuideActivity.class);
                startActivity(intent);
            } else if (!SNPay.getInstance().isDirectPay
                    && PayLeadChecker.getInstance().isSimplePwdLead(responseInfo.getLeadInfo())) {
                Intent intent = new Intent(getActivity(),
                        PaySuccessActivity.class);
                Bundle bundle = new Bundle();
                // PaySuccessActivity gets the order id, uuid and final amount from the pay reply
                // itself, not from cashierBean.
                bundle.putString("payOrderId", responseInfo.getPayOrderId());
                bundle.putString("uuid", responseInfo.getUuid());
                bundle.putString("totalFee", responseInfo.getFinalPayAmount());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            } else {// 正常支付成功
                // The only branch that reports a result directly; every other branch leaves that
                // to the activity or flow it starts.
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            }
        }
    }
}
