/*
 * Turns each cart-screen action into one network request object, fills it from the caller's
 * arguments, tags it with a fixed numeric id and hands it to the shared ActivityNetHelper to run.
 * Each method sets a different id (1, 2, 4, 5, 6, 7, 8, 9, 16, 17), so tasks sent by different
 * methods carry distinct ids. The constructor binds the helper to the activity before any request
 * can be sent. Beyond that the class keeps no state, and its methods may be called in any order.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.manager;

import android.content.Context;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CommitOrderRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.DeleteStoreAddressRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.GetDeliveryInfoListRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.GetShopsAddressRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.SaveDeliveryAddressRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.SaveStoreDeliveryAddressRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.ShopCart2ProductsByStoreRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.ShopCart2ProductsRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.UpdateArrivalDateRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.UpdateSelfPickupInfoRequest;

/**
 * 购物车2.0请求调度
 */
public class CartRequestSender {

    /**
     * Helper supplied by the caller; every request goes through it, and the constructor changes
     * which activity it holds.
     */
    private ActivityNetHelper requestManager;

    public CartRequestSender(ActivityNetHelper requestManager,SuningActivity context){
        this.requestManager = requestManager;
        // Done in the constructor, so the helper already holds the activity when any method below
        // sends a task.
        requestManager.setActivity(context);
    }

    public void requestCartQuery(String deliveryAddressCode, String chinaTaxableReviceer, String provName,
                                 String cityId, String districtId, String townId, String detailedAddress, String mobileNumber){
        // Sends a save-delivery-address request, not a query; the eight strings go through in the
        // order setAddressParams takes them.
        SaveDeliveryAddressRequest saveRequest = new SaveDeliveryAddressRequest();
        saveRequest.setAddressParams(deliveryAddressCode,chinaTaxableReviceer,provName,cityId,districtId,townId,detailedAddress,mobileNumber);
        saveRequest.setId(1);
        requestManager.executeNetTask(saveRequest);
    }

    public void requestItemSelect(String storeCode){
        ShopCart2ProductsRequest cart2ProductsRequest = new ShopCart2ProductsRequest();
        // The store code is passed on as given, with no null or empty check here.
        cart2ProductsRequest.setId(2);
        cart2ProductsRequest.setStoreCode(storeCode);
        requestManager.executeNetTask(cart2ProductsRequest);
    }

    public void requestItemRemove(String storeCodes){
        // Uses the by-store product request under id 8; the whole string goes in as the store code
        // value.
        ShopCart2ProductsByStoreRequest cart2ProductsRequest = new ShopCart2ProductsByStoreRequest();
        cart2ProductsRequest.setId(8);
        cart2ProductsRequest.setStoreCode(storeCodes);
        requestManager.executeNetTask(cart2ProductsRequest);
    }

    public void requestPromotion(String storeCode, String commodityCodes, String goodsCount, String promotionIds, Context mContext, String saleChannel){
        CommitOrderRequest orderRequest = new CommitOrderRequest();
        // Only this method passes an Android Context into its request, together with the order
        // fields and sale channel.
        orderRequest.setArguments(storeCode,commodityCodes,goodsCount,promotionIds,mContext,saleChannel);
        orderRequest.setId(4);
        requestManager.executeNetTask(orderRequest);
    }

    public void requestCartSummary() {
        GetShopsAddressRequest getShopsAddressRequest = new GetShopsAddressRequest();
        // Takes no arguments; the request carries only its id, 5.
        getShopsAddressRequest.setId(5);
        requestManager.executeNetTask(getShopsAddressRequest);
    }

    public void requestCheckout() {
        GetDeliveryInfoListRequest goodsAddress = new GetDeliveryInfoListRequest();
        // Fetches the delivery info list under id 6, with no arguments.
        goodsAddress.setId(6);
        requestManager.executeNetTask(goodsAddress);
    }

    //地址变更
    public void requestAddressUpdate(String provId, String cityId, String countyId, String townId, String detailAddress, String source, String risSourceFlag) {
        SaveStoreDeliveryAddressRequest request = new SaveStoreDeliveryAddressRequest();
        // The seven address fields go through in the order setAddressParams takes them.
        request.setAddressParams(provId, cityId, countyId, townId, detailAddress, source, risSourceFlag);
        request.setId(7);
        requestManager.executeNetTask(request);
    }

    public void requestStoreSelect(String requestYN){
        DeleteStoreAddressRequest storeRequest = new DeleteStoreAddressRequest();
        // requestYN is passed unchanged as the delete flag of a delete-store-address request.
        storeRequest.setDeleteFlag(requestYN);
        storeRequest.setId(9);
        requestManager.executeNetTask(storeRequest);
    }

    //保存预计送达时间
    public void requestShippingTime(OrderShippingTimeParams params) {
        UpdateArrivalDateRequest request = new UpdateArrivalDateRequest();
        // The same OrderShippingTimeParams type also feeds the self-pickup request; only the
        // request class and the id, 16 here and 17 there, differ.
        request.setParams(params);
        request.setId(16);
        requestManager.executeNetTask(request);
    }

    //保存自提信息
    public void requestDeliveryTime(OrderShippingTimeParams params) {
        UpdateSelfPickupInfoRequest request = new UpdateSelfPickupInfoRequest();
        // Same params object type as requestShippingTime, sent as a self-pickup update under id
        // 17.
        request.setParams(params);
        request.setId(17);
        requestManager.executeNetTask(request);
    }
}
