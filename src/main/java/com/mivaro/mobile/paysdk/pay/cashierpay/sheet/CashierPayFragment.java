/*
 * Submits the cashier's payment requests and reacts to their answers. A caller first stores the
 * order and the chosen pay mode, through selectPayChannel, the bean handed to submitDirectPay or
 * submitFundPay, or setLoanInfo for loans, and the password through setPayPassword. A submit
 * method then packs those fields, plus any certificate signature, into a Bundle and sends it
 * through one of the request fields. The response callbacks read the same fields to route the user
 * to SMS checks, the card-info page, certificate install, retry or switch dialogs, or a success
 * page, and several dialogs set flags or card data and call the submit methods again. View state
 * built by subclass hooks is kept in the fragment arguments so it survives view destruction.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.LoanSmsActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.ScapInstallActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay.DirectPayModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.penghua.PengHuaPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SecSignSmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierInfoRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.common.CommonDialogManager;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.TimedTipDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.SignCardInfoFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpaysec.QPaySecActivity;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method here, and each listener and callback inside it, starts with a PatchProxy.proxy
 * check against its own static patchRedirect. When the result reports isSupported, the body is
 * skipped, and methods with a return value return the proxied result instead. baseActivity and
 * payActivity are inherited from BaseFragment. A non-null baseActivity marks the direct-pay host
 * (see isDirectPayFlow); otherwise the pages this class adds go onto payActivity.
 */
public class CashierPayFragment extends BaseFragment {
    /**
     * Redirect hook read by the outer class's PatchProxy.proxy calls; each anonymous listener and
     * inner callback declares its own.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Senders for the cashier-info, fund, card, direct and loan requests. Of these fields only
     * cashierInfoRequest is created in this class, by loadCashierInfo. The others are read by
     * submitFundPay, submitPayment, submitDirectPay and submitLoanPayment and must already hold
     * objects when those run.
     */
    protected BaseCashierRequest<CashierResponseInfoBean> cashierInfoRequest;
    protected BaseCashierRequest<PengHuaPaymentResponse> fundPayRequest;
    protected BaseCashierRequest<PaymentResponse> cardPayRequest;
    protected BaseCashierRequest<PaymentResponse> directPayRequest;
    protected BaseCashierRequest<LoanPaymentResponse> loanPayRequest;
    /**
     * Built anew together with cashierInfoRequest on each loadCashierInfo call and passed as that
     * request's result callback.
     */
    private ResponseCallback<CashierBean> cashierCallback;
    /**
     * Result handler for submitPayment, submitDirectPay and submitFundPay; loanCallback plays the
     * same part for submitLoanPayment. Neither is assigned in this class, so both must be set
     * before a submit.
     */
    protected ResponseCallback<CashierBean> paymentCallback;
    protected ResponseCallback<CashierBean> loanCallback;
    /**
     * Last Bundle produced by buildViewState; saveViewState copies it into the arguments and
     * restoreViewState reads it back from there.
     */
    protected Bundle savedViewState;

    protected BaseFragment baseFragment;
    /**
     * Key for the StatisticsUtils trace that a submit starts and the callbacks end or mark as
     * failed. onCreate sets the card-pay key and submitFundPay replaces it with the fund key;
     * later traces use whichever value is current.
     */
    private String statKey;
    /**
     * Index into cashierBean.getPayModeStamp() chosen in selectPayChannel. It is also sent as
     * checkedModel and passed to the PayResultUtils switch-pay-mode helpers.
     */
    private int selectedIndex;
    /**
     * Order and pay-mode data shared by nearly every method; assigned by selectPayChannel,
     * submitDirectPay and submitFundPay. An empty getPayModeKey() on it marks the card-pay path,
     * which is why resubmits from dialogs pick submitPayment then and submitDirectPay otherwise.
     */
    private CashierResponseInfoBean cashierBean;
    /**
     * Pay mode picked from cashierBean in selectPayChannel, its only assignment. submitPayment,
     * requestRepeatQuickSign, hasAvailableCoupons and the card-pay branches of startSmsCheck and
     * buildCardBinCheck dereference it, so selectPayChannel must run before them.
     */
    PayChannelInfoBean payChannel;
    /**
     * Loan order data set by setLoanInfo. submitLoanPayment and LoanPaymentCallback dereference
     * it, and buildPayParams uses its pay mode key when cashierBean is null.
     */
    private CashierLoanResponseInfoBean loanCashierBean;
    /**
     * Installment period chosen with the pay mode, used to filter the sales list and the coupon
     * list by period. The coupon loop calls installment.equals, so it must be non-null whenever
     * hasAvailableCoupons() is true.
     */
    private String installment;
    /**
     * Promotion of the chosen channel. selectPayChannel only overwrites it when the new channel
     * carries one, so a value from an earlier selection stays when the new channel has none.
     */
    private Promotion promotion;
    /**
     * Wall-clock milliseconds when a card, direct or fund submit began. PaymentCallback and
     * FundPayCallback subtract it from the current time to end the trace: a start at 10000 and an
     * answer at 11500 give 1500.
     */
    private long startTime = 0;
    /**
     * Amount of the last submit or sign request, parsed from the pay mode strings. It is forwarded
     * as payMoney to the SMS screens and to LoginPaySuccessActivity.
     */
    private long payMoney;
    protected boolean enabled = true;
    /**
     * Pay password from setPayPassword. The card, direct and loan submits send it as payPwd unless
     * an IFAA message is present, and the fund submit always sends it.
     */
    protected String payPassword;
    /**
     * Turns true once setPayPassword receives simplePassword "2", and nothing in this class resets
     * it. It is forwarded as isPayPwd to the card SMS check and the success page arguments.
     */
    private boolean isPayPwd = false;
    /**
     * Merchant order ids from selectPayChannel, added to requests only when the array is non-null
     * and non-empty.
     */
    private String[] merchantOrderIds;
    /**
     * Card security data typed into SignCardInfoFragment. onPayClicked stores them, and both
     * submitPayment and submitDirectPay add them when non-empty. They are never cleared, so later
     * submits keep sending them.
     */
    private String cvv2;
    private String expDate;
    /**
     * Handler the card-info page passes to onPayClicked. notifyFragmentClose posts to it, so that
     * call only has a target after the page has called back.
     */
    private Handler handler;
    /**
     * Arguments built by savePayArguments and handed to PaySuccessFragment on card-pay success.
     */
    private Bundle pendingBundle;
    /**
     * Retry flags keyed csiAntiFraudGoPay and payFailGoPay. The anti-fraud and pay-fail dialogs
     * put true before resubmitting, and a submit sends false for a key that was never put. Entries
     * are never removed, so once set they go with every later card or direct submit.
     */
    private Map<String, Boolean> antiFraudFlags = new HashMap<String, Boolean>();
    /**
     * Second password value from setPayPassword, sent as simplePass by submitPayment,
     * requestRepeatQuickSign, buildPayParams and buildSmsIntent.
     */
    protected String simplePassword;
    /**
     * When non-empty, the card, direct and loan submits send it alone in place of payPwd and
     * simplePass.
     */
    protected String ifaaMessage;
    /**
     * Sent as signTypeFlag by both repeat-sign requests.
     */
    protected String signTypeFlag;
    /**
     * Failure listener used only by loadCashierInfo: it closes the loading dialog and toasts the
     * text NetErrorMessages derives from the Volley error.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onErrorResponse(VolleyError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 27895, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
        }
    };

    /**
     * Guarantees an arguments Bundle exists from construction on, so saveViewState and
     * restoreViewState have a place to keep the view state.
     */
    public CashierPayFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 27851, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        statKey = "sdk2.0-支付-提交支付";
        baseFragment = this;
    }

    /**
     * Fills sheet_pay_iffa_tip with a fixed message while PayKernelApplication holds a cached IFAA
     * pay message, and clears it otherwise. A null view, or a view without that TextView, changes
     * nothing.
     */
    public void setIffaTip(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 27852, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        TextView txt = (TextView) view.findViewById(R.id.sheet_pay_iffa_tip);
        if (txt != null && !TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            txt.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
        } else if (txt != null) {
            txt.setText("");
        }
    }

    public void selectPayChannel(CashierResponseInfoBean bean, int selectedIndex, String installment, String[] merchantOrderIds) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(selectedIndex), installment, merchantOrderIds}, this, patchRedirect, false, 27853, new Class[]{CashierResponseInfoBean.class, Integer.TYPE, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.cashierBean = bean;
        this.merchantOrderIds = merchantOrderIds;
        this.selectedIndex = selectedIndex;
        this.installment = installment;
        // List.get on the pay-mode list: selectedIndex must lie inside it, or an
        // IndexOutOfBoundsException is thrown after the bean, ids, index and installment were
        // already stored.
        payChannel = bean.getPayModeStamp().get(selectedIndex);
        if (payChannel.getPromotion() != null) {
            promotion = payChannel.getPromotion();
        }
        // For Rxf pay types a non-null Rxf promotion wins over the ordinary one, so a channel
        // carrying both keeps the Rxf promotion.
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode())) {
            if (payChannel.getRxfPromotion() != null) {
                promotion = payChannel.getRxfPromotion();
            }
        }
    }

    public void setLoanInfo(CashierLoanResponseInfoBean loanCashierBean) {
        this.loanCashierBean = loanCashierBean;
    }

    /**
     * 提交支付请求
     */
    public void submitPayment() {
        // Card-pay submit. It reads cashierBean, payChannel, promotion, installment and the
        // password fields, so selectPayChannel and setPayPassword must have run first. The answer
        // arrives in paymentCallback.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27854, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        StatisticsUtils.startTrace(statKey);
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
        bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
        bundle.putString("installment", installment);
        // A non-empty IFAA message replaces both password fields; the request carries one or the
        // other, never both.
        if (TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("payPwd", payPassword);
            bundle.putString("simplePass", simplePassword);
        } else {
            bundle.putString("ifaaMessage", ifaaMessage);
        }
        bundle.putString("rcsCode", payChannel.getRcsCode());
        bundle.putString("providerCode", payChannel.getProviderCode());
        bundle.putString("payTypeCode", payChannel.getPayTypeCode());
        bundle.putString("payChannelCode", payChannel.getPayChannelCode());
        // payChannelIdx is sent only when the channel has one.
        if (!TextUtils.isEmpty(payChannel.getPayChannelIdx())) {
            bundle.putString("payChannelIdx", payChannel.getPayChannelIdx());
        }
        // The amount is chosen in two steps. The zero check stores 0, but the branch below always
        // overwrites it: a non-Rxf channel with final amount "0" ends at 0, while an Rxf channel
        // with final "0" and Rxf money "500" ends at 500. A blank or non-numeric string reaching
        // Long.parseLong throws NumberFormatException before anything is sent.
        if (!PayCommonUtils.isBlank(payChannel.getFinalPayAmount()) && Long.parseLong(payChannel.getFinalPayAmount()) == 0) {
            bundle.putLong("payMoney", 0L);
            payMoney = 0L;
        }
        // Rxf pay types and channels flagged for quick-pay installments are charged
        // getRxfPayMoney(); all others are charged getFinalPayAmount().
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) || payChannel.isSupportQuickPayInstallment()) {
            bundle.putLong("payMoney", Long.parseLong(payChannel.getRxfPayMoney()));
            payMoney = Long.parseLong(payChannel.getRxfPayMoney());
        } else {
            bundle.putLong("payMoney", Long.parseLong(payChannel.getFinalPayAmount()));
            payMoney = Long.parseLong(payChannel.getFinalPayAmount());
        }

        // Quick-pay card identity is added only when the channel has a quick-pay stamp.
        if (payChannel.getQpayStamp() != null) {
            bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            bundle.putString("bankName", payChannel.getQpayStamp().getBankName());
            bundle.putString("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
        }
        // Sales entries are cut by PayCommonUtils.filterSalesByPeriod to those for the chosen
        // installment period.
        if (promotion != null) {
            bundle.putParcelableArrayList("salesModeStamp", PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
        }

        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }

        //优惠券信息
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            // Each promotion list is added only when its whole chain is non-null; the combined-pay
            // list also needs at least one entry.
            bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }

        //组合支付信息
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
        }

        //贴息券信息
        if (promotion != null && promotion.getInterestDiscount() != null) {
            bundle.putParcelable("paydisCount", promotion.getInterestDiscount());
        }

        // SDK开关
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true) && hasAvailableCoupons()) {
            // Runs only with the sdkSwitch preference on (true when unset) and
            // hasAvailableCoupons(). Coupons are kept when their installment period equals the
            // chosen one. With installment "6" and coupons for "3" and "6", only the "6" coupon is
            // sent; if none match, an empty list is still sent.
            ArrayList<CoupondsSalse> list = new ArrayList<>();
            for (CoupondsSalse coupondsSalse : promotion.getCouponInfos()) {
                if (installment.equals(coupondsSalse.getInstallmentPeriods())) {
                    list.add(coupondsSalse);
                }
            }

            bundle.putParcelableArrayList("coupondsSalses", list);
        }

        // Anti-fraud retry flags default to false when the matching dialog has never set them.
        if (antiFraudFlags.containsKey("csiAntiFraudGoPay")) {
            bundle.putBoolean("csiAntiFraudGoPay", antiFraudFlags.get("csiAntiFraudGoPay"));
        } else {
            bundle.putBoolean("csiAntiFraudGoPay", false);
        }

        if (antiFraudFlags.containsKey("payFailGoPay")) {
            bundle.putBoolean("payFailGoPay", antiFraudFlags.get("payFailGoPay"));
        } else {
            bundle.putBoolean("payFailGoPay", false);
        }

        if (!TextUtils.isEmpty(cvv2)) {
            bundle.putString("cvv2", cvv2);
        }

        if (!TextUtils.isEmpty(expDate)) {
            bundle.putString("expDate", expDate);
        }

        // 证书认证
        bundle.putBoolean("needCert", cashierBean.getSecurity().isNeedCert());
        // "needCert" is always sent. The serial number, signData and signValue are added only when
        // PayCommonUtils finds a local certificate matching one of the server's serial numbers.
        // Otherwise the request goes out unsigned with needCert alone. findCertSerialNumber must
        // return a non-null string, because its result is compared with equals.
        if (cashierBean.getSecurity().isNeedCert()) {
            //本地有效的证书编号
            String[] sns = cashierBean.getSecurity().getCerSeirlNumberList();
            String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), sns);
            if (!sn.equals("")) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);

                // signData is derived from the pay order id by CertManager.buildSignData.
                // signValue is computed over that same string, read back from the bundle, so the
                // two entries always belong together.
                String signData = CertManager.getInstance().buildSignData(cashierBean.getOrderInfo().getPayOrderId());
                bundle.putString("signData", signData);

                // Signs with SHA-1 hashing in PKCS#1 format, selected through the CFCA constants,
                // using the serial number found above.
                String signValue = CertManager.getInstance().sign(getActivity(), "CERT_PASSWORD_PLACEHOLDER",
                        bundle.getString("signData", ""),
                        sn,
                        CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                bundle.putString("signValue", signValue);
            }

        }

        //收银台类型 1-普通收银台
        bundle.putString("cashierType", "1");
        // The response is parsed as PaymentResponse and handed to paymentCallback, the same
        // handler submitDirectPay uses.
        cardPayRequest.sendRequest(bundle, 1001, paymentCallback, PaymentResponse.class);
    }

    /**
     * Direct-pay submit. The given bean replaces cashierBean, so callbacks and dialog resubmits
     * later work from it. The pay mode is identified only by payModeKey, and simplePass comes from
     * the bean rather than the field. Anti-fraud flags, card data and the IFAA message are handled
     * as in submitPayment.
     */
    public void submitDirectPay(CashierResponseInfoBean payInfoBean) {
        if (PatchProxy.proxy(new Object[]{payInfoBean}, this, patchRedirect, false, 27855, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        cashierBean = payInfoBean;
        startTime = System.currentTimeMillis();
        StatisticsUtils.startTrace(statKey);
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payInfoBean.getOrderInfo().getPayOrderId());
        bundle.putString("orderType", payInfoBean.getOrderInfo().getOrderType());
        bundle.putString("payModeKey", payInfoBean.getPayModeKey());

        if (antiFraudFlags.containsKey("csiAntiFraudGoPay")) {
            bundle.putBoolean("csiAntiFraudGoPay", antiFraudFlags.get("csiAntiFraudGoPay"));
        } else {
            bundle.putBoolean("csiAntiFraudGoPay", false);
        }

        if (antiFraudFlags.containsKey("payFailGoPay")) {
            bundle.putBoolean("payFailGoPay", antiFraudFlags.get("payFailGoPay"));
        } else {
            bundle.putBoolean("payFailGoPay", false);
        }

        if (!TextUtils.isEmpty(cvv2)) {
            bundle.putString("cvv2", cvv2);
        }

        if (!TextUtils.isEmpty(expDate)) {
            bundle.putString("expDate", expDate);
        }

        if (TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("payPwd", payPassword);
            bundle.putString("simplePass", payInfoBean.getSimplePass());
        } else {
            bundle.putString("ifaaMessage", ifaaMessage);
        }

        // The bundle carries payMoney only when the order's final amount is zero. The line below
        // sets the field from that amount in every case: "2300" gives payMoney 2300 with no
        // payMoney entry in the bundle. A blank amount passes the check but then makes
        // Long.parseLong throw.
        if (!PayCommonUtils.isBlank(payInfoBean.getOrderInfo().getFinalPayAmount()) && Long.parseLong(payInfoBean.getOrderInfo().getFinalPayAmount()) == 0) {
            bundle.putLong("payMoney", 0L);
            payMoney = 0L;
        }

        payMoney = Long.parseLong(payInfoBean.getOrderInfo().getFinalPayAmount());

        // Certificate handling follows the same rules as submitPayment, signing this bean's pay
        // order id.
        bundle.putBoolean("needCert", payInfoBean.getSecurity().isNeedCert());
        if (payInfoBean.getSecurity().isNeedCert()) {
            //本地有效的证书编号
            String[] sns = payInfoBean.getSecurity().getCerSeirlNumberList();
            String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), sns);
            if (!sn.equals("")) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);

                String signData = CertManager.getInstance().buildSignData(payInfoBean.getOrderInfo().getPayOrderId());
                bundle.putString("signData", signData);

                String signValue = CertManager.getInstance().sign(getActivity(), "CERT_PASSWORD_PLACEHOLDER",
                        bundle.getString("signData", ""),
                        sn,
                        CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                bundle.putString("signValue", signValue);
            }

        }
        directPayRequest.sendRequest(bundle, 1001, paymentCallback, PaymentResponse.class);
    }

    public void submitLoanPayment() {
        // Loan submit built from loanCashierBean, so setLoanInfo must run first. Unlike the other
        // submits, it neither stamps startTime nor starts a trace. Its result goes to loanCallback
        // as a LoanPaymentResponse.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // payOrderId is sent only when the loan order has one, and merchant ids only when the
        // array is non-empty.
        if (loanCashierBean.getOrderInfo().getPayOrderId() != null) {
            bundle.putString("payOrderId", loanCashierBean.getOrderInfo().getPayOrderId());
        }
        if (loanCashierBean.getOrderInfo().getMerchantOrderIds() != null && loanCashierBean.getOrderInfo().getMerchantOrderIds().length > 0) {
            bundle.putStringArray("merchantOrderIds", loanCashierBean.getOrderInfo().getMerchantOrderIds());
        }
        bundle.putString("payModeKey", loanCashierBean.getPayModeKey());

        if (TextUtils.isEmpty(ifaaMessage)) {
            bundle.putString("payPwd", payPassword);
            bundle.putString("simplePass", loanCashierBean.getSimplePass());
        } else {
            bundle.putString("ifaaMessage", ifaaMessage);
        }
        // Certificate signing follows the same rules as the card submit, over the loan order id.
        bundle.putBoolean("needCert", loanCashierBean.getSecurity().isNeedCert());
        if (loanCashierBean.getSecurity().isNeedCert()) {
            //本地有效的证书编号
            String[] sns = loanCashierBean.getSecurity().getCerSeirlNumberList();
            String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), sns);
            if (!sn.equals("")) {
                bundle.putBoolean("isNeedCert", true);
                bundle.putString("sn", sn);

                String signData = CertManager.getInstance().buildSignData(loanCashierBean.getOrderInfo().getPayOrderId());
                bundle.putString("signData", signData);

                String signValue = CertManager.getInstance().sign(getActivity(), "CERT_PASSWORD_PLACEHOLDER",
                        bundle.getString("signData", ""),
                        sn,
                        CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                bundle.putString("signValue", signValue);
            }
        }
        loanPayRequest.sendRequest(bundle, 1023, loanCallback, LoanPaymentResponse.class);

    }

    public void submitFundPay(CashierResponseInfoBean cashierBean) {
        // Fund submit. It stores the given bean and switches statKey to the fund key before
        // starting its trace. It sends the bean's outer order number with payModeKey and both
        // password values. No IFAA or certificate handling happens here.
        if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 27857, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        statKey = "sdk2.0-基金支付-提交支付";
        StatisticsUtils.startTrace(statKey);
        this.cashierBean = cashierBean;
        Bundle bundle = new Bundle();
        bundle.putString("outOrderNo", cashierBean.getOrderInfo().getOutOrderNo());
        bundle.putString("payPwd", payPassword);
        bundle.putString("simplePass", cashierBean.getSimplePass());
        bundle.putString("payModeKey", cashierBean.getPayModeKey());
        fundPayRequest.sendRequest(bundle, 1031, paymentCallback, PengHuaPaymentResponse.class);
    }

    /**
     * 重新录卡二次签约
     */
    private void startSignPay() {
        // Entry of the repeat-sign path, reached from the sign-again dialog. It shows a loading
        // dialog: plain show inside DirectPayEnteryActivity or NewPayEnteryActivity, otherwise
        // showWithCallback with a null callback. It then picks the direct or card-pay variant by
        // isDirectPayFlow. Both variants answer through SmsSignCallback, which closes the loading
        // dialog.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof DirectPayEnteryActivity || getActivity() instanceof NewPayEnteryActivity) {
            LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading), false);
        } else {
            LoadingDialogManager.getInstance().showWithCallback(getActivity(), ResourceUtils.getString(R.string.paysdk_loading), false, null);
        }
        // 直接支付
        if (isDirectPayFlow()) {
            requestRepeatDirectSign();
        } else {
            requestRepeatQuickSign();
        }
    }

    /**
     * 直接支付二次签约
     */
    private void requestRepeatDirectSign() {
        // Direct variant. All data comes from cashierBean and its getCurrentPayMode(), which must
        // be non-null. Merchant ids come from the bean's order rather than the field, and each
        // promotion list is added only when non-null. payMoney is taken from the mode and stored
        // in PayModeBean as a string, so 2300 becomes "2300".
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("payModeKey", cashierBean.getPayModeKey());
        bundle.putString("signScene", "RepeatQuickSignPay");
        bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
        bundle.putString("signTypeFlag", signTypeFlag);
        bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
        bundle.putString("installment", installment);
        String[] merchantOrderIds = cashierBean.getOrderInfo().getMerchantOrderIds();
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        DirectPayModeBean modeBean = cashierBean.getCurrentPayMode();
        ArrayList<SalesModeBean> salesModeStamp = cashierBean.getSalesModeStamp();
        ArrayList<VirtualTicketBean> selectedCoupons = cashierBean.getSelectedCoupons();
        ArrayList<EppCombPayInfo> otherCombPayInfo = cashierBean.getEppCombPayInfo();
        if (salesModeStamp != null) {
            bundle.putParcelableArrayList("salesModeStamp", salesModeStamp);
        }
        if (selectedCoupons != null) {
            bundle.putParcelableArrayList("selectedCoupons", selectedCoupons);
        }
        if (otherCombPayInfo != null) {
            bundle.putParcelableArrayList("otherCombPayInfo", otherCombPayInfo);
        }
        payMoney = modeBean.getPayMoney();
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayTypeCode(modeBean.getPayTypeCode());
        payModeBean.setRcsCode(modeBean.getRcsCode());
        payModeBean.setPayChannelCode(modeBean.getPayChannelCode());
        payModeBean.setProviderCode(modeBean.getProviderCode());
        payModeBean.setQuickAuthId(modeBean.getQuickAuthId());
        payModeBean.setBankName(modeBean.getBankName());
        payModeBean.setQuickAuthType(modeBean.getQuickAuthType());
        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney(payMoney + "");
        bundle.putParcelable("payModeBean", payModeBean);
        new CashierPayRequest<SecSignSmsResponseInfo>().sendRequest(bundle,
                1037,
                new SmsSignCallback(), SecSignSmsResponseInfo.class);

    }

    /**
     * 前置二次签约
     */
    private void requestRepeatQuickSign() {
        // Card-pay variant, reading payChannel and promotion from selectPayChannel. The pay order
        // id falls back to SNPay's when the bean's is empty. payMoney is parsed from
        // getFinalPayAmount() even for Rxf channels, unlike submitPayment. The quick-auth fields
        // are copied only when a quick-pay stamp exists.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle signParam = new Bundle();
        signParam.putString("signScene", "RepeatQuickSignPay");
        if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getPayOrderId())) {
            signParam.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
        } else {
            signParam.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        }
        signParam.putString("signTypeFlag", signTypeFlag);
        signParam.putString("orderType", cashierBean.getOrderInfo().getOrderType());
        signParam.putString("installment", installment);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            signParam.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        signParam.putString("payPwd", payPassword);
        signParam.putString("simplePass", simplePassword);
        payMoney = Long.parseLong(payChannel.getFinalPayAmount());

        if (promotion != null) {
            signParam.putParcelableArrayList("salesModeStamp",
                    PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
        }

        // 优惠券信息
        if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            signParam.putParcelableArrayList("selectedCoupons",
                    promotion.getEppCouponsInfo().getCouponsInfo());
        }

        // 组合支付信息
        if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            signParam.putParcelableArrayList("otherCombPayInfo",
                    promotion.getEppCombPayInfo());
        }

        //附加信息
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayTypeCode(payChannel.getPayTypeCode());
        payModeBean.setRcsCode(payChannel.getRcsCode());
        payModeBean.setPayChannelCode(payChannel.getPayChannelCode());
        payModeBean.setProviderCode(payChannel.getProviderCode());
        if (payChannel.getQpayStamp() != null) {
            payModeBean.setQuickAuthId(payChannel.getQpayStamp().getQuikAuthId());
            payModeBean.setBankName(payChannel.getQpayStamp().getBankName());
            payModeBean.setQuickAuthType(payChannel.getQpayStamp().getQuickAuthType());
        }
        payModeBean.setQuickPayScene("QuickSignPay");
        payModeBean.setPayMoney(payMoney + "");
        signParam.putParcelable("payModeBean", payModeBean);

        new CashierPayRequest<SecSignSmsResponseInfo>().sendRequest(signParam,
                1037,
                new SmsSignCallback(), SecSignSmsResponseInfo.class);
    }

    /**
     * 加载收银台数据
     */
    private void loadCashierInfo() {
        // Reloads the cashier with SNPay's stored pay bundle, making a new request and
        // CashierInfoCallback on each call. Network failures go to errorListener; a successful
        // answer opens the new-card page in front-cashier mode.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cashierInfoRequest = new CashierInfoRequest<CashierResponseInfoBean>();
        cashierCallback = new CashierInfoCallback();
        cashierInfoRequest.sendRequest(SNPay.getInstance().getPayBundle(), 0, cashierCallback,
                errorListener, CashierResponseInfoBean.class);
    }

    /**
     * 签名方式的信息记录
     */
    public Bundle buildPayParams(String uuid, String signature, String signTime) {
        // Rebuilds the pay parameters, plus the uuid, signature and sign time from a
        // certificate-required response, as extras for ScapInstallActivity. The pay order id
        // always comes from SNPay, which both callbacks update just before showing the install
        // tip. orderType comes from cashierBean when it is set, else payModeKey comes from
        // loanCashierBean. The channel part is skipped when payChannel is null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuid, signature, signTime}, this, patchRedirect, false, 27862, new Class[]{String.class, String.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        if (cashierBean != null) {
            bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
        } else if (loanCashierBean != null) {
            bundle.putString("payModeKey", loanCashierBean.getPayModeKey());
        }
        bundle.putString("installment", installment);
        bundle.putString("payPwd", payPassword);
        bundle.putString("simplePass", simplePassword);
        bundle.putInt("checkedModel", selectedIndex);

        bundle.putString("uuidStr", uuid);
        bundle.putString("signature", signature);
        bundle.putString("signTime", signTime);
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (payChannel != null) {

            bundle.putString("rcsCode", payChannel.getRcsCode());
            bundle.putString("providerCode", payChannel.getProviderCode());
            bundle.putString("payTypeCode", payChannel.getPayTypeCode());
            bundle.putString("payChannelCode", payChannel.getPayChannelCode());

            if (!PayCommonUtils.isBlank(payChannel.getFinalPayAmount()) && Long.parseLong(payChannel.getFinalPayAmount()) == 0) {
                bundle.putLong("payMoney", 0L);
                payMoney = 0L;
            }

            if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) || payChannel.isSupportQuickPayInstallment()) {
                bundle.putLong("payMoney", Long.parseLong(payChannel.getRxfPayMoney()));
                payMoney = Long.parseLong(payChannel.getRxfPayMoney());
            } else {
                bundle.putLong("payMoney", Long.parseLong(payChannel.getFinalPayAmount()));
                payMoney = Long.parseLong(payChannel.getFinalPayAmount());
            }

            if (payChannel.getQpayStamp() != null) {
                bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());

                String quickAuthType = payChannel.getQpayStamp().getQuickAuthType();
                // Unlike submitPayment, this leaves quickAuthType out when it is empty.
                if (!TextUtils.isEmpty(quickAuthType)) {
                    bundle.putString("quickAuthType", quickAuthType);
                }

                bundle.putString("bankName", payChannel.getQpayStamp().getBankName());
            }
            if (promotion != null) {
                bundle.putParcelableArrayList("salesModeStamp",
                        PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
            }

            if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                bundle.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }

            //贴息券信息
            if (promotion != null && promotion.getInterestDiscount() != null) {
                bundle.putParcelable("paydisCount", promotion.getInterestDiscount());
            }

            //组合支付信息
            if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                bundle.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
            }

            // SDK开关
            if (PrefUtils.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true) && hasAvailableCoupons()) {
                ArrayList<CoupondsSalse> list = new ArrayList<>();
                for (CoupondsSalse coupondsSalse : promotion.getCouponInfos()) {
                    if (installment.equals(coupondsSalse.getInstallmentPeriods())) {
                        list.add(coupondsSalse);
                    }
                }
                bundle.putParcelableArrayList("coupondsSalses", list);
            }
        }
        return bundle;

    }

    /**
     * 判断当前是否有可用的券结算方式
     */
    public boolean hasAvailableCoupons() {
        // True only for an Rxf pay type whose promotion has a non-empty coupon list. payChannel is
        // dereferenced first, so this needs selectPayChannel to have run even when promotion is
        // null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27863, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) && promotion != null && promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0;
    }

    public void setPayPassword(String payPwd, String simplePassword) {
        // Stores both values for later submits. Only simplePassword "2" changes isPayPwd; any
        // other value leaves its earlier state.
        if (PatchProxy.proxy(new Object[]{payPwd, simplePassword}, this, patchRedirect, false, 27864, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.payPassword = payPwd;
        this.simplePassword = simplePassword;
        if ("2".equals(simplePassword)) {
            isPayPwd = true;
        }
    }

    /**
     * 需要给出提示的支付结果
     */
    public boolean handleLeadGuide(PaymentResponse paymentResponse) {
        // Launches a post-payment guide when the response's lead info calls for one, and returns
        // true so PaymentCallback skips the SUCCESS notification; false means no guide was
        // started. A single-click lead goes to FastPayLauncher. A fingerprint lead opens
        // FingerPrintGuideActivity only outside direct pay.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paymentResponse}, this, patchRedirect, false, 27871, new Class[]{PaymentResponse.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (PayLeadChecker.getInstance().isSingleClickPayLead(paymentResponse.getLeadInfo())) {
            FastPayLauncher.getInstance().startLeadOnly(getActivity(), paymentResponse.getLeadInfo().getLeadType(), paymentResponse.getSingleClickPayLeadInfo());
            return true;
        } else if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isSingleClickPayLead(paymentResponse.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo", cashierBean.getSingleClickPayBackLeadInfo());
            startActivity(intent);
            return true;
        } else if (!SNPay.getInstance().isDirectPay && PayLeadChecker.getInstance().isFingerPrintLead(paymentResponse.getLeadInfo())) {
            startActivity(new Intent(getActivity(), FingerPrintGuideActivity.class));
            return true;
        }
        return false;
    }

    /**
     * 支付失败，切换支付方式的提示框
     */
    private void showPayErrorDialog(String prompt, final String payModeTips) {
        // A blank prompt falls back to the generic failure text. Without baseActivity and outside
        // DirectPayEnteryActivity, the dialog offers cancel, which reports ABORT, and the
        // other-payment button, which reopens the mode chooser with payModeTips. Otherwise a
        // single back button stores payModeTips as the disable reason and reports UPDATE. Back and
        // outside touch cannot close it.
        if (PatchProxy.proxy(new Object[]{prompt, payModeTips}, this, patchRedirect, false, 27872, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(prompt)) {
            prompt = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
        }
        Bundle bundle = new Bundle();
        if (baseActivity == null && !(getActivity() instanceof DirectPayEnteryActivity)) {
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27901, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogHelper.dismiss();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            DialogHelper.setContent(bundle, prompt);
            DialogHelper.setRightButtonText(bundle, R.string.paysdk_select_other_payment);
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27902, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogHelper.dismiss();
                    PayResultUtils.switchPayMode(payActivity, selectedIndex, payModeTips);
                }
            });
        } else {
            DialogHelper.setLeftButtonText(bundle, R.string.paysdk_front_back);
            DialogHelper.setContent(bundle, prompt);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27900, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogHelper.dismiss();
                    SNPay.getInstance().setDisableReason(payModeTips);
                    PayResultUtils.notifyResult(SNPay.SDKResult.UPDATE);
                }
            });
        }
        DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
    }

    /**
     * 风控提示框
     */
    public void showCsiAntiFraudDialog(PaymentResponse paymentResponse) {
        // Shows the server's anti-fraud message. Continue closes the dialog, puts
        // csiAntiFraudGoPay true and resubmits on the path cashierBean implies: submitPayment when
        // payModeKey is empty, else submitDirectPay. Exit reports ABORT.
        if (PatchProxy.proxy(new Object[]{paymentResponse}, this, patchRedirect, false, 27873, new Class[]{PaymentResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        DialogHelper.setLeftButtonText(bundle, R.string.paysdk_card_sign_dialog_continue);
        DialogHelper.setLeftButtonTextColor(bundle, R.color.paysdk_color_little_black);
        DialogHelper.setRightButtonText(bundle, R.string.paysdk_card_sign_dialog_exit);
        DialogHelper.setTitleVisible(bundle, true);
        DialogHelper.setTitle(bundle, R.string.paysdk_card_sign_dialog_title);
        DialogHelper.setTitleColor(bundle, R.color.paysdk_color_little_black);
        DialogHelper.setTitleBold(bundle, true);
        DialogHelper.setContent(bundle, paymentResponse.getCsiAntiFraudMsg());
        DialogHelper.setRightButtonBackground(bundle, R.drawable.paysdk_bg_buttongray_normal);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27903, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.getCurrent().closeDialog();
                antiFraudFlags.put("csiAntiFraudGoPay", true);
                if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                    submitPayment();
                } else {
                    submitDirectPay(cashierBean);
                }
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27904, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
    }

    /**
     * 重新支付提示框
     */
    private void showPayAgainDialog(String message) {
        // Cancel reports ABORT, and the other button hands the activity to
        // PayResultUtils.payAgain. Unlike the other dialogs here, it is shown without
        // setCancelable(false).
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 27874, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
        DialogHelper.setRightButtonText(bundle, R.string.paysdk_dialog_payagain_text);
        DialogHelper.setContent(bundle, message);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27891, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27892, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                PayResultUtils.payAgain(getActivity());
            }
        });
        DialogHelper.show(getFragmentManager(), bundle);
    }

    /**
     * 重新签约提示框
     */
    private void showSignAgainDialog(String message) {
        // The right button restarts signing through startSignPay. The left button is evaluated at
        // click time. Direct flows report UPDATE with SNPay's tips as the disable reason.
        // Otherwise the chooser opens with tips when hasVerifyPwd is set and without them when
        // not. PaymentCallback sets those SNPay values right after showing this dialog, which is
        // in time because they are only read on click.
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 27875, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        DialogHelper.setRightButtonText(bundle, R.string.paysdk_dialog_signagain_text);
        DialogHelper.setContent(bundle, message);
        DialogHelper.setLeftButtonText(bundle, R.string.paysdk_select_other_payment);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27893, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                if (isDirectPayFlow()) {
                    SNPay.getInstance().setDisableReason(SNPay.getInstance().payModeTips);
                    PayResultUtils.notifyResult(SNPay.SDKResult.UPDATE);
                } else if (SNPay.getInstance().hasVerifyPwd) {
                    PayResultUtils.switchPayMode(payActivity, selectedIndex, SNPay.getInstance().payModeTips);
                } else {
                    PayResultUtils.switchPayModeWithoutTips(payActivity, selectedIndex);
                }
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27894, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                startSignPay();
            }
        });
        DialogHelper.show(getFragmentManager(), bundle);
    }

    /**
     * 保存支付成功页参数
     */
    private void savePayArguments(String payOrderId, PaymentResponse paymentResponse) {
        // Collects the success-page arguments into pendingBundle: the order id, uuid, password
        // flags, amount and lead or jot-pay hints from the response, plus the single-click
        // back-lead info from cashierBean. cashierBean's security part must be non-null.
        if (PatchProxy.proxy(new Object[]{payOrderId, paymentResponse}, this, patchRedirect, false, 27877, new Class[]{String.class, PaymentResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        pendingBundle = new Bundle();
        pendingBundle.putString("payOrderId", payOrderId);
        pendingBundle.putString("uuid", paymentResponse.getUuid());
        pendingBundle.putBoolean("isPayPwd", isPayPwd);
        pendingBundle.putBoolean("isFirstSimplePwd", cashierBean.getSecurity().isIsFirstSimplePwd());
        pendingBundle.putString("totalFee", paymentResponse.getFinalPayAmount());
        pendingBundle.putBoolean("leadJotPay", paymentResponse.isLeadJotPay());
        pendingBundle.putString("jotPayTip", paymentResponse.getJotPayTip());
        pendingBundle.putString("jotPayAgreement", paymentResponse.getJotPayAgreement());
        pendingBundle.putBoolean("leadFingerprint", paymentResponse.isLeadFingerprint());
        pendingBundle.putParcelable("leadInfo", paymentResponse.getLeadInfo());
        pendingBundle.putParcelable("singleClickPayLeadInfo", cashierBean.getSingleClickPayBackLeadInfo());
        pendingBundle.putParcelable("singleClickPayNewLeadInfo", paymentResponse.getSingleClickPayLeadInfo());
    }

    /**
     * 显示短信验证
     */
    private void startSmsCheck(SecSignSmsResponseInfo signSmsResponseInfo) {
        // Opens QPaySecActivity for the SMS step of repeat signing. It returns quietly when
        // detached, because getActivity() is used to build and start the intent.
        if (PatchProxy.proxy(new Object[]{signSmsResponseInfo}, this, patchRedirect, false, 27878, new Class[]{SecSignSmsResponseInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // 注意这里的参数需要传入一个带有卡掩码手机号的参数
        Intent intent = new Intent(getActivity(), QPaySecActivity.class);
        Bundle bundle = new Bundle();
        // Only when propCheckResult is "1" does the SMS screen get the masked phone, the SMS
        // result, the card check and the promotion lists; a missing SMS result forwards no order
        // id. Any other result sends only a pay order id, falling back to SNPay's.
        if ("1".equals(signSmsResponseInfo.getPropCheckResult())) {
            if (signSmsResponseInfo.getSignSmsResultDto() != null && signSmsResponseInfo.getSignSmsResultDto().getSmsInfo() != null) {
                String phone = signSmsResponseInfo.getSignSmsResultDto().getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, phone));
                }
                if (!TextUtils.isEmpty(phone)) {
                    bundle.putString("maskPhone", phone);
                }
            }
            bundle.putString("installment", installment);
            bundle.putParcelable("cashierSms", signSmsResponseInfo.getSignSmsResultDto());
            // The cardBinCheck set here is replaced further down whenever the response carries a
            // sign-bank property object, so buildCardBinCheck's value survives only when that
            // object is null.
            bundle.putParcelable("cardBinCheck", buildCardBinCheck());
            // An order id is forwarded from the SMS result only if it is non-empty and not the
            // literal text "null".
            if (signSmsResponseInfo.getSignSmsResultDto() != null && !TextUtils.isEmpty(signSmsResponseInfo.getSignSmsResultDto().getPayOrderId()) && !"null".equals(signSmsResponseInfo.getSignSmsResultDto().getPayOrderId())) {
                bundle.putString("payOrderId", signSmsResponseInfo.getSignSmsResultDto().getPayOrderId());
            }
            putSalesModeExtras(bundle);
        } else {
            if (!TextUtils.isEmpty(cashierBean.getOrderInfo().getPayOrderId())) {
                bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
            } else {
                bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
            }
        }

        // Every path sets amount, order type, check result, cashierBean, flow flag and sign data
        // from here on; payMoney is whatever the last sign request computed.
        bundle.putLong("payMoney", payMoney);
        bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
        if (signSmsResponseInfo.getSignBankPropertyDto() != null) {
            bundle.putParcelable("cardBinCheck", signSmsResponseInfo.getSignBankPropertyDto());
        }
        bundle.putString("propCheckResult", signSmsResponseInfo.getPropCheckResult());

        bundle.putParcelable("cashierBean", cashierBean);
        // 是否前置支付流程
        bundle.putBoolean("isFrontCashier", isDirectPayFlow());
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            bundle.putStringArray("merchantOrderIds", merchantOrderIds);
        }

        // Quick-auth ids come from payChannel's stamp on the card-pay path, and are omitted
        // without a stamp. On direct pay they come from cashierBean's current mode.
        if (!isDirectPayFlow()) {
            if (payChannel.getQpayStamp() != null) {
                bundle.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                bundle.putString("quickAuthType", payChannel.getQpayStamp().getQuickAuthType());
            }
        } else {
            DirectPayModeBean modeBean = cashierBean.getCurrentPayMode();
            bundle.putString("quickAuthId", modeBean.getQuickAuthId());
            bundle.putString("quickAuthType", modeBean.getQuickAuthType());
        }
        bundle.putString("cardNum", signSmsResponseInfo.getBankCardNum());
        bundle.putString("signScene", signSmsResponseInfo.getSignScene());
        bundle.putString("uuidStr", signSmsResponseInfo.getUuidStr());
        bundle.putString("signature", signSmsResponseInfo.getSignature());
        bundle.putString("signTime", signSmsResponseInfo.getSignTime());
        bundle.putString("signTypeFlag", signSmsResponseInfo.getSignTypeFlag());
        bundle.putInt("checkedModel", selectedIndex);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    private CardBinCheck buildCardBinCheck() {
        // Describes the selected card for the SMS page. The card-pay branch dereferences
        // getQpayStamp() without a check, so it needs a channel with a quick-pay stamp. The direct
        // branch needs a current pay mode and takes the card type from cashierBean.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27879, new Class[0], CardBinCheck.class);
        if (result.isSupported) {
            return (CardBinCheck) result.result;
        }
        CardBinCheck check = new CardBinCheck();
        if (!isDirectPayFlow()) {
            check.setPayChannelCode(payChannel.getPayChannelCode());
            check.setPayTypeCode(payChannel.getPayTypeCode());
            check.setProviderCode(payChannel.getProviderCode());
            check.setRcsCode(payChannel.getRcsCode());
            check.setBankName(payChannel.getQpayStamp().getBankName());
            check.setCardType(payChannel.getQpayStamp().getType());
        } else {
            DirectPayModeBean modeBean = cashierBean.getCurrentPayMode();
            check.setPayChannelCode(modeBean.getPayChannelCode());
            check.setPayTypeCode(modeBean.getPayTypeCode());
            check.setProviderCode(modeBean.getProviderCode());
            check.setRcsCode(modeBean.getRcsCode());
            check.setBankName(modeBean.getBankName());
            check.setCardType(cashierBean.getCardType());
        }
        return check;
    }

    private void putSalesModeExtras(Bundle extras) {
        // Adds the same promotion lists the repeat-sign requests sent. On card pay these are the
        // promotion's period-filtered sales, its coupons and a non-empty combined-pay list. On
        // direct pay they are the bean's ready-made lists, each only when non-null.
        if (PatchProxy.proxy(new Object[]{extras}, this, patchRedirect, false, 27880, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isDirectPayFlow()) {
            if (promotion != null) {
                extras.putParcelableArrayList("salesModeStamp",
                        PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
            }

            if (promotion != null && promotion.getEppCouponsInfo() != null && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                extras.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }

            if (promotion != null && promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
                extras.putParcelableArrayList("otherCombPayInfo", promotion.getEppCombPayInfo());
            }
        } else {
            // 直接支付
            ArrayList<SalesModeBean> salesModeStamp = cashierBean.getSalesModeStamp();
            ArrayList<VirtualTicketBean> selectedCoupons = cashierBean.getSelectedCoupons();
            ArrayList<EppCombPayInfo> otherCombPayInfo = cashierBean.getEppCombPayInfo();
            if (salesModeStamp != null) {
                extras.putParcelableArrayList("salesModeStamp", salesModeStamp);
            }
            if (selectedCoupons != null) {
                extras.putParcelableArrayList("selectedCoupons", selectedCoupons);
            }
            if (otherCombPayInfo != null) {
                extras.putParcelableArrayList("otherCombPayInfo", otherCombPayInfo);
            }
        }
    }

    /**
     * Forwards unchanged to onPayFailed. Callbacks pass an empty code with the server-error text
     * for null or failed responses, and two empty strings after ErrorDialogUtil has already shown
     * a help-link error.
     */
    public void onPayStatus(String resultCode, String resultMsg) {
        onPayFailed(resultCode, resultMsg);
    }

    /** A payment that did not go through (empty code: no answer); the pay pages take it under this name. */
    public void onPayFailed(String payCode, String payMsg) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 27881, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Pulls any state saved in the arguments back into the subclass through
        // onRestoreViewState.
        if (!restoreViewState()) {
        }
    }

    private Intent buildSmsIntent(PaymentResponse paymentResponse) {
        // Intent for SMSCheckActivity on the card-pay path, carrying amount, index, password flag,
        // installment and simplePass. The bean goes under the key "chasierBean", while the front
        // intent below uses "cashierBean".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paymentResponse}, this, patchRedirect, false, 27882, new Class[]{PaymentResponse.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(getActivity(), SMSCheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("chasierBean", cashierBean);
        bundle.putInt("checkedModel", selectedIndex);
        bundle.putParcelable("paySms", paymentResponse);
        bundle.putLong("payMoney", payMoney);
        bundle.putBoolean("isPayPwd", isPayPwd);
        bundle.putString("installment", installment);
        bundle.putString("simplePass", simplePassword);
        intent.putExtras(bundle);
        return intent;
    }

    private Intent buildFrontSmsIntent(PaymentResponse paymentResponse) {
        // Intent for FrontSmsCheckActivity, used when cashierBean has a payModeKey; it carries
        // only the bean and the response.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paymentResponse}, this, patchRedirect, false, 27883, new Class[]{PaymentResponse.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(getActivity(), FrontSmsCheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putParcelable("paySms", paymentResponse);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 27884, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Saving both here and in onDestroyView keeps the arguments copy current whichever way the
        // fragment later comes back.
        saveViewState();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        saveViewState();
    }

    /**
     * 把视图状态保存到arguments中
     */
    public void saveViewState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh state is built only while a view exists. Without one, the previous
        // savedViewState is written again, so an earlier snapshot is not lost.
        if (getView() != null) {
            savedViewState = buildViewState();
        }
        if (savedViewState != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putBundle("internalSavedViewState8954201239547", savedViewState);
            }
        }
    }

    /**
     * 从arguments中恢复视图状态
     */
    public boolean restoreViewState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27887, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only when the arguments held a saved state, after handing it to
        // onRestoreViewState; false means nothing was restored.
        Bundle arguments = getArguments();
        if (arguments != null) {
            savedViewState = arguments.getBundle("internalSavedViewState8954201239547");
            if (savedViewState != null) {
                applyRestoredState();
                return true;
            }
        }
        return false;
    }

    public void applyRestoredState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (savedViewState != null) {
            onRestoreViewState(savedViewState);
        }
    }

    /**
     * Subclass hook, empty here, that receives the restored view state.
     */
    public void onRestoreViewState(Bundle state) {
    }

    private Bundle buildViewState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27889, new Class[0], Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle state = new Bundle();
        onSaveViewState(state);
        return state;
    }

    /**
     * Subclass hook, empty here, that writes view values into the state; buildViewState passes it
     * a fresh Bundle each time.
     */
    public void onSaveViewState(Bundle state) {
    }

    /**
     * 二次签约短信回调
     */
    public class SmsSignCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean bean) {
            // Handles the repeat-sign answer. It acts when baseActivity is set or payActivity has
            // not finished; otherwise the result is dropped. A null or failed response reports the
            // server-error text. Any other response first closes the DialogHelper dialog. Then
            // "0000" opens the SMS page, and other codes go to onPayStatus or to a help-link error
            // dialog when the response has a link.
            if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 27911, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (baseActivity != null || !ActivityUtils.isFinished(payActivity, CashierPayFragment.this)) {
                LoadingDialogManager.getInstance().dismiss();
                if (bean == null) {
                    onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    return;
                }
                if (bean.getError() != null) {
                    onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    return;
                } else {
                    DialogHelper.dismiss();

                    SecSignSmsResponseInfo smsResponseInfo = (SecSignSmsResponseInfo) bean.getResponseData();

                    if ("0000".equals(bean.getResponseCode())) {
                        startSmsCheck(smsResponseInfo);
                    } else {
                        String responseCode = bean.getResponseCode();
                        String responseMsg = bean.getResponseMsg();
                        if (!TextUtils.isEmpty(bean.getErrorHelpLink())) {
                            ErrorDialogUtil.showErrorDialog(getActivity(), responseMsg, bean.getErrorHelpLink());
                            onPayStatus("", "");
                        } else {
                            onPayStatus(responseCode, responseMsg);
                        }
                        return;
                    }
                }
            }
        }
    }

    // 基金支付结果
    public class FundPayCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean bean) {
            // Fund result handler. It ignores answers after payActivity has finished and reports
            // failures to the trace with the fund submit URL. On a parsed answer it ends the trace
            // with the elapsed time. On "0000" it adds PaySuccessFragment2 to payActivity; other
            // codes go to onPayStatus.
            if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 27909, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ActivityUtils.isFinished(payActivity, CashierPayFragment.this)) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            if (bean == null) {
                onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            if (bean.getError() != null) {
                onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                VolleyError error = bean.getError();
                String url = PayUrlConfig.getInstance2().serviceUrl + "fund/fundSubmitPays.do";
                StatisticsUtils.traceError(statKey, url, error.getClass()
                        .getSimpleName(), " $ " + error.getMessage());
            } else {
                long paySpendTime = System.currentTimeMillis() - startTime;
                StatisticsUtils.endTrace(statKey, paySpendTime);

                PengHuaPaymentResponse paymentResponse = (PengHuaPaymentResponse) bean.getResponseData();

                if ("0000".equals(bean.getResponseCode())) {
                    PaySuccessFragment2 paySuccessFragment = new PaySuccessFragment2();
                    payActivity.addFragment(paySuccessFragment, PaySuccessFragment2.class.getSimpleName(), true);
                } else {
                    String responseCode = bean.getResponseCode();
                    String responseMsg = bean.getResponseMsg();
                    onPayStatus(responseCode, responseMsg);
                }
            }
        }
    }

    /**
     * 支付结果，成功或者失败
     */
    public class PaymentCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean bean) {
            // Shared handler for card, direct and fund submits. It is skipped when no baseActivity
            // hosts the fragment and the card-pay activity has finished.
            if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 27907, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (baseActivity != null || !ActivityUtils.isFinished(payActivity, CashierPayFragment.this)) {
                LoadingDialogManager.getInstance().dismiss();
                // On a null answer or a network error, any open dialog from either helper is
                // closed. An open card-info page receives the server-error text through
                // notifyFragmentClose.
                if (bean == null) {
                    onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    if (DialogHelper.getCurrent() != null && DialogHelper.getCurrent().isShowing()) {
                        DialogHelper.getCurrent().hideDialog();
                    }
                    if (CommonDialogManager.getCurrent() != null && CommonDialogManager.getCurrent().isShowing()) {
                        CommonDialogManager.getCurrent().dismissDialog();
                    }
                    if (isQPayCardShown()) {
                        notifyFragmentClose(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    }

                    return;
                }
                if (bean.getError() != null) {
                    onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    // The error trace names the card submit URL, whichever submit sent the
                    // request.
                    VolleyError error = bean.getError();
                    String url = PayUrlConfig.getInstance2().serviceUrl + "pays/submitPays.do";
                    if (DialogHelper.getCurrent() != null && DialogHelper.getCurrent().isShowing()) {
                        DialogHelper.getCurrent().hideDialog();
                    }
                    if (CommonDialogManager.getCurrent() != null && CommonDialogManager.getCurrent().isShowing()) {
                        CommonDialogManager.getCurrent().dismissDialog();
                    }
                    if (isQPayCardShown()) {
                        notifyFragmentClose(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    }
                    StatisticsUtils.traceError(statKey, url, error.getClass()
                            .getSimpleName(), " $ " + error.getMessage());

                    return;
                }
                // Elapsed time since startTime ends the trace: a start at 10000 ms and an answer
                // at 11500 ms give 1500.
                long paySpendTime = System.currentTimeMillis() - startTime;
                StatisticsUtils.endTrace(statKey, paySpendTime);

                final PaymentResponse paymentResponse = (PaymentResponse) bean.getResponseData();
                String itemSpend = "";
                // itemSpend stays empty unless ConfigCashier is enabled. When it is, itemSpend
                // measures from SNPay's payment start and goes with the recorded T or F result.
                if (ConfigCashier.getInstance().isEnabled()) {
                    itemSpend = String.valueOf(System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime());
                }
                if (CommonDialogManager.getCurrent() != null && CommonDialogManager.getCurrent().isShowing()) {
                    CommonDialogManager.getCurrent().dismissDialog();
                }
                // On "0000" the response is tested in a fixed priority: payFailGoSms, repeat sign,
                // anti-fraud, pay again, pay-fail offer, CVV2 or expiry, switch-mode prompt. Only
                // after those come certificate, bind-user lead, SMS and plain success. The first
                // match wins, so a response asking for both payFailGoSms and CVV2 only opens the
                // SMS page.
                if ("0000".equals(bean.getResponseCode())) {
                    if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                        SNPay.getInstance().setPayOrderId(paymentResponse.getPayOrderId());
                    }
                    // 前置支付保存跳转url
                    if (isDirectPayFlow() && !TextUtils.isEmpty(paymentResponse.getPaySuccessUrl())) {
                        SNPay.getInstance().setPaySuccessUrl(paymentResponse.getPaySuccessUrl());
                    }

                    if (paymentResponse.isPayFailGoSms()) {
                        // The card-pay SMS screen is used when cashierBean has no payModeKey, and
                        // the front one otherwise.
                        Intent intent = TextUtils.isEmpty(cashierBean.getPayModeKey()) ? buildSmsIntent(paymentResponse) : buildFrontSmsIntent(paymentResponse);
                        startActivity(intent);
                    } else if (paymentResponse.getNeedSecondSignPay() != null && "1".equals(paymentResponse.getNeedSecondSignPay())) {
                        showSignAgainDialog(paymentResponse.getNeedSecondSignPayMsg());
                        if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                            SNPay.getInstance().setPayOrderId(paymentResponse.getPayOrderId());
                        }
                        if (paymentResponse.isSwitchPayModeNoPwd()) {
                            SNPay.getInstance().hasVerifyPwd = true;
                            SNPay.getInstance().payModeTips = paymentResponse.getPayModeTips();
                        }
                    } else if (paymentResponse.isNeedCsiAntiFraud()) {
                        showCsiAntiFraudDialog(paymentResponse);
                    } else if (paymentResponse.getNeedPayAgain() != null && paymentResponse.getNeedPayAgain().equals("1")) {
                        showPayAgainDialog(paymentResponse.getPromotionFailTips());
                    } else if (!TextUtils.isEmpty(paymentResponse.getPayFailGoPayType()) && !"0".equals(paymentResponse.getPayFailGoPayType())) {
                        if (DialogHelper.getCurrent() != null && DialogHelper.getCurrent().isShowing()) {
                            DialogHelper.dismiss();
                        }
                        showPayFailDialog(paymentResponse);
                        if (paymentResponse.isSwitchPayModeNoPwd()) {
                            SNPay.getInstance().hasVerifyPwd = true;
                            SNPay.getInstance().payModeTips = paymentResponse.getPayModeTips();
                        }
                    } else if (paymentResponse.isNeedCvv2() || paymentResponse.isNeedExpDate()) {
                        showCvv2OrExpDialog(paymentResponse);
                    } else if (paymentResponse.isSwitchPayModeNoPwd()) {
                        showPayErrorDialog(paymentResponse.getSwitchPayModePrompt(), paymentResponse.getPayModeTips());
                    } else {
                        // 证书认证
                        if (paymentResponse.isNeedCert()) {
                            final String payOrderId = paymentResponse.getPayOrderId();
                            SNPay.getInstance().setPayOrderId(payOrderId);
                            TimedTipDialog.show(getFragmentManager(),
                                    paymentResponse.getCertInstallMsg(),
                                    4000L, new TimedTipDialog.TimedTipCallback() {
                                        public static ChangeQuickRedirect patchRedirect;

                                        @Override
                                        public void onFinish() {
                                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27908, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            FragmentActivity activity = getActivity();
                                            Intent intent = new Intent(activity, ScapInstallActivity.class);
                                            Bundle bundle = CashierPayFragment.this.buildPayParams(paymentResponse.getUuidStr(),
                                                    paymentResponse.getSignature(), paymentResponse.getSignTime());
                                            bundle.putParcelable("cashierBean", cashierBean);
                                            intent.putExtras(bundle);
                                            activity.startActivity(intent);
                                        }
                                    }
                            );
                        } else if (PayLeadChecker.getInstance().isBindUserLead(paymentResponse.getLeadInfo())) {
                            // For a bind-user lead, the login success page gets the amount and the
                            // SMS switch, and the hosting activity is finished.
                            Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                            Bundle bundle = new Bundle();

                            bundle.putLong("payMoney", payMoney);
                            bundle.putBoolean("bindSmsSwitch", paymentResponse.isBindSmsSwitch());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (paymentResponse.isNeedSms()) {
                            Intent intent = TextUtils.isEmpty(cashierBean.getPayModeKey()) ? buildSmsIntent(paymentResponse) : buildFrontSmsIntent(paymentResponse);
                            startActivity(intent);
                        } else {
                            // On plain success, the order id prefers the response's, which also
                            // updates SNPay. With a baseActivity host, SUCCESS is reported unless
                            // handleLeadGuide started a guide. Otherwise PaySuccessFragment is
                            // added with pendingBundle.
                            String orderId = cashierBean.getOrderInfo().getPayOrderId();
                            if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                                orderId = paymentResponse.getPayOrderId();
                                SNPay.getInstance().setPayOrderId(paymentResponse.getPayOrderId());
                            }
                            PayResultUtils.recordPayResult("T", itemSpend);
                            if (baseActivity != null) {
                                if (!handleLeadGuide(paymentResponse)) {
                                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                }
                            } else {
                                PaySuccessFragment paysucc = new PaySuccessFragment();
                                savePayArguments(orderId, paymentResponse);
                                paysucc.setArguments(pendingBundle);
                                payActivity.addFragment(paysucc, PaySuccessFragment.class.getSimpleName(), true);
                            }
                        }
                    }
                } else {
                    // On a code other than "0000", a newer order id from the response is written
                    // into cashierBean, so a resubmit sends it. The result is recorded as F, and
                    // the message goes to onPayStatus unless a help-link dialog shows it.
                    if (DialogHelper.getCurrent() != null && DialogHelper.getCurrent().isShowing()) {
                        DialogHelper.dismiss();
                    }
                    if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                        cashierBean.getOrderInfo().setPayOrderId(paymentResponse.getPayOrderId());
                    }
                    PayResultUtils.recordPayResult("F", itemSpend);
                    //失败，返回错误信息
                    String responseCode = bean.getResponseCode();
                    String responseMsg = bean.getResponseMsg();
                    if (!TextUtils.isEmpty(bean.getErrorHelpLink())) {
                        ErrorDialogUtil.showErrorDialog(getActivity(), responseMsg, bean.getErrorHelpLink());
                        onPayStatus("", "");
                    } else {
                        onPayStatus(responseCode, responseMsg);
                    }
                }
            }
        }
    }

    private void showPayFailDialog(final PaymentResponse paymentResponse) {
        // Builds the pay-fail offer for CommonDialogManager from the response's message, button
        // text and type. Direct flows hide the other-way option and label cancel as back. Type "2"
        // hides the price. Any other type shows it, so an amount "12.00" appears as "¥ 12.00".
        if (PatchProxy.proxy(new Object[]{paymentResponse}, this, patchRedirect, false, 27865, new Class[]{PaymentResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", paymentResponse.getPayFailGoPayMsg());
        bundle.putString("bankName", paymentResponse.getPayFailGoPayButton());
        bundle.putInt("bankNameColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
        bundle.putBoolean("markShow", true);
        if (isDirectPayFlow()) {
            bundle.putBoolean("otherWayShow", false);
            bundle.putString("cancelTxt", ResourceUtils.getString(R.string.paysdk_front_back));
        } else {
            bundle.putBoolean("otherWayShow", true);
            bundle.putString("cancelTxt", ResourceUtils.getString(R.string.paysdk_cancel));
        }

        if ("2".equals(paymentResponse.getPayFailGoPayType())) {
            //支持其他方式支付
            bundle.putBoolean("priceShow", false);
        } else {
            bundle.putBoolean("priceShow", true);
            bundle.putString("priceTxt", "¥ " + paymentResponse.getPayFailGoPayAmount());
        }
        bundle.putString("payWay", ResourceUtils.getString(R.string.paysdk_continue_dailig_otherway));
        bundle.putInt("payWayColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
        bundle.putInt("cancelTxtColor", ResourceUtils.getColor(R.color.paysdk_text_color_blue));
        CommonDialogManager.setConfirmListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                // For type "2", confirm opens the new-card flow: direct pay first reloads the
                // cashier behind a loading dialog, while card pay goes straight to
                // QPayFirstActivity. For other types, confirm hides the dialog, sets payFailGoPay
                // and resubmits on the path cashierBean implies.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27890, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ("2".equals(paymentResponse.getPayFailGoPayType())) {
                    if (isDirectPayFlow()) {
                        LoadingDialogManager.getInstance().showWithCallback(getActivity(), ResourceUtils.getString(R.string.paysdk_loading), false, CommonDialogManager.getCurrent().getLoadingCallback());
                        loadCashierInfo();
                    } else {
                        startQPayFirst(true, false, cashierBean);
                    }
                } else {
                    CommonDialogManager.getCurrent().hideDialog();
                    antiFraudFlags.put("payFailGoPay", true);
                    if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                        submitPayment();
                    } else {
                        submitDirectPay(cashierBean);
                    }
                }
            }
        });

        CommonDialogManager.setOtherWayListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                // Other-way reopens the pay-mode chooser, passing SNPay's tips only once
                // PaymentCallback has set hasVerifyPwd.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27896, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CommonDialogManager.getCurrent().dismissDialog();
                if (SNPay.getInstance().hasVerifyPwd) {
                    PayResultUtils.switchPayMode(payActivity, selectedIndex, SNPay.getInstance().payModeTips);
                } else {
                    PayResultUtils.switchPayModeWithoutTips(payActivity, selectedIndex);
                }
            }
        });
        CommonDialogManager.setExitListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                // Exit closes the offer and reports ABORT to the SDK caller.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27897, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CommonDialogManager.getCurrent().dismissDialog();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });

        CommonDialogManager.show(getFragmentManager(), bundle).setCancelable(false);
    }

    private void startQPayFirst(boolean isOnlyNewCard, boolean isFrontCashier, CashierResponseInfoBean cashierBean) {
        // Opens QPayFirstActivity with the given bean and front-cashier flag. With isOnlyNewCard
        // true, it first dismisses CommonDialogManager's current dialog, which must exist; both
        // callers here pass true. The intent context is payActivity, or baseActivity when
        // payActivity is null.
        if (PatchProxy.proxy(new Object[]{new Byte(isOnlyNewCard ? (byte) 1 : (byte) 0), new Byte(isFrontCashier ? (byte) 1 : (byte) 0), cashierBean}, this, patchRedirect, false, 27866, new Class[]{Boolean.TYPE, Boolean.TYPE, CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isOnlyNewCard) {
            CommonDialogManager.getCurrent().dismissDialog();
        }
        Intent intent = null;
        if (payActivity != null) {
            intent = new Intent(payActivity, QPayFirstActivity.class);
        } else {
            intent = new Intent(baseActivity, QPayFirstActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putBoolean("isFrontCashier", isFrontCashier);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * 判断快捷支付新卡填写卡信息是否在展示
     */
    private boolean isQPayCardShown() {
        // Looks up the card-info page by the tag showCvv2OrExpDialog adds it with, in
        // baseActivity's manager when present and otherwise in payActivity's.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27867, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        SignCardInfoFragment fragment = null;
        if (baseActivity != null) {
            fragment = (SignCardInfoFragment) baseActivity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment");
        } else {
            fragment = (SignCardInfoFragment) payActivity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment");
        }
        return fragment != null ? true : false;
    }

    /**
     * cvv2和有效期校验
     */
    private void showCvv2OrExpDialog(final PaymentResponse paymentResponse) {
        // When the card-info page is already open, its title tip is forwarded through
        // notifyFragmentClose. Otherwise open dialogs are closed and a new page is added under the
        // lookup tag. The page's pay button stores cvv2, expiry and handler and resubmits on the
        // path cashierBean implies. Its close button reports ABORT.
        if (PatchProxy.proxy(new Object[]{paymentResponse}, this, patchRedirect, false, 27868, new Class[]{PaymentResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isQPayCardShown()) {
            notifyFragmentClose(paymentResponse.getCheckCvv2OrExpDateTips());
        } else {
            dismissPayDialogs();
            SignCardInfoFragment signCardInfoFragment = new SignCardInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleName", paymentResponse.getCheckCvv2OrExpDateTips());
            bundle.putBoolean("needCvv2", paymentResponse.isNeedCvv2());
            bundle.putBoolean("needDate", paymentResponse.isNeedExpDate());
            signCardInfoFragment.setArguments(bundle);

            SignCardInfoFragment.PayCallback payCallback = new SignCardInfoFragment.PayCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onPayClicked(String cvv2, String expDate, Handler handler) {
                    if (PatchProxy.proxy(new Object[]{cvv2, expDate, handler}, this, patchRedirect, false, 27898, new Class[]{String.class, String.class, Handler.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CashierPayFragment.this.cvv2 = cvv2;
                    CashierPayFragment.this.expDate = expDate;
                    CashierPayFragment.this.handler = handler;
                    if (TextUtils.isEmpty(cashierBean.getPayModeKey())) {
                        submitPayment();
                    } else {
                        submitDirectPay(cashierBean);
                    }

                }

                @Override
                public void onCloseClicked() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27899, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            };
            signCardInfoFragment.setCallback(payCallback);

            if (baseActivity != null) {
                baseActivity.addFragment(signCardInfoFragment, "QPaySingCardInfoFragment", true);
            } else {
                payActivity.addFragment(signCardInfoFragment, "QPaySingCardInfoFragment", true);
            }
        }
    }

    private void dismissPayDialogs() {
        // Closes whichever DialogHelper or CommonDialogManager dialog is currently showing; either
        // may be absent.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (DialogHelper.getCurrent() != null && DialogHelper.getCurrent().isShowing()) {
            DialogHelper.dismiss();
        }
        if (CommonDialogManager.getCurrent() != null && CommonDialogManager.getCurrent().isShowing()) {
            CommonDialogManager.getCurrent().dismissDialog();
        }
    }

    /**
     * 通知fragment重新加载收银台
     *
     * @param errorMsg 错误描述
     */
    public void notifyFragmentClose(String errorMsg) {
        // Sends one Message to the card-info page's handler. An empty errorMsg sets
        // isFragmentClose true; any text is sent with isFragmentClose false. handler is assigned
        // only in onPayClicked, so this relies on the page having called back at least once.
        if (PatchProxy.proxy(new Object[]{errorMsg}, this, patchRedirect, false, 27870, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final Message msg = new Message();
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(errorMsg)) {
            bundle.putBoolean("isFragmentClose", true);
        } else {
            bundle.putString("errorMsg", errorMsg);
            bundle.putBoolean("isFragmentClose", false);
        }
        msg.setData(bundle);

        handler.sendMessage(msg);
    }

    public class LoanPaymentCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean bean) {
            // Loan result handler, which drops answers once payActivity has finished. On "0000", a
            // certificate need shows the 4000 ms tip and then ScapInstallActivity with
            // loanCashierBean. An SMS need opens LoanSmsActivity. Otherwise the order id is stored
            // and PaySuccessFragment2 is added. Other codes copy a new order id into
            // loanCashierBean for the next submit and report through onPayStatus.
            if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 27905, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ActivityUtils.isFinished(payActivity, CashierPayFragment.this)) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            if (bean == null) {
                onPayStatus("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            final LoanPaymentResponse loanResponse = (LoanPaymentResponse) bean.getResponseData();

            if ("0000".equals(bean.getResponseCode())) {
                if (loanResponse.isNeedCert()) {
                    final String payOrderId = loanResponse.getPayOrderId();
                    SNPay.getInstance().setPayOrderId(payOrderId);
                    TimedTipDialog.show(getFragmentManager(),
                            loanResponse.getCertInstallMsg(),
                            4000L,
                            new TimedTipDialog.TimedTipCallback() {
                                public static ChangeQuickRedirect patchRedirect;

                                @Override
                                public void onFinish() {
                                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27906, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    FragmentActivity activity = getActivity();
                                    Intent intent = new Intent(activity, ScapInstallActivity.class);
                                    Bundle bundle = buildPayParams(loanResponse.getUuidStr(),
                                            loanResponse.getSignature(), loanResponse.getSignTime());
                                    bundle.putParcelable("loanCashierBean", loanCashierBean);
                                    intent.putExtras(bundle);

                                    activity.startActivity(intent);
                                }
                            }
                    );
                } else if (loanResponse.isNeedSms()) {
                    Intent intent = new Intent(getActivity(), LoanSmsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("loanPaymentResponse", loanResponse);
                    bundle.putString("payModeKey", loanCashierBean.getPayModeKey());
                    bundle.putParcelable("cashierBean", loanCashierBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(loanResponse.getPayOrderId())) {
                        SNPay.getInstance().setPayOrderId(loanResponse.getPayOrderId());
                    }
                    PaySuccessFragment2 paySuccessFragment = new PaySuccessFragment2();
                    payActivity.addFragment(paySuccessFragment, PaySuccessFragment2.class.getSimpleName(), true);
                }
                return;
            } else {
                if (!TextUtils.isEmpty(loanResponse.getPayOrderId())) {
                    //设置支付订单号
                    loanCashierBean.getOrderInfo().setPayOrderId(loanResponse.getPayOrderId());
                }
                String responseCode = bean.getResponseCode();
                String responseMsg = bean.getResponseMsg();
                onPayStatus(responseCode, responseMsg);
                return;
            }
        }


    }

    private boolean isDirectPayFlow() {
        // Direct flow means a baseActivity host or a DirectPayEnteryActivity. NewPayEnteryActivity
        // does not count here, although startSignPay treats it like DirectPayEnteryActivity when
        // choosing its loading dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27876, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return baseActivity != null || getActivity() instanceof DirectPayEnteryActivity;
    }

    // 重新启动直接支付加载收银台
    private class CashierInfoCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean bean) {
            // Only a "0000" answer continues, opening the new-card page in front-cashier mode with
            // the freshly loaded bean; any other answer just closes the loading dialog.
            if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 27910, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (baseActivity != null || !ActivityUtils.isFinished(payActivity, CashierPayFragment.this)) {
                LoadingDialogManager.getInstance().dismiss();
                if (bean != null && "0000".equals(bean.getResponseCode())) {
                    CashierResponseInfoBean response = (CashierResponseInfoBean) bean
                            .getResponseData();
                    startQPayFirst(true, true, response);
                }
            }
        }
    }

}
