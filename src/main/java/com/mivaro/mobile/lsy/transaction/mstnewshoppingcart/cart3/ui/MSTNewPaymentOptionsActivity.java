/*
 * Shows the payment options step for an order. The order code, amount and countdown come from
 * intent extras, and each resume asks the presenter for the store's pay types. Those types fill
 * the list, or, when none arrive or loading fails, the pay button is hidden and the
 * continue-billing button is widened. Tapping an active row records the selection, and the pay
 * button then routes by that selection's trade code to the scan-pay flow or the cash collection
 * screen. The header back arrow, the continue-billing button and the leave option of the exit
 * dialog all close the order page through CartNavigator.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.CountDownTextView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.adapter.MSTPayWayAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.view.CartView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.adapter.MobilePayWayAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PayOnlineParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter.MSTNewPaymentPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter.PayBasePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter.PayTypesCallback;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui.MSTPayBaseActivity;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式页面
 */
public class MSTNewPaymentOptionsActivity extends MSTPayBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, CartView {

    /**
     * Shows the formatted amount, but only when the price extra is non-empty.
     */
    private TextView receivableValue; // 应收金额
    private TextView continueBillingButton; // 继续开单
    private CountDownTextView payTipCountDown; // 支付提醒倒计时
    private TextView goToPayButton; // 去付款
    private ListView payWayList; // 支付方式列表
    private MSTPayWayAdapter payWayAdapter;
    /**
     * Overwritten in initData by the "order_code" extra, so it is null if that extra is absent;
     * passed on to scan pay and cash collection.
     */
    private String orderNo = ""; // 订单号
    /**
     * Raw "price" extra: it is formatted only for display and passed unformatted as the trade
     * amount and to cash collection.
     */
    private String price = ""; //总价
    /**
     * Set only in onItemClick from active rows; while it is null, the pay button shows a "choose a
     * pay way" toast instead of paying.
     */
    private MobilePayType.PayType selectedPayType;

    /**
     * Latest list from the presenter; onItemClick indexes it by row position, so it has to be the
     * same list the adapter shows.
     */
    private List<MobilePayType.PayType> payTypes;

    private String emptyTip = "";


    /**
     * Delegating to createPresenter3 makes the base class hold an MSTNewPaymentPresenter, which
     * the casts of presenter in loadPayTypes and onActivityResult depend on.
     */
    @Override
    public PayBasePresenter createPresenter2() {
        return createPresenter3();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_activity_mstpayment_options, true);
        setHeaderTitle(R.string.lsy_transaction_pay);
        setSatelliteMenuVisible(false);
        initBar(false);
        setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
        setStatusBarColor(R.color.pub_color_545266);
        setHeaderTitleTextColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.mipmap.lsy_transaction_header_back);
        // initViews must run before initData and bindListeners, since both use the views it looks
        // up.
        initViews();
        initData();
        bindListeners();
    }

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        super.onCreateHeader(headerBar);
        // The header back arrow closes the order page directly, without the confirmation dialog
        // the hardware back key shows.
        headerBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartNavigator navigator = new CartNavigator(MSTNewPaymentOptionsActivity.this);
                navigator.closeOrderPage(MSTNewPaymentOptionsActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the pay types every time the page comes
        // back to the front.
        loadPayTypes();
    }

    public MSTNewPaymentPresenter createPresenter3() {
        return new MSTNewPaymentPresenter(this, this);
    }

    /**
     * 获取支付方式
     */
    private void loadPayTypes() {
        // Without a presenter no request is made and the list stays as it was.
        if (presenter == null) {
            return;
        }
        ((MSTNewPaymentPresenter) presenter).setCallback(new PayTypesCallback.Listener() {
            @Override
            public void onPayTypesLoaded(List<MobilePayType.PayType> payTypes) {
                // Stored even when empty, so later row taps index the list that was last
                // delivered.
                MSTNewPaymentOptionsActivity.this.payTypes = payTypes;
                //没有支付方式时隐藏去付款按钮，继续开单按钮加宽
                if (CollectionUtils.isNotEmpty(MSTNewPaymentOptionsActivity.this.payTypes)) {
                    payWayAdapter.updateShowList(MSTNewPaymentOptionsActivity.this.payTypes);
                } else {
                    // With no pay types only continue billing stays usable, so it gets the orange
                    // background, white text and the public_space_670px width to fill the row.
                    goToPayButton.setVisibility(View.GONE);
                    findViewById(R.id.tv_choose_please).setVisibility(View.GONE);
                    continueBillingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_8px_ff7b2b));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) continueBillingButton.getLayoutParams();
                    params.width = getResources().getDimensionPixelOffset(R.dimen.public_space_670px);
                    continueBillingButton.setLayoutParams(params);
                    continueBillingButton.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onLoadFailed() {
                // A failed load ends in the same layout as an empty list: pay button and prompt
                // hidden, continue billing widened.
                goToPayButton.setVisibility(View.GONE);
                findViewById(R.id.tv_choose_please).setVisibility(View.GONE);
                continueBillingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_8px_ff7b2b));
                continueBillingButton.setTextColor(getResources().getColor(R.color.white));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) continueBillingButton.getLayoutParams();
                params.width = getResources().getDimensionPixelOffset(R.dimen.public_space_670px);
                continueBillingButton.setLayoutParams(params);
            }
        });
        ((MSTNewPaymentPresenter) presenter).loadPayTypes(CartUtils.getStoreCode3());
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        receivableValue = findViewById(R.id.tv_receivable_value);
        continueBillingButton = findViewById(R.id.tv_continue_billing);
        payTipCountDown = findViewById(R.id.tv_pay_tip);
        goToPayButton = findViewById(R.id.tv_go_to_pay);
        payWayList = findViewById(R.id.lv_pay_way);
        ((TextView) findViewById(R.id.tv_cashier_tip)).setText(getString(R.string.lsy_transaction_please_to_cashier));
        TextView bulu = findViewById(R.id.pay_way_bulu_tip);
        // The adapter starts empty; rows appear when onPayTypesLoaded passes it a non-empty list.
        payWayAdapter = new MobilePayWayAdapter(this);
        payWayList.setAdapter(payWayAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        orderNo = getIntent().getStringExtra("order_code");
        String countReminderText = getIntent().getStringExtra("remainTimeTip");
        String countDownSeconds = getIntent().getStringExtra("remainTime");
        // Starts from the "remainTime" seconds string with the "remainTimeTip" label; stopped
        // again in onDestroy.
        payTipCountDown.setStartSeconds(countDownSeconds).setTimeText(countReminderText).start();
        price = getIntent().getStringExtra("price");
        //赋值price
        if (CollectionUtils.isNotEmpty(price)) {
            receivableValue.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(price)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the page is destroyed.
        if (payTipCountDown != null) {
            payTipCountDown.stop();
        }
    }

    /**
     * 事件绑定
     */
    private void bindListeners() {
        continueBillingButton.setOnClickListener(this);
        goToPayButton.setOnClickListener(this);
        payWayList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Continue billing logs a click and closes the order page, leaving this order unpaid here.
        if (v.getId() == R.id.tv_continue_billing) {// 继续开单
            StatisticsHelper.clickEventByName(ElementTrackIds.trackOpaque8Ele2);
            CartNavigator navigator = new CartNavigator(MSTNewPaymentOptionsActivity.this);
            navigator.closeOrderPage(MSTNewPaymentOptionsActivity.this);
        } else if (v.getId() == R.id.tv_go_to_pay) {// 去付款
            StatisticsHelper.clickEventByName(ElementTrackIds.trackOpaque8Ele3);
            // An active "BSCANC" or "EPP1000" selection goes to payOnline and an active "CASH"
            // selection to cash collection; any other active code does nothing.
            if (selectedPayType != null) {
                if(selectedPayType.isActive()){
                    if ("BSCANC".equals(selectedPayType.getTradeCode())) { // 扫码支付
                        payOnline();
                    } else if ("CASH".equals(selectedPayType.getTradeCode())) { // 现金支付
                        openCashCollection();
                    }else if("EPP1000".equals(selectedPayType.getTradeCode())){
                        payOnline();
                    }
                }else{
                    // For an inactive selection only "BSCANC" gets an explanatory alert with a
                    // single dismiss button; other inactive codes are ignored.
                    if ("BSCANC".equals(selectedPayType.getTradeCode())) { // 点击扫码支付
                        displayAlertMessag("当前店铺尚未开通扫码付业务，请至收银台收款\n可联系店长在零售云管家-工作台-收银配置中开启银联扫码付", "我知道了");
                    }
                }
            } else {
                ToastUtil2.show(this, getResources().getString(R.string.lsy_transaction_please_choose_pay_way));
            }
        }
    }

    /**
     * 扫码收款
     */
    private void payOnline() {
        // The request always carries one PaymentInfo with pay type code "EPP1000" and origin
        // "UNIONPOS", whichever of the two scan codes was chosen. The trade amount is the raw
        // price string.
        PayOnlineParams params = new PayOnlineParams();
        params.setStoreCode(CartUtils.getStoreCode3());
        params.setOrderCode(orderNo);
        params.setTradeOriginal("UNIONPOS");
        PaymentInfo paymentMobile = new PaymentInfo();
        paymentMobile.setPayTypeCode("EPP1000");
        paymentMobile.setTradeAmount(price);
        List<PaymentInfo> list = new ArrayList<>();
        list.add(paymentMobile);
        params.setPaymentInfos(list);
        //扫码收款
        CartNavigator navigator = new CartNavigator(MSTNewPaymentOptionsActivity.this);
        navigator.openScanPay(params);
    }

    /**
     * 现金收款
     */
    private void openCashCollection() {
        // Passes the same "order_code" and "price" extra keys this page received, so the cash
        // screen sees identical values.
        Intent intent = new Intent(this, MSTCashCollectionActivity.class);
        intent.putExtra("order_code", orderNo);
        intent.putExtra("price", price);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((MSTNewPaymentPresenter) presenter).handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on inactive rows change nothing. An active tap highlights the row in the adapter,
        // stores the selection, logs it and turns the pay button blue.
        if (payTypes.get(position).isActive()) {//状态为开启才可以点击
            payWayAdapter.updateShowPayWaySelect(position);
            selectedPayType = payTypes.get(position);
            reportPayWayStat(selectedPayType.getTradeCode());
            goToPayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_3377ff));
        }
    }

    private void reportPayWayStat(String payType) {
        // Maps a trade code to a tracking id; for example "BSCANC" logs trackPage60Ele600104.
        // Codes other than these six log nothing.
        switch (payType) {
            case "1":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage20Ele200102);
                break;
            case "2":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage20Ele200103);
                break;
            case "4":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage20Ele200104);
                break;
            case "5":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage20Ele200109);
                break;
            case "-1":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackOpaque8Ele1);
                break;
            case "BSCANC":
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage60Ele600104);
                break;
        }
    }

    /**
     * Loading indication is a no-op on this page.
     */
    public void showLoading() {

    }

    /**
     * Empty counterpart of showLoading.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the leave-confirmation dialog rather than leaving straight away;
        // every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }


    private void showExitDialog() {
        // The dialog has an empty title. The stay button only logs a click, while the leave button
        // logs and closes the order page like continue billing does.
        displayDialog("", getString(R.string.lsy_transaction_confirm_departure_payment_page),
                getString(R.string.lsy_transaction_think_about_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //再想想
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage20Ele200107);
                    }
                }, getString(R.string.lsy_transaction_cruel_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //残忍离开
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage20Ele200108);
                        CartNavigator navigator = new CartNavigator(MSTNewPaymentOptionsActivity.this);
                        navigator.closeOrderPage(MSTNewPaymentOptionsActivity.this);
                    }
                });
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page identifier reported to statistics for this screen.
        return "pageid:AlzsGnaAAa_pgcate:10006_pgtitle:三合一开单完成_lsyshopid_roleid";
    }

}
