/*
 * Runs the SMS-code step of a cashier payment. onCreate reads the order, the chosen pay channel,
 * the earlier payment response and the promotion from the fragment arguments. The get-code button
 * sends request 1002, and the next button checks the typed code and sends pay request 1003, both
 * through one CashierPayRequest; each request takes order id, SMS type and session data from
 * smsResponse when set, else from paymentResponse, and putSalesInfo adds the same discount data to
 * both. CashierResponseCallback routes the pay result to a pay-again, fallback-payment, card-info,
 * success or error screen, and the card-info fragment resubmits through submitPay and hears later
 * failures through messageHandler. Each method first offers the call to PatchProxy and returns at
 * once when isSupported is true.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cfca.mobile.constant.CFCAPublicConstant;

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
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.BindPhoneFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CommonDialogManager;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 短信提交支付
 */

public class SmsPayFragment2 extends BaseSmsCheckFragment implements View.OnClickListener{

    /**
     * Routing object passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = SmsPayFragment2.class.getSimpleName();
    /**
     * Passed to filterSalesByPeriod and compared with equals against each coupon's installment
     * periods in putSalesInfo, so it must be non-null whenever hasCouponInfos is true.
     */
    private String installment; //期数
    /**
     * Starts as the cashier order's id and is overwritten by any non-empty pay order id from
     * smsResponse, paymentResponse or a successful pay result; the latest value goes into each
     * request and into the certificate sign data.
     */
    private String payOrderId;
    /**
     * Channel promotion, replaced by the Rxf promotion for Rxf pay types; when it stays null,
     * putSalesInfo adds no discount data.
     */
    private Promotion promotion;
    private PayChannelInfoBean payChannelInfo;
    /**
     * Index into cashierBean's pay mode list, also handed on when the user switches to another pay
     * mode.
     */
    private int checkedModelIndex; //选中的支付方式index
    /**
     * Set only by the card-info fragment callback and sent only when non-empty; it then stays set
     * for every later resubmit.
     */
    private String cvv2;  //信用卡快捷的cvv2
    private String expDate; //信用卡快捷的expDate
    private String simplePass;
    /**
     * Holds the "payFailGoPay" key, set to true when the user retries from the fallback dialog;
     * submitPay ORs it with paymentResponse.isPayFailGoSms().
     */
    private Map<String, Boolean> payFailFlags = new HashMap<>();
    /**
     * Set by onPayClicked; notifyFragmentResult sends to it, so it stays null until the card-info
     * fragment has submitted at least once.
     */
    private Handler messageHandler; //消息handler，
    private CashierResponseInfoBean cashierBean;
    private PaymentResponse paymentResponse;
    /**
     * One presenter serves both the 1002 SMS request and the 1003 pay request.
     */
    private BaseCashierRequest payPresenter;
    private ResponseCallback<CashierBean> cashierCallback;
    /**
     * Taken just before the pay request is sent; the callback subtracts it to report how long that
     * request took.
     */
    private long startTime = 0L;
    /**
     * Fixed tag shared by startTrace in submitPay and by endTrace and traceError in the callback,
     * so all three land on the same trace.
     */
    private String statisticsTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27269, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        // getArguments must be non-null, and paymentResponse and cashierBean must be present,
        // since their SMS info and order info are read below without checks.
        super.onCreate(savedInstanceState);
        statisticsTag = "sdk2.0-\u652f\u4ed8-\u77ed\u4fe1\u63d0\u4ea4\u652f\u4ed8";
        installment = getArguments().getString("installment");
        checkedModelIndex = getArguments().getInt("checkedModel");
        paymentResponse = getArguments().getParcelable("paySms");
        simplePass = getArguments().getString("simplePass");
        cashierBean = getArguments().getParcelable("chasierBean");
        // The SMS-sent state starts from the first payment response rather than from a new send.
        sendSmsStatus = paymentResponse.getSmsInfo().isSendSmsStatus();
        payOrderId = cashierBean.getOrderInfo().getPayOrderId();
        // The long "payMoney" argument is kept in sendTimeMillis and sent unchanged as "payMoney"
        // with both requests and to LoginPaySuccessActivity.
        sendTimeMillis = getArguments().getLong("payMoney");
        // checkedModelIndex must lie within the pay mode list, or get throws
        // IndexOutOfBoundsException.
        payChannelInfo = cashierBean.getPayModeStamp().get(checkedModelIndex);
        if (payChannelInfo.getPromotion() != null) {
            promotion = payChannelInfo.getPromotion();
        }
        // Runs after the plain promotion check, so for an Rxf channel that has both, the Rxf
        // promotion wins.
        if (PayCommonUtils.isRxfPayType(payChannelInfo.getPayTypeCode()) && payChannelInfo.getRxfPromotion() != null) {
            promotion = payChannelInfo.getRxfPromotion();
        }
        // Cast assumes the host is a BaseActivity; addFragment and finish are later called on it.
        activity = (BaseActivity) getActivity();

        // The callbacks are created once and reused for every request; responseCallback takes
        // SMS-send replies and cashierCallback takes pay replies.
        payPresenter = new CashierPayRequest();
        cashierCallback = new CashierResponseCallback();
        responseCallback = new SmsSendCallback();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27270, new Class[0], Void.TYPE).isSupported)
            return;
        super.initViews();
        initPhoneHint();
        // All three listeners point at this fragment, and onClick tells them apart by view id.
        getSmsCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolText.setOnClickListener(this);
    }

    //显示手机号（脱敏）
    private void initPhoneHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27271, new Class[0], Void.TYPE).isSupported)
            return;
        // Keeps the current hidePhone when the response has no SMS info or an empty masked number,
        // then refreshes the tip either way.
        if (paymentResponse.getSmsInfo() != null && !TextUtils.isEmpty(paymentResponse.getSmsInfo().getHidePhone())) {
            hidePhone = paymentResponse.getSmsInfo().getHidePhone();
        }
        refreshPhoneTip();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27272, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int id = v.getId();
        // Builds a 1002 request from the channel, the order and the latest SMS or payment
        // response, with the loading dialog shown first.
        if (id == R.id.epp_getsms_code) { // 获取短信
            beforeAction();
            LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            Bundle bundle = new Bundle();
            bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType()); //订单来源
            bundle.putString("providerCode", payChannelInfo.getProviderCode());
            bundle.putString("payTypeCode", payChannelInfo.getPayTypeCode());
            bundle.putString("payChannelCode", payChannelInfo.getPayChannelCode());
            bundle.putString("rcsCode", payChannelInfo.getRcsCode());
            bundle.putBoolean("payFailGoPay", paymentResponse.isPayFailGoSms());
            // Stays empty unless an SMS-send reply exists, because the first payment response
            // supplies no scene.
            String quickPayScene = "";
            String smsType;
            // The latest SMS-send reply is preferred over the first payment response, so a resent
            // code carries that reply's order id and SMS type.
            if (smsResponse != null) {
                if (!TextUtils.isEmpty(smsResponse.getPayOrderId())) {
                    payOrderId = smsResponse.getPayOrderId();
                }
                quickPayScene = smsResponse.getQuickPayScene();
                smsType = smsResponse.getSmsType();
            } else {
                if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                    payOrderId = paymentResponse.getPayOrderId();
                }
                smsType = paymentResponse.getSmsType();
            }
            bundle.putString("smsType", smsType);
            bundle.putString("quickPayScene", quickPayScene);
            bundle.putString("payOrderId", payOrderId);
            bundle.putLong("payMoney", sendTimeMillis);

            // Quick-auth fields are added only for channels that carry a QpayStamp.
            if (payChannelInfo.getQpayStamp() != null) {
                bundle.putString("quickAuthId", payChannelInfo.getQpayStamp().getQuikAuthId());
                bundle.putString("bankName", payChannelInfo.getQpayStamp().getBankName());
                bundle.putString("quickAuthType", payChannelInfo.getQpayStamp().getQuickAuthType());
            }

            putSalesInfo(bundle);
            // Code 1002 with SmsResponseInfo selects the SMS-send call, and its reply goes to
            // responseCallback.
            payPresenter.sendRequest(bundle, 1002, responseCallback, SmsResponseInfo.class);

        } else if (id == R.id.next) {
            beforeAction();
            // Surrounding spaces are trimmed before checking, e.g. " 123456 " becomes "123456".
            smsCode = smsCodeInput.getText().toString().trim();
            PayCommonUtils.hideKeyboard(activity);
            // Non-digit input shows one tip, digit-only input that fails isValidUsername shows
            // another, and only input passing both checks is submitted.
            if (!InputValidator.isDigitsOnly(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            } else if (InputValidator.isValidUsername(smsCode)) {
                LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                // In EPA mode submitPay runs on a new background thread, otherwise on the calling
                // thread; the loading dialog is shown before either.
                if (PayKernelApplication.isEpa()) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27289, new Class[0], Void.TYPE).isSupported)
                                return;
                            submitPay();
                        }
                    }.start();
                } else {
                    submitPay();
                }
            } else {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            beforeAction();
            // Help popup at full width and wrapped height, anchored to the bottom of rootView.
            SmsWebPopup dialog = new SmsWebPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.showPage(PayUrlConfig.getInstance2().noSmsHelpUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            dialog.showAtBottom(rootView);
        }
    }

    // 提交支付
    private void submitPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27273, new Class[0], Void.TYPE).isSupported)
            return;
        // Builds the 1003 pay request from the order, the verified payment response, the channel,
        // the SMS session, the typed code, optional certificate signing and card data, and the
        // discount data.
        Bundle bundle = new Bundle();
        bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());//订单来源
        bundle.putString("installment", installment);
        bundle.putString("uuidStr", paymentResponse.getUuidStr()); //UUID时间戳
        bundle.putString("signature", paymentResponse.getSignature()); //验签
        bundle.putString("signTime", paymentResponse.getSignTime()); //验签时间
        bundle.putString("rcsCode", payChannelInfo.getRcsCode());
        bundle.putString("simplePass", simplePass);

        if (payChannelInfo.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannelInfo.getQpayStamp().getQuikAuthId()); //快认证id
            bundle.putString("bankName", payChannelInfo.getQpayStamp().getBankName());
            bundle.putString("quickAuthType", payChannelInfo.getQpayStamp().getQuickAuthType()); //认证方式
        }
        if (!TextUtils.isEmpty(payChannelInfo.getPayChannelIdx())) {
            bundle.putString("payChannelIdx", payChannelInfo.getPayChannelIdx());
        }

        bundle.putString("providerCode", payChannelInfo.getProviderCode());
        bundle.putString("payTypeCode", payChannelInfo.getPayTypeCode());
        bundle.putString("payChannelCode", payChannelInfo.getPayChannelCode());

        String smsType;
        String sessionId;
        String paySerialNum;
        // Same preference as the SMS request: the latest SMS-send reply first, else the payment
        // response; whichever is used must have non-null SMS info.
        if (smsResponse != null) {
            smsType = smsResponse.getSmsType();
            sessionId = smsResponse.getSmsInfo().getSmsSessionId();
            paySerialNum = smsResponse.getSmsInfo().getPaySerialNum();
            if (!TextUtils.isEmpty(smsResponse.getPayOrderId())) {
                payOrderId = smsResponse.getPayOrderId();
            }
        } else {
            smsType = paymentResponse.getSmsType();
            sessionId = paymentResponse.getSmsInfo().getSmsSessionId();
            paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
            if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                payOrderId = paymentResponse.getPayOrderId();
            }
        }
        // Put only after the overrides above, so the request and the signature below use the
        // newest order id.
        bundle.putString("payOrderId", payOrderId);
        bundle.putString("smsType", smsType);
        bundle.putString("smsSessionId", sessionId);
        bundle.putString("paySerialNum", paySerialNum); //发送短信返回的流水号
        bundle.putString("smsCode", smsCode); //短信验证码
        bundle.putLong("payMoney", sendTimeMillis);

        // needCert is always sent; isNeedCert, sn, signData and signValue are added only when a
        // local certificate matches one of the server's serials and a non-empty serial comes back.
        bundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());
        if (cashierBean.getSecurity().isNeedCert()) {
            String[] serialList = cashierBean.getSecurity()
                    .getCerSeirlNumberList();
            String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), serialList);
            if (!sn.equals("")) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);
                // signData is built from payOrderId, stored in the bundle and read back for
                // signing, which uses a SHA-1 hash in PKCS#1 format.
                bundle.putString("signData", CertManager.getInstance().buildSignData(payOrderId));
                bundle.putString("signValue", CertManager.getInstance().sign(getActivity(), "CERT_PASSWORD_PLACEHOLDER", bundle.getString("signData", ""), sn,
                        CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
            }
        }

        // For example, after a retry from the fallback dialog the flag is true, so payFailGoPay is
        // sent as true even when the payment response said false.
        bundle.putBoolean("payFailGoPay", Boolean.TRUE.equals(payFailFlags.get("payFailGoPay"))
                || paymentResponse.isPayFailGoSms()); //是否是SDK支付失败进入的短信支付
        if (!TextUtils.isEmpty(cvv2)) {
            bundle.putString("cvv2", cvv2);
        }
        if (!TextUtils.isEmpty(expDate)) {
            bundle.putString("expDate", expDate);
        }
        putSalesInfo(bundle);
        // Timer and trace start right before sending, so the callback measures only this request.
        startTime = System.currentTimeMillis();
        StatisticsUtils.startTrace(statisticsTag);
        bundle.putString("cashierType", "1"); //标识是短信支付
        // Code 1003 with SmsAndPayResponse selects the pay call, and the reply goes to
        // cashierCallback.
        payPresenter.sendRequest(bundle, 1003, cashierCallback, SmsAndPayResponse.class);
        StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_statistics_main_sms_code));
    }

    private boolean hasCouponInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27274, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for Rxf pay types with a promotion holding at least one coupon; a non-Rxf
        // channel with coupons gives false.
        return PayCommonUtils.isRxfPayType(payChannelInfo.getPayTypeCode()) && promotion != null && promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0;
    }

    /**
     * Adds each promotion part under its own key only when that part exists; with a null promotion
     * every branch is skipped, since hasCouponInfos also returns false.
     */
    private void putSalesInfo(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 27275, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        //信用卡优惠
        if (promotion != null) {
            // Credit-card sales are filtered to the chosen installment before sending.
            bundle.putParcelableArrayList("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));

        }
        //直接抵扣
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());

        }
        //付即抵
        if (promotion != null && promotion.getInterestDiscount() != null) {
            bundle.putParcelable("paydisCount", promotion.getInterestDiscount());
        }
        //组合支付
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
        }
        //红包、优惠券
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true) && hasCouponInfos()) {
            ArrayList<CoupondsSalse> salseCoupons = new ArrayList<>();
            for (CoupondsSalse salse : promotion.getCouponInfos()) {
                if (installment.equals(salse.getInstallmentPeriods())) {
                    salseCoupons.add(salse);
                }
            }
            bundle.putParcelableArrayList("coupondsSalses", salseCoupons);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27276, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroyView();
        // When a BindPhoneFragment is still in the manager as this view goes away, its title is
        // put back.
        if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setTitle2(getString(R.string.paysdk_title_bind_phone));
        }
    }

    private boolean isQPayFragmentShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27277, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Looks up the same tag that showQPayCardInfo uses to add the fragment; any other fragment
        // type under that tag would make the cast throw ClassCastException.
        SignCardInfoFragment infoFragment = (SignCardInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment");
        if (infoFragment != null) {
            return true;
        }
        return false;
    }

    private void showQPayCardInfo(SmsAndPayResponse responseInfo) {
        if (PatchProxy.proxy(new Object[]{responseInfo}, this, changeQuickRedirect, false, 27278, new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported)
            return;
        // When the card-info fragment is already open, only the server tip is passed on (an empty
        // tip closes it); otherwise the common dialog is closed and the fragment is opened.
        if (isQPayFragmentShown()) {
            notifyFragmentResult(responseInfo.getCheckCvv2OrExpDateTips());
        } else {
            dismissLoadingDialog();
            SignCardInfoFragment infoFragment = new SignCardInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleName", responseInfo.getCheckCvv2OrExpDateTips());
            // These flags tell the fragment which of CVV2 and expiry date to ask for.
            bundle.putBoolean("needCvv2", responseInfo.isNeedCvv2());
            bundle.putBoolean("needDate", responseInfo.isNeedExpDate());
            infoFragment.setArguments(bundle);
            infoFragment.setCallback(new SignCardInfoFragment.PayCallback() {
                @Override
                public void onPayClicked(String cvv2, String expDate, Handler handler) {
                    if (PatchProxy.proxy(new Object[]{cvv2, expDate, handler}, this, changeQuickRedirect, false, 27292, new Class[]{String.class, String.class, Handler.class}, Void.TYPE).isSupported)
                        return;
                    // The values and the fragment's handler are stored before resubmitting, so
                    // submitPay sends them and later failures reach the fragment.
                    SmsPayFragment2.this.cvv2 = cvv2;
                    SmsPayFragment2.this.expDate = expDate;
                    messageHandler = handler;
                    submitPay();
                }

                @Override
                public void onCloseClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27293, new Class[0], Void.TYPE).isSupported)
                        return;
                    // Closing the card form asks whether to give up instead of closing quietly.
                    showPayNotCompleteDialog();
                }
            });
            activity.addFragment(infoFragment, "QPaySingCardInfoFragment", true);
        }

    }

    private void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27279, new Class[0], Void.TYPE).isSupported)
            return;
        // Dismisses only when a common dialog exists and is showing.
        if (CommonDialogManager.getDialog() != null && CommonDialogManager.getDialog().isShowing()) {
            CommonDialogManager.getDialog().dismissDialog();
        }
    }

    private void showPayNotCompleteDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27280, new Class[0], Void.TYPE).isSupported)
            return;
        // "No" only closes the dialog, while "Yes" closes it and reports ABORT to the SDK caller.
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftButtonText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightButtonText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27294, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27295, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.show(getFragmentManager(), bundle);
    }

    public void notifyFragmentResult(String responseMsg) {
        if (PatchProxy.proxy(new Object[]{responseMsg}, this, changeQuickRedirect, false, 27281, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // A null or empty message means close, e.g. "" gives isFragmentClose true; any other text
        // is sent as errorMsg with isFragmentClose false.
        if (TextUtils.isEmpty(responseMsg)) {
            bundle.putBoolean("isFragmentClose", true);
        } else {
            bundle.putString("errorMsg", responseMsg);
            bundle.putBoolean("isFragmentClose", false);
        }
        msg.setData(bundle);
        // messageHandler must already be set by onPayClicked, or this throws NullPointerException.
        messageHandler.sendMessage(msg);
    }

    /**
     * Fallback dialog with three actions: pay with the offered way, choose another pay mode, or
     * cancel the payment.
     */
    private void showPayFailGoPayDialog(SmsAndPayResponse responseInfo) {
        if (PatchProxy.proxy(new Object[]{responseInfo}, this, changeQuickRedirect, false, 27282, new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("title", responseInfo.getPayFailGoPayMsg());
        bundle.putString("bankName", responseInfo.getPayFailGoPayButton());
        bundle.putInt("bankNameColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
        bundle.putBoolean("markShow", true);
        bundle.putBoolean("otherWayShow", true);
        // Type "2" hides the price; any other type shows "¥ " plus the amount, e.g. "10.00"
        // becomes "¥ 10.00".
        if ("2".equals(responseInfo.getPayFailGoPayType())) { //表示立即使用Qpay支付
            bundle.putBoolean("priceShow", false); //金额不显示
        } else {
            bundle.putBoolean("priceShow", true);
            bundle.putString("priceTxt", "¥ " + responseInfo.getPayFailGoPayAmount());
        }
        bundle.putString("payWay", ResourceUtils.getString(R.string.paysdk_continue_dailig_otherway));
        bundle.putInt("payWayColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
        bundle.putString("cancelTxt", ResourceUtils.getString(R.string.paysdk_cancel));
        bundle.putInt("cancelTxtColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
        CommonDialogManager.setPayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27296, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // Type "2" opens QPayFirstActivity; other types show loading in the dialog, set
                // the retry flag and resubmit the same SMS payment.
                if ("2".equals(responseInfo.getPayFailGoPayType())) {
                    startQPayFirst(true, cashierBean);
                } else {
                    CommonDialogManager.getDialog().startLoading();
                    payFailFlags.put("payFailGoPay", true);
                    submitPay();
                }
            }
        });
        CommonDialogManager.setOtherWayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27297, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                //"选择其它支付方式"
                CommonDialogManager.getDialog().dismissDialog();
                // hasVerifyPwd is set by the callback when the reply allows switching without a
                // password; the stored tips then go along with the switch.
                if (SNPay.getInstance().hasVerifyPwd) {
                    PayResultUtils.toOtherPayModeWithTips(activity, checkedModelIndex, SNPay.getInstance().payModeTips);
                } else {
                    PayResultUtils.toOtherPayMode(activity, checkedModelIndex);
                }
            }
        });
        CommonDialogManager.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27298, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                CommonDialogManager.getDialog().dismissDialog();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        // Made non-cancelable, so back or an outside tap does not close it and the user must pick
        // one of the three buttons.
        CommonDialogManager.show(getFragmentManager(), bundle).setCancelable(false);
    }

    private void startQPayFirst(boolean needDismissDialog, CashierResponseInfoBean cashierBean) {
        if (PatchProxy.proxy(new Object[]{new Byte(needDismissDialog ? (byte) 1 : (byte) 0), cashierBean}, this, changeQuickRedirect, false, 27283, new Class[]{boolean.class, CashierResponseInfoBean.class}, Void.TYPE).isSupported)
            return;
        // The only caller passes true, because it is invoked from the fallback dialog that must
        // close first.
        if (needDismissDialog) {
            CommonDialogManager.getDialog().dismissDialog();
        }
        Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showPayFailedDialog(String header, final String payModeTips) {
        if (PatchProxy.proxy(new Object[]{header, payModeTips}, this, changeQuickRedirect, false, 27284, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // An empty or null header falls back to the default pay-failed text.
        String headerStr = TextUtils.isEmpty(header) ? ResourceUtils.getString(R.string.paysdk2_pay_failed_tip) : header;
        Bundle bundle = new Bundle();
        DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_cancel);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27299, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.setContent(bundle, headerStr);
        DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_select_other_payment);
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27300, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // Switching pay mode also finishes the host activity, while the left button
                // reports ABORT.
                DialogHelper.dismiss();
                PayResultUtils.toOtherPayModeWithTips(activity, checkedModelIndex, payModeTips);
                activity.finish();
            }
        });
        DialogHelper.show(getFragmentManager(), bundle);
    }

    private void showPayAgainDialog(String dialogTips) {
        if (PatchProxy.proxy(new Object[]{dialogTips}, this, changeQuickRedirect, false, 27285, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        Bundle bundle = new Bundle();
        DialogHelper.setLeftButtonTextRes(bundle, R.string.paysdk_cancel);
        DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_dialog_payagain_text);
        DialogHelper.setContent(bundle, dialogTips);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27290, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27291, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The right button starts a new payment through payAgain, and the left button
                // reports ABORT.
                DialogHelper.dismiss();
                PayResultUtils.payAgain(getActivity());
            }
        });
        DialogHelper.show(getFragmentManager(), bundle);
    }

    /**
     * 支付成功页
     */
    public void handlePayLead(SmsAndPayResponse responseData) {
        if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 27286, new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported)
            return;
        // Picks the post-success screen by testing the lead info in order, so the first match
        // wins; with no matching lead it reports SUCCESS.
        String payTip = responseData.getJotPayTip();
        String payAgreement = responseData.getJotPayAgreement();
        if (PayLeadChecker.getInstance().isSingleClickPayLead(responseData.getLeadInfo())) {
            FastPayLauncher.getInstance().startLeadOnly(getActivity(), responseData.getLeadInfo().getLeadType(), responseData.getSingleClickPayLeadInfo());
        } else if (PayLeadChecker.getInstance().isSingleClickPayLead(responseData.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo", cashierBean.getSingleClickPayBackLeadInfo());
            startActivity(intent);
        } else if (PayLeadChecker.getInstance().isJotPayLead(responseData.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
            // A null tip is replaced by an empty string before it is passed on.
            intent.putExtra("tipMsg", null == payTip ? "" : payTip);
            intent.putExtra("jotPayAgreement", payAgreement);
            startActivity(intent);
        } else if (PayLeadChecker.getInstance().isFingerPrintLead(responseData.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FingerPrintGuideActivity.class);
            startActivity(intent);
        } else if (PayLeadChecker.getInstance().isSimplePwdLead(responseData.getLeadInfo())) {
            // A simple-password lead opens PaySuccessActivity with the order id, uuid and final
            // pay amount sent as totalFee.
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            Bundle bun = new Bundle();
            bun.putString("payOrderId", responseData.getPayOrderId());
            bun.putString("uuid", responseData.getUuid());
            bun.putString("totalFee", responseData.getFinalPayAmount());
            intent.putExtras(bun);
            getActivity().startActivity(intent);
        } else {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27287, new Class[0], Void.TYPE).isSupported)
            return;
        super.onResume();
        // Resume and pause report under the same page name string, so the two form a matching
        // pair.
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_standard_sms));
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27288, new Class[0], Void.TYPE).isSupported)
            return;
        super.onPause();
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_standard_sms), "SmsPayFragment2");
    }

    /**
     * 实现支付回调
     */
    private class CashierResponseCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 27301, new Class[]{CashierBean.class}, Void.TYPE).isSupported)
                return;
            // The loading dialog is dismissed before the liveness check, so it does not stay on
            // screen when the fragment is already gone.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), SmsPayFragment2.this)) {
                return;
            }
            // A null bean and a network error are handled alike: loading stops in an open common
            // dialog, the card fragment is told if present, and no pay result is recorded.
            if (bean == null) {
                if (CommonDialogManager.getDialog() != null && CommonDialogManager.getDialog().isShowing()) {
                    CommonDialogManager.getDialog().stopLoading();
                }
                if (SmsPayFragment2.this.isQPayFragmentShown()) {
                    notifyFragmentResult(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                }
                return;
            } else if (bean.getError() != null) {
                if (CommonDialogManager.getDialog() != null && CommonDialogManager.getDialog().isShowing()) {
                    CommonDialogManager.getDialog().stopLoading();
                }
                if (SmsPayFragment2.this.isQPayFragmentShown()) {
                    notifyFragmentResult(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                }
                VolleyError error = bean.getError();
                // The error is traced against the fixed validate-and-pay endpoint built from
                // serverUrl.
                String url = PayUrlConfig.getInstance2().serverUrl + "pays/validateSmsAndPays.do";
                StatisticsUtils.traceError(statisticsTag, url, error.getClass().getSimpleName(), " $ " + error.getMessage());
                return;
            }
            // Measured from startTime, so a resubmit restarts the measurement.
            long costTime = System.currentTimeMillis() - startTime;
            StatisticsUtils.endTrace(statisticsTag, costTime);

            String totalTime = "";
            // Total time since payment start is filled in only when ConfigCashier is enabled;
            // otherwise an empty string is recorded.
            if (ConfigCashier.getInstance().isEnabled()) {
                long totalCostTime = System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime();
                totalTime = String.valueOf(totalCostTime);
            }
            if (CommonDialogManager.getDialog() != null && CommonDialogManager.getDialog().isShowing()) {
                CommonDialogManager.getDialog().dismissDialog();
            }
            SmsAndPayResponse responseData = (SmsAndPayResponse) bean.getResponseData();
            // "0000" is success; the branches are tried in order: needPayAgain "1", then a
            // payFailGoPayType that is set and not "0", then a CVV2 or expiry request, then the
            // final screens.
            if ("0000".equals(bean.getResponseCode())) {
                if (!TextUtils.isEmpty(responseData.getPayOrderId())) {
                    payOrderId = responseData.getPayOrderId();
                    SNPay.getInstance().setPayOrderId(payOrderId);
                }
                PayResultUtils.recordPayResult("T", totalTime);
                if (responseData.getNeedPayAgain() != null && responseData.getNeedPayAgain().equals("1")) {
                    showPayAgainDialog(responseData.getPromotionFailTips());
                } else if (!TextUtils.isEmpty(responseData.getPayFailGoPayType())
                        && !"0".equals(responseData.getPayFailGoPayType())) {
                    showPayFailGoPayDialog(responseData);
                    // Set after the dialog is shown; this still works because the other-way
                    // listener reads these values only when clicked.
                    if (responseData.isSwitchPayModeNoPwd()) {
                        SNPay.getInstance().hasVerifyPwd = true;
                        SNPay.getInstance().payModeTips = responseData.getPayModeTips();
                    }
                } else if (responseData.isNeedCvv2() || responseData.isNeedExpDate()) {
                    showQPayCardInfo(responseData);
                } else {
                    // With a no-password pay mode switch the failed dialog is shown; a bind-user
                    // lead opens LoginPaySuccessActivity; any other result goes to handlePayLead.
                    if (responseData.isSwitchPayModeNoPwd()) {
                        showPayFailedDialog(responseData.getSwitchPayModePrompt(), responseData.getPayModeTips());
                    } else if (PayLeadChecker.getInstance().isBindUserLead(responseData.getLeadInfo())) {
                        Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("payMoney", sendTimeMillis);
                        bundle.putBoolean("bindSmsSwitch", responseData.isBindSmsSwitch());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        handlePayLead(responseData);
                    }
                }
            } else {
                //支付失败
                PayResultUtils.recordPayResult("F", totalTime);
                // Any code other than "0000" counts as failure: a help link opens the error
                // dialog, otherwise PayErrorHelper handles the code with the checked pay mode
                // index.
                String failCode = bean.getResponseCode();
                String failMsg = bean.getResponseMsg();
                if (!TextUtils.isEmpty(bean.getErrorHelpLink())) {
                    ErrorDialogUtil.showErrorDialog(getActivity(), failMsg, bean.getErrorHelpLink());
                } else {
                    PayErrorHelper helper = new PayErrorHelper(SmsPayFragment2.this, activity);
                    helper.setCheckedModel(checkedModelIndex);
                    helper.handleError(failCode, failMsg);
                }
            }
        }
    }
}
