/*
 * Shows the details of one sales order. readIntentParams takes the ids from the Intent extras, and
 * loadData asks SalesDetailsPresenter for the order. The presenter answers through
 * showSalesDetails on success or hideSalesDetails otherwise. showSalesDetails keeps the bean in
 * orderData and reveals the scroll content. It then runs bindData, which fills the status,
 * contact, remark, price and order-info rows and groups the order items by distributor code into
 * supplierItems. Those groups feed a ListView sized to its full content height. Pull-down refresh
 * and onNewIntent both reload through loadData. The call button dials the buyer only once
 * CALL_PHONE is granted; a refusal brings up a dialog that can open application settings.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.SalesDetailsItemAdapter;
import com.mivaro.mobile.lsy.order.bean.HnbcSalesDetailsViewHolder;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsItemInfo;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoItem;
import com.mivaro.mobile.lsy.order.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.lsy.order.presenter.SalesDetailsPresenter;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.view.SalesDetailsView;
import com.mivaro.mobile.ucwv.view.DialNumberDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售单详情页面
 */
public class HnbcSalesDetailsActivity extends SuningLsyBaseActivity implements SalesDetailsView {

    /**
     * Patch redirect read by every PatchProxy.proxy call in this class. Each anonymous listener
     * has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pull-to-refresh wrapper. scrollView is its inner refreshable view, and the inflated detail
     * layout lives inside it.
     */
    private PullToRefreshScrollView refreshView;
    private ScrollView scrollView;
    private LayoutInflater inflater;

    private CustomsEmptyView emptyView;

    //订单id
    private String orderId;
    private String b2cOrderNo;
    private String orderItemNo;

    //订单数据Bean
    private SalesDetailsInfo.DataBean orderData;

    /**
     * 按照供应商保存的订单商品信息
     */
    private List<SalesDetailsItemInfo> supplierItems = null;
    /**
     * Replaced with a new adapter on every bindItemList call.
     */
    private SalesDetailsItemAdapter itemAdapter;

    /**
     * Holds the views looked up once in initViews. Every bind method writes through it.
     */
    private HnbcSalesDetailsViewHolder viewHolder;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to buildPresenter. loadData later casts the presenter field to
        // SalesDetailsPresenter, so the two must agree.
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17654, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_hnbc_activity_sales_details_container, true);
        // initViews must run before initRefresh, which uses refreshView. readIntentParams must run
        // before loadData, which sends the ids it reads.
        initViews();
        initRefresh();
        readIntentParams();
        loadData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17655, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // setIntent comes first so readIntentParams reads the new extras. Without it, getIntent
        // would return the old Intent and the previous order would load again.
        setIntent(intent);
        readIntentParams();
        loadData();
        super.onNewIntent(intent);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle(R.string.lsy_order_sales_details_title);
        setSatelliteMenuVisible(false);
        emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);
        viewHolder = new HnbcSalesDetailsViewHolder();
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
        // The detail layout is inflated without a parent and attached to the scroll view. It stays
        // hidden until showSalesDetails makes it visible.
        scrollView = refreshView.getRefreshableView();
        inflater = getLayoutInflater();
        LinearLayout scrollContentLinear = (LinearLayout) inflater.inflate(R.layout.lsy_order_hnbc_activity_sales_details_part, null);
        scrollView.setVisibility(View.GONE);
        scrollView.addView(scrollContentLinear);

        // These lookups find views inside the inflated detail layout only because
        // scrollContentLinear was added to scrollView above.
        viewHolder.vOrderStatuKey = (TextView) findViewById(R.id.tv_order_statu_key);
        viewHolder.vOrderStatuValue = (TextView) findViewById(R.id.tv_order_statu_value);
        viewHolder.vContact = (TextView) findViewById(R.id.tv_contact);
        viewHolder.vAddress = (TextView) findViewById(R.id.tv_address);
        viewHolder.ebuy_order_content_tv = (TextView) findViewById(R.id.ebuy_order_content_tv);
        viewHolder.vListView = (ListView) findViewById(R.id.miningsales_product_list);
        viewHolder.mListViewlinear = (LinearLayout) findViewById(R.id.listview_layout);
        viewHolder.vProductTotalPrice = (OrderDetailPriceInfoItem) findViewById(R.id.product_total_price);
        viewHolder.vProductFreight = (OrderDetailPriceInfoItem) findViewById(R.id.product_freight);
        viewHolder.vActPayed = (OrderDetailPriceInfoItem) findViewById(R.id.act_payed);
        viewHolder.tvCallOrderPhone = (TextView) findViewById(R.id.miningsales_creator_order_call_phone);
        viewHolder.vOrderId = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_order_id);
        viewHolder.vTakeOrdertime = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_time);
        viewHolder.tvOrderPhone = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_phone);
        viewHolder.tvOrderCreatot = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_name);
        viewHolder.vPayWay = (OrderDetailOrderInfoItem) findViewById(R.id.product_payway);
        viewHolder.vOrdererRemark = (RelativeLayout) findViewById(R.id.rl_orderer_remark);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only pull-down reloads the order. Pull-up is left empty.
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 17675, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    public SalesDetailsPresenter buildPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17658, new Class[0], SalesDetailsPresenter.class);
        if (proxy.isSupported) {
            return (SalesDetailsPresenter) proxy.result;
        }
        return new SalesDetailsPresenter(HnbcSalesDetailsActivity.this);
    }

    /**
     * 读取跳转传参
     */
    private void readIntentParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without extras, the previous ids are kept. A missing key sets that field to null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("order_id");
            b2cOrderNo = getIntent().getExtras().getString("b2c_order_no");
            orderItemNo = getIntent().getExtras().getString("orderItemNo");
        }
    }

    /**
     * Sends orderId and orderItemNo to the presenter. The result comes back later through
     * showSalesDetails or hideSalesDetails, not as a return value.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((SalesDetailsPresenter) presenter).loadOrderDetail(orderId, orderItemNo);
    }

    private void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guarded because the view may be absent. It uses the same null check as hideEmpty.
        if (emptyView != null) {
            emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_details_empty_view));
            emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public String getStatisticsTitle() {
        // A fixed page title string, returned unchanged for page statistics.
        return "pageid:lsysh0009_pgcate:10009_pgtitle:销售单详情页_lsyshopid_roleid";
    }

    @Override
    public void showSalesDetails(SalesDetailsInfo.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17664, new Class[]{SalesDetailsInfo.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // orderData must be set before bindData, because every bind method reads it. The refresh
        // spinner is then stopped and the empty view hidden.
        this.orderData = data;
        scrollView.setVisibility(View.VISIBLE);
        bindData();
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        hideEmpty();
    }

    @Override
    public void hideSalesDetails() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The failure path stops the spinner and shows the empty view. It does not change
        // scrollView visibility or clear previously bound rows.
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        showEmpty();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The simple rows are filled first. groupItemsBySupplier must run before bindItemList,
        // because the adapter is built from supplierItems.
        bindStatus();
        bindContact();
        bindRemark();
        bindPrices();
        bindOrderInfo();

        groupItemsBySupplier();
        bindItemList();
    }

    private void bindStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.vOrderStatuValue.setText(orderData.getOrderStateMsg());
        // The icon from OrderUtil.getStatusIcon goes on the left. The zeros leave the other three
        // sides without a drawable.
        viewHolder.vOrderStatuValue.setCompoundDrawablesWithIntrinsicBounds(OrderUtil.getStatusIcon(orderData.getOrderState()), 0, 0, 0);
    }

    private void bindContact() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no delivery data, the contact row keeps its previous text. Empty parts become
        // blank, so a name "A" with no phone gives "A / ".
        if (orderData.getOrderDelivery() != null) {
            SalesDetailsInfo.DataBean.OrderDeliveryBean orderDelivery = orderData.getOrderDelivery();
            StringBuilder builder = new StringBuilder();
            builder.append(TextUtils.isEmpty(orderDelivery.getReceiverName()) ? "" : orderDelivery.getReceiverName())
                    .append(" / ")
                    .append(TextUtils.isEmpty(orderDelivery.getReceiverPhone()) ? "" : orderDelivery.getReceiverPhone());

            viewHolder.vContact.setText(builder.toString());
        }
    }

    private void bindRemark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty remark hides the row and clears its text, so a reload cannot leave an older
        // remark showing.
        if (!TextUtils.isEmpty(orderData.getRemark())) {
            viewHolder.vOrdererRemark.setVisibility(View.VISIBLE);
            viewHolder.ebuy_order_content_tv.setText(orderData.getRemark());
        } else {
            viewHolder.vOrdererRemark.setVisibility(View.GONE);
            viewHolder.ebuy_order_content_tv.setText("");
        }
    }

    private void bindPrices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each amount row is updated only when its value is non-empty; otherwise it keeps its
        // earlier text. The discount amount goes into the vProductFreight row. The pay-way text is
        // set unconditionally.
        if (!ParseUtil.isEmptyOrNull(orderData.getOrderAmount())) {
            viewHolder.vProductTotalPrice.setRightText(OrderUtil.formatPrice(this, orderData.getOrderAmount()));
        }
        if (!ParseUtil.isEmptyOrNull(orderData.getDiscountAmount())) {
            viewHolder.vProductFreight.setRightText(OrderUtil.formatPrice(this, orderData.getDiscountAmount()));

        }
        if (!ParseUtil.isEmptyOrNull(orderData.getPaidAmount())) {
            viewHolder.vActPayed.setRightText(OrderUtil.formatPrice(this, orderData.getPaidAmount()));
        }
        viewHolder.vPayWay.setRightText(orderData.getPayTypeMsg());
    }

    private void bindOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each row is written only when its value is non-empty. The creator row is made visible
        // here but never hidden, so it stays visible after a later order without a user name.
        if (!ParseUtil.isEmptyOrNull(orderData.getOrderTime())) {
            viewHolder.vTakeOrdertime.setRightText(orderData.getOrderTime());
        }

        if (!ParseUtil.isEmptyOrNull(orderData.getUserName())) {
            viewHolder.tvOrderCreatot.setVisibility(View.VISIBLE);
            viewHolder.tvOrderCreatot.setRightText(orderData.getUserName());
        }

        if (!ParseUtil.isEmptyOrNull(orderData.getOrderCode())) {
            viewHolder.vOrderId.setRightText(orderData.getOrderCode());
        }
        if (!ParseUtil.isEmptyOrNull(orderData.getBuyerPhone())) {
            viewHolder.tvOrderPhone.setRightText(orderData.getBuyerPhone());
            // The call listener is attached only when a buyer phone exists. It reads orderData at
            // tap time, so it dials the most recently bound order's phone.
            viewHolder.tvCallOrderPhone.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17676, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The dial dialog opens directly when the permission is granted, or below
                    // Android M where runtime permissions do not apply. The request code must
                    // match the one checked in onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(HnbcSalesDetailsActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 40：拨打电话权限请求码
                        ActivityCompat.requestPermissions(HnbcSalesDetailsActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 40);
                    } else {
                        new DialNumberDialog(HnbcSalesDetailsActivity.this, orderData.getBuyerPhone()).show();
                    }
                }
            });
        }
    }

    private void groupItemsBySupplier() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh list on each bind keeps reloads from adding groups to the old ones. With no
        // order items it stays empty.
        supplierItems = new ArrayList();
        List<SalesDetailsInfo.DataBean.OrderItemBean> orderItem = orderData.getOrderItem();
        if (CollectionUtils.isNotEmpty(orderItem)) {
            boolean isExited;
            // Each item is appended to the first group with the same supplier code, found by a
            // linear scan. Otherwise a new group starts, taking its name, code and order type from
            // that item. For distributor codes A, B, A, this gives A[item1, item3] and B[item2].
            // Groups keep their order of first appearance.
            for (SalesDetailsInfo.DataBean.OrderItemBean item : orderItem) {
                isExited = false;
                if (CollectionUtils.isNotEmpty(supplierItems)) {
                    for (int supplierIndex = 0; supplierIndex < supplierItems.size(); supplierIndex++) {
                        // Codes are compared with equals on the item's distributor code, so the
                        // match is exact string equality.
                        if (item.getDistributorCode().equals(supplierItems.get(supplierIndex).getSupplierCode())) {
                            supplierItems.get(supplierIndex).getOrderItem().add(item);
                            isExited = true;
                            break;
                        }
                    }
                    if (!isExited) {
                        List<SalesDetailsInfo.DataBean.OrderItemBean> itemTempList = new ArrayList();
                        SalesDetailsItemInfo supplierItemsBean = new SalesDetailsItemInfo();
                        supplierItemsBean.setSupplierName(item.getDistributorName());
                        supplierItemsBean.setSupplierCode(item.getDistributorCode());
                        supplierItemsBean.setOrderType(item.getOrderType());
                        itemTempList.add(item);
                        supplierItemsBean.setOrderItem(itemTempList);
                        supplierItems.add(supplierItemsBean);
                    }
                } else {
                    // This path handles the first item, while the list is still empty. It builds a
                    // group the same way as the not-found path above.
                    List<SalesDetailsInfo.DataBean.OrderItemBean> itemTempList = new ArrayList();
                    SalesDetailsItemInfo supplierItemsBean = new SalesDetailsItemInfo();
                    supplierItemsBean.setSupplierName(item.getDistributorName());
                    supplierItemsBean.setSupplierCode(item.getDistributorCode());
                    supplierItemsBean.setOrderType(item.getOrderType());
                    itemTempList.add(item);
                    supplierItemsBean.setOrderItem(itemTempList);
                    supplierItems.add(supplierItemsBean);
                }
            }
        }
    }

    private void bindItemList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new adapter is built from the freshly grouped supplierItems each time data is bound.
        itemAdapter = new SalesDetailsItemAdapter(supplierItems, this, inflater);
        viewHolder.vListView.setAdapter(itemAdapter);
        // A ListView inside a ScrollView does not size itself to all its rows. The height measured
        // across every row is therefore applied to the wrapping layout, so the whole list shows
        // within the outer scroll.
        int height = OrderUtil.measureListViewHeight(viewHolder.vListView);
        // 按列表内容高度设置外层布局高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.mListViewlinear.getLayoutParams();
        linearParams.height = height;
        viewHolder.mListViewlinear.setLayoutParams(linearParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is boxed into the argument array passed to the patch check.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 17674, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call-permission request is handled. An empty grantResults is treated as a
        // denial. On grant nothing is dialed; the next tap opens the dial dialog.
        if (40 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Shows the permission message with a go-to-settings button whose click opens
                // application settings.
                displayDialog(null, getString(R.string.lsy_order_allow_call_phone_permission), null, null, getString(R.string.lsy_order_go_to_setting), new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17677, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // NEW_TASK is added to the settings Intent. If starting the activity
                        // throws, the stack trace is printed and the dialog click does nothing
                        // more.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
