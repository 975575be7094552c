/*
 * Builds a static lookup from a request or action class's fully qualified name to a UOMBean with
 * three fixed strings. The static initializer fills the map once, when the class is first
 * initialized. Keys come from Class.getName(), so a lookup has to use the same fully qualified
 * name, and an unlisted class gets null from get.
 */
package com.mivaro.mobile.lsy.transaction.constants;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.ChangeSpecAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.DeleteItemAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.DeselectAllAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.SelectAllAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.SettleProductRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.ShopCartListRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ArrivalDateRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.CommitOrderRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.DeliveryInfoListRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.DeliveryInfoRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.DiscountDeliveryRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ShopCartDeliveryRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ShopCartProductListRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.ShopCartProductsRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.UnifiedSignRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.UpdateSelfPickupInfoRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.request.OrderInfoRequest;

import java.util.HashMap;

/**
 * Every entry is added in the static block, so reading uomBeans also triggers that fill.
 */
public class UomBeanRegistry {

    /**
     * The map is public, static and mutable, so code elsewhere can add or replace entries after
     * the static fill.
     */
    public static HashMap<String,UOMBean> uomBeans = new HashMap<String, UOMBean>();

    static{
        //购物车1
        uomBeans.put(SelectAllAction.class.getName(), new UOMBean("获取车1列表", "sc-gwc1-1003", "购物车1"));
        // The second constructor argument uses the prefix sc-gwc1-, followed by a four-digit
        // number, for the cart1 entries.
        uomBeans.put(SettleProductRequest.class.getName(),new UOMBean("去结算-失败", "sc-gwc1-1001", "购物车1"));
        uomBeans.put(DeleteItemAction.class.getName(), new UOMBean("删除—确定—删除失败", "sc-gwc1-1002", "购物车1"));
        // ShopCartNumRequest comes from a base service package, yet it is grouped with the cart1
        // codes.
        uomBeans.put(ShopCartNumRequest.class.getName(), new UOMBean("获取购物车数量", "sc-gwc1-1004", "购物车1"));
        uomBeans.put(ChangeSpecAction.class.getName(), new UOMBean("修改购物车数量", "sc-gwc1-1005", "购物车1"));
        //购物车2
        uomBeans.put(ShopCartProductsRequest.class.getName(),new UOMBean("购物车2—商品清单—商品列表获取失败", "sc-gwc2-1002", "购物车2"));
        // CommitOrderRequest gets code sc-gwc2-1003.
        uomBeans.put(CommitOrderRequest.class.getName(),new UOMBean("提交订单—下单失败", "sc-gwc2-1003", "购物车2"));

        // From here on, the first and third arguments sit in swapped roles compared with the
        // entries above; the same group text moves from third place to first.
        uomBeans.put(ShopCartListRequest.class.getName(), new UOMBean("购物车1", "sc-gwc1-1006", "购1勾选和反勾选商品"));
        uomBeans.put(DeselectAllAction.class.getName(), new UOMBean("购物车1", "sc-gwc1-1007", "快速清理"));

        // 购物车2
        uomBeans.put(ShopCartDeliveryRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1005","车2汇总信息-商城"));
        // Codes in this group count up one per entry from 1005 to 1011, then jump to 1013 for
        // UnifiedSignRequest.
        uomBeans.put(DeliveryInfoListRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1006","配送信息查询接口"));
        uomBeans.put(ShopCartProductListRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1007","购2样机商品列表查询"));
        uomBeans.put(DeliveryInfoRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1008","购2样机展示（商城专用）"));
        uomBeans.put(DiscountDeliveryRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1009","是否使用返利"));
        uomBeans.put(ArrivalDateRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1010","修改配送时间"));
        uomBeans.put(UpdateSelfPickupInfoRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1011","修改自提信息"));
        // Each class name appears only once, so no HashMap.put call overwrites an earlier entry.
        uomBeans.put(UnifiedSignRequest.class.getName(), new UOMBean("购物车2","sc-gwc2-1013","加签接口"));

        // 购物车4
        uomBeans.put(OrderInfoRequest.class.getName(), new UOMBean("购物车4","sc-gwc4-1001","购物车4展示（普通商品+样机）"));
    }
}
