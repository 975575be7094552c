/*
 * Runs the SMS-code step of a quick-sign card payment: it shows the masked phone, the amount and
 * any promotion, takes a six-digit code and submits the payment. All input arrives in the
 * fragment's arguments, which also serve as the shared request bundle that requestSendSms,
 * submitPayment and the callbacks keep adding keys to. The next button takes one of three routes:
 * a second SMS validation when msgCount is "2", a certificate apply-then-activate pair of requests
 * when a certificate is required but none is installed, or validateAndPay followed by
 * submitPayment and signQuickPay. Server replies come back through inner ResponseCallback classes.
 * These open an anti-fraud dialog, a CVV/expiry fragment, an activation or lead screen, or an
 * error dialog, and most paths end by reporting an SDKResult through PayResultUtils.notifyResult.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.AlertDialogUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.EppActivateActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapActivateResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapApplyResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CertPaymentRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.PayConfig;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.QuickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.PaySuccessPresenter;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method, including those of the inner and anonymous classes, first calls PatchProxy.proxy
 * with its own method id. When the returned result reports isSupported, the body is skipped, and
 * for methods that return a value the proxied result is returned in its place.
 */
public class QPayBankSmsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static redirect passed to every PatchProxy.proxy guard in this class; each nested class
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View rootView;
    private OrderInfoBean orderInfo;
    private AccountInfoBean accountInfo;
    private CardBinCheck cardBinInfo;
    protected TextView noPhoneTip;
    protected TextView phoneTip;
    protected TextView phoneLabel;
    private EditText smsCodeInput;
    private Button sendSmsButton;
    private Button nextButton;
    private TextView noSmsProtocolView;
    private SafeKeyboard safeKeyboard;
    /**
     * Read from the "maskPhone" argument in initViews and used by refreshPhoneTip and
     * buildPayBundle. SendSmsCallback writes a newly returned hidden phone only into arguments, so
     * this field and the label keep the value read at start.
     */
    String maskPhone;
    private SmsCodeCountDownTimer countDownTimer;
    /**
     * Read from the "payMoney" argument with a default of 0. It is sent as its decimal string in
     * every PayModeBean, so 1999 becomes "1999", and is passed as a long to
     * LoginPaySuccessActivity.
     */
    private long payMoney;
    private PaySuccessPresenter quickPaymentController;
    private TextView moneyTip;
    private LinearLayout moneyLayout;
    private LinearLayout saleLayout;
    private TextView saleMoneyTip;
    private TextView saleMoneyTipYuan;
    private TextView saleDetailLabel;
    private TextView saleMoneyLabel;
    private TextView saleMoneyComma;
    private TextView preDiscountView;
    private TextView discountView;
    /**
     * Optional installment value from the arguments; submitPayment copies it back into the request
     * only when it is non-empty.
     */
    private String installment;
    /**
     * Current SMS session data. It starts from the "cashierSms" argument, is replaced by
     * SendSmsCallback after each successful resend, and is replaced again by SmsCheckFragment's
     * confirm callback when that callback supplies a non-null value.
     */
    private CashierSendSms smsInfo;
    private SendSmsCallback sendSmsCallback;
    private QuickPayCallback quickPayCallback;
    private SecondSmsCallback secondSmsCallback;
    /**
     * Set just before signQuickPay is sent; QuickPayCallback subtracts it from the current time to
     * get the duration it passes to StatisticsUtils.endTrace.
     */
    private long lastSendTime = 0;
    /**
     * Starts true so that onResume shows the safe keyboard on the first resume only; later resumes
     * leave it hidden.
     */
    protected boolean keyboardPending = true;
    /**
     * Taken from the host activity's intent, not from the fragment arguments. It selects the
     * statistics strings, whether cashierType "1" is sent, and which buttons the generic failure
     * dialog offers.
     */
    boolean isFrontCashier;
    /**
     * Stays null until SignCardInfoFragment's onPayClicked hands over its handler. notifyHandler
     * posts to it, so it may only be called after that fragment has delivered a handler.
     */
    private Handler handler;
    private BaseActivity activity;
    /**
     * The same key is used for startTrace, endTrace and traceError so that all three statistics
     * calls refer to one trace.
     */
    private String statisticsTag;
    /**
     * True when the SMS info has no final pay amount and the host is QPaySecActivity or
     * QPayFirstActivity. It selects the layout without money views, and initMoneyViews and
     * showSaleInfo then do nothing, so their view fields stay null.
     */
    private boolean noPayAmount;
    private boolean isQPaySecActivity;
    private CashierResponseInfoBean cashierInfo;
    /**
     * The same Bundle instance returned by getArguments. The code treats it as mutable shared
     * state: order id, SMS code, session ids, cert signature, CVV/expiry and flags are written
     * into it, and the whole bundle is then sent as the request.
     */
    private Bundle arguments;
    /**
     * Certificate serial and request id from a successful apply response. The serial is added to
     * the cashier's security serial list once the certificate has been imported.
     */
    private String signSerialNum;
    private String certReqId;
    /**
     * Holds "csiAntiFraudGoPay" only after the user chooses to continue in the anti-fraud dialog.
     * When it is absent, submitPayment sends false.
     */
    private Map<String, Boolean> antiFraudFlags = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Expects "cashierBean" with at least one account entry and "cashierSms" in the arguments,
        // and a BaseActivity as host. A missing bundle, bean or account list fails here with an
        // exception rather than later.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 29168, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            statisticsTag = "";
            arguments = getArguments();
            cashierInfo = arguments.getParcelable("cashierBean");
            // A missing extra gives false, so the screen then behaves as the standard cashier.
            isFrontCashier = getActivity().getIntent().getBooleanExtra("isFrontCashier", false);
            orderInfo = cashierInfo.getOrderInfo();
            accountInfo = cashierInfo.getEppAccountUserInfoList().get(0);
            cardBinInfo = arguments.getParcelable("cardBinCheck");
            smsInfo = arguments.getParcelable("cashierSms");
            payMoney = arguments.getLong("payMoney", 0L);
            installment = arguments.getString("installment");
            activity = (BaseActivity) getActivity();
            if (activity instanceof QPaySecActivity) {
                isQPaySecActivity = true;
            } else {
                isQPaySecActivity = false;
            }
            // Only these two host types switch to the no-amount layout. Under any other host with
            // an empty final amount, noPayAmount stays false, and showSaleInfo hides the sale tip
            // itself.
            if (activity instanceof QPaySecActivity && TextUtils.isEmpty(smsInfo.getFinalPayAmount())) {
                noPayAmount = true;
            } else if (activity instanceof QPayFirstActivity && TextUtils.isEmpty(smsInfo.getFinalPayAmount())) {
                noPayAmount = true;
            } else {
                noPayAmount = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates one of two layouts by noPayAmount, then wires views and controllers before
        // returning the root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29169, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The no-amount layout has no money or sale views, which is why initMoneyViews and
        // showSaleInfo both test noPayAmount before touching those ids.
        if (noPayAmount) {
            rootView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout, container, false);
        } else {
            rootView = inflater.inflate(R.layout.paysdk_fragment_addcard_smscheck_layout, container, false);
        }
        disableClicks(rootView);
        // Views are wired before the presenter and callbacks exist. No click can reach onClick
        // before onCreateView returns, because the view is not yet attached.
        initViews(rootView);
        initControllers();
        return rootView;
    }

    private void initViews(View rootView) {
        // Sets the title, fills the phone and money areas, attaches the safe keyboard and watcher
        // to the code field, and starts the resend countdown.
        if (!PatchProxy.proxy(new Object[]{rootView}, this, patchRedirect, false, 29170, new Class[]{View.class}, Void.TYPE).isSupported) {
            setTitle2(ResourceUtils.getString(R.string.paysdk_head_title_fillin_phone_sms));
            noPhoneTip = (TextView) rootView.findViewById(R.id.sms_no_phone_tip);
            phoneTip = (TextView) rootView.findViewById(R.id.sms_phone_tip);
            phoneLabel = (TextView) rootView.findViewById(R.id.sms_phone_lab);
            initMoneyViews(rootView);
            // Must be read before refreshPhoneTip, which decides from it whether to show the
            // masked number or the no-phone tip.
            maskPhone = BundleUtil.getString(arguments, "maskPhone", "");
            refreshPhoneTip();
            showSaleInfo();
            smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);
            safeKeyboard = new SafeKeyboard(getActivity(), smsCodeInput, 3);
            safeKeyboard.setShowOnFocus(true);
            sendSmsButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
            sendSmsButton.setOnClickListener(this);
            nextButton = (Button) rootView.findViewById(R.id.next);
            nextButton.setOnClickListener(this);
            // Kept disabled until smsTextWatcher sees exactly six characters, so an empty field
            // can never trigger a payment.
            nextButton.setEnabled(false);
            smsCodeInput.addTextChangedListener(smsTextWatcher);
            View deleteView = rootView.findViewById(R.id.smscode_delete);
            // The limit of 6 matches the length that smsTextWatcher requires before enabling next.
            EditTextHelper.attachClearButtonWithLimit(smsCodeInput, deleteView, 6);
            noSmsProtocolView = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);
            noSmsProtocolView.setOnClickListener(this);
            // A 60,000 ms total with 1,000 ms ticks gives 60 ticks on the resend button. It starts
            // as soon as the screen opens, and SendSmsCallback starts it again after each
            // successful resend.
            countDownTimer = new SmsCodeCountDownTimer(60 * 1000, 1000, sendSmsButton);
            countDownTimer.start();
        }
    }

    private void initMoneyViews(View rootView) {
        // Looks up the money and sale views only for the amount layout. The sale-detail label is
        // the only way to reach the promotion list from onClick.
        if (!PatchProxy.proxy(new Object[]{rootView}, this, patchRedirect, false, 29171, new Class[]{View.class}, Void.TYPE).isSupported && !noPayAmount) {
            moneyLayout = (LinearLayout) rootView.findViewById(R.id.money_lay);
            moneyTip = (TextView) rootView.findViewById(R.id.sms_money_tip);
            saleMoneyTip = (TextView) rootView.findViewById(R.id.sms_sale_money_tip);
            saleMoneyTipYuan = (TextView) rootView.findViewById(R.id.sms_sale_money_tip_yuan);
            saleDetailLabel = (TextView) rootView.findViewById(R.id.sms_sale_detail_lab);
            saleMoneyLabel = (TextView) rootView.findViewById(R.id.sms_sale_money_lab);
            saleMoneyComma = (TextView) rootView.findViewById(R.id.sms_sale_money_comma);
            preDiscountView = (TextView) rootView.findViewById(R.id.sms_sale_money_pre_discount);
            discountView = (TextView) rootView.findViewById(R.id.sms_sale_money_discount);
            saleLayout = (LinearLayout) rootView.findViewById(R.id.sale_lay);
            saleDetailLabel.setOnClickListener(this);
        }
    }

    private void showSaleInfo() {
        // Becomes false only when no promotion name is present; it then hides the comma that would
        // separate the name from the discount text.
        boolean showTextLab = true;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29172, new Class[0], Void.TYPE).isSupported && !noPayAmount) {
            String finalPayAmount = smsInfo.getFinalPayAmount();
            moneyTip.setText(AmountUtils.convertF2Y(finalPayAmount));
            // This can only be true when the host is neither QPaySecActivity nor
            // QPayFirstActivity, because for those hosts an empty amount sets noPayAmount and this
            // method returns early.
            if (TextUtils.isEmpty(smsInfo.getFinalPayAmount())) {
                saleMoneyTip.setVisibility(View.GONE);
            }
            if (smsInfo.getPromotionTips() != null) {
                // With tips present but no detail entries, the sale row is hidden, the money row
                // is moved down by 30dp to fill the gap, and the method returns before the name
                // and discount handling.
                if (smsInfo.getPromotionTips().getPromotionDetails() == null || smsInfo.getPromotionTips().getPromotionDetails().size() == 0) {
                    saleLayout.setVisibility(View.GONE);
                    // dip2px converts 30dp to pixels for the current screen density; the cast
                    // assumes the money layout sits inside a RelativeLayout.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) moneyLayout.getLayoutParams();
                    int topMargin = ResourceUtils.dip2px(getActivity(), 30.0f);
                    lp.setMargins(0, topMargin, 0, 0);
                    moneyLayout.setLayoutParams(lp);
                    return;
                }
                saleLayout.setVisibility(View.VISIBLE);
                boolean hasPromotionRandom = false;
                if (smsInfo.getPromotionTips().getPromotionName() != null) {
                    // Any onlyRandom value other than the literal "", including null, counts as
                    // random: the amount label is hidden and the yuan suffix is not shown.
                    if (!"".equals(smsInfo.getPromotionTips().getPromotionName().getOnlyRandom())) {
                        saleMoneyLabel.setVisibility(View.GONE);
                        hasPromotionRandom = true;
                    } else {
                        saleMoneyLabel.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(smsInfo.getPromotionTips().getPromotionName().getShowTips())) {
                        // Both branches set the same tip text; only the non-random case also shows
                        // the yuan suffix after it.
                        if (hasPromotionRandom) {
                            saleMoneyTip.setText(smsInfo.getPromotionTips().getPromotionName().getShowTips());
                        } else {
                            saleMoneyTip.setText(smsInfo.getPromotionTips().getPromotionName().getShowTips());
                            saleMoneyTipYuan.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    showTextLab = false;
                    saleMoneyLabel.setVisibility(View.GONE);
                }
                // With no discount tips, the comma, the pre-discount label and the discount value
                // are all hidden; otherwise both discount texts come from the tips object.
                if (smsInfo.getPromotionTips().getDiscountTips() == null) {
                    saleMoneyComma.setVisibility(View.GONE);
                    preDiscountView.setVisibility(View.GONE);
                    discountView.setVisibility(View.GONE);
                } else {
                    // The comma only separates something when a promotion name row exists, which
                    // is what showTextLab records.
                    if (showTextLab) {
                        saleMoneyComma.setVisibility(View.VISIBLE);
                    } else {
                        saleMoneyComma.setVisibility(View.GONE);
                    }
                    preDiscountView.setVisibility(View.VISIBLE);
                    preDiscountView.setText(smsInfo.getPromotionTips().getDiscountTips().getFeeLable());
                    discountView.setVisibility(View.VISIBLE);
                    discountView.setText(smsInfo.getPromotionTips().getDiscountTips().getActivityDiscount());
                }
            } else {
                // With no promotion tips at all, the layout collapses the same way as for an empty
                // details list: the sale row is hidden and the money row gets a 30dp top margin.
                saleLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) moneyLayout.getLayoutParams();
                int topMarginOne = ResourceUtils.dip2px(getActivity(), 30.0f);
                paramsOne.setMargins(0, topMarginOne, 0, 0);
                moneyLayout.setLayoutParams(paramsOne);
            }
        }
    }

    /**
     * An empty or null maskPhone shows only the no-phone tip; otherwise it shows the tip and the
     * label, with the label's text set to the masked number.
     */
    void refreshPhoneTip() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29173, new Class[0], Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(maskPhone)) {
                noPhoneTip.setVisibility(View.VISIBLE);
                phoneTip.setVisibility(View.GONE);
                phoneLabel.setVisibility(View.GONE);
            } else {
                noPhoneTip.setVisibility(View.GONE);
                phoneTip.setVisibility(View.VISIBLE);
                phoneLabel.setVisibility(View.VISIBLE);
                phoneLabel.setText(maskPhone);
            }
        }
    }

    /**
     * A single presenter carries three flows, each reporting to its own callback: sendSms to
     * SendSmsCallback, signQuickPay to QuickPayCallback and validateQuickPaySms to
     * SecondSmsCallback.
     */
    private void initControllers() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29174, new Class[0], Void.TYPE).isSupported) {
            quickPaymentController = new PaySuccessPresenter();
            sendSmsCallback = new SendSmsCallback();
            quickPaymentController.setSendSmsCallback(sendSmsCallback);
            quickPayCallback = new QuickPayCallback();
            quickPaymentController.setSignQuickPayCallback(quickPayCallback);
            secondSmsCallback = new SecondSmsCallback();
            quickPaymentController.setValidateSmsCallback(secondSmsCallback);
            // Certificate apply and activate requests bypass the presenter and use this requester
            // with their own two callbacks.
            cashierRequester = new CertPaymentRequest<>();
            applyCallback = new ScapApplyCallback();
            activateCallback = new ScapActivateCallback();
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29175, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The safe keyboard is hidden before any click is handled, so dialogs and popups open
            // without it covering them.
            hideKeyboard();
            int viewId = view.getId();
            if (viewId == R.id.epp_getsms_code) {
                if (isFrontCashier) {
                    StatisticsUtils.onClickEvent("clickno",
                            ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_getsms_code));
                } else {
                    StatisticsUtils.onClickEvent("clickno",
                            ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_standard_getsms_code));
                }
                requestSendSms();
            } else if (viewId == R.id.next) {
                // With msgCount "2" the code is only verified here, and the payment itself is sent
                // later from the SmsCheckFragment that SecondSmsCallback opens.
                if (isSmsLimitReached()) {
                    verifySmsCode();
                } else {
                    onNextClick();
                }
            } else if (viewId == R.id.paysdk2_no_sms_protoy) {
                SmsWebPopup popupDialog = new SmsWebPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
                popupDialog.showPage(PayUrlConfig.getInstance2().noSmsTipTitle, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
                popupDialog.showAtBottom(rootView);
            } else if (viewId == R.id.sms_sale_detail_lab) {
                PayCommonUtils.hideKeyboard(getActivity());
                PromotionTipsFragment saleDetailFragment = new PromotionTipsFragment();
                Bundle saleDetailArgs = new Bundle();
                // Reached only from the sale-detail label, which initMoneyViews wires only in the
                // amount layout after showSaleInfo has confirmed that promotion tips exist.
                saleDetailArgs.putParcelableArrayList("promotions", smsInfo.getPromotionTips().getPromotionDetails());
                saleDetailFragment.setArguments(saleDetailArgs);

                ((BaseActivity) getActivity()).addFullScreenFragmentWithAnim(saleDetailFragment, "QPayPromotionFragment", true);
            }
        }
    }

    /**
     * Certificate enrolment comes first when the security section requires it and no local
     * certificate matches; ScapActivateCallback calls validateAndPay after a successful import.
     * The click statistic is recorded on both routes.
     */
    void onNextClick() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29176, new Class[0], Void.TYPE).isSupported) {
            if (cashierInfo.getSecurity() != null && cashierInfo.getSecurity().isAllNeedCert() && !hasCertInstalled()) {
                applyCert();
            } else {
                String smsCode = smsCodeInput.getText().toString().trim();
                validateAndPay(smsCode);
            }
            StatisticsUtils.onClickEvent("clickno",
                    ResourceUtils.getString(R.string.paysdk2_statistics_signcard_sms_code));
        }
    }

    /**
     * Sends the quick auth id, the typed code and the current SMS session id for verification.
     * Only the watcher's six-character gate applies here, not validateAndPay's rule checks.
     */
    void verifySmsCode() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29177, new Class[0], Void.TYPE).isSupported) {
            String smsCode = smsCodeInput.getText().toString().trim();
            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            Bundle bundle = new Bundle();
            bundle.putString("quickAuthId", smsInfo.getQuickAuthId());
            bundle.putString("phoneCode", smsCode);
            bundle.putString("smsSessionId", smsInfo.getSmsInfo().getSmsSessionId());
            // The loading dialog shown above stays up until SecondSmsCallback dismisses it.
            quickPaymentController.validateQuickPaySms(bundle);
        }
    }

    /**
     * First step of certificate enrolment: the apply request. Its callback sends the activate
     * request, whose callback imports the certificate and then pays.
     */
    void applyCert() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29178, new Class[0], Void.TYPE).isSupported) {
            PayKernelApplication.setHwShieldEnable(false);
            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
            // The apply bundle carries the global pay order id together with the host app's name
            // and package.
            Bundle bundle = buildApplyBundle();
            cashierRequester.sendRequest(bundle, 1012, applyCallback, ScapApplyResponse.class);
        }
    }

    private Bundle buildApplyBundle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29179, new Class[0], Bundle.class);
        if (proxyResult.isSupported) {
            return (Bundle) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        bundle.putString("appName", PayCommonUtils.getAppName(getActivity()));
        bundle.putString("appPackage", getActivity().getPackageName());
        return bundle;
    }

    /**
     * Builds the activate request from the apply response: the certificate serial, the global
     * order id and a PKCS#10 request that CertManager generates from the DN the server returned.
     */
    private Bundle buildActivateBundle(ScapApplyResponse applyResponse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{applyResponse}, this, patchRedirect, false, 29180, new Class[]{ScapApplyResponse
                .class}, Bundle.class);
        if (proxyResult.isSupported) {
            return (Bundle) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("", applyResponse.getCerReqId());
        bundle.putString("cerSeirlNumber", applyResponse.getSn());
        bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        // The certificate request is generated on the device, and only the PKCS#10 text is put
        // into the bundle.
        String pkcs10 = CertManager.getInstance().generatePkcs10(getActivity(), "", applyResponse.getDn(), CFCAPublicConstant.CERT_TYPE.values()[1],
                CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
        bundle.putString("pkcs10", pkcs10);

        return bundle;
    }

    /**
     * Builds the arguments for the second-SMS fragment. It is a separate bundle, so the shared
     * arguments bundle is not modified here.
     */
    private Bundle buildPayBundle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29181, new Class[0], Bundle.class);
        if (proxyResult.isSupported) {
            return (Bundle) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("maskPhone", maskPhone);
        // The order id is chosen by priority: the SMS info first, then the order info, then the
        // SNPay global. For example, if both bean ids are empty, the SNPay value is used.
        if (!TextUtils.isEmpty(smsInfo.getPayOrderId())) {
            bundle.putString("payOrderId", smsInfo.getPayOrderId());
        } else if (!TextUtils.isEmpty(orderInfo.getPayOrderId())) {
            bundle.putString("payOrderId", orderInfo.getPayOrderId());
        } else {
            bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        }
        bundle.putString("smsType", "");
        bundle.putStringArray("merchantOrderIds", arguments.getStringArray("merchantOrderIds"));
        bundle.putString("orderType", arguments.getString("orderType"));
        // Payment mode fields come from the card BIN check. This copy always includes the quick
        // auth id, whereas requestSendSms sends an empty id when none exists.
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayChannelCode(cardBinInfo.getPayChannelCode());
        payModeBean.setPayTypeCode(cardBinInfo.getPayTypeCode());
        payModeBean.setProviderCode(cardBinInfo.getProviderCode());
        payModeBean.setRcsCode(cardBinInfo.getRcsCode());
        payModeBean.setQuickAuthId(smsInfo.getQuickAuthId());
        payModeBean.setQuickPayScene("QuickSignPay");
        // Sent as a decimal string; a default payMoney of 0 becomes "0".
        payModeBean.setPayMoney(payMoney + "");
        bundle.putParcelable("payModeBean", payModeBean);
        bundle.putParcelableArrayList("salesModeStamp", arguments.getParcelableArrayList("salesModeStamp"));
        bundle.putParcelableArrayList("selectedCoupons", arguments.getParcelableArrayList("selectedCoupons"));
        bundle.putParcelableArrayList("otherCombPayInfo", arguments.getParcelableArrayList("otherCombPayInfo"));
        bundle.putString("bankName", arguments.getString("bankName"));
        bundle.putString("certNo", arguments.getString("certNo"));
        bundle.putString("cardType", arguments.getString("cardType"));
        bundle.putString("", arguments.getString(""));
        bundle.putString("expYear", arguments.getString("expYear"));
        bundle.putString("expMonth", arguments.getString("expMonth"));
        bundle.putString("mobileNo", arguments.getString("mobileNo"));
        bundle.putString("cardHolderName", arguments.getString("cardHolderName"));
        bundle.putString("cardNo", arguments.getString("cardNo"));

        return bundle;
    }

    /**
     * Resends the SMS by writing the order id and a fresh PayModeBean into the shared arguments
     * and passing the whole bundle to the presenter.
     */
    private void requestSendSms() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29182, new Class[0], Void.TYPE).isSupported) {
            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            // Unlike buildPayBundle, there is no SNPay fallback here; an empty SMS order id always
            // falls back to the order info's id.
            if (!TextUtils.isEmpty(smsInfo.getPayOrderId())) {
                arguments.putString("payOrderId", smsInfo.getPayOrderId());
            } else {
                arguments.putString("payOrderId", orderInfo.getPayOrderId());
            }
            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayChannelCode(cardBinInfo.getPayChannelCode());
            payModeBean.setPayTypeCode(cardBinInfo.getPayTypeCode());
            payModeBean.setProviderCode(cardBinInfo.getProviderCode());
            payModeBean.setRcsCode(cardBinInfo.getRcsCode());
            // With a quick auth id present, its type is sent as well; otherwise the id is set to
            // "" and no type is set.
            if (!TextUtils.isEmpty(smsInfo.getQuickAuthId())) {
                payModeBean.setQuickAuthId(smsInfo.getQuickAuthId());
                payModeBean.setQuickAuthType(smsInfo.getQuickAuthType());
            } else {
                payModeBean.setQuickAuthId("");
            }
            payModeBean.setQuickPayScene("QuickSignPay");
            payModeBean.setPayMoney(payMoney + "");
            arguments.putParcelable("payModeBean", payModeBean);
            // The loading dialog opened above is dismissed in SendSmsCallback, whatever the reply.
            quickPaymentController.sendSms(arguments);
        }
    }

    /**
     * Shared entry point for every payment attempt: the first click, the CVV/expiry retry, the
     * anti-fraud continue, the second SMS confirm and the post-certificate retry. It validates the
     * code, shows loading and hands off to submitPayment.
     */
    private void validateAndPay(final String smsCode) {
        if (!PatchProxy.proxy(new Object[]{smsCode}, this, patchRedirect, false, 29183, new Class[]{String.class}, Void.TYPE).isSupported) {
            String ruleStr = BundleUtil.getString(arguments, "phoneValidateCodeRule", "");
            // Two checks run in order: InputValidator's generic format check, then the optional
            // rule string from the "phoneValidateCodeRule" argument. Each failure shows its own
            // toast and returns before any loading dialog or request.
            if (!InputValidator.isSmsCodeValid(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            } else if (!BundleUtil.matchesRule(smsCode, ruleStr)) {
                ToastUtil.showMessage(R.string.paysdk2_sms_error_tip);
                return;
            }
            PayCommonUtils.hideKeyboard(activity);
            // When the user chose to continue from the anti-fraud dialog, the flag is true and no
            // loading dialog is opened here, because that dialog already shows progress via
            // startLoading.
            if (antiFraudFlags.containsKey("csiAntiFraudGoPay")) {
                if (!antiFraudFlags.get("csiAntiFraudGoPay")) {
                    LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                }
            } else {
                LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
            }

            // In EPA mode the submission runs on a new thread, so submitPayment, with its bundle
            // writes and certificate signing, runs off the calling thread; otherwise it runs
            // inline.
            if (PayKernelApplication.isEpa()) {
                new Thread() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29200, new Class[0], Void.TYPE).isSupported) {
                            submitPayment(smsCode);
                        }
                    }
                }.start();
            } else {
                submitPayment(smsCode);
            }
        }
    }

    /**
     * Completes the shared arguments bundle with the order id, SMS data, optional signing fields,
     * certificate signature and flags, records the send time, and calls signQuickPay;
     * QuickPayCallback handles the reply.
     */
    private void submitPayment(String smsCode) {
        if (!PatchProxy.proxy(new Object[]{smsCode}, this, patchRedirect, false, 29184, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(smsInfo.getPayOrderId())) {
                arguments.putString("payOrderId", smsInfo.getPayOrderId());
            } else {
                arguments.putString("payOrderId", orderInfo.getPayOrderId());
            }
            arguments.putString("smsCode", smsCode);
            arguments.putString("smsType", smsInfo.getSmsType());
            if (!TextUtils.isEmpty(installment)) {
                arguments.putString("installment", installment);
            }
            // Requires the current smsInfo to carry a non-null nested SMS info object; both the
            // session id and the pay serial number come from it.
            arguments.putString("smsSessionId", smsInfo.getSmsInfo().getSmsSessionId());
            arguments.putString("paySerialNum", smsInfo.getSmsInfo().getPaySerialNum());

            if (!TextUtils.isEmpty(arguments.getString("signScene"))) {
                arguments.putString("signScene", arguments.getString("signScene"));
            }
            if (!TextUtils.isEmpty(arguments.getString("uuidStr"))) {
                arguments.putString("uuidStr", arguments.getString("uuidStr"));
            }
            if (!TextUtils.isEmpty(arguments.getString("signature"))) {
                arguments.putString("signature", arguments.getString("signature"));
            }
            if (!TextUtils.isEmpty(arguments.getString("signTime"))) {
                arguments.putString("signTime", arguments.getString("signTime"));
            }
            if (!TextUtils.isEmpty(arguments.getString("signTypeFlag"))) {
                arguments.putString("signTypeFlag", arguments.getString("signTypeFlag"));
            }
            // needCert mirrors the server's requirement. A signature is added only when it is
            // required and a local certificate matches one of the listed serials; otherwise the
            // request carries no signValue.
            if (cashierInfo.getSecurity() != null) {
                arguments.putBoolean("needCert", cashierInfo.getSecurity().isAllNeedCert());
                if (cashierInfo.getSecurity().isAllNeedCert()) {
                    String[] securitiesNumberList = cashierInfo.getSecurity().getCerSeirlNumberList();
                    String diff = PayCommonUtils.findLocalCertificateSn(getActivity(), securitiesNumberList);
                    // A matching local serial selects the certificate. The signed data is built
                    // from the order id just written above, so order id selection must stay before
                    // this step.
                    if (!diff.equals("")) {
                        arguments.putBoolean("isNeedCert", true);
                        arguments.putString("", diff);
                        arguments.putString("signData", CertManager.getInstance().buildSignData(arguments.getString("payOrderId")));
                        String signValue = CertManager.getInstance().sign(getActivity(), "", arguments.getString("signData", ""), diff,
                                CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                        arguments.putString("signValue", signValue);
                    }
                }
            }
            // The value is written on every attempt, so a retry after the anti-fraud dialog sends
            // true and every other attempt sends false.
            if (antiFraudFlags.containsKey("csiAntiFraudGoPay")) {
                arguments.putBoolean("csiAntiFraudGoPay", antiFraudFlags.get("csiAntiFraudGoPay"));
            } else {
                arguments.putBoolean("csiAntiFraudGoPay", false);
            }

            // Only the standard cashier marks the request with cashierType "1"; front cashier
            // requests leave the key unset.
            if (!isFrontCashier) {
                arguments.putString("cashierType", "1");
            }

            // The timestamp and trace start must come right before the call so that
            // QuickPayCallback measures only the request's round trip.
            lastSendTime = System.currentTimeMillis();
            StatisticsUtils.startTrace(statisticsTag);
            quickPaymentController.signQuickPay(arguments);
        }
    }

    /**
     * True when findLocalCertificateSn finds a serial from the server's list on the device.
     * Callers must make sure the security section is non-null, which onNextClick checks first.
     */
    private boolean hasCertInstalled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29185, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String[] securitiesNumberList = cashierInfo.getSecurity().getCerSeirlNumberList();
        String diff = PayCommonUtils.findLocalCertificateSn(getActivity(), securitiesNumberList);
        if (!diff.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Looks for the CVV/expiry fragment by the same tag that showCvvExpDialog uses when adding it.
     */
    private boolean isSingleCardInfoShown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29186, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        SignCardInfoFragment infoFragment = (SignCardInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(
                "QPaySingCardInfoFragment");
        return infoFragment != null ? true : false;
    }

    /**
     * Asks for CVV and/or expiry date. If the fragment is already open, the new tip is forwarded
     * to it through the handler instead of adding a second copy.
     */
    private void showCvvExpDialog(final QuickPaymentResponse quickPaymentResult) {
        if (!PatchProxy.proxy(new Object[]{quickPaymentResult}, this, patchRedirect, false, 29187, new Class[]{QuickPaymentResponse.class}, Void
                .TYPE).isSupported) {
            // This happens when a retry from the open card-info fragment again returns a
            // CVV/expiry requirement; the fragment receives the server's tip as an error message.
            if (isSingleCardInfoShown()) {
                notifyHandler(quickPaymentResult.getCheckCvv2OrExpDateTips());
                return;
            }
            dismissLoadingDialog();
            SignCardInfoFragment infoFragment = new SignCardInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleName", quickPaymentResult.getCheckCvv2OrExpDateTips());
            bundle.putBoolean("", quickPaymentResult.isNeedCvv2());
            bundle.putBoolean("needDate", quickPaymentResult.isNeedExpDate());
            infoFragment.setArguments(bundle);
            // Pay stores the entered values in the shared arguments, keeps the fragment's handler
            // for notifyHandler, and retries with the code still in the SMS field. Close asks
            // whether to abandon the payment.
            infoFragment.setCallback(new SignCardInfoFragment.PayCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onPayClicked(String cvvCode, String expDate, Handler infoHandler) {
                    if (!PatchProxy.proxy(new Object[]{cvvCode, expDate, infoHandler}, this, patchRedirect, false, 29201, new Class[]{String.class,
                            String.class, Handler.class}, Void.TYPE).isSupported) {
                        arguments.putString("", cvvCode);
                        arguments.putString("expDate", expDate);
                        // From this point notifyHandler can reach the fragment; before it, handler
                        // is null.
                        handler = infoHandler;
                        String smsCode = smsCodeInput.getText().toString().trim();
                        validateAndPay(smsCode);
                    }
                }

                @Override
                public void onCloseClicked() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29202, new Class[0], Void.TYPE).isSupported) {
                        showLeaveConfirmDialog();
                    }
                }
            });
            // Added with the same tag that isSingleCardInfoShown looks up.
            activity.addFragment(infoFragment, "QPaySingCardInfoFragment", true);
        }
    }

    /**
     * Dismisses the DialogHelper dialog only when one exists and is showing.
     */
    private void dismissLoadingDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29188, new Class[0], Void.TYPE).isSupported) {
            if (DialogHelper.getDialog() != null && DialogHelper.getDialog().isShowing()) {
                DialogHelper.dismiss();
            }
        }
    }

    /**
     * "No" only dismisses the dialog and leaves the card-info fragment open; "Yes" ends the flow
     * with ABORT.
     */
    private void showLeaveConfirmDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29189, new Class[0], Void.TYPE).isSupported) {
            Bundle bundle = new Bundle();
            bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
            bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
            bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
            DialogHelper.setLeftButtonText(bundle, ResourceUtils.getString(R.string.paysdk_no));
            DialogHelper.setRightButtonText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29203, new Class[]{View.class}, Void.TYPE).isSupported) {
                        DialogHelper.dismiss();
                    }
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29204, new Class[]{View.class}, Void.TYPE).isSupported) {
                        DialogHelper.dismiss();
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    }
                }
            });
            DialogHelper.show(getFragmentManager(), bundle);
        }
    }

    /**
     * Sends the card-info fragment either a close signal (empty or null message) or an error to
     * display with isFragmentClose false. handler must already have been set by onPayClicked.
     */
    public void notifyHandler(String errorStr) {
        if (!PatchProxy.proxy(new Object[]{errorStr}, this, patchRedirect, false, 29190, new Class[]{String.class}, Void.TYPE).isSupported) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // For example, a null tip gives a bundle holding only isFragmentClose = true, which
            // the fragment receives as its close signal.
            if (TextUtils.isEmpty(errorStr)) {
                bundle.putBoolean("isFragmentClose", true);
            } else {
                bundle.putString("errorMsg", errorStr);
                bundle.putBoolean("isFragmentClose", false);
            }
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Final step after a successful payment. A "1" in needPayAgain offers a repeat because the
     * promotion failed; otherwise the lead checks run in order, and the first match opens its
     * screen instead of reporting SUCCESS.
     */
    public void handlePaymentResult(QuickPaymentResponse quickPayResult) {
        if (!PatchProxy.proxy(new Object[]{quickPayResult}, this, patchRedirect, false, 29191, new Class[]{QuickPaymentResponse.class}, Void
                .TYPE).isSupported) {
            String payAgainSale = quickPayResult.getNeedPayAgain();
            // Only the exact string "1" triggers the pay-again dialog; null and any other value
            // fall through to the lead checks.
            if (payAgainSale != null && payAgainSale.equals("1")) {
                String errorTip = quickPayResult.getPromotionFailTips();
                showPayAgainDialog(errorTip);
            } else {
                String jotPayMsg = quickPayResult.getJotPayTip();
                String jotPayAgreement = quickPayResult.getJotPayAgreement();
                // A single-click lead starts FastPayLauncher's lead-only flow whatever the
                // direct-pay setting; the guide screens that follow are only considered when
                // isDirectPay is false.
                if (PayLeadChecker.getInstance().isSingleClickPayLead(quickPayResult.getLeadInfo())) {
                    FastPayLauncher.getInstance().startLeadOnly(getActivity(), quickPayResult.getLeadInfo().getLeadType(),
                            quickPayResult.getSingleClickPayLeadInfo());
                } else if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isSingleClickPayLead(quickPayResult.getLeadInfo())) {
                    Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
                    intent.putExtra("singleClickPayLeadInfo", cashierInfo.getSingleClickPayBackLeadInfo());
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isFingerPrintLead(quickPayResult.getLeadInfo())) {
                    Intent intent = new Intent(getActivity(), FingerPrintGuideActivity.class);
                    startActivity(intent);
                } else if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isJotPayLead(quickPayResult.getLeadInfo())) {
                    Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
                    // A null tip is replaced by an empty string before it is put into the intent.
                    if (jotPayMsg == null) {
                        jotPayMsg = "";
                    }
                    intent.putExtra("", jotPayMsg);
                    intent.putExtra("jotPayAgreement", jotPayAgreement);
                    startActivity(intent);
                } else {
                    // Reached only when no lead matched; the lead branches start their activity
                    // and do not report a result here.
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            }
        }
    }

    /**
     * Cancel ends with ABORT; the other button calls PayResultUtils.restartPay so the payment
     * starts again.
     */
    private void showPayAgainDialog(String erroMsg) {
        if (!PatchProxy.proxy(new Object[]{erroMsg}, this, patchRedirect, false, 29192, new Class[]{String.class}, Void.TYPE).isSupported) {
            Bundle bundle = new Bundle();
            DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_cancel);
            DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_dialog_payagain_text);
            DialogHelper.setContent(bundle, erroMsg);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29205, new Class[]{View.class}, Void.TYPE).isSupported) {
                        DialogHelper.dismiss();
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    }
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29206, new Class[]{View.class}, Void.TYPE).isSupported) {
                        DialogHelper.dismiss();
                        PayResultUtils.restartPay(getActivity());
                    }
                }
            });
            DialogHelper.show(getFragmentManager(), bundle);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter's requests are cancelled before super.onDestroy.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29193, new Class[0], Void.TYPE).isSupported) {
            if (quickPaymentController != null) {
                quickPaymentController.cancelRequests();
            }
            super.onDestroy();
        }
    }

    /**
     * The countdown is cancelled here because it keeps updating sendSmsButton, which goes away
     * with this view.
     */
    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29194, new Class[0], Void.TYPE).isSupported) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // If the sign-card fragment is still in the manager, its setHeaderTitle runs again,
            // since initViews set this screen's own title.
            if (getFragmentManager().findFragmentByTag(QPaySignCardFragment.class.getSimpleName()) != null) {
                QPaySignCardFragment fragment = (QPaySignCardFragment) getFragmentManager().findFragmentByTag(QPaySignCardFragment.class
                        .getSimpleName());
                fragment.setHeaderTitle();
            }
            super.onDestroyView();
        }
    }

    /**
     * Safe to call before initViews has run, because safeKeyboard is checked for null.
     */
    private void hideKeyboard() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29195, new Class[0], Void.TYPE).isSupported) {
            if (safeKeyboard != null) {
                safeKeyboard.hide();
            }
        }
    }

    /**
     * 是否发送短信次数已达上限
     *
     * @return 是 : true，否：false
     */
    private boolean isSmsLimitReached() {
        // Only the exact string "2" counts: msgCount "2" gives true, while null, "1" or "3" give
        // false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29196, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String msgCount = smsInfo.getMsgCount();
        boolean isLimitReached = false;
        if ("2".equals(msgCount)) {
            isLimitReached = true;
        }
        return isLimitReached;
    }

    /**
     * Records pause for the generic add-card page and for either the front or the standard
     * sign-SMS page, matching the pair that onResume opens.
     */
    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29197, new Class[0], Void.TYPE).isSupported) {
            hideKeyboard();
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_addcard_sms), "QPayBankSMSFragment");
            if (isFrontCashier) {
                PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_signsms_pay),
                        "QPayBankSMSFragment");
            } else {
                PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_signsms_pay),
                        "QPayBankSMSFragment");
            }
            super.onPause();
        }
    }

    /**
     * The statistics pairs mirror onPause. The keyboard is shown automatically only on the first
     * resume, as guarded by keyboardPending.
     */
    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29198, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_addcard_sms));
            if (isFrontCashier) {
                PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_signsms_pay));
            } else {
                PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_signsms_pay));
            }
            if (safeKeyboard != null && keyboardPending) {
                keyboardPending = false;
                safeKeyboard.show();
            }
        }
    }

    /**
     * Enables next only when the trimmed text is exactly six characters: "12345" or "1234567"
     * leave it disabled, "123456" enables it.
     */
    TextWatcher smsTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 29199, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                // Trimming means spaces around the digits do not count towards the six.
                if (smsCodeInput.getText().toString().trim().length() == 6) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        }
    };

    /**
     * Handles the resend reply. The loading dialog is dismissed before the lifecycle check, so it
     * never stays up after the fragment is gone.
     */
    private class SendSmsCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 29216, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                // The same pattern runs in every callback: dismiss loading, then return early if
                // the activity or fragment is gone, before touching any view.
                LoadingDialogManager.getInstance().dismiss();
                if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayBankSmsFragment.this)) {
                    return;
                }
                // On "0000" the countdown restarts and smsInfo is replaced by the new reply; the
                // toast shows the hidden phone when the reply has one.
                if ("0000".equals(result.getResponseCode())) {
                    countDownTimer.start();
                    smsInfo = (CashierSendSms) result.getResponseData();
                    String phone = smsInfo.getSmsInfo().getHidePhone();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    } else {
                        ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, phone));
                    }
                    // Besides empty values, the literal text "null" is also kept out of the
                    // arguments, so the previous order id stays in place.
                    if (!TextUtils.isEmpty(smsInfo.getPayOrderId()) && !"null".equals(smsInfo.getPayOrderId())) {
                        arguments.putString("payOrderId", smsInfo.getPayOrderId());
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        arguments.putString("maskPhone", phone);
                    }
                } else {
                    if (result.getResponseMsg() != null) {
                        ToastUtil.showMessage(result.getResponseMsg());
                    }
                }
            }
        }
    }

    /**
     * Handles the signQuickPay reply: network errors, success routing (anti-fraud, CVV/expiry,
     * activation, lead screens) and mapping of failure codes to dialogs.
     */
    private class QuickPayCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 29207, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                LoadingDialogManager.getInstance().dismiss();
                String costTime;
                // The elapsed time since the payment start is computed only when ConfigCashier is
                // enabled; otherwise an empty string is logged.
                if (ConfigCashier.getInstance().isEnabled()) {
                    costTime = String.valueOf(System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime());
                } else {
                    costTime = "";
                }
                if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayBankSmsFragment.this)) {
                    return;
                }
                // On a transport error the trace records the endpoint URL and exception type, the
                // anti-fraud dialog (if open) stops its spinner, and an open card-info fragment
                // shows a server-error message.
                if (result.getError() != null) {
                    VolleyError error = result.getError();
                    String url = PayUrlConfig.getInstance2().cashierBaseUrl + "pays/signQuickPays.do";
                    StatisticsUtils.traceError(statisticsTag, url, error.getClass().getSimpleName(), " $ " + error.getMessage());
                    if (DialogHelper.getDialog() != null && DialogHelper.getDialog().isShowing()) {
                        DialogHelper.getDialog().stopLoading();
                    }
                    // Errors before the card-info fragment exists produce no message here beyond
                    // dismissing the loading dialog.
                    if (isSingleCardInfoShown()) {
                        notifyHandler(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    }
                } else {
                    // Only replies that carry no transport error end the trace started in
                    // submitPayment.
                    long payTime = System.currentTimeMillis() - lastSendTime;
                    StatisticsUtils.endTrace(statisticsTag, payTime);
                    if ("0000".equals(result.getResponseCode())) {
                        QuickPaymentResponse quickPayResult = (QuickPaymentResponse) result.getResponseData();
                        // The returned order id is stored globally and in the arguments;
                        // submitPayment still takes the order id for a retry from smsInfo or
                        // orderInfo.
                        if (!TextUtils.isEmpty(quickPayResult.getPayOrderId())) {
                            SNPay.getInstance().setPayOrderId(quickPayResult.getPayOrderId());
                            arguments.putString("payOrderId", quickPayResult.getPayOrderId());
                        }
                        // A success URL is recorded only for the front cashier.
                        if (isFrontCashier && !TextUtils.isEmpty(quickPayResult.getPaySuccessUrl())) {
                            SNPay.getInstance().setPaySuccessUrl(quickPayResult.getPaySuccessUrl());
                        }
                        // The anti-fraud dialog cannot be cancelled. Continue starts its spinner,
                        // sets the flag and resends through validateAndPay, whose reply lands here
                        // again; exit ends with ABORT.
                        if (quickPayResult.isNeedCsiAntiFraud()) {
                            Bundle antiFraudBundle = new Bundle();
                            DialogHelper.setLeftButtonTextRes(antiFraudBundle,
                                    R.string.paysdk_card_sign_dialog_continue);
                            DialogHelper.setLeftButtonTextColor(antiFraudBundle, R.color.paysdk_color_little_black);
                            DialogHelper.setRightButtonTextRes(antiFraudBundle, R.string.paysdk_card_sign_dialog_exit);
                            DialogHelper.setTitleVisible(antiFraudBundle, true);
                            DialogHelper.setTitle(antiFraudBundle, R.string.paysdk_card_sign_dialog_title);
                            DialogHelper.setRightButtonTextColor(antiFraudBundle, R.color.paysdk_color_little_black);
                            DialogHelper.setTitleBold(antiFraudBundle, true);
                            DialogHelper.setContent(antiFraudBundle, quickPayResult.getCsiAntiFraudMsg());
                            DialogHelper.setLeftButtonBackground(antiFraudBundle, R.drawable.paysdk_bg_buttongray_normal);
                            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29208, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        // The dialog stays open with a spinner during the retry;
                                        // validateAndPay skips its own loading dialog because the
                                        // flag is now true.
                                        DialogHelper.getDialog().startLoading();
                                        antiFraudFlags.put("csiAntiFraudGoPay", true);
                                        String smsCode = smsCodeInput.getText().toString().trim();
                                        validateAndPay(smsCode);
                                    }
                                }
                            });
                            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29209, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        DialogHelper.dismiss();
                                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                    }
                                }
                            });
                            // setCancelable(false) forces the user to pick one of the two buttons.
                            DialogHelper.show(getFragmentManager(), antiFraudBundle).setCancelable(false);
                        } else {
                            // The CVV/expiry request returns before the timing log and
                            // first-payment flag, so those are recorded only once the payment is
                            // not held up by card details.
                            if (quickPayResult.isNeedCvv2() || quickPayResult.isNeedExpDate()) {
                                showCvvExpDialog(quickPayResult);
                                return;
                            }
                            PayResultUtils.logPayTime("", costTime);
                            SNPay.getInstance().setFirstQuickPayment(true);//标识首次发起一键支付
                            String completeInfoSwitch = quickPayResult.getCompleteUserInfoSwitch();
                            // An activated account either goes to the login success screen when
                            // the leads call for binding the user, finishing this host, or goes to
                            // handlePaymentResult.
                            if (accountInfo.isIsActivate()) {
                                if (PayLeadChecker.getInstance().isBindUserLead(quickPayResult.getLeadInfo())) {
                                    Intent loginIntent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                                    Bundle loginBundle = new Bundle();
                                    loginBundle.putLong("payMoney", payMoney);
                                    loginBundle.putBoolean("bindSmsSwitch", quickPayResult.isBindSmsSwitch());
                                    loginIntent.putExtras(loginBundle);
                                    startActivity(loginIntent);
                                    getActivity().finish();
                                } else {
                                    handlePaymentResult(quickPayResult);
                                }
                            } else {
                                // For an account that is not activated, an empty alias type or "3"
                                // goes straight to the result. Any other alias type opens
                                // EppActivateActivity, but only when completeUserInfoSwitch is
                                // "1".
                                if (TextUtils.isEmpty(accountInfo.getAliasType()) || "3".equals(accountInfo.getAliasType())) {
                                    handlePaymentResult(quickPayResult);
                                } else {
                                    // The activation screen gets the quick auth data, account
                                    // details and jot-pay fields it needs. Nothing is reported to
                                    // the caller on this branch.
                                    if (!TextUtils.isEmpty(completeInfoSwitch) && "1".equals(completeInfoSwitch)) {
                                        Intent activationIntent = new Intent(getActivity(), EppActivateActivity.class);
                                        Bundle activationBundle = new Bundle();
                                        if (!TextUtils.isEmpty(smsInfo.getQuickAuthId())) {
                                            activationBundle.putString("quickAuthId", smsInfo.getQuickAuthId());
                                            activationBundle.putString("quickAuthType", smsInfo.getQuickAuthType());
                                        }
                                        activationBundle.putString("totalFee", arguments.getString("totalFee"));
                                        activationBundle.putString("mobileNo", arguments.getString("mobileNo"));
                                        activationBundle.putString("aliasType", accountInfo.getAliasType());
                                        activationBundle.putBoolean("isBindPhone", accountInfo.isIsBindPhone());
                                        activationBundle.putBoolean("isNeedBankPhone", getArguments().getBoolean("isNeedBankPhone"));
                                        activationBundle.putString("userName", accountInfo.getUserName());
                                        activationBundle.putString("userAccount", accountInfo.getAccountNo());
                                        activationBundle.putString("salesDesc", quickPayResult.getSalesDesc());
                                        activationBundle.putBoolean("leadJotPay", quickPayResult.isLeadJotPay());
                                        activationBundle.putString("", quickPayResult.getJotPayTip());
                                        activationBundle.putString("jotPayAgreement", quickPayResult.getJotPayAgreement());
                                        activationIntent.putExtras(activationBundle);
                                        getActivity().startActivity(activationIntent);
                                    } else {
                                        handlePaymentResult(quickPayResult);
                                    }
                                }
                            }
                        }
                    } else {
                        // Failure handling: timing is logged, any DialogHelper dialog is closed,
                        // and a help link, when present, takes precedence over every response
                        // code. Codes 0218 and 0219 only show a toast, so the user can correct the
                        // code and try again.
                        PayResultUtils.logPayTime("", costTime);
                        String responseCode = result.getResponseCode();
                        String responseMsg = result.getResponseMsg();
                        // This closes the anti-fraud dialog left showing its spinner when its
                        // retry fails, before another dialog is shown.
                        if (DialogHelper.getDialog() != null && DialogHelper.getDialog().isShowing()) {
                            DialogHelper.dismiss();
                        }
                        if (!TextUtils.isEmpty(result.getErrorHelpLink())) {
                            ErrorDialogUtil.showErrorDialog(getActivity(), responseMsg, result.getErrorHelpLink());
                        } else if ("0218".equals(responseCode) || "0219".equals(responseCode)) {
                            ToastUtil.showMessage(responseMsg);
                        } else if ("0206".equals(responseCode)) {
                            Bundle bundle = new Bundle();
                            DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_confrim);
                            DialogHelper.setContent(bundle, responseMsg);
                            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29210, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        DialogHelper.dismiss();
                                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                    }
                                }
                            });
                            DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
                        } else if ("0220".equals(responseCode)) {
                            Bundle bundle = new Bundle();
                            DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_confrim);
                            DialogHelper.setContent(bundle, responseMsg);
                            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29211, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        DialogHelper.dismiss();
                                    }
                                }
                            });
                            // Unlike the other code dialogs, this one stays cancelable and its
                            // confirm button only dismisses it, so the user remains on the SMS
                            // screen.
                            DialogHelper.show(getFragmentManager(), bundle);
                        } else if ("0234".equals(responseCode)) {
                            final Bundle bundle = new Bundle();
                            DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_confrim);
                            DialogHelper.setContent(bundle, responseMsg);
                            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29212, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        DialogHelper.dismiss();
                                        // This failure code is confirmed and then reported as
                                        // SUCCESS, not as a failure.
                                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                    }
                                }
                            });
                            DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
                        } else if ("0235".equals(result.getResponseCode()) || "0236".equals(result.getResponseCode())) {
                            Bundle bundleScap = new Bundle();
                            DialogHelper.setLeftButtonTextRes(bundleScap, R.string.paysdk_confrim);
                            DialogHelper.setContent(bundleScap, responseMsg);
                            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29213, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        DialogHelper.dismiss();
                                        // Codes 0235 and 0236 share one dialog that ends the flow
                                        // with ERROR.
                                        PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                                    }
                                }
                            });
                            DialogHelper.show(getFragmentManager(), bundleScap).setCancelable(false);
                        } else {
                            // An empty message falls back to the generic failure tip, with the
                            // code appended in parentheses when one exists; for example, code
                            // "E01" gives the tip followed by "(E01)".
                            if (TextUtils.isEmpty(responseMsg)) {
                                if (!TextUtils.isEmpty(responseCode)) {
                                    responseMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) + "(" + responseCode + ")";
                                } else {
                                    responseMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
                                }
                            }
                            Bundle bundle = new Bundle();
                            // The front cashier gets a single back button; the standard cashier
                            // gets cancel plus a "select other payment" button.
                            if (isFrontCashier) {
                                DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_front_back);
                            } else {
                                DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_cancel);
                                DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_select_other_payment);
                            }
                            DialogHelper.setContent(bundle, responseMsg);
                            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29214, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        DialogHelper.dismiss();
                                        // For the front cashier, going back reports UPDATE,
                                        // carrying payModeTips as the disable reason, when the
                                        // host is QPaySecActivity and the password has already
                                        // been verified; in every other front-cashier case it
                                        // reports ABORT. The standard cashier reports FAILURE.
                                        if (isFrontCashier) {
                                            if (isQPaySecActivity && SNPay.getInstance().hasVerifyPwd) {
                                                SNPay.getInstance().setDisableReason(SNPay.getInstance().payModeTips);
                                                PayResultUtils.notifyResult(SNPay.SDKResult.UPDATE);
                                            } else {
                                                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                            }
                                        } else {
                                            PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                                        }
                                    }
                                }
                            });
                            if (!isFrontCashier) {
                                DialogHelper.setRightButtonListener(new View.OnClickListener() {
                                    public static ChangeQuickRedirect patchRedirect;

                                    public void onClick(View v) {
                                        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29215, new Class[]{View.class},
                                                Void.TYPE).isSupported) {
                                            DialogHelper.dismiss();
                                            // The same host and password test chooses between
                                            // selectOtherPayment with the "checkedModel" argument
                                            // and returning to the cashier with the default pay
                                            // mode. Either way the host activity then finishes.
                                            if (isQPaySecActivity && SNPay.getInstance().hasVerifyPwd) {
                                                int checkedModel = getArguments().getInt("checkedModel");
                                                PayResultUtils.selectOtherPayment(getActivity(), checkedModel, SNPay.getInstance().payModeTips);
                                            } else {
                                                PayResultUtils.backToCashier(getActivity(), PayConfig.DEFAULT_PAY_MODE);
                                            }
                                            getActivity().finish();
                                        }
                                    }
                                });
                            }
                            DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the second-SMS verification reply. On "0000" it opens SmsCheckFragment, whose
     * confirm sends the real payment through validateAndPay.
     */
    private class SecondSmsCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean result) {
            if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 29220, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                // The loading dialog from verifySmsCode is dismissed on every reply, including
                // error replies that return without a message.
                LoadingDialogManager.getInstance().dismiss();
                if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayBankSmsFragment.this)) {
                    return;
                }
                // A transport error returns with no toast; the user stays on the screen and can
                // press next again.
                if (result.getError() != null) {
                    return;
                }
                // The fragment's arguments come from buildPayBundle, so it sees the order id
                // chosen by that method's smsInfo, orderInfo, SNPay priority.
                if ("0000".equals(result.getResponseCode())) {
                    SmsCheckFragment smsFragment = new SmsCheckFragment();
                    smsFragment.setArguments(buildPayBundle());
                    smsFragment.setOnSmsConfirmListener(new SmsCheckFragment.OnSmsConfirmListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onConfirm(CashierSendSms smsInfo, String smsCode) {
                            if (!PatchProxy.proxy(new Object[]{smsInfo, smsCode}, this, patchRedirect, false, 29221, new Class[]{CashierSendSms
                                    .class, String.class}, Void.TYPE).isSupported) {
                                // The listener's parameter shadows the field, hence the qualified
                                // assignment; a null value keeps the current smsInfo, whose
                                // session id submitPayment then uses.
                                if (smsInfo != null) {
                                    QPayBankSmsFragment.this.smsInfo = smsInfo;
                                }
                                validateAndPay(smsCode);
                            }
                        }
                    });
                    ((BaseActivity) getActivity()).addFullScreenFragmentWithoutAnim(smsFragment, "QPayBankSecondSMSFragment", true);
                } else {
                    // A help link opens the error dialog; otherwise a non-null message becomes a
                    // toast, and a null message shows nothing.
                    String errorMsg = result.getResponseMsg();
                    if (!TextUtils.isEmpty(result.getErrorHelpLink())) {
                        ErrorDialogUtil.showErrorDialog(getActivity(), errorMsg, result.getErrorHelpLink());
                    } else if (errorMsg != null) {
                        ToastUtil.showMessage(errorMsg);
                    }
                }
            }
        }
    }

    /**
     * Package-private certificate requester and callbacks, all created in initControllers, so they
     * are null before onCreateView.
     */
    BaseCashierRequest cashierRequester;
    ResponseCallback<CashierBean> applyCallback, activateCallback;

    /**
     * Handles the certificate apply reply. On success it reopens the loading dialog, keeps the
     * serial and request id, and sends the activate request.
     */
    class ScapApplyCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean cashierBean) {
            if (!PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 29219, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                LoadingDialogManager.getInstance().dismiss();
                if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayBankSmsFragment.this)) {
                    return;
                }
                // A null bean gives a generic server-error toast and ends enrolment; the user has
                // to press next again to restart it.
                if (cashierBean == null) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else {
                    // The cast runs before the code check, but the data is read only on "0000".
                    ScapApplyResponse data = (ScapApplyResponse) cashierBean.getResponseData();
                    if ("0000".equals(cashierBean.getResponseCode())) {
                        // Loading was dismissed at the top of this callback and is shown again for
                        // the activate request, so the progress display stays continuous.
                        LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                        signSerialNum = data.getSn();
                        certReqId = data.getCerReqId();
                        // buildActivateBundle generates the PKCS#10 request from this response's
                        // DN before the request is sent.
                        cashierRequester.sendRequest(buildActivateBundle(data), 1013,
                                activateCallback, ScapActivateResponse.class);
                    } else {
                        ToastUtil.showMessage(cashierBean.getResponseMsg());
                    }
                }

            }
        }
    }


    /**
     * Handles the activate reply: it imports the returned PEM certificate, records its serial and
     * retries the payment with the code in the field.
     */
    class ScapActivateCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean cashierBean) {
            if (!PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 29217, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                LoadingDialogManager.getInstance().dismiss();
                if (ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayBankSmsFragment.this)) {
                    return;
                }
                if (cashierBean == null) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else {
                    ScapActivateResponse data = (ScapActivateResponse) cashierBean.getResponseData();
                    if ("0000".equals(cashierBean.getResponseCode())) {
                        // The serial is added and the payment retried only after a successful
                        // import; a failed import shows an alert whose button reports FAILURE.
                        boolean result = CertManager.getInstance().importCertificate(getActivity(), data.getSignCertPem());
                        if (result) {
                            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                            if (cashierInfo != null) {
                                // Only cashierInfo is null-checked here; this path is reached from
                                // onNextClick, which has already required a non-null security
                                // section.
                                cashierInfo.getSecurity().updateCerSeirlNumberList(signSerialNum);
                            }
                            String smsCode = smsCodeInput.getText().toString().trim();
                            validateAndPay(smsCode);
                        } else {
                            // The alert's only listener ends the flow with FAILURE, so enrolment
                            // is not retried from here.
                            AlertDialogUtil.setButtonClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29218, new Class[]{View.class}, Void
                                            .TYPE).isSupported) {
                                        PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                                    }
                                }
                            });
                            AlertDialogUtil.setContent(ResourceUtils.getString(R.string.paysdk_cancel), "");
                            AlertDialogUtil.show(getFragmentManager());

                        }
                    } else {
                        ToastUtil.showMessage(cashierBean.getResponseMsg());
                    }
                }
            }
        }
    }
}
