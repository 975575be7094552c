/*
 * Runs the order confirmation page for the prototype entry of cart step two. On create, it finds
 * the views and asks OrderCommitPresenter for the order data if a current store is known. It then
 * shows the store's address and installs the emoji length filter on the remarks box. The
 * OrderConfirmView callbacks fill the page, show products that failed to settle, or report a
 * failed commit. The cart data they store gates the product list and delivery way clicks. Every
 * method first calls PatchProxy.proxy and runs its own body only when that result is not
 * supported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.constants.TrackingElements;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2DeliveryDTO;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.EmojiLengthFilter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.ProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter.OrderCommitPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.OrderConfirmView;
import com.mivaro.mobile.util.ClickGuard;

import java.util.List;

/**
 * 描述：购物车2样机入口确认订单页面
 */
public class PSCPrototypeConfirmOrderInfoActivity extends SuningLsyBaseActivity implements View.OnClickListener, OrderConfirmView {
    /**
     * Static hook consulted by every PatchProxy.proxy call in this class; each anonymous listener
     * below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PSCCart2OrderView orderView;
    private TextView deliveryShopAddressView;
    private TextView deliveryUserMobileView;
    private TextView deliveryAddressView;
    private TextView submitView;
    private EditText remarksView;

    /**
     * Last data passed to showCart2Data; it stays null until then, and the product list and
     * delivery way clicks do nothing while it is null.
     */
    private PSCShopCart2Data shopCartData;
    private ImageLoader imageLoader;
    /**
     * Comma-joined order numbers rebuilt by joinOrderNos and passed to the success page by
     * gotoOrderResult.
     */
    private String b2cOrderNos;

    private LinearLayout deliveryInfoView;

    /**
     * Filter array installed on the remarks box by initData, replacing any filters the layout set.
     */
    private InputFilter[] inputFilters = {new EmojiLengthFilter()};
    /**
     * The presenter field is cast to OrderCommitPresenter in loadCartData and onClick, so whatever
     * this returns must be that type or those casts throw.
     */
    @Override
    public BasePresenter createPresenter() {
        return createCart2Presenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25089, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // The base call must come first so the presenter from createPresenter exists before
            // loadCartData casts and uses it.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lsy_transaction_psc_activity_prototype_cart2, true);
            setHeaderTitle(R.string.lsy_transaction_cart2_prototype_application);
            setSatelliteMenuVisible(false);
            // initViews must run before initData, because initData writes into remarksView and
            // deliveryAddressView, which are null until they are found.
            initViews();
            initData();
        }
    }
    /**
     * Without a patch result, a new presenter is built with this activity as its view.
     */
    public OrderCommitPresenter createCart2Presenter(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25090, new Class[0], OrderCommitPresenter.class);
        return result.isSupported ? (OrderCommitPresenter) result.result : new OrderCommitPresenter(this);
    }

    /**
     * The back arrow only finishes this page; no confirmation is shown.
     */
    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        if (!PatchProxy.proxy(new Object[]{headerBar}, this, changeQuickRedirect, false, 25091, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            headerBar.setBackClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25109, new Class[]{View.class}, Void.TYPE).isSupported) {
                        PSCPrototypeConfirmOrderInfoActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * 初始化控件并设置点击监听。
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25092, new Class[0], Void.TYPE).isSupported) {
            deliveryShopAddressView = (TextView) findViewById(R.id.tv_cart2_delivery_shop_address);
            deliveryUserMobileView = (TextView) findViewById(R.id.tv_cart2_delivery_user_mobile);
            deliveryAddressView = (TextView) findViewById(R.id.tv_cart2_delivery_address);
            orderView = (PSCCart2OrderView) findViewById(R.id.cart2Order_view);
            remarksView = (EditText) findViewById(R.id.remarks);
            submitView = (TextView) findViewById(R.id.tv_cart2_submit);
            deliveryInfoView = (LinearLayout) findViewById(R.id.delivery_info_view);
            // All three views share this activity's onClick, which tells them apart by view id.
            submitView.setOnClickListener(this);
            orderView.setOnClickListener(this);
            deliveryInfoView.setOnClickListener(this);
        }
    }

    /**
     * 加载数据，显示门店地址并设置备注输入框。
     */
    private void initData() {
        // loadCartData runs before imageLoader is created, and the product list and inventory
        // dialog are later handed that loader.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25093, new Class[0], Void.TYPE).isSupported) {
            loadCartData();
            imageLoader = new ImageLoader(this);
            showStoreAddress();
            // This listener only reports a click statistic; typing in the box is not tracked here.
            remarksView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25110, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsHelper.reportComClick(TrackingElements.operateElement0005_03);
                    }
                }
            });
            remarksView.setFilters(inputFilters);
        }

    }

    //加载数据
    private void loadCartData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25094, new Class[0], Void.TYPE).isSupported) {
            // With no current store, the presenter is never asked, and the empty onDataUnavailable
            // is called instead, so the page stays unfilled.
            if (StoreUtil.getCurrentStoreInfo() != null) {
                ((OrderCommitPresenter) presenter).submitOrder();
            } else {
                onDataUnavailable();
            }
        }
    }

    // 处理提交订单、商品列表及配送方式的点击
    @Override
    public void onClick(View view) {
        // A click on a view whose id matches none of the three branches falls through and is
        // ignored.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25095, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            if (id == R.id.tv_cart2_submit) {
                // ClickGuard drops rapid repeat taps so one press does not commit the order twice;
                // the statistic is reported only for taps that pass.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsHelper.reportComClick(TrackingElements.operateElement0005_04);
                ((OrderCommitPresenter) presenter).commitOrder(remarksView.getText().toString().trim(), "", "0", this, "1");
            } else if (id == R.id.cart2Order_view) {
                StatisticsHelper.reportComClick(TrackingElements.operateElement0005_01);
                // The product list opens only for more than one product: with 3 products it opens,
                // with 1 or 0 nothing happens, though the click statistic above is still reported.
                if (shopCartData != null && CollectionUtils.isNotEmpty(shopCartData.getCart2Products()) && shopCartData.getCart2Products().size() > 1) {
                    Intent intent = new Intent(this, PSCProductsListActivity.class);
                    intent.putExtra("cart2_product_flag", "prototype");
                    startActivity(intent);
                }

            } else if (id == R.id.delivery_info_view) {
                // This null check matters because openDeliveryWayPage dereferences shopCartData
                // without checking; before any cart data arrives, the tap is ignored and not
                // reported.
                if (shopCartData != null) {
                    StatisticsHelper.reportComClick(TrackingElements.operateElement0005_02);
                    openDeliveryWayPage();
                }
            }
        }
    }

    /**
     * 跳转到配送方式列表
     */
    private void openDeliveryWayPage() {
        // Copies the pickup mode and self-pickup info into a DeliveryInfo extra for the delivery
        // way page.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25096, new Class[0], Void.TYPE).isSupported) {
            DeliveryInfo deliveryInfo = new DeliveryInfo();
            deliveryInfo.setPickupMode(shopCartData.getPickupMode());
            deliveryInfo.setSelfPickupInfo(shopCartData.getSelfPickupInfo());
            // The item numbers are copied only when self-pickup info exists, so a null self-pickup
            // info gives a DeliveryInfo with no item list.
            if (shopCartData.getSelfPickupInfo() != null)
                deliveryInfo.setItemNoList(shopCartData.getSelfPickupInfo().getItemNoList());
            Intent intent = new Intent(this, PSCDeliveryWayActivity.class);
            intent.putExtra("deliveryInfo", deliveryInfo);
            intent.putExtra("cart2_product_flag", "prototype");
            // Request code 100 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onDataUnavailable() {
    }

    /**
     * A failed commit shows a toast and closes the page, so the user must re-enter it to try
     * again.
     */
    @Override
    public void onCommitFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25097, new Class[0], Void.TYPE).isSupported) {
            displayToast(getString(R.string.lsy_transaction_psc_commit_fail));
            finish();
        }
    }

    // 显示购物车2数据
    @Override
    public void showCart2Data(PSCShopCart2Data shopcart2ResultData) {
        if (!PatchProxy.proxy(new Object[]{shopcart2ResultData}, this, changeQuickRedirect, false, 25098, new Class[]{PSCShopCart2Data.class}, Void.TYPE).isSupported) {
            // The data is stored before it is drawn so the click handlers see the same data that
            // is on screen.
            shopCartData = shopcart2ResultData;
            fillCartData(shopcart2ResultData);
        }
    }

    @Override
    public void showSettleFailedProducts(List<PSCSettleFailedProductData> settleFailedProductList) {
        // A new dialog is built for each call, using the page's image loader.
        if (!PatchProxy.proxy(new Object[]{settleFailedProductList}, this, changeQuickRedirect, false, 25100, new Class[]{List.class}, Void.TYPE).isSupported) {
            final ProductInventoryDialog inventoryDialog = new ProductInventoryDialog(this, imageLoader);
            inventoryDialog.setFailedProducts(settleFailedProductList);
            inventoryDialog.setButtonMode(1);
            inventoryDialog.show();
            // Close only dismisses the dialog and leaves the user on this page, while go back
            // closes the whole activity.
            inventoryDialog.setActionListener(new ProductInventoryDialog.InventoryActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCloseClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25111, new Class[0], Void.TYPE).isSupported) {
                        inventoryDialog.dismiss();
                    }
                }

                @Override
                public void onGoBackClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25112, new Class[0], Void.TYPE).isSupported) {
                        PSCPrototypeConfirmOrderInfoActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public void showOrderIds(List<OrderIds> orderIds) {
        if (!PatchProxy.proxy(new Object[]{orderIds}, this, changeQuickRedirect, false, 25101, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The joined numbers must be built before gotoOrderResult reads b2cOrderNos.
            joinOrderNos(orderIds);
            gotoOrderResult();
        }
    }

    //将订单号使用逗号连接
    private void joinOrderNos(List<OrderIds> orderIdsList) {
        if (!PatchProxy.proxy(new Object[]{orderIdsList}, this, changeQuickRedirect, false, 25102, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Reset on each call so numbers from an earlier result are not carried over.
            b2cOrderNos = "";
            if (CollectionUtils.isNotEmpty(orderIdsList)) {
                for (OrderIds orderId : orderIdsList) {
                    if (orderId != null) {
                        // Null entries are skipped, and each kept entry adds its number and a
                        // comma: for two orders with numbers A1 and B2 this gives "A1,B2,".
                        b2cOrderNos += orderId.getB2cOrderNo();
                        b2cOrderNos += ",";
                    }
                }
            }
            // The last comma is cut, turning "A1,B2," into "A1,B2". When the list is empty or
            // holds only nulls, the text stays empty and the cut is skipped, where substring(0,
            // -1) would throw.
            if (CollectionUtils.isNotEmptyText(b2cOrderNos)) {
                b2cOrderNos = b2cOrderNos.substring(0, b2cOrderNos.length() - 1);
            }
        }
    }

    private void gotoOrderResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25103, new Class[0], Void.TYPE).isSupported) {
            // The success page gets the joined numbers; this page then finishes so back does not
            // return to a committed order.
            new CartNavigator(this).openOrderSubmitSuccess(b2cOrderNos,"prototype","02");
            finish();
        }
    }

    //填充数据
    private void fillCartData(PSCShopCart2Data shopcart2ResultData) {
        if (!PatchProxy.proxy(new Object[]{shopcart2ResultData}, this, changeQuickRedirect, false, 25104, new Class[]{PSCShopCart2Data.class}, Void.TYPE).isSupported) {
            // A null result changes nothing on screen. A result with no delivery DTO still binds
            // the product list but leaves the receiver fields as they were.
            if (shopcart2ResultData != null) {
                PSCCart2DeliveryDTO deliveryDTO = shopcart2ResultData.getCart2DeliveryDTO();
                //收货信息
                if (deliveryDTO != null) {
                    // A null receiver name is shown as empty text, while the mobile is passed as
                    // is.
                    deliveryShopAddressView.setText(CollectionUtils.nullToEmpty(deliveryDTO.getReceiverName()));
                    deliveryUserMobileView.setText(deliveryDTO.getReceiverMobile());
                }
                //产品列表
                orderView.bindData(shopcart2ResultData.getCart2Products(), imageLoader,"prototype");
            }
        }

    }

    //门店地址
    private void showStoreAddress() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25105, new Class[0], Void.TYPE).isSupported) {
            StoreInfo storeInfo = StoreUtil.getCurrentStoreInfo();
            // The address parts are joined with no separator and one space before the detail; for
            // example, parts P, C, D, T and detail "No. 5" show as "PCDT No. 5". With no current
            // store, the view is left unset.
            if (storeInfo != null)
                deliveryAddressView.setText(storeInfo.getProvName() + storeInfo.getCityName()
                        + storeInfo.getDistrictName() + storeInfo.getTownName()
                        + " " + storeInfo.getDetailAddress());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25106, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // 配送方式变化后重新加载数据
            if (requestCode == 100 && resultCode == 102) {
                // Only a return from the delivery way page, request 100, with result code 102
                // reloads. Any other result, including cancel, keeps the current data.
                loadCartData();
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page tag returned for statistics reporting, not built from any data.
        return "pageid:lsysh0005_pgcate:10009_pgtitle:购物车2-样机_lsyshopid_roleid";
    }

    @Override
    public boolean onBackKeyPressed() {
        // Without a patch result, back handling is left to the base class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25107, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : super.onBackKeyPressed();
    }
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25108, new Class[0], Void.TYPE).isSupported) {
            // The loader is destroyed and cleared before the base teardown, and the null check
            // keeps a second call from destroying it again.
            if (imageLoader != null) {
                imageLoader.destory();
                imageLoader = null;
            }
            super.onDestroy();
        }
    }
}
