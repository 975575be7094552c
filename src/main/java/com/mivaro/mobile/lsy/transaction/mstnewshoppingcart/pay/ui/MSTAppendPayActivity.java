/*
 * Records a payment or refund that was already made outside the app, against the order passed in
 * the launching intent. parseIntentParams sets payType (payment or refund mode) and payMethodCode,
 * and these two fields decide the labels, which bank-card fields show and which fields are
 * required. Commit runs two server checks through the presenter in order: validatePrePay, then,
 * from its success callback, submitPayment, which builds the payment record from the form. The
 * presenter calls back into this activity, which shows the outcome or offers a retry. The
 * payment-method list is loaded only in payment mode, when the method row is tapped.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.ui.MSTNewPaySuccessActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.PayRouter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayApi;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.event.PayEvent;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.PayItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local.AppendPayParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PrePayValidateResult;
import com.mivaro.mobile.lsy.order.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter.AppendPayPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.helper.PayHelper;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 补录支付/补录退款
 */
public class MSTAppendPayActivity extends MSTPayBaseActivity<AppendPayPresenter> implements View.OnClickListener, PayTypeListener.PayValidateListener,PayApi.CashierView {

    /**
     * Each PatchProxy.proxy call in this class reads this slot; when the proxy reports
     * isSupported, the method returns early or returns the proxied result instead of running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both pickers are built once in initViews and reused; their listeners write into
     * transDateView and transTimeView.
     */
    private TimePickerView datePicker;
    private TimePickerView timePicker;
    /**
     * submitPayment joins the texts of these two views into the pay time, so they must hold
     * "yyyy-MM-dd" and "HH:mm" as the picker listeners write them.
     */
    private TextView transTimeView;
    private TextView transDateView;
    private EditText merchantIdInput;
    /**
     * Its text is sent as refNo in the pay info.
     */
    private EditText transIdInput;
    /**
     * Its text is sent as payOrderCode; its label is swapped by updatePayTypeViews.
     */
    private EditText refsIdInput;

    //公用，数据来源支付方式列表或退款支付方式
    private TextView appendPayTypeValue;
    /**
     * updatePayTypeViews sets this label from payMethodCode and payType.
     */
    private TextView refsOrOrderCodeView;
    /**
     * The bank-card rows are visible only when payMethodCode is "4" and payType is "0";
     * checkInputComplete requires both bank inputs in exactly that case.
     */
    private View bankCardLayout;
    private EditText bankCardInput;
    private View bankCardNameLayout;
    private EditText bankCardNameInput;
    //补录支付参数，外部传递
    private AppendPayParams appendPayParams;
    //区分是补付款补录还是补退款补录
    private String payType; // -1 退款补录，0：支付补录
    /**
     * Starts as the params' pay type and is replaced when a method is picked in the dialog; it
     * stays null if no params arrived.
     */
    private String payMethodCode;

    /**
     * Set by onPreValidationSuccess; submitPayment prefers its pay code over the one in the
     * params.
     */
    private PrePayValidateResult.PrePayResultBean preValidateResult;

    /**
     * Called from the base onCreate, so the presenter is created and started before
     * parseIntentParams and initViews run.
     */
    @Override
    public AppendPayPresenter createPresenter2() {
        return buildPresenter();
    }

    /**
     * super.onCreate must come first because it creates the presenter that onClick and the submit
     * steps use; parseIntentParams must run before the title and initViews, since both read
     * payType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24215,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_mst_append_pay_activity, true);
        setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
        setStatusBarColor(R.color.pub_color_545266);
        setHeaderTitleTextColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.mipmap.lsy_transaction_header_back);
        parseIntentParams();
        // Only "0" gets the payment title; "-1", and also an empty payType, get the refund title.
        setHeaderTitle("0".equals(payType)
                ? R.string.lsy_transaction_otherpay : R.string.lsy_transaction_append_refund_info);
        setSatelliteMenuVisible(false);
        initViews();
        initBar(false);
    }

    /**
     * This activity is passed in all three argument positions; it implements PayValidateListener
     * and CashierView so it can receive the presenter's callbacks.
     */
    public AppendPayPresenter buildPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24216,
                new Class[0], AppendPayPresenter.class);
        if (proxyResult.isSupported) {
            return (AppendPayPresenter) proxyResult.result;
        }
        return new AppendPayPresenter(this, this, this);
    }

    /**
     * Reads the parcelable stored under "toAppendPayParams". If it is missing, payType becomes ""
     * and payMethodCode stays null.
     */
    private void parseIntentParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24217,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                appendPayParams = extras.getParcelable("toAppendPayParams");
            }
        }
        // payType is never null after this, so the string comparisons on it later cannot throw.
        if (appendPayParams != null && appendPayParams.getPayWay() != null) {
            payType = appendPayParams.getPayWay();
        } else {
            payType = "";
        }
        if (appendPayParams != null) {
            payMethodCode = appendPayParams.getPayType();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24218,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initViews binds the form, wires clicks, builds the two pickers, then sets labels by mode
        // and method.
        transTimeView = (TextView) findViewById(R.id.trans_time);
        transDateView = (TextView) findViewById(R.id.trans_date);
        TextView payMethodNameView = (TextView) findViewById(R.id.tv_pay_method_title);
        TextView tvMschno = (TextView) findViewById(R.id.merchant_type);
        TextView tvPayMoney = (TextView) findViewById(R.id.pay_money);
        TextView tvPayMoneyTitle = (TextView) findViewById(R.id.tv_pay_money_title);
        appendPayTypeValue = (TextView) findViewById(R.id.append_pay_type_value);
        ImageView ivPayArrow = (ImageView) findViewById(R.id.iv_pay_method_arrow);
        refsOrOrderCodeView = (TextView) findViewById(R.id.tv_refs_or_oder_code);
        View llAppendPayType = findViewById(R.id.ll_append_pay_type);
        merchantIdInput = (EditText) findViewById(R.id.et_merchant_id);
        transIdInput = (EditText) findViewById(R.id.et_trans_id);
        refsIdInput = (EditText) findViewById(R.id.et_refs_id);
        bankCardInput = (EditText) findViewById(R.id.et_bank_card);
        bankCardNameInput = (EditText) findViewById(R.id.et_bank_card_name);
        bankCardLayout = findViewById(R.id.ll_bank_card);
        bankCardNameLayout = findViewById(R.id.ll_bank_card_name);

        // All four clickable views go to onClick, which tells them apart by identity or id.
        transTimeView.setOnClickListener(this);
        transDateView.setOnClickListener(this);
        llAppendPayType.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Not cancelable, so the picker closes only through its own controls.
        datePicker.setCancelable(false);
        // 设置是否循环滚动
        datePicker.setCyclic(true);
        // 时间转轮
        datePicker.setTime(new Date());
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTimeSelect(Date date) {
                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 24233,
                        new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Calendar months are zero-based, hence the +1. For example, month index 2 and day
                // 5 give "-03-05" after padding.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.setTime(date);
                String dateText = calendar.get(Calendar.YEAR) + "-" + formatTwoDigits(calendar.get(Calendar.MONTH) + 1) +
                        "-" + formatTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
                transDateView.setText(dateText);
            }
        });

        timePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        timePicker.setCancelable(false);
        // 设置是否循环滚动
        timePicker.setCyclic(true);
        // 时间转轮
        timePicker.setTime(new Date());
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTimeSelect(Date date) {
                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 24234,
                        new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.setTime(date);
                // Uses the 24-hour field, so 9:05 in the evening gives "21:05"; submitPayment adds
                // ":00" for the seconds.
                String timeText = formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
                        formatTwoDigits(calendar.get(Calendar.MINUTE));
                transTimeView.setText(timeText);
            }
        });
        // A payType other than "0" or "-1" leaves the layout's default labels.
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("0")) {
                tvMschno.setText(R.string.lsy_transaction_append_page_pay);
                tvPayMoneyTitle.setText(getString(R.string.lsy_transaction_payment_money_title));
                payMethodNameView.setText(getString(R.string.lsy_transaction_pay_method_name));
            } else if (payType.equals("-1")) {
                tvMschno.setText(R.string.lsy_transaction_append_page_refund);
                tvPayMoneyTitle.setText(getString(R.string.lsy_transaction_refund_money_title_1));
                payMethodNameView.setText(getString(R.string.lsy_transaction_refund_method_name));
            }
        }
        // A known store merchant number fills the field and locks it; when it is empty, the user
        // must type one in.
        String merchantNo = CartUtils.getMerchantNo();
        if (!TextUtils.isEmpty(merchantNo)) {
            merchantIdInput.setText(merchantNo);
            merchantIdInput.setEnabled(false);
        }
        if (appendPayParams != null) {
            // Both modes use the same money format string, fed by CartUtils.formatPrice.
            tvPayMoney.setText(getString(R.string.lsy_transaction_refund_money, CartUtils.formatPrice(appendPayParams.getPayMoney())));
        }

        // Refund mode only hides the arrow; onClick also ignores the row unless payType is "0".
        if ("-1".equals(payType)) {
            //退款补录不能选择支付方式
            ivPayArrow.setVisibility(View.GONE);
        }
        // Applies the method that came from the params before the user picks anything.
        updatePayTypeViews();
    }

    /**
     * Runs at start-up and after each dialog pick. For "2" or "5" the label becomes an order-id
     * label and the bank rows hide; for "4" the label becomes the reference-number label and the
     * bank rows show only in payment mode; any other code leaves the label and visibility as they
     * were.
     */
    private void updatePayTypeViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24219,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if ("2".equals(payMethodCode) || "5".equals(payMethodCode)) {
            if ("0".equals(payType)) {
                refsOrOrderCodeView.setText(getString(R.string.lsy_transaction_pay_order_id));
            } else if ("-1".equals(payType)) {
                refsOrOrderCodeView.setText(getString(R.string.lsy_transaction_refund_order_id));
            }
            bankCardLayout.setVisibility(View.GONE);
            bankCardNameLayout.setVisibility(View.GONE);
        } else if ("4".equals(payMethodCode)) {
            refsOrOrderCodeView.setText(getString(R.string.lsy_transaction_refs_id));
            if ("0".equals(payType)) {
                bankCardLayout.setVisibility(View.VISIBLE);
                bankCardNameLayout.setVisibility(View.VISIBLE);
            } else {
                bankCardLayout.setVisibility(View.GONE);
                bankCardNameLayout.setVisibility(View.GONE);
            }
        }

        // With no code, the row keeps its current text, which checkInputComplete rejects if it is
        // empty or equal to the please-choose string.
        if (!TextUtils.isEmpty((payMethodCode))) {
            appendPayTypeValue.setText(PayHelper.getPayMethodName(this, payMethodCode));
        }
    }


    /**
     * Converts the raw list through PayRouter.queryPayTypes but gives the dialog the raw
     * payTypeList. The picked position then indexes the converted payTypes, so both lists must
     * keep the same order and length.
     */
    @Override
    public void onPayTypesLoaded(List<MobilePayType.PayType> payTypeList) {
        if (PatchProxy.proxy(new Object[]{payTypeList}, this, changeQuickRedirect, false, 24220,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        final List<PayItemBean> payTypes = PayRouter.queryPayTypes(payTypeList, this,
                false, false);
        CartUtils.showPayWayDialog(this, new CartUtils.PayWayListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelect(int position) {
                // Note the negation: the body runs only when no patch handles the call.
                if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24235,
                        new Class[]{int.class}, Void.TYPE).isSupported) {
                    payMethodCode = payTypes.get(position).getPayTypeCode();
                    updatePayTypeViews();
                }
            }

            // Dismissing the dialog keeps the earlier selection.
            @Override
            public void onCancel() {

            }
        }, payTypeList, false);
    }


    /**
     * Shows a toast and logs msg; the selection stays as it was, and tapping the row again reloads
     * the list.
     */
    @Override
    public void onGetPayTypeListFail(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 24221,
                new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil2.showToast(getString(R.string.lsy_transaction_get_pay_type_list_fail));
        SuningLog.e(TAG, "getPayListError: " + msg);
    }

    /**
     * Pads to two digits: 7 gives "07", 12 stays "12".
     */
    private String formatTwoDigits(int value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 24222,
                new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return value < 10 ? "0" + value : "" + value;
    }

    /**
     * Date and time views are matched by identity, the commit button and method row by id.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24223,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == transDateView) {
            datePicker.show();
        } else if (v == transTimeView) {
            timePicker.show();
        } else if (v.getId() == R.id.btn_commit) {
            // The commit starts the chain validatePrePay → onPreValidationSuccess → submitPayment
            // → onPaymentValidateSuccess or onPaymentValidateFail.
            if (checkInputComplete()) {
                submitPrePayValidate();
            } else {
                ToastUtil2.showToast(getString(R.string.lsy_transaction_please_input_complete));
            }
        } else if (v.getId() == R.id.ll_append_pay_type) {
            if ("0".equals(payType)) {//支付补录才动态拉取背景支付类型
                presenter.loadPayTypes(PayRouter.getMachineImei(this));
            }
        }
    }

    /**
     * Only hands the result to super after the patch check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 24224,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First server step: the device id as pos code, the current user's code as creator, the order
     * code and the selected method. The reply arrives in onPreValidationSuccess or
     * onPreValidationFail.
     */
    private void submitPrePayValidate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24225,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PrePayValidateParams prePayValidateParams = new PrePayValidateParams();
        prePayValidateParams.setPosCode(PayRouter.getMachineImei(this))
                .setCreateCode(AppContext.getInstance().getUserService().getUserInfo().getUserCode())
                .setOrderCode(appendPayParams.getOrderCode())
                .setPayType(payMethodCode);
        presenter.validatePrePay(prePayValidateParams);
    }

    /**
     * Second server step, called after a successful pre-validation and again on retry. presenter
     * is null once the base onDestroy has run, so a late callback returns here.
     */
    private void submitPayment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24226,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        PaymentValidateParams paymentParams = new PaymentValidateParams();
        String createCode = AppContext.getInstance().getUserService().getUserInfo().getUserCode();
        String paidAmount = CartUtils.formatPrice(appendPayParams.getPayMoney());
        // Date text, a space, time text and ":00"; for example "09:05" ends the string as "
        // 09:05:00".
        String payTime = transDateView.getText().toString() + " " + transTimeView.getText().toString() + ":00";
        String mrchNo = merchantIdInput.getText().toString();
        // Falls back to the params' pay code only when no pre-validation result has been stored.
        String payCode = preValidateResult != null ? preValidateResult.getPayCode() : appendPayParams.getPayCode();
        String storeCode = appendPayParams.getShopCode();
        // The params' shop code is used when present; otherwise the store code comes from
        // CartUtils.
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = CartUtils.getStoreCode3();
        }
        String refNo = transIdInput.getText().toString();

        PaymentValidateParams.PayInfoBean payInfoBean = new PaymentValidateParams.PayInfoBean();
        // The same formatted amount and creator code go into both the pay-info entry and the outer
        // params.
        payInfoBean.setCashierCode(createCode)
                .setPayAmount(paidAmount)
                .setPayFrom("1")
                .setPayOrderCode(refsIdInput.getText().toString())
                .setPayState("1")
                .setPayTime(payTime)
                .setPayWay(payType) //支付补录=0，退款补录=-1
                .setMrchNo(mrchNo)
                .setRefNo(refNo)
                .setPosCode(PayRouter.getMachineImei(this))
                .setPayCode(payCode)
                .setPayType(payMethodCode);
        // Bank fields are attached for method "4" in either mode. In refund mode the inputs are
        // hidden but are still read and sent as they stand.
        if ("4".equals(payMethodCode)) {
            payInfoBean.setBankCard(bankCardInput.getText().toString())
                    .setBankName(bankCardNameInput.getText().toString());
        }
        // The record always carries exactly one pay-info entry.
        List<PaymentValidateParams.PayInfoBean> payInfoList = new ArrayList<>();
        payInfoList.add(payInfoBean);

        paymentParams.setCreateCode(createCode)
                .setOrderCode(appendPayParams.getOrderCode())
                .setPaidAmount(paidAmount)
                .setStoreCode(storeCode)
                .setPayInfo(payInfoList);
        presenter.validatePayment(paymentParams);
    }

    /**
     * Returns true only when the merchant, reference and transaction inputs, date, time and method
     * text are all non-empty, and the method text is not the please-choose string. The bank inputs
     * are required only for method "4" in payment mode; otherwise the last term is true.
     */
    private boolean checkInputComplete() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24227,
                new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String mchNo = merchantIdInput.getText().toString();
        String refNo = refsIdInput.getText().toString();
        String transId = transIdInput.getText().toString();
        return !TextUtils.isEmpty(mchNo)
                && !TextUtils.isEmpty(refNo)
                && !TextUtils.isEmpty(transId)
                && !TextUtils.isEmpty(transTimeView.getText())
                && !TextUtils.isEmpty(transDateView.getText())
                && !TextUtils.isEmpty(appendPayTypeValue.getText())
                && !appendPayTypeValue.getText().equals(getString(R.string.lsy_transaction_please_choice))
                && ("4".equals(payMethodCode) && "0".equals(payType)
                ? (!TextUtils.isEmpty(bankCardInput.getText().toString())
                && !TextUtils.isEmpty(bankCardNameInput.getText().toString())) : true);
    }

    /**
     * Cancelling leaves the form as it is, so the user can edit and commit again.
     */
    @Override
    public void onPreValidationCancel() {

    }

    @Override
    public void onPaymentCancel() {

    }

    /**
     * The result must be stored before submitPayment runs, because submitPayment reads its pay
     * code.
     */
    @Override
    public void onPreValidationSuccess(final PrePayValidateResult.PrePayResultBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24228,
                new Class[]{PrePayValidateResult.PrePayResultBean.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e(TAG, "onPreValidationSuccess: " + result);
        preValidateResult = result;
        submitPayment();
    }

    /**
     * Payment mode posts PayEvent 1114 and opens the success screen with the result and store
     * name; refund mode posts PayEvent 1115 and opens the refund order by the returned order code.
     * finish runs in every case, whatever payType is.
     */
    @Override
    public void onPaymentValidateSuccess(PaymentValidateResult.ResultDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24229,
                new Class[]{PaymentValidateResult.ResultDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("0".equals(payType)) {
            EventBusProvider.postEvent(new PayEvent(1114));
            ToastUtil2.showToast(getString(R.string.lsy_transaction_pay_success));
            Intent intent = new Intent(this, MSTNewPaySuccessActivity.class);
            intent.putExtra("pay_result", data);
            intent.putExtra("store_name", CartUtils.getStoreInfo().getStoreName());
            startActivity(intent);
        } else if ("-1".equals(payType)) {
            EventBusProvider.postEvent(new PayEvent(1115));
            ToastUtil2.showToast(getString(R.string.lsy_transaction_refund_success));
            CartNavigator navigator = new CartNavigator(this);
            navigator.openReturnMoneyOrder(data.getOrderCode());
        }
        finish();
    }

    /**
     * Shows a mode-specific failure alert; unlike a payment failure, this path offers no retry, so
     * the user must commit again.
     */
    @Override
    public void onPreValidationFail(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 24230,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "onPreValidationFail: " + msg);
        PayHelper.showAlertMessage(this, "0".equals(payType) ? getString(R.string.lsy_transaction_pay_fail) :
                getString(R.string.lsy_transaction_refund_fail));
    }

    /**
     * The alert title depends on the mode, and PayHelper decides how to treat errorCode. A retry
     * resends only the payment step and reuses the stored preValidateResult, without
     * pre-validating again.
     */
    @Override
    public void onPaymentValidateFail(int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 24231,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String logTag;
        String title;
        if ("0".equals(payType)) {
            logTag = "";
            title = getString(R.string.lsy_transaction_pay_abnormal);
        } else {
            logTag = "";
            title = getString(R.string.lsy_transaction_refund_abnormal);
        }
        PayHelper.handleValidationFail(this, logTag, errorCode, title, new PayHelper.PayActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24236,
                        new Class[0], Void.TYPE).isSupported) {
                    submitPayment();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

}
