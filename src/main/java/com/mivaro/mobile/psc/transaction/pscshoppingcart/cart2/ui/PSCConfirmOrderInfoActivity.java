/*
 * Runs the order confirmation screen. On creation it asks SettlePresenter to load settlement data
 * for the current or default store, then fills in the receiver, products, delivery, pay modes,
 * amounts and coupons, plus the deposit and protocol rows when the submit type is "4". Coupon,
 * delivery and address rows open child screens whose results come back through onActivityResult
 * and either reload or replace that data. Picking a pay mode goes through PSCPayWayDialog and the
 * presenter's checkPayMode; pay mode "07" first needs a unified sign, which CashierPayer uses to
 * query availability or balance. Submitting passes remarks, pay mode and account flag to the
 * presenter, which answers through the SettleView callbacks to pay by cashier or Alipay, report
 * failures or open the success screen.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.AlertDialogHelper.AlertDialogBuilder;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayer;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCTipsDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.ActivityInfoVO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2DeliveryDTO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback.SettlePresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.BookProtocolDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCPayWayDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.EmojiLengthFilter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.SettleView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesListActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PayResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.mivaro.mobile.psc.common.utils.GeneralUtils.formatDoubleReservedTwo;
import static com.mivaro.mobile.psc.common.utils.GeneralUtils.isContainNumber;
import static com.mivaro.mobile.psc.common.utils.GeneralUtils.isNotNullOrZeroLenght;
import static com.mivaro.mobile.psc.common.utils.GeneralUtils.isNotNullOrZeroSize;
import static com.mivaro.mobile.psc.common.utils.GeneralUtils.isNullOrZeroLenght;
import static com.mivaro.mobile.psc.common.utils.GeneralUtils.isNullOrZeroSize;
import static com.mivaro.mobile.psc.common.utils.GeneralUtils.isZero;
import static com.mivaro.mobile.psc.common.utils.GeneralUtils.showNLengthCharacter;

/**
 * 确认订单
 */
public class PSCConfirmOrderInfoActivity extends SuningActivity implements View.OnClickListener
        , PSCPayWayDialog.PayWayListener, SettleView {

    /*** 收货店铺地址 */
    private TextView deliveryShopAddressText;
    /** 收货人手机号码 */
    private TextView deliveryMobileText;
    /** 收货地址 */
    private TextView deliveryAddressText;
    /** 商品订单视图 */
    private PSCCart2OrderView orderView;
    /** 箭头 */
    private TextView deliveryArrow;
    /** 配送方式视图 */
    private PSCCart2DeliveryView deliveryView;
    /** 支付方式布局 */
    private RelativeLayout payModeLayout;
    /**
     * Divider shown and hidden together with payModeLayout by updatePayModeVisibility.
     */
    private View payModeLine;
    /** 已选支付方式 */
    private TextView paySelectText;
    /** 备注 */
    private EditText remarksEdit;
    /** 商品总额 */
    private TextView goodsTotalText;
    /** 运费 */
    private TextView freightText;
    /** 订单总额 */
    private TextView totalPriceText;
    /** 提交订单 */
    private TextView submitText;
    /** 商品清单 */
    private RelativeLayout productListLayout;
    /** 地址 */
    private RelativeLayout addressLayout;
    /** 普通商品订单金额 */
    private RelativeLayout normalGoodsLayout;
    /** 预售视图 */
    private PSCCart2BookView bookView;
    /** 预约须知布局 */
    private LinearLayout bookProtocolLayout;
    /** 预约须知复选框 */
    private CheckBox bookCheckBox;
    /** 预约须知文本 */
    private TextView bookProtocolText;
    /** 预约须知图标 */
    private ImageView bookProtocolIcon;
    /** 订单总额 */
    private TextView finalPriceText;
    /** 优惠券布局 */
    private LinearLayout couponLayout;
    /** 优惠券标签 */
    private TextView couponFlagText;
    /** 优惠券详情 */
    private TextView couponDetailText;
    /** 优惠券箭头 */
    private TextView couponArrowText;
    /** 优惠标签 */
    private TextView discountLabel;
    /** 优惠金额 */
    private TextView discountText;
    /** 运费优惠 */
    private TextView freightDiscountText;
    private ImageView couponIcon;
    private View freightLine;
    /**
     * Created in initContent, shared by the order view and the failed-products dialog, and
     * released in onDestroy.
     */
    private ImageLoader imageLoader;

    /**
     * Latest settlement data, from the presenter or handed back by a child screen. It stays null
     * until the first load succeeds, so every click handler that reads it checks for null first.
     */
    private PSCShopCart2Data shopCartData;
    /**
     * Created on first use by showPayWayDialog and reused afterwards, so the list in it is
     * refreshed through setPayModels rather than by building a new dialog.
     */
    private PSCPayWayDialog payWayDialog;
    /** 已选择的支付方式 */
    private String selectedPayMode;
    /** 支付代码 */
    private List<String> selectedPayCodes = new ArrayList<>();
    /** 支付方式集合 */
    private List<PSCCart2PayModels> payModels = new ArrayList<>();
    /**
     * Address id of the current store, set by bindStoreAddress; passed to the address picker and
     * compared with the picked id when the picker returns.
     */
    private String addressId;
    /**
     * Model the user tapped in the pay-way dialog, held until the presenter's checkPayMode answers
     * through onPayModeAvailable or onPayModeUnavailable.
     */
    private PSCCart2PayModels selectedPayModel;
    /**
     * Comma-joined b2c order numbers built by buildOrderIds; openSubmitSuccess passes them to the
     * success screen.
     */
    private String b2cOrderNos;
    /**
     * Comma-joined fx order numbers built by buildOrderIds; payByCashier passes them to
     * CashierPayer.pay2.
     */
    private String fxOrderNos;
    /**
     * Order number of the last payment attempt, kept so the cancel-payment dialog can retry the
     * cashier payment.
     */
    private String payOrderNo;
    /**
     * Order ids of the last payment attempt, kept with payOrderNo so the cancel-payment dialog can
     * retry.
     */
    private List<OrderIds> orderIds;

    /**
     * The base class gets its presenter here. Settlement calls cast the presenter field to
     * SettlePresenter, so newPresenter must keep returning that type.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_activity_cart2, true);
        setHeaderTitle(R.string.act_cart2_settle_info);
        setSatelliteMenuVisible(false);
        // bindViews must run before initContent, because initContent sets visibility,
        // clickability, listeners and filters on the bound views.
        bindViews();
        initContent();
    }

    public SettlePresenter newPresenter() {
        return new SettlePresenter(this);
    }

    @Override
    protected void onCreateHeader(HeaderView headerView) {
        // The header back button only closes the screen, so no data is handed back to the caller.
        headerView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Looks up every view. Taps on the pay mode, submit, product, order, delivery, coupon, address
     * and protocol views all go to this activity's onClick, which switches on the view id; the
     * remarks field gets its own listener in initContent.
     */
    private void bindViews() {
        deliveryShopAddressText = (TextView) findViewById(R.id.tv_cart2_delivery_shop_address);
        deliveryMobileText = (TextView) findViewById(R.id.tv_cart2_delivery_user_mobile);
        deliveryAddressText = (TextView) findViewById(R.id.tv_cart2_delivery_address);
        orderView = (PSCCart2OrderView) findViewById(R.id.cart2Order_view);
        deliveryArrow = (TextView) findViewById(R.id.tv_cart2_delivery_arrow);
        payModeLayout = (RelativeLayout) findViewById(R.id.ll_cart2_pay_mode);
        payModeLine = findViewById(R.id.pay_mode_line);
        paySelectText = (TextView) findViewById(R.id.tv_cart2_pay_select);
        remarksEdit = (EditText) findViewById(R.id.remarks);
        goodsTotalText = (TextView) findViewById(R.id.goods_total_amount_num);
        freightText = (TextView) findViewById(R.id.goods_freight_num);
        totalPriceText = (TextView) findViewById(R.id.tv_cart2_total_price);
        submitText = (TextView) findViewById(R.id.tv_cart2_submit);
        productListLayout = (RelativeLayout) findViewById(R.id.product_list);
        addressLayout = (RelativeLayout) findViewById(R.id.address_rl);
        deliveryView = (PSCCart2DeliveryView) findViewById(R.id.delivery_info_view);
        normalGoodsLayout = (RelativeLayout) findViewById(R.id.normal_product_goods_amount);
        bookView = (PSCCart2BookView) findViewById(R.id.cart2_book_view);
        bookProtocolLayout = (LinearLayout) findViewById(R.id.ll_cart2_book_protocol);
        bookCheckBox = (CheckBox) findViewById(R.id.cb_cart2_book);
        bookProtocolText = (TextView) findViewById(R.id.cart2_book_protocol);
        bookProtocolIcon = (ImageView) findViewById(R.id.cart2_book_protocol_icon);
        finalPriceText = (TextView) findViewById(R.id.shoppingcart_final_price);
        couponLayout = (LinearLayout) findViewById(R.id.ll_cart2_coupon);
        couponFlagText = (TextView) findViewById(R.id.cart2_coupon_flag);
        couponDetailText = (TextView) findViewById(R.id.cart2_coupon_detail);
        couponArrowText = (TextView) findViewById(R.id.cart2_coupon_arrow);
        discountLabel = (TextView) findViewById(R.id.goods_discount);
        discountText = (TextView) findViewById(R.id.goods_discount_num);
        freightDiscountText = (TextView) findViewById(R.id.goods_freight_discount);
        couponIcon = (ImageView) findViewById(R.id.cart_coupon_icon);
        freightLine = findViewById(R.id.goods_freight_line);
        payModeLayout.setOnClickListener(PSCConfirmOrderInfoActivity.this);
        submitText.setOnClickListener(PSCConfirmOrderInfoActivity.this);
        productListLayout.setOnClickListener(PSCConfirmOrderInfoActivity.this);
        orderView.setOnClickListener(PSCConfirmOrderInfoActivity.this);
        deliveryView.setOnClickListener(PSCConfirmOrderInfoActivity.this);
        couponLayout.setOnClickListener(PSCConfirmOrderInfoActivity.this);
        couponIcon.setOnClickListener(this);
        addressLayout.setOnClickListener(PSCConfirmOrderInfoActivity.this);
        bookProtocolIcon.setOnClickListener(this);
    }

    /**
     * Loads the order, binds the store address and sets up the address row. If the user service
     * reports the address as neither selectable nor fixed, the arrow and clickability keep their
     * layout defaults.
     */
    private void initContent() {
        loadOrderData();
        imageLoader = new ImageLoader(this);
        bindStoreAddress();
        if (getPSCUserService().isAddressSelectable()) {
            deliveryArrow.setVisibility(View.VISIBLE);
            addressLayout.setClickable(true);
        } else if (getPSCUserService().isAddressFixed()) {
            deliveryArrow.setVisibility(View.GONE);
            addressLayout.setClickable(false);
        }
        // A tap on the remarks field only records a statistics event; editing goes on as usual.
        remarksEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //备注点击埋点统计
                StatisticsReporter.trackClick(StatisticsIds.CART2_REMARKS_CLICK);
            }
        });
        // The array below is set when the field is initialised at construction, so it is already
        // non-null when onCreate reaches this line.
        remarksEdit.setFilters(remarksFilters);
    }

    private InputFilter[] remarksFilters = {new EmojiLengthFilter()};

    /**
     * Settlement data depends on the current or default store. Without store info the presenter is
     * not asked at all and onStoreInfoMissing is called instead.
     */
    private void loadOrderData() {
        if (AddressStorage.getCurrentOrDefaultStoreInfo() != null) {
            ((SettlePresenter) presenter).loadCart2Data();
        } else {
            onStoreInfoMissing();
        }
    }

    @Override
    public void onClick(View v) {
        // A single handler for every clickable view bound in bindViews. Most branches that read
        // shopCartData do nothing until it has loaded.
        switch (v.getId()) {
            //支付方式
            case R.id.ll_cart2_pay_mode:
                StatisticsReporter.trackClick(StatisticsIds.CART2_PAY_MODE_CLICK);
                // When the cart offers pay mode "07", its availability is checked before the
                // dialog opens. The sign query uses request code 18, which later wires
                // signResultListener; the listener's callbacks update the "07" entry or drop it,
                // then show the dialog.
                if (hasMiningPayMode()) {
                    selectedPayCodes.clear();
                    // selectedPayCodes is reset to hold only "07". onPayModeUnavailable later
                    // reads it to decide which entries to remove.
                    selectedPayCodes.add("07");
                    ((SettlePresenter) presenter).queryUnifiedSign(selectedPayCodes, 18);
                } else {
                    showPayWayDialog();
                }
                break;
            //优惠券部分
            case R.id.ll_cart2_coupon:
                // The row takes taps before the cart data has loaded; those do nothing.
                if (shopCartData == null) {
                    break;
                }
                // Opens the coupon list with request code 100. The discount list is cast to
                // Serializable for the extra, so the runtime list type must implement it.
                Intent intent = new Intent(this, PSCCouponListActivity.class);
                intent.putExtra("cart2CouponListData", (Serializable) shopCartData.getDiscounts());
                startActivityForResult(intent, 100);
                break;
            //提交订单
            case R.id.tv_cart2_submit:
                // Ignores a quick second tap so one press cannot submit the order twice, and any
                // tap before the cart data has loaded.
                if (!TimesUtils.isFastDoubleClick() && shopCartData != null) {
                    // In booking mode an unchecked protocol box opens the confirmation dialog
                    // instead of submitting. Confirming there checks the box and submits.
                    if (isBookMode() && !bookCheckBox.isChecked()) {
                        showBookProtocolDialog();
                    } else {
                        submitOrder();
                    }
                }
                break;
            //收货地址修改
            case R.id.address_rl:
                StatisticsReporter.trackClick(StatisticsIds.CART2_ADDRESS_CLICK);
                // Opens the address picker with the current address id and request code 101.
                // onActivityResult reloads only if the address changed.
                AppNavigator navigator = new AppNavigator(this);
                navigator.openReceiveAddrListSelected("cart2", addressId, 101);
                break;
            //商品清单列表
            case R.id.cart2Order_view:
                StatisticsReporter.trackClick(StatisticsIds.CART2_PRODUCT_LIST_CLICK);
                // The product list screen opens only when there are at least two products. With
                // one product the tap only records the statistics event.
                if (shopCartData != null && isNotNullOrZeroSize(shopCartData.getCart2Products())
                        && shopCartData.getCart2Products().size() > 1) {
                    Intent intent1 = new Intent(this, PSCProductsListActivity.class);
                    intent1.putExtra("cart2_product_flag", "normal");
                    startActivity(intent1);
                }
                break;
            case R.id.delivery_info_view:
                if (shopCartData != null && isNotNullOrZeroSize(shopCartData.getCart2Products())) {
                    // Delivery changes are not offered when delivery way is "2". Otherwise two or
                    // more products open the per-product delivery list and a single product goes
                    // straight to the delivery way screen; both use request code 100.
                    if (!"2".equals(shopCartData.getDeliveryWay())) {
                        if (shopCartData.getCart2Products().size() > 1) {
                            StatisticsReporter.trackClick(StatisticsIds.CART2_DELIVERY_LIST_CLICK);
                            Intent intent1 = new Intent(this, PSCDeliveryInfoListActivity.class);
                            startActivityForResult(intent1, 100);
                        } else {
                            openDeliveryWay();
                        }
                    }
                }
                break;
            //优惠券点击
            case R.id.cart_coupon_icon:
                // Shows the discount breakdown in a tips dialog with the title and list visible
                // and the freight discount part hidden.
                if (shopCartData != null && shopCartData.getCart2DiscountMessageVO() != null) {
                    StatisticsReporter.trackClick(StatisticsIds.CART2_DISCOUNT_CLICK);
                    PSCTipsDialog tipsDialog = new PSCTipsDialog(this);
                    tipsDialog.showView(tipsDialog.titleView);
                    tipsDialog.showView(tipsDialog.listView);
                    tipsDialog.hideView(tipsDialog.discountFreightView);
                    tipsDialog.setDiscounts(shopCartData.getCart2DiscountMessageVO().getDiscountDetailList());
                    tipsDialog.show();
                }
                break;
            //预约须知点击事件
            case R.id.cart2_book_protocol_icon:
                BookProtocolDialog bookProtocolDialog = new BookProtocolDialog(this);
                bookProtocolDialog.show();
                break;
        }
    }

    /**
     * Pay mode "07" cannot be submitted directly. It first queries a unified sign with request
     * code 19, which leads to the instalment screen through instalmentListener. Any other mode
     * goes straight to the presenter with the trimmed remarks, pay mode and account flag.
     */
    private void submitOrder() {
        StatisticsReporter.trackClick(StatisticsIds.CART2_SUBMIT_CLICK);
        if ("07".equals(selectedPayMode)) {
            selectedPayCodes.clear();
            selectedPayCodes.add("07");
            ((SettlePresenter) presenter).queryUnifiedSign(selectedPayCodes, 19);
        } else {
            ((SettlePresenter) presenter).submitOrder(remarksEdit.getText().toString().trim(), selectedPayMode, getAccountFlag(), this, "0");
        }
    }

    /**
     * 跳去修改配送方式
     */
    private void openDeliveryWay() {
        // Copies the cart's pickup, arrival-time, shipping-time and item fields into a
        // DeliveryInfo so the delivery way screen can edit them. The result returns under request
        // code 100.
        DeliveryInfo info = new DeliveryInfo();
        info.setSupportSelfPickup(shopCartData.getSupportSelfPickup());
        info.setPickupMode(shopCartData.getPickupMode());
        info.setSelfPickupInfo(shopCartData.getSelfPickupInfo());
        info.setHopeArriveTime(shopCartData.getHopeArriveTime());
        info.setShippingTimeChangeDTO(shopCartData.getShippingTimeChangeDTO());
        info.setItemNoList(shopCartData.getItemNoList());
        Intent intent = new Intent(this, PSCDeliveryWayActivity.class);
        intent.putExtra("deliveryInfo", info);
        startActivityForResult(intent, 100);
    }

    /**
     * Gives "1" only when the user type is "0" and the address is either selectable or fixed.
     * Every other case, including neither flag being set, gives "0".
     */
    private String getAccountFlag() {
        String accountFlag = "0";
        if (getPSCUserService().isAddressSelectable()) {
            if ("0".equals(getPSCUserService().getUserType())) {
                accountFlag = "1";
            }
        } else if (getPSCUserService().isAddressFixed()) {
            if ("0".equals(getPSCUserService().getUserType())) {
                accountFlag = "1";
            }
        }
        return accountFlag;
    }

    @Override
    public void onStoreInfoMissing() {

    }

    /**
     * Shows the failure toast and closes the screen, so the user must start checkout again.
     */
    @Override
    public void onCommitFail() {
        displayToast(getString(R.string.psc_commit_fail));
        finish();
    }

    /**
     * A null or empty message falls back to the default load-failure text. Confirming the alert
     * closes the screen, because there is no data to show.
     */
    @Override
    public void onGetOrderFailed(String message) {
        String errorMessage = isNullOrZeroLenght(message) ? getString(R.string.psc_cart2_get_order_fail) : message;
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        displayAlertMessag(errorMessage, getString(R.string.pub_confirm), listener);
    }

    /**
     * Also called from onActivityResult when a child screen returns result 103 with fresh data.
     * The pay mode row visibility is set before the data is bound.
     */
    @Override
    public void onGetOrderSuccess(PSCShopCart2Data data) {
        shopCartData = data;
        updatePayModeVisibility();
        bindShopCartData(data);
    }

    /**
     * Keeps the order number and ids for a later retry from the cancel-payment dialog.
     * buildOrderIds must run before pay2, because pay2 receives the fxOrderNos it builds. Outcomes
     * arrive through payTaskListener.
     */
    @Override
    public void payByCashier(String orderNo, List<OrderIds> orderIds) {
        this.payOrderNo = orderNo;
        this.orderIds = orderIds;
        buildOrderIds(orderIds);
        CashierPayer payer = new CashierPayer(this);
        payer.pay2(orderNo, this, fxOrderNos);
        payer.setResultListener(payTaskListener);
    }

    /**
     * Stores the same retry state as payByCashier and builds b2cOrderNos, which openSubmitSuccess
     * needs if the Alipay result succeeds.
     */
    @Override
    public void payByAlipay(String orderNo, List<OrderIds> orderIds) {
        this.payOrderNo = orderNo;
        this.orderIds = orderIds;
        buildOrderIds(orderIds);
        payWithAlipay(orderNo);
    }

    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map
     * is posted to alipayHandler so the UI work happens on the main thread.
     */
    public void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PSCConfirmOrderInfoActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // what = 1 is the only case alipayHandler handles.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Order numbers are joined first because openSubmitSuccess reads b2cOrderNos.
     */
    @Override
    public void onOrderSubmitted(List<OrderIds> orderIds) {
        buildOrderIds(orderIds);
        openSubmitSuccess();
    }

    /**
     * Same path as onOrderSubmitted: join the order numbers, then open the success screen and
     * close this one.
     */
    @Override
    public void onOrderPaid(List<OrderIds> orderIds) {
        buildOrderIds(orderIds);
        openSubmitSuccess();
    }

    @Override
    public void onPayFailed(String message) {
        showPayFailedDialog(message);
    }

    /**
     * Joins the non-null ids into two comma-separated strings, skipping null entries. For example,
     * ids with b2c numbers X and Y give "X,Y,", and the trailing comma is cut below to give "X,Y".
     */
    private void buildOrderIds(List<OrderIds> orderIds) {
        b2cOrderNos = "";
        fxOrderNos = "";
        if (isNotNullOrZeroSize(orderIds)) {
            for (OrderIds id : orderIds) {
                if (id != null) {
                    b2cOrderNos += id.getB2cOrderNo();
                    b2cOrderNos += ",";
                    fxOrderNos += id.getFxOrderNo();
                    fxOrderNos += ",";
                }
            }
        }
        // Only drops the trailing comma. With a null or empty list both strings stay empty, and
        // substring is never called on an empty string.
        if (isNotNullOrZeroLenght(b2cOrderNos)) {
            b2cOrderNos = b2cOrderNos.substring(0, b2cOrderNos.length() - 1);
        }
        if (isNotNullOrZeroLenght(fxOrderNos)) {
            fxOrderNos = fxOrderNos.substring(0, fxOrderNos.length() - 1);
        }
    }

    /**
     * Lists the failed products. Closing only dismisses the dialog and keeps the user on this
     * screen; going back closes the screen. Also reached from onActivityResult with result 104.
     */
    @Override
    public void onFailedProducts(List<PSCCart2FailedProds> cart2FailedProdses) {
        final PSCProductInventoryDialog productOutTipsDialog = new PSCProductInventoryDialog(this, imageLoader);
        productOutTipsDialog.showFailedProducts(cart2FailedProdses);
        productOutTipsDialog.updateButtons(1);
        productOutTipsDialog.show();
        productOutTipsDialog.setListener(new PSCProductInventoryDialog.InventoryDialogListener() {
            @Override
            public void onCloseClick() {
                productOutTipsDialog.dismiss();
            }

            @Override
            public void onGoBackClick() {
                finish();
            }
        });
    }

    /**
     * Uses the first non-null entry whose pay mode is "07" and ignores the rest. If no such entry
     * exists, nothing follows, so no dialog opens and nothing is submitted.
     */
    @Override
    public void onUnifiedSignResult(List<UnifiedSignResultVO> signResultVO, int requestCode) {
        if (isNotNullOrZeroSize(signResultVO)) {
            for (int i = 0; i < signResultVO.size(); i++) {
                UnifiedSignResultVO vo = signResultVO.get(i);
                if (vo != null && "07".equals(vo.getPayMode())) {
                    startSignRequest(vo.getUnifiedSign(), requestCode);
                    return;
                }
            }
        }
    }

    /**
     * 按签名查询支付方式，并根据请求码设置回调
     *
     * @param queryOrderNo
     * @param requestCode
     */
    private void startSignRequest(String queryOrderNo, int requestCode) {
        // Queries pay modes with the sign as the query number. Request code 19 (submit) attaches
        // instalmentListener and 18 (pay mode row) attaches signResultListener; any other code
        // attaches neither.
        CashierPayer payer = new CashierPayer(this);
        payer.queryPayModes(queryOrderNo);
        if (19 == requestCode) {
            payer.setBalanceCallback(instalmentListener);
        }
        if (18 == requestCode) {
            payer.setQueryCallback(signResultListener);
        }
    }

    /**
     * For each code in selectedPayCodes, removes the first pay model with that mode. The break
     * after remove leaves the inner loop before the shifted list is indexed further. If
     * selectedPayCodes is empty, nothing is removed, and the dialog is reopened either way.
     */
    @Override
    public void onPayModeUnavailable() {
        // 移除与所选支付代码对应的支付方式
        if (isNotNullOrZeroSize(selectedPayCodes) && isNotNullOrZeroSize(payModels)) {
            for (int i = 0; i < selectedPayCodes.size(); i++) {
                for (int j = 0; j < payModels.size(); j++) {
                    String payMode = selectedPayCodes.get(i);
                    PSCCart2PayModels payModel = payModels.get(j);
                    if (payMode != null && payModel != null) {
                        if (payMode.equals(payModel.getPayMode())) {
                            payModels.remove(payModel);
                            break;
                        }
                    }
                }
            }
        }
        showPayWayDialog();
    }

    /**
     * Clears every model's select flag so only the chosen model ends up flagged "1".
     * selectedPayModel is only set from the dialog's callback, so payWayDialog exists by the time
     * this runs.
     */
    @Override
    public void onPayModeAvailable() {
        resetPayModeSelection();
        if (selectedPayModel != null) {
            selectedPayModel.setSelectFlag("1");
            payWayDialog.setPayModels(payModels);
            paySelectText.setText(selectedPayModel.getPayName());
            selectedPayMode = selectedPayModel.getPayMode();
        }
    }

    /**
     * Passes the result on with request code 19, whatever code arrived, so a submit-time sign
     * always leads to the balance callback.
     */
    @Override
    public void onSubmitUnifiedSignResult(List<UnifiedSignResultVO> signResultVO, int requestCode) {
        onUnifiedSignResult(signResultVO, 19);
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtil.showMessage(message);
    }

    /**
     * Marks every non-null pay model as unselected ("0") before one is marked again.
     */
    private void resetPayModeSelection() {
        if (isNotNullOrZeroSize(payModels)) {
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels model = payModels.get(i);
                if (model != null) {
                    model.setSelectFlag("0");
                }
            }
        }
    }

    /**
     * Three cases: no dialog yet means create, fill and show; a dialog already showing is only
     * refilled; a hidden dialog is refilled and shown again.
     */
    private void showPayWayDialog() {
        if (payWayDialog == null) {
            payWayDialog = new PSCPayWayDialog(this, this);
            payWayDialog.setPayModels(payModels);
            payWayDialog.show();
        } else if (payWayDialog.isShowing()) {
            payWayDialog.setPayModels(payModels);
        } else {
            payWayDialog.setPayModels(payModels);
            payWayDialog.show();
        }
    }


    /**
     * Handles the cashier outcome: success opens the success screen, an error shows the failure
     * dialog with the fixed cashier message, and an abort asks whether to pay again or leave.
     */
    private CashierPayer.PayResultListener payTaskListener = new CashierPayer.PayResultListener() {
        @Override
        public boolean onPaySuccess(CashierPayer payTask) {
            openSubmitSuccess();
            return false;
        }

        @Override
        public void onPayError(CashierPayer payTask, String errorCode, String errorInfo) {
            showPayFailedDialog(getString(R.string.psc_cart2_yfb_commit_fail));
        }

        @Override
        public void onPayAbort(CashierPayer payTask) {
            showCancelPayDialog();
        }
    };

    /**
     * Handles the "07" availability query started from the pay mode row. Each outcome edits or
     * removes the "07" entry in payModels, then reopens the pay-way dialog with the updated list.
     */
    private CashierPayer.PayModeCallback signResultListener = new CashierPayer.PayModeCallback() {
        @Override
        public void onModeFailed(String errorMsg) {
            updatePayModeSupport("1", errorMsg);
            showPayWayDialog();
        }

        @Override
        public void onModeUnusable(String errorMsg) {
            updatePayModeSupport("0", errorMsg);
            showPayWayDialog();
        }

        @Override
        public void onModeNotShown() {
            removeMiningPayMode();
            showPayWayDialog();
        }

        @Override
        public void onNoPayMode() {
            removeMiningPayMode();
            showPayWayDialog();
        }
    };

    /**
     * Handles the "07" balance query started from submit. A usable balance opens the instalment
     * screen with the amount, remarks and pay mode, and its result returns under request code 100.
     * A query error shows a toast, falling back to a default message when the text is empty.
     */
    private CashierPayer.BalanceCallback instalmentListener = new CashierPayer.BalanceCallback() {
        @Override
        public void onUsableBalance(PayModeStamp payModeStamp, String queryOrderNo) {
            Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCPayModeInstalmentInfoActivity.class);
            intent.putExtra("PayModeStamp", payModeStamp);
            intent.putExtra("queryBizNo", queryOrderNo);
            // shopCartData is non-null here, because submitting requires loaded data.
            intent.putExtra("totalAmountNum", GeneralUtils.formatDoubleReservedTwo(shopCartData.getTotalOrderAmt()));
            intent.putExtra("remarks", remarksEdit.getText().toString().trim());
            intent.putExtra("selectedPayWayCode", selectedPayMode);
            // cart4Type follows booking mode: "04" when booking, "01" otherwise. openSubmitSuccess
            // uses the same values.
            if (isBookMode()) {
                intent.putExtra("cart4Type", "04");
            } else {
                intent.putExtra("cart4Type", "01");
            }
            startActivityForResult(intent, 100);
        }

        @Override
        public void onQueryError(String errorMsg) {
            ToastUtil.showMessage((GeneralUtils.isNullOrZeroLenght(errorMsg)) ? getString(R.string.leye_paymeng_unsupport) : errorMsg);
        }
    };

    /**
     * Created on the main thread when the activity is constructed, so it is bound to the main
     * looper and its messages run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" opens the success screen. "5000" is deliberately ignored.
                    // "6001" and every other status show the failure dialog with the fixed
                    // message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        openSubmitSuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showPayFailedDialog(getString(R.string.psc_cart2_yfb_commit_fail));
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        // 5000 不做处理
                    } else {
                        showPayFailedDialog(getString(R.string.psc_cart2_yfb_commit_fail));
                    }
                    break;
            }
        }
    };

    private void bindShopCartData(PSCShopCart2Data data) {
        if (data != null) {
            //配送信息
            PSCCart2DeliveryDTO deliveryDTO = data.getCart2DeliveryDTO();
            if (deliveryDTO != null) {
                // The receiver name goes through showNLengthCharacter with a limit of 20, while
                // the mobile number is shown as it is.
                deliveryShopAddressText.setText(showNLengthCharacter(deliveryDTO.getReceiverName(), 20));
                deliveryMobileText.setText(deliveryDTO.getReceiverMobile());
            }
            //商品清单
            orderView.bindData(data.getCart2Products(), imageLoader, "normal");
            // The delivery view gets the whole data object and reads what it needs itself.
            deliveryView.setData(data);
            //支付方式
            bindPayModels(data.getCart2PayModels());
            //商品总额
            goodsTotalText.setText(getString(R.string.psc_cart_price_flag, formatDoubleReservedTwo(data.getTotalOriginalProductAmt())));
            //运费
            if (isContainNumber(data.getFreightShow())) {
                // The text is the same in both branches; only the colour changes, with the price
                // colour used when the freight text contains a digit.
                freightText.setText(data.getFreightShow());
                freightText.setTextColor(getResources().getColor(R.color.cart2_price_num));
            } else {
                freightText.setText(data.getFreightShow());
                freightText.setTextColor(getResources().getColor(R.color.color_333333));
            }
            //优惠信息
            bindDiscountInfo(data);
            //订单总额
            totalPriceText.setText(getString(R.string.psc_cart_price_flag, formatDoubleReservedTwo(data.getTotalOrderAmt())));
            //优惠券
            if (isNullOrZeroSize(data.getDiscounts())) {
                // With no coupons the row shows the no-coupon text in grey and stops taking taps.
                // Otherwise it shows a max or more label, depending on isAllSelected.
                couponFlagText.setVisibility(View.GONE);
                couponArrowText.setVisibility(View.GONE);
                couponDetailText.setText(getString(R.string.cart2_no_coupon_use));
                couponDetailText.setTextColor(getResources().getColor(R.color.act_myebuy_text_gray));
                couponLayout.setClickable(false);
            } else {
                couponFlagText.setVisibility(View.VISIBLE);
                couponArrowText.setVisibility(View.VISIBLE);
                couponLayout.setClickable(true);
                if (data.isAllSelected()) {
                    couponFlagText.setText(getString(R.string.cart2_coupon_max));
                } else {
                    couponFlagText.setText(getString(R.string.cart2_coupon_more));
                }
                StringBuffer stringBuffer = new StringBuffer(getString(R.string.cart2_use_coupon_save_money));
                // startIndex is the label's length, so the span covers only the price flag and the
                // amount. For example, a 6-character label followed by 7 appended characters
                // colours indexes 6 to 13.
                int startIndex = stringBuffer.length();
                stringBuffer.append(getString(R.string.price_flag)).append(formatDoubleReservedTwo(data.getTotalDiscountsAmts()));
                int endIndex = stringBuffer.length();
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(stringBuffer.toString());
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.cart2_price_num));
                stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                couponDetailText.setText(stringBuilder);
            }

            // Normal orders show the goods amount block. Booking mode hides it and shows the
            // booking view and protocol row instead; their content is filled only when activity
            // info exists.
            if (!isBookMode()) {
                normalGoodsLayout.setVisibility(View.VISIBLE);
                bookView.setVisibility(View.GONE);
                bookProtocolLayout.setVisibility(View.GONE);
                finalPriceText.setText(getString(R.string.shoppingcart_final_price));
            } else {
                ActivityInfoVO activityInfoVO = data.getActivityInfoVO();
                normalGoodsLayout.setVisibility(View.GONE);
                bookView.setVisibility(View.VISIBLE);
                bookProtocolLayout.setVisibility(View.VISIBLE);
                if (activityInfoVO != null) {
                    bookView.setData(activityInfoVO, data.getFreightShow(), GeneralUtils.formatDoubleReservedTwo(data.getTotalOrderAmt()));
                    finalPriceText.setText(getString(R.string.cart2_book_deposit_amount));
                    // In booking mode this replaces the order total set above with the unit
                    // deposit.
                    totalPriceText.setText(getString(R.string.psc_cart_price_flag, formatDoubleReservedTwo(activityInfoVO.getUnitDepsit())));
                    String book = getString(R.string.cart2_book_protocol);
                    // The colour covers the text between the first "(" and the first ")" in the
                    // protocol string. For example, "Read (terms)" gives start 6 and end 11, so
                    // "terms" is coloured. The string therefore must contain both brackets in that
                    // order.
                    int principalStartIndex = book.indexOf("(") + 1;
                    int principalEndIndex = book.indexOf(")");
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(book.toString());
                    ForegroundColorSpan span = new ForegroundColorSpan(
                            getResources().getColor(R.color.pub_color_ff8a00));
                    stringBuilder.setSpan(span, principalStartIndex, principalEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bookProtocolText.setText(stringBuilder);
                }
            }
        }
    }

    /**
     * Submit type "4" means booking mode everywhere in this class. shopCartData must already be
     * loaded when this is called.
     */
    private boolean isBookMode() {
        return "4".equals(shopCartData.getSubmitType());
    }

    /**
     * 优惠信息显示
     *
     * @param data
     */
    private void bindDiscountInfo(PSCShopCart2Data data) {
        // The freight discount line appears only when the value is non-empty and not zero.
        if (isNotNullOrZeroLenght(data.getAllDiscountFreight()) && !isZero(data.getAllDiscountFreight())) {
            freightDiscountText.setVisibility(View.VISIBLE);
            freightDiscountText.setText(getString(R.string.goods_freight_discount, data.getAllDiscountFreight()));
        } else {
            freightDiscountText.setVisibility(View.GONE);
        }
        // The discount label, amount, info icon and divider are shown or hidden together, based
        // only on whether an overall discount string exists.
        if (data.getCart2DiscountMessageVO() != null && isNotNullOrZeroLenght(data.getCart2DiscountMessageVO().getAllDiscount())) {
            discountLabel.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);
            couponIcon.setVisibility(View.VISIBLE);
            freightLine.setVisibility(View.VISIBLE);
            discountText.setText(data.getCart2DiscountMessageVO().getAllDiscount());
        } else {
            discountLabel.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
            couponIcon.setVisibility(View.GONE);
            freightLine.setVisibility(View.GONE);
        }
    }

    /**
     * 根据用户类型显示或隐藏支付方式
     */
    private void updatePayModeVisibility() {
        // The pay mode row and its divider appear only for user type "0", the same user type that
        // getAccountFlag turns into "1".
        if ("0".equals(getPSCUserService().getUserType())) {
            payModeLayout.setVisibility(View.VISIBLE);
            payModeLine.setVisibility(View.VISIBLE);
        } else {
            payModeLayout.setVisibility(View.GONE);
            payModeLine.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定门店信息
     */
    private void bindStoreAddress() {
        // Builds the address as province, city, district and town with no separators, then a
        // space, then the detail address. Without store info, the address text and addressId keep
        // their earlier values.
        StoreInfo storeInfo = AddressStorage.getCurrentOrDefaultStoreInfo();
        if (storeInfo != null) {
            StringBuffer buffer = new StringBuffer();
            // 省
            buffer.append(storeInfo.getProvName());
            // 市
            buffer.append(storeInfo.getCityName());
            // 区
            buffer.append(storeInfo.getDistrictName());
            // 镇
            buffer.append(storeInfo.getTownName());

            buffer.append(" ");

            buffer.append(storeInfo.getDetailAddress());
            deliveryAddressText.setText(buffer.toString());
            addressId = storeInfo.getAddressId();
        }
    }

    /**
     * 绑定支付方式
     *
     * @param cart2PayModelses
     */
    private void bindPayModels(List<PSCCart2PayModels> cart2PayModelses) {
        // Replaces the working list with the cart's pay modes. Each model flagged "1" writes the
        // label and selectedPayMode, so the last one flagged wins. With no models, or none
        // flagged, selectedPayMode keeps its previous value.
        payModels.clear();
        if (isNotNullOrZeroSize(cart2PayModelses)) {
            payModels.addAll(cart2PayModelses);
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels model = payModels.get(i);
                if (model != null && "1".equals(model.getSelectFlag())) {
                    paySelectText.setText(model.getPayName());
                    selectedPayMode = model.getPayMode();
                }
            }
        }
    }

    /**
     * 是否支持支付方式07
     */
    private boolean hasMiningPayMode() {
        // Besides answering, this refills payModels from the cart data on every pay mode tap.
        // Removals and support changes from earlier sign callbacks are therefore dropped before
        // the next query. With no cart data or no pay modes, the list is left empty and the answer
        // is false.
        payModels.clear();
        if (shopCartData == null || !isNotNullOrZeroSize(shopCartData.getCart2PayModels())) {
            return false;
        }
        payModels.addAll(shopCartData.getCart2PayModels());
        for (int i = 0; i < shopCartData.getCart2PayModels().size(); i++) {
            PSCCart2PayModels model = shopCartData.getCart2PayModels().get(i);
            if (model != null && "07".equals(model.getPayMode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPayModelSelected(PSCCart2PayModels payModels) {
        // Stores the pick before asking the presenter, because onPayModeAvailable reads it to
        // update the selection.
        selectedPayModel = payModels;
        ((SettlePresenter) presenter).checkPayMode(payModels.getPayMode());
    }

    @Override
    public void dismissPayWayDialog() {
        // Does nothing if the dialog was never created.
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is shared by the coupon list, delivery list, delivery way and
        // instalment screens. Result 102 reloads from the server, 103 replaces the data with the
        // returned object, 104 shows failed products and 105 closes the screen; any other result
        // is ignored.
        if (100 == requestCode) {
            if (resultCode == 102) {
                loadOrderData();
            } else if (resultCode == 103 && data != null) {
                onGetOrderSuccess((PSCShopCart2Data) data.getSerializableExtra("pscShopCart2Data"));
            } else if (resultCode == 104 && data != null) {
                onFailedProducts((List<PSCCart2FailedProds>) data.getSerializableExtra("cart2FailedProdses"));
            } else if (resultCode == 105) {
                finish();
            }
         } else if (101 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            String newAddressId = data.getStringExtra("address_selected_addresscode");
            boolean addressModify = data.getBooleanExtra("address_modify", false);
            // Reloads only for a real change: a non-empty id that differs from the current one, or
            // the modify flag. Picking the same address without modifying it does nothing.
            if ((isNotNullOrZeroLenght(newAddressId) && !newAddressId.equals(addressId)) || addressModify) {
                bindStoreAddress();
                loadOrderData();
            }
        }
    }

    /**
     * 修改支付方式07是否支持，支持时写入余额，否则写入提示信息
     *
     * @param supportFlag
     * @param tips
     */
    private void updatePayModeSupport(String supportFlag, String tips) {
        // Changes every "07" entry in payModels. With supportFlag "1" the text goes into balance
        // and tips is cleared; with any other flag balance is cleared and the text becomes the
        // tip.
        if (!isNullOrZeroSize(payModels)) {
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels model = payModels.get(i);
                if (model != null && "07".equals(model.getPayMode())) {
                    model.setSupportFlag(supportFlag);
                    if ("1".equals(supportFlag)) {
                        model.setBalance(tips);
                        model.setTips("");
                    } else {
                        model.setBalance("");
                        model.setTips(tips);
                    }
                }
            }
        }
    }

    /**
     * 移除支付方式07
     */
    private void removeMiningPayMode() {
        // Removes only the first "07" entry; the break stops the loop right after the removal.
        if (!isNullOrZeroSize(payModels)) {
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels model = payModels.get(i);
                if (model != null && "07".equals(model.getPayMode())) {
                    payModels.remove(model);
                    break;
                }
            }
        }
    }

    /**
     * Opens the success screen with the joined b2c order numbers and type "04" for booking or "01"
     * otherwise, then closes this screen.
     */
    private void openSubmitSuccess() {
        if (isBookMode()) {
            new AppNavigator(PSCConfirmOrderInfoActivity.this).openOrderSubmitSuccessB2c(b2cOrderNos, "normal", "04");
        } else {
            new AppNavigator(PSCConfirmOrderInfoActivity.this).openOrderSubmitSuccessB2c(b2cOrderNos, "normal", "01");
        }
        finish();
    }

    /**
     * An empty message falls back to the fixed failure text. Confirming leads to the sales list
     * rather than back to this screen.
     */
    private void showPayFailedDialog(String message) {
        String errorMessage = isNullOrZeroLenght(message) ? getString(R.string.psc_cart2_yfb_commit_fail) : message;
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMiningSales();
            }
        };
        displayAlertMessag(errorMessage, getString(R.string.pub_confirm), listener);
    }

    /**
     * Not cancelable, so the user must choose: the left button retries the cashier with the saved
     * order number and ids, and the right button leaves for the sales list.
     */
    private void showCancelPayDialog() {
        OnClickListener imdOrderListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                goToMiningSales();
            }
        };
        OnClickListener payOrderListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Relies on payOrderNo and orderIds saved by the last payByCashier or payByAlipay
                // call.
                payByCashier(payOrderNo, orderIds);
            }
        };

        AlertDialogBuilder builder = new AlertDialogBuilder().setTitle(getString(R.string.psc_act_cart2_cancel_pay)).
                setLeftButton(getString(R.string.psc_act_cart2_to_pay), payOrderListener)
                .setRightButton(getString(R.string.psc_act_cart2_leave), imdOrderListener);
        builder.setCancelable(false);
        super.showDialog(builder.create());
    }

    /**
     * Opens the sales list on its not-paid tab with the source marked as the cart, then closes
     * this screen.
     */
    private void goToMiningSales() {
        Intent intent = new Intent();
        intent.setClass(this, MiningSalesListActivity.class);
        intent.putExtra("fromFlag", getString(R.string.mining_sales_tab_not_pay));
        intent.putExtra("source_from", "购物车");
        startActivity(intent);
        finish();
    }

    /**
     * Not cancelable. Confirming checks the protocol box and submits; cancelling does nothing
     * more, so the box stays unchecked and no order is sent.
     */
    private void showBookProtocolDialog() {
        OnClickListener onConfirmClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                bookCheckBox.setChecked(true);
                submitOrder();
            }
        };
        OnClickListener onCancelClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        AlertDialogBuilder builder = new AlertDialogBuilder().setTitle(getString(R.string.cart2_book_protocol_tips_dialog_title))
                .setLeftButton(getString(R.string.cart2_book_protocol_tips_dialog_cancel), onCancelClickListener)
                .setRightButton(getString(R.string.cart2_book_protocol_tips_dialog_confirm), onConfirmClickListener);
        builder.setCancelable(false);
        super.showDialog(builder.create());
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page identifier passed to the statistics layer.
        return "pageid:lsysh0004_pgcate:10009_pgtitle:购物车2_lsyshopid_roleid";
    }

    @Override
    protected boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    @Override
    protected void onDestroy() {
        // The image loader is released and cleared before the base class tears down the activity.
        if (imageLoader != null) {
            imageLoader.destory();
            imageLoader = null;
        }
        super.onDestroy();
    }
}
