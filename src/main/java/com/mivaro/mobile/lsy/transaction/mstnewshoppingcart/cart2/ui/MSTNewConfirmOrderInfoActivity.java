/*
 * Drives the order-confirmation screen that sits between the cart and payment. loadCart asks
 * CartStaffPresenter for cart data, and showCartInfo spreads the returned CartInfo over the
 * delivery, guest, salesman, product, price and coupon sections. Those update methods set shared
 * flags (deliveryEnabled, hasGuestAddress, hasDeliveryAddress, hasSeller, installEnabled).
 * updateSubmitButton and the submit click read the flags to judge whether the order may go out.
 * Most user actions (salesman choice, coupon scan or use, IMEI binding, returning from the guest
 * or install page) call the presenter, and many of its callbacks reload the cart through
 * bindStaffInfo, so the screen redraws from fresh data. A successful submit clears the stored cart
 * code and opens the payment screen.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.event.ShopcartEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MSTCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MaxHeightView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter.CartTwoExpandableAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter.MSTNewSellerAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartDataBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartStaffResultBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartSummaryBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CodeItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CouponInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CouponsItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.DeliveryInfo2;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.GuestInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTCartTwoItemBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.PSCStaffBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.PriceSummary;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.ProductGroup;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.SalesmanInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom.MSTNewProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.presenter.CartStaffPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view.NewCouponsView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view.ShoppingCartStaffView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.ui.MSTNewPaymentOptionsActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.EmojiLengthFilter;
import com.mivaro.mobile.util.PriceFormatter;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class MSTNewConfirmOrderInfoActivity extends SuningLsyBaseActivity implements View.OnClickListener, ShoppingCartStaffView {
    /**
     * 购物车数据
     */
    private CartInfo cartInfo;
    /**
     * 无购物车数据视图
     */
    private MSTCart1ErrorView emptyCartView;
    /**
     * 是否支持送货上门
     */
    private boolean deliveryEnabled;
    /**
     * 是否支持安装调机
     */
    private boolean installEnabled;
    /**
     * 是否已有收货地址
     */
    private boolean hasDeliveryAddress;

    /**
     * True only after updateGuestInfo finds a non-empty guest mobile while delivery is off; in
     * that mode it stands in for the address that submit requires.
     */
    private boolean hasGuestAddress;
    /**
     * 是否已选业务员
     */
    private boolean hasSeller;
    /**
     * Holds this activity for colour lookups and for the Context that Intent.setClass needs.
     */
    private MSTNewConfirmOrderInfoActivity self;
    private ExpandableListView productListView;
    private RelativeLayout guestLayout;
    private TextView guestMobileText;
    private RelativeLayout deliveryDisableLayout;
    private RelativeLayout deliveryEnableLayout;
    private RelativeLayout sellerRowLayout;
    private TextView deliveryNameText;
    private TextView deliveryMobileText;
    private TextView deliveryAddressText;
    private TextView deliveryText;
    private MaxHeightView sellerLayout;
    private ImageView sellerBackground;
    private ImageView closeSellersButton;
    private ListView sellerListView;
    private TextView sellerMobileText;
    private TextView sellerNameText;
    private TextView leftText;
    private TextView rightText;
    private TextView submitButton;

    private RelativeLayout installLayout;
    private TextView installText;
    private TextView installBookText;
    private NewCouponsView couponsView;
    private EditText remarksEdit;

    private TextView totalAmountText;
    private TextView offerText;
    private TextView payPriceText;
    /**
     * 购物车产品列表（按分组）
     */
    private List<ProductGroup> productGroups;
    private CartTwoExpandableAdapter productAdapter;
    private GuestInfo guestInfo;
    private SalesmanInfo salesmanInfo;
    /**
     * Kept from the last non-null GuestInfo and sent on with the guest page extras and with the
     * coupon check and use requests.
     */
    private String guestMobile;
    private String deliveryMobile;
    private String deliveryName;
    private String deliveryAddress;
    /**
     * Detail line of the delivery address, appended after the joined region parts when the address
     * text is built.
     */
    private String addressDetail;

    /**
     * Address parts cached only when updateDeliveryInfo finds a complete address; otherwise they
     * keep their earlier values.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private String townName;
    private String villageName;
    private String streetName;
    private String floorNo;
    private String buildingNo;
    private StoreInfo storeInfo;
    private MSTNewSellerAdapter sellerAdapter;

    private final String noneCode = "0";

    private final String selectedCode = "1";

    private final String unusedCode = "0";

    private final String usedCode = "1";

    private final String enabledCode = "1";

    private final String disabledCode = "0";
    /**
     * Applied to the remarks field, with 80 as the length passed to EmojiLengthFilter.
     */
    private InputFilter[] inputFilters = new InputFilter[]{new EmojiLengthFilter(80)};


    @Override
    public BasePresenter createPresenter() {
        // Every ((CartStaffPresenter) presenter) cast in this activity depends on this presenter
        // type.
        return createCartPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_mst_new_activity_cart2, R.color.pub_color_545266);
        // Stored for colour lookups and Intent targets used throughout the class.
        self = this;
        //初始化View
        initViews();
        //获取购物车信息
        loadCart();
        // Called after loadCart has started the request; the data itself arrives later through
        // showCartInfo.
        initBar(false);
        //页面指引
        emptyCartView.post(new Runnable() {
            @Override
            public void run() {
                // Running this in a Runnable posted to emptyCartView's queue delays the page guide
                // until after the first layout pass, so the header view it anchors to has been
                // measured.
                PageGuideManager.show(MSTNewConfirmOrderInfoActivity.this,
                        32768,
                        new PageGuideHighlight(MSTNewConfirmOrderInfoActivity.this),
                        MSTNewConfirmOrderInfoActivity.this.findViewById(R.id.confirm_order_header));

            }
        });

    }

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        super.onCreateHeader(headerBar);
        // The header underline is optional in the header layout, so it is null-checked before
        // being hidden.
        View underlineView = headerBar.getHeaderView().findViewById(R.id.header_underline);
        if (underlineView != null) {
            underlineView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the presenter with this activity as its ShoppingCartStaffView, so the presenter's
     * results come back through the overridden view callbacks below.
     */
    public CartStaffPresenter createCartPresenter() {
        return new CartStaffPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        // Page title string handed to the statistics helper for this screen.
        return "pageid:lsypos00016_pgcate:10009_pgtitle:购物车2_lsyshopid_roleid";
    }

    @Override
    public void onDestroy() {
        //页面埋点
        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage16Ele160101);
        super.onDestroy();

    }

    /**
     * Binds every view and listener, and has to run before loadCart because the presenter
     * callbacks write into these views. Most rows send clicks to this activity's onClick, which
     * dispatches on the view id.
     */
    private void initViews() {
        //备注
        remarksEdit = (EditText) this.findViewById(R.id.remarks);
        remarksEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页面埋点
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele160108);
            }
        });
        // setFilters replaces any filters set in the layout with the single emoji/length filter.
        remarksEdit.setFilters(inputFilters);

        //产品列表区
        productListView = (ExpandableListView) this.findViewById(R.id.lv_cart2_product);
        productAdapter = new CartTwoExpandableAdapter(this);
        productListView.setAdapter(productAdapter);
        // Returning true consumes group clicks, so groups can never be collapsed by tapping;
        // updateProductGroups expands all of them.
        productListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                return true;
            }
        });

        //配送信息区
        guestLayout = (RelativeLayout) this.findViewById(R.id.rl_guest);
        guestLayout.setOnClickListener(this);
        deliveryDisableLayout = (RelativeLayout) this.findViewById(R.id.rl_delivery_disable);
        deliveryDisableLayout.setOnClickListener(this);
        deliveryEnableLayout = (RelativeLayout) this.findViewById(R.id.rl_delivery_enable);
        deliveryEnableLayout.setOnClickListener(this);
        // The filled-in delivery row starts hidden and is shown only by updateCartView or
        // updateDeliveryInfo once an address exists.
        deliveryEnableLayout.setVisibility(View.GONE);
        sellerRowLayout = (RelativeLayout) this.findViewById(R.id.rl_seller);
        sellerRowLayout.setOnClickListener(this);
        guestMobileText = (TextView) this.findViewById(R.id.tv_guest_mobile);
        deliveryNameText = (TextView) this.findViewById(R.id.tv_delivery_name);
        deliveryMobileText = (TextView) this.findViewById(R.id.tv_delivery_mobile);
        deliveryAddressText = (TextView) this.findViewById(R.id.tv_delivery_address);
        deliveryText = (TextView) this.findViewById(R.id.tv_delivery);

        //业务员区
        sellerLayout = (MaxHeightView) this.findViewById(R.id.cart2_seller_layout);
        sellerBackground = (ImageView) this.findViewById(R.id.iv_bg);
        sellerBackground.setOnClickListener(this);
        closeSellersButton = (ImageView) this.findViewById(R.id.iv_close_sellers);
        closeSellersButton.setOnClickListener(this);
        sellerListView = (ListView) this.findViewById(R.id.lv_cart2_seller_list);
        sellerMobileText = (TextView) this.findViewById(R.id.tv_seller_mobile);
        sellerNameText = (TextView) this.findViewById(R.id.tv_seller_name);
        leftText = (TextView) this.findViewById(R.id.tv_left);
        rightText = (TextView) this.findViewById(R.id.tv_right);

        //底部
        submitButton = (TextView) this.findViewById(R.id.tv_cart2_submit);
        submitButton.setOnClickListener(this);
        totalAmountText = (TextView) this.findViewById(R.id.tv_total_amount_num);
        offerText = (TextView) this.findViewById(R.id.tv_offer_num);
        payPriceText = (TextView) this.findViewById(R.id.tv_pay_price);

        //安装调机区
        installLayout = (RelativeLayout) this.findViewById(R.id.rl_install);
        installLayout.setOnClickListener(this);
        installText = (TextView) this.findViewById(R.id.tv_install);
        installBookText = (TextView) this.findViewById(R.id.tv_install_book);

        //购物券
        couponsView = (NewCouponsView) this.findViewById(R.id.coupons_view);
        couponsView.setListener(new NewCouponsView.CouponsListener() {
            @Override
            public void onScanClick() {
                // Scanning needs loaded cart data and coupon info; without either, the tap is only
                // logged.
                if (cartInfo == null) {
                    SuningLog.e(TAG, "onScanClicked: 车二信息未获取！");
                } else {
                    CouponInfo couponInfo = cartInfo.getCouponInfo();
                    if (couponInfo == null) {
                        SuningLog.e(TAG, "onScanClicked: 车二优惠券信息未获取！");
                    } else {
                        // A null coupon type or type "1" blocks scanning with an error toast; any
                        // other type opens the QR scanner with mode "QR".
                        if (couponInfo.getCouponType() == null || couponInfo.getCouponType().equals("1")) {
                            ToastUtil2.show(getString(R.string.lsy_transaction_scan_error_tip));
                        } else {
                            CartNavigator navigator = new CartNavigator(MSTNewConfirmOrderInfoActivity.this);
                            navigator.openQrCodeScan("QR");
                            //页面埋点
                            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage16Ele160106);
                        }
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                // Removing a coupon asks the presenter to refresh the cart data.
                refreshCart();
            }

            @Override
            public void onTipClick() {
                // Needs both the cart and its coupon info, because the dialog is filled from the
                // coupon fields.
                if (cartInfo == null || cartInfo.getCouponInfo() == null) {
                    SuningLog.e(TAG, "onCouponsClicked: mData is null!");
                    return;
                }

                CouponInfo couponInfo = cartInfo.getCouponInfo();
                CouponsItemBean couponsItemBean = new CouponsItemBean();
                // If anything throws while copying (for example when the count does not parse),
                // the setters after it are skipped, but the bean is still shown in the dialog.
                try {
                    couponsItemBean
                            .setCouponName(couponInfo.getCouponName())
                            .setCouponValue(couponInfo.getCouponValue())
                            .setStartTime(couponInfo.getStartTime())
                            .setEndTime(couponInfo.getEndTime())
                            .setUseRule(couponInfo.getUseRule())
                            .setCouponDesc(couponInfo.getCouponDesc())
                            .setCouponTypeName(couponInfo.getCouponTypeName())
                            .setCouponCode(couponInfo.getCouponCode())
                            .setCouponCount(CollectionUtils.parseInt(couponInfo.getCouponCount()));
                } catch (Exception e) {
                    SuningLog.e(TAG, "checkCouponsSuccess: " + e);
                }

                showCouponSelector(couponsItemBean);
            }
        });

        //返回
        findViewById(R.id.confirm_order_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes the activity and sends no request.
                finish();
            }
        });

        //无购物车Tips
        emptyCartView = (MSTCart1ErrorView) this.findViewById(R.id.empty_cart);
        emptyCartView.setRetryListener(new MSTCart1ErrorView.OnRetryListener() {
            @Override
            public void onRetry(int type) {
                // Retrying from the empty view repeats the full load, including the network check.
                loadCart();
            }
        });
    }

    /**
     * Refresh used after a coupon is removed or declined.
     */
    private void refreshCart() {
        ((CartStaffPresenter) presenter).refreshStaff();
    }

    /**
     * 加载购物车完整数据
     */
    private void loadCart() {
        // Store info is re-read on each load. With no network the empty view is shown at once;
        // otherwise the first load calls bindStaffInfo with "0","0","0", while later reloads pass
        // other flag sets.
        storeInfo = CartUtils.getStoreInfo();
        if (!isNetworkAvailable()) {
            showEmptyCart();
        } else {
            ((CartStaffPresenter) presenter).bindStaffInfo("0", "0", "0");
        }
    }

    /**
     * Relies on showCartInfo having set deliveryEnabled first. With delivery on and no delivery
     * info, the "no address" row is visible and the filled row is gone.
     */
    private void updateCartView(CartInfo data) {
        if (deliveryEnabled) {
            deliveryDisableLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryDisableLayout.setVisibility(View.GONE);
        }
        DeliveryInfo2 deliveryInfo = data.getDeliveryInfo();
        GuestInfo guestInfo = data.getGuestInfo();
        if (deliveryEnabled && deliveryInfo != null) {
            deliveryEnableLayout.setVisibility(View.VISIBLE);
            // Darkens the delivery label only when an earlier guest-address state is set;
            // updateGuestInfo runs after this method in showCartInfo.
            if (hasGuestAddress) {
                deliveryText.setTextColor(self.getResources().getColor(R.color.pub_color_333333));
            }
            // updateDeliveryInfo then chooses between the two delivery rows again, depending on
            // whether the address is complete.
            updateDeliveryInfo(deliveryInfo, guestInfo);
        } else {
            deliveryEnableLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 更新配送信息，同时控制 安装调机
     *
     * @param deliveryInfo 配送信息
     */
    private void updateDeliveryInfo(DeliveryInfo2 deliveryInfo, GuestInfo guest) {
        // The shown mobile comes from the guest record, not from the delivery record, and is empty
        // when there is no guest.
        deliveryMobile = guest != null ? guest.getMobile() : "";
        deliveryName = deliveryInfo.getReceiverName();
        streetName = deliveryInfo.getStreetName();
        townName = deliveryInfo.getTownName();
        if (storeInfo != null) {
            storeInfo.getProvCode();
            storeInfo.getCityCode();
        }
        // An address counts as complete only when mobile, receiver name, street and town are all
        // non-empty. Example: town empty leads to the else branch, which hides install and clears
        // hasDeliveryAddress and installEnabled.
        if (CollectionUtils.isNotEmpty(deliveryMobile) && CollectionUtils.isNotEmpty(deliveryName)
                && CollectionUtils.isNotEmpty(streetName) && CollectionUtils.isNotEmpty(townName)) {
            deliveryMobileText.setText(deliveryMobile);
            deliveryNameText.setText(deliveryName);
            // Only province, county, village and floor go into the joined text; city, town, street
            // and building are cached but not shown.
            deliveryAddress = deliveryInfo.getProvinceName() + deliveryInfo.getCountyName()
                    + deliveryInfo.getVillageName() + deliveryInfo.getFloorNo();
            addressDetail = deliveryInfo.getAddressDetail();
            deliveryAddressText.setText(deliveryAddress + addressDetail);
            deliveryEnableLayout.setVisibility(View.VISIBLE);
            deliveryDisableLayout.setVisibility(View.GONE);
            installLayout.setVisibility(View.VISIBLE);

            provinceName = deliveryInfo.getProvinceName();
            streetName = deliveryInfo.getStreetName();
            countyName = deliveryInfo.getCountyName();
            townName = deliveryInfo.getTownName();
            villageName = deliveryInfo.getVillageName();
            cityName = deliveryInfo.getCityName();
            floorNo = deliveryInfo.getFloorNo();
            buildingNo = deliveryInfo.getBuildingNo();


            // These two flags gate the submit check and the install row's click.
            hasDeliveryAddress = true;
            installEnabled = true;

            // Dark text marks the install row as usable; the light grey in the else branch marks
            // it as unavailable.
            installText.setTextColor(self.getResources().getColor(R.color.pub_color_333333));
            installBookText.setTextColor(self.getResources().getColor(R.color.pub_color_333333));
        } else {
            deliveryEnableLayout.setVisibility(View.GONE);
            deliveryDisableLayout.setVisibility(View.VISIBLE);
            installLayout.setVisibility(View.GONE);
            hasDeliveryAddress = false;
            installEnabled = false;

            installText.setTextColor(self.getResources().getColor(R.color.pub_color_bbbbbb));
            installBookText.setTextColor(self.getResources().getColor(R.color.pub_color_bbbbbb));
        }
        // Recomputed here because hasDeliveryAddress has just changed.
        updateSubmitButton();
    }

    /**
     * 更新购物车列表分组数据
     */
    private void updateProductGroups(List<ProductGroup> productGroups) {
        // A null or empty list keeps the earlier groups. On the very first load that means the
        // adapter gets null and the list view keeps its layout visibility.
        if (CollectionUtils.isNotEmpty(productGroups)) {
            this.productGroups = productGroups;
            productListView.setVisibility(View.VISIBLE);
        }
        productAdapter.setGroups(this.productGroups);

        // Every group is expanded on each update, since group clicks are consumed and users cannot
        // expand them.
        for (int i = 0; i < productAdapter.getGroupCount(); i++) {
            productListView.expandGroup(i);
        }
    }

    /**
     * 更新顾客信息
     *
     * @param needGuest 是否已有配送信息
     * @param guest     顾客信息
     */
    private void updateGuestInfo(boolean needGuest, GuestInfo guest) {
        // Cleared on every call so a guest mobile left over from an earlier load never passes the
        // submit check.
        hasGuestAddress = false;
        // A null guest leaves guestInfo and guestMobile as they were.
        if (guest != null) {
            guestInfo = guest;
            guestMobile = guest.getMobile();
            // A guest mobile counts as the address only when delivery is disabled. hasGuestAddress
            // is cleared on every load and set true here only when the mobile is present.
            if (CollectionUtils.isNotEmpty(guest) && CollectionUtils.isNotEmpty(guest.getMobile()) && !deliveryEnabled) {
                guestMobileText.setText(guestMobile);
                guestMobileText.setTextColor(self.getResources().getColor(R.color.pub_color_333333));
                hasGuestAddress = true;
            }
        }
        // The guest row is hidden only when delivery is on and delivery info exists (needGuest);
        // in every other case it stays visible so a phone number can be entered.
        if (needGuest && deliveryEnabled) {
            guestLayout.setVisibility(View.GONE);
        } else {
            guestLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示购物车商品的归属业务员信息
     */
    private void showSalesmanInfo(SalesmanInfo salesman) {
        // hasSeller becomes true only when both name and number are present; the phone may be
        // empty. Nothing in this activity sets it back to false.
        if (salesman != null) {
            salesmanInfo = salesman;
            String salesmanName = salesmanInfo.getSalesmanName();
            String salesmanNo = salesmanInfo.getSalesmanNo();
            String salesmanPhone = salesmanInfo.getSalesmanPhone();
            if (CollectionUtils.isNotEmpty(salesmanName) && CollectionUtils.isNotEmpty(salesmanNo)) {
                hasSeller = true;
                sellerMobileText.setVisibility(View.VISIBLE);
                sellerNameText.setVisibility(View.VISIBLE);
                leftText.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);

                sellerMobileText.setText(salesmanPhone);
                sellerNameText.setText(salesmanName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent for each click, filled in by whichever page opener runs.
        Intent intent = new Intent();
        if (v.getId() == R.id.tv_cart2_submit) {
            //页面埋点
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage16Ele160111);
            // The checks run in order: guest phone when delivery is off, address when delivery is
            // on, then salesman, then scanned codes. The first one that fails shows its toast and
            // stops the submit.
            if (!deliveryEnabled && !hasGuestAddress) {
                SuningToast.showMessage(this, getResources().getString(R.string.lsy_transaction_delivery_hint));
            } else if (deliveryEnabled && !hasDeliveryAddress) {
                SuningToast.showMessage(this, getResources().getString(R.string.lsy_transaction_delivery_hint_1));
            } else if (!hasSeller) {
                SuningToast.showMessage(this, getResources().getString(R.string.lsy_transaction_seller_hint));
            } else if (!checkStockEnough()) {
                SuningToast.showMessage(this, getResources().getString(R.string.lsy_transaction_input_code_hint));
            } else {
                submitOrder();
            }
        } else if (v.getId() == R.id.rl_guest) {
            openGuestInfoPage(intent);
        } else if (v.getId() == R.id.rl_delivery_disable) {
            SuningToast.showMessage(this, getResources().getString(R.string.lsy_transaction_delivery_hint));
        } else if (v.getId() == R.id.rl_delivery_enable) {
            openGuestInfoPage(intent);
        } else if (v.getId() == R.id.rl_seller) {
            //页面埋点
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage16Ele160105);
            openSellerPicker();
        } else if (v.getId() == R.id.iv_bg || v.getId() == R.id.iv_close_sellers) {
            hideSellerPanel();
        } else if (v.getId() == R.id.rl_install) {
            //页面埋点
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage16Ele160104);
            // The install page opens only after a complete delivery address has set
            // installEnabled; it uses request code 2, like the guest page.
            if (installEnabled) {
                intent.setClass(self, MSTNewInstallInfoActivity.class);
                startActivityForResult(intent, 2);
            } else {
                SuningToast.showMessage(this, getResources().getString(R.string.lsy_transaction_delivery_hint_1));
            }
        }
    }

    /**
     * 打开顾客信息页
     *
     * @param intent 传递顾客信息页参数的Intent
     */
    private void openGuestInfoPage(Intent intent) {
        //页面埋点
        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage16Ele160102);

        intent.setClass(self, MSTNewGuestInfoActivity.class);
        // The current guest mobile is passed only when non-empty, so the guest page can show it
        // already filled in.
        if (CollectionUtils.isNotEmpty(guestMobile)) {
            intent.putExtra("GUEST_MOBILE", guestMobile);
        }
        // The cart code and the delivery-address flag are added only when cart data with a code
        // has loaded.
        if (cartInfo != null && cartInfo.getCartCode() != null) {
            intent.putExtra("cartCode", cartInfo.getCartCode());
            intent.putExtra("shownAddress", "1".equals(cartInfo.getDeliveryFlag()));
        }
        // Tells the guest page whether any product group in the adapter is a cloud group.
        intent.putExtra("HAS_CLOUD", productAdapter.hasCloudGroup());
        // Request code 2 is not 6, so on return onActivityResult takes the delayed-reload branch.
        self.startActivityForResult(intent, 2);
    }

    /**
     * 验证已选串码数量是否满足商品数量，没有任何商品时返回false
     */
    private boolean checkStockEnough() {
        // Returns false for null groups and for a cart with no items at all. Example: an item with
        // productNum "3", needCodeFlag "1" and two codes gives 3 > 2, so it returns false.
        boolean hasItem = false;
        if (productGroups == null) {
            return false;
        }
        for (ProductGroup group : productGroups) {
            List<MSTCartTwoItemBean> items = group.getItems();
            for (MSTCartTwoItemBean item : items) {
                int productNums = 0;
                try {
                    // If parsing throws NumberFormatException the count stays 0, so that item can
                    // never fail the code check.
                    productNums = CollectionUtils.parseInt(item.getProductNum());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                List<CodeItemBean> codeList = item.getCodeList();
                int selectedNums = 0;
                if (CollectionUtils.isNotEmpty(codeList)) {
                    selectedNums = codeList.size();
                }
                if (("1".equals(item.getNeedCodeFlag())) && (productNums > selectedNums)) {
                    return false;
                }
                // Reached for each item that passes, so one passing item is enough to allow the
                // result true.
                hasItem = true;
            }
        }
        return hasItem;
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Sends the store code, order source "1", the remark text and the cart code; the
        // presenter's result comes back through the view callbacks.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        list.add(new BasicNameValuePair("orderFrom", "1"));
        list.add(new BasicNameValuePair("remark", remarksEdit.getText().toString()));
        list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        ((CartStaffPresenter) presenter).queryStaffList(list);
    }

    /**
     * 业务员列表弹窗
     */
    private void openSellerPicker() {
        ((CartStaffPresenter) presenter).showStaffDialog(this);
    }

    /**
     * Shows the retry view with error type 3. Its retry listener calls loadCart.
     */
    public void showEmptyCart() {
        emptyCartView.setVisibility(View.VISIBLE);
        emptyCartView.setErrorType(3);
    }

    public void onEmptyStateAction() {

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("codelist");
            // Expects the scanner to return at least one code; only the first is bound.
            String code = list.get(0);
            String cartItemCode = data.getStringExtra("cartItemCode");

            bindImeiCode(code, cartItemCode);
        } else {
            if (submitButton != null) {
                // The 50 ms postDelayed on submitButton runs the reload after the return from the
                // child screen. Result 3 sends "0","1","1", result 4 sends "1","1","1", and
                // anything else sends "1","1","0".
                submitButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 3) {
                            ((CartStaffPresenter) presenter).bindStaffInfo("0", "1", "1");
                        } else if (resultCode == 4) {
                            ((CartStaffPresenter) presenter).bindStaffInfo("1", "1", "1");
                        } else {
                            ((CartStaffPresenter) presenter).bindStaffInfo("1", "1", "0");
                        }
                    }
                }, 50);
            }
            // Runs along with the delayed reload: a request-100 result of 200 passes the returned
            // code and the guest mobile to the presenter.
            if (requestCode == 100 && data != null && resultCode == 200) {
                String yhqCode = data.getStringExtra("code");
                ((CartStaffPresenter) presenter).loadStaffInfo(yhqCode, guestMobile);
            }
        }

    }

    /**
     * Binds a scanned code to one cart line as "imeiCode". bindImeiId below sends "imeiId" through
     * a different presenter call.
     */
    private void bindImeiCode(String tmp, String cartItemCode) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("cartItemCode", cartItemCode));
        list.add(new BasicNameValuePair("imeiCode", tmp));
        list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));

        ((CartStaffPresenter) presenter).confirmSelection(list);
    }

    /**
     * 显示购物券弹窗
     */
    private void showCouponSelector(CouponsItemBean couponsItemBean) {
        // Declining resets the coupon view and refreshes the cart; confirming applies the coupon
        // code held in the bean.
        CartUtils.showCouponDialog(this, couponsItemBean, new CartUtils.CouponDialogListener() {
            @Override
            public void onCancel() {//不使用
                couponsView.reset();
                refreshCart();
            }

            @Override
            public void onConfirm() {//使用
                applyCouponCode(couponsItemBean.getCouponCode());
            }
        });
    }

    /**
     * 使用购物券
     */
    private void applyCouponCode(String code) {
        ((CartStaffPresenter) presenter).saveStaffInfo(code, guestMobile);
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitButton() {
        // Only the background changes; the button stays clickable, and onClick checks every rule
        // again. Example: delivery off, guest mobile set, salesman chosen gives the first
        // drawable.
        if ((deliveryEnabled && hasDeliveryAddress
                || !deliveryEnabled && hasGuestAddress)
                && hasSeller) {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_3377ff));
        } else {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_993377ff));
        }
    }

    @Override
    public void showResult(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void showStaffList(List<PSCStaffBean> staffList) {
        showSellerPanel(staffList);
    }

    @Override
    public void onSubmitOrderSuccess(CartDataBean data) {
        // The cart code is cleared before leaving, so the next cart does not reuse this order's
        // code.
        CartUtils.clearCartCode();
        EventBusProvider.postEvent(new ShopcartEvent(""));
        Intent intent = new Intent();
        // Order code, count, price and remaining-time data go on to the payment screen; finish
        // removes this screen from the back stack.
        intent.setClass(this, MSTNewPaymentOptionsActivity.class);
        intent.putExtra("remainTimeTip", data.getRemainTimeTip());
        intent.putExtra("remainTime", data.getRemainTime());
        intent.putExtra("order_code", data.getOrderCode());
        intent.putExtra("total_count", data.getTotalCount());
        intent.putExtra("price", data.getPrice());
        startActivity(intent);
        finish();
    }

    @Override
    public void showDetail(CartDataBody data, BaseRespBean respBean) {
        // Items in the body mean a stock problem to show in the inventory dialog; with no items
        // the response goes to the error handler.
        if (CollectionUtils.isNotEmpty(data.getItems())) {
            showInventoryDialog(data);
        } else {
            ErrorHandler.handle(respBean);
        }
    }

    @Override
    public void showRequestError(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void showCartError(CartStaffResultBean data) {
        // After the error is handled, the empty view with its retry action takes over the screen.
        ErrorHandler.handle(data);
        showEmptyCart();
    }

    @Override
    public void showCartInfo(CartInfo data) {
        // Order matters: deliveryEnabled must be set before updateCartView and updateGuestInfo,
        // because both read it.
        this.cartInfo = data;
        emptyCartView.setVisibility(View.GONE);
        deliveryEnabled = "1".equals(data.getDeliveryFlag());
        updateCartView(data);
        updateGuestInfo(data.getDeliveryInfo() != null, data.getGuestInfo());
        showSalesmanInfo(data.getSalesmanInfo());
        updateProductGroups(data.getProductGroups());
        updatePriceSummary(data.getPriceSummary());
        handleCouponInfo(data.getCouponInfo());

        // Called again because updateDeliveryInfo runs only with delivery on and delivery info
        // present, and the guest and salesman flags change after it.
        updateSubmitButton();
        // Runs last, so a stock dialog opens over a fully drawn screen when the cart reports
        // inventory items.
        showInventoryDialog(data.getInventoryInfo());
    }

    /**
     * 显示商品库存弹窗
     *
     * @param detail 详情
     */
    private void showInventoryDialog(CartDataBody detail) {
        // Confirming closes the dialog and the whole confirmation screen; cancelling closes only
        // the dialog.
        if (detail != null && CollectionUtils.isNotEmpty(detail.getItems())) {
            final MSTNewProductInventoryDialog dialog = new MSTNewProductInventoryDialog(this);
            dialog.setData(detail);
            dialog.show();
            dialog.setListener(new MSTNewProductInventoryDialog.InventoryDialogListener() {
                @Override
                public void onConfirm() {
                    //页面埋点
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage16Ele160112);
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onApplySelected(ApplyRequestBean applyRequestBean) {

                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 处理优惠券信息：类型1、2以样式1展示，类型3以样式2展示
     */
    private void handleCouponInfo(CouponInfo data) {
        // Displays getCouponText, not the value. Any type other than 1, 2 or 3, including null,
        // leaves the coupon view unchanged.
        if (data == null) {
            return;
        }
        String couponType = data.getCouponType();
        String couponValue = data.getCouponText();
        if ("1".equals(couponType) || "2".equals(couponType)) {
            showCouponsTypeOne(couponValue);
        } else if ("3".equals(couponType)) {
            showCouponsTypeTwo(couponValue);
        }
    }

    /**
     * 以样式2展示优惠券文案
     *
     * @param couponValue 优惠券文案
     */
    private void showCouponsTypeTwo(String couponValue) {
        couponsView.setCouponState(2);
        couponsView.setTipText(couponValue);
    }

    /**
     * 以样式1展示优惠券文案
     *
     * @param couponValue 优惠券文案
     */
    private void showCouponsTypeOne(String couponValue) {
        couponsView.setCouponState(1);
        couponsView.setTipText(couponValue);
    }

    @Override
    public void checkCouponsSuccess(CartSummaryBean data) {
        // Builds the same dialog bean as onTipClick, but from the coupon detail in the check
        // response.
        CartSummaryBean.CouponDetail couponData = data.getCouponDetail();
        CouponsItemBean couponsItemBean = new CouponsItemBean();
        // An exception while copying skips the remaining setters, but the dialog still opens with
        // the partly filled bean.
        try {
            couponsItemBean
                    .setCouponName(couponData.getCouponName())
                    .setCouponValue(couponData.getCouponValue())
                    .setStartTime(couponData.getStartTime())
                    .setEndTime(couponData.getEndTime())
                    .setUseRule(couponData.getUseRule())
                    .setCouponDesc(couponData.getCouponDesc())
                    .setCouponTypeName(couponData.getCouponTypeName())
                    .setCouponCode(couponData.getCouponCode())
                    .setCouponCount(CollectionUtils.parseInt(couponData.getCouponCount()));
        } catch (Exception e) {
            SuningLog.e(TAG, "checkCouponsSuccess: " + e);
        }
        showCouponSelector(couponsItemBean);
    }

    @Override
    public void checkCouponsFail(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void hideLoading() {
        // Like showEmpty, onRefreshDone, showLoading and showNetworkError, this callback reloads
        // the cart with flags "1","1","0".
        SuningLog.e(TAG, "useCouponsSuccess: ");
        ((CartStaffPresenter) presenter).bindStaffInfo("1", "1", "0");
    }

    @Override
    public void useCouponsFail(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void showEmpty() {
        ((CartStaffPresenter) presenter).bindStaffInfo("1", "1", "0");
    }

    @Override
    public void showBindSalesmanError(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void showBindImeiCodeError(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void onRefreshDone() {
        ((CartStaffPresenter) presenter).bindStaffInfo("1", "1", "0");
    }

    @Override
    public void showBindImeiIdError(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void showLoading() {
        ((CartStaffPresenter) presenter).bindStaffInfo("1", "1", "0");
    }

    @Override
    public void showCancelCouponsError(BaseRespBean respBean) {
        ErrorHandler.handle(respBean);
    }

    @Override
    public void showNetworkError() {
        ((CartStaffPresenter) presenter).bindStaffInfo("1", "1", "0");
    }

    private void updatePriceSummary(PriceSummary summary) {
        // A null summary keeps the earlier price texts. Each amount is formatted by PriceFormatter
        // and placed into the same price format string.
        if (summary == null) return;
        //总计
        totalAmountText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(summary.getTotalAmount())));
        //优惠
        offerText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(summary.getOfferAmount())));
        //实付
        payPriceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(summary.getPayAmount())));
    }

    /**
     * 展示业务员选择详情弹窗
     */
    private void showSellerPanel(final List<PSCStaffBean> staffList) {
        // Each call builds a new adapter from the list it receives, and list positions index
        // straight into staffList.
        sellerLayout.setVisibility(View.VISIBLE);
        sellerBackground.setVisibility(View.VISIBLE);

        sellerAdapter = new MSTNewSellerAdapter(this, staffList);
        sellerListView.setAdapter(sellerAdapter);
        sellerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final List<NameValuePair> list = new ArrayList<>();
                // The staff id, name and account go out as the salesman number, name and phone for
                // the current cart.
                list.add(new BasicNameValuePair("salemanNo", staffList.get(position).getId()));
                list.add(new BasicNameValuePair("salemanName", staffList.get(position).getName()));
                list.add(new BasicNameValuePair("salemanPhone", staffList.get(position).getAccount()));
                list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));

                // The panel closes before the bind request; the result returns through the
                // presenter callbacks.
                hideSellerPanel();


                ((CartStaffPresenter) presenter).loadStaffDetail(list);
            }
        });
    }

    /**
     * 隐藏业务员选择详情弹窗
     */
    private void hideSellerPanel() {
        // The list and its adapter stay in place, so the panel can be shown again without
        // rebuilding until the next staff list arrives.
        sellerLayout.setVisibility(View.GONE);
        sellerBackground.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel's background is visible, Back closes the panel and is consumed instead
        // of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && sellerBackground.getVisibility() == View.VISIBLE
        ) {
            hideSellerPanel();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the product rows on every return to this screen, using whatever group data the
        // adapter already holds.
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定IMEI
     */
    public void bindImeiId(String data, String cartItemCode) {
        // Sends the code as "imeiId" for one cart line, together with the current cart code.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("cartItemCode", cartItemCode));
        list.add(new BasicNameValuePair("imeiId", data));
        list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));

        ((CartStaffPresenter) presenter).submitStaffSelection(list);
    }
}
