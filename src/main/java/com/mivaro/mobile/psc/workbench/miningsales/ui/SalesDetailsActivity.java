/*
 * Shows one sales order's details and reloads them on pull-down or on a new Intent. It reads the
 * order id, B2C order number and item number from the Intent, then asks SalesDetailsPresenter to
 * query by order id and item number; the presenter answers through showSalesDetails or
 * showEmptyView. A successful result is kept in the data field and bound into a view holder
 * section by section. Order items are grouped by distributor code into one entry per supplier for
 * the list adapter. The list's container is then given the list's measured height so all rows sit
 * inside the pull-to-refresh scroll view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.SalesDetailsItemAdapter;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsItemInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SalesDetailsViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailOrderInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.SalesDetailsPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.SalesDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: Sales details
 *
 */

public class SalesDetailsActivity extends SuningActivity implements SalesDetailsView {

    private String orderId;
    private String b2cOrderNo;
    private String orderItemNo;
    private CustomsEmptyView emptyView;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private SalesDetailsViewHolder viewHolder;
    private ScrollView scrollView;
    /**
     * This is the latest detail payload. Every bind method reads it, so it must be set before
     * bindViews runs.
     */
    private SalesDetailsInfo.DataBean data;
    /**
     * Rebuilt on every successful load, with one entry per distinct distributor code in the order
     * each code first appears.
     */
    private List<SalesDetailsItemInfo> supplierItems = null;
    private SalesDetailsItemAdapter itemAdapter;
    private PullToRefreshScrollView refreshLayout;

    /**
     * loadDetails casts the base class's presenter to SalesDetailsPresenter, so this must return
     * that type.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    public SalesDetailsPresenter newPresenter() {
        return new SalesDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_details_container, true);
        initViews();
        setRefreshListener();
        // Views and the refresh listener are set up before the first load, because the presenter
        // callbacks touch scrollView and refreshLayout.
        readIntentArgs();
        loadDetails();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so readIntentArgs sees the new extras instead of the ones the
        // activity was created with.
        setIntent(intent);
        readIntentArgs();
        loadDetails();
        super.onNewIntent(intent);
    }

    private void initViews() {
        imageLoader = new ImageLoader(this);
        setHeaderTitle(R.string.sales_details_title);
        setSatelliteMenuVisible(false);
        emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);
        viewHolder = new SalesDetailsViewHolder();

        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
        // The details part is inflated into the refreshable ScrollView as its child and kept
        // hidden until a load succeeds, so empty fields are not shown.
        scrollView = (ScrollView) refreshLayout.getRefreshableView();
        inflater = getLayoutInflater();
        LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.activity_sales_details_part, null);
        scrollView.setVisibility(View.GONE);
        scrollView.addView(viewLayout);

        // These lookups go through the activity's findViewById and find views from the details
        // part only because that part was attached to the scroll view above.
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
        viewHolder.vOrderId = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_order_id);
        viewHolder.vTakeOrdertime = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_time);
        viewHolder.tvOrderPhone = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_phone);
        viewHolder.tvOrderCreatot = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_name);
        viewHolder.vPayWay = (OrderDetailOrderInfoItem) findViewById(R.id.product_payway);
        viewHolder.vOrdererRemark = (RelativeLayout) findViewById(R.id.rl_orderer_remark);
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull down repeats the query with the current arguments. A pull up does
                // nothing. The refresh indicator is stopped in showSalesDetails and showEmptyView.
                loadDetails();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    private void readIntentArgs() {
        // Without extras the earlier values are kept, and they are null on first creation.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("order_id");
            b2cOrderNo = getIntent().getExtras().getString("b2c_order_no");
            orderItemNo = getIntent().getExtras().getString("orderItemNo");
        }
    }

    /**
     * Only orderId and orderItemNo go to the query; the answer arrives later through the view
     * callbacks.
     */
    private void loadDetails() {
        ((SalesDetailsPresenter) presenter).querySalesDetails(orderId, orderItemNo);
    }

    private void displayEmptyView() {
        if (emptyView != null) {
            emptyView.setMessage(getString(R.string.mining_sales_details_empty_view));
            emptyView.setImage(R.drawable.psc_bg_cart1_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            // The image loader shared with the item adapter is released after the base class's own
            // teardown.
            imageLoader.destory();
        }
    }

    @Override
    public String getPagerStatistics() {
        // A fixed page-statistics string is returned to the base class.
        return "pageid:lsysh0009_pgcate:10009_pgtitle:销售单详情页_lsyshopid_roleid";
    }

    @Override
    public void showSalesDetails(SalesDetailsInfo.DataBean data) {
        // The scroll view is made visible and bound before the refresh indicator and the empty
        // view are cleared.
        this.data = data;
        scrollView.setVisibility(View.VISIBLE);
        bindViews();
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        hideEmptyView();
    }

    @Override
    public void showEmptyView() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        displayEmptyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * The order is fixed: groupItemsBySupplier must run before bindItemList, because the adapter
     * is built from supplierItems.
     */
    private void bindViews() {
        bindStatus();
        bindContact();
        bindRemark();
        bindPrices();
        bindOrderInfo();
        groupItemsBySupplier();
        bindItemList();
    }

    private void bindStatus() {
        // The icon for the status text comes from the numeric order state through MiningSalesUtil.
        viewHolder.vOrderStatuValue.setText(data.getOrderStateMsg());
        viewHolder.vOrderStatuValue.setCompoundDrawablesWithIntrinsicBounds(MiningSalesUtil.getOrderStatusIcon(data.getOrderState()), 0, 0, 0);
    }

    private void bindContact() {
        if (data.getOrderDelivery() != null) {
            SalesDetailsInfo.DataBean.OrderDeliveryBean deliveryBean = data.getOrderDelivery();
            // Builds "name / phone", with an empty string for a missing part. A name with no phone
            // gives "name / ". When there is no delivery bean the earlier text is kept.
            StringBuilder contact = new StringBuilder("");
            contact.append(TextUtils.isEmpty(deliveryBean.getReceiverName()) ? "" : deliveryBean.getReceiverName())
                    .append(" / ")
                    .append(TextUtils.isEmpty(deliveryBean.getReceiverPhone()) ? "" : deliveryBean.getReceiverPhone());
            viewHolder.vContact.setText(contact.toString());
        }
    }

    /**
     * Both branches set the text, so a reload without a remark also clears the old one.
     */
    private void bindRemark() {
        if (!TextUtils.isEmpty(data.getRemark())) {
            viewHolder.vOrdererRemark.setVisibility(View.VISIBLE);
            viewHolder.ebuy_order_content_tv.setText(data.getRemark());
        } else {
            viewHolder.vOrdererRemark.setVisibility(View.GONE);
            viewHolder.ebuy_order_content_tv.setText("");
        }
    }

    /**
     * An amount is written only when non-empty, so an empty field on reload keeps the earlier
     * text. The discount amount goes into the row held in vProductFreight.
     */
    private void bindPrices() {
        if (!StringUtil.isEmpty(data.getOrderAmount())) {
            viewHolder.vProductTotalPrice.setRightText(MiningSalesUtil.formatYuanPrice(this, data.getOrderAmount()));
        }

        if (!StringUtil.isEmpty(data.getDiscountAmount())) {
            viewHolder.vProductFreight.setRightText(MiningSalesUtil.formatYuanPrice(this, data.getDiscountAmount()));
        }

        if (!StringUtil.isEmpty(data.getPaidAmount())) {
            viewHolder.vActPayed.setRightText(MiningSalesUtil.formatYuanPrice(this, data.getPaidAmount()));
        }

        // The pay type is written every time, unlike the amounts above.
        viewHolder.vPayWay.setRightText(data.getPayTypeMsg());
    }

    private void bindOrderInfo() {
        if (!StringUtil.isEmpty(data.getOrderTime())) {
            viewHolder.vTakeOrdertime.setRightText(data.getOrderTime());
        }

        if (!StringUtil.isEmpty(data.getUserName())) {
            // The creator row is made visible when a user name is present and is not hidden again
            // here.
            viewHolder.tvOrderCreatot.setVisibility(View.VISIBLE);
            viewHolder.tvOrderCreatot.setRightText(data.getUserName());
        }

        if (!StringUtil.isEmpty(data.getOrderCode())) {
            viewHolder.vOrderId.setRightText(data.getOrderCode());
        }

        if (!StringUtil.isEmpty(data.getBuyerPhone())) {
            viewHolder.tvOrderPhone.setRightText(data.getBuyerPhone());
        }
    }

    /**
     * Each item is matched against the groups built so far by a linear search, so the work grows
     * with items times groups. For items coded A, B, A the result is A holding items 1 and 3, then
     * B holding item 2. A group's name and order type come from its first item. The else branch
     * creates the first group while the list is still empty.
     */
    private void groupItemsBySupplier() {
        supplierItems = new ArrayList<>();
        List<SalesDetailsInfo.DataBean.OrderItemBean> list = data.getOrderItem();
        if (GeneralUtils.isNotNullOrZeroSize(list)) {
            for (SalesDetailsInfo.DataBean.OrderItemBean itemBean : list) {
                if (GeneralUtils.isNotNullOrZeroSize(supplierItems)) {
                    boolean hasCommonSupplier = false;
                    for (int i = 0; i < supplierItems.size(); i++) {
                        if (itemBean.getDistributorCode().equals(supplierItems.get(i).getSupplierCode())) {
                            supplierItems.get(i).getOrderItem().add(itemBean);
                            hasCommonSupplier = true;
                            break;
                        }
                    }
                    if (!hasCommonSupplier) {
                        SalesDetailsItemInfo salesDetailsItemInfo = new SalesDetailsItemInfo();
                        List<SalesDetailsInfo.DataBean.OrderItemBean> orderItem = new ArrayList<>();
                        salesDetailsItemInfo.setSupplierName(itemBean.getDistributorName());
                        salesDetailsItemInfo.setSupplierCode(itemBean.getDistributorCode());
                        salesDetailsItemInfo.setOrderType(itemBean.getOrderType());
                        orderItem.add(itemBean);
                        salesDetailsItemInfo.setOrderItem(orderItem);
                        supplierItems.add(salesDetailsItemInfo);
                    }
                } else {
                    SalesDetailsItemInfo salesDetailsItemInfo = new SalesDetailsItemInfo();
                    List<SalesDetailsInfo.DataBean.OrderItemBean> orderItem = new ArrayList<>();
                    salesDetailsItemInfo.setSupplierName(itemBean.getDistributorName());
                    salesDetailsItemInfo.setSupplierCode(itemBean.getDistributorCode());
                    salesDetailsItemInfo.setOrderType(itemBean.getOrderType());
                    orderItem.add(itemBean);
                    salesDetailsItemInfo.setOrderItem(orderItem);
                    supplierItems.add(salesDetailsItemInfo);
                }
            }
        }
    }

    /**
     * A new adapter is set first, because the height helper measures the list through it. The
     * measured height is then applied to the container so the list takes its full height inside
     * the scroll view.
     */
    private void bindItemList() {
        itemAdapter = new SalesDetailsItemAdapter(supplierItems, this, imageLoader, inflater);
        viewHolder.vListView.setAdapter(itemAdapter);
        int height = MiningSalesUtil.getListViewHeight(viewHolder.vListView);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.mListViewlinear.getLayoutParams();
        linearParams.height = height;
        viewHolder.mListViewlinear.setLayoutParams(linearParams);
    }

}
