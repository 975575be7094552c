/*
 * Shows a refund cashier screen built from a RefundCashierParams bundle extra, and drives the
 * refund through a RefundPresenter. onCreate reads the extras and closes the screen if any of the
 * three parameter sets is missing or empty; otherwise it fills the amount, pay-type and bank-card
 * views. The refund button runs the pre-pay validations one at a time, and each success callback
 * starts the next one. When all of them pass, a lone pay type "6" entry goes to final payment
 * validation, and other types launch an external refund through PayRouter, whose results return
 * through onActivityResult. A clickable tip instead hands the order to the append-pay screen and
 * closes this one.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.CashierParamsHolder;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.PayRouter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.PayService;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayApi;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.event.PayEvent;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank.RefundParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local.AppendPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local.RefundCashierParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PrePayValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter.PayBasePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter.RefundPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.helper.PayHelper;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter calls back into the onPreValidation* and
 * onPaymentValidate* methods below, and each callback moves the refund flow one step forward.
 */
public class MSTRefundCashierActivity extends MSTPayBaseActivity implements
        PayApi.CashierView,
        PayService.PayResultListener {
    /**
     * Filled only by readIntentParams. Once onCreate has passed its check, this array holds at
     * least one entry, so index 0 and startPaymentQueue can rely on it.
     */
    private PrePayValidateParams[] prePayParams;
    /**
     * One entry per refund channel. Pay type "6" entries only feed the separate tip, and the first
     * entry of another type gives the main amount and refund target.
     */
    private RefundParams[] refundParams;
    /**
     * Sent to the server by startFinalPaymentValidation after fillPayInfo has filled in each of
     * its PayInfo beans.
     */
    private PaymentValidateParams paymentParams;
    /**
     * Never assigned in this class, so fillPayInfo takes its null fallbacks for the merchant
     * number, reference number and pay time.
     */
    private CashierParamsHolder cashierHelper;
    /**
     * Set in onCreate from the first refund entry whose pay type isn't "6", or an empty string if
     * there is none. It is shown on screen and also passed to the append-pay screen.
     */
    private String refundMoney;
    /**
     * Copied from the first pre-pay entry. It picks the pay-type label, whether the bank views are
     * shown, and the branch that dispatchRefund takes.
     */
    private String payType;

    /**
     * Working copy of prePayParams, created on each press of the refund button and drained from
     * the front as each validation succeeds.
     */
    private List<PrePayValidateParams> prePayQueue;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method starts with this guard. If PatchProxy reports the call as supported, the
        // method's own body is skipped and the redirected result is used instead.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24242, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_refund_cashier_layout, true);
        setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
        setStatusBarColor(R.color.pub_color_545266);
        setHeaderTitleTextColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.mipmap.lsy_transaction_header_back);
        setHeaderTitle(R.string.lsy_transaction_refund_cashier);
        setSatelliteMenuVisible(false);
        initBar(false);
        initListeners();

        initBuluTip();

        TextView refundToJiexinTip = (TextView) findViewById(R.id.refund_to_jiexin_tip);
        TextView refundMoneyView = (TextView) findViewById(R.id.refund_money);
        TextView refundPayTypeView = (TextView) findViewById(R.id.refund_pay_type);
        TextView refundBankNameView = (TextView) findViewById(R.id.refund_bank_name);
        TextView refundBankCardNoView = (TextView) findViewById(R.id.refund_bank_cardNo);

        // The check below closes the screen if the extras, the bundle or the parcelable were
        // missing, because readIntentParams then leaves the fields null.
        readIntentParams();
        if (prePayParams == null || prePayParams.length == 0 || paymentParams == null || refundParams == null || refundParams.length == 0) {
            finish();
            return;
        }
        // Example: refund entries with types ["6", "4"] skip the "6" entry and take the amount
        // from the "4" entry. If every entry is "6", refundMoney stays empty.
        refundMoney = "";
        for (int i = 0; i < refundParams.length; i++) {
            if (!"6".equals(refundParams[i].getPayType()) /*非捷信退款*/) {
                refundMoney = refundParams[i].getRefundMoney();
                break;
            }
        }
        if (TextUtils.isEmpty(refundMoney)) {
            refundMoney = "";
        }

        refundMoneyView.setText(getString(R.string.lsy_transaction_refund_money, CartUtils.formatPrice(refundMoney)));
        // Only the first pre-pay entry decides the displayed pay type, even when there are several
        // pre-pay entries.
        payType = prePayParams[0].getPayType();
        String payTypeName = "";
        // With pay type "6" the view is hidden, but it still gets text below with an empty type
        // name.
        if ("6".equals(payType) /*捷信支付*/) {
            refundPayTypeView.setVisibility(View.GONE);
        } else {
            payTypeName = PayHelper.getPayMethodName(this, payType);
        }
        refundPayTypeView.setText(getString(R.string.lsy_transaction_refund_cashier_tip, payTypeName));
        // There is no break in this loop, so if several refund entries have type "4", the last
        // one's bank name and card number are the ones shown.
        if ("4".equals(payType)) {
            for (int i = 0; i < refundParams.length; i++) {
                if ("4".equals(refundParams[i].getPayType())) {
                    RefundParams params = refundParams[i];
                    refundBankNameView.setText(getString(R.string.lsy_transaction_refund_cashier_bank_name, params.getBankName()));
                    refundBankCardNoView.setText(getString(R.string.lsy_transaction_refund_cashier_bank_cardno, params.getCardNo()));
                }
            }
        } else {
            refundBankNameView.setVisibility(View.GONE);
            refundBankCardNoView.setVisibility(View.GONE);
        }

        // Only the first refund entry of type "6" sets and shows this tip. Its amount is formatted
        // separately from refundMoney.
        for (int i = 0; i < refundParams.length; i++) {
            if ("6".equals(refundParams[i].getPayType())) {
                String jiexinMoney = refundParams[i].getRefundMoney();
                jiexinMoney = CartUtils.formatPrice(jiexinMoney);

                refundToJiexinTip.setVisibility(View.VISIBLE);
                refundToJiexinTip.setText(getString(R.string.lsy_transaction_jiexin_refund_tip, jiexinMoney));
                break;
            }
        }
    }

    /**
     * Builds the tip as plain text followed by a clickable refund label. Tapping the label skips
     * the button flow and goes to submitRefund.
     */
    private void initBuluTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView refundToBuluTip = (TextView) findViewById(R.id.refund_to_bulu_tip);
        // Returning true consumes long presses on the tip, so they do nothing.
        refundToBuluTip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        List<CharSequence> cahrSequences = new ArrayList<>();
        String tip = getString(R.string.lsy_transaction_bulu_tip_3);
        String refundTip = getString(R.string.lsy_transaction_bulu_refund);
        cahrSequences.add(tip);
        SpannableString sstring = new SpannableString(refundTip);
        ClickableSpan refundClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 24262, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                submitRefund();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 24263, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(""));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole refund label and none of the plain text before it, so only the
        // label reacts to taps.
        sstring.setSpan(refundClick, 0, refundTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cahrSequences.add(sstring);
        for (CharSequence part : cahrSequences) {
            refundToBuluTip.append(part);
        }
        // A LinkMovementMethod is needed for the ClickableSpan to get clicks. The transparent
        // highlight hides the tap highlight.
        refundToBuluTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
        refundToBuluTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The refund button starts the sequential pre-pay validation. Pressing it again rebuilds the
     * queue from the start.
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Button toRefund = (Button) findViewById(R.id.to_refund);
        toRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24264, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                startPaymentQueue();
            }
        });
    }

    /**
     * The base activity calls createPresenter2, which lands here. The presenter is then reached
     * through the inherited presenter field, which validatePrePay and startFinalPaymentValidation
     * cast to RefundPresenter.
     */
    public RefundPresenter createRefundPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24245, new Class[0], RefundPresenter.class);
        return result.isSupported ? (RefundPresenter) result.result : new RefundPresenter(this, this);
    }

    @Override
    public PayBasePresenter createPresenter2() {
        return createRefundPresenter();
    }

    /**
     * Opens the append-pay screen for the same order, then finishes, so the user does not come
     * back to this screen.
     */
    private void submitRefund() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The order code comes from the first pre-pay entry and the pay code from the first
        // PayInfo bean. Both are assumed to exist.
        String orderCode = prePayParams[0].getOrderCode();
        String storeCode = paymentParams.getStoreCode();
        String payCode = paymentParams.getPayInfo().get(0).getPayCode();
        AppendPayParams params = new AppendPayParams();
        params.setOrderCode(orderCode)
                .setPayType(payType)
                .setShopCode(storeCode)
                .setPayMoney(refundMoney)
                .setPayCode(payCode)
                .setPayWay("-1");
        PayHelper.startAppendPayActivity(this, params);
        finish();
    }

    private void readIntentParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The caller must put the parameters under the key "toRefundCashierParams". If it is
        // absent, all three fields stay null and onCreate finishes.
        RefundCashierParams params = bundle.getParcelable("toRefundCashierParams");
        if (params == null) {
            return;
        }

        prePayParams = params.getPrePayValidateParams();
        refundParams = params.getRefundParams();
        paymentParams = params.getPaymentValidateParams();
    }

    /**
     * Runs the pre-pay validations one by one instead of all at once: the first entry is taken
     * here, and onPreValidationSuccess takes each following one.
     */
    private void startPaymentQueue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The copy is made so that removing entries from the queue leaves prePayParams whole for
        // the checks after the queue is empty.
        prePayQueue = new ArrayList<>(Arrays.asList(prePayParams));
        validatePrePay(prePayQueue.remove(0));
    }

    /**
     * Fills in a missing pos code with the device value from PayRouter before sending the request.
     * This changes the shared entry, which also belongs to prePayParams.
     */
    private void validatePrePay(PrePayValidateParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24249, new Class[]{PrePayValidateParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(params.getPosCode())) {
            params.setPosCode(PayRouter.getMachineImei(this));
        }
        ((RefundPresenter) presenter).prePayValidate(params);
    }

    /**
     * Any pre-pay failure only shows an alert. The rest of the queue is left as it is, and the
     * next button press rebuilds it.
     */
    @Override
    public void onPreValidationFail(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 24250, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e(TAG, "onPreValidationFail(退款失败): " + msg);
        PayHelper.showAlertMessage(this, getString(R.string.lsy_transaction_refund_fail));
    }

    @Override
    public void onPreValidationSuccess(PrePayValidateResult.PrePayResultBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24251, new Class[]{PrePayValidateResult.PrePayResultBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with three pre-pay entries, the button press sends the first, and the first two
        // successes send the second and third. Only the third success, with the queue empty, goes
        // past this point.
        if (prePayQueue.size() > 0) {
            validatePrePay(prePayQueue.remove(0));
            return;
        }
        // Final payment validation runs only when exactly one pre-pay entry exists and it is type
        // "6". Every other mix goes to dispatchRefund.
        if (prePayParams.length == 1 && "6".equals(prePayParams[0].getPayType()) /**捷信*/) {
            startFinalPaymentValidation();
            return;
        }
        dispatchRefund();
    }

    /**
     * Chooses the refund action from the first pre-pay entry's type, not from the refund entries'
     * own types.
     */
    private void dispatchRefund() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (payType) {
            case "4":
            case "2":
            case "5":
                // Launches only the first refund entry that isn't type "6". Other non-"6" entries
                // are not refunded here.
                for (int i = 0; i < refundParams.length; i++) {
                    if (!"6".equals(refundParams[i].getPayType()) /*排除捷信*/) {
                        refundByType(refundParams[i]);
                        break;
                    }
                }
                break;
            // Type "1" starts nothing in the app. It only tells the user, through a toast, to go
            // to the cashier desk.
            case "1":
                ToastUtils.showToast(this, getResources().getString(R.string.lsy_transaction_please_to_cashier_desk));
                break;
            default:
                SuningLog.e(TAG, "" + payType);
                break;
        }
    }

    /**
     * Maps the entry's pay type to a channel: "4" gives 0, "2" gives 1, "5" gives 2, and anything
     * else gives -1. Each channel then picks the launcher and request code.
     */
    private void refundByType(RefundParams refundParams) {
        if (PatchProxy.proxy(new Object[]{refundParams}, this, changeQuickRedirect, false, 24253, new Class[]{RefundParams.class}, Void.TYPE).isSupported) {
            return;
        }
        String type = refundParams.getPayType();
        int refundChannel;
        switch (type) {
            case "2"://微信
                refundChannel = 1;
                break;
            case "4"://银行卡
                refundChannel = 0;
                break;
            case "5"://支付宝
                refundChannel = 2;
                break;
            default:
                refundChannel = -1;
                break;
        }
        switch (refundChannel) {
            case 0:
                // Bank-card refunds pass the amount, reference number and trace number separately
                // under request code 1101.
                PayRouter.launchRefund(this, refundParams.getRefundMoney(), refundParams.getRefNo(), refundParams.getTraceNo(), 1101);
                break;
            case 1:
            case 2:
                // Channels 1 and 2 share one launcher that takes the whole RefundParams, under
                // request code 1201.
                PayRouter.launchWithParams(this, refundParams, 1201);
                break;
            default:
                PayHelper.showAlertMessage(this, getString(R.string.lsy_transaction_refund_fail));
                break;
        }
    }

    /**
     * Results from the refund screens started by refundByType come back here and are handed to
     * PayRouter together with their request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 24254, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        PayRouter.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    public void onConfirm() {

    }

    public void onCancel() {

    }

    /**
     * Called after the last pre-pay success for a lone type "6" entry, and again from the retry
     * action in onPaymentValidateFail. Each call refills every PayInfo bean before sending.
     */
    private void startFinalPaymentValidation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "startFinalPaymentValidation");
        List<PaymentValidateParams.PayInfoBean> list = paymentParams.getPayInfo();
        for (int i = 0; i < list.size(); i++) {
            fillPayInfo(list.get(i));
        }
        ((RefundPresenter) presenter).paymentValidate(paymentParams);
    }

    /**
     * Sets the merchant number, reference number and pay time on the bean first. The branches
     * below then add type-specific fields, and the type "6" branch overwrites the pay time with
     * the current time.
     */
    private void fillPayInfo(PaymentValidateParams.PayInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 24258, new Class[]{PaymentValidateParams.PayInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String type = bean.getPayType();


        // When cashierHelper is null, the merchant number comes from CartUtils, the reference
        // number is an empty string, and the pay time is the current time.
        bean.setMrchNo(cashierHelper == null ? CartUtils.getMerchantNo() : cashierHelper.getMerchantNo())
                .setRefNo(cashierHelper == null ? "" : cashierHelper.getRefNo())
                .setPayTime(cashierHelper == null ? PayHelper.getCurrentTime() : cashierHelper.getPayTime());

        // These branches read from cashierHelper without a null check, unlike the fallbacks above.
        if ("4".equals(type)) {
            bean.setBankCard(cashierHelper.getBankCard()).setBankName(cashierHelper.getBankName())
                    .setPayOrderCode(cashierHelper.getCardOrderCode());
        } else if ("2".equals(type) || "5".equals(payType)) {
            bean.setPayOrderCode(cashierHelper.getOnlineOrderCode());
        } else if ("6".equals(type)) {/*捷信按当前时间*/
            bean.setPayTime(PayHelper.getCurrentTime());
        }
    }

    /**
     * On success, the user sees a toast, the refund order screen opens with the returned order
     * code, and event 1115 is posted on the event bus. The screen then closes.
     */
    @Override
    public void onPaymentValidateSuccess(PaymentValidateResult.ResultDataBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24259, new Class[]{PaymentValidateResult.ResultDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.showToast(this, getString(R.string.lsy_transaction_refund_success));
        new CartNavigator(this).openReturnMoneyOrder(result.getOrderCode());
        EventBusProvider.postEvent(new PayEvent(1115));
        finish();
    }

    @Override
    public void onPaymentValidateFail(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 24260, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // PayHelper decides how to show the failure. Retry repeats the whole final validation,
        // refilling the beans, and cancel does nothing.
        PayHelper.handleValidationFail(this, "", code, msg, new PayHelper.PayActionCallback() {
            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24265, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startFinalPaymentValidation();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
