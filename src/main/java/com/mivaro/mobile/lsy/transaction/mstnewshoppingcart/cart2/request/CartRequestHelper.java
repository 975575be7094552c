/*
 * Sends the cart screen's network calls: each public method builds one request object, fills it
 * with the caller's inputs, sets a fixed id and, in three methods, loading type 2, then passes it
 * to the RequestHost. The host is bound to the activity in the constructor, so that binding is in
 * place before any request method runs. Every method returns nothing, and matching a reply to its
 * call rests on the id each request carries.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AddressQueryBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.ChangeInstallTimeRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.ChangeSalesmanRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.CheckCouponUsableRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.CartTwoInfoRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.CouponRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.CreateOrderRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.CustomerInfoRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.DeleteCartCouponRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.DeleteImeiRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.EmployeeListRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.LogisticsInfoRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.SaveCartCouponRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.SaveCustomerRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.SaveImeiRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.StoreSaleAreaRequest;

import java.util.List;

/**
 * Builds each cart request, gives it an id and hands it to the one RequestHost passed in at
 * construction. The ids used here are 1, 2, 3, 5, 6, 8 to 14 and 1000 to 1002, and no two methods
 * share one. A new request should take a free id, because two requests with the same id cannot be
 * told apart by it.
 */
public class CartRequestHelper {
    /**
     * Static hook passed to every PatchProxy.proxy call here; a supported call returns early
     * without sending a request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single host that executes every request built by this class.
     */
    private RequestHost requestManager;

    public CartRequestHelper(RequestHost requestManager, SuningLsyBaseActivity activity) {
        this.requestManager = requestManager;
        // Binding the activity once here means no request method needs to pass it again.
        this.requestManager.setActivity(activity);
    }

    public void requestCartList(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23525, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends a CreateOrderRequest carrying the caller's params unchanged, under id 1.
        CreateOrderRequest httpRequest = new CreateOrderRequest();
        httpRequest.setParams(params);
        httpRequest.setId(1);
        requestManager.execute(httpRequest);
    }

    public void requestSubmitInfo(String orderNo, String itemNo, String response) {
        if (PatchProxy.proxy(new Object[]{orderNo, itemNo, response}, this, changeQuickRedirect, false, 23527, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // orderNo, itemNo and response go to setRefreshFlag, setClearImeiFlag and setSceneType in
        // that order; the request is sent under id 9.
        CartTwoInfoRequest request = new CartTwoInfoRequest();
        request.setRefreshFlag(orderNo);
        request.setClearImeiFlag(itemNo);
        request.setSceneType(response);
        request.setId(9);
        requestManager.execute(request);
    }

    public void requestCartInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23528, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Takes no inputs: a LogisticsInfoRequest is sent with only its id, 8.
        LogisticsInfoRequest request = new LogisticsInfoRequest();
        request.setId(8);
        requestManager.execute(request);
    }

    public void requestPromotion(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23530, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends a ChangeInstallTimeRequest with the caller's params under id 11.
        ChangeInstallTimeRequest refuseRequest = new ChangeInstallTimeRequest();
        refuseRequest.setId(11);
        refuseRequest.setParams(params);
        requestManager.execute(refuseRequest);
    }

    public void requestRecommend(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23531, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        ChangeSalesmanRequest request = new ChangeSalesmanRequest();
        request.setId(10);
        request.setParams(params);
        // Loading type 2 is set here and in requestFreight and requestStock only; every other
        // request keeps whatever loading type its class starts with.
        request.setLoadingType(2);
        requestManager.execute(request);
    }

    public void requestCoupon(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23532, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends a CouponRequest with the caller's params under id 12.
        CouponRequest request = new CouponRequest();
        request.setId(12);
        request.setParams(params);
        requestManager.execute(request);
    }

    public void requestFreight(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23533, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends a SaveImeiRequest with params under id 13, using loading type 2.
        SaveImeiRequest request = new SaveImeiRequest();
        request.setId(13);
        request.setLoadingType(2);
        request.setParams(params);
        requestManager.execute(request);
    }

    public void requestStock(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23534, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends a DeleteImeiRequest with params under id 14, using loading type 2.
        DeleteImeiRequest request = new DeleteImeiRequest();
        request.setId(14);
        request.setLoadingType(2);
        request.setParams(params);
        requestManager.execute(request);
    }

    public void requestPriceUpdate(String orderNo, String priceInfo) {
        if (PatchProxy.proxy(new Object[]{orderNo, priceInfo}, this, changeQuickRedirect, false, 23535, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // orderNo and priceInfo go into the CheckCouponUsableRequest constructor rather than a
        // params list; id 1000.
        CheckCouponUsableRequest request = new CheckCouponUsableRequest(orderNo, priceInfo);
        request.setId(1000);
        requestManager.execute(request);
    }

    public void requestAddressUpdate(String orderNo, String postType) {
        if (PatchProxy.proxy(new Object[]{orderNo, postType}, this, changeQuickRedirect, false, 23536, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // orderNo and postType go into the SaveCartCouponRequest constructor; id 1001.
        SaveCartCouponRequest request = new SaveCartCouponRequest(orderNo, postType);
        request.setId(1001);
        requestManager.execute(request);
    }

    public void requestDeliveryTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23537, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Takes no inputs: a DeleteCartCouponRequest is sent with only its id, 1002.
        DeleteCartCouponRequest request = new DeleteCartCouponRequest();
        request.setId(1002);
        requestManager.execute(request);
    }

    public void requestShopInfo(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 23538, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the store code is set here; no params list is passed, unlike the list-based
        // methods.
        StoreSaleAreaRequest request = new StoreSaleAreaRequest();
        request.setId(2);
        // The orderNo argument is the value set as the store code.
        request.setStoreCode(orderNo);
        requestManager.execute(request);
    }

    public void requestPromotionList(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23539, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends a SaveCustomerRequest with the caller's params under id 3.
        SaveCustomerRequest request = new SaveCustomerRequest();
        request.setParams(params);
        request.setId(3);
        requestManager.execute(request);
    }

    public void requestAddressList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23541, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AddressQueryBean queryBean = new AddressQueryBean();
        // The store code comes from CartUtils.getStoreCode3(), not from the caller; the context is
        // used only by the request constructor.
        queryBean.setStoreCode(CartUtils.getStoreCode3());
        // first page, up to 999 entries
        queryBean.setPageNo(1);
        queryBean.setPageSize(999);
        // EmployeeListRequest takes the context and query bean in its constructor and is sent
        // under id 5.
        EmployeeListRequest request = new EmployeeListRequest(context, queryBean);
        request.setId(5);
        requestManager.execute(request);
    }

    public void requestGiftInfo(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 23542, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends a CustomerInfoRequest with the caller's params under id 6.
        CustomerInfoRequest request = new CustomerInfoRequest();
        request.setParams(params);
        request.setId(6);
        requestManager.execute(request);
    }
}
