/*
 * Runs the SMS check step of a transfer payment. It shows the masked phone number, lets the user
 * ask for a new code, and submits the code together with the signed payment data. Its arguments
 * supply the cashier bean, the index of the chosen pay mode and the earlier payment response.
 * After a successful resend, smsResponse holds the new reply, and its order id, SMS type and
 * session values then take the place of those in paymentResponse in both requests. Clicks go
 * through onClick to requestHelper with code 1002 for a resend and 1003 for payment, and the two
 * inner callbacks handle the replies. Outcomes reach the host through PayResultNotifier, either
 * directly or from the buttons of a dialog that handleResultCode picks.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.activation.ActivationFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.transfersdk.pay.cashierpay.loader.CashierLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.request.PaymentRequest;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.CountDownHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.CryptoUtils;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.InputValidator;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.common.utils.sms.SmsCodeReader;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;
import com.mivaro.mobile.transfersdk.pay.common.view.ProtocolPopup;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

import java.util.ArrayList;

public class SmsCheckFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SmsCheckFragment.class.getSimpleName();

    // 展示手机号
    protected String hidePhone;

    private CashierResponseInfoBean cashierBean;
    private PayChannelInfoBean payChannel;
    private ArrayList<SalesModeBean> salesModes;
    /**
     * Only the first entry of salesModes is used. It stays null when the list is null or empty,
     * and each later use checks for that before adding it to a request.
     */
    private SalesModeBean salesMode;

    protected TextView noPhoneTipView;
    protected TextView phoneTipView;
    protected TextView phoneLabelView;

    private EditText smsCodeInput;
    private Button getSmsButton;
    private Button nextButton;
    private TextView noSmsProtocolView;

    private CountDownHelper countDownTimer;

    private BaseActivity activity;

    private PaymentRequest requestHelper;
    private ResponseCallback<NetResponse> payCallback;
    private ResponseCallback<NetResponse> sendSmsCallback;

    private String smsCode;
    private View rootView;
    private long payMoney;

    // 初次进入页面，是否已经发送短信
    boolean smsSent;

    /**
     * Reply from the earlier payment step, read from the arguments. Its uuid, signature and sign
     * time feed the payment request, and its SMS values are used until a resend succeeds.
     */
    private PaymentResponse paymentResponse;
    /**
     * Set only by a successful resend in SendSmsCallback. While it is null, both requests fall
     * back to paymentResponse for order id, SMS type and session values.
     */
    private SmsResponseInfo smsResponse;
    /**
     * Stamped just before the payment request so that SmsAndPayCallback can report the elapsed
     * time.
     */
    private long requestStartTime = 0l;
    private String trackName;

    protected SafeKeyboard safeKeyboard;

    private SmsCodeReader smsReader = new SmsCodeReader();

    /**
     * Fills the code input from an incoming SMS. It is registered whenever a send is known to have
     * succeeded, and the countdown starts at the same point.
     */
    private SmsCodeReader.SmsCodeListener smsListener = new SmsCodeReader.SmsCodeListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int requestCode, String smsBody) {
            // Only deliveries tagged with request code 1 are handled; any others are ignored.
            if (requestCode != 1) {
                return;
            }

            if (TextUtils.isEmpty(smsBody)) {
                return;
            }

            // This local smsCode hides the field of the same name; the field is set only when the
            // next button is tapped.
            String smsCode = smsReader.extractCode(smsBody);
            if (!TextUtils.isEmpty(smsCode)) {
                // Setting the text runs the TextWatcher, so a six-character code enables the next
                // button without any typing.
                smsCodeInput.setText(smsCode);
                // Stops listening after the first usable code, so later messages cannot overwrite
                // the input.
                smsReader.unregister();
            }
        }
    };

    /**
     * Index into the cashier's pay mode list. It is also handed back to the cashier when the user
     * picks another payment method.
     */
    private int checkedModelIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackName = "sdk2.0-转账-短信提交支付";
        // 参数 处理
        checkedModelIndex = getArguments().getInt("checkedModel");
        // The fragment requires its arguments. The bundle, the cashier bean and its pay mode list
        // are all dereferenced directly.
        paymentResponse = getArguments().getParcelable("paySms");
        cashierBean = getArguments().getParcelable("chasierBean");
        salesModes = cashierBean.getSalesModeStamp();
        if (salesModes != null && salesModes.size() > 0) {
            salesMode = salesModes.get(0);
        }

        // checkedModelIndex must be a valid position in the pay mode list, otherwise get throws
        // here.
        payChannel = cashierBean.getPayModeStamp().get(checkedModelIndex);

        // The host activity must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();

        requestHelper = new CashierLoader<>();
        payCallback = new SmsAndPayCallback();
        sendSmsCallback = new SendSmsCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_fragment_eppsmscheck_layout, container, false);
        setHeadTitle4(getString(R.string.paysdk_title_phone_sms));
        interceptClicks(rootView);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Covers the case where no code was ever read, so the reader would otherwise still be
        // registered.
        smsReader.unregister();
        super.onDestroy();
    }

    private void initViews(View rootView) {
        noPhoneTipView = (TextView) rootView.findViewById(R.id.sms_no_phone_tip);
        phoneTipView = (TextView) rootView.findViewById(R.id.sms_phone_tip);
        phoneLabelView = (TextView) rootView.findViewById(R.id.sms_phone_lab);

        // hidePhone stays null when the earlier reply has no SMS info, and refreshPhoneTip then
        // shows the no-phone tip instead.
        if (paymentResponse.getSmsInfo() != null) {
            hidePhone = paymentResponse.getSmsInfo().getHidePhone();
        }
        refreshPhoneTip();
        // True only when SMS info exists and reports that a message was already sent on entry.
        smsSent = paymentResponse.getSmsInfo() != null && paymentResponse.getSmsInfo().isSendSmsStatus();
        smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);
        safeKeyboard = new SafeKeyboard(getActivity(), smsCodeInput, 3);
        safeKeyboard.setShowOnFocus(true);

        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six trimmed characters enable next. For example, "12345" keeps it
                // disabled. With the six-character cap set below, typing the sixth digit is what
                // enables it.
                if (smsCodeInput.getText().toString().trim().length() == 6) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        EditTextUtil.setMaxLength(smsCodeInput, 6);
        getSmsButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
        nextButton = (Button) rootView.findViewById(R.id.next);
        // Starts disabled because the input starts empty and the watcher only reacts to later
        // edits.
        nextButton.setEnabled(false);
        noSmsProtocolView = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);

        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolView.setOnClickListener(this);

        // A 60000 ms run with 1000 ms steps gives 60 ticks, which drive getSmsButton.
        countDownTimer = new CountDownHelper(60000, 1000, getSmsButton);

        try {
            // The amount is the total fee minus the first sales amount. For example, "1000" and
            // "200" give 800. A parse failure only logs, and payMoney keeps its earlier value.
            payMoney = Long.parseLong(cashierBean.getOrderInfo().getTotalFee());
        } catch (Exception e) {
            EpaLog.error("money parse error");
        }

        if (salesMode != null) {
            try {
                long salesMoney = Long.parseLong(salesMode.getSalesAmount());
                payMoney = payMoney - salesMoney;
            } catch (Exception e) {
                EpaLog.error("money parse error");
            }
        }

        // When a code was already sent on entry, the countdown and the reader start at once, with
        // no request from this page.
        if (smsSent) {
            countDownTimer.start();
            smsReader.register(smsListener);
        }

    }

    void refreshPhoneTip() {
        // Switches between the no-phone tip and the phone tip with its label. It is also called
        // again when a resend returns a new masked number.
        if (TextUtils.isEmpty(hidePhone)) {
            noPhoneTipView.setVisibility(View.VISIBLE);
            phoneTipView.setVisibility(View.GONE);
            phoneLabelView.setVisibility(View.GONE);
        } else {
            noPhoneTipView.setVisibility(View.GONE);
            phoneTipView.setVisibility(View.VISIBLE);
            phoneLabelView.setVisibility(View.VISIBLE);
            phoneLabelView.setText(hidePhone);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            // The loading indicator is dismissed first thing in SendSmsCallback.
            KeyInterceptor.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
            // 获取短信请求
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString("providerCode", payChannel.getProviderCode());
            paramsBundle.putString("payTypeCode", payChannel.getPayTypeCode());
            paramsBundle.putString("payChannelCode", payChannel.getPayChannelCode());
            paramsBundle.putString("rcsCode", payChannel.getRcsCode());
            // Stays empty on the first resend, because only smsResponse carries a quick pay scene.
            String quickPayScene = "";
            String smsType;
            String payOrderId;
            if (smsResponse != null) {
                payOrderId = smsResponse.getPayOrderId();
                quickPayScene = smsResponse.getQuickPayScene();
                smsType = smsResponse.getSmsType();
            } else {
                payOrderId = paymentResponse.getPayOrderId();
                smsType = paymentResponse.getSmsType();
            }
            paramsBundle.putString("smsType", smsType);
            paramsBundle.putString("quickPayScene", quickPayScene);
            paramsBundle.putString("payOrderId", payOrderId);
            paramsBundle.putLong("payMoney", payMoney);
            // Quick auth id and bank name are added only when the channel has a qpay stamp.
            if (payChannel.getQpayStamp() != null) {
                paramsBundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                paramsBundle.putString("bankName", payChannel.getQpayStamp().getBankName());
            }
            if (salesMode != null) {
                paramsBundle.putParcelable("salseMode", salesMode);
            }

            // The reply is parsed as SmsResponseInfo and handled by sendSmsCallback.
            requestHelper.request(paramsBundle, 1002, sendSmsCallback, SmsResponseInfo.class);
        } else if (id == R.id.next) {
            smsCode = smsCodeInput.getText().toString().trim();
            // Runs on every tap, before the input is checked.
            CryptoUtils.initCert(activity);

            // A non-numeric code gets one toast. A numeric code that isSmsCode rejects gets the
            // other toast, in the else branch.
            if (!InputValidator.isNumeric(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk2_pay_sms_error_tip);
                return;
            }

            if (InputValidator.isSmsCode(smsCode)) {
                KeyInterceptor.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_paying_str));
                Bundle paramsBundle = new Bundle();
                // installment ; rate;uuidStr;同signature签名时取到的值;
                paramsBundle.putString("installment", "");
                paramsBundle.putString("rate", "");
                // uuid, signature and sign time always come from paymentResponse, even after a
                // resend has replaced the other SMS values.
                paramsBundle.putString("uuidStr", paymentResponse.getUuidStr());
                paramsBundle.putString("signature", paymentResponse.getSignature());
                paramsBundle.putString("signTime", paymentResponse.getSignTime());
                paramsBundle.putString("rcsCode", payChannel.getRcsCode());
                if (payChannel.getQpayStamp() != null) {
                    paramsBundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                }
                paramsBundle.putString("providerCode", payChannel.getProviderCode());
                paramsBundle.putString("payTypeCode", payChannel.getPayTypeCode());
                paramsBundle.putString("payChannelCode", payChannel.getPayChannelCode());
                String smsType;
                String smsSessionId;
                String paySerialNum;
                String payOrderId;
                if (smsResponse != null) {
                    smsType = smsResponse.getSmsType();
                    // After a resend, the session id and serial number come from the resend
                    // reply's SMS info.
                    smsSessionId = smsResponse.getSmsInfo().getSmsSessionId();
                    paySerialNum = smsResponse.getSmsInfo().getPaySerialNum();
                    payOrderId = smsResponse.getPayOrderId();
                } else {
                    smsType = paymentResponse.getSmsType();
                    smsSessionId = paymentResponse.getSmsInfo().getSmsSessionId();
                    paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
                    payOrderId = paymentResponse.getPayOrderId();
                }
                paramsBundle.putString("payOrderId", payOrderId);
                paramsBundle.putString("smsType", smsType);
                paramsBundle.putString("smsSessionId", smsSessionId);
                paramsBundle.putString("paySerialNum", paySerialNum);
                paramsBundle.putString("smsCode", smsCode);
                paramsBundle.putLong("payMoney", payMoney);
                // needCert is always sent. The sign fields are added only when a certificate
                // serial number is found.
                paramsBundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());

                if (cashierBean.getSecurity().isNeedCert()) {
                    String certs[] = cashierBean.getSecurity().getCerSeirlNumberList();
                    String certSn = CryptoUtils.getCertSn(getActivity(), certs);
                    // When getCertSn returns an empty string, the request carries needCert but
                    // none of isNeedCert, sn, signData or signValue.
                    if (!certSn.equals("")) {
                        // The order id is built into the data to sign, which is signed with the
                        // found certificate using a SHA-1 hash in PKCS#1 format.
                        String signData = CertManager.getInstance().buildSignData(payOrderId);
                        paramsBundle.putBoolean("isNeedCert", true);
                        paramsBundle.putString("sn", certSn);
                        paramsBundle.putString("signData", signData);
                        paramsBundle.putString("signValue", CertManager.sign(getActivity(),
                                "<CERT_PASSWORD>", signData, certSn,
                                CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                                CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
                    }
                }

                if (salesMode != null) {
                    paramsBundle.putParcelable("salseMode", salesMode);
                }

                // 基线埋点
                requestStartTime = System.currentTimeMillis();
                // Logs the start event; the matching cost or error event is logged in
                // SmsAndPayCallback.
                SnEventStatistics.trackEvent(trackName);

                // The reply is parsed as SmsAndPayResponse and handled by payCallback.
                requestHelper.request(paramsBundle, 1003, payCallback, SmsAndPayResponse.class);

            } else {
                ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            ProtocolPopup noSmsProtocolPopup = new ProtocolPopup(activity, -1, -2);
            noSmsProtocolPopup.setContent(AppConfig.getInstance().noSmsTipTitle, ResourceUtil.getString(R.string.paysdk_no_sms_tip));
            noSmsProtocolPopup.showAt(rootView);
        }
    }

    private class SendSmsCallback implements ResponseCallback<NetResponse> {

        @Override
        public void onResponse(NetResponse netResponse) {
            // Dismissed before the lifecycle check so the loading indicator never outlives the
            // fragment.
            KeyInterceptor.getInstance().dismissLoading();
            // Later steps touch views, the timer and the reader, so a destroyed fragment stops
            // here.
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), SmsCheckFragment.this)) {
                return;
            }
            // 异常处理
            if (null == netResponse) {
                ToastUtil.showMessage(R.string.paysdk_pay_sms_error_str);
                return;
            }

            SmsResponseInfo response = (SmsResponseInfo) netResponse.getResponseData();
            // Only "0000" counts as a sent message. Any other code shows the server message and
            // leaves the countdown stopped, so the user can try again.
            if ("0000".equals(netResponse.getResponseCode())) {
                // 发送成功,开始倒计时
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                countDownTimer.start();
                smsReader.register(smsListener);
                // The masked phone is replaced only when the reply has one; otherwise the earlier
                // number stays on screen.
                if (response.getSmsInfo().getHidePhone() != null) {
                    hidePhone = response.getSmsInfo().getHidePhone();
                    refreshPhoneTip();
                }
                // Stored last, so that later resends and the payment request use this reply's
                // values.
                smsResponse = response;

            } else {
                // 发送失败
                ToastUtil.showMessage(netResponse.getResponseMsg());
            }
        }
    }

    private class SmsAndPayCallback implements ResponseCallback<NetResponse> {

        @Override
        public void onResponse(NetResponse netResponse) {
            KeyInterceptor.getInstance().dismissLoading();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), SmsCheckFragment.this)) {
                return;
            }

            // 异常处理
            if (null == netResponse) {
                // Unlike the resend callback, an empty reply here shows no message.
                return;
            }

            // A network error is logged with the endpoint URL, the error type and its message,
            // then the method returns without notifying the user or the host.
            if (netResponse.getVolleyError() != null) {
                VolleyError error = netResponse.getVolleyError();
                String strUrl = AppConfig.getInstance().baseUrl + "pays/validateSmsAndTransPays.do";
                SnEventStatistics.trackErrorEvent(trackName, strUrl, error.getClass()
                        .getSimpleName(), " $ " + error.getMessage());
                return;
            } else {
                // Elapsed time runs from requestStartTime, which was set in onClick just before
                // the request.
                long costTime = System.currentTimeMillis() - requestStartTime;
                SnEventStatistics.trackEventWithCost(trackName, costTime);
            }

            SmsAndPayResponse response = (SmsAndPayResponse) netResponse.getResponseData();
            if ("0000".equals(netResponse.getResponseCode())) {
                // The order id on SNTransferPay is replaced only when the reply has a non-empty
                // one.
                if (!TextUtils.isEmpty(response.getPayOrderId())) {
                    SNTransferPay.getInstance().setPayOrderId(response.getPayOrderId());//添加payOrderid的返回
                }
                PayResultNotifier.notifyResult(SNTransferPay.SDKResult.SUCCESS);
            } else {
                String code = netResponse.getResponseCode();
                String message = netResponse.getResponseMsg();
                // Error info takes priority over code-based handling and is shown in its own
                // dialog.
                if (!TextUtils.isEmpty(netResponse.getErrorInfo())) {
                    ErrorDialogUtil.showErrorDialog(getActivity(), message, netResponse.getErrorInfo());
                    return;
                }
                handleResultCode(code, message);
            }

        }
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            // Stops the countdown so its ticks do not reach a button whose view is gone.
            countDownTimer.cancel();
        }
        super.onDestroyView();
        // When an ActivationFragment is present in the same manager, its title is restored, since
        // this fragment set its own in onCreateView.
        if (getFragmentManager().findFragmentByTag(ActivationFragment.TAG) != null) {
            setHeadTitle4(getString(R.string.paysdk_title_bind_phone));
        }
    }

    /**
     * 针对跨1003接口进行的返回码处理
     */
    private void handleResultCode(String resultCode, String message) {
        // "0218" and "0219" only show a toast, so the user stays on this page and can enter the
        // code again.
        if ("0218".equals(resultCode)
                || "0219".equals(resultCode)) {
            ToastUtil.showMessage(message);
        } else if ("0206".equals(resultCode)) {
            Bundle mBundle = new Bundle();
            CustomDialogFragment.putLeftBtnText(mBundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(mBundle, message);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);
                }
            });
            // Not cancelable, so the only way out is confirm, which reports ABORT.
            CustomDialogFragment cDialogFragment = CustomDialogFragment.showDialog(
                    getFragmentManager(), mBundle);
            cDialogFragment.setCancelable(false);

        } else if ("0220".equals(resultCode)) {
            Bundle mBundle = new Bundle();
            CustomDialogFragment.putLeftBtnText(mBundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(mBundle, message);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                }
            });
            // This dialog can be cancelled and reports no result; the user stays on the page.
            CustomDialogFragment.showDialog(getFragmentManager(), mBundle);
        } else if ("0234".equals(resultCode)) {
            Bundle mBundle = new Bundle();
            CustomDialogFragment.putLeftBtnText(mBundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(mBundle, message);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment cDialogFragment = CustomDialogFragment.showDialog(
                    getFragmentManager(), mBundle);
            // Not cancelable; confirm reports SUCCESS even though the response code was not
            // "0000".
            cDialogFragment.setCancelable(false);
        } else if ("0235".equals(resultCode)
                || "0236".equals(resultCode)) {

            Bundle mBundle = new Bundle();
            CustomDialogFragment.putLeftBtnText(mBundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(mBundle, message);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment cDialogFragment = CustomDialogFragment.showDialog(
                    getFragmentManager(), mBundle);
            // Not cancelable; confirm reports ERROR.
            cDialogFragment.setCancelable(false);

        } else {
            // Any other code offers two choices: cancel reports FAILURE, and the right button
            // returns to the cashier.
            Bundle mBundle = new Bundle();
            CustomDialogFragment.putLeftBtnText(mBundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnText(mBundle, R.string.paysdk_select_other_payment);
            CustomDialogFragment.putContent(mBundle, message);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();

                    // Passes checkedModelIndex back to the cashier, then finishes this activity.
                    PayResultNotifier.backToCashier(getActivity(), checkedModelIndex);
                    getActivity().finish();

                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), mBundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstResume makes the keyboard open by itself only on the first resume, not after every
        // pause.
        if (safeKeyboard != null && firstResume) {
            firstResume = false;
            safeKeyboard.show();
        }
    }

    protected boolean firstResume = true;

    @Override
    public void onPause() {
        if (safeKeyboard != null) {
            // Hidden on every pause. It reopens on focus, since it was set to show on focus.
            safeKeyboard.hideKeyboard();
        }
        super.onPause();
    }
}
