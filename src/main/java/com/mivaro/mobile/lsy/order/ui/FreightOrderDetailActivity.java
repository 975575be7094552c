/*
 * Shows one freight-payment order and drives its refund, repay and phone-call actions. The order
 * number comes from the launching intent. onCreate builds the views and binds pull-to-refresh,
 * then loadData asks FreightOrderPresenter for the detail. The presenter answers through the
 * OrderPayView callbacks, and onOrderDetailSuccess fills every section and keeps orderDetail,
 * b2cOrderNo, totalPrice and cart4Type for later steps. Repay runs from a bottom tag through
 * queryPayModes and savePayModels, then the optional cloud-repay sign check and the pay-way
 * dialog; onPayWaySelected then routes by pay mode to a native page, the in-app pay SDK or a
 * cashier web page. Fields such as payMode, payType, selectedModels and unifiedSign carry state
 * between these asynchronous steps.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.adapter.CommonListAdapter;
import com.mivaro.mobile.lsy.order.adapter.FreightOrderGoodsInfoAdapter;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.FreightOrderRelateDetailRespBean;
import com.mivaro.mobile.lsy.order.bean.IButtonTagBean;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.custom.CustomAlertDialog;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.FreightOrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailItemView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoFourItem;
import com.mivaro.mobile.lsy.order.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.presenter.FreightOrderPresenter;
import com.mivaro.mobile.lsy.order.util.FastClickGuard;
import com.mivaro.mobile.lsy.order.util.PayResult2;
import com.mivaro.mobile.lsy.order.util.SettingsNavigator;
import com.mivaro.mobile.lsy.order.view.OrderPayView;
import com.mivaro.mobile.lsy.order.view.PayWayDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.ucwv.view.DialNumberDialog;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运费付款订单详情页面
 */
public class FreightOrderDetailActivity extends SuningLsyBaseActivity implements View.OnClickListener,
        CommonListAdapter.ItemCallback<FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean>,
        FreightOrderBottomTagView.OnTagClickListener, PSCPayWayDialog.PayWayListener, OrderPayView {
    /**
     * Patch hook shared by this class. Each method first passes its arguments to PatchProxy.proxy
     * with this field. When the returned result reports the call as supported, the method returns
     * at once (or returns the patch's value) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the presenter built by newPresenter. Every cast of presenter to
     * FreightOrderPresenter in this class relies on this being the instance in use.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Read once from the PARAM_ORDER_NO intent extra in initViews. It keys every detail query, and
     * it is passed to the payment routes, the stamp bundle and PayWayDialog.pay.
     */
    private String orderNo;
    /**
     * Null until the first successful detail load, then overwritten from each response. The
     * payment routes, the refund page and the cart page read it.
     */
    private String b2cOrderNo;
    /**
     * Freight total string from the detail response. It is passed raw to the pre-deposit and
     * pay-total pages and formatted with CollectionUtils.formatPrice for the stamp route.
     */
    private String totalPrice;
    private PullToRefreshScrollView refreshRoot;
    private ScrollView scrollView;
    /**
     * 基本信息
     */
    private TextView statusText;
    private TextView operatorTipsText;
    /**
     * Last loaded detail. It is null before the first success and after a success that delivered
     * null. refundClick, repayClick and dialContactPhone check it, but the default branch of
     * onPayWaySelected reads it directly, so that branch needs a loaded detail.
     */
    private FreightOrderRelateDetailRespBean.FreightOrderRelateDetailBean orderDetail;

    /**
     * 电话
     */
    private TextView contactText;
    /**
     * Hidden whenever the response has no receive-mode description.
     */
    private TextView receiveModeText;
    private TextView addressText;
    /**
     * 拨打电话按钮
     */
    private RelativeLayout callLayout;

    /**
     * 商品数量提示信息
     */
    private TextView cmmdtyNumTipsText;

    /**
     * 运费合计
     */
    private TextView totalFreightText;

    /**
     * 订单信息
     */
    private OrderDetailOrderInfoFourItem orderNoItem;
    /**
     * 复制订单号
     */
    private TextView copyOrderNoView;

    /**
     * The store, creator, take-order-time and pay-way rows only get their right-hand text set,
     * once per successful load.
     */
    private OrderDetailOrderInfoFourItem storeItem;
    private OrderDetailOrderInfoFourItem creatorItem;
    private OrderDetailOrderInfoFourItem takeOrderTimeItem;
    private OrderDetailItemView payWayItem;

    /**
     * 商品列表
     */
    private ListView listView;
    /**
     * Gets a freshly built goods list on each load and switches its multi-level labels on only
     * when both group types are present.
     */
    private FreightOrderGoodsInfoAdapter goodsAdapter;
    /**
     * 底部按钮
     */
    private FreightOrderBottomTagView bottomTagView;

    /**
     * Shared by the no-network, load-fail and empty states; showContent hides it again.
     */
    private CustomsEmptyView emptyView;

    /**
     * Rebuilt on every showPayWayDialog call, so this holds only the newest dialog, which onClose
     * cancels.
     */
    private PSCPayWayDialog payWayDialog;
    /**
     * Reset to false and recomputed by savePayModels for each non-empty pay-mode list;
     * onPayModesSuccess uses it to choose between the sign check and the plain pay-way dialog.
     */
    private boolean cloudRepayEnabled = false;//默认关闭
    /**
     * Taken from the "07" pay model in savePayModels and handed to PayWayDialog.queryUnifiedSign
     * by showPayDialog, both for the support check (type 18) and after the user picks "07" (type
     * 19).
     */
    private String unifiedSign;

    /**
     * Replaced by each non-empty list from onPayModesSuccess. updateSupportFlag and
     * removeCloudRepay then change entries of this same list in place before showPayWayDialog
     * passes it to the dialog.
     */
    private List<PSCCart2PayModels> payModels = new ArrayList<>();
    /**
     * Starts as "01". savePayModels overwrites it with the mode flagged selectFlag "1", and
     * onPayWaySelected overwrites it with the user's choice. The stamp route sends it as
     * selectedPayWayCode.
     */
    private String payMode = "01";
    /**
     * Set only in onPayWaySelected. Until a pay way is picked, onPayInfoSuccess ignores the pay
     * info it receives.
     */
    private PSCCart2PayModels selectedModels;
    /**
     * 支付成功后，页面销毁时是否发送门店事件
     */
    private boolean needRefreshOnDestroy = false;
    /**
     * Default "01", replaced by the value in each loaded detail. It is passed to the
     * payment-selection, cart and stamp routes, and it is stored in shared preferences for mode
     * "10".
     */
    private String cart4Type = "01";
    /**
     * Recomputed from the order status by repayClick before each pay-mode query, then reused by
     * requestPayInfo and by the stamp route bundle.
     */
    private String payType = "1";

    /**
     * Builds the presenter with this activity as its view, so the presenter's responses come back
     * through the OrderPayView callbacks below. A supporting patch result replaces the instance.
     */
    public FreightOrderPresenter newPresenter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17196, new Class[]{}, FreightOrderPresenter.class);
            if (result.isSupported) {
                return (FreightOrderPresenter) result.result;
            }
        }
        return new FreightOrderPresenter(this);
    }

    /**
     * The order matters. initViews reads orderNo and finds refreshRoot, and bindListeners uses
     * both and ends with the first loadData, so swapping the two calls would query with a null
     * order number against unset views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17195, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_freight_order_detail, true);
        this.initViews();
        this.bindListeners();
    }

    /**
     * Only the call row registers this listener in initViews; clicks on any other view id fall
     * through without effect.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17197, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_call) {
            // 拨打电话
            callContactPhone();
        }
    }

    /**
     * The GetStoreEvent with arguments "2" and "" is posted after super.onDestroy, and only if a
     * payment success was recorded during this activity's life.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17198, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (needRefreshOnDestroy) {
            EventBusProvider.postEvent(new GetStoreEvent("2", ""));
        }
    }

    /**
     * Request code 40 is the one dialContactPhone uses for CALL_PHONE. An empty grantResults array
     * counts as a denial. A grant does nothing here, so the user must tap the call row again to
     * reach the dial dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 17199, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (40 == requestCode) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限被拒绝
                displayDialog(null, getString(R.string.lsy_order_allow_call_phone_permission), "退出"
                        , null, this.getString(R.string.lsy_order_go_to_setting), new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17233, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // 打开设置界面
                                SettingsNavigator.openAppSettings(FreightOrderDetailActivity.this);
                            }
                        });
            }
        }
    }

    /**
     * Any RefreshOrderListEvent reaching this method reloads the detail through loadData,
     * including its network check.
     */
    public void onSuningEvent(RefreshOrderListEvent refreshOrderListEvent) {
        if (PatchProxy.proxy(new Object[]{refreshOrderListEvent}, this, changeQuickRedirect, false, 17200, new Class[]{RefreshOrderListEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        loadData();
    }

    @Override
    public void onCommonListClick(int position, int subPosition, int viewId, FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean cmmdtyOrderItemBean) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(subPosition), new Integer(viewId),
                cmmdtyOrderItemBean}, this, changeQuickRedirect, false, 17201,
                new Class[]{Integer.TYPE, Integer.TYPE,
                        Integer.TYPE,
                        FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (viewId == R.id.tv_order_line_repay) {
            // 订单行补款
            List<String> b2bOrderItemNos = new ArrayList<>();
            b2bOrderItemNos.add(cmmdtyOrderItemBean.getB2bOrderItemNo());
            ((FreightOrderPresenter) presenter).confirmCloudRepayInfo(b2bOrderItemNos);
        } else if (viewId == R.id.ll_goods) {
            // 点击单个商品
            new OrderNavigator(this).openCommodityCodeSearch(cmmdtyOrderItemBean.getWholesalerCode(), cmmdtyOrderItemBean.getCmmdtyCode());
        }
    }

    @Override
    public void onTagClick(IButtonTagBean iButtonTagBean) {
        if (PatchProxy.proxy(new Object[]{iButtonTagBean}, this, changeQuickRedirect, false, 17202, new Class[]{IButtonTagBean.class}, Void.TYPE).isSupported)
            return;
        if (iButtonTagBean != null) {
            if (TextUtils.equals(iButtonTagBean.getIButtonCode(), "8")) {
                // 退款
                refundClick();
            } else if (TextUtils.equals(iButtonTagBean.getIButtonCode(), "21")) {
                // 补款
                repayClick();
            }
        }
    }

    @Override
    public void onPayWaySelected(PSCCart2PayModels payModels) {
        if (PatchProxy.proxy(new Object[]{payModels}, this, changeQuickRedirect, false, 17203, new Class[]{PSCCart2PayModels.class}, Void.TYPE).isSupported)
            return;
        this.selectedModels = payModels;
        payMode = this.selectedModels.getPayMode();
        onClose();
        if ("07".equals(payMode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_MODE_07);
            showPayDialog(unifiedSign, 19);
        } else if ("10".equals(payMode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_MODE_10);
            // These three values are written to shared preferences under fixed keys before the
            // payment-selection page opens; the same values are also passed to it directly.
            SuningSP.getInstance().putPreferencesVal("fxOrderNo", this.orderNo);
            SuningSP.getInstance().putPreferencesVal("b2cOrderNo", this.b2cOrderNo);
            SuningSP.getInstance().putPreferencesVal("cart4Type", this.cart4Type);
            new OrderNavigator(this).openPaymentSelection(orderNo, b2cOrderNo, cart4Type, payMode, "订单列表");
        } else if ("08".equals(payMode)) {//预存款
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_MODE_08);
            // The pre-deposit page receives both order numbers, the chosen model's pre-deposit
            // value and the raw freight total.
            Bundle bundle = new Bundle();
            bundle.putString("b2bOrderNo", orderNo);
            bundle.putString("b2cOrderNo", b2cOrderNo);
            bundle.putString("preDeposit", selectedModels.getPreDeposit());
            bundle.putString("totalPay", totalPrice);
            new OrderNavigator(this).openSecondaryRouteWithBundle(bundle);
        } else if ("11".equals(payMode)) {
            new OrderNavigator(this).openPayTotal(orderNo, b2cOrderNo, totalPrice);
        } else {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY_MODE_DEFAULT);
            ((FreightOrderPresenter) presenter).requestPayInfo(orderDetail.getB2bOrderNo(), payMode, this, payType);
        }
    }

    @Override
    public void onClose() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17204, new Class[]{}, Void.TYPE).isSupported)
            return;
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }

    /**
     * 获取订单详情
     */
    @Override
    public void onOrderDetailSuccess(FreightOrderRelateDetailRespBean.FreightOrderRelateDetailBean freightOrderRelateDetailBean) {
        // The pull-to-refresh spinner is stopped first in both outcomes. A null bean stores null
        // in orderDetail and shows the empty state. Otherwise the content is shown and every
        // section is rewritten from the bean, so rows left over from an earlier load are cleared
        // or replaced rather than kept.
        if (PatchProxy.proxy(new Object[]{freightOrderRelateDetailBean}, this, changeQuickRedirect, false, 17205,
                new Class[]{FreightOrderRelateDetailRespBean.FreightOrderRelateDetailBean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (refreshRoot != null) {
            refreshRoot.onRefreshComplete();
        }
        // Assigned before the null check, so a null response also clears the detail that the
        // action methods read.
        orderDetail = freightOrderRelateDetailBean;
        if (orderDetail != null) {
            showContent();
            // 基本信息
            b2cOrderNo = freightOrderRelateDetailBean.getB2cOrderNo();
            totalPrice = orderDetail.getTotalFeightPrice();
            cart4Type = orderDetail.getCart4Type();
            statusText.setText(orderDetail.getOrderStatusDesc());
            // Maps the status code to an icon; several codes share one, for example "3" and "5"
            // both use the complete icon, and "30" and "32" both use the not-paid icon. An unknown
            // status removes any icon left from an earlier load.
            if (TextUtils.equals("3", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_complete, 0, 0, 0);
            } else if (TextUtils.equals("4", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_cancel_new, 0, 0, 0);
            } else if (TextUtils.equals("1", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_notpay, 0, 0, 0);
            } else if (TextUtils.equals("2", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_reveice, 0, 0, 0);
            } else if (TextUtils.equals("5", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_complete, 0, 0, 0);
            } else if (TextUtils.equals("9", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
            } else if (TextUtils.equals("10", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_cancel_new, 0, 0, 0);
            } else if (TextUtils.equals("8", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
            } else if (TextUtils.equals("11", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_send, 0, 0, 0);
            } else if (TextUtils.equals("12", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_wait_send, 0, 0, 0);
            } else if (TextUtils.equals("13", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_exchangeing, 0, 0, 0);
            } else if (TextUtils.equals("14", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
            } else if (TextUtils.equals("30", orderDetail.getOrderStatus()) || TextUtils.equals("32", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_statu_notpay, 0, 0, 0);
            } else if (TextUtils.equals("31", orderDetail.getOrderStatus())) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_prototype_order_statu, 0, 0, 0);
            } else {
                statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // When the tips are empty, the text is also cleared, so a later non-empty tip never
            // shows stale text before it is set.
            if (!TextUtils.isEmpty(orderDetail.getOrderOperatorTips())) {
                operatorTipsText.setVisibility(View.VISIBLE);
                operatorTipsText.setText(orderDetail.getOrderOperatorTips());
            } else {
                operatorTipsText.setVisibility(View.GONE);
                operatorTipsText.setText("");
            }
            // 电话
            if (orderDetail.getReceiverInfo() != null) {
                FreightOrderRelateDetailRespBean.ReceiveInfoBean receiveInfoBean = orderDetail.getReceiverInfo();
                String contactName = receiveInfoBean.getLinkerName();
                String contactPhone = receiveInfoBean.getLinkerMobile();
                contactText.setText(contactName + " / " + contactPhone);
                // Empty address parts become empty strings and the rest are joined without
                // separators. For example, province P, empty city, district D, empty town and
                // detail X give the label followed by "PDX".
                StringBuilder address = new StringBuilder("收货地址：");
                String province = TextUtils.isEmpty(receiveInfoBean.getProvName()) ? "" : receiveInfoBean.getProvName();
                String city = TextUtils.isEmpty(receiveInfoBean.getCityName()) ? "" : receiveInfoBean.getCityName();
                String district = TextUtils.isEmpty(receiveInfoBean.getDistName()) ? "" : receiveInfoBean.getDistName();
                String town = TextUtils.isEmpty(receiveInfoBean.getTownName()) ? "" : receiveInfoBean.getTownName();
                String addr = TextUtils.isEmpty(receiveInfoBean.getAddrDetail()) ? "" : receiveInfoBean.getAddrDetail();
                address.append(province).append(city).append(district).append(town).append(addr);
                addressText.setText(address.toString());
            } else {
                contactText.setText("");
                addressText.setText("");
            }
            // 收货方式描述
            if (!TextUtils.isEmpty(orderDetail.getReceiveModeDesc())) {
                receiveModeText.setVisibility(View.VISIBLE);
                receiveModeText.setText(orderDetail.getReceiveModeDesc());
            } else {
                receiveModeText.setVisibility(View.GONE);
            }
            // 商品数量提示信息
            if (TextUtils.isEmpty(orderDetail.getCmmdtyNumTips())) {
                cmmdtyNumTipsText.setVisibility(View.GONE);
            } else {
                cmmdtyNumTipsText.setVisibility(View.VISIBLE);
                cmmdtyNumTipsText.setText(orderDetail.getCmmdtyNumTips());
            }
            // 商品列表
            if (CollectionUtils.isNotEmpty(orderDetail.getMultiLevelList())) {
                List<FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean> goodsList = new ArrayList<>();
                for (int i = 0; i < orderDetail.getMultiLevelList().size(); i++) {
                    // Each element must be a non-null MultiLevelCmmdtyOrderItemBean; the getter
                    // that follows relies on it. Groups of any type other than "1" or
                    // "2", and groups with empty item lists, are left out of the list.
                    FreightOrderRelateDetailRespBean.MultiLevelCmmdtyOrderItemBean itemBean = orderDetail.getMultiLevelList().get(i);
                    if (CollectionUtils.isNotEmpty(itemBean.getCmmdtyOrderItemList()) &&
                            (TextUtils.equals(itemBean.getMultiLevelType(), "1") || TextUtils.equals(itemBean.getMultiLevelType(), "2"))) {
                        List<FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean> list = itemBean.getCmmdtyOrderItemList();
                        // 赋值
                        for (int j = 0; j < list.size(); j++) {
                            FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean cmmdtyOrderItemBean = list.get(j);
                            // Each item gets its group's type and description written onto it,
                            // which the adapter can use once the groups are flattened.
                            cmmdtyOrderItemBean.setMultiLevelType(itemBean.getMultiLevelType());
                            cmmdtyOrderItemBean.setMultiLevelTypeDesc(itemBean.getMultiLevelTypeDesc());
                        }
                        // 类型"2"的商品排在前面，其余追加在后面
                        if (TextUtils.equals(itemBean.getMultiLevelType(), "2")) {
                            goodsList.addAll(0, list);
                        } else {
                            goodsList.addAll(list);
                        }
                    }
                }
                // With no qualifying item the list is hidden, and the adapter keeps its previous
                // data because setDataList is not called.
                if (goodsList.size() == 0) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    // Type "2" items always come first and type "1" items last, so the first and
                    // last types differ exactly when both kinds are present. For example, [c(2),
                    // a(1)] shows the group labels, while [a(1), b(1)] or a single item does not.
                    if (goodsList.size() > 1) {
                        if (TextUtils.equals(goodsList.get(0).getMultiLevelType(), goodsList.get(goodsList.size() - 1).getMultiLevelType())) {
                            goodsAdapter.setShowMultiLevel(false);
                        } else {
                            goodsAdapter.setShowMultiLevel(true);
                        }
                    } else {
                        goodsAdapter.setShowMultiLevel(false);
                    }
                    goodsAdapter.setDataList(goodsList);
                }
            } else {
                listView.setVisibility(View.GONE);
            }
            // 运费合计
            totalFreightText.setText("¥" + CollectionUtils.formatPrice(orderDetail.getTotalFeightPrice()));
            // 订单信息
            orderNoItem.setRightText(orderDetail.getOmsOrderNo());
            // 复制订单号
            final String omsOrderNo = orderDetail.getOmsOrderNo();
            copyOrderNoView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17238, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;
                    if (TextUtils.isEmpty(omsOrderNo)) {
                        ToastUtil2.showMessage(FreightOrderDetailActivity.this,
                                "复制失败");
                    } else {
                        // Any exception while reaching the clipboard service or setting the clip
                        // shows the copy-failed toast instead of propagating.
                        try {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("orderId",
                                    omsOrderNo);
                            clipboard.setPrimaryClip(clip);
                            ToastUtil2.showMessage(FreightOrderDetailActivity.this, "复制成功");
                        } catch (Exception e) {
                            ToastUtil2.showMessage(FreightOrderDetailActivity.this,
                                    "复制失败");
                        }
                    }
                }
            });

            // 提货门店
            storeItem.setRightText(orderDetail.getStoreName());
            // 创单人
            creatorItem.setRightText(orderDetail.getCreator());
            // 提货时间
            takeOrderTimeItem.setRightText(orderDetail.getSendOmsTime());
            // 支付方式
            payWayItem.setRightText(orderDetail.getPayWayDesc());
            // 底部按钮
            if (CollectionUtils.isNotEmpty(orderDetail.getShowButtonList())) {
                bottomTagView.setVisibility(View.VISIBLE);
                bottomTagView.showButtons(orderDetail.getShowButtonList(), bottomTagView);
            } else {
                bottomTagView.setVisibility(View.GONE);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void onOrderDetailFail(BaseRespBean baseRespBean) {
        // The spinner is stopped and the load-fail state is shown, which hides the content even if
        // an earlier load had succeeded.
        if (PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 17206, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported)
            return;
        if (refreshRoot != null) {
            refreshRoot.onRefreshComplete();
        }
        showLoadFail();
    }

    @Override
    public void onCloudRepayInfoSuccess(ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean confirmCloudRepayInfoBean) {
        // A null bean is ignored. Otherwise the response's b2c order number and item number list
        // become the cashier page parameters.
        if (PatchProxy.proxy(new Object[]{confirmCloudRepayInfoBean}, this, changeQuickRedirect, false, 17207, new Class[]{ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean.class}, Void.TYPE).isSupported)
            return;
        if (confirmCloudRepayInfoBean != null) {
            openCashierUrl(confirmCloudRepayInfoBean.getB2cOrderNo(), confirmCloudRepayInfoBean.getB2cOrderItemNoList());
        }
    }

    @Override
    public void onCloudRepayInfoFail(BaseRespBean baseRespBean) {
        // Repay-info errors are passed to ErrorHandler as the whole response bean.
        if (PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 17208, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handleError(baseRespBean);
    }

    @Override
    public void onPayModesSuccess(List<PSCCart2PayModels> list) {
        // An empty or null list leaves payModels, cloudRepayEnabled and unifiedSign from the
        // previous query in place, so the branch below then follows that earlier state.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17209, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        savePayModels(list);
        if (isCloudRepay()) {//云兑付
            showPayDialog(unifiedSign, 18);
        } else {
            showPayWayDialog();
        }
    }

    @Override
    public void onPayModesFail(BaseRespBean baseRespBean) {
        // The one error code compared here shows its message in a dialog that cannot be cancelled;
        // every other failure, including a null response, goes to ErrorHandler.
        if (PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 17210, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (baseRespBean != null && CollectionUtils.isNotEmpty(baseRespBean.getCode()) && TextUtils.equals(baseRespBean.getCode(), "DAS_B2BOF_PAY_0006")) {
            showDialog3(baseRespBean.getMsg());
        } else {
            ErrorHandler.handleError(baseRespBean);
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }

    @Override
    public void onPayInfoSuccess(String payInfo) {
        // onPayInfoSuccess works only after onPayWaySelected has set selectedModels, because that
        // is the only path that calls requestPayInfo.
        if (PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect, false, 17211, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (selectedModels != null) {
            // Pay mode "05" treats payInfo as order info for the in-app SDK. Every other mode treats
            // payInfo as a cashier URL. With no selected model, nothing happens.
            if ("05".equals(selectedModels.getPayMode())) {
                startAlipay(payInfo);
            } else if ("05".equals(selectedModels.getPayMode())) {
                startWebPay(payInfo);
            } else {
                startWebPay(payInfo);
            }
        }
    }

    @Override
    public void onPayInfoFail(String errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 17212, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handleError(errorCode, msg, getString(R.string.lsy_order_pay_order_init_fail));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Views of the scrolling content come from a separately inflated layout, while the bottom
        // tag view and the empty view come from the activity layout. The method ends with the
        // refresh root hidden, so nothing but the header shows until a detail load succeeds or a
        // failure view appears.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17213, new Class[]{}, Void.TYPE).isSupported)
            return;
        // 接收数据
        if (getIntent() != null) {
            // With no intent, orderNo stays null and loadData queries with null.
            orderNo = getIntent().getStringExtra("PARAM_ORDER_NO");
        }
        setHeaderTitle("付费发货");
        setHeaderBackVisible(true);
        setHeaderActionVisible(false);
        refreshRoot = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
        scrollView = refreshRoot.getRefreshableView();
        // The content is inflated without a parent and added to the scroll view. A ScrollView
        // accepts only one direct child, so this must run only once per activity.
        LinearLayout mConentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.lsy_order_activity_content_freight_order_detail, null);
        scrollView.addView(mConentLayout);

        // 基本信息
        statusText = (TextView) mConentLayout.findViewById(R.id.tv_freight_order_state);
        operatorTipsText = (TextView) mConentLayout.findViewById(R.id.tv_order_operator_tips);
        // 电话
        contactText = (TextView) mConentLayout.findViewById(R.id.tv_contact);
        receiveModeText = (TextView) mConentLayout.findViewById(R.id.tv_address_way);
        addressText = (TextView) mConentLayout.findViewById(R.id.tv_address);
        callLayout = (RelativeLayout) mConentLayout.findViewById(R.id.rl_call);
        callLayout.setOnClickListener(this);
        // 商品数量提示信息
        cmmdtyNumTipsText = (TextView) mConentLayout.findViewById(R.id.tv_cmmdty_num_tips);
        // 运费合计
        totalFreightText = (TextView) mConentLayout.findViewById(R.id.tv_total_freight);
        // 订单信息
        orderNoItem = (OrderDetailOrderInfoFourItem) mConentLayout.findViewById(R.id.order_info_order_no);
        copyOrderNoView = (TextView) mConentLayout.findViewById(R.id.tv_copy_order_no);
        storeItem = (OrderDetailOrderInfoFourItem) mConentLayout.findViewById(R.id.order_info_store);
        creatorItem = (OrderDetailOrderInfoFourItem) mConentLayout.findViewById(R.id.order_info_creator);
        takeOrderTimeItem = (OrderDetailOrderInfoFourItem) mConentLayout.findViewById(R.id.order_info_takeorder_time);
        payWayItem = (OrderDetailItemView) mConentLayout.findViewById(R.id.order_info_pay_way);
        // 商品列表
        listView = (ListView) mConentLayout.findViewById(R.id.list_view);
        // The adapter reports item clicks back to onCommonListClick with the clicked view id.
        goodsAdapter = new FreightOrderGoodsInfoAdapter(this);
        goodsAdapter.setOnCommonListClickListener(this);
        listView.setAdapter(goodsAdapter);

        // 底部按钮
        bottomTagView = (FreightOrderBottomTagView) findViewById(R.id.bottom_tag_view);
        bottomTagView.setOnTagClickListener(this);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        // Retry simply reruns loadData, including its network check.
        emptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17239, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadData();
            }
        });
        // 隐藏刷新数据部分
        refreshRoot.setVisibility(View.GONE);
    }

    /**
     * 监听事件
     */
    private void bindListeners() {
        // Pull-down reloads the detail, and pull-up is left empty. The final loadData call is the
        // initial fetch, made while the refresh root is still hidden, so the first response
        // decides whether content or an empty-state view appears.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17214, new Class[]{}, Void.TYPE).isSupported)
            return;
        refreshRoot.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 17240, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported)
                    return;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        loadData();
    }

    /**
     * 拨打联系人电话，首次使用先弹出权限说明
     */
    private void callContactPhone() {
        // Fast repeated taps are dropped. The first time, an explanation dialog appears, and the
        // preference flag is stored only when the user confirms, so choosing exit leaves the flag
        // unset and the dialog returns on the next tap. The text depends on the app flavor, and
        // flavors other than the two checked get no message text.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17215, new Class[]{}, Void.TYPE).isSupported)
            return;
        if (FastClickGuard.isFastClick()) {// 防止重复点击
            return;
        }
        boolean isPrepared = SuningSP.getInstance().getPreferencesVal(
                "FREIGHTORDERDETAILACTIVITY_CALL_PHONE", false);
        if (!isPrepared) {
            String msg = "";
            if (TextUtils.equals(AppConfig.APP_FLAVOR, "mall")) {
                msg = "零售云需要如下权限以拨打电话\n\n·拨打电话权限\n\n如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
            } else if (TextUtils.equals(AppConfig.APP_FLAVOR, "masterplus")) {
                msg = "零售云管家需要如下权限以拨打电话\n\n·拨打电话权限\n\n如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
            }
            displayDialog(null, msg, false, "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, "确认", new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17241, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;
                    SuningSP.getInstance().putPreferencesVal(
                            "FREIGHTORDERDETAILACTIVITY_CALL_PHONE", true);
                    // 拨打电话
                    dialContactPhone();
                }
            }, 3);
        } else {
            // 拨打电话
            dialContactPhone();
        }
    }

    /**
     * 拨打电话
     */
    private void dialContactPhone() {
        // Does nothing until a detail with a non-empty receiver mobile has loaded. On Android 6.0
        // and later without CALL_PHONE, it only requests the permission with code 40 and returns.
        // Earlier versions have no runtime permission step, so the dial dialog opens directly.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17216, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (orderDetail != null && orderDetail.getReceiverInfo() != null) {
            if (TextUtils.isEmpty(orderDetail.getReceiverInfo().getLinkerMobile())) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限 申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 40);
                } else {
                    DialNumberDialog mLinkPop = new DialNumberDialog(this,
                            orderDetail.getReceiverInfo().getLinkerMobile());
                    mLinkPop.show();
                }
            } else {
                DialNumberDialog mLinkPop = new DialNumberDialog(this,
                        orderDetail.getReceiverInfo().getLinkerMobile());
                mLinkPop.show();
            }
        }
    }

    /**
     * 跳转退款页
     */
    private void refundClick() {
        // The item number comes from the first item of the first group in the raw response, not
        // from the sorted goods list. Groups [type 1: a], [type 2: c] therefore give a's number
        // even though c is shown first. With no groups or items, an empty string is sent.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17217, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (orderDetail != null) {
            String b2bOrderItemNo = "";
            if (CollectionUtils.isNotEmpty(orderDetail.getMultiLevelList())) {
                FreightOrderRelateDetailRespBean.MultiLevelCmmdtyOrderItemBean itemBean = orderDetail.getMultiLevelList().get(0);
                if (itemBean != null) {
                    List<FreightOrderRelateDetailRespBean.CmmdtyOrderItemBean> cmmdtyOrderItemBeanList = itemBean.getCmmdtyOrderItemList();
                    if (CollectionUtils.isNotEmpty(cmmdtyOrderItemBeanList)) {
                        b2bOrderItemNo = cmmdtyOrderItemBeanList.get(0).getB2bOrderItemNo();
                    }
                }
            }
            new OrderNavigator(this).toRefund(orderNo, b2cOrderNo, b2bOrderItemNo);
        }
    }

    /**
     * 调起补款
     */
    private void repayClick() {
        // Status "30" gives payType "2", "32" gives "3", and anything else gives "1". The pay
        // modes for that type are then queried, and the answer arrives in onPayModesSuccess or
        // onPayModesFail.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17218, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (orderDetail != null) {

            if (TextUtils.equals("30", orderDetail.getOrderStatus())) {
                payType = "2";
            } else if (TextUtils.equals("32", orderDetail.getOrderStatus())) {
                payType = "3";
            } else {
                payType = "1";
            }
            ((FreightOrderPresenter) presenter).queryPayModes(orderDetail.getB2bOrderNo(), payType);
        }
    }


    /**
     * 不可取消的提示弹窗
     *
     * @param msg 提示内容
     */
    private void showDialog3(String msg) {
        // Back presses and outside touches cannot close the dialog; the only button has an empty
        // listener, so any dismissal is left to CustomAlertDialog itself.
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17219, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this).initViews().setMessage(msg).setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        customAlertDialog.setCancelable(false);
        customAlertDialog.show();
    }

    /**
     * 是否支持云兑付
     */
    private boolean isCloudRepay() {
        return cloudRepayEnabled;
    }

    /**
     * Null entries are skipped. The mode of the last entry with selectFlag "1" becomes payMode;
     * with none, payMode keeps its previous value. For example, [{"05", selectFlag "1"}, {"07",
     * sign S}] gives payMode "05", cloudRepayEnabled true and unifiedSign S, and the sign check
     * runs before the dialog.
     */
    private void savePayModels(List<PSCCart2PayModels> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17220, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        if (!CollectionUtils.isNotEmpty(list)) {
            return;
        }
        payModels = list;
        cloudRepayEnabled = false;
        PSCCart2PayModels payModel;
        for (int i = 0; i < payModels.size(); i++) {
            payModel = payModels.get(i);
            if (payModel != null) {
                if ("1".equals(payModel.getSelectFlag())) {
                    payMode = payModel.getPayMode();
                }
                if ("07".equals(payModel.getPayMode())) {
                    // This is set again for each non-empty list, so only a list holding "07" takes
                    // the cloud-repay path. When several "07" entries exist, the
                    // last one's unifiedSign is kept.
                    cloudRepayEnabled = true;
                    unifiedSign = payModel.getUnifiedSign();
                }
            }
        }
    }

    /**
     * 选择支付方式弹层
     */
    private void showPayWayDialog() {
        // A new dialog is built and stored even when the activity is finishing; only the show call
        // is skipped then.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17221, new Class[]{}, Void.TYPE).isSupported)
            return;
        payWayDialog = new PSCPayWayDialog(this, this);
        payWayDialog.setPayWays(payModels);
        if (!isFinishing()) {
            payWayDialog.show();
        }
    }

    /**
     * 云兑付弹层，type 为 19 时回调支付凭证，为 18 时回调可用状态
     */
    private void showPayDialog(String orderId, int type) {
        // Both types start the unified-sign query for the given sign. Type 19 attaches
        // payModeCallback, used after the user picks mode "07", and type 18 attaches payCallback,
        // used when pay modes first load; any other type attaches neither.
        if (PatchProxy.proxy(new Object[]{orderId, new Integer(type)}, this, changeQuickRedirect, false, 17222, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        PayWayDialog dialog = new PayWayDialog(this);
        dialog.queryUnifiedSign(orderId);
        if (19 == type) {
            dialog.setPayStampCallback(payModeCallback);
        }
        if (18 == type) {
            dialog.setPayWayCallback(payCallback);
        }
    }

    /**
     * 更新代付不可用支持flag
     *
     * @param supportFlag     0，不可用，1可用
     * @param failureReasion 可用时为余额，不可用时为原因
     */
    private void updateSupportFlag(String supportFlag, String failureReasion) {
        // Rewrites every "07" entry. With flag "1", the second argument becomes the balance and
        // tips are cleared; otherwise it becomes the tips and the balance is cleared. For example,
        // ("0", "T") leaves balance "" and tips "T".
        if (PatchProxy.proxy(new Object[]{supportFlag, failureReasion}, this, changeQuickRedirect, false, 17223, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(payModels)) {
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels payModel = payModels.get(i);
                if (payModel != null && "07".equals(payModel.getPayMode())) {
                    payModel.setSupportFlag(supportFlag);
                    if ("1".equals(supportFlag)) {
                        payModel.setBalance(failureReasion);
                        payModel.setTips("");
                    } else {
                        payModel.setBalance("");
                        payModel.setTips(failureReasion);
                    }
                }
            }
        }
    }

    /**
     * 无代付场景回调处理
     */
    private void removeCloudRepay() {
        // Removes only the first "07" entry. The break right after the removal ends the loop
        // before it continues over the shortened list, so any later "07" entries stay.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17224, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(payModels)) {
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels payModel = payModels.get(i);
                if (payModel != null && "07".equals(payModel.getPayMode())) {
                    payModels.remove(payModel);
                    break;
                }
            }
        }
    }


    /**
     * A successful stamp opens the route with the stamp, the query business number, the formatted
     * total, both order numbers, payMode, payType and cart4Type. An error shows its message, or
     * the default unsupported-payment string when the message is empty.
     */
    private PayWayDialog.PayStampCallback payModeCallback = new PayWayDialog.PayStampCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPayModeStamp(PayModeStamp payModeStamp, String name) {
            if (PatchProxy.proxy(new Object[]{payModeStamp, name}, this, changeQuickRedirect, false, 17242, new Class[]{PayModeStamp.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Bundle b = new Bundle();
            b.putParcelable("PayModeStamp", payModeStamp);
            b.putString("queryBizNo", name);
            b.putString("totalAmountNum", CollectionUtils.formatPrice(totalPrice));
            b.putString("order_id", orderNo);
            b.putString("b2cOrderNo", b2cOrderNo);
            b.putString("selectedPayWayCode", payMode);
            b.putString("source_from", "订单列表");
            b.putString("paytype", payType);
            b.putString("cart4Type", cart4Type);
            OrderNavigator orderNavigator = new OrderNavigator(FreightOrderDetailActivity.this);
            orderNavigator.openRouteWithBundle(b);
        }

        @Override
        public void onPayModeError(String failMsg) {
            if (PatchProxy.proxy(new Object[]{failMsg}, this, changeQuickRedirect, false, 17243, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            ToastUtil2.showMessage(CollectionUtils.isEmpty(failMsg) ? getString(R.string.lsy_order_leye_paymeng_unsupport) : failMsg);
        }
    };

    /**
     * All four outcomes end by showing the pay-way dialog. A supported or unsupported answer
     * updates the "07" entry's flag, balance and tips, while a failed or erroring check removes
     * that entry so it cannot be chosen.
     */
    private PayWayDialog.PayWayCallback payCallback = new PayWayDialog.PayWayCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSignSupported(String balance) {
            if (PatchProxy.proxy(new Object[]{balance}, this, changeQuickRedirect, false, 17244, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            updateSupportFlag("1", balance);
            showPayWayDialog();
        }

        @Override
        public void onSignUnsupported(String tips) {
            if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 17245, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            updateSupportFlag("0", tips);
            showPayWayDialog();
        }

        @Override
        public void onSignFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17246, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            removeCloudRepay();
            showPayWayDialog();
        }

        @Override
        public void onSignError() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17247, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            removeCloudRepay();
            showPayWayDialog();
        }
    };

    /**
     * Receives results from the cashier dialog opened by startWebPay. On success, the store event
     * is scheduled for destroy and the cart page opens unless the activity is finishing.
     * onPaySuccess returns false unless a patch supplies a value. A failure logs the code and
     * message and shows a toast, and a cancel is ignored.
     */
    private PayWayDialog.CashierCallback payResultCallback = new PayWayDialog.CashierCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onPaySuccess(PayWayDialog dialog) {
            boolean handled = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 17235, new Class[]{PayWayDialog.class}, Boolean.TYPE);
            if (result.isSupported) {
                handled = (Boolean) result.result;
            } else {
                needRefreshOnDestroy = true;
                if (FreightOrderDetailActivity.this != null && !FreightOrderDetailActivity.this.isFinishing()) {
                    new OrderNavigator(FreightOrderDetailActivity.this).openFxCart(orderNo, b2cOrderNo, "订单列表", cart4Type);
                }
            }
            return handled;
        }

        @Override
        public void onPayFail(PayWayDialog dialog, String code, String message) {
            if (PatchProxy.proxy(new Object[]{dialog, code, message}, this, changeQuickRedirect, false, 17236, new Class[]{PayWayDialog.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.e("errorCode", code + "");
            SuningLog.e("errorMessage", message + "");
            ToastUtil2.showMessage(FreightOrderDetailActivity.this, "订单支付失败");
        }

        @Override
        public void onPayCancel(PayWayDialog payWayDialog) {
        }
    };

    /**
     * Created while the activity is constructed, so this Handler is bound to the main thread's
     * Looper, and startAlipay's worker thread posts the SDK result here to touch the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17237, new Class[]{Message.class}, Void.TYPE).isSupported)
                return;
            // Only messages with what 1 are handled. Status "9000" schedules the store event and
            // opens the cart page with an empty b2c number. "8000" and "6004" show a toast and
            // reload the detail. "6001" and "5000" are silent, and any other status shows only the
            // failure toast.
            switch (msg.what) {
                case 1:
                    PayResult2 payResult = new PayResult2((Map<String, String>) (msg.obj));
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    SuningLog.e("resultInfo", resultInfo + "");
                    SuningLog.e("resultStatus", resultStatus + "");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        needRefreshOnDestroy = true;
                        new OrderNavigator(FreightOrderDetailActivity.this).openFxCart(orderNo, "", "订单列表", cart4Type);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil2.showMessage(FreightOrderDetailActivity.this, "订单支付失败");
                        loadData();
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastUtil2.showMessage(FreightOrderDetailActivity.this, "订单支付失败");
                        loadData();
                    } else if (!TextUtils.equals(resultStatus, "6001") && !TextUtils.equals(resultStatus, "5000")) {
                        // 6001、5000 不提示，其他状态提示失败
                        ToastUtil2.showMessage(FreightOrderDetailActivity.this, "订单支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * payV2 blocks until the user finishes, so it runs on a new thread. Its result map is sent
     * back with what 1 to alipayHandler, which handles it on the main thread.
     */
    private void startAlipay(final String payinfo) {
        if (PatchProxy.proxy(new Object[]{payinfo}, this, changeQuickRedirect, false, 17225, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        Runnable payRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17234, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                com.alipay.sdk.app.PayTask alipayClient = new com.alipay.sdk.app.PayTask(FreightOrderDetailActivity.this);
                Map<String, String> result = alipayClient.payV2(payinfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Opens the cashier page for the URL through a new PayWayDialog, then attaches
     * payResultCallback for the success, fail and cancel results.
     */
    private void startWebPay(String payUrl) {
        if (PatchProxy.proxy(new Object[]{payUrl}, this, changeQuickRedirect, false, 17226, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        PayWayDialog dialog = new PayWayDialog(this);
        dialog.pay(payUrl, this, orderNo);
        dialog.setCashierCallback(payResultCallback);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a network, the no-network state is shown and nothing is requested. Otherwise,
        // the detail for orderNo is queried and the answer arrives in onOrderDetailSuccess or
        // onOrderDetailFail.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17227, new Class[]{}, Void.TYPE).isSupported)
            return;
        if (!isNetworkAvailable()) {
            showNoNetwork();
            return;
        }
        ((FreightOrderPresenter) presenter).queryOrderDetail(orderNo);
    }

    /**
     * 显示没有网络
     */
    private void showNoNetwork() {
        // The empty view's text and image are changed only when it is currently hidden, so if a
        // load-fail view is already visible, its text stays.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17228, new Class[]{}, Void.TYPE).isSupported)
            return;
        refreshRoot.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
            emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
            emptyView.showRetryButton();
        }
    }

    /**
     * 加载失败
     */
    private void showLoadFail() {
        // Like showNoNetwork, this changes the text and image only when the empty view was hidden,
        // so an already visible no-network view keeps its text.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17229, new Class[]{}, Void.TYPE).isSupported)
            return;
        refreshRoot.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
            emptyView.setEmptyImage(R.mipmap.lsy_order_mining_sales_empty_view);
            emptyView.showRetryButton();
        }
    }

    /**
     * 无订单详情
     */
    private void showEmpty() {
        // Unlike the two failure states, this always rewrites the empty view and hides the retry
        // button, since reloading an order with no detail would return the same result.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17230, new Class[]{}, Void.TYPE).isSupported)
            return;
        refreshRoot.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.hideRetryButton();
            emptyView.setEmptyText("还没有相关订单详情");
            emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // Called at the start of each successful load with non-null data, before any section is
        // filled.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17231, new Class[]{}, Void.TYPE).isSupported)
            return;
        refreshRoot.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 拼接收银台地址并打开
     * merchantOrderNo 为 b2cOrderNo，outOrderNo 为订单行号列表
     */
    private void openCashierUrl(String b2c, List<String> list) {
        // The query string is built from the prefix, merchantOrderNo, outOrderNo and returnUrl,
        // URL-encoded as a whole and appended to the cashier base URL. Encoding turns each "&"
        // into "%26" and each "=" into "%3D". If encoding or navigation throws, the exception is
        // swallowed and no page opens.
        if (PatchProxy.proxy(new Object[]{b2c, list}, this, changeQuickRedirect, false, 17232, new Class[]{String.class, List.class}, Void.TYPE).isSupported)
            return;
        String cashierCallBackUrl = UrlConfig.CASHIER_URL;
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append(UrlConfig.CASHIER_PARAM_PREFIX)
                .append("merchantOrderNo=").append(b2c)
                .append("&outOrderNo=").append(CollectionUtils.toArrayString(list))
                .append("&returnUrl=").append("https://pay-return.example");
        try {
            cashierCallBackUrl += URLEncoder.encode(paramBuilder.toString(), "utf-8");
            new OrderNavigator(this).openWebPage(cashierCallBackUrl);
        } catch (Exception e) {
        }
    }
}
