/*
 * Drives the order confirmation step of the cart. It loads the settled cart through CartPresenter
 * and renders the receiver, products, freight, discounts, coupons and, for submit type "4", a
 * booking deposit, then lets the user pick a pay mode and submit. The presenter answers through
 * the PayView callbacks. These store the result in shared fields and route on to the pay-way
 * dialog, CashierPayManager, a com.alipay.sdk PayTask run on a worker thread, or follow-up
 * activities started with request code 100, whose results return through onActivityResult.
 * shopCartData is set by showCart2Data and read by nearly every handler, and payModelList is the
 * working pay-mode list that cashier callbacks edit before the dialog shows it. Most methods begin
 * with a PatchProxy guard that returns the redirected result when it reports isSupported and
 * otherwise falls through to the body.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.components.view.CommonDialog;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pay.cashier.CashierPayManager;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCTipsDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.ActivityInfoVO;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2DeliveryDTO;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PayResult;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.BookProtocolDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.EmojiLengthFilter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.ProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter.CartPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.PayView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayHsrInstalmentInfoActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayModeEnterpriseWithholdActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui.PSCPayModePrestoredActivity;
import com.mivaro.mobile.lsy.transaction.constants.TrackingElements;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.util.ClickGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for every row wired in initViews, as the listener of
 * PSCPayWayDialog, and as the PayView that CartPresenter reports back to. The presenter field
 * comes from the base activity through createPresenter and is cast to CartPresenter wherever it is
 * used.
 */
public class PSCConfirmOrderInfoActivity extends SuningLsyBaseActivity implements View.OnClickListener,
        PSCPayWayDialog.PayWayListener, PayView {
    /**
     * Handed to every PatchProxy.proxy call in the class; each guarded method runs its own body
     * only when the returned result does not report isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the value outlives this activity and is shared by every instance. initData
     * overwrites it only when the incoming bundle carries a non-empty CART_HEAD_ID; otherwise the
     * previous value, initially empty, stays.
     */
    public static String cartHeadId = "";
    private RelativeLayout normalGoodsAmountLayout;
    private LinearLayout bookProtocolLayout;
    private LinearLayout couponLayout;
    // 优惠金额
    private TextView goodsDiscountView;
    private TextView goodsFreightDiscountView;
    private ImageView couponIconView;
    private CheckBox bookCheckBox;
    private TextView bookProtocolView;
    private TextView finalPriceView;// 首付款/支付
    private ImageView bookProtocolIconView;
    private ImageView payWayTipImageView;
    private View payWayTipsView;
    private View goodsFreightLine;
    private TextView goodsDiscountNumView;
    private ImageLoader imageLoader;
    /**
     * Code of the pay mode that checkout and the follow-up screens receive. It starts as "01" in
     * initData, then is replaced by the flagged entry in updatePayModeText or by the dialog choice
     * in onPayModeChanged.
     */
    private String selectedPayWayCode;
    /**
     * Comma-joined B2C numbers of every non-null entry from the last saveOrderNos call; reset to
     * empty at the start of each call.
     */
    private String b2cOrderNo;
    /**
     * Comma-joined FX numbers built alongside b2cOrderNo. showMessageWithOrderIds passes it to
     * CashierPayManager.pay2, and the pay-mode activities receive it as order_id or b2bOrderNo.
     */
    private String fxOrderNo;
    /**
     * Address id of the current store, read in loadStoreAddress. It is handed to the address
     * picker and compared with the picker's result to decide whether the cart must reload.
     */
    private String addressId;
    /**
     * Created once by showPayWayDialog and then reused. onPayModeChanged uses it without a null
     * check when a mode was picked, which holds because only this dialog delivers
     * onPayWaySelected.
     */
    private PSCPayWayDialog payWayDialog;
    /**
     * Holds the single pay mode most recently picked in the pay-way dialog, not a list.
     * onPayModeChanged marks it selected and showCheckedOrderIds reads its account amount, so both
     * depend on an earlier onPayWaySelected.
     */
    private PSCCart2PayModels payModels;
    /**
     * Biz number from the last cashier or PayTask submit callback. It is kept with orderIdList so
     * the "to pay" button in showPayConfirmDialog can restart cashier payment with the same
     * values.
     */
    private String orderBizNo;
    private List<OrderIds> orderIdList;
    /**
     * Cart snapshot from the presenter or from a child screen's result, and null until the first
     * showCart2Data. isSpecialSubmitType, updatePayModeText and the pay-mode activity launches
     * dereference it without a check.
     */
    private PSCShopCart2Data shopCartData;
    private TextView shopAddressView;
    private TextView userMobileView;
    private TextView addressView;
    private PSCCart2OrderView orderView;
    private TextView deliveryArrowView;
    private PSCCart2DeliveryView deliveryView;
    private PSCCart2BookView bookView;
    private RelativeLayout payModeLayout;
    private View payModeLine;
    private TextView couponFlagView;
    private TextView couponDetailView;
    private TextView couponArrowView;
    private TextView goodsDiscountApplyView;
    private View shopListLine;
    private View vPayModeLine;
    private View couponLine;
    private View goodsTotalAmountLine;
    private View goodsDiscountLine;
    private TextView paySelectView;
    private TextView payHintView;
    private EditText remarksView;
    private TextView goodsTotalAmountNumView;
    private TextView goodsFreightNumView;
    private TextView totalPriceView;
    private TextView submitView;
    private RelativeLayout productListView;
    private RelativeLayout addressLayout;
    /**
     * Applied to the remarks field in initData; the remarks text is also trimmed before it goes to
     * checkout or to the instalment screen.
     */
    private InputFilter[] inputFilters = {new EmojiLengthFilter()};
    /**
     * Working copy of the pay modes last sent by the presenter. showPayModels refills it, while
     * the cashier callbacks, showDefaultPayModeOnly and clearPayModeSelection edit entries in
     * place before the dialog renders it. It is initialised at declaration and afterwards only
     * cleared or edited, so it is never null.
     */
    private List<PSCCart2PayModels> payModelList = new ArrayList<>();
    /**
     * Result listener for the cashier payment started in showMessageWithOrderIds. Success leads to
     * the order result page, failure leads to a dialog whose OK opens the order list, and abort
     * leads to a dialog offering to pay again or leave.
     */
    private CashierPayManager.CashierCallback cashierCallback = new CashierPayManager.CashierCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onPaySuccess(CashierPayManager manager) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false,
                    25009, new Class[]{CashierPayManager.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Navigates to the result page, which also finishes this activity, before returning
            // false to the cashier manager.
            jumpToOrderResult();
            return false;
        }

        @Override
        public void onPayFail(CashierPayManager manager, String code, String message) {
            if (PatchProxy.proxy(new Object[]{manager, code, message}, this, changeQuickRedirect, false, 25010,
                    new Class[]{CashierPayManager.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            showCommitFailDialog(getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail));
        }

        @Override
        public void onPayAbort(CashierPayManager manager) {
            if (PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false,
                    25011, new Class[]{CashierPayManager.class}, Void.TYPE).isSupported) {
                return;
            }
            // An abandoned payment leaves orderBizNo and orderIdList untouched, so the confirm
            // dialog can retry with them.
            showPayConfirmDialog();
        }
    };
    /**
     * Answers the pay-mode query made for request code 18, the pay-mode row path. Each outcome
     * edits the "07" entry in payModelList and then shows the pay-way dialog, which showPayModels
     * held back while the query was outstanding.
     */
    private CashierPayManager.PayStampCallback payStampCallback = new CashierPayManager.PayStampCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBalance(String balance) {
            if (PatchProxy.proxy(new Object[]{balance}, this, changeQuickRedirect, false,
                    25012, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Marks the "07" entry as supported ("1") and stores the balance text on it, clearing
            // any earlier tips.
            updatePayModeSupport("1", balance);
            showPayWayDialog();
        }

        @Override
        public void onNotUsable(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false,
                    25013, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Marks the "07" entry unsupported ("0") and shows the message as its tip instead of a
            // balance.
            updatePayModeSupport("0", message);
            showPayWayDialog();
        }

        @Override
        public void onNotShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    25014, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Both onNotShown and onUnavailable drop the "07" entry entirely, so the dialog lists
            // only the other modes.
            removeCashierPayMode();
            showPayWayDialog();
        }

        @Override
        public void onUnavailable() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    25015, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            removeCashierPayMode();
            showPayWayDialog();
        }
    };
    /**
     * Answers the pay-mode query made for request code 19, which submitOrder triggers when pay
     * mode "07" is chosen. Instead of showing a dialog, it opens the instalment info screen or
     * toasts a message.
     */
    private CashierPayManager.PayModeQueryCallback payModeQueryCallback = new CashierPayManager.PayModeQueryCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStamp(PayModeStamp stamp, String otherOrderNo) {
            if (PatchProxy.proxy(new Object[]{stamp, otherOrderNo}, this, changeQuickRedirect, false,
                    25016, new Class[]{PayModeStamp.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Sends the stamp, the query number, the formatted order total, the trimmed remarks
            // and the pay code. shopCartData must be loaded here, which holds because this path
            // starts from a submit that already returned early on null data.
            Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCPayModeInstalmentInfoActivity.class);
            intent.putExtra("PayModeStamp", stamp);
            intent.putExtra("queryBizNo", otherOrderNo);
            intent.putExtra("totalAmountNum", CollectionUtils.formatPrice(shopCartData.getTotalOrderAmt()));
            intent.putExtra("remarks", remarksView.getText().toString().trim());
            intent.putExtra("selectedPayWayCode", selectedPayWayCode);
            // Picks the same cart4Type as jumpToOrderResult: "04" for submit type "4", else "06"
            // on the hnbc channel, else "01".
            if (isSpecialSubmitType()) {
                intent.putExtra("cart4Type", "04");
            } else {
                if ("hnbc".equals(AppConfig.appChannel)) {
                    intent.putExtra("cart4Type", "06");
                } else {
                    intent.putExtra("cart4Type", "01");
                }
            }
            // Request code 100 routes the instalment screen's result through the shared 100 branch
            // of onActivityResult.
            startActivityForResult(intent, 100);
        }

        @Override
        public void onMessage(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false,
                    25017, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Falls back to the unsupported-payment string when the message is empty.
            ToastUtil2.show(CollectionUtils.isEmptyText(message) ? getString(R.string.lsy_transaction_leye_paymeng_unsupport) : message);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        // Builds the presenter through newPresenter so that method's own guard can substitute it.
        // Every later cast of presenter to CartPresenter relies on this returning one.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24952, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout is set first, then initViews binds every view, and only after that may
        // initData use those views and request data.
        setContentView(R.layout.lsy_transaction_psc_activity_cart2, true);
        setHeaderTitle(R.string.lsy_transaction_act_cart2_settle_info);
        setSatelliteMenuVisible(false);
        initViews();
        initData();
    }

    public CartPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24953, new Class[0], CartPresenter.class);
        if (result.isSupported) {
            return (CartPresenter) result.result;
        }
        return new CartPresenter(PSCConfirmOrderInfoActivity.this);
    }

    @Override
    public void onCreateHeader(HeaderBar header) {
        if (PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, 24954, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // The header's back arrow simply finishes the activity without any confirmation.
        header.setBackClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25008, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24955, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Looks up every view once. All later methods use these fields, so nothing may touch them
        // before onCreate has run this.
        shopAddressView = (TextView) findViewById(R.id.tv_cart2_delivery_shop_address);
        userMobileView = (TextView) findViewById(R.id.tv_cart2_delivery_user_mobile);
        addressView = (TextView) findViewById(R.id.tv_cart2_delivery_address);
        orderView = (PSCCart2OrderView) findViewById(R.id.cart2Order_view);
        deliveryArrowView = (TextView) findViewById(R.id.tv_cart2_delivery_arrow);
        payModeLayout = (RelativeLayout) findViewById(R.id.ll_cart2_pay_mode);
        payModeLine = findViewById(R.id.pay_mode_line);
        paySelectView = (TextView) findViewById(R.id.tv_cart2_pay_select);
        payHintView = (TextView) findViewById(R.id.tv_pay_hint);
        remarksView = (EditText) findViewById(R.id.remarks);
        goodsTotalAmountNumView = (TextView) findViewById(R.id.goods_total_amount_num);//商品总价
        goodsFreightNumView = (TextView) findViewById(R.id.goods_freight_num);//运费
        totalPriceView = (TextView) findViewById(R.id.tv_cart2_total_price);
        submitView = (TextView) findViewById(R.id.tv_cart2_submit);
        productListView = (RelativeLayout) findViewById(R.id.product_list);
        addressLayout = (RelativeLayout) findViewById(R.id.address_rl);
        deliveryView = (PSCCart2DeliveryView) findViewById(R.id.delivery_info_view);
        normalGoodsAmountLayout = (RelativeLayout) findViewById(R.id.normal_product_goods_amount);
        bookView = (PSCCart2BookView) findViewById(R.id.cart2_book_view);
        bookProtocolLayout = (LinearLayout) findViewById(R.id.ll_cart2_book_protocol);
        bookCheckBox = (CheckBox) findViewById(R.id.cb_cart2_book);
        bookProtocolView = (TextView) findViewById(R.id.cart2_book_protocol);
        bookProtocolIconView = (ImageView) findViewById(R.id.cart2_book_protocol_icon);
        finalPriceView = (TextView) findViewById(R.id.shoppingcart_final_price);
        couponLayout = (LinearLayout) findViewById(R.id.ll_cart2_coupon);
        couponFlagView = (TextView) findViewById(R.id.cart2_coupon_flag);
        couponDetailView = (TextView) findViewById(R.id.cart2_coupon_detail);
        couponArrowView = (TextView) findViewById(R.id.cart2_coupon_arrow);
        goodsDiscountView = (TextView) findViewById(R.id.goods_discount);//优惠
        goodsDiscountNumView = (TextView) findViewById(R.id.goods_discount_num);//优惠额度
        goodsFreightDiscountView = (TextView) findViewById(R.id.goods_freight_discount);
        couponIconView = (ImageView) findViewById(R.id.cart_coupon_icon);
        goodsFreightLine = findViewById(R.id.goods_freight_line);
        goodsDiscountApplyView = (TextView) findViewById(R.id.goods_discount_apply);
        shopListLine = findViewById(R.id.shop_list_line);
        vPayModeLine = findViewById(R.id.v_pay_mode_line);
        couponLine = findViewById(R.id.line_coupon);
        goodsTotalAmountLine = findViewById(R.id.goods_total_amount_line);//商品总价分割线line
        goodsDiscountLine = findViewById(R.id.goods_discount_line);//商品优惠分割线line
        // Every listener here is this activity, so onClick dispatches on the view id. Later
        // setClickable(false) calls on addressLayout and couponLayout only stick because they run
        // after setOnClickListener, which makes a view clickable again.
        payModeLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        productListView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        deliveryView.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        couponIconView.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        bookProtocolIconView.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24956, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The hnbc channel shows the apply label on the submit button; every other channel shows
        // the plain submit label.
        if ("hnbc".equals(AppConfig.appChannel)) {
            submitView.setText(getString(R.string.lsy_transaction_order_commint_apply));
        } else {
            submitView.setText(getString(R.string.lsy_transaction_order_commint));
        }

        // The head id travels inside the CART_BUNDLE extra; a missing bundle or an empty id leaves
        // the static cartHeadId unchanged.
        Bundle bundle = getIntent().getBundleExtra("CART_BUNDLE");
        if (bundle != null) {
            if (CollectionUtils.isNotEmptyText(bundle.getString("CART_HEAD_ID"))) {
                cartHeadId = bundle.getString("CART_HEAD_ID");
            }
        }
        // Default pay mode before any data arrives. updatePayModeText replaces both the label and
        // the code when the cart lists a flagged mode.
        paySelectView.setText("苏宁支付");
        selectedPayWayCode = "01";
        // Requests cart data only when a current store exists; the answer comes back through
        // showCart2Data or the other PayView callbacks.
        loadCartData();
        showPayWayTips();
        imageLoader = new ImageLoader(PSCConfirmOrderInfoActivity.this);
        loadStoreAddress();
        // When the user's address is fixed, the arrow is hidden and the row stops reacting to
        // taps; otherwise both are restored.
        if (getPSCUserService().isAddressFixed()) {
            deliveryArrowView.setVisibility(View.GONE);
            addressLayout.setClickable(false);
        } else {
            deliveryArrowView.setVisibility(View.VISIBLE);
            addressLayout.setClickable(true);
        }

        // Tapping the remarks field only reports a statistics click; the text typed into it is
        // limited by inputFilters.
        remarksView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25024, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.reportComClick(TrackingElements.middleElement05);
            }
        });
        remarksView.setFilters(inputFilters);
        // A CheckBox toggles itself on click before this listener runs, so the tap both changes
        // the agreement state and opens the information dialog, whose only button just dismisses
        // it.
        bookCheckBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25025, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                final BookProtocolDialog dialog = new BookProtocolDialog(PSCConfirmOrderInfoActivity.this);
                dialog.hideLeftButton();
                dialog.setRightTextColor(PSCConfirmOrderInfoActivity.this.getResources().getColor(R.color.pub_color_FF8A00));
                dialog.setRightText(PSCConfirmOrderInfoActivity.this.getString(R.string.lsy_transaction_i_have_know));
                dialog.show();
                dialog.setButtonListener(new BookProtocolDialog.ButtonClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25026, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void showPayWayTips() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24957, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The overlay shows only while the shopcart2PaywayFirstShow flag is still false.
        // hidePayWayTips stores true, so it appears once until that flag is cleared.
        if (!SuningSP.getInstance().getPreferencesVal("shopcart2PaywayFirstShow", false)) {
            // The overlay is added on top of the decor view, so it covers the whole window
            // including the header.
            FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
            payWayTipsView = LayoutInflater.from(this).inflate(R.layout.lsy_transaction_psc_activity_cart2_tips,
                    null, false);
            payWayTipImageView = (ImageView) payWayTipsView.findViewById(R.id.lsy_transaction_pay_way);
            rootView.addView(payWayTipsView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) payWayTipImageView.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels;
            // Keeps a 750:335 aspect from the screen width. For example, a 1080 px wide screen
            // gives 1080 / 750.0 * 335 = 482.4, truncated to 482 px high.
            params.height = (int) (dm.widthPixels / 750.0 * 335);
            payWayTipImageView.setLayoutParams(params);
            payWayTipsView.setOnClickListener(this);
            // The pay-mode row has no screen position until layout has run, so its offset is read
            // in a posted runnable and the tip image is moved to the row's Y coordinate.
            payModeLayout.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25027, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    int[] location = new int[2];
                    payModeLayout.getLocationOnScreen(location);
                    int y = location[1];
                    payWayTipImageView.setY(y);
                }
            });
        }
    }

    private void loadCartData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24958, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without a current store nothing is requested, and onStoreInfoMissing runs instead; its
        // body is empty.
        if (StoreUtil.getCurrentStoreInfo() != null) {
            ((CartPresenter) presenter).loadData();
        } else {
            onStoreInfoMissing();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24959, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // The checks run in order: the SUBMIT_ORDERS permission, then ClickGuard against double
        // taps, then loaded data. A booking order (submit type "4") with the agreement unchecked
        // first shows the agreement dialog, whose confirm ticks the box and submits.
        if (id == R.id.tv_cart2_submit) {// 提交订单
            if (!FeatureSwitch.hasPermission("SUBMIT_ORDERS")) {
                FeatureSwitch.showDisabledTip();
                return;
            }
            if(ClickGuard.isFastClick()){
                return;
            }
            // Nothing is submitted before the cart data has loaded.
            if (shopCartData == null) {
                return;
            }
            if (isSpecialSubmitType() && !bookCheckBox.isChecked()) {
                showLeaveConfirmDialog();
            } else {
                submitOrder();
            }
        } else if (id == R.id.ll_cart2_pay_mode) {// 支付方式
            StatisticsHelper.reportComClick(TrackingElements.middleElement03);
            // Request code 18 is the value requestPayModes maps to payStampCallback, which ends in
            // the pay-way dialog.
            if (shopCartData != null) {
                ((CartPresenter) presenter).changeCount(shopCartData.getSelfSupportDistribution(), shopCartData.getSubmitType(), 18);
            }
        } else if (id == R.id.cart2Order_view) {// 商品列表
            StatisticsHelper.reportComClick(TrackingElements.middleElement01);
            // The product list screen opens only when the cart holds at least two products.
            if (shopCartData != null
                    && CollectionUtils.isNotEmpty(shopCartData.getCart2Products()) && shopCartData.getCart2Products().size() > 1) {
                Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCProductsListActivity.class);
                intent.putExtra("cart2_product_flag", "normal");
                startActivity(intent);
            }
        } else if (id == R.id.delivery_info_view) {// 送货信息
            // Delivery options open only for a non-empty cart whose delivery way is not "2"; their
            // result returns under request code 100.
            if (shopCartData != null && CollectionUtils.isNotEmpty(shopCartData.getCart2Products())
                    && !"2".equals(shopCartData.getDeliveryWay())) {
                StatisticsHelper.reportComClick(TrackingElements.middleElement02);
                Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCDeliveryInfoListActivity.class);
                startActivityForResult(intent, 100);
            }
        } else if (id == R.id.address_rl) {// 地址信息
            StatisticsHelper.reportComClick(TrackingElements.addressElement01);
            // Request code 101 separates the address picker's result from the 100 family handled
            // in onActivityResult.
            new CartNavigator(PSCConfirmOrderInfoActivity.this).openAddressSelect("cart2", addressId, 101);
        } else if (id == R.id.ll_cart2_coupon) {// 优惠券
            if (shopCartData != null) {
                Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCCouponListActivity.class);
                // The discount list is cast to Serializable for the extra, so the list returned by
                // getDiscounts must itself be serializable or the cast throws.
                intent.putExtra("cart2CouponListData", (Serializable) shopCartData.getDiscounts());
                startActivityForResult(intent, 100);
            }
        } else if (id == R.id.cart_coupon_icon) {// 优惠明细
            // The discount detail dialog is shown only when the cart carries a discount message;
            // it shows the list and title and hides the freight view.
            if (shopCartData != null && shopCartData.getCart2DiscountMessageVO() != null) {
                StatisticsHelper.reportComClick(TrackingElements.middleElement04);
                final PSCTipsDialog dialog = new PSCTipsDialog(PSCConfirmOrderInfoActivity.this);
                dialog.showView(dialog.listView);
                dialog.showView(dialog.titleView);
                dialog.hideView(dialog.freightView);//隐藏运费
                dialog.setDiscounts(shopCartData.getCart2DiscountMessageVO().getDiscountDetailList());
                dialog.show();
            }
        } else if (id == R.id.cart2_book_protocol_icon) {// 预约定金支付方式提示
            // Opens the same information dialog as the agreement checkbox, with only the right
            // button, which just closes it.
            final BookProtocolDialog dialog = new BookProtocolDialog(PSCConfirmOrderInfoActivity.this);
            dialog.hideLeftButton();
            dialog.setRightTextColor(getResources().getColor(R.color.pub_color_FF8A00));
            dialog.setRightText(getString(R.string.lsy_transaction_i_have_know));
            dialog.show();
            dialog.setButtonListener(new BookProtocolDialog.ButtonClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25028, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
        } else if (id == R.id.fl_cart2_background) {
            hidePayWayTips();
        }
    }

    /**
     * Removes the overlay from the decor view and records that it has been seen, so showPayWayTips
     * skips it on later visits.
     */
    public void hidePayWayTips() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24960, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
        rootView.removeView(payWayTipsView);
        SuningSP.getInstance().putPreferencesVal("shopcart2PaywayFirstShow", true);
    }

    /**
     * With JUMP_PAYMENT and pay code "07", submission goes to the presenter's changeCount with
     * request code 19, the value requestPayModes maps to payModeQueryCallback. Every other case
     * checks out directly with the trimmed remarks, the pay code, getPayModeType, this view and
     * "0".
     */
    private void submitOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.reportComClick(TrackingElements.bottomElement0004);
        if (FeatureSwitch.hasPermission("JUMP_PAYMENT")) {
            if ("07".equals(selectedPayWayCode)) {
                // Unlike the other branches, this one does nothing at all when no cart data is
                // loaded.
                if (shopCartData != null) {
                    ((CartPresenter) presenter).changeCount(shopCartData.getSelfSupportDistribution(), shopCartData.getSubmitType(), 19);
                }
            } else {
                ((CartPresenter) presenter).checkout(remarksView.getText().toString().trim(), selectedPayWayCode, getPayModeType(), this, "0");
            }
        } else {
            ((CartPresenter) presenter).checkout(remarksView.getText().toString().trim(), selectedPayWayCode, getPayModeType(), this, "0");
        }
    }

    /**
     * Returns "1" only off the hnbc channel and only with the JUMP_PAYMENT permission; every other
     * combination gives "0".
     */
    private String getPayModeType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24963, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!"hnbc".equals(AppConfig.appChannel)) {
            if (FeatureSwitch.hasPermission("JUMP_PAYMENT")) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * Left empty, so a missing store leaves the screen without data and without any message.
     */
    @Override
    public void onStoreInfoMissing() {

    }

    /**
     * A failed commit shows a toast and closes the screen.
     */
    @Override
    public void onCommitFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        displayToast(getString(R.string.lsy_transaction_psc_commit_fail));
        finish();
    }

    /**
     * Any message arriving here ends the screen: the alert's OK finishes the activity. An empty
     * message falls back to the generic order-fetch failure text.
     */
    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 24965, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String msg = CollectionUtils.isEmptyText(message) ? getString(R.string.lsy_transaction_psc_cart2_get_order_fail) : message;
        View.OnClickListener onConfirmClick = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25029, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        };
        displayAlertMessag(msg, getString(R.string.lsy_transaction_btn_ok), onConfirmClick);
    }

    @Override
    public void showCart2Data(PSCShopCart2Data data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24966, new Class[]{PSCShopCart2Data.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is assigned before rendering because updatePayModeText and isSpecialSubmitType
        // read shopCartData rather than the parameter. A null argument clears the field, and
        // showOrderData then returns without drawing.
        shopCartData = data;
        updatePayModeVisibility();
        showOrderData(data);
    }

    /**
     * Handles a submit meant for cashier payment. The biz number and ids are kept for a later
     * retry, the comma-joined numbers are rebuilt, and a new CashierPayManager starts payment with
     * the biz number and the joined fxOrderNo before receiving cashierCallback.
     */
    @Override
    public void showMessageWithOrderIds(String bizNo, List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{bizNo, orderIds}, this, changeQuickRedirect, false, 24968, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        orderBizNo = bizNo;
        orderIdList = orderIds;
        saveOrderNos(orderIds);
        CashierPayManager manager = new CashierPayManager(PSCConfirmOrderInfoActivity.this);
        manager.pay2(bizNo, PSCConfirmOrderInfoActivity.this, fxOrderNo);
        manager.setCallback(cashierCallback);
    }

    @Override
    public void showErrorWithOrderIds(String error, List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{error, orderIds}, this, changeQuickRedirect, false, 24969, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The string arriving as error is stored as orderBizNo and is what payAsync hands to
        // PayTask as the pay info.
        orderBizNo = error;
        orderIdList = orderIds;
        saveOrderNos(orderIds);
        payAsync(error);
    }

    @Override
    public void showOrderIds(List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 24970, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Behaves exactly like showRemovedOrderIds: store the numbers, then go to the result page.
        showRemovedOrderIds(orderIds);
    }

    /**
     * payV2 blocks until the payment UI returns, so it runs on a new thread. The result map is
     * posted to payResultHandler, and handling continues on the thread that created that handler.
     */
    public void payAsync(final String payInfo) {
        if (PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect, false, 24971, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25030, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(PSCConfirmOrderInfoActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // what = 1 is the only case payResultHandler acts on, so any other value would be
                // ignored.
                payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void updateOrderIds(List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 24972, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the numbers and then jumps straight to the result page, which also finishes this
        // activity.
        saveOrderNos(orderIds);
        jumpToOrderResult();
    }

    @Override
    public void showPaidOrderIds(List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 24973, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the instalment info screen with the FX numbers as order_id; cart4Type here is
        // always "01", whatever the submit type or channel.
        Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCPayHsrInstalmentInfoActivity.class);
        // saveOrderNos runs before the extras are filled because they read b2cOrderNo and
        // fxOrderNo.
        saveOrderNos(orderIds);
        intent.putExtra("order_id", fxOrderNo);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("selectedPayWayCode", selectedPayWayCode);
        intent.putExtra("cart4Type", "01");
        intent.putExtra("source_from", "购物车");
        startActivityForResult(intent, 100);

    }

    @Override
    public void showCheckedOrderIds(List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 24974, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the prestored pay screen. It reads payModels for the account amount and
        // shopCartData for the total, so both must already be set.
        Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCPayModePrestoredActivity.class);
        saveOrderNos(orderIds);
        intent.putExtra("b2bOrderNo", fxOrderNo);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("preDeposit", CollectionUtils.formatPrice(payModels.getAccountAmount()));
        intent.putExtra("totalPay", CollectionUtils.formatPrice(shopCartData.getTotalOrderAmt()));
        intent.putExtra("source_from", "购物车");
        startActivityForResult(intent, 100);
    }

    @Override
    public void showSubmittedOrderIds(List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 24975, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the enterprise withhold screen with the joined numbers and the formatted order
        // total; its result also returns under request code 100.
        Intent intent = new Intent(PSCConfirmOrderInfoActivity.this, PSCPayModeEnterpriseWithholdActivity.class);
        saveOrderNos(orderIds);
        intent.putExtra("b2bOrderNo", fxOrderNo);
        intent.putExtra("b2cOrderNo", b2cOrderNo);
        intent.putExtra("totalPay", CollectionUtils.formatPrice(shopCartData.getTotalOrderAmt()));
        intent.putExtra("source_from", "购物车");
        startActivityForResult(intent, 100);
    }

    @Override
    public void showRemovedOrderIds(List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 24976, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The numbers are stored first because jumpToOrderResult passes b2cOrderNo on to the
        // success page.
        saveOrderNos(orderIds);
        jumpToOrderResult();
    }

    @Override
    public void showTip(String tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 24977, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the tip in the commit-failed dialog, whose OK goes to the order list.
        showCommitFailDialog(tip);
    }

    /**
     * Rebuilds both joined strings from scratch: each non-null entry appends its number and a
     * comma, then one trailing comma is cut. For entries (B1, F1), null, (B2, F2), the loop gives
     * "B1,B2," and "F1,F2,", trimmed to "B1,B2" and "F1,F2". A null or empty list leaves both as
     * empty strings.
     */
    private void saveOrderNos(List<OrderIds> orderIds) {
        if (PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 24978, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        b2cOrderNo = "";
        fxOrderNo = "";
        if (CollectionUtils.isNotEmpty(orderIds)) {
            for (OrderIds orderId : orderIds) {
                if (orderId != null) {
                    b2cOrderNo = b2cOrderNo + orderId.getB2cOrderNo();
                    b2cOrderNo = b2cOrderNo + ",";
                    fxOrderNo = fxOrderNo + orderId.getFxOrderNo();
                    fxOrderNo = fxOrderNo + ",";
                }
            }
        }
        if (CollectionUtils.isNotEmptyText(b2cOrderNo)) {
            b2cOrderNo = b2cOrderNo.substring(0, b2cOrderNo.length() - 1);
        }
        if (CollectionUtils.isNotEmptyText(fxOrderNo)) {
            fxOrderNo = fxOrderNo.substring(0, fxOrderNo.length() - 1);
        }
    }

    @Override
    public void showFailedProducts(List<PSCSettleFailedProductData> failedProdses) {
        if (PatchProxy.proxy(new Object[]{failedProdses}, this, changeQuickRedirect, false, 24979, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lists the products that failed settlement; close only hides the dialog, while go-back
        // finishes the activity.
        final ProductInventoryDialog inventoryDialog = new ProductInventoryDialog(PSCConfirmOrderInfoActivity.this,
                imageLoader);
        inventoryDialog.setFailedProducts(failedProdses);
        inventoryDialog.setButtonMode(1);
        inventoryDialog.show();
        inventoryDialog.setActionListener(new ProductInventoryDialog.InventoryActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25031, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                inventoryDialog.dismiss();
            }

            @Override
            public void onGoBackClick() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25032, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Refills payModelList, then looks for a non-null "07" entry. If one is found, it asks the
     * cashier for that mode's status using the entry's unified sign and returns, leaving the
     * dialog to the callback. Otherwise it shows the dialog at once, and an empty list shows
     * nothing.
     */
    @Override
    public void showPayModels(List<PSCCart2PayModels> payModels, int requestCode) {
        if (PatchProxy.proxy(new Object[]{payModels, new Integer(requestCode)}, this, changeQuickRedirect, false, 24980, new Class[]{List.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clear-then-add keeps this field's own list instance; the caller's list object is not
        // retained.
        payModelList.clear();
        payModelList.addAll(payModels);
        if (CollectionUtils.isNotEmpty(payModels)) {
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels payModel = payModels.get(i);
                if (payModel != null) {
                    if ("07".equals(payModel.getPayMode())) {
                        requestPayModes(payModel.getUnifiedSign(), requestCode);
                        return;
                    }
                }
            }
            showPayWayDialog();
        }
    }

    /**
     * Only request codes 19 and 18 attach a callback. 19 attaches the query callback that opens
     * the instalment screen, and 18 attaches the stamp callback that edits the list and shows the
     * dialog. Any other code attaches none, and the callback is set after queryPayModes has been
     * called.
     */
    private void requestPayModes(String sign, int requestCode) {
        if (PatchProxy.proxy(new Object[]{sign, new Integer(requestCode)}, this, changeQuickRedirect, false, 24981, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        CashierPayManager manager = new CashierPayManager(PSCConfirmOrderInfoActivity.this);
        manager.queryPayModes(sign);
        if (19 == requestCode) {
            manager.setQueryCallback(payModeQueryCallback);
        }
        if (18 == requestCode) {
            manager.setStampCallback(payStampCallback);
        }
    }

    /**
     * Keeps only entries with pay mode "01", removes nulls, then shows the dialog.
     */
    @Override
    public void showDefaultPayModeOnly() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24982, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Example: for modes [01, 07, null, 10], the backward walk removes 10, then the null, then
        // 07, leaving [01].
        if (CollectionUtils.isNotEmpty(payModelList)) {
            // walk backwards so removing an entry does not skip the next one
            for (int i = payModelList.size() - 1; i >= 0; i--) {
                PSCCart2PayModels payModel = payModelList.get(i);
                if (payModel != null) {
                    if (!"01".equals(payModel.getPayMode())) {
                        payModelList.remove(payModel);
                    }
                } else {
                    payModelList.remove(payModel);
                }
            }
        }
        showPayWayDialog();
    }

    /**
     * Applies the mode stored by onPayWaySelected. Every entry is unselected, the chosen one is
     * flagged "1", and the dialog list, label and pay code are updated before the dialog closes
     * after a delay. The cart reloads whether or not a mode was stored.
     */
    @Override
    public void onPayModeChanged() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24983, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        clearPayModeSelection();
        if (payModels != null) {
            payModels.setSelectFlag("1");
            payWayDialog.setPayWays(payModelList);
            paySelectView.setText(payModels.getPayName());
            selectedPayWayCode = payModels.getPayMode();
            payWayDialog.dismissDelayed();
        }
        loadCartData();
    }

    @Override
    public void updatePayModes(List<PSCCart2PayModels> payModels, int requestCode) {
        if (PatchProxy.proxy(new Object[]{payModels, new Integer(requestCode)}, this, changeQuickRedirect, false, 24984, new Class[]{List.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The incoming request code is ignored and the list is always handled as 19, so a "07"
        // entry leads to the query callback and the instalment screen.
        showPayModels(payModels, 19);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 24985, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil2.show(message);
    }

    @Override
    public void showBaseResp(PSCBaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 24986, new Class[]{PSCBaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the response message or a fallback text, then closes the screen 2000 ms later
        // through a runnable posted on submitView.
        if (CollectionUtils.isNotEmptyText(resp.getMsg())) {
            ToastUtil2.show(resp.getMsg());
        } else {
            ToastUtil2.show("订单生成失败，请重试");
        }
        submitView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25033, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        }, 2000);
    }

    /**
     * Resets every non-null entry's select flag to "0", so no earlier choice stays flagged next to
     * the one onPayModeChanged marks.
     */
    private void clearPayModeSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(payModelList)) {
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels payModel = payModelList.get(i);
                if (payModel != null) {
                    payModel.setSelectFlag("0");
                }
            }
        }
    }

    /**
     * Handles three cases. The first call creates and shows the dialog; while it is open, only its
     * list is replaced; after a dismissal, the list is set again and the dialog is shown anew.
     */
    private void showPayWayDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (payWayDialog == null) {
            payWayDialog = new PSCPayWayDialog(PSCConfirmOrderInfoActivity.this, this);
            payWayDialog.showPayWays(payModelList);
            payWayDialog.show();
        } else if (payWayDialog.isShowing()) {
            payWayDialog.setPayWays(payModelList);
        } else {
            payWayDialog.showPayWays(payModelList);
            payWayDialog.show();
        }
    }

    /**
     * Gives the four divider lines the same grey watermark background; it is called at the end of
     * every render that gets past the null check.
     */
    private void tintDividerLines() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WatermarkUtils.setWatermarkBackground(shopListLine, getResources().getColor(R.color.pub_color_E3E3E3));
        WatermarkUtils.setWatermarkBackground(vPayModeLine, getResources().getColor(R.color.pub_color_E3E3E3));
        WatermarkUtils.setWatermarkBackground(couponLine, getResources().getColor(R.color.pub_color_E3E3E3));
        WatermarkUtils.setWatermarkBackground(goodsTotalAmountLine, getResources().getColor(R.color.pub_color_E3E3E3));
    }

    /**
     * Renders a cart snapshot and returns early on null. Price texts are formatted with the price
     * flag string and covered by a watermark layer, and booking orders then overwrite the normal
     * total with the deposit.
     */
    private void showOrderData(PSCShopCart2Data data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24990, new Class[]{PSCShopCart2Data.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        PSCCart2DeliveryDTO deliveryDTO = data.getCart2DeliveryDTO();
        if (deliveryDTO != null) {
            // The receiver name passes through CollectionUtils.ellipsize with limit 20 before
            // display.
            shopAddressView.setText(CollectionUtils.ellipsize(deliveryDTO.getReceiverName(), 20));
            userMobileView.setText(deliveryDTO.getReceiverMobile());
        }
        orderView.bindData(data.getCart2Products(), imageLoader, "normal");
        deliveryView.bindData(data);
        updatePayModeText(data.getCart2PayModels());
        goodsTotalAmountNumView.setText(
                getString(R.string.lsy_transaction_psc_cart_price_flag,
                        CollectionUtils.formatPrice(data.getTotalOriginalProductAmt())));
        WatermarkUtils.addPriceCoverLayer(goodsTotalAmountNumView);
        // A positive freight is shown in the price colour, and anything else in dark grey; the
        // freightShow text itself is displayed unchanged in both cases.
        if (CollectionUtils.isPositiveAmount(data.getFreightShow())) {
            goodsFreightNumView.setText(data.getFreightShow());
            goodsFreightNumView.setTextColor(getResources().getColor(R.color.cart2_price_num));
        } else {
            goodsFreightNumView.setText(data.getFreightShow());
            goodsFreightNumView.setTextColor(getResources().getColor(R.color.pub_color_333333));
        }
        updateDiscountViews(data);//优惠金额
        totalPriceView.setText(getString(R.string.lsy_transaction_psc_cart_price_flag,
                CollectionUtils.formatPrice(data.getTotalOrderAmt())));
        WatermarkUtils.addPriceCoverLayer(totalPriceView);
        // With no discounts, the coupon row shows the no-coupon text in grey and stops reacting to
        // taps. Otherwise the flag shows the max text when isAllSelected is true and the more text
        // when it is false.
        if (CollectionUtils.isEmpty(data.getDiscounts())) {
            couponFlagView.setVisibility(View.GONE);
            couponArrowView.setVisibility(View.GONE);
            couponDetailView.setText(getString(R.string.lsy_transaction_cart2_no_coupon_use));
            couponDetailView.setTextColor(getResources().getColor(R.color.act_myebuy_text_gray));
            couponLayout.setClickable(false);
        } else {
            couponFlagView.setVisibility(View.VISIBLE);
            couponArrowView.setVisibility(View.VISIBLE);
            couponLayout.setClickable(true);
            if (data.isAllSelected()) {
                couponFlagView.setText(getString(R.string.lsy_transaction_cart2_coupon_max));
            } else {
                couponFlagView.setText(getString(R.string.lsy_transaction_cart2_coupon_more));
            }
            // Only the price part is coloured: start is the prefix length and end the full length.
            // For example, a 6-character prefix followed by a 6-character flag-plus-amount gives a
            // span over characters 6 to 12.
            StringBuffer sbDiscount = new StringBuffer(
                    getString(R.string.lsy_transaction_cart2_use_coupon_save_money));
            int start = sbDiscount.length();
            sbDiscount.append(getString(R.string.lsy_transaction_price_flag)).append(
                    CollectionUtils.formatPrice(data.getTotalDiscountsAmts()));
            int end = sbDiscount.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(
                    sbDiscount.toString());
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cart2_price_num)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponDetailView.setText(ssb);
        }

        // Non-booking orders show the normal amount block and the final-price label. Submit type
        // "4" hides that block and shows the booking view and the agreement row instead.
        if (!isSpecialSubmitType()) {
            normalGoodsAmountLayout.setVisibility(View.VISIBLE);
            bookView.setVisibility(View.GONE);
            bookProtocolLayout.setVisibility(View.GONE);
            finalPriceView.setText(getString(R.string.lsy_transaction_shoppingcart_final_price));
        } else {
            ActivityInfoVO info = data.getActivityInfoVO();
            normalGoodsAmountLayout.setVisibility(View.GONE);
            bookView.setVisibility(View.VISIBLE);
            bookProtocolLayout.setVisibility(View.VISIBLE);

            // Without activity info, the booking views are visible but not rebound, and the total
            // keeps the order amount set above.
            if (info != null) {
                bookView.bindActivityInfo(info, data.getFreightShow(),
                        CollectionUtils.formatPrice(data.getTotalOrderAmt()));
                finalPriceView.setText(getString(R.string.lsy_transaction_cart2_book_deposit_amount));
                // For bookings, the total shown is the unit deposit, replacing the order total
                // written just above.
                totalPriceView.setText(getString(R.string.lsy_transaction_psc_cart_price_flag,
                        CollectionUtils.formatPrice(info.getUnitDepsit())));
                WatermarkUtils.addPriceCoverLayer(totalPriceView);
                String value = getString(R.string.lsy_transaction_cart2_book_protocol);
                // Colours only the text between the first "(" and the first ")". For "read
                // (rules)", start is 5 + 1 = 6 and end is 11, covering "rules". The string
                // resource must contain both brackets in that order for the span range to be
                // valid.
                int start = value.indexOf("(") + 1;
                int end = value.indexOf(")");
                SpannableStringBuilder ssb = new SpannableStringBuilder(
                        value.toString());
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_ff8a00)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bookProtocolView.setText(ssb);
            }
        }
        tintDividerLines();
    }

    /**
     * True only for submit type "4". It reads shopCartData directly, so calling it before the
     * first cart arrives would throw a NullPointerException.
     */
    private boolean isSpecialSubmitType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24991, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "4".equals(shopCartData.getSubmitType());
    }

    /**
     * Shows the freight discount line only for a non-empty, non-zero allDiscountFreight. The
     * discount block appears only when the discount message carries allDiscount text, and the
     * apply label inside that block is limited to the hnbc channel.
     */
    private void updateDiscountViews(PSCShopCart2Data data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24992, new Class[]{PSCShopCart2Data.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmptyText(data.getAllDiscountFreight())
                && !CollectionUtils.isZero(data.getAllDiscountFreight())) {
            goodsFreightDiscountView.setVisibility(View.VISIBLE);
            goodsFreightDiscountView.setText(getString(R.string.lsy_transaction_goods_freight_discount,
                    data.getAllDiscountFreight()));
        } else {
            goodsFreightDiscountView.setVisibility(View.GONE);
        }
        if (data.getCart2DiscountMessageVO() != null && CollectionUtils.isNotEmptyText(data.getCart2DiscountMessageVO().getAllDiscount())) {
            goodsDiscountView.setVisibility(View.VISIBLE);
            goodsDiscountNumView.setVisibility(View.VISIBLE);
            if ("hnbc".equals(AppConfig.appChannel)) {
                goodsDiscountApplyView.setVisibility(View.VISIBLE);
            } else {
                goodsDiscountApplyView.setVisibility(View.GONE);
            }
            couponIconView.setVisibility(View.VISIBLE);
            goodsFreightLine.setVisibility(View.VISIBLE);
            WatermarkUtils.setWatermarkBackground(goodsFreightLine, getResources().getColor(R.color.pub_color_E3E3E3));
            goodsDiscountNumView.setText(data.getCart2DiscountMessageVO().getAllDiscount());//总优惠券金额
            goodsDiscountLine.setVisibility(View.VISIBLE);
            WatermarkUtils.setWatermarkBackground(goodsDiscountLine, getResources().getColor(R.color.pub_color_E3E3E3));
        } else {
            goodsDiscountView.setVisibility(View.GONE);
            goodsDiscountNumView.setVisibility(View.GONE);
            couponIconView.setVisibility(View.GONE);
            goodsFreightLine.setVisibility(View.GONE);
            goodsDiscountApplyView.setVisibility(View.GONE);
            goodsDiscountLine.setVisibility(View.GONE);
        }
    }

    /**
     * The pay-mode row and its divider exist only for users with JUMP_PAYMENT, the same permission
     * that submitOrder and getPayModeType check.
     */
    private void updatePayModeVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (FeatureSwitch.hasPermission("JUMP_PAYMENT")) {
            payModeLayout.setVisibility(View.VISIBLE);
            payModeLine.setVisibility(View.VISIBLE);
            WatermarkUtils.setWatermarkBackground(payModeLine, getResources().getColor(R.color.pub_color_E3E3E3));
        } else {
            payModeLayout.setVisibility(View.GONE);
            payModeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the address from the province, city, district and town names joined without
     * separators, then a space and the detail address, and updates addressId. Without a current
     * store, both stay as they were.
     */
    private void loadStoreAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StoreInfo storeInfo = StoreUtil.getCurrentStoreInfo();
        if (storeInfo != null) {
            addressView.setText(storeInfo.getProvName() + storeInfo.getCityName() + storeInfo.getDistrictName()
                    + storeInfo.getTownName() + " " + storeInfo.getDetailAddress());
            addressId = storeInfo.getAddressId();
        }
    }

    /**
     * Scans all entries and keeps the last one flagged "1", so with flags [0, 1, 1] the label and
     * code come from the third entry. With no flagged entry, the previous label and code stay.
     */
    private void updatePayModeText(List<PSCCart2PayModels> payModels) {
        if (PatchProxy.proxy(new Object[]{payModels}, this, changeQuickRedirect, false, 24995, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(payModels)) {
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels payModel = payModels.get(i);
                if (payModel != null && "1".equals(payModel.getSelectFlag())) {
                    paySelectView.setText(payModel.getPayName());
                    selectedPayWayCode = payModel.getPayMode();
                }
            }
        }
        // The hint appears only for pay code "10" when the cart's cloudStorage is "1"; this reads
        // shopCartData, which showCart2Data assigns before rendering.
        if ("10".equals(selectedPayWayCode) && "1".equals(shopCartData.getCloudStorage())) {
            payHintView.setVisibility(View.VISIBLE);
        } else {
            payHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPayWaySelected(PSCCart2PayModels currentPayModel) {
        if (PatchProxy.proxy(new Object[]{currentPayModel}, this, changeQuickRedirect, false, 24996, new Class[]{PSCCart2PayModels.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the chosen mode and passes its pay code to the presenter's deleteItem; the UI is
        // updated later in onPayModeChanged, not here.
        payModels = currentPayModel;
        ((CartPresenter) presenter).deleteItem(payModels.getPayMode());
    }

    @Override
    public void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closing the dialog leaves the previously selected mode and pay code unchanged.
        if (payWayDialog != null) {
            payWayDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 24998, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 covers every child screen started with it. 102 reloads the cart, 103
        // renders the cart sent back as pscShopCart2Data, 104 shows the failed products from
        // cart2FailedProdses, and 105 closes this screen; any other code does nothing.
        if (requestCode == 100) {
            if (resultCode == 102) {
                loadCartData();
            } else if (resultCode == 103) {
                if (data != null) {
                    PSCShopCart2Data shopCart2Data = (PSCShopCart2Data) data.getSerializableExtra("pscShopCart2Data");
                    showCart2Data(shopCart2Data);
                }
            } else if (resultCode == 104) {
                if (data != null) {
                    List<PSCSettleFailedProductData> failedProdses = (List<PSCSettleFailedProductData>) data.getSerializableExtra("cart2FailedProdses");
                    showFailedProducts(failedProdses);
                }
            } else if (resultCode == 105) {
                finish();
            }
        } else if (requestCode == 101) {
            // Handles the address picker's result. The cart reloads only when a non-empty code
            // differs from addressId or the address was modified, and the new address text is then
            // read from the current store, not from these extras.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String addressCode = data.getStringExtra("address_selected_addresscode");
                boolean isModify = data.getBooleanExtra("address_modify", false);
                if ((CollectionUtils.isNotEmptyText(addressCode) && !addressCode.equals(addressId)) || isModify) {
                    loadStoreAddress();
                    loadCartData();
                }
            }
        }
    }

    /**
     * Flag "1" stores other as the balance and clears the tips; any other flag clears the balance
     * and stores other as the tips. Every "07" entry is updated, not only the first.
     */
    private void updatePayModeSupport(String flag, String other) {
        if (PatchProxy.proxy(new Object[]{flag, other}, this, changeQuickRedirect, false, 24999, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(payModelList)) {
            return;
        }
        int size = payModelList.size();
        for (int i = 0; i < size; i++) {
            PSCCart2PayModels payModel = payModelList.get(i);
            if (payModel != null && "07".equals(payModel.getPayMode())) {
                payModel.setSupportFlag(flag);
                if ("1".equals(flag)) {
                    payModel.setBalance(other);
                    payModel.setTips("");
                } else {
                    payModel.setBalance("");
                    payModel.setTips(other);
                }
            }
        }
    }

    /**
     * Removes only the first "07" entry and returns at once, so the loop never continues over the
     * shortened list.
     */
    private void removeCashierPayMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(payModelList)) {
            return;
        }
        int size = payModelList.size();
        for (int i = 0; i < size; i++) {
            PSCCart2PayModels payModel = payModelList.get(i);
            if (payModel != null && "07".equals(payModel.getPayMode())) {
                payModelList.remove(payModel);
                return;
            }
        }
    }

    /**
     * Chooses the cart4Type for the success page: "04" for submit type "4", else "06" on the hnbc
     * channel, else "01". b2cOrderNo must already be rebuilt by saveOrderNos, and since the
     * activity finishes afterwards, callers do nothing further with it.
     */
    private void jumpToOrderResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isSpecialSubmitType()) {
            new CartNavigator(PSCConfirmOrderInfoActivity.this).openOrderSubmitSuccess(b2cOrderNo, "normal", "04");
        } else {
            if ("hnbc".equals(AppConfig.appChannel)) {
                new CartNavigator(PSCConfirmOrderInfoActivity.this).openOrderSubmitSuccess(b2cOrderNo, "normal", "06");
            } else {
                new CartNavigator(PSCConfirmOrderInfoActivity.this).openOrderSubmitSuccess(b2cOrderNo, "normal", "01");
            }
        }
        finish();
    }

    private void showCommitFailDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 25002, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty message falls back to the payment-commit failure text; OK leads to the order
        // list, which also closes this screen.
        String msg = CollectionUtils.isEmptyText(message) ? getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail) : message;
        View.OnClickListener onConfirmClick = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25019, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                goToOrderList();
            }
        };
        displayAlertMessag(msg, getString(R.string.lsy_transaction_btn_ok), onConfirmClick);
    }

    /**
     * Builds a non-cancelable dialog: the user must either leave for the order list or pay again.
     */
    private void showPayConfirmDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener onLeaveClick = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25020, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                goToOrderList();
            }
        };

        View.OnClickListener onToPayClick = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25021, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Paying again restarts cashier payment with the stored orderBizNo and
                // orderIdList, rebuilding the joined numbers on the way.
                showMessageWithOrderIds(orderBizNo, orderIdList);
            }
        };

        com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder builder = new CommonDialog.DialogBuilder()
                .setMessage(getString(R.string.lsy_transaction_psc_act_cart2_cancel_pay))
                .setRightButton(getString(R.string.lsy_transaction_psc_act_cart2_to_pay), onToPayClick)
                .setLeftButton(getString(R.string.lsy_transaction_psc_act_cart2_leave), onLeaveClick);
        builder.setCancelable(false);
        showDialog(builder.build());
    }

    /**
     * Routes with key "1051" and a bundle naming the not-paid tab and the cart as the source, then
     * finishes this activity.
     */
    private void goToOrderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromFlag", getString(R.string.lsy_transaction_mining_sales_tab_not_pay));
        bundle.putString("source_from", "购物车");
        AppContext.getInstance().getRouter().dispatch(PSCConfirmOrderInfoActivity.this, "1051", bundle);
        finish();
    }

    /**
     * The left button only dismisses, leaving the order unsubmitted. The right button first ticks
     * the agreement box, so a later submit passes the check in onClick, then submits and closes
     * the dialog.
     */
    private void showLeaveConfirmDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final BookProtocolDialog dialog = new BookProtocolDialog(this);
        dialog.show();
        dialog.setButtonListener(new BookProtocolDialog.ButtonClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25022, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25023, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                bookCheckBox.setChecked(true);
                submitOrder();
                dialog.dismiss();
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page descriptor string, returned as is for statistics.
        return "pageid:lsysh0004_pgcate:10009_pgtitle:购物车2_lsyshopid_roleid";
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25006, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Adds nothing beyond the guard; back handling stays with the base activity.
        return super.onBackKeyPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the image loader and nulls the field before the base class teardown.
        if (imageLoader != null) {
            imageLoader.destory();
            imageLoader = null;
        }
        super.onDestroy();
    }

    /**
     * Created in a field initializer with the no-argument Handler constructor. It therefore binds
     * to the looper of the thread that constructs the activity and receives the PayTask result
     * posted from payAsync's worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 25018, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success and opens the result page. "6001" and
                    // every status other than "5000" show the commit-failed dialog, while "5000"
                    // produces no reaction.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        jumpToOrderResult();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            showCommitFailDialog(getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail));
                        } else if (TextUtils.equals(resultStatus, "5000")) {

                        } else {
                            showCommitFailDialog(getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail));
                        }
                    }
                    break;
            }
        }
    };
}
