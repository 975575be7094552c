/*
 * Shows the order confirmation page for the prototype cart and submits the order. onCreate finds
 * the views, then initPage asks the OrderCommitTaskCallback presenter for cart data, but only when
 * a current store is saved. The IPSCCart2View callbacks then fill the page: showCartData keeps the
 * cart and draws the delivery details and products, showFailedProducts opens a dialog,
 * onOrderSubmitted opens the success page, and onCommitFail closes the page. Tapping submit
 * commits the trimmed remarks through the same presenter. Returning from the delivery-way page
 * with result 102 reloads the data.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2DeliveryDTO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.EmojiLengthFilter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback.OrderCommitTaskCallback;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.IPSCCart2View;

import java.util.List;

public class PSCPrototypeConfirmOrderInfoActivity extends SuningActivity implements View.OnClickListener, IPSCCart2View {


    private TextView shopAddressView,userMobileView,deliveryAddressView,submitView;
    private LinearLayout deliveryInfoView;
    private PSCCart2OrderView orderView;
    private EditText remarksView;

    private ImageLoader imageLoader;
    /**
     * Stays null until showCartData runs; until then, taps on the product list and the delivery
     * area do nothing.
     */
    private PSCShopCart2Data cartData; //清单数据
    /**
     * Applied to the remarks box in initPage, so every typed or pasted remark passes through
     * EmojiLengthFilter.
     */
    private InputFilter[] inputFilters = new InputFilter[]{new EmojiLengthFilter()};

    /**
     * Holds the comma-joined order numbers built by joinOrderNos; it is rebuilt from empty on
     * every onOrderSubmitted and handed to the success page.
     */
    private String orderNos;

    /**
     * loadDeliveryAddress and onClick cast the presenter to OrderCommitTaskCallback, so this must
     * keep returning that type through newPresenter.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_activity_prototype_cart2, true);
        setHeaderTitle(R.string.cart2_prototype_application);
        setSatelliteMenuVisible(false);
        // initViews must run before initPage, because initPage and the later data callbacks write
        // into the views it looks up.
        initViews();
        initPage();
    }

    public OrderCommitTaskCallback newPresenter() {
        return new OrderCommitTaskCallback(this);
    }

    @Override
    protected void onCreateHeader(HeaderView header) {
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        shopAddressView = findViewById(R.id.tv_cart2_delivery_shop_address);
        userMobileView = findViewById(R.id.tv_cart2_delivery_user_mobile);
        deliveryAddressView = findViewById(R.id.tv_cart2_delivery_address);
        orderView = findViewById(R.id.cart2Order_view);
        remarksView = findViewById(R.id.remarks);
        submitView = findViewById(R.id.tv_cart2_submit);
        deliveryInfoView = findViewById(R.id.delivery_info_view);
        //绑定事件
        submitView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        deliveryInfoView.setOnClickListener(this);
    }

    private void initPage() {
        loadDeliveryAddress();
        imageLoader =new ImageLoader(this);
        showStoreAddress();
        remarksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.PROTOTYPE_CART2_REMARKS_CLICK);
            }
        });
        remarksView.setFilters(inputFilters);
    }

    /**
     * Runs at startup and again after the delivery page returns result 102, so each return
     * re-requests the cart data for the saved store.
     */
    private void loadDeliveryAddress(){
        if (AddressStorage.getCurrentStoreInfo() != null) {
            ((OrderCommitTaskCallback) presenter).submitOrder();//请求接口
        }else{
            onNoAddress();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cart2_submit:
                // Taps that TimesUtils.isFastDoubleClick flags as rapid repeats are dropped, so a
                // burst of taps sends a single commit.
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.PROTOTYPE_CART2_SUBMIT_CLICK);
                    //提交订单
                    ((OrderCommitTaskCallback) presenter).commitOrder(remarksView.getText().toString().trim(),"","0",this,"1");
                }
                break;
            case R.id.cart2Order_view: //跳转至商品清单页面
                StatisticsReporter.trackClick(StatisticsIds.PROTOTYPE_CART2_PRODUCTS_CLICK);
                // Opens the product list only for more than one product: with one product, or with
                // none, the tap is tracked and nothing else happens.
                if (cartData != null && GeneralUtils.isNotNullOrZeroSize(cartData.getCart2Products()) && cartData.getCart2Products().size()>1) {//多商品
                    Intent intent = new Intent(this, PSCProductsListActivity.class);
                    intent.putExtra("cart2_product_flag", "prototype");
                    startActivity(intent);
                }
                break;
            case R.id.delivery_info_view: //配送信息
                if(cartData != null) {
                    StatisticsReporter.trackClick(StatisticsIds.PROTOTYPE_CART2_DELIVERY_CLICK);
                    //跳转至配送方式页面
                    openDeliveryWayPage();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 跳转至配送方式页面
     */
    private void openDeliveryWayPage() {
        // Copies only the pickup fields; the item number list is read only when self-pickup info
        // exists, which avoids calling getItemNoList on null.
        DeliveryInfo deliveryInfo = new DeliveryInfo();
        deliveryInfo.setPickupMode(cartData.getPickupMode());
        deliveryInfo.setSelfPickupInfo(cartData.getSelfPickupInfo());
        if (cartData.getSelfPickupInfo() != null) {
            deliveryInfo.setItemNoList(cartData.getSelfPickupInfo().getItemNoList());
        }
        Intent intent = new Intent(this, PSCDeliveryWayActivity.class);
        intent.putExtra("deliveryInfo", deliveryInfo);
        intent.putExtra("cart2_product_flag", "prototype");
        // Request code 100 is the one onActivityResult checks before it reloads.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onNoAddress() {
    }

    @Override
    public void onCommitFail() {
        displayToast(getString(R.string.psc_commit_fail));
        // After a failed commit the page closes rather than staying open for a retry.
        finish();
    }

    @Override
    public void showCartData(PSCShopCart2Data data) {
        this.cartData = data;
        showDeliveryInfo(data); //配送信息
    }

    @Override
    public void showFailedProducts(List<PSCCart2FailedProds> failedProdsList) {
        // Shares the activity's imageLoader, which onDestroy releases, so the dialog's images load
        // only while this page is alive.
        PSCProductInventoryDialog dialog = new PSCProductInventoryDialog(this,imageLoader);
        dialog.showFailedProducts(failedProdsList);
        dialog.updateButtons(1);
        dialog.show();
        // Close only dismisses the dialog, while go-back also finishes this activity.
        dialog.setListener(new PSCProductInventoryDialog.InventoryDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onGoBackClick() {
                PSCPrototypeConfirmOrderInfoActivity.this.finish();
            }
        });
    }


    @Override
    public void onOrderSubmitted(List<OrderIds> orderNoList) {
        //订单号处理
        joinOrderNos(orderNoList);
        submitOrderIds();
    }

    /**
     * 拼接订单id
     * @param orderNoList
     */
    private void joinOrderNos(List<OrderIds> orderNoList) {
        // Resetting to empty first keeps a repeated callback from appending to old numbers; for
        // example, orders A1 and B2 give "A1,B2," and then "A1,B2". Null entries and an empty list
        // add nothing.
        orderNos = "";
        if(GeneralUtils.isNotNullOrZeroSize(orderNoList)) {
            for(OrderIds bean:orderNoList) {
                if(bean != null) {
                    orderNos+=bean.getB2cOrderNo();
                    orderNos+=",";
                }
            }
        }
        //去除最后一个,号
        if( GeneralUtils.isNotNullOrZeroLenght(orderNos) ){
            // Drops the single trailing comma that the loop leaves after the last number.
            orderNos= orderNos.substring(0 , orderNos.length()-1);
        }
    }

    /**
     * 提交订单ids
     */
    private void submitOrderIds(){
        // Finishing right after the navigation means Back from the success page does not come back
        // to this order.
        new AppNavigator(this).openOrderSubmitSuccessB2c(orderNos, "prototype","02");
        finish();
    }

    /**
     * 配送信息
     * @param data 清单数据
     */
    private void showDeliveryInfo(PSCShopCart2Data data){
        // The product list is still bound when the delivery DTO is missing; only the name and
        // mobile labels are then left unchanged.
        if(data != null) {
            PSCCart2DeliveryDTO deliveryDTO = data.getCart2DeliveryDTO();
            if(deliveryDTO != null) {
                //门店名称
                shopAddressView.setText(GeneralUtils.show8LengthCharacter(deliveryDTO.getReceiverName()));
                //手机号
                userMobileView.setText(deliveryDTO.getReceiverMobile());
            }
            //商品信息
            orderView.bindData(data.getCart2Products(), imageLoader,
                    "prototype");
        }
    }

    //显示门店地址
    private void showStoreAddress() {
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        if (storeInfo != null) {
            // The province, city, district and town are joined with no separators, then a space
            // and the detailed address follow, for example "ProvCityDistTown 12 Road".
            deliveryAddressView.setText(storeInfo.getProvName()
                    + storeInfo.getCityName() + storeInfo.getDistrictName()
                    + storeInfo.getTownName() + " " + storeInfo.getDetailAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 for request 100 triggers a reload; any other result keeps the
        // current data.
        if(requestCode==100
                && resultCode == 102){
            //刷新配送信息
            loadDeliveryAddress();
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0005_pgcate:10009_pgtitle:\u8d2d\u7269\u8f662-\u6837\u673a_lsyshopid_roleid";
    }

    @Override
    protected boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    @Override
    protected void onDestroy() {
        // The loader is released and set to null before super.onDestroy, so it is destroyed once
        // and the field no longer holds it.
        if(imageLoader != null){
            imageLoader.destory();
            imageLoader = null;
        }
        super.onDestroy();
    }
}
