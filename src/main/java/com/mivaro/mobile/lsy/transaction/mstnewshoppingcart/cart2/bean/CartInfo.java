/*
 * Built from nested types, with a getter for each field and no setters, so values come from
 * deserialization and any absent section reads as null.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;
import java.util.List;

/**
 * 车二信息：购物车编码、配送标志（"1" 为送货）、配送与顾客信息、业务员、商品分组、金额汇总、购物券与库存不足的商品
 */
public class CartInfo {
    private String cartCode;
    /**
     * A string, not a boolean; the class comment gives "1" as delivery, and this class never
     * interprets it.
     */
    private String deliveryFlag;
    private DeliveryInfo2 deliveryInfo;
    private GuestInfo guestInfo;
    private SalesmanInfo salesmanInfo;
    private List<ProductGroup> productGroups;
    private PriceSummary priceSummary;
    private CouponInfo couponInfo;
    /**
     * Items short of stock reuse the cart1 CartDataBody type.
     */
    private CartDataBody inventoryInfo;

    public String getCartCode() {
        return cartCode;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public DeliveryInfo2 getDeliveryInfo() {
        return deliveryInfo;
    }

    public GuestInfo getGuestInfo() {
        return guestInfo;
    }

    public SalesmanInfo getSalesmanInfo() {
        return salesmanInfo;
    }

    public List<ProductGroup> getProductGroups() {
        return productGroups;
    }

    public PriceSummary getPriceSummary() {
        return priceSummary;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public CartDataBody getInventoryInfo() {
        return inventoryInfo;
    }
}
