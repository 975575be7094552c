/*
 * Shows the details of one sales order. On creation and on each new intent it reads the order id
 * and item number from the intent extras and asks SalesDetailsPresenter to load that order. A
 * successful result goes through showSalesDetails into saleDetails, and refreshContent then fills
 * the status, contact, remark, price and order-info rows and a grouped product list that stays
 * expanded; a failure shows the empty view. Pull-down reloads the same order. Tapping the buyer's
 * phone runs a one-time confirmation dialog, then a runtime CALL_PHONE check, then a dial dialog,
 * and shows a settings prompt if the permission is refused. Most methods first offer the call to
 * the patch proxy and skip their own body when the proxy reports the call as handled.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.SalesDetailsExpandableAdapter;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsItemInfo;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsViewHolder;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoItem;
import com.mivaro.mobile.lsy.order.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.lsy.order.presenter.SalesDetailsPresenter;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.util.SettingsNavigator;
import com.mivaro.mobile.lsy.order.view.SalesDetailsView;
import com.mivaro.mobile.ucwv.view.DialNumberDialog;

import java.util.ArrayList;
import java.util.List;

public class SalesDetailsActivity extends SuningLsyBaseActivity implements SalesDetailsView {
    /**
     * Redirect handed to PatchProxy.proxy by this class's methods; each anonymous listener class
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;        //热修复补丁重定向
    /**
     * Read from the order_id extra and passed to the presenter on every load, including pull-down
     * refreshes; it stays null until an intent with extras has been read.
     */
    private String orderId;
    private String b2cOrderNo;
    private String orderItemNo;
    private PullToRefreshScrollView refreshRoot;                    //刷新控件
    private ScrollView scrollView;
    private LayoutInflater inflater;
    private CustomsEmptyView emptyView;                             //空数据
    /**
     * Holds the views found in initViews, and every bind method writes into it, so initViews must
     * run before any result is shown.
     */
    private SalesDetailsViewHolder viewHolder;
    /**
     * Last successful result, set in showSalesDetails; refreshContent and the bind methods read it
     * without a null check, so they may only run after a successful load.
     */
    private SalesDetailsInfo.DataBean saleDetails;            //销售单详情数据
    private ExpandableListView salesProductList;
    private List<SalesDetailsItemInfo> itemList = null;

    private SalesDetailsExpandableAdapter adapter;
    /**
     * Filtered groups handed to the adapter; the list is cleared and refilled on each refresh
     * rather than replaced.
     */
    private List<SalesDetailsInfo.SaleOrderMultiLevelVo> multiLevelList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        // Goes through newPresenter so a patch can supply the presenter; loadSalesDetails later
        // casts the presenter field to SalesDetailsPresenter, so the returned object must have
        // that type.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 18321, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_sales_details_container, true);
        // Order matters here: views must exist before initListeners attaches to refreshRoot, and
        // the extras must be read before the first load so that orderId and orderItemNo are set.
        initViews();
        initListeners();
        readIntentExtras();
        loadSalesDetails();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 18322, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the stored intent so readIntentExtras sees the new extras; if the new intent
        // has no extras, the earlier ids stay and the same order is loaded again.
        setIntent(intent);
        readIntentExtras();
        loadSalesDetails();
        super.onNewIntent(intent);
    }

    /**
     * 初始化所有的组件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle(R.string.lsy_order_sales_details_title);                 //设置标题
        setSatelliteMenuVisible(false);
        emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);
        viewHolder = new SalesDetailsViewHolder();
        refreshRoot = (PullToRefreshScrollView) findViewById(R.id.refresh_root);  //下拉刷新控件
        // The pull-to-refresh wrapper hosts a ScrollView, and the detail layout is inflated into
        // it and kept GONE, so no empty rows are visible before the first successful result.
        scrollView = refreshRoot.getRefreshableView();
        inflater = getLayoutInflater();
        LinearLayout contentRoot = (LinearLayout) inflater.inflate(R.layout.lsy_order_activity_sales_details_part, null);
        scrollView.setVisibility(View.GONE);
        scrollView.addView(contentRoot);

        // These lookups go through the activity after contentRoot has been added to the scroll
        // view inside the content hierarchy, which lets them reach ids in the inflated detail
        // part.
        viewHolder.vOrderStatuKey = (TextView) findViewById(R.id.tv_order_statu_key);     //订单状态key
        viewHolder.vOrderStatuValue = (TextView) findViewById(R.id.tv_order_statu_value); //订单状态value
        viewHolder.vContact = (TextView) findViewById(R.id.tv_contact);   //联系人
        viewHolder.vAddress = (TextView) findViewById(R.id.tv_address);
        viewHolder.ebuy_order_content_tv = (TextView) findViewById(R.id.ebuy_order_content_tv);
        viewHolder.vProductTotalPrice = (OrderDetailPriceInfoItem) findViewById(R.id.product_total_price);
        viewHolder.vProductFreight = (OrderDetailPriceInfoItem) findViewById(R.id.product_freight);
        viewHolder.vActPayed = (OrderDetailPriceInfoItem) findViewById(R.id.act_payed);
        viewHolder.vOrderId = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_order_id);          //销售单号
        viewHolder.tvCopySalesOrderId = (TextView) findViewById(R.id.tv_copy_sales_order_id);            //复制销售单号
        viewHolder.vTakeOrdertime = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_time);   //下单时间
        viewHolder.tvOrderPhone = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_phone);    //下单人电话
        viewHolder.tvCallOrderPhone = (TextView) findViewById(R.id.miningsales_creator_order_call_phone);//下单人电话呼叫
        viewHolder.tvOrderCreatot = (OrderDetailOrderInfoItem) findViewById(R.id.miningsales_creator_order_name); //创建人姓名
        viewHolder.vPayWay = (OrderDetailOrderInfoItem) findViewById(R.id.product_payway);
        viewHolder.vOrdererRemark = (RelativeLayout) findViewById(R.id.rl_orderer_remark);

        salesProductList = (ExpandableListView) findViewById(R.id.expand_lv_sales_product);
        // Removes the default expand arrow, because groups are opened from code in
        // expandMultiLevelList instead of by the user.
        salesProductList.setGroupIndicator(null);
        /**
         * 重写ExpandableListview的setOnGroupClickListener要改成true，这样才不可以默认展开收缩
         * */
        salesProductList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//设置子列表不可点击
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click so the list never toggles a group; together
                // with expandGroup this keeps every group open.
                return true;
            }
        });
        adapter = new SalesDetailsExpandableAdapter(getApplicationContext(), this);
        salesProductList.setAdapter(adapter);
    }

    /**
     * 事件的监听
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshRoot.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, patchRedirect, false, 18343, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pull-down reruns the load with the ids already stored; the indicator is stopped
                // by onRefreshComplete in showSalesDetails or hideSalesDetails.
                loadSalesDetails();
            }

            // Pull-up has no action on this screen.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }


    /**
     * 建造SalesDetailsPresenter
     *
     * @return SalesDetailsPresenter
     */
    public SalesDetailsPresenter newPresenter() {
        // When a patch handles the call, its result object is cast and used as the presenter;
        // otherwise a new presenter bound to this activity as its view is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18325, new Class[0], SalesDetailsPresenter.class);
        if (result.isSupported) {
            return (SalesDetailsPresenter) result.result;
        } else {
            return new SalesDetailsPresenter(this);
        }
    }

    /**
     * 获取orderId
     */
    private void readIntentExtras() {
        // Returns early when there is no intent or no extras, leaving the id fields at their
        // earlier values, which are null on first creation.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18326, new Class[0], Void.TYPE).isSupported || getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        // A missing key makes Bundle.getString return null, and such a null is passed to the
        // presenter unchanged on the next load.
        orderId = getIntent().getExtras().getString("order_id");
        b2cOrderNo = getIntent().getExtras().getString("b2c_order_no");
        orderItemNo = getIntent().getExtras().getString("orderItemNo");
    }

    /**
     * 获取数据
     */
    private void loadSalesDetails() {
        // Only starts the load with orderId and orderItemNo; no view is changed here, and
        // showLoading and hideLoading do nothing, so no progress indicator is shown apart from the
        // pull-down one.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 销售单详情订单id
        ((SalesDetailsPresenter) presenter).loadOrderDetail(orderId, orderItemNo);
    }

    /**
     * 显示空
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18328, new Class[0], Void.TYPE).isSupported || emptyView == null) {
            return;
        }
        // Text and image are set again each time the view is shown; the scroll view's visibility
        // is not touched here.
        emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_details_empty_view));
        emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空
     */
    private void hideEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18329, new Class[0], Void.TYPE).isSupported || emptyView == null) {
            return;
        }
        // Only hides the empty view; the scroll view is made visible separately in
        // showSalesDetails.
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 销毁的方法
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * 当前界面统计标题
     */
    @Override
    public String getStatisticsTitle() {
        // Fixed page-tracking string, the same for every instance and not built from any runtime
        // data.
        return "pageid:lsysh0009_pgcate:10009_pgtitle:销售单详情页_lsyshopid_roleid";
    }

    /**
     * 数据成功获取
     */
    @Override
    public void showSalesDetails(SalesDetailsInfo.DataBean saleDetails) {
        if (PatchProxy.proxy(new Object[]{saleDetails}, this, patchRedirect, false, 18331, new Class[]{SalesDetailsInfo.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before refreshContent runs, because every bind method reads this field.
        this.saleDetails = saleDetails;
        // The first success reveals the content hidden in initViews; later successes leave it
        // visible.
        scrollView.setVisibility(View.VISIBLE);
        refreshContent();
        // Stops the pull-down indicator whether the load was started by onCreate, by a new intent
        // or by a pull.
        if(refreshRoot != null)
            refreshRoot.onRefreshComplete();
        hideEmptyView();
    }

    /**
     * 数据获取失败
     */
    @Override
    public void hideSalesDetails() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same completion call as on success, so a failed pull-down does not leave the indicator
        // spinning.
        if(refreshRoot != null)
            refreshRoot.onRefreshComplete();
        showEmptyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 刷新数据显示
     */
    private void refreshContent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every bind method reads saleDetails; expandMultiLevelList runs last and rebuilds the
        // product groups from the same result.
        bindOrderStatus();
        bindContact();
        bindRemark();
        bindPrices();
        bindOrderInfo();
        expandMultiLevelList();
    }

    /**
     * 绑定显示
     */
    private void bindOrderStatus() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The status text is set first, and OrderUtil.getStatusIcon then maps the state code to an
        // icon resource drawn on the left side of that text.
        viewHolder.vOrderStatuValue.setText(saleDetails.getOrderStateMsg());
        viewHolder.vOrderStatuValue.setCompoundDrawablesWithIntrinsicBounds(OrderUtil.getStatusIcon(saleDetails.getOrderState()), 0, 0, 0);
    }


    /**
     * 绑定联系人数据
     */
    private void bindContact() {
        // When there is no delivery data, the method returns and the contact text from any earlier
        // refresh stays in place.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18335, new Class[0], Void.TYPE).isSupported || saleDetails.getOrderDelivery() == null) {
            return;
        }
        SalesDetailsInfo.DataBean.OrderDeliveryBean orderDeliveryBean = saleDetails.getOrderDelivery();
        StringBuilder sb = new StringBuilder();
        // Builds "name / phone" with an empty string for each missing part; for example, no name
        // and phone 123 give " / 123", and both missing give " / ".
        sb.append(TextUtils.isEmpty(orderDeliveryBean.getReceiverName()) ? "" : orderDeliveryBean.getReceiverName())
                .append(" / ")
                .append(TextUtils.isEmpty(orderDeliveryBean.getReceiverPhone()) ? "" : orderDeliveryBean.getReceiverPhone());
        viewHolder.vContact.setText(sb.toString());
    }

    /**
     * 绑定处理备注信息
     */
    private void bindRemark() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no remark, the remark row is hidden and its text cleared, so a remark from an
        // earlier refresh cannot linger.
        if(!TextUtils.isEmpty(saleDetails.getRemark())) {
            viewHolder.vOrdererRemark.setVisibility(View.VISIBLE);
            viewHolder.ebuy_order_content_tv.setText(saleDetails.getRemark());
        }else{
            viewHolder.vOrdererRemark.setVisibility(View.GONE);
            viewHolder.ebuy_order_content_tv.setText("");
        }
    }

    /**
     * 绑定商品金额信息
     */
    private void bindPrices() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 商品总价
        if (!ParseUtil.isEmptyOrNull(saleDetails.getOrderAmount())) {
            // Each amount row is written only when its value is non-empty, so an empty amount
            // keeps whatever text the row already had; present values are formatted by
            // OrderUtil.formatPrice.
            viewHolder.vProductTotalPrice.setRightText((OrderUtil.formatPrice(this, saleDetails.getOrderAmount())));
        }
        // 商品总折扣金额
        if (!ParseUtil.isEmptyOrNull(saleDetails.getDiscountAmount())) {
            viewHolder.vProductFreight.setRightText((OrderUtil.formatPrice(this, saleDetails.getDiscountAmount())));
        }
        // 实付金额
        if (!ParseUtil.isEmptyOrNull(saleDetails.getPaidAmount())) {
            // Unlike the three amounts, the payment text set after this block is written
            // unconditionally.
            viewHolder.vActPayed.setRightText((OrderUtil.formatPrice(this, saleDetails.getPaidAmount())));
        }
        // 支付信息
        viewHolder.vPayWay.setRightText(saleDetails.getPayTypeMsg());
    }

    /**
     * 绑定订单相关信息
     */
    private void bindOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order time and creator are written only when present; the creator row is only ever made
        // visible here.
        if (!ParseUtil.isEmptyOrNull(saleDetails.getOrderTime())) {
            viewHolder.vTakeOrdertime.setRightText((saleDetails.getOrderTime()));
        }
        if (!ParseUtil.isEmptyOrNull(saleDetails.getUserName())) {
            viewHolder.tvOrderCreatot.setVisibility(View.VISIBLE);
            viewHolder.tvOrderCreatot.setRightText((saleDetails.getUserName()));
        }
        // 销售单详情页订单号对应orderCode
        if (!ParseUtil.isEmptyOrNull(saleDetails.getOrderCode())) {
            viewHolder.vOrderId.setRightText((saleDetails.getOrderCode()));   //销售单号赋值
            // Captured when the row is bound, so the copy button copies the code from the result
            // shown at that moment; each later refresh that has a code sets a new listener.
            final String orderCode = saleDetails.getOrderCode();
            // 复制订单号
            viewHolder.tvCopySalesOrderId.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 18344, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(orderCode)) {
                        ToastUtil2.show(SalesDetailsActivity.this, SalesDetailsActivity.this.getResources().getString(R.string.lsy_order_copy_order_id_fail));
                    } else {
                        // Clipboard access is wrapped so that any exception, such as a missing
                        // clipboard service, ends in the failure toast instead of a crash.
                        try {
                            ClipboardManager clip = (ClipboardManager) SalesDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setPrimaryClip(ClipData.newPlainText("orderCode", orderCode));
                            ToastUtil2.show(SalesDetailsActivity.this, SalesDetailsActivity.this.getResources().getString(R.string.lsy_order_copy_order_id_success));
                        } catch (Exception e) {
                            ToastUtil2.show(SalesDetailsActivity.this, SalesDetailsActivity.this.getResources().getString(R.string.lsy_order_copy_order_id_fail));
                        }
                    }
                }
            });
        }
        // The call button gets its listener only when a buyer phone is present.
        if (!ParseUtil.isEmptyOrNull(saleDetails.getBuyerPhone())) { //下单人电话
            viewHolder.tvOrderPhone.setRightText((saleDetails.getBuyerPhone()));
            viewHolder.tvCallOrderPhone.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 18345, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The click is counted before the confirmation flow starts, so it is logged
                    // even if the user then leaves the dialog.
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CALL_BUYER_PHONE); // 统计拨打客户电话
                    SalesDetailsActivity.this.confirmCallPhone();
                }
            });
        }

    }

    private void confirmCallPhone() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stored flag, false by default, set once the user confirms the dialog below; after that,
        // each tap goes straight to dialPhone.
        boolean isDialConfirmed = SuningSP.getInstance().getPreferencesVal("salesdetailsactivity_call_phone", false);
        if (isDialConfirmed) {
            dialPhone();
        } else {
            // The message depends on AppConfig.appType; for any type other than the two checked,
            // msg stays the empty string.
            String msg = "";
            if (TextUtils.equals(AppConfig.appType, "mall")) {
                msg = "零售云需要如下权限以拨打电话\n\n" +
                        "·拨打电话权限\n\n" +
                        "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
            } else if (TextUtils.equals(AppConfig.appType, "masterplus")) {
                msg = "零售云管家需要如下权限以拨打电话\n\n" +
                        "·拨打电话权限\n\n" +
                        "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
            }
            // The exit button's listener does nothing, so leaving neither stores the flag nor
            // dials, and the next tap shows this dialog again.
            displayDialog(null, msg,
                      false, "退出",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    },
                    "确认",
                    new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onClick(View v) {
                            if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 18346, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The flag is written before dialing, so even if the permission is
                            // later refused, this dialog is skipped on the next tap.
                            SuningSP.getInstance().putPreferencesVal("salesdetailsactivity_call_phone", true);
                            SalesDetailsActivity.this.dialPhone();
                        }
                    },
                    3);
        }
    }

    private void dialPhone() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requests CALL_PHONE at runtime only on API 23 and up when it is not yet granted; in
        // every other case, including older API levels, the dial dialog opens directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            // Request code 40 must match the check in onRequestPermissionsResult, or the refusal
            // prompt is never shown.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CALL_PHONE }, 40);
        } else {
            // Reads the phone from the current saleDetails, so if a refresh happens between taps,
            // the newest number is dialed.
            new DialNumberDialog(this, saleDetails.getBuyerPhone()).show();
        }
    }

    /**
     * 绑定商品明细
     */
    private void expandMultiLevelList() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so that repeated refreshes do not append duplicate groups.
        multiLevelList.clear();
        List<SalesDetailsInfo.SaleOrderMultiLevelVo> originList = saleDetails.getMultiLevelList();
        // A null or empty source list leaves multiLevelList empty, so the adapter receives no
        // groups and nothing is expanded.
        if(originList != null && originList.size() != 0) {
            for(int i=0; i<originList.size(); i++) {
                SalesDetailsInfo.SaleOrderMultiLevelVo item = originList.get(i);
                // 只保留含有商品明细的分组
                if(item != null && item.getSaleOrderItemVoList() != null && item.getSaleOrderItemVoList().size() != 0) {
                    // Only non-null groups with at least one item are kept; for example, groups [A
                    // with 2 items, null, B with 0 items] leave just A.
                    multiLevelList.add(originList.get(i));
                }
            }
        }

        // The adapter receives the filtered list first, and then each group index from 0 to size
        // minus 1 is expanded, so expansion matches what the adapter now holds.
        adapter.setItems(multiLevelList);

        for (int i = 0; i < multiLevelList.size(); i++) {
            salesProductList.expandGroup(i);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if(PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 18342, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call permission request is handled here; a grant does not dial by itself, and
        // the next tap on the call button reaches the dial dialog.
        if (40 == requestCode) {
            // An empty result array, which the platform returns when the request is interrupted,
            // is treated the same as a refusal.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The refusal dialog has an exit button with no listener and a second button that
                // opens this app's settings screen through SettingsNavigator.
                displayDialog(null, getString(R.string.lsy_order_allow_call_phone_permission),
                        "退出", null,
                getString(R.string.lsy_order_go_to_setting),
                        new View.OnClickListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onClick(View v) {
                            if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 18347, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                                SettingsNavigator.openAppSettings(SalesDetailsActivity.this);
                            }
                        });
            }
        }
    }

}
