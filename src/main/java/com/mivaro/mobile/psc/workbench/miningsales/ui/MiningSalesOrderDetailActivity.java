/*
 * Shows the details of one order and runs the actions a user can take on it, such as paying,
 * cancelling, and opening logistics, audit, return or web pages. Loading always goes through
 * loadOrderDetail, which checks the network and asks OrderDetailPresenter to review the order. The
 * presenter answers through the MiningSalesOrderView callbacks, where showOrderDetail stores the
 * bean, picks a renderer from OrderStatusHandlerFactory and binds the bottom button tags, and
 * onTagClick dispatches a tapped tag by its button code. Pay modes arriving in showPayModels may
 * pass through a unified-sign query for mode "07" before the pay-way dialog opens.
 * onPayModelSelected then hands off to CashierPayer, to the Alipay SDK on a worker thread, or to
 * the instalment screen. The fields orderDetail, payModelList, payModeCode, unifiedSign, payType
 * and cart4Type carry state between these steps, and paymentSucceeded makes onDestroy post a
 * GetStoreEvent.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.YunXinCShopBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.lsy.order.custom.SnapUpCountDownTimerView;
import com.mivaro.mobile.psc.common.custom.view.CommonDialogBuilder;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayer;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCPayWayDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.ReduceAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.LogisticGoodsBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderShowBtnTag;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderBottomTagView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailOrderInfoFourItem;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.custom.PSCCustomGridView;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.psc.workbench.miningsales.orderdetail.OrderDetailRenderer;
import com.mivaro.mobile.psc.workbench.miningsales.orderdetail.OrderStatusHandlerFactory;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderDetailPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PayResult;
import com.mivaro.mobile.psc.workbench.miningsales.view.MiningSalesOrderView;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderDialog;
import com.mivaro.mobile.psc.workbench.miningsales.view.ProductFailureDialog;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view (MiningSalesOrderView) and as the listener for the pay-way dialog,
 * product item links and bottom button tags. It passes itself to the renderer and dialogs, so
 * their clicks all come back to methods here.
 */
public class MiningSalesOrderDetailActivity extends SuningActivity implements PSCPayWayDialog.PayWayListener, ItemClickListener, OrderBottomTagView.OnTagClickListener, MiningSalesOrderView {

    /**
     * Message.what used by the Alipay worker thread when it posts its result map to payHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    // 先查询统一签约，再弹出支付方式列表
    private static final int PAY_PREQUERY = 18;
    // 选中统一签约后直接查询可用余额
    private static final int PAY_DIRECT = 19;

    /**
     * Read from the "order_id" extra; if the extra is missing, showOrderDetail fills it from the
     * loaded bean's order number. It is passed to every presenter call and navigation here.
     */
    private String orderId;
    /**
     * Replaced on every showOrderDetail with the bean's b2c order number, and passed to the
     * success page and the instalment screen.
     */
    private String b2cOrderNo;
    /**
     * Item number of the first order item, taken in showOrderDetail; openSalesDetails passes it
     * on.
     */
    private String orderItemNo;
    /**
     * Sent with orderId to reviewOrder; replaced by the loaded bean's OMS number so later reloads
     * use the server value.
     */
    private String omsOrderId;
    /**
     * Read with a false default and passed unchanged to reviewOrder on each load.
     */
    private boolean fromPlatformVoucher = false;

    private LayoutInflater layoutInflater;

    private ImageLoader imageLoader;
    /**
     * Rebuilt on every showOrderDetail, because the factory may choose a different renderer once
     * the order's data changes.
     */
    private OrderDetailRenderer orderDetailRenderer;
    private MiningSalesDetailViewHolder viewHolder;
    /**
     * Latest bean from showOrderDetail and null before the first response. Click handlers,
     * buildShopBean, buildLogisticGoods and balanceCallback read it, so those paths assume a
     * detail has been shown.
     */
    private MiningSalesOrderDeatils.OrderDetailBean orderDetail;
    private PSCPayWayDialog payWayDialog;

    private CustomsEmptyView emptyView;
    private CommonDialogBuilder cancelOrderDialog;
    private EditText cancelReasonEdit;
    private PullToRefreshScrollView refreshScrollView;
    private ScrollView scrollView;
    private OrderDialog reduceDialog;
    private OrderDialog insuranceDialog;
    private OrderDialog auditDialog;
    /**
     * Set in onPayModelSelected. showMessage reads its pay mode to choose Alipay or the cashier,
     * and does nothing while it is null.
     */
    private PSCCart2PayModels selectedPayModel;
    private String defaultPayName = "苏宁支付";
    // 选中的支付方式码
    private String payModeCode = "01";
    // 页面底部或详情页 是否需要在onResume中刷新
    private boolean needRefreshOnResume = false;
    // 订单状态已变化时为true，onDestroy中发送GetStoreEvent
    private boolean paymentSucceeded = false;
    // 支付方式列表
    private List<PSCCart2PayModels> payModelList = new ArrayList<>();
    /**
     * Modes listed here are removed from payModelList in hideEmptyView.
     */
    private List<String> removedPayModes = new ArrayList<>();
    /**
     * Replaced wholesale by showSignResults; only the first entry with pay mode "07" is acted on.
     */
    private List<UnifiedSignResultVO> signResults = new ArrayList<>();
    /**
     * Set to true by storePayModels when any model has pay mode "07". showPayModels checks it to
     * query the unified sign before showing the dialog.
     */
    private boolean hasUnifiedSign = false;
    /**
     * Sign code of the "07" model, passed to CashierPayer.queryPayModes both for the pre-query and
     * for the direct balance query.
     */
    private String unifiedSign;

    /**
     * Payment kind sent to initPayment, startPayment and the instalment screen. updatePayType maps
     * order status "30" to "2", "32" to "3" and anything else to "1".
     */
    private String payType = "1";
    /**
     * Overwritten from the tapped order bean on pay buttons, then forwarded to the success page
     * and instalment screen.
     */
    private String cart4Type = "01";

    @Override
    public BaseActivityPresenter createPresenter() {
        // Supplies the OrderDetailPresenter that every ((OrderDetailPresenter) presenter) cast in
        // this class relies on.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miningsales_order_detail_container, true);
        // Views must exist before bindListeners attaches handlers to them, and the extras must be
        // read before loadOrderDetail sends orderId. That fixes this order.
        initViews();
        bindListeners();
        readIntentExtras();
        loadOrderDetail();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without setIntent, getIntent would still return the first intent, and readIntentExtras
        // would reload the old order.
        setIntent(intent);
        readIntentExtras();
        loadOrderDetail();
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshOnResume) {
            // The flag is cleared before reloading, so each return from a web page triggers
            // exactly one refresh.
            needRefreshOnResume = false;
            loadOrderDetail();
        }
    }


    private void initViews() {
        imageLoader = new ImageLoader(this);
        setHeaderTitle(R.string.mining_sales_order_detail_title);
        setSatelliteMenuVisible(false);
        emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);
        viewHolder = new MiningSalesDetailViewHolder();
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
        scrollView = (ScrollView) refreshScrollView.getRefreshableView();
        layoutInflater = getLayoutInflater();
        // The detail body is inflated without a parent and added to the pull-to-refresh
        // ScrollView. Only after addView can the activity-level findViewById calls below find its
        // child views.
        LinearLayout body = (LinearLayout) layoutInflater.inflate(R.layout.activity_miningsales_detail, null);
        // Kept hidden until showOrderDetail makes it visible, so an empty body is never shown
        // under the empty view.
        scrollView.setVisibility(View.GONE);
        scrollView.addView(body);

        // 订单状态
        viewHolder.vOrderStatu = (TextView) findViewById(R.id.mining_sales_order_statu);
        viewHolder.vNewestlogisic = (TextView) findViewById(R.id.newest_logisic);
        // 包含状态背景顶部所有元素
        viewHolder.rlStatuTop = (RelativeLayout) findViewById(R.id.rl_mining_sales_order_statu_top);
        // 秒杀倒计时
        viewHolder.rushBuyCountDownTimerView = (SnapUpCountDownTimerView) findViewById(R.id.RushBuyCountDownTimerView);
        // 等待商家确认-消息、取消订单时间
        viewHolder.mining_sales_order_time = (TextView) findViewById(R.id.mining_sales_order_time);
        viewHolder.tvOrderTimeMsg = (TextView) findViewById(R.id.mining_sales_order_time_msg);
//        商家确认
        viewHolder.tvSureCountdown = (TextView) findViewById(R.id.tv_sure_countdown);
        //        商家锁货
        viewHolder.tvLockTimeStart = (TextView) findViewById(R.id.tv_lock_time_start);
        viewHolder.tvLockTimeMiddle = (SnapUpCountDownTimerView) findViewById(R.id.tv_lock_time_middle);
        viewHolder.tvLockTimeEnd = (TextView) findViewById(R.id.tv_lock_time_end);
        // 收货人信息
        viewHolder.ebuy_order_name_ll = (LinearLayout) findViewById(R.id.ebuy_order_name_ll);
        viewHolder.llContactClient = (LinearLayout) findViewById(R.id.ll_contact_client);
        viewHolder.iv_order_detail_channel = (TextView) findViewById(R.id.iv_order_detail_channel);
        viewHolder.vContact = (TextView) findViewById(R.id.tv_contact);
        viewHolder.vAddress = (TextView) findViewById(R.id.tv_address);
        viewHolder.ebuy_order_content_tv = (TextView) findViewById(R.id.ebuy_order_content_tv);
        viewHolder.order_detail_name_iv = (ImageView) findViewById(R.id.order_detail_name_iv);
        viewHolder.order_detail_name_tv = (TextView) findViewById(R.id.order_detail_name_tv);

        viewHolder.tvAddressWay = (TextView) findViewById(R.id.tv_address_way);
        viewHolder.vListView = (ListView) findViewById(R.id.miningsales_product_list);
        viewHolder.mListViewlinear = (LinearLayout) findViewById(R.id.listview_layout);
        // 分期说明
        viewHolder.ll_stage_layout = (LinearLayout) findViewById(R.id.ll_stage_layout);
        viewHolder.tv_stage_one = (TextView) findViewById(R.id.tv_stage_one);
        viewHolder.tv_book_key = (TextView) findViewById(R.id.tv_book_key);
        viewHolder.tv_book_value = (TextView) findViewById(R.id.tv_book_value);
        viewHolder.tv_stage_statu = (TextView) findViewById(R.id.tv_stage_statu);
        viewHolder.tv_stage_two = (TextView) findViewById(R.id.tv_stage_two);
        viewHolder.tv_book_key2 = (TextView) findViewById(R.id.tv_book_key2);
        viewHolder.tv_book_value2 = (TextView) findViewById(R.id.tv_book_value2);
        viewHolder.tv_stage2_statu = (TextView) findViewById(R.id.tv_stage2_statu);
        // 运费
        viewHolder.tv_book_fare_key = (TextView) findViewById(R.id.tv_book_fare_key);
        viewHolder.tv_book_fare_key_value = (TextView) findViewById(R.id.tv_book_fare_key_value);
        // 商品金额
        viewHolder.vProductTotalPrice = (OrderDetailPriceInfoItem) findViewById(R.id.product_total_price);
        viewHolder.vProductFreight = (OrderDetailPriceInfoItem) findViewById(R.id.product_freight);
        viewHolder.vActPayed = (OrderDetailPriceInfoItem) findViewById(R.id.act_payed);
        viewHolder.vProductRebate = (OrderDetailPriceInfoItem) findViewById(R.id.product_rebate);
        viewHolder.vProductBlueA = (OrderDetailPriceInfoItem) findViewById(R.id.product_blue_a);
        // 优惠信息
        viewHolder.rlReduction = (RelativeLayout) findViewById(R.id.rl_erduction);
        viewHolder.ivReduction = (ImageView) findViewById(R.id.iv_reduction);
        viewHolder.tvReduction = (TextView) findViewById(R.id.tv_reduction_value);
        // 订单信息
        viewHolder.vOrderId = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_order_id);
        viewHolder.vCopy = (Button) findViewById(R.id.id_copy);
        viewHolder.vTakeOrdertime = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_takeorder_time);
        viewHolder.vPayWay = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_pay_way);
        viewHolder.tvCheckSuggestion = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_checkorder_suggestion);
        viewHolder.tvCheckTime = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_checkorder_time);
        viewHolder.tvOrderCreatot = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_creator_order_name);
        viewHolder.tv_detail_store = (OrderDetailOrderInfoFourItem) findViewById(R.id.tv_detail_store);
        viewHolder.mOrderPopupTag = (OrderBottomTagView) findViewById(R.id.order_detail_btn_tag);
        //        codeInfoLayout
        viewHolder.codeInfoLayout = (LinearLayout) findViewById(R.id.mining_sales_code_info_layout);
        viewHolder.salesCode = (PSCCustomGridView) findViewById(R.id.mining_sales_code_grid);
    }

    /**
     * payType and cart4Type must already be updated, which onTagClick does for the pay buttons,
     * because initPayment receives payType here.
     */
    private void requestPayment() {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_PAY);
        ((OrderDetailPresenter) presenter).initPayment(orderId, payType);
    }

    /**
     * Uses queryOrderDetail, a different presenter call from the reviewOrder used by
     * loadOrderDetail.
     */
    private void requestOrderDetail() {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_REQUEST);
        ((OrderDetailPresenter) presenter).queryOrderDetail(orderId);
    }


    private void bindListeners() {
        // Only pull-down reloads; pull-up is left empty. The spinner is stopped by
        // onRefreshComplete in showOrderDetail, showEmptyView, showLoading and showNetworkError.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                loadOrderDetail();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        // 订单状态-最新物流
        viewHolder.vNewestlogisic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops rapid repeat taps, so one tap opens only one logistics
                // page; the same guard is used on the other clickable views below.
                if (!TimesUtils.isFastDoubleClick()) {
                    // openLogisticsPage records ORDER_DETAIL_LOGISTICS as well, so this tap
                    // reports both ids.
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_NEWEST_LOGISTICS);
                    openLogisticsPage();
                }
            }
        });

        // 订单状态-最新物流
        viewHolder.rlStatuTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TimesUtils.isFastDoubleClick()) {
                    String orderStatusCode = orderDetail.getOrderStatusCode();
                    // Only status codes "2" and "3" open logistics from the status header; for any
                    // other status the tap does nothing.
                    if (orderStatusCode != null && ("3".equals(orderStatusCode) || "2".equals(orderStatusCode))) {
                        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_LOGISTICS);
                        openLogisticsPage();
                    }
                }
            }
        });

        emptyView.setRetryListener(new CustomsEmptyView.RetryListener() {
            @Override
            public void onRetry() {
                loadOrderDetail();
            }
        });

        viewHolder.llContactClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_CONTACT);
                    // One fixed wholesaler code opens chat on the configured channel id; every
                    // other wholesaler opens product chat with the first order item's data.
                    if ("0000000000".equals(orderDetail.getWholesalerCode())) {
                        YunXinUtils.launchChatActivityByChannelId(MiningSalesOrderDetailActivity.this, AppConfig.YUNXIN_CHANNEL_ID);
                    } else {
                        YunXinUtils.launchChatActivityByProduct(MiningSalesOrderDetailActivity.this, buildShopBean());
                    }
                }
            }
        });

        viewHolder.ivReduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_REDUCTION);
                    showReduceDialog();
                }
            }
        });

        viewHolder.tvCheckSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                // The audit-suggestion dialog opens only when the row's reduced flag is set, which
                // the renderer controls.
                if (viewHolder.tvCheckSuggestion.reduced) {
                    showAuditDialog();
                }
            }
        });
    }

    /**
     * Reads item 0 of the order item list, so the list must be non-empty when contact is tapped.
     * The product image stays "" when that item has no image URLs.
     */
    private YunXinCShopBean buildShopBean() {
        MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean item = orderDetail.getOrderItemList().get(0);
        String imgUrl = "";
        if (GeneralUtils.isNotNullOrZeroSize(item.getImageUrlList())) {
            imgUrl = item.getImageUrlList().get(0);
        }
        YunXinCShopBean shopBean = new YunXinCShopBean();
        shopBean.setShopCode(orderDetail.getWholesalerCode());
        shopBean.setShopName(orderDetail.getWholesalerName());
        shopBean.setProductImg(imgUrl);
        shopBean.setGoods_price(item.getUnitPrice());
        shopBean.setGoodsName(item.getCommdtyName());
        shopBean.setProductId(item.getCommdtyCode());
        shopBean.setComeFrompage(YunXinUtils.YX_ORDERCONSULT);
        shopBean.setOrder_cost(orderDetail.getTotalPay());
        shopBean.setOrder_productCode(item.getCommdtyCode());
        shopBean.setOrderCode(orderDetail.getB2cOrderNo());
        shopBean.setOrder_status(orderDetail.getOrderStatusDesc());
        shopBean.setOrder_datetime(orderDetail.getCreateTime());
        return shopBean;
    }

    /**
     * Comma-joins the list with no trailing separator; for example ["11", "12", "13"] gives
     * "11,12,13", and a null or empty list gives "". The comma goes before every element except
     * the first, as position shows.
     */
    private String joinStrings(List<String> list) {
        StringBuffer buffer = new StringBuffer();
        int position = 0;
        if (GeneralUtils.isNotNullOrZeroSize(list)) {
            for (String s : list) {
                if (position > 0) {
                    buffer.append(",");
                }
                position++;
                buffer.append(s);
            }
        }
        return buffer.toString();
    }

    private void openModifyOrder() {
        // The base URL plus the change-page constant is expected to end where query parameters can
        // be appended.
        StringBuffer buffer = new StringBuffer(AppConfig.BASE_URL + UrlConstants.orderChangePage);
        // For example, item ids ["11", "12"] and store "S1" append "b2bItemNo=11,12&storeCode=S1".
        buffer.append("b2bItemNo=").append(joinStrings(orderDetail.getModifyOrderItemIdList())).append("&storeCode=").append(orderDetail.getStoreCode());
        new AppNavigator(MiningSalesOrderDetailActivity.this).openWebView(buffer.toString());
    }

    private void openAddCodes() {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_ORDER_CODES);
        new AppNavigator(MiningSalesOrderDetailActivity.this).openOrder2AddCodes(orderId);
    }

    private void openAuditTrail(String buttonName) {
        // The button label picks which statistics id is reported; both labels open the same
        // audit-trail page.
        if ("审核记录".equals(buttonName)) {
            StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_AUDIT_RECORD);
        } else {
            StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_AUDIT);
        }
        new AppNavigator(MiningSalesOrderDetailActivity.this).openOrderAuditTrail(orderDetail.getSoaNo(),
                orderDetail.getOrderNo(),
                orderDetail.getPrototypeAuditStatus(),
                orderDetail.getSelfPickup());
    }

    private void openReturnUrl() {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_RETURN_URL);
        // needRefreshOnResume is set only when a return URL exists, so the detail reloads after
        // the user comes back from that web page.
        if (!TextUtils.isEmpty(orderDetail.getReturnURL())) {
            needRefreshOnResume = true;
            new AppNavigator(MiningSalesOrderDetailActivity.this).openWebView(orderDetail.getReturnURL());
        }
    }

    private void openSalesDetails() {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_SALES_DETAIL);
        // orderItemNo comes from the first item of the last shown detail and is null before any
        // detail has loaded.
        new AppNavigator(MiningSalesOrderDetailActivity.this).openSalesDetails(orderId, b2cOrderNo, orderItemNo);
    }

    public void showCancelOrderDialog() {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_CANCEL);
        // A new dialog is built only when none is showing, so repeated taps cannot stack dialogs.
        // cancelReasonEdit is reassigned each time, so the confirm handler reads the current
        // dialog's field.
        if (null == cancelOrderDialog || !cancelOrderDialog.isShowing()) {
            String dialogRightBtnTxt = getString(R.string.confirm);
            String dialogLeftBtnTxt = getString(R.string.setting_cancel);
            View addView = LayoutInflater.from(this).inflate(R.layout.item_miningorder_list_cancleorder_dialog, null);
            cancelReasonEdit = (EditText) addView.findViewById(R.id.order_cancle_order_ev);
            cancelOrderDialog = new CommonDialogBuilder(this)
                    .build()
                    .setView(addView).setNegativeButton(dialogLeftBtnTxt, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
            cancelOrderDialog.setPositiveButton(dialogRightBtnTxt, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String cancelReason = cancelReasonEdit.getText().toString();
                    // An empty reason is sent as "", so the presenter always receives a non-null
                    // reason.
                    if (null != cancelReason && cancelReason.length() > 0) {
                        ((OrderDetailPresenter) presenter).cancelOrder(orderId, cancelReason);
                    } else {
                        ((OrderDetailPresenter) presenter).cancelOrder(orderId, "");
                    }
                }
            });
            // Not cancelable, so back or outside taps cannot close it; only its buttons can.
            cancelOrderDialog.setCancelable(false);
            cancelOrderDialog.show();
        }

    }

    public void showReduceDialog() {
        if (null == reduceDialog || !reduceDialog.isShowing()) {
            View addView = LayoutInflater.from(this).inflate(R.layout.order_view_alertdialog, null);
            ListView listview = (ListView) addView.findViewById(R.id.order_reduce_list);
            // The dialog lists orderDetail's discount details through ReduceAdapter.
            ReduceAdapter reduceAdapter = new ReduceAdapter(this, orderDetail.getDiscountDetails());
            TextView textView = (TextView) addView.findViewById(R.id.tv_sure_know);
            listview.setAdapter(reduceAdapter);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reduceDialog is assigned below, after this listener is created but before
                    // any click can happen, so the field is set by the time it runs.
                    reduceDialog.dismiss();
                }
            });
            // setCancelable(false) leaves the "know" button as the only way to close it.
            reduceDialog = new OrderDialog(this).build().addContentView(addView);
            reduceDialog.setCancelable(false);
            reduceDialog.show();
        }

    }

    /**
     * Follows the same pattern as showReduceDialog, but without a list: it rebuilds only when no
     * audit dialog is showing, and the "know" text closes it.
     */
    public void showAuditDialog() {
        if (null == auditDialog || !auditDialog.isShowing()) {
            View addView = LayoutInflater.from(this).inflate(R.layout.order_audit_dialog, null);
            TextView knowTV = (TextView) addView.findViewById(R.id.tv_sure_know);
            knowTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auditDialog.dismiss();
                }
            });
            auditDialog = new OrderDialog(this).build().addContentView(addView);
            auditDialog.setCancelable(false);
            auditDialog.show();
        }

    }

    public OrderDetailPresenter newPresenter() {
        // The view is passed in so the presenter can call back the MiningSalesOrderView methods
        // below.
        return new OrderDetailPresenter(this);
    }

    private void readIntentExtras() {
        // If there are no extras, every field keeps its old value, so a new intent without extras
        // reloads the previous order.
        if (null != getIntent() && null != getIntent().getExtras()) {
            orderId = getIntent().getExtras().getString("order_id");
            b2cOrderNo = getIntent().getExtras().getString("b2c_order_no");
            omsOrderId = getIntent().getExtras().getString("oms_order_id");
            fromPlatformVoucher = getIntent().getBooleanExtra("is_from_paltform_voucher", false);
        }
    }

    private void bindPopupTags(MiningSalesOrderDeatils.OrderDetailBean orderDetail) {
        if (null != orderDetail) {
            // The first two arguments are passed as null here; the tag view receives the
            // show-button list and lock status, and taps come back through onTagClick.
            viewHolder.mOrderPopupTag.bindOrder(null, null,
                    orderDetail.getShowButtonList(),
                    orderDetail.getB2cOrderLockStatus(),
                    orderDetail.getB2cOrderLockStatusDesc(),
                    viewHolder.mOrderPopupTag);
        }
    }


    private void bindOrderRenderer(MiningSalesOrderDeatils.OrderDetailBean orderDetail) {
        // The factory chooses the renderer from this detail. The activity is passed both as
        // context and as the item click listener, so item links reach onItemClick.
        orderDetailRenderer = OrderStatusHandlerFactory.createHandler(viewHolder, this, orderDetail, layoutInflater, imageLoader, this);
        orderDetailRenderer.bindAll();
    }

    /**
     * Shared reload entry used by onCreate, onNewIntent, onResume, pull-down, retry, payment
     * callbacks and store events. Offline, it shows the no-network view instead of calling the
     * presenter.
     */
    private void loadOrderDetail() {
        if (!isNetworkAvailable()) {
            showNoNetwork();
        } else {
            ((OrderDetailPresenter) presenter).reviewOrder(orderId, omsOrderId, fromPlatformVoucher);
        }
    }

    private void showNoNetwork() {
        // Updates only a hidden empty view, so an empty state that is already visible keeps its
        // message and image.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage(getString(R.string.mining_sales_search_orderlist_no_network));
            emptyView.setImage(R.drawable.shopping_cart_network_loadfail);
            emptyView.showRetry();
        }
    }

    private void showLoadFailed() {
        // Same GONE guard as showNoNetwork, with a load-failed message and a retry button.
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage(getString(R.string.act_cart1_load_fail));
            emptyView.setImage(R.mipmap.mining_sales_empty_view);
            emptyView.showRetry();
        }
    }

    private void showEmptyState() {
        // Unlike the two methods above, it overwrites whatever the empty view shows and hides
        // retry, so the user has no retry button in this state.
        if (null != emptyView) {
            emptyView.hideRetry();
            emptyView.setMessage(getString(R.string.mining_sales_order_detail_empty_view));
            emptyView.setImage(R.drawable.psc_bg_cart1_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void clearEmptyState() {
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void openLogisticsPage() {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_LOGISTICS);
        // Records the click even when no detail is loaded, but opens the page only when
        // orderDetail is set.
        if (null != orderDetail) {
            new AppNavigator(MiningSalesOrderDetailActivity.this).openOrderFollow(buildLogisticGoods());
        }
    }

    /**
     * Builds one logistics entry per order item whose target type is not "2", using only the first
     * image. For example, items typed "1", "2" and null give two entries, and an empty or null
     * item list gives an empty list.
     */
    private ArrayList<LogisticGoodsBean> buildLogisticGoods() {
        ArrayList<LogisticGoodsBean> goods = new ArrayList<>();
        if (null != orderDetail &&
                GeneralUtils.isNotNullOrZeroSize(orderDetail.getOrderItemList())) {
            for (MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean orderItem : orderDetail.getOrderItemList()) {
                if (!"2".equals(orderItem.getOrderItemTargetType())) {
                    LogisticGoodsBean logisticGoodsBean = new LogisticGoodsBean();
                    logisticGoodsBean.setOrderItemNo(orderItem.getOrderItemNo());
                    if (GeneralUtils.isNotNullOrZeroSize(orderItem.getImageUrlList())) {
                        logisticGoodsBean.setImageUrlList(orderItem.getImageUrlList().get(0));
                    }
                    goods.add(logisticGoodsBean);
                }
            }
        }
        return goods;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup is wrapped so that an exception from the image loader or timers does not stop
        // the event post below.
        try {
            if (imageLoader != null)
                imageLoader.destory();
            // Both countdown views are stopped so their timers do not keep running after the
            // activity is gone.
            if (viewHolder.rushBuyCountDownTimerView != null) {
                viewHolder.rushBuyCountDownTimerView.stop();
            }
            if (viewHolder.tvLockTimeMiddle != null) {
                viewHolder.tvLockTimeMiddle.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tells listeners that the order changed. refreshOnStoreChange ignores this event's empty
        // tag, so it does not reload this screen.
        if (paymentSucceeded) {
            SuningApplication.getInstance().postEvent(new GetStoreEvent("2", ""));
        }
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page id string reported for statistics.
        return "pageid:lsysh0008_pgcate:10009_pgtitle:订单详情_lsyshopid_roleid";
    }

    @Override
    public void showMessage(String payInfo) {
        // Pay mode "05" goes to Alipay and any other mode to the cashier. Nothing happens if no
        // pay model was chosen in the dialog.
        if (null != selectedPayModel) {
            if ("05".equals(selectedPayModel.getPayMode())) {
                startAlipayPay(payInfo);
            } else if ("05".equals(selectedPayModel.getPayMode())) {
                startCashierPay(payInfo);
            } else {
                startCashierPay(payInfo);
            }
        }
    }

    @Override
    public void showStatus(String errorCode, String errorMsg) {
        // Shows the server error, falling back to the pay-init-failed text.
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMsg, getString(R.string.pay_order_init_fail));
    }

    @Override
    public void showLoading11() {
        // Marks the order as changed so onDestroy posts GetStoreEvent, then reloads to show the
        // new state.
        paymentSucceeded = true;
        loadOrderDetail();
    }

    @Override
    public void showSubmitResult(String errorCode, String errorMsg) {
        // Error toast for a failed cancel, with the cancel-fail text as the fallback.
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMsg, getString(R.string.mining_sales_order_cancel_fail));
    }

    @Override
    public void showOrderDetail(MiningSalesOrderDeatils.OrderDetailBean orderDetail) {
        // The bean is stored even when it is null. The renderer still runs in that case, while
        // bindPopupTags skips a null detail.
        this.orderDetail = orderDetail;
        if (null != orderDetail) {
            // orderId is taken from the bean only when the intent did not supply one; the b2c and
            // OMS numbers are always replaced.
            if (TextUtils.isEmpty(orderId)) {
                orderId = orderDetail.getOrderNo();
            }
            b2cOrderNo = orderDetail.getB2cOrderNo();
            omsOrderId = orderDetail.getOmsOrderNo();
            if (GeneralUtils.isNotNullOrZeroSize(orderDetail.getOrderItemList())) {
                MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean orderItemListBean = orderDetail.getOrderItemList().get(0);
                if (null != orderItemListBean) {
                    orderItemNo = orderItemListBean.getOrderItemNo();
                }
            }
        }
        scrollView.setVisibility(View.VISIBLE);
        bindOrderRenderer(this.orderDetail);
        bindPopupTags(this.orderDetail);
        // The refresh is completed before the empty view is cleared, so a pull-down ends even when
        // the rendering leaves the page unchanged.
        if (null != refreshScrollView) {
            refreshScrollView.onRefreshComplete();
        }
        clearEmptyState();
    }

    @Override
    public void showEmptyView() {
        // Ends any pull-down and shows the load-failed view with retry, unless an empty view is
        // already visible.
        if (null != refreshScrollView) {
            refreshScrollView.onRefreshComplete();
        }
        showLoadFailed();
    }

    private void startCashierPay(String result) {
        CashierPayer cashierPayer = new CashierPayer(MiningSalesOrderDetailActivity.this);
        // pay2 starts the cashier with the presenter's pay info and orderId, and results arrive
        // through payResultListener.
        cashierPayer.pay2(result, MiningSalesOrderDetailActivity.this, orderId);
        cashierPayer.setResultListener(payResultListener);
    }

    /**
     * Maps cashier outcomes: success opens the success page, error logs and shows a toast, and
     * abort does nothing. onPaySuccess returns false on both of its paths.
     */
    private CashierPayer.PayResultListener payResultListener = new CashierPayer.PayResultListener() {
        @Override
        public boolean onPaySuccess(CashierPayer cashierPayer) {
            // The flag is set before the finishing check, so onDestroy still posts the event even
            // when no success page opens.
            paymentSucceeded = true;
            if (MiningSalesOrderDetailActivity.this == null || MiningSalesOrderDetailActivity.this.isFinishing()) {
                return false;
            }
            new AppNavigator(MiningSalesOrderDetailActivity.this).
                    openOrderSubmitSuccess(orderId, b2cOrderNo, "订单列表", cart4Type);
            return false;
        }

        @Override
        public void onPayError(CashierPayer cashierPayer, String errorCode,
                               String errorMessage) {
            SuningLog.e("errorCode", "" + errorCode);
            SuningLog.e("errorMessage", "" + errorMessage);
            ToastUtil.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
        }

        @Override
        public void onPayAbort(CashierPayer cashierPayer) {
        }
    };

    /**
     * Created as a field while the activity is being constructed, so it runs on the main thread.
     * That lets startAlipayPay's worker thread hand back results for UI work.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by payV2, as startAlipayPay posts it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    SuningLog.e("resultInfo", "" + resultInfo);
                    SuningLog.e("resultStatus", "" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success sets the changed flag and opens the success page, but does not
                        // reload this screen.
                        paymentSucceeded = true;
                        new AppNavigator(MiningSalesOrderDetailActivity.this).
                                openOrderSubmitSuccess(orderId, b2cOrderNo, "订单列表", cart4Type);
                    } else {
                        // “6001”为支付取消
                        if (TextUtils.equals(resultStatus, "6001")) {

                            // “8000”为支付宝支付结果确认中
                        } else if (TextUtils.equals(resultStatus, "8000")) {

                            // For "8000" and "6004", a toast is shown and the detail reloads so
                            // the page reflects the server's current state; "6001" and "5000" do
                            // nothing.
                            ToastUtil.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
                            loadOrderDetail();
                        } else if (TextUtils.equals(resultStatus, "6004")) {

                            ToastUtil.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
                            loadOrderDetail();
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                        } else {

                            // Any other status only shows the failure toast, without reloading.
                            ToastUtil.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // PayTask.payV2 blocks until the payment ends, so it runs on a new thread rather
                // than the main thread.
                com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(
                        MiningSalesOrderDetailActivity.this);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is posted back through payHandler because the success page and toasts
                // must run on the main thread.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showCartResult(String errorCode, String errorMsg) {
        // Error toast with the review-order-fail text as the fallback.
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMsg, getString(R.string.review_order_fail));
    }

    @Override
    public void showNotice(String result) {
        // Sends the presenter's result straight to the cashier, whatever pay model is selected.
        startCashierPay(result);
    }

    @Override
    public void showLoadError(String errorMessage) {
    }

    @Override
    public void hideLoading() {
        // Opens the submit-success page with the order-list source label and the current
        // cart4Type.
        new AppNavigator(MiningSalesOrderDetailActivity.this).
                openOrderSubmitSuccess(orderId, b2cOrderNo, "订单列表", cart4Type);
    }

    @Override
    public void showPayInfo(PSCCart2PayModelDTO payModels) {

    }


    @Override
    public void showDeleteResult(String errorCode, String errorMsg) {
        // Error toast with the payway-fail fallback; showAddResult below uses the same fallback.
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMsg, getString(R.string.pay_order_payway_fail));
    }

    @Override
    public void showPayModels(List<PSCCart2PayModels> payModels) {
        // Storing first sets hasUnifiedSign and unifiedSign, which the branch below reads. If the
        // new list is empty, the earlier list and flags are kept.
        storePayModels(payModels);
        // 包含统一签约时先查询统一签约，再弹出支付方式
        if (isUnifiedSignPay()) {
            // With a "07" mode present, the unified sign is queried first, and payModeCallback
            // opens the dialog once the query answers.
            startPayWithType(unifiedSign, PAY_PREQUERY);
            // 如果不含
        } else {
            showPayWayDialog();
        }
    }

    private boolean isUnifiedSignPay() {
        return hasUnifiedSign;
    }

    /**
     * Keeps a non-empty list as payModelList, with no copy made. The last model whose selectFlag
     * is "1" sets payModeCode. For example, modes [01 unselected, 07 selected, 05 unselected] give
     * payModeCode "07", hasUnifiedSign true and the 07 model's sign code.
     */
    private void storePayModels(List<PSCCart2PayModels> payModels) {
        if (GeneralUtils.isNotNullOrZeroSize(payModels)) {
            payModelList = payModels;
            // 默认支付方式
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels model = payModelList.get(i);
                if (model != null) {
                    if ("1".equals(model.getSelectFlag())) {
                        payModeCode = model.getPayMode();
                    }
                    if ("07".equals(model.getPayMode())) {
                        hasUnifiedSign = true;
                        unifiedSign = model.getUnifiedSign();
                    }
                }
            }
        }
    }


    @Override
    public void showAddResult(String errorCode, String errorMsg) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMsg, getString(R.string.pay_order_payway_fail));
    }

    @Override
    public void showResendResult(OrderAddTOCarIndo.ReSendOrderResultVO resultVO) {
        // A result flag of "1" with failed commodities shows them in a dialog. Any other result,
        // including null, opens the shopping cart.
        if (resultVO != null && "1".equals(resultVO.getResultFlag()) && GeneralUtils.isNotNullOrZeroSize(resultVO.getCmmdtyList())) {
            final ProductFailureDialog dialog = new ProductFailureDialog(MiningSalesOrderDetailActivity.this, imageLoader);
            dialog.setGroups(resultVO.getCmmdtyList());
            // The dialog is shown before its listener is set, so close works once setListener
            // returns; the go-back action does nothing.
            dialog.show();
            dialog.setListener(new ProductFailureDialog.ProductActionListener() {
                @Override
                public void onCloseClick() {
                    dialog.cancel();
                }

                @Override
                public void onGoBackClick() {
                }
            });
        } else {
            new AppNavigator(MiningSalesOrderDetailActivity.this).openShopcart();
        }
    }

    @Override
    public void showUpdateResult(String errorCode, String errorMsg) {
        // Error toast with the add-to-cart-fail text as the fallback.
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMsg, getString(R.string.order_add_car_fail));
    }

    /**
     * Writes the query outcome into every "07" model. Flag "1" puts the text into balance and
     * clears tips; any other flag clears balance and puts the text into tips. For example, ("0",
     * "not available") sets balance "" and tips "not available".
     */
    private void updateUnifiedSignSupport(String unifiedSignSupportFlag, String failOrderPayWay) {
        // 在payModelList中更新统一签约的可用标记及余额或提示
        if (!GeneralUtils.isNullOrZeroSize(payModelList)) {
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels model = payModelList.get(i);
                if (model != null && "07".equals(model.getPayMode())) {
                    model.setSupportFlag(unifiedSignSupportFlag);
                    if ("1".equals(unifiedSignSupportFlag)) {
                        model.setBalance(failOrderPayWay);
                        model.setTips("");
                    } else {
                        model.setBalance("");
                        model.setTips(failOrderPayWay);
                    }
                }
            }
        }
    }

    private void removeUnifiedSignModel() {
        if (!GeneralUtils.isNullOrZeroSize(payModelList)) {
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels model = payModelList.get(i);
                if (model != null && "07".equals(model.getPayMode())) {
                    // Stops after the first removal, so only one "07" model is dropped and the
                    // loop never reads indices shifted by the removal.
                    payModelList.remove(model);
                    break;
                }
            }
        }
    }

    /**
     * Starts the sign query and then picks the callback. PAY_DIRECT waits for the balance to open
     * the instalment screen, PAY_PREQUERY waits for mode usability to adjust the list, and any
     * other value sets no callback.
     */
    private void startPayWithType(String unifiedSignCode, int payType) {
        CashierPayer cashierPayer = new CashierPayer(this);
        cashierPayer.queryPayModes(unifiedSignCode);
        if (PAY_DIRECT == payType) {
            cashierPayer.setBalanceCallback(balanceCallback);
        } else if (PAY_PREQUERY == payType) {
            cashierPayer.setQueryCallback(payModeCallback);
        }
    }

    @Override
    public void showSignResults(List<UnifiedSignResultVO> results, int payType) {
        // Replaces signResults, then acts only on the first "07" entry and returns. With no "07"
        // entry, nothing further happens.
        signResults = results;
        if (GeneralUtils.isNotNullOrZeroSize(signResults)) {
            for (int i = 0; i < signResults.size(); i++) {
                UnifiedSignResultVO vo = signResults.get(i);
                if (vo != null && "07".equals(vo.getPayMode())) {
                    startPayWithType(vo.getUnifiedSign(), payType);
                    return;
                }
            }
        }
    }

    @Override
    public void hideEmptyView() {
        // 从支付方式列表中移除removedPayModes中的支付方式
        if (GeneralUtils.isNotNullOrZeroSize(removedPayModes) && GeneralUtils.isNotNullOrZeroSize(payModelList)) {
            // Each listed mode removes at most one matching model. The break also prevents the
            // inner index from skipping an element after the removal.
            for (int i = 0; i < removedPayModes.size(); i++) {
                for (int j = 0; j < payModelList.size(); j++) {
                    String removedMode = removedPayModes.get(i);
                    PSCCart2PayModels model = payModelList.get(j);
                    if (removedMode != null && model != null && removedMode.equals(model.getPayMode())) {
                        payModelList.remove(model);
                        break;
                    }
                }
            }
        }
        // The dialog opens even when nothing was removed.
        showPayWayDialog();
    }

    /**
     * Every outcome of the unified-sign pre-query ends by opening the pay-way dialog. Failed or
     * unusable results update the "07" model, while not-shown or no-mode results remove it.
     */
    private CashierPayer.PayModeCallback payModeCallback = new CashierPayer.PayModeCallback() {

        @Override
        public void onModeFailed(String failOrderPayWay) {
            // onModeFailed marks the mode as supported and stores the returned text as its
            // balance, per updateUnifiedSignSupport.
            updateUnifiedSignSupport("1", failOrderPayWay);
            showPayWayDialog();
        }

        @Override
        public void onModeUnusable(String tips) {
            updateUnifiedSignSupport("0", tips);
            showPayWayDialog();
        }

        @Override
        public void onModeNotShown() {
            removeUnifiedSignModel();
            showPayWayDialog();
        }

        @Override
        public void onNoPayMode() {
            removeUnifiedSignModel();
            showPayWayDialog();
        }
    };
    private CashierPayer.BalanceCallback balanceCallback = new CashierPayer.BalanceCallback() {
        @Override
        public void onUsableBalance(PayModeStamp cStamp, String queryBizNo) {
            // Hands the queried stamp and business number to the instalment screen, together with
            // the order total, selected mode, order ids, payType and cart4Type. orderDetail must
            // be loaded, since its total pay is read here.
            Intent intent = new Intent(MiningSalesOrderDetailActivity.this, PSCPayModeInstalmentInfoActivity.class);
            intent.putExtra("PayModeStamp", cStamp);
            intent.putExtra("queryBizNo", queryBizNo);
            // The total goes through formatDoubleReservedTwo before being passed as the
            // totalAmountNum extra.
            String orderPrice = GeneralUtils.formatDoubleReservedTwo(orderDetail.getTotalPay());
            intent.putExtra("totalAmountNum", orderPrice);
            intent.putExtra("selectedPayWayCode", payModeCode);
            intent.putExtra("order_id", orderId);
            intent.putExtra("b2cOrderNo", b2cOrderNo);
            intent.putExtra("source_from", "订单列表");
            intent.putExtra("paytype", payType);
            intent.putExtra("cart4Type", cart4Type);
            // Request code 100 is used to start the instalment screen.
            startActivityForResult(intent, 100);
        }

        @Override
        public void onQueryError(String errorMessage) {
            // Falls back to the unsupported-payment string when the query returns a null or empty
            // message.
            ToastUtil.showMessage(GeneralUtils.isNullOrZeroLenght(errorMessage) ? getString(R.string.leye_paymeng_unsupport) : errorMessage);
        }
    };

    private void showPayWayDialog() {
        // A new dialog is built every time, so it always shows the current payModelList after any
        // updates or removals.
        payWayDialog = new PSCPayWayDialog(this, this);
        payWayDialog.setPayModels(payModelList);
        // Showing a dialog on a finishing activity fails because its window is going away, so the
        // show is skipped then.
        if (!isFinishing()) {
            payWayDialog.show();
        }
    }

    @Override
    public void showLoading() {
        // Same handling as showEmptyView: ends any pull-down and shows load-failed with retry.
        if (null != refreshScrollView) {
            refreshScrollView.onRefreshComplete();
        }
        showLoadFailed();
    }

    @Override
    public void showNetworkError() {
        // Ends any pull-down and shows the plain empty state, which has no retry.
        if (null != refreshScrollView) {
            refreshScrollView.onRefreshComplete();
        }
        showEmptyState();
    }

    @Override
    public void onPayModelSelected(PSCCart2PayModels payModel) {
        // showMessage later reads selectedPayModel, so it is stored before any payment call.
        // payModel must be non-null, since its mode is read right away.
        selectedPayModel = payModel;
        payModeCode = payModel.getPayMode();
        dismissPayWayDialog();
        // Mode "07" skips the presenter and queries the balance with the stored sign code. Other
        // modes call startPayment with the current payType.
        if ("07".equals(payModeCode)) {
            startPayWithType(unifiedSign, PAY_DIRECT);
        } else {
            ((OrderDetailPresenter) presenter).startPayment(orderId, payModeCode, this, payType);
        }
    }

    @Override
    public void dismissPayWayDialog() {
        // cancel() closes the last dialog built by showPayWayDialog; with none built, nothing
        // happens.
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }

    public void showInsuranceDialog() {
        // Built only when no insurance dialog is showing. Both the "know" text and the phone
        // number close it.
        if (null == insuranceDialog || !insuranceDialog.isShowing()) {
            View addView = LayoutInflater.from(this).inflate(R.layout.insurance_view_alertdialog, null);
            TextView textPhone = (TextView) addView.findViewById(R.id.tv_phone);
            TextView textView = (TextView) addView.findViewById(R.id.tv_sure_know);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insuranceDialog.dismiss();
                }
            });
            textPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insuranceDialog.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + getString(R.string.tel_number)));
                    startActivity(intent);
                }
            });
            insuranceDialog = new OrderDialog(this).build().addContentView(addView);
            insuranceDialog.setCancelable(false);
            insuranceDialog.show();
        }
    }

    @Override
    public void onItemClick(String orderCode, String orderItemNo, String orderTargetType, String url, String tag) {
        // The extended-warranty tag label opens the insurance dialog. Any other tag opens its URL
        // in a web view, and does nothing when the URL is empty.
        if ("延保".equals(tag)) {
            showInsuranceDialog();
        } else {
            if (!TextUtils.isEmpty(url)) {
                // Set so that returning from the web page reloads the detail in onResume.
                needRefreshOnResume = true;
                if ("申请退货".equals(tag)) {
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_APPLY_RETURN);
                } else {
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_DETAIL_ITEM_LINK);
                }
                new AppNavigator(this).openWebView(url);
            }
        }
    }

    /**
     * 事件监听从Store过来
     */
    public void onSuningEvent(GetStoreEvent event) {
        // Only id "2" with tag "0" or "1" reloads. The event this class posts in onDestroy has an
        // empty tag, so it is ignored here.
        refreshOnStoreChange(event.getId(), event.getTag());
    }

    private void refreshOnStoreChange(String id, String tag) {
        if ("2".equals(id) && ("0".equals(tag) || "1".equals(tag))) {
            loadOrderDetail();
        }
    }

    private void updatePayType(String orderStatusCode) {
        // For example, status "30" gives payType "2", "32" gives "3", and any other status,
        // including null, gives "1".
        if ("30".equals(orderStatusCode)) {
            payType = "2";
        } else if ("32".equals(orderStatusCode)) {
            payType = "3";
        } else {
            payType = "1";
        }
    }

    @Override
    public void onTagClick(OrderShowBtnTag tag, MiningSalesListBean.DataBean.OrderListBean orderBean) {
        // Null tags, empty button codes and unknown codes do nothing.
        if (null != tag) {
            String buttonCode = tag.getButtonCode();
            String buttonName = tag.getButtonName();
            if (!TextUtils.isEmpty(buttonCode)) {
                switch (buttonCode) {
                    case "1":
                    case "11":
                    case "10":
                        // Without an order bean, payType and cart4Type keep their previous values
                        // before the payment request.
                        if (orderBean != null) {
                            updatePayType(orderBean.getOrderStatusCode());
                            cart4Type = orderBean.getCart4Type();
                        }
                        requestPayment();
                        break;
                    case "2":
                        showCancelOrderDialog();
                        break;
                    case "3":
                        // Code "3" queries the order detail through the presenter instead of
                        // reloading through loadOrderDetail.
                        requestOrderDetail();
                        break;
                    case "4":
                        openAddCodes();
                        break;
                    case "5":
                        openLogisticsPage();
                        break;
                    case "6":
                        openAuditTrail(buttonName);
                        break;
                    case "7":
                        openModifyOrder();
                        break;
                    case "8":
                        openSalesDetails();
                        break;
                    case "9":
                        openReturnUrl();
                        break;
                }
            }
        }
    }

}
