/*
 * Builds payment-submission requests for the cashier flow, sends them, and sends the server's
 * answer on to the next screen or an error hook. Subclasses first fill shared state through
 * setPayChannel or setLoanCashierInfo, setPayCredentials and the ifaaMessage field. Then
 * submitPayment, submitDirectPayment, submitPengHuaPayment or submitLoanPayment packs that state
 * into a Bundle and dispatches it through the matching task field with a callback field. The inner
 * callback classes dismiss the progress dialog, record timing events, and then open an SMS,
 * certificate-install, bind or success screen, or hand an error code and message to onPayResult.
 * View state is stored in the arguments Bundle so it survives the view being destroyed and
 * rebuilt.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.PayLeadChecker;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.LoanSmsActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.ScapInstallActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.penghua.PengHuaPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.ToastDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import java.util.ArrayList;

/**
 * Cashier Submit Base Class
 */
public class CashierSubmitFragment extends CashierFragment {

    /**
     * Request tasks read by the submit methods; each must be assigned before its submit method
     * runs, because dispatchRequest is called on it directly.
     */
    protected BaseCashierRequest<PaymentResponse> paymentTask;
    protected BaseCashierRequest<LoanPaymentResponse> loanPaymentTask;
    protected BaseCashierRequest<PaymentResponse> directPaymentTask;
    protected BaseCashierRequest<PengHuaPaymentResponse> pengHuaPaymentTask;
    /**
     * Shared by submitPayment, submitDirectPayment and submitPengHuaPayment, so one callback
     * object handles the responses of all three.
     */
    protected ResultCallback<NetResponse> paymentCallback;
    protected ResultCallback<NetResponse> loanCallback;

    /**
     * Set by setPayChannel or replaced by the argument of submitDirectPayment and
     * submitPengHuaPayment; the callbacks read it for order ids, security flags and SMS screen
     * extras.
     */
    private CashierResponseInfoBean cashierInfo;
    private CashierLoanResponseInfoBean loanCashierInfo;
    /**
     * Sent as merchantOrderIds only when non-null and non-empty.
     */
    private String[] merchantOrderIds;
    /**
     * Sent by the submit methods only while ifaaMessage is empty; buildPayArguments sends both
     * passwords whatever ifaaMessage holds.
     */
    protected String payPassword;
    protected String simplePassword;

    // 指纹相关
    protected String ifaaMessage;
    /**
     * Becomes true once setPayCredentials sees simplePassword "2" and is never set back to false
     * here; it is forwarded to the SMS screen and the success arguments.
     */
    private boolean isPayPwd = false;


    /**
     * Index into cashierInfo.getPayModeStamp() that chose payChannel; it is also sent back to
     * selectOtherPayMode when the user picks another mode.
     */
    private int checkedModel;
    /**
     * Stays null until setPayChannel runs, so buildPayArguments skips every channel field on a
     * path that only called setLoanCashierInfo.
     */
    PayChannelInfoBean payChannel;
    private Promotion promotion;
    private String installment;
    /**
     * Amount last placed in a request's payMoney; the bind and SMS screens receive it.
     */
    private long payMoney;
    /**
     * Event label for statistics; submitPengHuaPayment replaces it, and every later event from
     * this fragment then carries the replaced label.
     */
    private String statTag;
    /**
     * Set by each submit method except submitLoanPayment; the callbacks subtract it from the
     * current time to report the request cost.
     */
    private long startTime = 0;
    /**
     * Filled by saveResultArguments only on the success path without a front cashier, and then
     * handed to SuccessFragment.
     */
    private Bundle resultArgs; //保存支付结果参数
    protected boolean enabled = true;  //默认可用

    /**
     * Last captured view state; subclasses write into it through onSaveViewState and read it back
     * through onRestoreViewState.
     */
    protected Bundle savedViewState;
    protected CashierFragment hostFragment;
    // Pages with a keyboard show it once, on their first resume.
    protected boolean needShowKeyboard = true;

    /**
     * Gives every instance an arguments Bundle at construction, before the fragment is attached,
     * when setArguments is still allowed; saveViewState and restoreViewState depend on that Bundle
     * being present.
     */
    public CashierSubmitFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default statistics label, used until submitPengHuaPayment swaps it.
        statTag = "sdk2.0-支付-提交支付";
        hostFragment = this;
    }

    /**
     * Writes a fixed fingerprint-lock warning into the tip view when PayKernelApplication holds a
     * cached IFAA pay message, and clears the text otherwise. It does nothing if the view or the
     * tip view is absent.
     */
    public void updateIffaTip(View fragmentView) {
        if (null != fragmentView) {
            TextView tipView = (TextView) fragmentView.findViewById(R.id.sheet_pay_iffa_tip);
            if (null != tipView && !TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
                tipView.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
            } else if (null != tipView) {
                tipView.setText("");
            }
        }
    }

    /**
     * Must run before submitPayment or hasAvailableCoupons, which dereference payChannel and
     * cashierInfo. The channel is the checkedModel-th entry of the pay-mode list, so checkedModel
     * 2 selects the third entry.
     */
    protected void setPayChannel(CashierResponseInfoBean cashierInfo, int checkedModel, String installment,
                                 String[] merchantOrderIds) {
        this.cashierInfo = cashierInfo;
        this.merchantOrderIds = merchantOrderIds;
        this.checkedModel = checkedModel;
        this.installment = installment;
        payChannel = cashierInfo.getPayModeStamp().get(checkedModel);
        if (payChannel.getPromotion() != null) {
            promotion = payChannel.getPromotion();
        }
        // For Rxf pay types a non-null Rxf promotion takes precedence over the channel's general
        // promotion, which was assigned just above.
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) && payChannel.getRxfPromotion() != null) {
            promotion = payChannel.getRxfPromotion();
        }

    }

    protected void setLoanCashierInfo(CashierLoanResponseInfoBean loanCashierInfo) {
        this.loanCashierInfo = loanCashierInfo;
    }

    /**
     * Builds the standard payment request from the state set by setPayChannel and
     * setPayCredentials and sends it through paymentTask to paymentCallback.
     */
    protected void submitPayment() {
        startTime = System.currentTimeMillis();
        SnEventStatistics.trackEvent(statTag);
        Bundle args = new Bundle();
        args.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
        args.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
        args.putString("installment", installment);
        // The request carries either the fingerprint message or the two passwords, never both.
        if (TextUtils.isEmpty(ifaaMessage)) {
            args.putString("payPwd", payPassword);
            args.putString("simplePass", simplePassword);
        } else {
            args.putString("ifaaMessage", ifaaMessage);
        }
        args.putString("rcsCode", payChannel.getRcsCode());
        args.putString("providerCode", payChannel.getProviderCode());
        args.putString("payTypeCode", payChannel.getPayTypeCode());
        args.putString("payChannelCode", payChannel.getPayChannelCode());
        // The channel index is sent only when it is non-empty; the four channel codes above are
        // sent unconditionally.
        if (!TextUtils.isEmpty(payChannel.getPayChannelIdx())) {
            args.putString("payChannelIdx", payChannel.getPayChannelIdx());
        }
        if (PayCommonUtils.isBlank(payChannel.getFinalPayAmount()) || Long.parseLong(payChannel.getFinalPayAmount()) != 0) {
        } else {
            args.putLong("payMoney", 0);
            payMoney = 0;
        }
        // Rxf channels and channels that support quick-pay installments send the Rxf amount; all
        // others send the final pay amount. Either string is parsed as a long, so a non-numeric
        // value throws NumberFormatException before anything is dispatched.
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) || payChannel.isSupportQuickPayInstallment()) {
            args.putLong("payMoney", Long.parseLong(payChannel.getRxfPayMoney()));
            payMoney = Long.parseLong(payChannel.getRxfPayMoney());
        } else {
            args.putLong("payMoney", Long.parseLong(payChannel.getFinalPayAmount()));
            payMoney = Long.parseLong(payChannel.getFinalPayAmount());
        }
        if (payChannel.getQpayStamp() != null) {
            args.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
            args.putString("bankName", payChannel.getQpayStamp().getBankName());
        }
        // Sales entries are narrowed to the chosen installment period before sending.
        if (promotion != null) {
            args.putParcelableArrayList("salesModeStamp",
                    PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
        }
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            args.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (promotion != null && promotion.getEppCouponsInfo() != null
                && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
            args.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
        }

        // Coupon entries are sent only when the "sdkSwitch" preference is on (true by default) and
        // hasAvailableCoupons holds. Only entries whose period equals installment are kept; with
        // installment "3", an entry for "6" is dropped. installment must be non-null here.
        if (PrefUtils.getBoolean(CashierApplication.getInstance(),"sdkSwitch",true)&&hasAvailableCoupons()) {
            ArrayList<CoupondsSalse> coupondsSalses = new ArrayList<CoupondsSalse>();
            for (CoupondsSalse coupondsSalse : promotion.getCouponInfos()) {
                if (installment.equals(coupondsSalse.getInstallmentPeriods())) {
                    coupondsSalses.add(coupondsSalse);
                }
            }
            args.putParcelableArrayList("coupondsSalses", coupondsSalses);
        }
        // needCert is always sent. The certificate serial, the sign data and the signature are
        // added only when a local certificate matches one of the server's serial numbers.
        args.putBoolean("needCert", cashierInfo.getSecurity().isNeedCert());
        if (cashierInfo.getSecurity().isNeedCert()) {
            String[] certs = cashierInfo.getSecurity().getCerSeirlNumberList();
            String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), certs);
            if (!sn.equals("")) {
                args.putBoolean("isNeedCert", true);
                args.putString("sn", sn);
                // The data to sign is derived from the pay order id. CertManager.sign then signs
                // it with the matched certificate, using an SHA-1 hash and PKCS#1 format, and the
                // result is sent as signValue.
                String signData = CertManager.getInstance().buildSignData(cashierInfo.getOrderInfo().getPayOrderId());
                args.putString("signData", signData);
                String signValue = CertManager.sign(getActivity(), "CERT_PIN_PLACEHOLDER", signData, sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                args.putString("signValue", signValue);
            }
        }

        paymentTask.dispatchRequest(args, 1001, paymentCallback,
                PaymentResponse.class);
    }

    /**
     * Direct-pay variant. It adopts the given cashierInfo as the shared field, sends payModeKey
     * instead of channel codes, and takes simplePass from cashierInfo rather than from the
     * simplePassword field.
     */
    protected void submitDirectPayment(CashierResponseInfoBean cashierInfo) {
        startTime = System.currentTimeMillis();
        SnEventStatistics.trackEvent(statTag);
        this.cashierInfo = cashierInfo;
        Bundle args = new Bundle();
        args.putString("payOrderId", cashierInfo.getOrderInfo().getPayOrderId());
        args.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
        args.putString("payModeKey", cashierInfo.getPayModeKey());
        if (TextUtils.isEmpty(ifaaMessage)) {
            args.putString("payPwd", payPassword);
            args.putString("simplePass", cashierInfo.getSimplePass());
        } else {
            args.putString("ifaaMessage", ifaaMessage);
        }
        if (PayCommonUtils.isBlank(cashierInfo.getOrderInfo().getFinalPayAmount())
                || Long.parseLong(cashierInfo.getOrderInfo().getFinalPayAmount()) != 0) {
        } else {
            args.putLong("payMoney", 0);
            payMoney = 0;
        }
        payMoney = Long.parseLong(cashierInfo.getOrderInfo().getFinalPayAmount());
        args.putBoolean("needCert", cashierInfo.getSecurity().isNeedCert());
        // Same certificate lookup and signing as in submitPayment, keyed on this cashierInfo's pay
        // order id.
        if (cashierInfo.getSecurity().isNeedCert()) {
            String[] certs = cashierInfo.getSecurity().getCerSeirlNumberList();
            String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), certs);
            if (!sn.equals("")) {
                args.putBoolean("isNeedCert", true);
                args.putString("sn", sn);
                String signData = CertManager.getInstance().buildSignData(cashierInfo.getOrderInfo().getPayOrderId());
                args.putString("signData", signData);
                String signValue = CertManager.sign(getActivity(), "CERT_PIN_PLACEHOLDER", signData, sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                args.putString("signValue", signValue);
            }
        }
        directPaymentTask.dispatchRequest(args, 1001, paymentCallback,
                PaymentResponse.class);
    }

    /**
     * PengHua variant. It keys the order by outOrderNo, always sends the passwords, and has no
     * fingerprint or certificate branch. It also switches statTag for this and every later event.
     */
    protected void submitPengHuaPayment(CashierResponseInfoBean cashierInfo) {
        startTime = System.currentTimeMillis();
        statTag = "sdk2.0-鹏华支付-提交支付";
        SnEventStatistics.trackEvent(statTag);
        this.cashierInfo = cashierInfo;
        Bundle args = new Bundle();
        args.putString("outOrderNo", cashierInfo.getOrderInfo().getOutOrderNo());
        args.putString("payPwd", payPassword);
        args.putString("simplePass", cashierInfo.getSimplePass());
        args.putString("payModeKey", cashierInfo.getPayModeKey());
        pengHuaPaymentTask.dispatchRequest(args, 1031, paymentCallback,
                PengHuaPaymentResponse.class);
    }

    /**
     * Loan variant. setLoanCashierInfo must have run first. It records no start time or event, so
     * the loan callback reports no cost. The pay order id and the merchant ids are added only when
     * present.
     */
    protected void submitLoanPayment() {
        Bundle args = new Bundle();
        if (loanCashierInfo.getOrderInfo().getPayOrderId() != null) {
            args.putString("payOrderId", loanCashierInfo.getOrderInfo().getPayOrderId());
        }
        if (loanCashierInfo.getOrderInfo().getMerchantOrderIds() != null
                && loanCashierInfo.getOrderInfo().getMerchantOrderIds().length > 0) {
            args.putStringArray("merchantOrderIds", loanCashierInfo.getOrderInfo().getMerchantOrderIds());
        }
        args.putString("payModeKey", loanCashierInfo.getPayModeKey());
        // Same rule as the other submits: a non-empty fingerprint message replaces both passwords.
        if (TextUtils.isEmpty(ifaaMessage)) {
            args.putString("payPwd", payPassword);
            args.putString("simplePass", loanCashierInfo.getSimplePass());
        } else {
            args.putString("ifaaMessage", ifaaMessage);
        }
        args.putBoolean("needCert", loanCashierInfo.getSecurity().isNeedCert());
        if (loanCashierInfo.getSecurity().isNeedCert()) {
            String[] certs = loanCashierInfo.getSecurity().getCerSeirlNumberList();
            String sn = PayCommonUtils.findLocalCertificateSn(getActivity(), certs);
            if (!sn.equals("")) {
                args.putBoolean("isNeedCert", true);
                args.putString("sn", sn);
                String signData = CertManager.getInstance().buildSignData(loanCashierInfo.getOrderInfo().getPayOrderId());
                args.putString("signData", signData);
                String signValue = CertManager.sign(getActivity(), "CERT_PIN_PLACEHOLDER", signData, sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                args.putString("signValue", signValue);
            }
        }
        loanPaymentTask.dispatchRequest(args, 1023, loanCallback,
                LoanPaymentResponse.class);
    }

    /**
     * Rebuilds request arguments for ScapInstallActivity once the callbacks have learned that a
     * certificate must be installed. The pay order id comes from SNPay, which those callbacks set
     * just before. The server's uuid, signature and sign time are added to the arguments.
     */
    protected Bundle buildPayArguments(final String uuid, final String signature,final String signTime) {
        Bundle args = new Bundle();
        args.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        // When both infos are set, cashierInfo wins and only orderType is added; payModeKey is
        // added only on the loan-only path.
        if (cashierInfo != null) {
            args.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
        } else if (loanCashierInfo != null) {
            args.putString("payModeKey", loanCashierInfo.getPayModeKey());
        }
        args.putString("installment", installment);
        args.putString("payPwd", payPassword);
        args.putString("simplePass", simplePassword);
        args.putInt("checkedModel", checkedModel);
        args.putString("uuidStr", uuid);
        args.putString("signature", signature);
        args.putString("signTime",signTime);

        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            args.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        // Channel data mirrors submitPayment, including the Rxf-versus-final amount choice and the
        // installment-filtered sales and coupons, and it also updates payMoney.
        if (payChannel != null) {
            args.putString("rcsCode", payChannel.getRcsCode());
            args.putString("providerCode", payChannel.getProviderCode());
            args.putString("payTypeCode", payChannel.getPayTypeCode());
            args.putString("payChannelCode", payChannel.getPayChannelCode());
            if (PayCommonUtils.isBlank(payChannel.getFinalPayAmount())
                    || Long.parseLong(payChannel.getFinalPayAmount()) != 0) {
            } else {
                args.putLong("payMoney", 0);
                payMoney = 0;
            }
            if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) || payChannel.isSupportQuickPayInstallment()) {
                args.putLong("payMoney", Long.parseLong(payChannel.getRxfPayMoney()));
                payMoney = Long.parseLong(payChannel.getRxfPayMoney());
            } else {
                args.putLong("payMoney", Long.parseLong(payChannel.getFinalPayAmount()));
                payMoney = Long.parseLong(payChannel.getFinalPayAmount());
            }
            if (payChannel.getQpayStamp() != null) {
                args.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                args.putString("bankName", payChannel.getQpayStamp().getBankName());
            }
            if (promotion != null) {
                args.putParcelableArrayList("salesModeStamp",
                        PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installment));
            }
            if (promotion != null && promotion.getEppCouponsInfo() != null
                    && promotion.getEppCouponsInfo().getCouponsInfo() != null) {
                args.putParcelableArrayList("selectedCoupons", promotion.getEppCouponsInfo().getCouponsInfo());
            }

            if (PrefUtils.getBoolean(CashierApplication.getInstance(),"sdkSwitch",true)&&hasAvailableCoupons()) {
                ArrayList<CoupondsSalse> coupondsSalses = new ArrayList<CoupondsSalse>();
                for (CoupondsSalse coupondsSalse : promotion.getCouponInfos()) {
                    if (installment.equals(coupondsSalse.getInstallmentPeriods())) {
                        coupondsSalses.add(coupondsSalse);
                    }
                }
                args.putParcelableArrayList("coupondsSalses", coupondsSalses);
            }
        }
        return args;
    }

    /**
     * True only for an Rxf pay type whose promotion has at least one coupon entry. payChannel must
     * be non-null, since it is dereferenced first.
     */
    public boolean hasAvailableCoupons() {
        if (PayCommonUtils.isRxfPayType(payChannel.getPayTypeCode()) && promotion != null
                && promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Stores both passwords for the next submit or buildPayArguments call. The "2" check only ever
     * raises isPayPwd and never lowers it.
     */
    protected void setPayCredentials(String payPassword, String simplePassword) {
        this.payPassword = payPassword;
        this.simplePassword = simplePassword;
        if ("2".equals(simplePassword)) {
            this.isPayPwd = true;
        }
    }


    /**
     * Returns true when it started a guide screen and false when the caller should finish on its
     * own. Guides are skipped in direct-pay mode, and the single-click lead is checked first, so a
     * response carrying both leads opens only the fast-pay guide.
     */
    public boolean showGuideIfNeeded(PaymentResponse paymentInfo) {
        if (!SNPay.getInstance().isDirectPay &&
                PayLeadChecker.getInstance().isSingleClickPayLead(paymentInfo.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo", cashierInfo.getSingleClickPayBackLeadInfo());
            startActivity(intent);
        } else if (!SNPay.getInstance().isDirectPay &&
                PayLeadChecker.getInstance().isFingerPrintLead(paymentInfo.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FingerPrintGuideActivity.class);
            startActivity(intent);
        } else {
            return false;
        }
        return true;
    }



    /**
     * An empty message falls back to the generic failure string. With a front cashier the dialog
     * has one back button that aborts the SDK. Otherwise cancel aborts and the right button
     * returns to mode selection for checkedModel. The dialog is not cancelable, so the user must
     * press a button.
     */
    private void showPayFailedDialog(String payResultMessage) {
        if (TextUtils.isEmpty(payResultMessage)) {
            payResultMessage = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip);
        }
        Bundle dialogArgs = new Bundle();
        if (frontCashier != null) {
            CustomDialogFragment.putLeftBtnTextRes(dialogArgs, R.string.paysdk_front_back);
            CustomDialogFragment.putContent(dialogArgs, payResultMessage);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
        } else {
            CustomDialogFragment.putLeftBtnTextRes(dialogArgs, R.string.paysdk_cancel);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.putContent(dialogArgs, payResultMessage);
            CustomDialogFragment.putRightBtnTextRes(dialogArgs, R.string.paysdk_select_other_payment);
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.release();
                    PayResultUtils.selectOtherPayMode(hostActivity, checkedModel);
                }
            });
        }

        CustomDialogFragment.showDialog(getFragmentManager(), dialogArgs).setCancelable(false);
    }

    /**
     * Packs what SuccessFragment needs into resultArgs. cashierInfo must be set, since its
     * security settings and lead info are read here.
     */
    private void saveResultArguments(String payOrderId, PaymentResponse paymentInfo) {
        resultArgs = new Bundle();
        resultArgs.putString("payOrderId", payOrderId);
        resultArgs.putString("uuid", paymentInfo.getUuid());
        resultArgs.putBoolean("isPayPwd", isPayPwd);
        resultArgs.putBoolean("isFirstSimplePwd", cashierInfo.getSecurity().isIsFirstSimplePwd());
        resultArgs.putString("totalFee", paymentInfo.getFinalPayAmount());
        resultArgs.putBoolean("leadJotPay", paymentInfo.isLeadJotPay());
        resultArgs.putString("jotPayTip", paymentInfo.getJotPayTip());
        resultArgs.putString("jotPayAgreement", paymentInfo.getJotPayAgreement());
        resultArgs.putBoolean("leadFingerprint", paymentInfo.isLeadFingerprint());
        resultArgs.putParcelable("leadInfo", paymentInfo.getLeadInfo());
        resultArgs.putParcelable("singleClickPayLeadInfo", cashierInfo.getSingleClickPayBackLeadInfo());
    }

    /**
     * Error hook for subclasses. errorCode is empty for a missing response or a network error;
     * both strings are empty when an error-detail dialog has already been shown.
     */
    protected void onPayResult(String errorCode, String error) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reapplies any view state stored in the arguments by an earlier saveViewState.
        if (!restoreViewState()) {
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving here and in onDestroyView covers both process death and a back-stack round trip,
        // where the view is destroyed but instance state is not saved.
        saveViewState();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveViewState();
    }

    /**
     * Captures fresh state only while the view exists; otherwise the last capture is written back
     * so the arguments still hold it.
     */
    public void saveViewState() {
        if (getView() != null) {
            savedViewState = captureViewState();
        }
        if (savedViewState != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.putBundle("internalSavedViewState8954201239547", savedViewState);
            }
        }

    }

    /**
     * Returns true only when the arguments held a saved state and it was handed to
     * onRestoreViewState.
     */
    public boolean restoreViewState() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            savedViewState = bundle.getBundle("internalSavedViewState8954201239547");
            if (savedViewState != null) {
                applyViewState();
                return true;
            }
        }
        return false;
    }

    public void applyViewState() {
        if (savedViewState != null) {
            onRestoreViewState(savedViewState);
        }
    }

    /**
     * Hook for subclasses to restore their widgets from the Bundle filled by onSaveViewState.
     */
    public void onRestoreViewState(Bundle savedViewState) {
    }

    private Bundle captureViewState() {
        Bundle outState = new Bundle();
        onSaveViewState(outState);
        return outState;
    }

    /**
     * Hook for subclasses to write widget state into outState; it is called only while the view
     * exists.
     */
    protected void onSaveViewState(Bundle outState) {
    }


    /**
     * Handles standard, direct and PengHua submit responses. With a front cashier it runs even
     * after the host is gone; otherwise it stops when the activity or fragment is gone.
     */
    public class PaymentCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse data) {
            if (frontCashier != null || !ActivityUtils.isActivityOrFragmentGone(hostActivity, CashierSubmitFragment.this)) {
                ProgressDialogManager.getInstance().dismiss();
                if (data == null) {
                    onPayResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else if (data.getVolleyError() != null) {
                    onPayResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                    VolleyError error = data.getVolleyError();
                    // The URL serves only as a label in the error event; it is not requested here.
                    String sdkUrl = UrlConfig.getInstance().baseUrl + "pays/submitPays.do";
                    SnEventStatistics.trackErrorEvent(statTag, sdkUrl, error.getClass().getSimpleName(),
                            " $ " + error.getMessage());
                } else {
                    // Request cost is the time since the submit method recorded startTime.
                    long endTime = System.currentTimeMillis();
                    long totalTime = endTime - startTime;
                    SnEventStatistics.trackEventWithCost(statTag, totalTime);
                    final PaymentResponse paymentInfo = (PaymentResponse) data.getData();
                    String payResultTime = "";
                    // Total pay time since SNPay's start is recorded only when ConfigCashier is
                    // enabled; otherwise an empty string is recorded.
                    if (ConfigCashier.getInstance().isEnabled()) {
                        payResultTime = String.valueOf(System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime());
                    }
                    if ("0000".equals(data.getResponseCode())) {
                        // A success code that asks to switch pay mode without a password is shown
                        // as a failure dialog with the server's prompt, and no further steps run.
                        if (paymentInfo.isSwitchPayModeNoPwd()) {
                            showPayFailedDialog(paymentInfo.getSwitchPayModePrompt());
                            return;
                        }

                        // Certificate needed: the server's pay order id is stored in SNPay first,
                        // so buildPayArguments picks it up. When the toast's timeout fires,
                        // ScapInstallActivity opens with the rebuilt arguments and the cashier
                        // info.
                        if (paymentInfo.isNeedCert()) {
                            String payOrderId = paymentInfo.getPayOrderId();
                            SNPay.getInstance().setPayOrderId(payOrderId);
                            ToastDialogFragment.show(getFragmentManager(), paymentInfo.getCertInstallMsg(),
                                    4000L, new ToastDialogFragment.TimeoutCallback() {

                                        @Override
                                        public void onTimeout() {
                                            FragmentActivity mContext = getActivity();
                                            Intent intent = new Intent(mContext, ScapInstallActivity.class);
                                            Bundle bundle = buildPayArguments(paymentInfo.getUuidStr(),paymentInfo.getSignature(),paymentInfo.getSignTime());
                                            bundle.putParcelable("cashierBean", cashierInfo);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        }
                                    });
                            return;
                        }

                        // A bind-user lead opens the login-pay success screen and finishes the
                        // host activity, skipping the SMS and result steps.
                        if (PayLeadChecker.getInstance().isBindUserLead(paymentInfo.getLeadInfo())) {
                            Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("payMoney", payMoney);
                            bundle.putBoolean("bindSmsSwitch", paymentInfo.isBindSmsSwitch());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                            return;
                        }

                        // Without a payModeKey the SMS screen gets the full channel context
                        // (model, amount, installment, passwords); with one, the front SMS screen
                        // gets only the cashier info and the response.
                        if (paymentInfo.isNeedSms()) {
                            Intent intent;
                            if (TextUtils.isEmpty(cashierInfo.getPayModeKey())) {
                                intent = new Intent(getActivity(), SMSCheckActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("chasierBean", cashierInfo);
                                bundle.putInt("checkedModel", checkedModel);
                                bundle.putParcelable("paySms", paymentInfo);
                                bundle.putLong("payMoney", payMoney);
                                bundle.putBoolean("isPayPwd", isPayPwd);
                                bundle.putString("installment", installment);
                                bundle.putString("simplePass", simplePassword);
                                intent.putExtras(bundle);
                            } else {
                                intent = new Intent(getActivity(), FrontSmsCheckActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("cashierBean", cashierInfo);
                                bundle.putParcelable("paySms", paymentInfo);
                                intent.putExtras(bundle);
                            }
                            startActivity(intent);
                        } else {
                            // A pay order id returned by the server replaces the local one and is
                            // also stored in SNPay.
                            String payOrderId = cashierInfo.getOrderInfo().getPayOrderId();
                            if (!TextUtils.isEmpty(paymentInfo.getPayOrderId())) {
                                payOrderId = paymentInfo.getPayOrderId();
                                SNPay.getInstance().setPayOrderId(paymentInfo.getPayOrderId());
                            }
                            PayResultUtils.recordPayResult("T", payResultTime);
                            // Without a front cashier the result is shown in-app through
                            // SuccessFragment; with one, a guide may open, or success is reported
                            // straight to the SDK caller.
                            if (null == frontCashier) {
                                SuccessFragment successFragment = new SuccessFragment();
                                saveResultArguments(payOrderId, paymentInfo);
                                successFragment.setArguments(resultArgs);
                                hostActivity.addFragment(successFragment,SuccessFragment.class.getSimpleName(),true);
                            } else {
                                if(!showGuideIfNeeded(paymentInfo)) {
                                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                }
                            }
                        }
                    } else {
                        // Keeping the server's pay order id in cashierInfo means the next
                        // submitPayment or submitDirectPayment call sends that id.
                        if (!TextUtils.isEmpty(paymentInfo.getPayOrderId())) {
                            cashierInfo.getOrderInfo().setPayOrderId(paymentInfo.getPayOrderId());
                        }
                        PayResultUtils.recordPayResult("F", payResultTime);
                        String errorCode = data.getResponseCode();
                        String error = data.getResponseMsg();
                        // When the server sends error detail, the error dialog shows it and
                        // onPayResult gets empty strings, so a subclass can tell that the error is
                        // already shown.
                        if (!TextUtils.isEmpty(data.getErrorDetail())) {
                            ErrorDialogUtil.showErrorDialog(getActivity(), error, data.getErrorDetail());
                            onPayResult("", "");
                        } else {
                            onPayResult(errorCode, error);
                        }

                    }


                }
            }
        }


    }

    /**
     * Handles loan submit responses. It does nothing once the host activity or fragment is gone,
     * and it records no timing or error events.
     */
    public class LoanPayCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse data) {
            if (ActivityUtils.isActivityOrFragmentGone(hostActivity, CashierSubmitFragment.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            // A missing response and a network error both end in the same generic server-error
            // message.
            if (data == null || data.getVolleyError() != null) {
                onPayResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else {
                final LoanPaymentResponse loanResponse = (LoanPaymentResponse) data.getData();
                if ("0000".equals(data.getResponseCode())) {
                    // Certificate needed: same as the standard callback, except that the loan
                    // cashier info is attached under "loanCashierBean".
                    if (loanResponse.isNeedCert()) {
                        String payOrderId = loanResponse.getPayOrderId();
                        SNPay.getInstance().setPayOrderId(payOrderId);
                        ToastDialogFragment.show(getFragmentManager(), loanResponse.getCertInstallMsg(),
                                4000L, new ToastDialogFragment.TimeoutCallback() {

                                    @Override
                                    public void onTimeout() {
                                        FragmentActivity mContext = getActivity();
                                        Intent intent = new Intent(mContext, ScapInstallActivity.class);
                                        Bundle bundle = buildPayArguments(loanResponse.getUuidStr(),loanResponse.getSignature(),loanResponse.getSignTime());
                                        bundle.putParcelable("loanCashierBean", loanCashierInfo);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }
                                });
                        return;
                    } else if (loanResponse.isNeedSms()) {
                        Intent intent = new Intent(getActivity(), LoanSmsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("loanPaymentResponse", loanResponse);
                        bundle.putString("payModeKey", loanCashierInfo.getPayModeKey());
                        bundle.putParcelable("cashierBean", loanCashierInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    } else {
                        // Success without certificate or SMS: the server's order id, when present,
                        // goes to SNPay, and a SuccessFragment with no arguments is shown.
                        if (!TextUtils.isEmpty(loanResponse.getPayOrderId())) {
                            SNPay.getInstance().setPayOrderId(loanResponse.getPayOrderId());
                        }
                        hostActivity.addFragment(new SuccessFragment(),SuccessFragment.class.getSimpleName(),true);
                    }
                } else {
                    // loanResponse may be null on failure, so it is checked before its order id is
                    // copied into the loan order info for later requests.
                    if (loanResponse != null && !TextUtils.isEmpty(loanResponse.getPayOrderId())) {
                        loanCashierInfo.getOrderInfo().setPayOrderId(loanResponse.getPayOrderId());
                    }
                    String errorCode = data.getResponseCode();
                    String error = data.getResponseMsg();
                    onPayResult(errorCode, error);
                }

            }
        }

    }

    /**
     * Handles PengHua submit responses: it tracks cost and network errors like PaymentCallback,
     * shows a SuccessFragment without arguments on success, and on failure passes the server code
     * and message to onPayResult.
     */
    public class PengHuaPayCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse data) {
            if (ActivityUtils.isActivityOrFragmentGone(hostActivity, CashierSubmitFragment.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            if (data == null) {
                onPayResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else if (data.getVolleyError() != null) {
                onPayResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));

                VolleyError error = data.getVolleyError();
                // As in PaymentCallback, the URL only labels the error event.
                String sdkUrl = UrlConfig.getInstance().baseUrl + "pengHua/phSubmitPays.do";
                SnEventStatistics.trackErrorEvent(statTag, sdkUrl, error.getClass().getSimpleName(),
                        " $ " + error.getMessage());
            } else {
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                SnEventStatistics.trackEventWithCost(statTag, totalTime);
                PengHuaPaymentResponse paymentInfo = (PengHuaPaymentResponse) data.getData();
                if ("0000".equals(data.getResponseCode())) {
                    SuccessFragment phSuccessFragment = new SuccessFragment();
                    hostActivity.addFragment(phSuccessFragment,SuccessFragment.class.getSimpleName(),true);
                } else {
                    String errorCode = data.getResponseCode();
                    String error = data.getResponseMsg();
                    onPayResult(errorCode, error);
                }

            }
        }

    }

}
