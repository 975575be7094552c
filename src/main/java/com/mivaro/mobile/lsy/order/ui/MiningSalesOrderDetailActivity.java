/*
 * Shows one order's detail screen and runs the actions its bottom buttons offer: paying,
 * cancelling, re-adding to cart, invoices, logistics, audit records, returns, deletion and phone
 * calls. The activity reads order ids from the launching intent and asks
 * MiningSalesDetailPresenter for the detail. Results come back through the presenter callbacks
 * (showMiningOrderDetail, onNoData, onLoadFailed and the show* hooks), which render through
 * MiningSalesOrderDetailRenderer and refill the button bar. Paying runs in stages: the presenter
 * returns pay models, pay mode 07 may first need a sign query, then PSCPayWayDialog lets the user
 * pick a mode and onPayWaySelected routes to the matching flow. The fields orderDetail, orderId,
 * b2cOrderNo, paytype, cart4Type and payModeCode are shared across these stages, and the paid and
 * needRefreshOnResume flags decide when the page reloads itself or tells other screens to refresh.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.InputFilter;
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

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.YunXinCShopBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.ReduceAdapter;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.GetHsrOrderItemPayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.constants.OrderUrls;
import com.mivaro.mobile.lsy.order.custom.CustomAlertDialog;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailItemView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoFourItem;
import com.mivaro.mobile.lsy.order.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.lsy.order.custom.PSCCustomGridView;
import com.mivaro.mobile.lsy.order.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.order.custom.SnapUpCountDownTimerView;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.lsy.order.detail.MiningSalesOrderDetailRenderer;
import com.mivaro.mobile.lsy.order.detail.OrderDetailRendererFactory;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesDetailPresenter;
import com.mivaro.mobile.lsy.order.util.DialogUtil;
import com.mivaro.mobile.lsy.order.util.TextInputFilter;
import com.mivaro.mobile.lsy.order.util.PayResult2;
import com.mivaro.mobile.lsy.order.util.SettingsNavigator;
import com.mivaro.mobile.lsy.order.view.DialogBuilder;
import com.mivaro.mobile.lsy.order.view.OrderActionListener;
import com.mivaro.mobile.lsy.order.view.PayWayDialog;
import com.mivaro.mobile.lsy.order.view.ProductFailureDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.ucwv.view.DialNumberDialog;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */

public class MiningSalesOrderDetailActivity extends SuningLsyBaseActivity implements com.mivaro.mobile.lsy.order.callback.OrderActionListener,
        OrderBottomTagView.OnTagClickListener, PSCPayWayDialog.PayWayListener, OrderActionListener {
    /**
     * 内容布局
     */
    private LayoutInflater inflater;
    /**
     * Pull-to-refresh wrapper whose inner ScrollView holds the inflated detail layout;
     * showMiningOrderDetail, showLoading, onLoadFailed and onNoData each call onRefreshComplete on
     * it to stop the spinner.
     */
    private PullToRefreshScrollView refreshLayout;
    private ScrollView scrollView;
    /**
     * views
     */
    private MiningSalesDetailViewHolder viewHolder;
    /**
     * Shared overlay for three states: no network and load failure, both with a retry button, and
     * no data, without one; it is hidden again once a detail renders.
     */
    private CustomsEmptyView emptyView;
    /**
     * data
     */
    private MiningSalesOrderDeatils.OrderDetailBean orderDetail;
    /**
     * Optional list row from the intent; when it is null, showMiningOrderDetail builds a minimal
     * one so the bottom button bar still has an order to bind.
     */
    private com.mivaro.mobile.lsy.order.bean.MiningSalesListBean.DataBean.OrderListBean orderListBean;
    /**
     * Order number sent to most presenter calls; if the intent carried none, showMiningOrderDetail
     * fills it from the loaded detail's order number.
     */
    private String orderId;
    /**
     * Overwritten from the detail on every successful load, so it always matches the last rendered
     * order.
     */
    private String b2cOrderNo;
    /**
     * Number of the first order item, taken during each successful load and only passed on to the
     * order log page.
     */
    private String orderItemNo;
    /**
     * 支付方式 07 的签约信息
     */
    private String unifiedSignNo;
    /**
     * 传入参数
     */
    private String omsOrderId;
    /**
     * Read from the intent extra is_from_paltform_voucher and forwarded unchanged with every
     * detail load.
     */
    private boolean fromPlatformVoucher = false;
    /**
     * Kept as fields so a second tap does nothing while a dialog of the same kind is still
     * showing.
     */
    private DialogBuilder reduceDialog;
    private DialogBuilder auditDialog;
    /**
     * Replaced by a new renderer from OrderDetailRendererFactory on every bind, never reused
     * across reloads.
     */
    private MiningSalesOrderDetailRenderer orderDetailHelper;
    /**
     * 默认支付方式名称 苏宁支付
     */
    private String defaultPayName = "苏宁支付";
    /**
     * 默认支付方式 苏宁支付
     */
    private String payModeCode = "01";
    /**
     * 打开外部页面后，返回时需要刷新
     */
    private boolean needRefreshOnResume = false;
    /**
     * 支付或取消订单后置位，页面销毁时发送刷新事件
     */
    private boolean paid = false;

    /**
     * 支付弹窗
     */
    private PSCPayWayDialog payWayDialog;

    /**
     * 取消订单弹窗
     */
    private CustomAlertDialog cancelDialog;

    /**
     * Created together with each new cancel dialog, so it is set by the time that dialog's confirm
     * button runs.
     */
    private EditText cancelReasonEdit;

    /**
     * Pay model picked in PSCPayWayDialog; showText reads its pay mode to choose between the
     * Alipay SDK and PayWayDialog.
     */
    private PSCCart2PayModels selectedPayModel;

    /**
     * Holds the list from the last non-empty showPayModels call; updateSupportFlag,
     * removeUnifiedSignModel and goBack change this same list in place before it is shown again.
     */
    private List<PSCCart2PayModels> payModels = new ArrayList<>();
    /**
     * 需要移除的支付方式code
     */
    private List<String> payModeCodesToRemove = new ArrayList<>();
    /**
     * 签约查询结果
     */
    private List<UnifiedSignResultVO> unifiedSignResults = new ArrayList<>();
    // 是否有 07 支付方式
    private boolean hasUnifiedSign = false;

    /**
     * 支付参数
     */
    private String paytype = "1";
    /**
     * Starts as 01 and is replaced from the tapped order row before paying; it is passed to every
     * cart, route and payment-selection screen opened from here.
     */
    private String cart4Type = "01";

    /**
     * Base-class hook; every (MiningSalesDetailPresenter) presenter cast in this class relies on
     * this returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_miningsales_order_detail_container, true);
        // Views must exist before listeners are bound, because bindListeners reads refreshLayout,
        // emptyView and viewHolder fields that initViews sets.
        initViews();
        bindListeners();
        // Extras are read before the first load because loadOrderData sends orderId, omsOrderId
        // and fromPlatformVoucher straight to the presenter.
        readIntentExtras();
        loadOrderData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent comes first so readIntentExtras sees the new extras and the same instance
        // reloads for the new order. If the new intent has an extras bundle, keys it lacks reset
        // their fields to null or false; if it has no bundle, the old values stay.
        setIntent(intent);
        readIntentExtras();
        loadOrderData();
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before opening web pages whose outcome can change the order; it is
        // cleared before loading, so the reload happens once per return.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            loadOrderData();
        }
    }

    /**
     * Inflates the detail layout into the scroll view and fills the view holder; must run before
     * bindListeners and before any detail is bound.
     */
    private void initViews() {
        setHeaderTitle(R.string.lsy_order_mining_sales_order_detail_title);
        setSatelliteMenuVisible(false);
        emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);
        viewHolder = new MiningSalesDetailViewHolder();
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
        scrollView = refreshLayout.getRefreshableView();
        inflater = getLayoutInflater();
        // The detail layout is inflated without a parent and added as the ScrollView's only child;
        // the ScrollView stays GONE until showMiningOrderDetail shows it, so a failed first load
        // shows only the empty view.
        LinearLayout orderLayout = (LinearLayout) inflater.inflate(R.layout.lsy_order_activity_miningsales_detail, null);
        scrollView.setVisibility(View.GONE);
        scrollView.addView(orderLayout);
        // These lookups go through the activity and still find views inside orderLayout, because
        // it is already attached to the scroll view in the content hierarchy.
        viewHolder.vOrderStatu = (TextView) findViewById(R.id.mining_sales_order_statu);
        viewHolder.vNewestlogisic = (TextView) findViewById(R.id.newest_logisic);
        viewHolder.mTvCreditGrade = (TextView) findViewById(R.id.tv_credit_grade);
        viewHolder.mLlTime = (LinearLayout) findViewById(R.id.ll_time);
        viewHolder.rlStatuTop = (RelativeLayout) findViewById(R.id.rl_mining_sales_order_statu_top);
        viewHolder.rushBuyCountDownTimerView = (SnapUpCountDownTimerView) findViewById(R.id.RushBuyCountDownTimerView);
        viewHolder.mining_sales_order_time = (TextView) findViewById(R.id.mining_sales_order_time);
        viewHolder.tvOrderTimeMsg = (TextView) findViewById(R.id.mining_sales_order_time_msg);
        viewHolder.tvSureCountdown = (TextView) findViewById(R.id.tv_sure_countdown);
        viewHolder.tvLockTimeStart = (TextView) findViewById(R.id.tv_lock_time_start);
        viewHolder.tvLockTimeMiddle = (SnapUpCountDownTimerView) findViewById(R.id.tv_lock_time_middle);
        viewHolder.tvLockTimeEnd = (TextView) findViewById(R.id.tv_lock_time_end);
        viewHolder.ebuy_order_name_ll = (LinearLayout) findViewById(R.id.ebuy_order_name_ll);
        viewHolder.llContactClient = (LinearLayout) findViewById(R.id.ll_contact_client);
        viewHolder.iv_order_detail_channel = (TextView) findViewById(R.id.iv_order_detail_channel);
        viewHolder.fgLabelName = (FlowGroup) findViewById(R.id.fg_label_name);
        viewHolder.tvCloudTip = (TextView) findViewById(R.id.tv_cloud_tip);
        viewHolder.vContact = (TextView) findViewById(R.id.tv_contact);
        viewHolder.vAddress = (TextView) findViewById(R.id.tv_address);
        viewHolder.mCallLayout = (RelativeLayout) findViewById(R.id.rl_address_call);
        viewHolder.ebuy_order_content_tv = (TextView) findViewById(R.id.ebuy_order_content_tv);
        viewHolder.order_detail_name_iv = (ImageView) findViewById(R.id.order_detail_name_iv);
        viewHolder.order_detail_name_tv = (TextView) findViewById(R.id.order_detail_name_tv);
        viewHolder.vListView = (ListView) findViewById(R.id.miningsales_product_list);
        viewHolder.mListViewlinear = (LinearLayout) findViewById(R.id.listview_layout);
        viewHolder.ll_stage_layout = (LinearLayout) findViewById(R.id.ll_stage_layout);
        viewHolder.tv_stage_one = (TextView) findViewById(R.id.tv_stage_one);
        viewHolder.tv_book_key = (TextView) findViewById(R.id.tv_book_key);
        viewHolder.tv_book_value = (TextView) findViewById(R.id.tv_book_value);
        viewHolder.tv_stage_statu = (TextView) findViewById(R.id.tv_stage_statu);
        viewHolder.tv_stage_two = (TextView) findViewById(R.id.tv_stage_two);
        viewHolder.tv_book_key2 = (TextView) findViewById(R.id.tv_book_key2);
        viewHolder.tv_book_value2 = (TextView) findViewById(R.id.tv_book_value2);
        viewHolder.tv_stage2_statu = (TextView) findViewById(R.id.tv_stage2_statu);
        viewHolder.tv_book_fare_key = (TextView) findViewById(R.id.tv_book_fare_key);
        viewHolder.tv_book_fare_key_value = (TextView) findViewById(R.id.tv_book_fare_key_value);
        viewHolder.vProductTotalPrice = (OrderDetailPriceInfoItem) findViewById(R.id.product_total_price);
        WatermarkUtils.addPriceCoverLayer(viewHolder.vProductTotalPrice.getRightView());
        viewHolder.vProductFreight = (OrderDetailPriceInfoItem) findViewById(R.id.product_freight);
        viewHolder.vActPayed = (OrderDetailPriceInfoItem) findViewById(R.id.act_payed);
        WatermarkUtils.addPriceCoverLayer(viewHolder.vActPayed.getRightView());
        viewHolder.vProductRebate = (OrderDetailPriceInfoItem) findViewById(R.id.product_rebate); // 返利
        viewHolder.vProductBlueA = (OrderDetailPriceInfoItem) findViewById(R.id.product_blue_a);
        viewHolder.rlReduction = (RelativeLayout) findViewById(R.id.rl_erduction);
        viewHolder.ivReduction = (ImageView) findViewById(R.id.iv_reduction);
        viewHolder.tvReduction = (TextView) findViewById(R.id.tv_reduction_value);
        viewHolder.vOrderId = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_order_id);
        viewHolder.vCopy = (Button) findViewById(R.id.id_copy);
        viewHolder.vTakeOrdertime = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_takeorder_time);
        viewHolder.vPayWay = (OrderDetailItemView) findViewById(R.id.miningsales_pay_way);
        viewHolder.tvCheckSuggestion = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_checkorder_suggestion);
        viewHolder.tvCheckTime = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_checkorder_time);
        viewHolder.tvOrderCreatot = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_creator_order_name);
        viewHolder.tv_detail_store = (OrderDetailOrderInfoFourItem) findViewById(R.id.tv_detail_store);
        viewHolder.mOrderPopupTag = (OrderBottomTagView) findViewById(R.id.order_detail_btn_tag);
        viewHolder.codeInfoLayout = (LinearLayout) findViewById(R.id.mining_sales_code_info_layout);
        viewHolder.salesCode = (PSCCustomGridView) findViewById(R.id.mining_sales_code_grid);
    }

    /**
     * 获取订单支付类型
     */
    private void loadOrderDetail() {
        // Starts payment: after the pay click is logged, the presenter fetches pay ways for
        // orderId using the current paytype, which onTagClick sets from the order status just
        // before calling this; the list comes back in showPayModels.
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY);
        ((MiningSalesDetailPresenter) presenter).loadPayWay(orderId, paytype);
    }

    /**
     * 重新加入购物车
     */
    private void loadOrderInfo() {
        // The click statistic is logged before the presenter request, so it is recorded whatever
        // the request's outcome.
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ADD_TO_CART);
        ((MiningSalesDetailPresenter) presenter).addToCart(orderId);
    }

    /**
     * Must run after initViews. The five view click handlers drop rapid repeat taps through
     * ClickGuard; the refresh and retry listeners do not.
     */
    private void bindListeners() {
        // Only pull-down is handled; it reloads through the same path as the first load, including
        // the network check.
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            /**
             * 下拉刷新
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadOrderData();
            }

            /**
             * 上拉加载，不处理
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        viewHolder.vNewestlogisic.setOnClickListener(new View.OnClickListener() {
            /**
             * 查看最新物流
             */
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The tracker opens only when the detail's logistics flag is exactly "0"; any
                // other value, including empty, makes the tap do nothing.
                if (!TextUtils.isEmpty(orderDetail.getLogisticsFlag()) && ("0".equals(orderDetail.getLogisticsFlag()))) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_NEWEST_LOGISTICS);
                    openLogistics();
                }
            }
        });

        viewHolder.rlStatuTop.setOnClickListener(new View.OnClickListener() {
            /**
             * 打开物流
             */
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The status header has two roles: while the credit-grade label is visible, a tap
                // explains the grade in a dialog; otherwise it opens logistics, but only for
                // status codes 2 and 3.
                if (viewHolder.mTvCreditGrade.getVisibility() == View.VISIBLE) {
                    showCreditGradeDialog();
                } else {
                    String statuCode = orderDetail.getOrderStatusCode();
                    if (statuCode != null && ("3".equals(statuCode) || "2".equals(statuCode))) {
                        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LOGISTICS);
                        openLogistics();
                    }
                }
            }
        });

        // Retry from the no-network or load-fail state re-runs the full load, which checks
        // connectivity again first.
        emptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadOrderData();
            }
        });
        viewHolder.llContactClient.setOnClickListener(new View.OnClickListener() { // 联系品家
            /**
             * 联系品家
             */
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CONTACT_SELLER);
                // A wholesaler code equal to this fixed value opens chat by the configured channel
                // id; any other code opens a product consultation built from the first order item.
                if ("0000000000".equals(orderDetail.getWholesalerCode())) {
                    YunXinUtils.launchChatActivityByChannelId(MiningSalesOrderDetailActivity.this, UrlConfig.YUNXIN_CHANNEL_ID);
                } else {
                    YunXinUtils.launchChatActivityByProduct(MiningSalesOrderDetailActivity.this, buildYunXinShopBean());
                }
            }
        });

        viewHolder.ivReduction.setOnClickListener(new View.OnClickListener() {
            /**
             * 减免详情
             */
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_REDUCTION);
                showReduceDialog();
            }
        });

        viewHolder.tvCheckSuggestion.setOnClickListener(new View.OnClickListener() { // 审核建议
            /**
             * 审核建议
             */
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The suggestion dialog opens only when the item view's canShowDetail flag is set;
                // otherwise the tap does nothing.
                if (viewHolder.tvCheckSuggestion.canShowDetail) {
                    showAuditDialog();
                }
            }
        });


    }

    /**
     * 联系品家参数
     */
    private YunXinCShopBean buildYunXinShopBean() {
        // Product fields come from the first order item, so the detail must have at least one item
        // or get(0) throws; the product image stays an empty string when that item has no image
        // URLs.
        MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean orderItemListBean = orderDetail.getOrderItemList()
                .get(0);
        String productImg = "";
        if (CollectionUtils.isNotEmpty(orderItemListBean.getImageUrlList())) {
            productImg = orderItemListBean.getImageUrlList().get(0);
        }
        YunXinCShopBean shopBean = new YunXinCShopBean();
        shopBean.setShopCode(orderDetail.getWholesalerCode());
        shopBean.setShopName(orderDetail.getWholesalerName());
        shopBean.setProductImg(productImg);
        shopBean.setGoods_price(orderItemListBean.getUnitPrice());
        shopBean.setGoodsName(orderItemListBean.getCommdtyName());
        shopBean.setProductId(orderItemListBean.getCommdtyCode());
        shopBean.setComeFrompage(YunXinUtils.YX_ORDERCONSULT);
        shopBean.setOrder_cost(orderDetail.getTotalPay());
        shopBean.setOrder_productCode(orderItemListBean.getCommdtyCode());
        shopBean.setOrderCode(orderDetail.getB2cOrderNo());
        shopBean.setOrder_status(orderDetail.getOrderStatusDesc());
        shopBean.setOrder_datetime(orderDetail.getCreateTime());
        return shopBean;
    }

    /**
     * 逗号分割
     */
    private String joinWithComma(List<String> ls) {
        // The index counter puts a comma before every element but the first, e.g. [A1, B2] gives
        // "A1,B2" with no spaces; a null or empty list gives an empty string.
        final StringBuffer stringBuffer = new StringBuffer();
        int index = 0;
        if (CollectionUtils.isNotEmpty(ls)) {
            for (String str : ls) {
                if (index > 0) {
                    stringBuffer.append(",");
                }
                index++;
                stringBuffer.append(str);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 打开修改订单
     */
    private void modifyOrder() {
        // Jump flag 2 edits the whole order by its order number; any other value edits single
        // items, passing the modifiable item ids through joinWithComma, e.g. items X1 and X2 with
        // store S give b2bItemNo=X1,X2&storeCode=S. Both branches set needRefreshOnResume so the
        // page reloads on return from the web page.
        if (TextUtils.equals(orderDetail.getModifyJumpFlag(), "2")) {
            final StringBuffer sbUrl = new StringBuffer(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.MODIFY_ORDER_PATH);
            sbUrl.append("b2bOrderNo=");
            sbUrl.append(orderDetail.getOrderNo());
            sbUrl.append("&storeCode=");
            sbUrl.append(orderDetail.getStoreCode());
            needRefreshOnResume = true;
            new OrderNavigator(this).openWebPage(sbUrl.toString());
        } else {
            final StringBuffer sbUrl = new StringBuffer(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.MODIFY_ORDER_ITEM_PATH);
            sbUrl.append("b2bItemNo=");
            sbUrl.append(joinWithComma(orderDetail.getModifyOrderItemIdList()));
            sbUrl.append("&storeCode=");
            sbUrl.append(orderDetail.getStoreCode());
            needRefreshOnResume = true;
            new OrderNavigator(this).openWebPage(sbUrl.toString());
        }
    }

    /**
     * 打开开发票
     */
    private void openInvoice() {
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_INVOICE);
        new OrderNavigator(this).openInvoice(orderId);
    }

    /**
     * 打开审核记录
     */
    private void openAuditRecord(String orderTag) {
        // The button name only chooses which click statistic is logged; both cases open the same
        // audit trail with the detail's SoaNo, order number, prototype audit status and
        // self-pickup flag.
        if ("审核记录".equals(orderTag)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT_RECORD);
        } else {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT_BUTTON);
        }
        new OrderNavigator(this).openAuditTrail(orderDetail.getSoaNo(), orderDetail.getOrderNo(), orderDetail
                .getPrototypeAuditStatus(), orderDetail.getSelfPickup());
    }

    /**
     * openReturnUrl 打开退货详情
     */
    private void openReturnUrl() {
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_RETURN_URL);
        // Without a return URL nothing opens and no reload is flagged, but the click is still
        // logged.
        if (!TextUtils.isEmpty(orderDetail.getReturnURL())) {
            needRefreshOnResume = true;
            new OrderNavigator(this).openWebPage(orderDetail.getReturnURL());
        }
    }

    /**
     * openCheckLog 查看订单日志
     */
    private void openCheckLog() {
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_LOG);
        // orderItemNo here is the first item's number taken during the last successful load.
        new OrderNavigator(this).openOrderLog(orderId, b2cOrderNo, orderItemNo);
    }

    public void showCancelOrderDialog() {
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CANCEL_ORDER);
        // A new dialog and reason field are built whenever none is showing, so each opening starts
        // with an empty reason.
        if (cancelDialog == null || !cancelDialog.isShowing()) {
            String title = getString(R.string.lsy_order_confirm);
            String cancel = getString(R.string.lsy_order_setting_cancel);
            View view = LayoutInflater.from(this).inflate(R.layout.lsy_order_item_miningorder_list_cancleorder_dialog,
                    null);
            cancelReasonEdit = (EditText) view.findViewById(R.id.order_cancle_order_ev);
            TextInputFilter noEmojiFilter = new TextInputFilter();
            // Reason text goes through TextInputFilter and is capped at 80 characters.
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(80);
            InputFilter[] filters = {noEmojiFilter, lengthFilter};
            cancelReasonEdit.setFilters(filters);
            cancelDialog = new CustomAlertDialog(this).initViews().setCustomView(view).setNegativeButton(cancel,
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            cancelDialog.setPositiveButton(title, new View.OnClickListener() {
                /**
                 * 确定取消订单
                 */
                @Override
                public void onClick(View v) {
                    String reason = cancelReasonEdit.getText().toString();
                    // An empty reason is sent as an empty string; both branches cancel the same
                    // orderId.
                    if (reason != null && reason.length() > 0) {
                        ((MiningSalesDetailPresenter) presenter).cancelOrder(orderId, reason);
                    } else {
                        ((MiningSalesDetailPresenter) presenter).cancelOrder(orderId, "");
                    }
                }
            });
            cancelDialog.setCancelable(false);
            cancelDialog.show();
        }
    }

    public void showReduceDialog() {
        // Returns early while the previous reduction dialog is visible; otherwise a new view and
        // adapter are built from the loaded detail's discount details each time.
        if (reduceDialog != null && reduceDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.lsy_order_view_alertdialog, null);
        ListView list = (ListView) view.findViewById(R.id.order_reduce_list);
        ReduceAdapter reduceAdapter = new ReduceAdapter(MiningSalesOrderDetailActivity.this, orderDetail
                .getDiscountDetails());
        TextView tvReduceKnow = (TextView) view.findViewById(R.id.tv_sure_know);

        list.setAdapter(reduceAdapter);
        tvReduceKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the reduceDialog field at click time, which by then holds the
                // dialog assigned below.
                reduceDialog.dismiss();
            }
        });

        reduceDialog = new DialogBuilder(MiningSalesOrderDetailActivity.this).build().setContentView(view);
        reduceDialog.setCancelable(false);
        reduceDialog.show();

    }

    public void showAuditDialog() {
        if (auditDialog != null && auditDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.lsy_order_audit_dialog, null);
        TextView tvReduceKnow = (TextView) view.findViewById(R.id.tv_sure_know);

        tvReduceKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the reduction dialog: the field is read at click time, after the
                // assignment below has run.
                auditDialog.dismiss();
            }
        });
        auditDialog = new DialogBuilder(MiningSalesOrderDetailActivity.this).build().setContentView(view);
        auditDialog.setCancelable(false);
        auditDialog.show();

    }

    public MiningSalesDetailPresenter newPresenter() {
        return new MiningSalesDetailPresenter(this);
    }

    private void readIntentExtras() {
        // Without extras the fields keep their earlier values, and loadOrderData still runs
        // afterwards with whatever they hold.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        orderId = getIntent().getExtras().getString("order_id");
        b2cOrderNo = getIntent().getExtras().getString("b2c_order_no");
        omsOrderId = getIntent().getExtras().getString("oms_order_id");
        // May be absent; showMiningOrderDetail then builds a substitute from the loaded detail.
        orderListBean = getIntent().getParcelableExtra("order_item_bean");
        fromPlatformVoucher = getIntent().getBooleanExtra("is_from_paltform_voucher", false);
    }

    private void bindPopupTags(com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils.OrderDetailBean orderDetail) {
        if (orderDetail == null) {
            return;
        }
        // The bar gets the detail's button list and lock status; this activity is its tag
        // listener, so button presses arrive in onTagClick.
        viewHolder.mOrderPopupTag.bindData(orderListBean, null, orderDetail.getShowButtonList(), orderDetail
                .getB2cOrderLockStatus(), orderDetail.getB2cOrderLockStatusDesc(), viewHolder.mOrderPopupTag);
        viewHolder.mOrderPopupTag.setTagListener(this);
    }

    /**
     * bindDetailViews 逐个绑定内容
     */
    private void bindDetailViews(com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils.OrderDetailBean orderDetail) {
        // A new renderer per load: the factory gets the view holder, this activity, the detail and
        // the inflater, and bind writes the detail into the views.
        orderDetailHelper = OrderDetailRendererFactory.create(viewHolder, this, orderDetail, inflater, this);
        orderDetailHelper.bind();
    }

    private void loadOrderData() {
        // Offline, the presenter is not called and the no-network view appears instead.
        if (!isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        ((MiningSalesDetailPresenter) presenter).loadOrderDetail(orderId, omsOrderId, fromPlatformVoucher);
    }

    private void showNetworkError() {
        if (emptyView == null) {
            return;
        }
        // Changes the empty view only while it is hidden, so a view already showing another state
        // keeps its text and image; the same rule applies to showLoadFail.
        if (emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
            emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
            emptyView.showRetryButton();
        }
    }

    private void showLoadFail() {
        if (emptyView == null) {
            return;
        }
        if (emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
            emptyView.setEmptyImage(R.mipmap.lsy_order_mining_sales_empty_view);
            emptyView.showRetryButton();
        }
    }

    private void showEmptyView() {
        if (emptyView == null) {
            return;
        }
        // Unlike the two error states, this always overwrites the view and offers no retry button.
        emptyView.hideRetryButton();
        emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_order_detail_empty_view));
        emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    /**
     * openLogistics 打开物流
     */
    private void openLogistics() {
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LOGISTICS);
        // Sends every item whose target type is not "2", built by buildLogisticGoods; an order
        // with only such items opens the tracker with an empty list.
        if (orderDetail != null) {
            new OrderNavigator(this).openOrderFollow(buildLogisticGoods());

        }
    }

    private void openLogisticsForItems(List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> itemList) {
        ArrayList<LogisticGoodsBean> data = new ArrayList<LogisticGoodsBean>();
        // 只传第一个商品
        LogisticGoodsBean goodsBean = new LogisticGoodsBean();
        // Only the first row item goes to the tracker, marked selected; the row needs at least one
        // item with at least one image URL, since both get(0) calls throw otherwise.
        goodsBean.setImageUrlList(itemList.get(0).getImageUrlList().get(0));
        goodsBean.setOrderItemNo(itemList.get(0).getOrderItemNo());
        goodsBean.setSelected(true);
        data.add(goodsBean);
        new OrderNavigator(this).openOrderFollow(data);
    }

    private ArrayList<LogisticGoodsBean> buildLogisticGoods() {
        ArrayList<LogisticGoodsBean> goods = new ArrayList<>();
        if (orderDetail != null && CollectionUtils.isNotEmpty(orderDetail.getOrderItemList())) {
            for (MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean itemList : orderDetail.getOrderItemList()) {
                // Items of target type "2" are skipped; an item without images is still added,
                // only without an image URL. Example: items of types 1, 2, 1 give two goods in
                // their original order.
                if (!"2".equals(itemList.getOrderItemTargetType())) {
                    LogisticGoodsBean item = new LogisticGoodsBean();
                    item.setOrderItemNo(itemList.getOrderItemNo());
                    if (CollectionUtils.isNotEmpty(itemList.getImageUrlList())) {
                        item.setImageUrlList(itemList.getImageUrlList().get(0));
                    }
                    goods.add(item);
                }
            }
        }
        return goods;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Both countdown views are stopped when the page is destroyed; any exception from stop
            // is only printed.
            if (viewHolder.rushBuyCountDownTimerView != null) {
                viewHolder.rushBuyCountDownTimerView.stop();
            }
            if (viewHolder.tvLockTimeMiddle != null) {
                viewHolder.tvLockTimeMiddle.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a payment or cancellation, a GetStoreEvent with id 2 and an empty tag tells other
        // screens to refresh; handleGetStoreEvent here only reacts to tags 0 or 1, so this event
        // does not reload this page.
        if (paid) {
            EventBusProvider.postEvent(new GetStoreEvent("2", ""));
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0008_pgcate:10009_pgtitle:订单详情_lsyshopid_roleid";
    }

    @Override
    public void showText(String s) {
        // Does nothing if no pay model was chosen. Pay mode 05 hands the string to the Alipay SDK
        // on a worker thread; every other mode opens PayWayDialog with it.
        if (selectedPayModel != null) {
            if ("05".equals(selectedPayModel.getPayMode())) {
                payByAlipay(s);
            } else if ("05".equals(selectedPayModel.getPayMode())) {
                openUnifiedPay(s);
            } else {
                openUnifiedPay(s);
            }
        }
    }

    @Override
    public void showResultPair(String code, String message) {
        ErrorHandler.showError(code, message, getString(R.string.lsy_order_pay_order_init_fail));
    }

    @Override
    public void hideLoading() {
        // Sets paid before reloading, so onDestroy later posts the refresh event even if the user
        // leaves without another action.
        paid = true;
        loadOrderData();
    }

    @Override
    public void showPayPair(String code, String message) {
        ErrorHandler.showError(code, message, getString(R.string.lsy_order_mining_sales_order_cancel_fail));
    }

    @Override
    public void showMiningOrderDetail(MiningSalesOrderDeatils.OrderDetailBean orderDetail) {
        // Stored even when null; the scroll view is then still shown and the renderer is still
        // asked to bind, while bindPopupTags returns early.
        this.orderDetail = orderDetail;
        if (orderDetail != null) {
            // An intent that carried only omsOrderId gets its orderId here, so later actions have
            // one.
            if (TextUtils.isEmpty(orderId)) {
                orderId = orderDetail.getOrderNo();
            }
            b2cOrderNo = orderDetail.getB2cOrderNo();
            omsOrderId = orderDetail.getOmsOrderNo();
            if (CollectionUtils.isNotEmpty(orderDetail.getOrderItemList())) {
                MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean itemBean = orderDetail.getOrderItemList()
                        .get(0);
                if (itemBean != null) {
                    orderItemNo = itemBean.getOrderItemNo();
                }
            }
            // Built only when the caller gave no row; it holds just the status code and cart4Type,
            // the two fields onTagClick reads from its order argument.
            if (orderListBean == null) {
                orderListBean = new MiningSalesListBean.DataBean.OrderListBean();
                orderListBean.setOrderStatusCode(orderDetail.getOrderStatusCode());
                orderListBean.setCart4Type(orderDetail.getCart4Type());
                SuningLog.e("getOrderDetailSuccess getOrderStatusCode=" + orderListBean.getOrderStatusCode() +
                        ", getCart4Type=" + orderListBean.getCart4Type());
            }
        }
        // Content becomes visible only now, in this order: render details, bind buttons, stop the
        // spinner, hide any empty view.
        scrollView.setVisibility(View.VISIBLE);
        bindDetailViews(this.orderDetail);
        bindPopupTags(this.orderDetail);

        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        hideEmptyView();
    }

    @Override
    public void showLoading() {
        // Handled like a load failure: the spinner stops and the load-fail view with retry
        // appears, but only if the empty view is hidden.
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        showLoadFail();
    }

    private void openUnifiedPay(String blance) {
        // A new PayWayDialog per call; the cashier callback is attached after pay is started, and
        // its success path opens the cart screen.
        PayWayDialog payWayDialog = new PayWayDialog(this);
        payWayDialog.pay(blance, this, orderId);
        payWayDialog.setCashierCallback(payListener);
    }

    private PayWayDialog.CashierCallback payListener = new PayWayDialog.CashierCallback() {

        /**
         * 支付成功回调
         */
        @Override
        public boolean onPaySuccess(PayWayDialog payWayDialog) {
            // paid is set before the finishing check, so onDestroy still posts the refresh event
            // if the activity is already closing; both paths return false.
            paid = true;
            if (MiningSalesOrderDetailActivity.this == null || MiningSalesOrderDetailActivity.this.isFinishing()) {
                return false;
            }
            new OrderNavigator(MiningSalesOrderDetailActivity.this).openFxCart(orderId, b2cOrderNo, "\u8ba2\u5355\u5217\u8868", cart4Type);
            return false;
        }

        @Override
        public void onPayFail(PayWayDialog payWayDialog, String errorCode, String errorMessage) {
            // Logs code and message and shows a generic failure toast; the detail is not reloaded
            // here.
            SuningLog.e("errorCode", "" + errorCode);
            SuningLog.e("errorMessage", "" + errorMessage);
            ToastUtil2.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
        }

        @Override
        public void onPayCancel(PayWayDialog payWayDialog) {

        }
    };

    /**
     * 支付方式 07 签约查询结果，更新支付方式后弹出支付弹窗
     */
    private PayWayDialog.PayWayCallback unifiedSignListener = new PayWayDialog.PayWayCallback() {
        // All four outcomes end by showing the pay-way dialog: supported stores the balance on the
        // 07 model, unsupported stores the tip text there, and failure or error removes the 07
        // model from the list.
        @Override
        public void onSignSupported(String balance) {
            updateSupportFlag("1", balance);
            showPayWayDialog();
        }

        @Override
        public void onSignUnsupported(String tips) {
            updateSupportFlag("0", tips);
            showPayWayDialog();
        }

        @Override
        public void onSignFailed() {
            removeUnifiedSignModel();
            showPayWayDialog();
        }

        @Override
        public void onSignError() {
            removeUnifiedSignModel();
            showPayWayDialog();
        }
    };

    /**
     * 选择支付方式 07 后进入支付
     */
    private PayWayDialog.PayStampCallback payModeListener = new PayWayDialog.PayStampCallback() {
        @Override
        public void onPayModeStamp(PayModeStamp stamp, String queryBizNo) {
            // Packs the stamp with both order numbers, the formatted total, the current
            // payModeCode, paytype and cart4Type for the routed pay screen; orderDetail must be
            // loaded, as getTotalPay is read without a null check.
            Bundle bundle = new Bundle();
            bundle.putParcelable("PayModeStamp", stamp);
            bundle.putString("queryBizNo", queryBizNo);
            bundle.putString("totalAmountNum", CollectionUtils.formatPrice(orderDetail.getTotalPay()));
            bundle.putString("order_id", orderId);
            bundle.putString("b2cOrderNo", b2cOrderNo);
            bundle.putString("selectedPayWayCode", payModeCode);
            bundle.putString("source_from", "订单列表");
            bundle.putString("paytype", paytype);
            bundle.putString("cart4Type", cart4Type);
            new OrderNavigator(MiningSalesOrderDetailActivity.this).openRouteWithBundle(bundle);
        }

        @Override
        public void onPayModeError(String message) {
            // Falls back to the unsupported-payment string when the message is empty.
            ToastUtil2.showToast(CollectionUtils.isEmptyText(message)
                    ? getString(R.string.lsy_order_leye_paymeng_unsupport) : message);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created while the activity is being constructed, so it runs on the
            // main thread; only what == 1, sent by payByAlipay, is handled.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult2 payResult = new PayResult2((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    SuningLog.e("resultInfo", "" + resultInfo);
                    SuningLog.e("resultStatus", "" + resultStatus);

                    // The result status decides the outcome: 9000 sets paid and opens the cart
                    // screen; 6001 and 5000 stay silent; 8000 and 6004 show a failure toast and
                    // reload the detail; any other status only shows the toast. Example: status
                    // 6004 toasts and calls loadOrderData.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paid = true;
                        new OrderNavigator(MiningSalesOrderDetailActivity.this).openFxCart(orderId, b2cOrderNo,
                                "订单列表", cart4Type);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 不提示
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil2.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
                            loadOrderData();
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            ToastUtil2.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
                            loadOrderData();
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            // 不提示
                        } else {
                            ToastUtil2.showMessage(MiningSalesOrderDetailActivity.this, "订单支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付接口。开启线程请求，结果通过 alipayHandler 回到主线程。
     *
     * @param info 支付订单申请的加签结果
     */
    public void payByAlipay(final String info) {
        // PayTask.payV2 must not run on the main thread, so it runs on a new thread and its result
        // map returns to the main thread through alipayHandler as message 1.
        Runnable alipayRunnable = new Runnable() {
            @Override
            public void run() {
                com.alipay.sdk.app.PayTask alipay = new
                        com.alipay.sdk.app.PayTask(MiningSalesOrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        // 在子线程调用
        Thread alipayThread = new Thread(alipayRunnable);
        alipayThread.start();
    }


    @Override
    public void showPayPairC(String code, String message) {
        ErrorHandler.showError(code, message, getString(R.string.lsy_order_review_order_fail));
    }

    @Override
    public void showTextC(String s) {
        // Opens PayWayDialog directly with the string, without checking the selected pay model.
        openUnifiedPay(s);
    }

    @Override
    public void showTextD(String chargeCurrency) {
    }

    @Override
    public void goToPay() {
        // Opens the cart screen with the current order numbers and cart4Type, using the same
        // source label as the other pay paths.
        new OrderNavigator(this).openFxCart(orderId, b2cOrderNo, "订单列表", cart4Type);
    }

    @Override
    public void showCart2PayModel(PSCCart2PayModelDTO result) {

    }

    @Override
    public void showPayPairD(String code, String message) {
        ErrorHandler.showError(code, message, getString(R.string.lsy_order_pay_order_payway_fail));
    }

    @Override
    public void showPayModels(List<PSCCart2PayModels> result) {
        // saveSelectedPayModels must run first, because it sets hasUnifiedSign and unifiedSignNo.
        // With a 07 model the sign status is queried as type 18 and the dialog opens from
        // unifiedSignListener; otherwise the dialog opens at once.
        saveSelectedPayModels(result);
        if (isHasUnifiedSign()) {
            openPayPage(unifiedSignNo, 18);
        } else {
            showPayWayDialog();
        }
    }

    private void showKnowDialog(String msg) {
        // One-button message dialog; the button's listener does nothing itself.
        CustomAlertDialog alertDialog = new CustomAlertDialog(this).initViews().setMessage(msg).setPositiveButton("知道了",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 是否有 07 支付方式
     */
    private boolean isHasUnifiedSign() {
        return hasUnifiedSign;
    }

    private void saveSelectedPayModels(List<PSCCart2PayModels> result) {
        // A null or empty result leaves the previous list and flags unchanged. The list is adopted
        // by reference, and if several models carry selectFlag 1 the last one wins, e.g. [01
        // selected, 07, 10 selected] gives payModeCode 10 and hasUnifiedSign true.
        if (!CollectionUtils.isNotEmpty(result)) {
            return;
        }
        payModels = result;
        for (int i = 0; i < payModels.size(); i++) {
            PSCCart2PayModels m = payModels.get(i);
            if (m != null) {
                if ("1".equals(m.getSelectFlag())) {
                    payModeCode = m.getPayMode();
                }
                if ("07".equals(m.getPayMode())) {
                    hasUnifiedSign = true;
                    unifiedSignNo = m.getUnifiedSign();
                }
            }
        }
    }

    @Override
    public void showBaseResult(BaseRespBean result) {
        // One specific server code shows its message in a one-button dialog; every other result,
        // including null, goes to ErrorHandler.handle.
        if (result != null && CollectionUtils.isNotEmptyText(result.getCode())
                && TextUtils.equals(result.getCode(), "DAS_B2BOF_PAY_0006")) {
            showKnowDialog(result.getMsg());
        } else {
            ErrorHandler.handle(result);
        }
    }

    @Override
    public void showResendOrderResult(OrderAddTOCarIndo.ReSendOrderResultVO reSendOrderResultVO) {
        // Result flag 1 with a non-empty product list shows the failed products in a dialog whose
        // go-back action does nothing; any other outcome opens the order home screen.
        if (reSendOrderResultVO != null && "1".equals(reSendOrderResultVO.getResultFlag())
                && CollectionUtils.isNotEmpty(reSendOrderResultVO.getCmmdtyList())) {
            final ProductFailureDialog dialog = new ProductFailureDialog(this);
            dialog.setProducts(reSendOrderResultVO.getCmmdtyList());
            dialog.show();
            dialog.setActionListener(new ProductFailureDialog.ActionListener() {
                @Override
                public void onCloseClicked() {
                    dialog.cancel();
                }

                @Override
                public void onGoBackClicked() {
                }
            });
        } else {
            new OrderNavigator(this).openOrderHome();
        }
    }

    @Override
    public void showPayPairE(String code, String message) {
        ErrorHandler.showError(code, message, getString(R.string.lsy_order_add_car_fail));
    }

    private void updateSupportFlag(String supportFlag, String balanceOrTips) {
        // Every 07 model gets the flag. Flag 1 stores the text as balance and clears the tips; any
        // other flag stores it as tips and clears the balance. Example: ("0", tip) leaves balance
        // empty and tips set to the tip.
        if (CollectionUtils.isEmpty((Collection) payModels)) return;

        for (int i = 0; i < payModels.size(); i++) {
            PSCCart2PayModels model = payModels.get(i);
            if (model != null && "07".equals(model.getPayMode())) {
                model.setSupportFlag(supportFlag);
                if ("1".equals(supportFlag)) {
                    model.setBalance(balanceOrTips);
                    model.setTips("");
                } else {
                    model.setBalance("");
                    model.setTips(balanceOrTips);
                }
            }
        }
    }

    private void removeUnifiedSignModel() {
        // Removes only the first 07 model; the break right after remove keeps the loop from
        // indexing the shortened list.
        if (CollectionUtils.isEmpty((Collection) payModels)) {
            return;
        }
        for (int i = 0; i < payModels.size(); i++) {
            PSCCart2PayModels model = payModels.get(i);
            if (model != null) {
                if ("07".equals(model.getPayMode())) {
                    payModels.remove(model);
                    break;
                }
            }
        }
    }

    /**
     * 查询签约信息，18 为支付方式列表回调，19 为进入支付回调
     */
    private void openPayPage(String unifiedSign, int type) {
        // The query starts before a callback is attached; a type other than 18 or 19 attaches
        // none.
        PayWayDialog payWayDialog = new PayWayDialog(this);
        payWayDialog.queryUnifiedSign(unifiedSign);
        if (19 == type) {
            payWayDialog.setPayStampCallback(payModeListener);
        }
        if (18 == type) {
            payWayDialog.setPayWayCallback(unifiedSignListener);
        }
    }

    @Override
    public void showSignResults(List<UnifiedSignResultVO> results, int type) {
        // Results are stored even when empty; the query is then repeated with the first 07 entry's
        // sign number, passing the type through unchanged.
        unifiedSignResults = results;
        if (!CollectionUtils.isNotEmpty(unifiedSignResults)) {
            return;
        }
        for (int i = 0; i < unifiedSignResults.size(); i++) {
            UnifiedSignResultVO vo = unifiedSignResults.get(i);
            if (vo != null) {
                if ("07".equals(vo.getPayMode())) {
                    openPayPage(vo.getUnifiedSign(), type);
                    break;
                }
            }
        }
    }

    @Override
    public void goBack() {
        // For each code in payModeCodesToRemove, the first pay model with that pay mode is
        // dropped; the dialog is then shown with what remains.
        if (CollectionUtils.isNotEmpty(payModeCodesToRemove) && CollectionUtils.isNotEmpty(payModels)) {
            for (int i = 0; i < payModeCodesToRemove.size(); i++) {
                for (int k = 0; k < payModels.size(); k++) {
                    String modeCode = payModeCodesToRemove.get(i);
                    PSCCart2PayModels m4RemoveCodes = payModels.get(k);
                    if (modeCode != null && m4RemoveCodes != null) {
                        if (modeCode.equals(m4RemoveCodes.getPayMode())) {
                            payModels.remove(m4RemoveCodes);
                            break;
                        }
                    }
                }
            }
        }
        showPayWayDialog();
    }

    /**
     * 支付弹窗
     */
    private void showPayWayDialog() {
        // A new dialog each time, stored in the field so onClose cancels the newest one; nothing
        // is shown once the activity is finishing.
        payWayDialog = new PSCPayWayDialog(this, this);
        payWayDialog.setPayWays(payModels);
        if (!isFinishing()) {
            payWayDialog.show();
        }
    }

    @Override
    public void onLoadFailed() {
        // Same handling as showLoading: stop the spinner, then show load-fail with retry.
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        showLoadFail();
    }

    @Override
    public void onNoData() {
        // The spinner stops before the no-data view appears.
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        showEmptyView();
    }

    @Override
    public void onPayWaySelected(PSCCart2PayModels payModel) {
        // The chosen mode replaces payModeCode and the dialog closes before routing: 07 queries
        // sign status and continues in payModeListener; 10 saves the order numbers and cart4Type
        // to preferences and opens payment selection; 08 opens a route with the pre-deposit and
        // total; 11 opens the pay-total screen; any other mode asks the presenter for pay info.
        this.selectedPayModel = payModel;
        payModeCode = selectedPayModel.getPayMode();
        onClose();
        if ("07".equals(payModeCode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_UNIFIED_SIGN);
            openPayPage(unifiedSignNo, 19);
        } else if ("10".equals(payModeCode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_MODE_10);
            SuningSP.getInstance().putPreferencesVal("fxOrderNo", orderId);
            SuningSP.getInstance().putPreferencesVal("b2cOrderNo", b2cOrderNo);
            SuningSP.getInstance().putPreferencesVal("cart4Type", cart4Type);
            new OrderNavigator(this).openPaymentSelection(orderId, b2cOrderNo, cart4Type, payModeCode, "订单列表");
        } else if ("08".equals(payModeCode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_PRE_DEPOSIT);
            Bundle bundle = new Bundle();
            // orderDetail must be loaded here, since its order number and total are read without a
            // null check.
            bundle.putString("b2bOrderNo", orderDetail.getOrderNo());
            bundle.putString("b2cOrderNo", b2cOrderNo);
            bundle.putString("preDeposit", selectedPayModel.getPreDeposit());
            bundle.putString("totalPay", orderDetail.getTotalPay());
            new OrderNavigator(this).openSecondaryRouteWithBundle(bundle);
        } else if ("11".equals(payModeCode)) {
            new OrderNavigator(this).openPayTotal(orderDetail.getOrderNo(), b2cOrderNo, orderDetail.getTotalPay());
        } else {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_DEFAULT);
            ((MiningSalesDetailPresenter) presenter).initPayInfo(orderId, payModeCode, this, paytype);
        }
    }

    @Override
    public void onClose() {
        // Does nothing before any pay dialog was created; otherwise it cancels the one created
        // last.
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }

    /**
     * 确认拨打电话
     */
    private void confirmCallPhone() {
        // The permission explanation shows once: confirming stores a preference flag, and later
        // taps dial at once. notifyAction's phone action uses the same key, so confirming either
        // one skips both explanations. With an app type other than the two checked, the dialog
        // text stays empty.
        if (ClickGuard.isFastClick()) {
            return;
        }
        boolean hasShowDialogTip = SuningSP.getInstance().getPreferencesVal("miningsalesorderdetailactivity_call_phone", false);
        if (hasShowDialogTip) {
            dialPhone();
        } else {
            String content = "";
            if (TextUtils.equals(AppConfig.APP_TYPE, "mall")) {
                content = "零售云需要如下权限以拨打延保客服电话4000-000-000\n\n·拨打电话权限\n\n如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
            } else if (TextUtils.equals(AppConfig.APP_TYPE, "masterplus")) {
                content = "零售云管家需要如下权限以拨打延保客服电话4000-000-000" +
                        "\n\n" +
                        "·拨打电话权限" +
                        "\n\n" +
                        "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
            }

            displayDialog(null, content, false, "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuningSP.getInstance().putPreferencesVal("miningsalesorderdetailactivity_call_phone", true);
                    dialPhone();
                }
            }, 3);
        }
    }

    private void dialPhone() {
        // Below Android M no runtime grant is needed, so it dials directly; otherwise it requests
        // CALL_PHONE with code 40, and after a grant the user has to tap again, as
        // onRequestPermissionsResult only handles denial. Exceptions from starting the call are
        // swallowed.
        boolean hasCallPermission = (ActivityCompat.checkSelfPermission(MiningSalesOrderDetailActivity.this, Manifest
                .permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        if (hasCallPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Uri uri = Uri.parse("tel:" + getString(R.string.lsy_order_tel_number));
                startActivity(new Intent(Intent.ACTION_CALL, uri));
            } catch (Exception e) {
                // 拨号失败时不做处理
            }
        } else {
            ActivityCompat.requestPermissions(MiningSalesOrderDetailActivity.this, new String[]{Manifest.permission
                    .CALL_PHONE}, 40);
        }
    }

    @Override
    public void notifyActionWithOrder(String orderNo, String b2cOrderNo, String orderTag, String
            orderStatusCode, String tagContent, MiningSalesListBean.DataBean.OrderListBean order) {
        // Dispatches by the tag text: 延保 confirms a phone call, 云仓还款 asks the presenter about
        // cloud repay for this order, 查看物流 opens logistics for the row's first item, 还款发货 opens
        // payment. Any other text with a non-empty orderTag treats orderTag as a web URL and flags
        // a reload on return.
        if ("延保".equals(tagContent)) {
            confirmCallPhone();
        } else if (TextUtils.equals("云仓还款", tagContent)) {
            List<String> list = new ArrayList<>();
            list.add(orderNo);

            ((MiningSalesDetailPresenter) presenter).confirmCloudRepay(list);
        } else if ("查看物流".equals(tagContent)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_TAG_LOGISTICS);
            openLogisticsForItems(order.getOrderItemList());
        } else if ("还款发货".equals(tagContent)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_REPAY_SHIP);
            new OrderNavigator(MiningSalesOrderDetailActivity.this).openPayment(orderNo, b2cOrderNo);
        } else if (!TextUtils.isEmpty(orderTag)) {
            needRefreshOnResume = true;
            if ("申请退货".equals(tagContent)) {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_APPLY_RETURN);
            } else if ("退货详情".equals(tagContent)) {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_RETURN_DETAIL);
            }
            new OrderNavigator(MiningSalesOrderDetailActivity.this).openWebPage(orderTag);
        }
    }

    /**
     * 收到 GetStoreEvent 时按需刷新
     */
    public void onSuningEvent(GetStoreEvent event) {
        handleGetStoreEvent(event.getId(), event.getTag());
    }

    private void handleGetStoreEvent(String id, String tag) {
        // Only id 2 with tag 0 or 1 reloads; the event this page posts in onDestroy has an empty
        // tag, so it does not reload here.
        if ("2".equals(id) && ("0".equals(tag) || "1".equals(tag))) {
            loadOrderData();
        }
    }

    /**
     * 根据orderStatusCode设置paytype
     *
     * @param orderStatusCode
     */
    private void setPayTypeFromStatus(String orderStatusCode) {
        // Status 30 gives paytype 2, 32 gives 3, anything else, including null, gives 1; the value
        // goes to loadPayWay and initPayInfo.
        if ("30".equals(orderStatusCode)) {
            paytype = "2";
        } else if ("32".equals(orderStatusCode)) {
            paytype = "3";
        } else {
            paytype = "1";
        }
    }

    @Override
    public void onTagClick(OrderShowBtnTag tag, MiningSalesListBean.DataBean.OrderListBean order) {
        if (tag == null) {
            return;
        }
        // Button codes are mapped to local action indexes, then dispatched. Codes without a case,
        // such as 12 or 17, keep index -1 and reach the default that does nothing. Example: code
        // "10" gives index 1, which shares the pay path with codes 1 and 11.
        final String buttonCodeStr = tag.getButtonCode();
        final String buttonName = tag.getButtonName();
        if (TextUtils.isEmpty(buttonCodeStr))
            return;
        int index = -1;
        switch (buttonCodeStr) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 3;
                break;
            case "3":
                index = 4;
                break;
            case "4":
                index = 5;
                break;
            case "5":
                index = 6;
                break;
            case "6":
                index = 7;
                break;
            case "7":
                index = 8;
                break;
            case "8":
                index = 9;
                break;
            case "9":
                index = 10;
                break;
            case "10":
                index = 1;
                break;
            case "11":
                index = 2;
                break;
            case "13":
                index = 11;
                break;
            case "14":
                index = 12;
                break;
            case "15":
                index = 13;
                break;
            case "16":
                index = 14;
                break;
            case "18":
                index = 15;
                break;
            case "19":
                index = 16;
                break;
            default:
        }
        switch (index) {
            case 0://付款
            case 1:
            case 2:
                // The row supplies status and cart4Type for payment; with a null row the previous
                // paytype and cart4Type are kept.
                if (order != null) {
                    setPayTypeFromStatus(order.getOrderStatusCode());
                    cart4Type = order.getCart4Type();
                }
                loadOrderDetail();
                break;
            case 3://取消订单
                showCancelOrderDialog();
                break;
            case 4://重新加入购物车
                loadOrderInfo();
                break;
            case 5:
                openInvoice();
                break;
            case 6:
                openLogistics();
                break;
            case 7:
                openAuditRecord(buttonName);
                break;
            case 8:
                modifyOrder();
                break;
            case 9:
                openCheckLog();
                break;
            case 10://查看退货
            case 11:
                openReturnUrl();
                break;
            case 12:// 授权书
                openModifyAttorney();
                break;
            case 13://撤销记录
                // Passes the loaded detail; when it is null, nothing opens.
                showCancelRecordDialog(orderDetail);
                break;
            case 14:
                confirmDeleteOrder();
                break;
            case 15:
                openOrderDetailPage();
                break;
            case 16:
                new OrderNavigator(this).openAgreement(orderId);
                break;
            default:
                break;
        }

    }

    private void openOrderDetailPage() {
        // 打开订单详情页
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_DETAIL);
        // Opens another detail page by the detail's OMS order number; orderDetail must be loaded.
        new OrderNavigator(this).openOrderDetailPage(orderDetail.getOmsOrderNo());
    }

    /**
     * 确认删除订单
     */
    private void confirmDeleteOrder() {
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_ORDER);
        // Both buttons log their own click; only confirm calls the presenter, deleting by the
        // detail's order number rather than orderId.
        DialogUtil.showConfirmDialog(this, "您确认要删除该订单？", "删除后可以从电脑端订单回收站恢复", "取消", new View
                .OnClickListener
                () {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_CANCEL);
            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_CONFIRM);
                ((MiningSalesDetailPresenter) presenter).deleteOrder(orderDetail.getOrderNo());
            }
        });
    }

    private void openModifyAttorney() {
        // Does nothing before a detail has loaded.
        if (orderDetail != null) {
            new OrderNavigator(this).openAuthorizationLetter(orderDetail.getOmsOrderNo(), orderDetail.getAttorneyLetterModifyFlag());
        }
    }

    /**
     * 撤单按钮功能，打开撤销记录
     */
    public void showCancelRecordDialog(MiningSalesOrderDeatils.OrderDetailBean data) {
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CANCEL_RECORD);
        // Opens the payment page with the detail's order number and an empty second number; with
        // null data nothing opens.
        if (data != null) {
            new OrderNavigator(this).openPayment(data.getOrderNo(), "");
        }
    }

    private void showCreditGradeDialog() {
        // The dialog is shown before its texts are set; since the view is the same instance, the
        // texts still appear.
        final View view = LayoutInflater.from(this).inflate(R.layout.lsy_order_dialog_credit_grade, null);
        final DialogBuilder dialogBuilder = new DialogBuilder(this).build().setContentView(view);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("温馨提示");
        TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        msg.setText("①因上个月您的订单支付转化率（已支付订单数除以全部订单数）过低，本月您的订单商品保留时长将被调整成45分钟，请下单后及时支付\n②如果您连续两个月支付转化率良好，您的订单商品保留时长将恢复正常");
        TextView confirmTx = (TextView) view.findViewById(R.id.btn_common);
        confirmTx.setText("知道了");
        confirmTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 40, shared by dialPhone and callCustomerService, is handled. On denial
        // or an empty result, a dialog offers the app settings; on a grant nothing happens.
        if (40 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                displayDialog(null, getString(R.string.lsy_order_allow_call_phone_permission), "退出", null, getString
                        (R.string.lsy_order_go_to_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsNavigator.openAppSettings(MiningSalesOrderDetailActivity.this);
                    }
                });
            }
        }
    }


    public void onSuningEvent(com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent event) {
        // Reloads on every RefreshOrderListEvent, whatever its contents.
        loadOrderData();
    }

    /**
     * 电话和已还、未还
     * @param actionName 按钮名称
     */
    @Override
    public void notifyAction(String orderId, String b2cOrderNo, String orderTag, String orderStatusCode, String actionName) {
        // 已还款 and 未还款 both ask the presenter for the item pay info, differing only in the boolean.
        // 电话 uses the same one-time explanation and preference key as confirmCallPhone, but ends
        // in callCustomerService.
        if (TextUtils.equals("已还款", actionName)) {
            ((MiningSalesDetailPresenter) presenter).loadHsrPayInfo(orderId, true);
        } else if (TextUtils.equals("未还款", actionName)) {
            ((MiningSalesDetailPresenter) presenter).loadHsrPayInfo(orderId, false);
        } else if (TextUtils.equals("电话", actionName) ) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            boolean hasShowDialogTip = SuningSP.getInstance().getPreferencesVal("miningsalesorderdetailactivity_call_phone", false);
            if (hasShowDialogTip) {
                callCustomerService();
            } else {
                String content = "";
                if (TextUtils.equals(AppConfig.APP_TYPE, "mall")) {
                    content = "零售云需要如下权限以拨打电话\n\n" +
                            "·拨打电话权限" +
                            "\n\n" +
                            "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
                } else if (TextUtils.equals(AppConfig.APP_TYPE, "masterplus")) {
                    content = "零售云管家需要如下权限以拨打电话" +
                            "\n\n" +
                            "·拨打电话权限" +
                            "\n\n" +
                            "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
                }

                displayDialog(null, content, false, "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SuningSP.getInstance().putPreferencesVal("miningsalesorderdetailactivity_call_phone", true);
                        callCustomerService();
                    }
                }, 3);
            }

        }
    }

    private void callCustomerService() {
        boolean hasCallPermission = (ActivityCompat.checkSelfPermission(MiningSalesOrderDetailActivity.this, Manifest
                .permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        if (hasCallPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The dial dialog gets the detail's linker mobile, so orderDetail must be loaded.
            DialNumberDialog customDialog = new DialNumberDialog(MiningSalesOrderDetailActivity.this,orderDetail.getLinkerMobile());
            customDialog.show();
        } else {
            ActivityCompat.requestPermissions(MiningSalesOrderDetailActivity.this, new String[]{Manifest.permission
                    .CALL_PHONE}, 40);
        }
    }

    @Override
    public void showBaseResultB(BaseRespBean result) {
        // Posts a list refresh with value 1, then closes this page.
        EventBusProvider.postEvent(new RefreshOrderListEvent(1));
        MiningSalesOrderDetailActivity.this.finish();
    }

    @Override
    public void showBaseResultC(BaseRespBean result) {
        ErrorHandler.handle(result);
    }

    @Override
    public void showOrderItemPayInfo(GetHsrOrderItemPayInfoRespBean.DataBean data, boolean isPaid) {
        // isPaid passes through to choose the wording: paid shows interest, unpaid shows estimated
        // interest.
        showHsrPayInfoDialog(data, isPaid);
    }

    @Override
    public void showBaseResultD(BaseRespBean result) {
        ErrorHandler.handle(result);
    }

    /**
     * 显示货速融支付明细弹窗
     *
     * @param dataBean
     * @param isPaid
     */
    private void showHsrPayInfoDialog(GetHsrOrderItemPayInfoRespBean.DataBean dataBean, boolean isPaid) {
        final View view = LayoutInflater.from(this).inflate(R.layout.lsy_order_dialog_hsr_order_item_pay_info,
                null);
        final DialogBuilder dialogBuilder = new DialogBuilder(this).build().setContentView(view);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(Html.fromHtml(isPaid ? "实付金额" : "预估付款金额" +
                "<font color='#FF3300'>" + dataBean.getTotalAmount() + "</font>"));
        TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        // The message joins loan amount, interest, and bank-card amount with full-width
        // semicolons, adding the card description in full-width brackets only when present; e.g.
        // loan 100, interest 2, card 50 and description X give those four parts in that order.
        StringBuilder sb = new StringBuilder();
        sb.append("含货速融支付").append(dataBean.getLoanAmount());
        if (isPaid) {
            sb.append("；利息");
        } else {
            sb.append("；预估利息");
        }
        sb.append(dataBean.getInterestAmount()).append("；银行卡支付").append(dataBean.getBankCardPayAmount());
        if (!TextUtils.isEmpty(dataBean.getBankCardDesc())) {
            sb.append("（").append(dataBean.getBankCardDesc()).append("）");
        }
        msg.setText(sb.toString());
        TextView closeTx = (TextView) view.findViewById(R.id.tv_close);
        closeTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
    }

    @Override
    public void showCloudRepayInfo(ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean data) {
        // Null data does nothing; otherwise the repay page opens with the returned b2c order
        // number and item number list.
        if (data == null) {
            return;
        }
        openMerchantPay(data.getB2cOrderNo(), data.getB2cOrderItemNoList());
    }

    @Override
    public void showBaseResultE(BaseRespBean result) {
        ErrorHandler.handle(result);
    }


    /**
     * 打开还款页面
     *
     * @param b2cOrderNo
     * @param outOrderNos
     */
    private void openMerchantPay(String b2cOrderNo, List<String> outOrderNos) {
        String returnUrl;
        returnUrl = "https://return.example";
        // The query string holds merchantOrderNo, the outOrderNo list joined by
        // CollectionUtils.join, and returnUrl. The whole URL is then URL-encoded as UTF-8 and
        // appended to the redirect prefix; an encoding failure is caught and nothing opens.
        final StringBuffer sbUrl = new StringBuffer();
        sbUrl.append(UrlConfig.MERCHANT_PAY_URL)
                .append("merchantOrderNo=").append(b2cOrderNo).append("&outOrderNo=").append(CollectionUtils.join(outOrderNos))
                .append("&returnUrl=").append(returnUrl);
        try {
            String url = sbUrl.toString();
            String finalUrl = UrlConfig.REDIRECT_PREFIX + URLEncoder.encode(url, "utf-8");
            new OrderNavigator(this).openWebPage(finalUrl);
        } catch (Exception e) {
        }
    }


}
