/*
 * Turns cart calls into request objects and sends them through one RequestHost, which the
 * constructor binds to the given activity. Each public method follows the same path: a PatchProxy
 * check first, then, unless a patch takes over, a new request of one type, any arguments passed
 * onto it, a fixed numeric id (or the caller's id in requestByIdAndType), and execute on the host.
 * The class keeps no state beyond the host, so calls can come in any order after construction.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliverInfoParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.CommitOrderRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.DeliveryInfoListRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ShopCartProductsRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ShopCartProductListRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.DeliveryInfoRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.DiscountDeliveryRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.UnifiedSignRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ArrivalDateRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.DeliverInfoSaveRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.PayModeRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.UpdateSelfPickupInfoRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ShopCartDeliveryRequest;

/**
 * Builds and dispatches the cart's network requests through one RequestHost. Every method
 * creates a new request object, tags it with an id and hands it to the presenter. Nothing is sent
 * from the constructor.
 */
public class CartRequestSender {
    /**
     * Static patch hook shared by all instances; while a patch is set, PatchProxy.proxy may report
     * a method as supported, and that method's body is then skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private RequestHost presenter;

    public CartRequestSender(RequestHost requestHost, SuningLsyBaseActivity activity) {
        this.presenter = requestHost;
        // Binding happens once here, so the host stays set to this activity for every later
        // execute unless other code calls setActivity again.
        requestHost.setActivity(activity);
    }

    public void requestCartList() {
        // When a patch supports this method nothing is sent; otherwise a ShopCartDeliveryRequest
        // goes out with id 1. The same skip-or-send pattern repeats in every method below.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24844, new Class[0], Void.TYPE).isSupported) {
            ShopCartDeliveryRequest request = new ShopCartDeliveryRequest();
            request.setId(1);
            this.presenter.execute(request);
        }
    }

    public void requestCartSummary() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24845, new Class[0], Void.TYPE).isSupported) {
            ShopCartProductsRequest request = new ShopCartProductsRequest();
            request.setId(2);
            this.presenter.execute(request);
        }
    }

    public void requestCouponList() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24846, new Class[0], Void.TYPE).isSupported) {
            ShopCartProductListRequest request = new ShopCartProductListRequest();
            // Id 8 is used only here; the fixed ids in this class are 1, 2, 3, 4, 6, 7, 8, 9, 16,
            // 17 and 20, each set once, plus whatever requestByIdAndType receives.
            request.setId(8);
            this.presenter.execute(request);
        }
    }

    public void requestPaymentInfo(String paywayParam, String paywayType, String cardNo, Context context, String account) {
        // The Object[] arguments and Class[] types given to PatchProxy mirror the parameter list
        // in order and must be kept in step with it if the signature changes.
        if (!PatchProxy.proxy(new Object[]{paywayParam, paywayType, cardNo, context, account}, this, patchRedirect, false, 24847, new Class[]{String.class, String.class, String.class, Context.class, String.class}, Void.TYPE).isSupported) {
            CommitOrderRequest request = new CommitOrderRequest();
            // All five values, including the Context, go to the CommitOrderRequest in the order
            // received, with no null check here.
            request.setParams(paywayParam, paywayType, cardNo, context, account);
            request.setId(4);
            this.presenter.execute(request);
        }
    }

    public void requestDiscountInfo() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24849, new Class[0], Void.TYPE).isSupported) {
            DeliveryInfoListRequest request = new DeliveryInfoListRequest();
            request.setId(6);
            this.presenter.execute(request);
        }
    }

    public void requestDeliveryOptions() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24850, new Class[0], Void.TYPE).isSupported) {
            DeliveryInfoRequest request = new DeliveryInfoRequest();
            request.setId(7);
            this.presenter.execute(request);
        }
    }

    public void requestCouponByCode(String code) {
        if (!PatchProxy.proxy(new Object[]{code}, this, patchRedirect, false, 24851, new Class[]{String.class}, Void.TYPE).isSupported) {
            DiscountDeliveryRequest request = new DiscountDeliveryRequest();
            // The code string is passed through unchanged as the discounts value; an empty or null
            // code is not filtered out here.
            request.setDiscounts(code);
            request.setId(9);
            this.presenter.execute(request);
        }
    }

    public void requestShippingTime(OrderShippingTimeParams shippingTimeParams) {
        if (!PatchProxy.proxy(new Object[]{shippingTimeParams}, this, patchRedirect, false, 24852, new Class[]{OrderShippingTimeParams.class}, Void.TYPE).isSupported) {
            ArrivalDateRequest request = new ArrivalDateRequest();
            // requestShippingTime and requestShippingTimeChange take the same
            // OrderShippingTimeParams but build different request types: ArrivalDateRequest with
            // id 16 here and UpdateSelfPickupInfoRequest with id 17 below.
            request.setShippingTimeParams(shippingTimeParams);
            request.setId(16);
            this.presenter.execute(request);
        }
    }

    public void requestShippingTimeChange(OrderShippingTimeParams shippingTimeParams) {
        if (!PatchProxy.proxy(new Object[]{shippingTimeParams}, this, patchRedirect, false, 24853, new Class[]{OrderShippingTimeParams.class}, Void.TYPE).isSupported) {
            UpdateSelfPickupInfoRequest request = new UpdateSelfPickupInfoRequest();
            request.setShippingTimeParams(shippingTimeParams);
            request.setId(17);
            this.presenter.execute(request);
        }
    }


    public void requestByIdAndType(String distributionMode, String submitOrderType, int id) {
        // The int id is boxed with new Integer for the proxy's Object[]. The request id comes
        // straight from the caller, so passing an id used elsewhere in this class, such as 4,
        // gives two request types the same tag.
        if (!PatchProxy.proxy(new Object[]{distributionMode, submitOrderType, new Integer(id)}, this, patchRedirect, false, 24854, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            UnifiedSignRequest request = new UnifiedSignRequest();
            request.setDistributionAndSubmitType(distributionMode, submitOrderType);
            request.setId(id);
            this.presenter.execute(request);
        }
    }

    public void requestCartWithLoading(String type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, patchRedirect, false, 24855, new Class[]{String.class}, Void.TYPE).isSupported) {
            PayModeRequest request = new PayModeRequest();
            request.setPayMode(type);
            request.setId(3);
            // Besides its id 3, this is the only request in the class that also sets a loading
            // type, here 2; the type string is forwarded as the pay mode.
            request.setLoadingType(2);
            this.presenter.execute(request);
        }
    }

    public void requestDeliverInfo(DeliverInfoParams deliverInfoParams) {
        if (!PatchProxy.proxy(new Object[]{deliverInfoParams}, this, patchRedirect, false, 24856, new Class[]{DeliverInfoParams.class}, Void.TYPE).isSupported) {
            DeliverInfoSaveRequest request = new DeliverInfoSaveRequest();
            // The whole DeliverInfoParams, with its list of DeliveryInfoVO entries, is handed over
            // as is, and null is not rejected here.
            request.setDeliverInfoParams(deliverInfoParams);
            request.setId(20);
            this.presenter.execute(request);
        }
    }
}
