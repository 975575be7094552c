/*
 * Runs the SMS-code step of a first quick (card-signing) payment: the user types a six-digit code,
 * and the fragment resends, validates or submits it through one QuickPayService whose three
 * callbacks are registered in initPresenters. Input comes from the fragment arguments (cashier
 * data, card-bin result, first SMS response). The same arguments Bundle is then changed and reused
 * as the payload of later requests. Tapping next either submits sign-and-pay directly or, when the
 * SMS response reports a message count of "2", validates this code first and opens a
 * SmsCheckFragment for a second one. When every payment needs a certificate and none is installed,
 * an apply-then-activate certificate round trip runs before submitting. SignQuickPayCallback sends
 * success to activation, guide or result screens and maps each failure code to a dialog or toast.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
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
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.view.ErrorDialog;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.EppActivateActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CertRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapActivateResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapApplyResponse;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.GlobalSettings;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.utils.DisplayUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.sms.SmsCodeReader;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.QuickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.qpayfirst.request.QuickPayService;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

/**
 * 快捷支付获取短信验证码页面
 */
public class QuickPaySmsFragment extends BaseFragment implements View.OnClickListener{


    /**
     * 网络请求接口类
     */
    private QuickPayService quickPayPresenter;

    private EditText smsCodeInput;
    /**
     * Receives the result of quickPayPresenter.sendSms, the resend triggered by the get-code
     * button.
     */
    private SendSmsCallback sendSmsCallback;
    /**
     * Receives the sign-and-pay result that every successful submitSmsCode call eventually
     * produces.
     */
    private SignQuickPayCallback signCallback;
    private Button getSmsCodeButton;
    private Button nextButton;
    /**
     * Receives the first-code validation used only on the two-step path; on success it opens the
     * second SMS page.
     */
    private SecondSmsStepCallback secondSmsCallback;
    /**
     * Started once when the views are built and again after each successful resend; cancelled in
     * onDestroyView so it stops touching the button after the view is gone.
     */
    private SmsCodeCountDownTimer countDownTimer;
    /**
     * Created with the fragment, so initSmsViews, SendSmsCallback and onDestroy all start and stop
     * listening on this one reader instance.
     */
    private SmsCodeReader smsCodeReader = new SmsCodeReader();
    /**
     * 金额
     */
    private long payMoney;

    /**
     * Fallback source of payOrderId when cashierSendSms carries none.
     */
    private OrderInfoBean orderInfo;
    /**
     * First entry of the cashier's account list; its activation flag and alias type decide where a
     * successful payment goes.
     */
    private AccountInfoBean accountInfo;
    /**
     * Supplies the channel, type, provider and rcs codes copied into every PayModeBean this
     * fragment builds.
     */
    private CardBinCheck cardBinCheck;
    /**
     * Starts as the SMS response passed in arguments and is replaced by a successful resend or by
     * the second-step page. Its quickAuthId, message count, SMS session id and serial number feed
     * every later request.
     */
    private CashierSendSms cashierSendSms;
    /**
     * Copied into the sign-and-pay request only when non-empty.
     */
    private String installment;
    /**
     * Holds the order info, account list and security settings; its security part decides whether
     * a certificate must be found or applied for.
     */
    private CashierResponseInfoBean cashierBean;


    /*------------------------证书相关----------------------------*/
    /**
     * 证书提交到服务器后，会返回一个证书请求ID
     */
    private String certRequestId;
    /**
     * 到证书服务器申请证书获取到的证书序列号
     */
    private String certSerialNumber;
    /**
     * Sends both certificate requests, apply and then activate, each with its own response class
     * and callback.
     */
    BaseCashierRequest requestSender;
    /**
     * 向服务器申请证书的回调
     */
    ResultCallback<NetResponse> applyCallback;
    /**
     * Dispatched only from ScapApplyCallback after a successful apply, so activation always
     * follows a returned serial number and request id.
     */
    ResultCallback<NetResponse> activateCallback;
    /*------------------------证书相关结束----------------------------*/

    /**
     * 监测手机短信内容
     */
    private SmsCodeReader.SmsCodeListener smsCodeListener = new SmsCodeReader.SmsCodeListener() {

        // Acts only when the state is 1 and the third argument is non-empty; that argument is what
        // gets parsed for the code. Setting the text fires smsCodeWatcher, which enables next for
        // a six-digit code. Listening stops after the first parsed code, so later messages cannot
        // overwrite it.
        @Override
        public void onSmsReceived(Cursor cursor, int currentState, String incomingNumber) {
            if (currentState == 1) {
                if (!TextUtils.isEmpty(incomingNumber)) {
                    String code = smsCodeReader.parseSmsCode(incomingNumber);

                    if (!TextUtils.isEmpty(code)) {
                        smsCodeInput.setText(code);
                        smsCodeReader.stopListening();
                    }
                }
            }
        }
    };

    /**
     * 时间统计监控埋点
     **/
    private long monitorStartTime = 0;
    /**
     * 预埋后续点监控的名称
     **/
    private String monitorName;
    /**
     * Set in initSmsViews and used for the keyboard hiding and the no-SMS popup anchor.
     */
    private BaseActivity activity;
    protected TextView noPhoneTipView;
    protected TextView phoneTipView;
    protected TextView phoneLabelView;
    private View rootView;
    /**
     * Cleared on the first onResume, so the safe keyboard pops up by itself only once per fragment
     * instance.
     */
    protected boolean keyboardShowPending = true;
    private SafeKeyboard safeKeyboard;
    private TextView noSmsProtocolView;
    private Bundle arguments;
    /**
     * Read from the activity intent extra "isFrontCashier" (false when absent). It picks the
     * statistics labels and the buttons and result codes of the generic failure dialog.
     */
    boolean isDirectCashier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Expects arguments to hold a cashierBean whose account list has at least one entry, since
        // get(0) is taken unconditionally.
        super.onCreate(savedInstanceState);
        monitorName = "";

        arguments = getArguments();
        cashierBean = arguments.getParcelable("cashierBean");
        payMoney = arguments.getLong("payMoney");
        // Read from the hosting activity's intent rather than the fragment arguments.
        isDirectCashier = getActivity().getIntent().getBooleanExtra("isFrontCashier", false);

        orderInfo = this.cashierBean.getOrderInfo();
        accountInfo = cashierBean.getEppAccountUserInfoList().get(0);
        cardBinCheck = arguments.getParcelable("cardBinCheck");
        cashierSendSms = arguments.getParcelable("cashierSms");

        installment = arguments.getString("installment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are wired before the presenters, but no request can leave before a click, and by
        // then initPresenters has run.
        rootView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout,container,false);
        disableClicks(rootView);

        initSmsViews(rootView);

        initPresenters();

        return rootView;
    }

    private void initSmsViews(View view) {

        // The page title is set on each view creation, and onDestroyView restores the sign-card
        // page title when that fragment is still present.
        setTitle2(ResourceUtils.getString(R.string.paysdk_head_title_fillin_phone_sms));

        activity = (BaseActivity) getActivity();
        noPhoneTipView = view.findViewById(R.id.sms_no_phone_tip);
        phoneTipView = view.findViewById(R.id.sms_phone_tip);
        phoneLabelView = view.findViewById(R.id.sms_phone_lab);
        // Defaults to "" so updatePhoneTip shows the no-phone tip when the argument is missing.
        maskPhone = BundleUtil.getString(arguments,"maskPhone", "");
        updatePhoneTip();
        smsCodeInput = view.findViewById(R.id.epp_sms_code);

        safeKeyboard = new SafeKeyboard(getActivity(),smsCodeInput,3);
        // The safe keyboard opens whenever the code input gains focus, in addition to the one-time
        // show in onResume.
        safeKeyboard.setShowOnFocus(true);

        getSmsCodeButton = (Button) view.findViewById(R.id.epp_getsms_code);
        getSmsCodeButton.setOnClickListener(this);

        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        // Stays disabled until smsCodeWatcher sees exactly six characters.
        nextButton.setEnabled(false);
        smsCodeInput.addTextChangedListener(smsCodeWatcher);
        // Caps input at six characters, matching the length the watcher requires, so the button
        // cannot be enabled by longer text.
        EditTextUtil.setMaxLength(smsCodeInput, 6);

        noSmsProtocolView = (TextView) view.findViewById(R.id.paysdk2_no_sms_protoy);
        noSmsProtocolView.setOnClickListener(this);
        // Counts 60000 ms in 1000 ms ticks, which is 60 ticks on the get-code button. It starts at
        // once, treating the code passed in arguments as already sent.
        countDownTimer = new SmsCodeCountDownTimer(60000L,1000,getSmsCodeButton);
        countDownTimer.start();

        //注册短信监听
        smsCodeReader.startListening(smsCodeListener);

    }

    /**
     * Read by updatePhoneTip and forwarded to the second SMS page. SendSmsCallback writes a new
     * masked phone into arguments under the same key, not into this field.
     */
    String maskPhone;

    /**
     * An empty masked phone hides both the phone label and its tip and shows the no-phone tip;
     * otherwise the reverse, with the label showing the masked number.
     */
    void updatePhoneTip() {
        if (TextUtils.isEmpty(maskPhone)) {
            noPhoneTipView.setVisibility(View.VISIBLE);
            phoneTipView.setVisibility(View.GONE);
            phoneLabelView.setVisibility(View.GONE);
        } else {
            noPhoneTipView.setVisibility(View.GONE);
            phoneTipView.setVisibility(View.VISIBLE);
            phoneLabelView.setVisibility(View.VISIBLE);
            phoneLabelView.setText(maskPhone);
        }
    }

    /**
     * All three quick-pay callbacks are registered on one service instance. The certificate
     * callbacks are kept here and passed per request to requestSender.
     */
    private void initPresenters() {

        quickPayPresenter = new QuickPayService();

        sendSmsCallback = new SendSmsCallback();
        quickPayPresenter.setSendSmsCallback(sendSmsCallback);

        signCallback = new SignQuickPayCallback();
        quickPayPresenter.setQuickPayCallback(signCallback);

        secondSmsCallback = new SecondSmsStepCallback();
        quickPayPresenter.setValidateSmsCallback(secondSmsCallback);

        requestSender = new CertRequest<>();
        applyCallback = new ScapApplyCallback();
        activateCallback = new ScapActivateCallback();

    }

    /**
     * 下一步
     */
    @Override
    public void onClick(View view) {
        // Every click first closes the safe keyboard so it does not stay over the toasts, dialogs
        // or popup that follow.
        hideKeyboard();
        int i = view.getId();
        if (i == R.id.epp_getsms_code) {
            // The same click is counted under a different statistics label for the direct and the
            // standard cashier.
            if(isDirectCashier){
                SnEventStatistics.trackClick("clickno",ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_getsms_code));
            }else{
                SnEventStatistics.trackClick("clickno",ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_standard_getsms_code));
            }
            requestSmsCode();

        } else if (i == R.id.next) {
            // A message count of "2" sends the first code to validation and a second SMS page; any
            // other value submits sign-and-pay directly.
            if (isMultiStepSms()) {
                submitQuickAuth();
            } else {
                verifyAndSubmit();
            }

        } else if (i == R.id.paysdk2_no_sms_protoy) {
            // Shows the no-SMS help page at full width anchored to the bottom of the root view.
            SmsWebPopup smsWebPopup = new SmsWebPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            smsWebPopup.showPage(UrlConfig.getInstance().remindUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            smsWebPopup.showAtBottom(rootView);
        }

    }


    /**
     * When all payments need a certificate and none matches locally, the apply and activate round
     * trip runs, and ScapActivateCallback later submits the code still in the input. The click
     * statistic is tracked in both branches before any response arrives.
     */
    void verifyAndSubmit() {
        if (cashierBean.getSecurity().isAllNeedCert() && !hasInstalledCert()) {
            requestCertApply();
        } else {
            submitSmsCode(smsCodeInput.getText().toString().trim());
        }
        SnEventStatistics.trackClick("clickno",ResourceUtils.getString(R.string.paysdk2_statistics_signcard_sms_code));
    }

    /**
     * 请求接口验证输入的短信验证码
     */
    void submitQuickAuth() {
        // No format or rule check runs here, unlike submitSmsCode; only the six-character gate on
        // the next button applies.
        String smsVerifyCode = smsCodeInput.getText().toString().trim();
        ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        Bundle args = new Bundle();
        args.putString("quickAuthId", cashierSendSms.getQuickAuthId());
        args.putString("phoneCode", smsVerifyCode);
        args.putString("smsSessionId", cashierSendSms.getSmsInfo().getSmsSessionId());
        // The request carries the quick-auth id and SMS session id from the current
        // cashierSendSms, so it validates against the latest sent message.
        quickPayPresenter.validateSms(args);
    }

    void requestCertApply() {
        // The progress dialog is dismissed in ScapApplyCallback, which may show it again for the
        // activation step.
        ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
        requestSender.dispatchRequest(buildApplyBundle(), 1012, applyCallback, ScapApplyResponse.class);
    }


    /**
     * The apply request identifies the order by the SDK-wide payOrderId and the host app by its
     * name and package.
     */
    private Bundle buildApplyBundle() {
        Bundle args = new Bundle();
        args.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        args.putString("appName", PayCommonUtils.getAppName(getActivity()));
        args.putString("appPackage", getActivity().getPackageName());
        return args;
    }

    /**
     * Carries the serial number from the apply response and a freshly generated PKCS#10
     * certificate request for the server to sign.
     */
    private Bundle buildActivateBundle(ScapApplyResponse response) {
        Bundle args = new Bundle();
        args.putString("", response.getCerReqId());
        args.putString("cerSeirlNumber", response.getSn());
        args.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        // 生成CSR
        args.putString("pkcs10", CertManager.generatePkcs10(getActivity(), "",
                CFCAPublicConstant.CERT_TYPE.values()[1], CFCAPublicConstant.CERT_SYS.SINGLE_CERT));
        return args;
    }


    /**
     * 封装第二次短信验证页面的参数
     *
     * @return 第二次短信验证页面的参数
     */
    private Bundle buildSecondSmsBundle() {
        // payOrderId comes from the first non-empty of cashierSendSms, orderInfo and the SDK
        // singleton. For example, an empty id in cashierSendSms and "A1" in orderInfo gives "A1".
        // Unlike requestSmsCode, the PayModeBean here carries the real quickAuthId. The card and
        // holder fields are copied from the original arguments.
        Bundle shieldArguments = new Bundle();
        shieldArguments.putString("maskPhone", maskPhone);
        if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
            shieldArguments.putString("payOrderId", cashierSendSms.getPayOrderId());
        } else if (!TextUtils.isEmpty(orderInfo.getPayOrderId())) {
            shieldArguments.putString("payOrderId", orderInfo.getPayOrderId());
        } else {
            shieldArguments.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        }
        shieldArguments.putString("smsType", "");
        shieldArguments.putStringArray("merchantOrderIds", arguments.getStringArray("merchantOrderIds"));
        shieldArguments.putString("orderType", arguments.getString("orderType"));
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
        payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
        payModeBean.setProviderCode(cardBinCheck.getProviderCode());
        payModeBean.setRcsCode(cardBinCheck.getRcsCode());
        payModeBean.setQuickAuthId(cashierSendSms.getQuickAuthId());
        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney(payMoney + "");
        shieldArguments.putParcelable("payModeBean", payModeBean);
        shieldArguments.putParcelableArrayList("salesModeStamp", arguments.getParcelableArrayList("salesModeStamp"));
        shieldArguments.putParcelableArrayList("selectedCoupons", arguments.getParcelableArrayList("selectedCoupons"));

        shieldArguments.putString("bankName", arguments.getString("bankName"));
        shieldArguments.putString("certNo", arguments.getString("certNo"));
        shieldArguments.putString("cardType", arguments.getString("cardType"));
        shieldArguments.putString("", arguments.getString(""));
        shieldArguments.putString("expYear", arguments.getString("expYear"));
        shieldArguments.putString("expMonth", arguments.getString("expMonth"));
        shieldArguments.putString("mobileNo", arguments.getString("mobileNo"));
        shieldArguments.putString("cardHolderName", arguments.getString("cardHolderName"));
        shieldArguments.putString("cardNo", arguments.getString("cardNo"));
        return shieldArguments;
    }


    /**
     * 发送Sms请求
     */
    private void requestSmsCode() {
        // Reuses the shared arguments Bundle as the request payload, so every card field it
        // already holds goes out with the resend.
        ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));

        if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
            arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
        } else {
            // Only two sources are tried here, unlike the three in buildSecondSmsBundle.
            arguments.putString("payOrderId", orderInfo.getPayOrderId());
        }
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
        payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
        payModeBean.setProviderCode(cardBinCheck.getProviderCode());
        payModeBean.setRcsCode(cardBinCheck.getRcsCode());
        // A resend carries an empty quickAuthId and the fixed scene "QuickSignPay". submitSmsCode
        // later replaces this payModeBean with the values from the latest SMS response.
        payModeBean.setQuickAuthId("");
        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney(payMoney + "");
        arguments.putParcelable("payModeBean", payModeBean);

        quickPayPresenter.sendSms(arguments);

    }

    /**
     * 获取短信验证码后点击下一步(签约并支付)
     */
    private void submitSmsCode(String authCode) {

        // A missing rule defaults to "", and matchesRule then decides what an empty rule allows.
        String rule = BundleUtil.getString(arguments, "phoneValidateCodeRule", "");
        // The generic code format is checked first and the per-payment rule second, each with its
        // own toast. On either failure no request is sent and no progress dialog is shown.
        if (!DisplayUtil.isSmsCodeValid(authCode)) {
            ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
        } else if (!BundleUtil.matchesRule(authCode, rule)) {
            ToastUtil.showMessage(R.string.paysdk2_sms_error_tip);
        } else {
            PayCommonUtils.hideKeyboard(activity);
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
            //arguments是Activity传递过来的参数
            if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
                arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
            } else {
                arguments.putString("payOrderId", orderInfo.getPayOrderId());
            }
            arguments.putString("smsCode", authCode);
            arguments.putString("smsType", cashierSendSms.getSmsType());

            // An empty installment leaves any installment value already in arguments untouched.
            if (!TextUtils.isEmpty(installment)) {
                arguments.putString("installment", installment);
            }

            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
            payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
            payModeBean.setProviderCode(cardBinCheck.getProviderCode());
            payModeBean.setRcsCode(cardBinCheck.getRcsCode());
            payModeBean.setQuickAuthId(cashierSendSms.getQuickAuthId());
            // Unlike requestSmsCode, the quickAuthId and scene come from the latest SMS response
            // instead of fixed values.
            payModeBean.setQuickPayScene(cashierSendSms.getQuickPayScene());
            payModeBean.setPayMoney(payMoney + "");
            arguments.putParcelable("payModeBean", payModeBean);
            // The SMS session id and pay serial number tie this submission to the message whose
            // code was typed.
            arguments.putString("smsSessionId", cashierSendSms.getSmsInfo().getSmsSessionId());
            arguments.putString("paySerialNum", cashierSendSms.getSmsInfo().getPaySerialNum());
            // needCert is always sent. isNeedCert and the signature are added only when a matching
            // local certificate exists, using the same lookup as hasInstalledCert.
            arguments.putBoolean("needCert",cashierBean.getSecurity().isAllNeedCert());
            if (cashierBean.getSecurity().isAllNeedCert()) {
                String[] certs = cashierBean.getSecurity().getCerSeirlNumberList();
                String certSn = PayCommonUtils.findLocalCertificateSn(getActivity(), certs);
                if (!certSn.equals("")) {
                    arguments.putBoolean("isNeedCert", true);
                    arguments.putString("", certSn);
                    // Signs data built from the chosen payOrderId with SHA-1 in PKCS#1 format
                    // under the found certificate serial number.
                    String signData = CertManager.getInstance().buildSignData(arguments.getString("payOrderId"));
                    arguments.putString("signData", signData);
                    arguments.putString("signValue", CertManager.sign(getActivity(),
                            "",
                            signData, certSn,
                            CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                            CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
                }
            }
            // 设置开始时间
            monitorStartTime = System.currentTimeMillis();
            // Statistics
            SnEventStatistics.trackEvent(monitorName);
            quickPayPresenter.signQuickPay(arguments);
        }

    }


    /**
     * True when any serial number in the security settings matches a certificate stored on the
     * device.
     */
    private boolean hasInstalledCert() {
        String[] certs = cashierBean.getSecurity().getCerSeirlNumberList();
        String certSn = PayCommonUtils.findLocalCertificateSn(getActivity(), certs);
        return !certSn.equals("");
    }


    /**
     * Checks the lead info against the single-click, fingerprint and jot-pay guides in that order,
     * and the first match wins. For example, lead info that qualifies for both fingerprint and jot
     * pay opens only the fingerprint guide. When the SDK is in direct-pay mode, or nothing
     * matches, it reports SUCCESS at once.
     */
    public void routeAfterQuickPay(QuickPaymentResponse quickPaymentResponse) {
        String jotPayTip = quickPaymentResponse.getJotPayTip();
        String jotPayAgreement = quickPaymentResponse.getJotPayAgreement();
        // 第一步引导快速支付
        if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isSingleClickPayLead(quickPaymentResponse.getLeadInfo())) {
            Intent leadIntent = new Intent(getActivity(), FastPayGuideActivity.class);
            leadIntent.putExtra("singleClickPayLeadInfo", cashierBean.getSingleClickPayBackLeadInfo());
            startActivity(leadIntent);
        } else if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isFingerPrintLead(quickPaymentResponse.getLeadInfo())) {
            // 第二步引导指纹支付
            Intent fingerIntent = new Intent(getActivity(), FingerPrintGuideActivity.class);
            startActivity(fingerIntent);
        } else if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isJotPayLead(quickPaymentResponse.getLeadInfo())) {
            // 第三步引导闪电付支付
            Intent flashIntent = new Intent(getActivity(), FlashingPayActivity.class);
            // A null jot-pay tip is passed as "" so the extra is always present.
            flashIntent.putExtra("", jotPayTip == null ? "" : jotPayTip);
            flashIntent.putExtra("jotPayAgreement", jotPayAgreement);
            startActivity(flashIntent);
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }



    @Override
    public void onDestroy() {
        // Pending requests are cancelled before teardown so their callbacks do not run against a
        // destroyed fragment; the callbacks also check this themselves.
        if (quickPayPresenter != null) {
            quickPayPresenter.cancelRequests();
        }
        /*注销短信监听*/
        smsCodeReader.stopListening();
        super.onDestroy();
    }
    /**
     * Stops the countdown before the button it updates is released.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // If the sign-card fragment is still in the fragment manager, its header title is
        // restored, since this page had replaced it with the SMS title.
        if (getFragmentManager().findFragmentByTag(QPaySignCardFragment.class.getSimpleName()) != null) {
            ((QPaySignCardFragment) getFragmentManager().findFragmentByTag(QPaySignCardFragment.class.getSimpleName())).setHeaderTitle();
        }
        super.onDestroyView();
    }

	private void hideKeyboard() {
		// The guard covers calls made before initSmsViews has created the keyboard.
		if (safeKeyboard != null) {
			safeKeyboard.hide();
		}
	}

    /**
     * 获取短信验证码的回调
     */
    private class SendSmsCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse response) {
            // The progress dialog is dismissed before the gone-check so it is not left on screen
            // when the page has already closed.
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QuickPaySmsFragment.this))
                return;
            String code = response.getResponseCode();
            String message = response.getResponseMsg();

            // On "0000" the countdown and SMS listening restart, and cashierSendSms is replaced,
            // so later validation and submission use the new session.
            if ("0000".equals(code)) {
                countDownTimer.start();
                smsCodeReader.startListening(smsCodeListener);
                cashierSendSms = (CashierSendSms) response.getData();

                String phone = cashierSendSms.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, phone));
                }
                // The order id is stored only when it is neither empty nor the literal text
                // "null".
                if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId()) && !"null".equals(cashierSendSms.getPayOrderId())) {
                    arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
                }
                if (!TextUtils.isEmpty(phone)) {
                    // The new masked phone goes into arguments only; the on-screen label keeps its
                    // original value.
                    arguments.putString("maskPhone", phone);
                }
            } else {
                // On failure only a non-null message is shown; the countdown is not restarted
                // here.
                if (message != null) {
                    ToastUtil.showMessage(message);
                }

            }


        }
    }


    /**
     * 签约并支付的回调
     */

    private class SignQuickPayCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse response) {
            ProgressDialogManager.getInstance().dismiss();
            // Elapsed time since payment start is measured only when ConfigCashier is enabled;
            // otherwise "" is recorded with the result.
            String time = "";
            if (ConfigCashier.getInstance().isEnabled()) {
                time = String.valueOf(System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime());
            }
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QuickPaySmsFragment.this))
                return;

            String code;
            String message;
            // 网络请求异常
            if (response.getVolleyError() != null) {
                VolleyError error = response.getVolleyError();
                String apiId = UrlConfig.getInstance().payServerUrl
                        + "pays/signQuickPays.do";
                SnEventStatistics.trackErrorEvent(monitorName, apiId,
                        error.getClass().getSimpleName(), " $ " + error.getMessage());
            } else { // 服务器响应
                code = response.getResponseCode();
                // Statistics
                long currentTime = System.currentTimeMillis() - monitorStartTime;
                SnEventStatistics.trackEventWithCost(monitorName, currentTime);
                if ("0000".equals(code)) {

                    QuickPaymentResponse quickPaymentResponse = (QuickPaymentResponse) response.getData();
                    PayResultUtils.recordPayResult("", time);

                    // Marks the SDK state as having completed a first quick payment before any
                    // routing.
                    SNPay.getInstance().setFirstQuickPayment(true);

                    String payOrderId = quickPaymentResponse.getPayOrderId();
                    String completeUserInfoSwitch = quickPaymentResponse.getCompleteUserInfoSwitch();
                    // 更新订单号
                    if (payOrderId != null) {
                        SNPay.getInstance().setPayOrderId(payOrderId);
                        arguments.putString("payOrderId", payOrderId);
                    }
                    // An activated account goes to the login-pay success page when the bind-user
                    // lead applies (finishing this activity), and to routeAfterQuickPay otherwise.
                    if (accountInfo.isIsActivate()) {
                        boolean isLead = PayLeadChecker.getInstance().isBindUserLead(quickPaymentResponse.getLeadInfo());
                        if (isLead) {
                            Intent data = new Intent(getActivity(), LoginPaySuccessActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("payMoney", payMoney);
                            bundle.putBoolean("bindSmsSwitch", quickPaymentResponse.isBindSmsSwitch());
                            data.putExtras(bundle);
                            startActivity(data);
                            getActivity().finish();
                        } else {
                            routeAfterQuickPay(quickPaymentResponse);
                        }

                    } else if (!TextUtils.isEmpty(accountInfo.getAliasType()) && !"3".equals(accountInfo.getAliasType())
                            && !TextUtils.isEmpty(completeUserInfoSwitch) && "1".equals(completeUserInfoSwitch)) {

                        Intent intent = new Intent(getActivity(), EppActivateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("quickAuthId", cashierSendSms.getQuickAuthId());
                        bundle.putString("totalFee", QuickPaySmsFragment.this.arguments.getString("totalFee"));
                        bundle.putString("mobileNo", arguments.getString("mobileNo"));
                        bundle.putString("aliasType",accountInfo.getAliasType());
                        bundle.putBoolean("isBindPhone",accountInfo.isIsBindPhone());
                        // Read from getArguments() rather than the arguments field; both refer to
                        // the Bundle obtained in onCreate.
                        bundle.putBoolean("isNeedBankPhone", getArguments().getBoolean("isNeedBankPhone"));
                        bundle.putString("userName",accountInfo.getUserName());
                        bundle.putString("userAccount",accountInfo.getAccountNo());
                        bundle.putString("salesDesc", quickPaymentResponse.getSalesDesc());

                        bundle.putBoolean("leadJotPay",quickPaymentResponse.isLeadJotPay());
                        bundle.putString("", quickPaymentResponse.getJotPayTip());
                        bundle.putString("jotPayAgreement", quickPaymentResponse.getJotPayAgreement());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        routeAfterQuickPay(quickPaymentResponse);
                    }

                } else {
                    PayResultUtils.recordPayResult("", time);
                    code = response.getResponseCode();
                    message = response.getResponseMsg();
                    // A non-empty error type takes precedence over every specific code and is
                    // handled by the shared error dialog.
                    if (!TextUtils.isEmpty(response.getErrorType())) {
                        ErrorDialogUtil.showErrorDialog(getActivity(), message, response.getErrorType());

                    } else if ("0218".equals(code) || "0219".equals(code)) {
                        ToastUtil.showMessage(message);
                    } else if("0206".equals(code)){
                        Bundle tipArgs = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(tipArgs,R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(tipArgs,message);
                        CustomDialogFragment.setLeftClickListener(v -> {
                            CustomDialogFragment.release();
                            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        });
                        CustomDialogFragment.showDialog(getFragmentManager(),tipArgs).setCancelable(false);
                    } else if("0220".equals(code)){

                        Bundle tipArgs = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(tipArgs,R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(tipArgs,message);
                        CustomDialogFragment.setLeftClickListener(v -> {
                            CustomDialogFragment.release();
                        });
                        CustomDialogFragment.showDialog(getFragmentManager(),tipArgs);
                    }
                    else if("0234".equals(code)){
                        Bundle tipArgs = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(tipArgs,R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(tipArgs,message);
                        CustomDialogFragment.setLeftClickListener(v -> {
                            CustomDialogFragment.release();
                            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                        });
                        CustomDialogFragment.showDialog(getFragmentManager(),tipArgs).setCancelable(false);
                    } else if ("0235".equals(code)||"0236".equals(code)) {
                        Bundle tipArgs = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(tipArgs, R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(tipArgs, message);
                        CustomDialogFragment.setLeftClickListener(v -> {
                            CustomDialogFragment.release();
                            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                        });
                        CustomDialogFragment.showDialog(getFragmentManager(), tipArgs).setCancelable(false);
                    } else {// 其他
                        // An empty message falls back to the generic failure tip with the code
                        // appended. For example, code "9999" and no message gives the tip followed
                        // by "(9999)".
                        if (TextUtils.isEmpty(message)) {
                            if (!TextUtils.isEmpty(code)) {
                                message = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip)+"(" + code + ")";
                            } else {
                                message = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                            }
                        }
                        Bundle tipArgs = new Bundle();
                        // The direct cashier gets a single back button that reports ABORT.
                        // Otherwise cancel reports FAILURE, and a second button returns to the
                        // cashier and finishes this activity.
                        if(isDirectCashier){
                            CustomDialogFragment.putLeftBtnTextRes(tipArgs,R.string.paysdk_front_back);
                        }else{
                            CustomDialogFragment.putLeftBtnTextRes(tipArgs,R.string.paysdk_cancel);
                            CustomDialogFragment.putRightBtnTextRes(tipArgs,R.string.paysdk_select_other_payment);
                        }
                        CustomDialogFragment.putContent(tipArgs,message);
                        CustomDialogFragment.setLeftClickListener(v -> {
                            CustomDialogFragment.release();
                            if(isDirectCashier){
                                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                            }else{
                                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                            }
                        });
                        if(!isDirectCashier){
                            CustomDialogFragment.setRightClickListener(v -> {
                                CustomDialogFragment.release();
                                PayResultUtils.returnToCashier(getActivity(), GlobalSettings.value);
                                getActivity().finish();
                            });
                        }
                        CustomDialogFragment.showDialog(getFragmentManager(),tipArgs).setCancelable(false);
                    }

                }
            }
        }
    }


    /**
     * On "0000" it opens the second SMS page. That page's confirm replaces cashierSendSms and
     * calls submitSmsCode with the second code, without the certificate check that verifyAndSubmit
     * performs. A transport error returns silently after the progress dialog is dismissed.
     */
    private class SecondSmsStepCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse response) {
            ProgressDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QuickPaySmsFragment.this))
                return;

            // 网络请求异常
            if (response.getVolleyError() != null) {
                return;
            }

            String code = response.getResponseCode();
            String message = response.getResponseMsg();
            // 服务器响应
            if ("0000".equals(code)) {
                SmsCheckFragment fragment = new SmsCheckFragment();
                // The bundle is built after validation succeeds, so it carries the current
                // quickAuthId and payOrderId.
                fragment.setArguments(buildSecondSmsBundle());
                fragment.setOnSmsConfirmListener(new SmsCheckFragment.OnSmsConfirmListener() {
                    @Override
                    public void onConfirm(CashierSendSms sms, String smsCode) {
                        cashierSendSms = sms;
                        submitSmsCode(smsCode);
                    }
                });
                ((BaseActivity) getActivity()).addFullScreenFragmentWithoutAnim(fragment, "QPayBankSecondSMSFragment", true);
            } else {
                if (!TextUtils.isEmpty(response.getErrorType())) {
                    ErrorDialogUtil.showErrorDialog(getActivity(), message, response.getErrorType());
                } else if (message != null) {
                    ToastUtil.showMessage(message);
                }
            }
        }
    }


    /**
     * 监听按钮状态，调整按钮的背景
     */
    TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for typing and for SMS autofill alike. Exactly six characters after trimming
            // enables next, so five digits or an empty field keeps it disabled.
            String smsCode = smsCodeInput.getText().toString().trim();
            if (smsCode.length() == 6) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    };


    @Override
    public void onPause() {
        // The keyboard is hidden before pausing so it does not stay over another screen.
        hideKeyboard();
        PageStatistics.onPagePause(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_addcard_sms), "QPayBankSMSFragment");
        // Page and fragment pause statistics both use the key "QPayBankSMSFragment", with the
        // fragment label chosen by cashier kind.
        if(isDirectCashier){
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_signsms_pay), "QPayBankSMSFragment");
        }else {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_signsms_pay), "QPayBankSMSFragment");
        }
        super.onPause();
    }

  
    @Override
    public void onResume() {
        super.onResume();
        PageStatistics.onPageResume(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_addcard_sms));
        if(isDirectCashier){
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_signsms_pay));
        }else {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_signsms_pay));
        }

        // Only the first resume shows the keyboard, because the flag is cleared here and never set
        // again.
        if (safeKeyboard != null && keyboardShowPending) {
            keyboardShowPending = false;
            // 首次进入页面时弹出安全键盘
            safeKeyboard.show();
        }
    }
   

    /**
     * 判断是否是两步验证短信方式
     */
    private boolean isMultiStepSms() {
        // Only the exact string "2" counts; null or any other value means the single-step path.
        return "2".equals(cashierSendSms.getMsgCount());
    }


    /**
     * A null response shows a server-error toast. On "0000" the progress dialog is shown again and
     * the serial number and request id are stored. The activation request is then sent, built from
     * the same apply response.
     */
    class ScapApplyCallback implements ResultCallback<NetResponse> {
        @Override
        public void onResult(NetResponse response) {
            ProgressDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QuickPaySmsFragment.this))
                return;
            if (response == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            ScapApplyResponse applyResponse = (ScapApplyResponse) response.getData();
            String trxstat = response.getResponseCode();// 状态码
            if ("0000".equals(trxstat)) {
                ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                certSerialNumber = applyResponse.getSn();
                certRequestId = applyResponse.getCerReqId();
                requestSender.dispatchRequest(buildActivateBundle(applyResponse), 1013, activateCallback, ScapActivateResponse.class);
            } else {// 交易失败
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }


    /**
     * On "0000" the returned PEM certificate is imported. If that succeeds, the new serial number
     * is added to the security list so submitSmsCode finds it and signs, and the code still in the
     * input is submitted. A failed import shows an error dialog whose button reports FAILURE; a
     * non-zero code shows only a toast.
     */
    class ScapActivateCallback implements ResultCallback<NetResponse> {
        @Override
        public void onResult(NetResponse response) {
            ProgressDialogManager.getInstance().dismiss();

            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QuickPaySmsFragment.this))
                return;
            if (response == null) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            ScapActivateResponse activateResponse = (ScapActivateResponse) response.getData();

            String trxstat = response.getResponseCode();// 状态码
            if ("0000".equals(trxstat)) { // 交易成功

                boolean success = CertManager.importCertificate(getActivity(), activateResponse.getSignCertPem());
                if (success) {
                    // 申请证书成功后执行其他操作（重新提交表单支付）
                    ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                    // The null check guards the update only; submitSmsCode itself reads
                    // cashierBean's security settings directly.
                    if (cashierBean != null) {
                        cashierBean.getSecurity().updateCerSeirlNumberList(certSerialNumber);
                    }
                    submitSmsCode(smsCodeInput.getText().toString().trim());
                } else {
                    // 证书安装失败
                    ErrorDialog.setButtonListener(v -> PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE));
                    ErrorDialog.setContent(ResourceUtils.getString(R.string.paysdk_cancel), "");
                    ErrorDialog.show(getFragmentManager());
                }
            } else {// 交易失败
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }

}
