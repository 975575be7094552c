/*
 * Cash collection screen. It shows the amount due from the intent, takes the cash received, and
 * recomputes the change as entered minus due after every edit. Saving refuses an amount below the
 * due price, then submits one CASH payment for the due price through CashPayPresenter. An
 * unpaid-order callback starts a Handler loop that queries the pay status every three seconds,
 * with at most one query pending at a time. The loop ends on success, on a failed poll, on
 * timeout, or when onDestroy clears it; success opens MSTScanPaySuccessActivity and closes this
 * screen.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.ClearEditText;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.filter.AmountInputFilter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.presenter.CashPayPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayContract;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.event.PayEvent;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PayOnlineParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.LoopResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.OrderInfoResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui.MSTScanPaySuccessActivity;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台-现金收款
 */
public class MSTCashCollectionActivity extends SuningLsyBaseActivity implements View.OnClickListener, PayContract.PayContractView {

    public static ChangeQuickRedirect patchRedirect;

    private ClearEditText amountEdit;
    private TextView saveButton;
    private TextView payBackText;
    private TextView shouldGetText;

    /**
     * 轮询正在支付的次数，轮询次数到达一定值的时候就会停止
     */
    private final int pollIntervalMs = 3000;
    /**
     * The timeout fires on the tick whose count before the increment equals 20. That is the 21st
     * tick, about 63 seconds after onOrderUnpaid schedules the first one.
     */
    private final int maxPollCount = 20;
    private int pollCount = 0;
    /**
     * True while a status query is pending, and ticks do not query while it is set, so queries
     * never overlap. onPayWaiting clears it so the next tick queries again. Success and poll
     * failure clear it together with the pending ticks.
     */
    private boolean polling = false;
    /**
     * Must stay a final int set from a literal, because the handler uses it as a case label.
     */
    private final int pollWhat = 1;

    private String orderId;//用于轮询的订单号


    /**
     * Comes from the intent and goes into the submit params and the success screen. orderId, used
     * for the status queries, is taken from the server's unpaid order data instead.
     */
    private String orderCode;
    private double payBack;
    /**
     * The amount due, kept as the intent string. It is shown as the hint and the due text, and it
     * is sent as the trade amount.
     */
    private String price;
    /**
     * Allows at most nine characters, which means at most six integer digits while no point has
     * been typed.
     */
    private InputFilter[] amountFilters = new InputFilter[]{new AmountInputFilter(9)};

    @Override
    public BasePresenter createPresenter() {
        // The casts to CashPayPresenter elsewhere in this class depend on this method returning a
        // CashPayPresenter.
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 23785, new Class[]{Bundle.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_mst_cash_collection, true);
        setHeaderTitle("现金收款");
        setSatelliteMenuVisible(false);
        setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
        setStatusBarColor(R.color.pub_color_545266);
        setHeaderTitleTextColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.mipmap.lsy_transaction_header_back);
        initBar(false);
        // bindViews must run first, because readIntentExtras writes into amountEdit and
        // shouldGetText, which bindViews looks up.
        bindViews();
        readIntentExtras();
    }


    private void bindViews() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23786, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        saveButton.setEnabled(true);
        shouldGetText = (TextView) findViewById(R.id.tv_should_get);
        payBackText = (TextView) findViewById(R.id.tv_pay_back);
        amountEdit = (ClearEditText) findViewById(R.id.edit_amount);
        amountEdit.setFilters(amountFilters);
        bindListeners();
        // At this point price is still null. The field is empty, though, so only the branch that
        // sets payBack to 0 runs and price is never parsed.
        updateRefund();
    }

    private void bindListeners() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23787, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 23799, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                if (hasFocus) {
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackOpaque9Ele2);
                }
            }
        });

        amountEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 23800, new Class[]{Editable.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                updateRefund();
            }
        });
    }

    private void readIntentExtras() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23788, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        orderCode = this.getIntent().getStringExtra("order_code");
        price = getIntent().getStringExtra("price");
        // With price as the hint, an empty field reads as exact payment. updateRefund gives
        // payBack 0 for empty input, and onPaySuccess falls back to price for REAL_PAY.
        amountEdit.setHint(price);
        shouldGetText.setText(getString(R.string.lsy_transaction_refund_money, price));
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 23789, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (v.getId() == R.id.tv_save) {
            StatisticsHelper.clickEventByName(ElementTrackIds.trackOpaque9Ele3);
            submitCollection();
        }
    }

    public CashPayPresenter buildPresenter() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23790, new Class[0], CashPayPresenter.class);
        if (patchProxyResult.isSupported) {
            return (CashPayPresenter) patchProxyResult.result;
        }
        return new CashPayPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:ALzygIAAaa_pgcate:10006_pgtitle:现金收款_lsyshopid_roleid";
    }

    @Override
    public void onDestroy() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23791, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(ElementTrackIds.trackOpaque9Ele1);
        // Removing pending ticks stops the handler from querying after the screen is gone.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void submitCollection() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23792, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard closes and focus clears before the check, so this happens even when the
        // amount is refused.
        manager.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
        amountEdit.clearFocus();
        // Example: with due "25.50" and entered "20", payBack is -5.5, so the toast shows and
        // nothing is sent. An empty field gives 0 and passes.
        if (payBack < 0d) {
            ToastUtil2.show("收款金额不能小于应收金额哦~");
            return;
        }
        PayOnlineParams payOnlineParams = new PayOnlineParams();
        payOnlineParams.setStoreCode(CartUtils.getStoreCode3());
        payOnlineParams.setOrderCode(orderCode);
        payOnlineParams.setTradeOriginal("UNIONPOS");
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setPayTypeCode("CASH");
        // The trade amount is the due price, not the cash entered; the difference exists only as
        // the displayed change.
        paymentInfo.setTradeAmount(price);
        List<PaymentInfo> paymentInfos = new ArrayList<>();
        paymentInfos.add(paymentInfo);
        payOnlineParams.setPaymentInfos(paymentInfos);
        ((CashPayPresenter) presenter).submitPay(payOnlineParams);
    }

    private void updateRefund() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23793, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(amountEdit.getText().toString())) {
            // Example: due "25.50" and entered "30" give payBack 4.5, which PriceFormatter formats
            // into the refund text.
            payBack = (CollectionUtils.parseDouble(amountEdit.getText().toString()) - CollectionUtils.parseDouble(price));
            payBackText.setText(getString(R.string.lsy_transaction_refund_money, PriceFormatter.format(String.valueOf(payBack))));
        } else {
            payBack = 0d;
            payBackText.setText(getString(R.string.lsy_transaction_refund_money, PriceFormatter.format(String.valueOf(payBack))));
        }
    }

    @Override
    public void onSubmitFailed() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23794, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_submit_failed));
    }

    @Override
    public void onSubmitComplete() {

    }
    @Override
    public void onOrderUnpaid(OrderInfoResult.OrderInfoData orderInfoData) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{orderInfoData}, this, patchRedirect, false, 23795, new Class[]{OrderInfoResult.OrderInfoData.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The flag is set before the first query, so the tick three seconds later waits for its
        // answer instead of sending a second query.
        polling = true;
        orderId = orderInfoData.getOrderCode();
        ((CashPayPresenter) presenter).queryPayStatus(orderId, "CASH");
        pollHandler.sendEmptyMessageDelayed(pollWhat, pollIntervalMs);
    }

    @Override
    public void onOrderFailed(OrderInfoResult orderInfoResult) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{orderInfoResult}, this, patchRedirect, false, 23796, new Class[]{OrderInfoResult.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // ErrorHandler receives the result exactly as given, which is null when the call failed or
        // returned a different data type.
        hideLoadingView();
        ErrorHandler.handle(orderInfoResult);
    }

    @Override
    public void onPaySuccess() {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23797, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Pending ticks are removed first, so no further query goes out while the next screen
        // opens.
        pollHandler.removeCallbacksAndMessages(null);
        polling = false;
        ToastUtil2.show("支付成功");
        EventBus.getDefault().post(new PayEvent(1114));
        Intent intent = new Intent(MSTCashCollectionActivity.this, MSTScanPaySuccessActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("store_name", CartUtils.getStoreInfo().getStoreName());
        // REAL_PAY is the entered text, or the due price when the field is empty.
        if (CollectionUtils.isNotEmpty(amountEdit.getText().toString())) {
            intent.putExtra("REAL_PAY", amountEdit.getText().toString());
        } else {
            intent.putExtra("REAL_PAY", price);
        }
        // PAY_BACK carries the displayed, already formatted change text, not the payBack number.
        intent.putExtra("PAY_BACK", payBackText.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void onPollFailed(LoopResult loopResult) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{loopResult}, this, patchRedirect, false, 23798, new Class[]{LoopResult.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A failed poll ends the loop but leaves pollCount at its current value.
        pollHandler.removeCallbacksAndMessages(null);
        polling = false;
        ErrorHandler.handle(loopResult);
    }

    @Override
    public void onPayWaiting() {
        // Only the flag is cleared; the next tick is already queued and will send the new query.
        polling = false;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Ticks,
     * and the queries they trigger, run on that thread.
     */
    private Handler pollHandler = new Handler() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void handleMessage(Message msg) {
            PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 23801, new Class[]{Message.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            switch (msg.what) {
                case pollWhat:
                    // The post-increment compares the old count, so ticks with counts 0 to 19
                    // continue. The 21st tick resets the count, hides loading, shows the timeout
                    // toast and returns without rescheduling.
                    if (pollCount++ == maxPollCount) {
                        pollCount = 0;
                        hideLoadingView();
                        ToastUtil2.show("支付超时，请稍后再试");
                        return;
                    }
                    if (!polling) {
                        polling = true;
                        ((CashPayPresenter) presenter).queryPayStatus(orderId, "CASH");
                    }
                    // A new tick is queued even while a query is pending, so the count keeps
                    // advancing until success, poll failure, timeout or onDestroy stops the loop.
                    pollHandler.sendEmptyMessageDelayed(pollWhat, pollIntervalMs);
                    break;
            }
        }
    };
}
