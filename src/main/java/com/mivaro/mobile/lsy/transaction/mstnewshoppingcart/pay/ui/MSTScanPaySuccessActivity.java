/*
 * Shows the receipt screen after a scan-to-pay order is paid. onCreate styles the header and binds
 * the views. loadOrderData then reads the order code and two amount strings from the launching
 * Intent, and asks the CartDetailPresenter for the order status and a tip. The presenter answers
 * through the OrderDetailView callbacks: showOrderDetail fills the views and showQrCode loads an
 * image. At most three goods rows are shown at first, and tapping the expand row refills the same
 * adapter with the full list. Continue-billing and the back key both leave through CartNavigator.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.KeyValueBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.TitleDescBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.custom.MSTTextView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.presenter.CartDetailPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.view.OrderDetailView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.MSTScanPayFinishAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCustomListView;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付完成
 */
public class MSTScanPaySuccessActivity extends SuningLsyBaseActivity implements View.OnClickListener,OrderDetailView{
    private String orderCode;
    private TextView titleView;
    private TextView payMoneyView;
    private PSCCustomListView goodsListView;
    private RelativeLayout expandLayout;
    private TextView orderIdView;
    private TextView mobileView;
    private TextView payTimeView;
    private TextView cashierView;
    private TextView totalPriceView;
    private TextView preferentialPriceView;
    private TextView shouldPayView;
    private RelativeLayout selfPaidPayWayLayout;
    private RelativeLayout payWayJxLayout;
    private TextView continueBillingView;
    /**
     * allOrderItems holds the full goods list of the last bound order. displayedOrderItems is the
     * list the adapter was built on, so onClick changes it in place instead of replacing it.
     */
    private List<TitleDescBean> allOrderItems;
    private List<TitleDescBean> displayedOrderItems;
    private MSTScanPayFinishAdapter finishAdapter;
    private RelativeLayout payInfoLayout;
    private TextView payModeView;
    private MSTTextView payCaigouTipView;
    private ImageView qrCodeView;
    private TextView realPayView ;
    private TextView payBackView ;
    /**
     * Raw strings from the Intent extras "REAL_PAY" and "PAY_BACK"; they stay null when the extras
     * are absent.
     */
    String realPayAmount ;
    String payBackAmount ;
    private final int requestCodeFirst = 0x3f;
    private final int requestCodeSecond = 0x40;

    @Override
    public BasePresenter createPresenter() {
        // loadOrderData casts the presenter to CartDetailPresenter, so this must keep returning
        // that type.
        return createCartPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or every findViewById below returns null.
        setContentView(R.layout.lsy_transaction_activity_mst_scan_pay_success, true);
        initBar(false);
        setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
        setStatusBarColor(R.color.pub_color_545266);
        setHeaderTitleTextColor(getResources().getColor(R.color.white));
        setHeaderBackVisible(false);
        // Views are bound before loadOrderData starts the requests, because the presenter
        // callbacks write straight into these fields.
        initViews();
        loadOrderData();
    }
    private void initViews(){
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.lsy_transaction_receivables_success));
        payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
        goodsListView = (PSCCustomListView) findViewById(R.id.psclv_goods);
        expandLayout = (RelativeLayout) findViewById(R.id.rl_open);
        orderIdView = (TextView) findViewById(R.id.tv_orderid);
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        payTimeView = (TextView) findViewById(R.id.tv_pay_time);
        cashierView = (TextView) findViewById(R.id.tv_cashier);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        preferentialPriceView = (TextView) findViewById(R.id.tv_preferential_price);
        shouldPayView = (TextView) findViewById(R.id.tv_should_pay);
        selfPaidPayWayLayout = (RelativeLayout) findViewById(R.id.rl_self_paid_pay_way);
        payWayJxLayout = (RelativeLayout) findViewById(R.id.rl_pay_way_jx_value);
        continueBillingView = (TextView) findViewById(R.id.tv_continue_billing);
        payInfoLayout = (RelativeLayout) findViewById(R.id.rl_order_detail_payinfo);
        payModeView = (TextView) findViewById(R.id.tv_order_detail_pay_mode);
        payCaigouTipView = (MSTTextView) findViewById(R.id.tv_pay_caigou_order_tip);
        qrCodeView = (ImageView)findViewById(R.id.iv_qr);
        realPayView = (TextView)findViewById(R.id.tv_real_pay);
        payBackView = (TextView)findViewById(R.id.tv_pay_back);
        // Only these two views register this listener, so only their branches in onClick are
        // reached from this setup.
        expandLayout.setOnClickListener(this);
        continueBillingView.setOnClickListener(this);
    }
    private void  loadOrderData() {
        // With no Intent, orderCode stays null and both requests below are still sent with it.
        if (getIntent() != null) {
            orderCode = getIntent().getStringExtra("orderCode");
            realPayAmount = getIntent().getStringExtra("REAL_PAY") ;
            payBackAmount = getIntent().getStringExtra("PAY_BACK") ;
        }
        ((CartDetailPresenter) presenter).requestOrderStatus(orderCode);
        ((CartDetailPresenter) presenter).requestCartTip(orderCode);
    }
    /**
     * Called from showOrderDetail with the presenter's bean, which is dereferenced without a null
     * check.
     */
    private void bindOrderDetail(OrderDetailBean bean) {
        if (CollectionUtils.isNotEmpty(bean.getGoodsList())) {
            allOrderItems = bean.getGoodsList();
            goodsListView.setVisibility(View.VISIBLE);
            displayedOrderItems = new ArrayList<>();
            // Example: with 5 goods, items 0–2 are copied and the expand row is shown; with 3
            // goods, all are copied and the expand row is hidden.
            if (allOrderItems.size() > 3) {
                expandLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    displayedOrderItems.add(allOrderItems.get(i));
                }
            } else {
                expandLayout.setVisibility(View.GONE);
                displayedOrderItems.addAll(allOrderItems);
            }
            // A new adapter is built on each binding. The expand branch in onClick needs
            // finishAdapter and both lists, and they are set only on this non-empty path, which is
            // also the only path that shows expandLayout.
            finishAdapter = new MSTScanPayFinishAdapter(this, displayedOrderItems);
            goodsListView.setAdapter(finishAdapter);
        } else {
            goodsListView.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
        }

        // Each amount is the yuan resource string followed by CartUtils.formatPrice of the bean
        // value.
        payMoneyView.setText(getResources().getString(R.string.lsy_transaction_global_yuan) + CartUtils.formatPrice(bean.getPayAmount()));
        orderIdView.setText(bean.getOrderId());
        payTimeView.setText(bean.getPayTime());
        // The cashier is shown as "name(number)" only when both parts are non-empty; otherwise the
        // view keeps its layout text.
        if (!TextUtils.isEmpty(bean.getCashierName()) && !TextUtils.isEmpty(bean.getCashierNo())) {
            cashierView.setText(bean.getCashierName() + "(" + bean.getCashierNo() + ")");
        }
        totalPriceView.setText(getResources().getString(R.string.lsy_transaction_global_yuan) + CartUtils.formatPrice(bean.getTotalPrice()));
        preferentialPriceView.setText(getResources().getString(R.string.lsy_transaction_global_yuan) + CartUtils.formatPrice(bean.getPreferentialPrice()));
        shouldPayView.setText(getResources().getString(R.string.lsy_transaction_global_yuan) + CartUtils.formatPrice(bean.getShouldPay()));
        // Only the first pay-way entry is used. Key "4" hides both pay-way layouts, and key "1"
        // sets the cash-handover tip. The two checks are independent, and any other key only sets
        // the mode text.
        List<KeyValueBean> payWayList = bean.getPayWayList();
        if (CollectionUtils.isNotEmpty(payWayList)) {
            KeyValueBean payInfo =  payWayList.get(0);
            if ("4".equals(payInfo.getKey())) {
                payWayJxLayout.setVisibility(View.GONE);
                selfPaidPayWayLayout.setVisibility(View.GONE);
            }
            if ("1".equals(payInfo.getKey())) {
                payCaigouTipView.setText("请尽快将现金交付收银台");
            }
            payModeView.setText(payInfo.getValue());
        }
        // String.valueOf turns a null realPayAmount into the text "null" before PriceFormatter
        // sees it. The result fills the resource format string.
        realPayView.setText(getString(R.string.lsy_transaction_refund_money, PriceFormatter.format(String.valueOf(realPayAmount))));
        // The pay-back amount is shown as passed in the Intent, with no price formatting.
        payBackView.setText(payBackAmount);
        mobileView.setText(bean.getMobile());

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The expand row hides itself, and the shared list is refilled with every item, so
        // notifyDataSetChanged shows the full goods list without a new adapter.
        if (view.getId() == R.id.rl_open) {
            expandLayout.setVisibility(View.GONE);
            displayedOrderItems.clear();
            displayedOrderItems.addAll(allOrderItems);
            finishAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_print_ticket) {

        } else if (view.getId() == R.id.tv_continue_billing) {
            // Continue-billing closes the order page through CartNavigator, then records the click
            // statistic.
            CartNavigator navigator = new CartNavigator(this);
            navigator.closeOrderPage(this);
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage88Ele880101);
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Back is routed through CartNavigator.closeActivityPage, and the method returns true.
        CartNavigator navigator = new CartNavigator(this);
        navigator.closeActivityPage(this);
        return true;
    }

    public CartDetailPresenter createCartPresenter() {
        // This activity is passed twice, once as the context and once as the OrderDetailView that
        // receives callbacks.
        return new CartDetailPresenter(this, this);
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }

    @Override
    public void onOrderDetailLoaded(OrderDetailBean bean) {

    }

    @Override
    public void showQrCode(String url) {
            // Loads the image at the given URL into qrCodeView through the shared ImageLoader2
            // instance.
            ImageLoader2.getInstance().loadImage(this, url, qrCodeView);
    }
    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        bindOrderDetail(orderDetailBean);
    }

    @Override
    public void onResponseError(BaseRespBean baseRespBean) {

            // The whole error response is handed to ErrorHandler; nothing on this screen changes.
            ErrorHandler.handleError(baseRespBean);

    }
    @Override
    public String getStatisticsTitle() {
        return "pageid:lsypos00088_pgcate:10009_pgtitle:支付成功页面_lsyshopid_roleid";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
