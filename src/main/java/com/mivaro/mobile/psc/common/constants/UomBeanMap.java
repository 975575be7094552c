/*
 * Maps a class's fully qualified name to a UOMBean built from three strings, one of them a code
 * such as "sc-gwc1-1003". The static block fills the map once, at class initialisation. Keys come
 * from Class.getName(), so a lookup must use the exact same class, and a name with no entry gets
 * null from HashMap.get. Codes are grouped by prefix: sc-gwc1 and sc-gwc2 for the two carts,
 * sc-order for orders, sc-sy for the home page, sc-four for product detail, sc-grzx for the
 * personal centre and sc-myInvoice for invoicing.
 */
package com.mivaro.mobile.psc.common.constants;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.service.sale.request.ShopCartNumRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.GetEvaluateNumberTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodServerTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsAddToCartTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsDetailTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsStandardTask;
import com.mivaro.mobile.psc.base.home.request.FloorDataRequest;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceOrderListRequest;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceOrderRecordRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.presenter.InvoiceResultPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.AffirmInvoiceSubmitRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.DoQualificationRequest;
import com.mivaro.mobile.psc.myinfo.payment.request.CouponListRequest;
import com.mivaro.mobile.psc.myinfo.payment.request.InitPayInfoRequest;
import com.mivaro.mobile.psc.myinfo.payment.request.PaymentRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartListRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartModifyNumRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartProductListRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.SettleProductRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.Cart2ProductListTask;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.Cart2SubmitTask;
import com.mivaro.mobile.psc.workbench.miningsales.request.CancelOrderRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAddToCartRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderAuditTrailRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderDetailsRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderItemsSubmitRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderListRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.OrderLogisticsRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.PayInitWithLoanRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.QueryOrderInfoRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.SalesDetailsRequest;

import java.util.HashMap;

/*************************************************************
 * 记录所有请求接口的Uombean
 *
 *************************************************************/

public class UomBeanMap {

    /**
     * Public, static and not final; the puts below run in the static block before any outside
     * read. HashMap iteration order doesn't follow the put order, so code that walks the map can't
     * expect the codes in sequence.
     */
    public static HashMap<String, UOMBean> uomBeans = new HashMap<>();

    static {
        // The cart entries pass the step description first and the cart label last, e.g.
        // ("获取车1列表", "sc-gwc1-1003", "购物车1"). Their codes are not in numeric order by line.
        uomBeans.put(CartListRequest.class.getName(), new UOMBean("获取车1列表", "sc-gwc1-1003", "购物车1"));
        uomBeans.put(SettleProductRequest.class.getName(), new UOMBean("去结算-失败", "sc-gwc1-1001", "购物车1"));
        uomBeans.put(CartProductListRequest.class.getName(), new UOMBean("删除—确定—删除失败", "sc-gwc1-1002", "购物车1"));
        uomBeans.put(ShopCartNumRequest.class.getName(), new UOMBean("获取购物车数量", "sc-gwc1-1004", "购物车1"));
        uomBeans.put(CartModifyNumRequest.class.getName(), new UOMBean("修改购物车数量", "sc-gwc1-1005", "购物车1"));
        uomBeans.put(Cart2ProductListTask.class.getName(), new UOMBean("购物车2—商品清单—商品列表获取失败", "sc-gwc2-1002", "购物车2"));
        uomBeans.put(Cart2SubmitTask.class.getName(), new UOMBean("提交订单—下单失败", "sc-gwc2-1003", "购物车2"));
        // From here through the order entries, the shared label "订单列表/详情" comes first and the step
        // last, the reverse of the cart entries. PayInitWithLoanRequest is also keyed in
        // ErrorCodeMap under the same class name.
        uomBeans.put(PayInitWithLoanRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1001", "去支付"));
        uomBeans.put(CancelOrderRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1011", "取消订单"));
        uomBeans.put(OrderAddToCartRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1014", "再次购买—失败"));
        uomBeans.put(SalesDetailsRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1015", "查看销售单—失败"));
        uomBeans.put(OrderLogisticsRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1016", "查看物流—物流信息获取失败"));
        uomBeans.put(QueryOrderInfoRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1017", "获取确认收货列表—失败"));
        uomBeans.put(OrderItemsSubmitRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1019", "确认收货—失败"));
        // sc-order-1018 is put after 1019; position in this block has no effect on lookups, only
        // the key matters.
        uomBeans.put(OrderAuditTrailRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1018", "审核跟踪—获取信息失败"));
        uomBeans.put(OrderListRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1020", "获取订单列表—失败"));
        uomBeans.put(OrderDetailsRequest.class.getName(), new UOMBean("订单列表/详情", "sc-order-1021", "获取订单详情—失败"));
        uomBeans.put(FloorDataRequest.class.getName(), new UOMBean("首页", "sc-sy-1001", "首页-楼层-获取楼层数据失败或者处理出错"));
        uomBeans.put(GoodsDetailTask.class.getName(), new UOMBean("四级页", "sc-four-1001", "商品展示-商品基础信息获取失败"));
        uomBeans.put(GoodsStandardTask.class.getName(), new UOMBean("四级页", "sc-four-1003", "商品展示-规格颜色簇获取失败"));
        uomBeans.put(GoodServerTask.class.getName(), new UOMBean("四级页", "sc-four-1004", "商品展示-运费获取失败"));
        uomBeans.put(GetEvaluateNumberTask.class.getName(), new UOMBean("四级页", "sc-four-1005", "商品展示-评价展示获取失败"));
        uomBeans.put(GoodsAddToCartTask.class.getName(), new UOMBean("四级页", "sc-four-1006", "商品展示-加入购物车失败"));
        uomBeans.put(CouponListRequest.class.getName(), new UOMBean("个人中心", "sc-grzx-1006", "平台券-平台券查询页面异常"));
        uomBeans.put(PaymentRequest.class.getName(), new UOMBean("个人中心", "sc-grzx-1001", "个人中心-缴费-待缴费用页面异常"));
        // This InitPayInfoRequest is the one in myinfo.payment, not the workbench.miningsales
        // class that ErrorCodeMap uses. The two maps therefore hold different keys, and looking up
        // either class's name in the other map finds nothing.
        uomBeans.put(InitPayInfoRequest.class.getName(), new UOMBean("个人中心", "sc-grzx-1002", "个人中心-缴费-我要缴费-缴费失败"));
        // PaymentRequest already has the sc-grzx-1001 bean from two lines up; this put replaces
        // it. Lookups for PaymentRequest return the sc-grzx-1003 bean, and the map holds one entry
        // for that key.
        uomBeans.put(PaymentRequest.class.getName(), new UOMBean("个人中心", "sc-grzx-1003", "个人中心-缴费-缴费记录页面异常"));
        uomBeans.put(InvoiceOrderListRequest.class.getName(), new UOMBean("我要开票", "sc-myInvoice-1001", "我要开票-可开发票—列表获取失败"));
        uomBeans.put(AffirmInvoiceSubmitRequest.class.getName(), new UOMBean("我要开票", "sc-myInvoice-1002", "我要开票-可开发票—开发票失败"));
        uomBeans.put(InvoiceOrderRecordRequest.class.getName(), new UOMBean("我要开票", "sc-myInvoice-1003", "我要开票-开票记录—列表获取失败"));
        // Keys need not be request or task classes: here a presenter's name is the key, so a
        // lookup must pass InvoiceResultPresenter's own fully qualified name.
        uomBeans.put(InvoiceResultPresenter.class.getName(), new UOMBean("我要开票", "sc-myInvoice-1004", "我要开票-开票明细—查询失败"));
        uomBeans.put(DoQualificationRequest.class.getName(), new UOMBean("我要开票", "sc-myInvoice-1005", "增票资质认证-提交审核-提交审核失败"));
    }
}
