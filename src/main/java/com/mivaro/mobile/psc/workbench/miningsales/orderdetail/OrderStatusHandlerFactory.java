/*
 * Picks which OrderDetailRenderer subclass draws an order's detail by matching the bean's status
 * code string against fixed codes. The six arguments go unchanged to the chosen constructor, so
 * every handler receives the same holder, bean, inflater, image loader and listener. Unmatched
 * codes fall through to OrderStatusNone, so the method never returns null.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class OrderStatusHandlerFactory {

    /**
     * Returns a new handler on each call, and nothing is cached between calls; orderDetailBean
     * itself must be non-null because its status code is read before any branch.
     */
    public static  OrderDetailRenderer createHandler(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener){
        OrderDetailRenderer handler;

        // Each check puts the literal first, so a null code matches nothing and reaches the final
        // else instead of throwing. Matching is exact, so values such as "03" or " 3" also miss
        // every branch.
        if ("3".equals(orderDetailBean.getOrderStatusCode())){
            handler = new OrderStatusComplete(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("4".equals(orderDetailBean.getOrderStatusCode())){
            handler = new OrderStatusCancel(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("1".equals(orderDetailBean.getOrderStatusCode())){
            handler = new UnpaidOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("2".equals(orderDetailBean.getOrderStatusCode())){
            handler = new WaitReceiveOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("5".equals(orderDetailBean.getOrderStatusCode())){
            // "5" selects CompleteOrderHandler, a different class from OrderStatusComplete, which
            // is picked for "3" above, so editing one leaves the other unchanged.
            handler = new CompleteOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("9".equals(orderDetailBean.getOrderStatusCode())){
            handler = new OrderStatusPrototype(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("10".equals(orderDetailBean.getOrderStatusCode())){
            handler = new OrderStatusCancelNew(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("8".equals(orderDetailBean.getOrderStatusCode())) {
            handler = new PrototypeOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("11".equals(orderDetailBean.getOrderStatusCode())) {
            handler = new WaitSendAltOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("12".equals(orderDetailBean.getOrderStatusCode())) {
            handler = new WaitSendOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("13".equals(orderDetailBean.getOrderStatusCode())) {
            handler = new OrderStatusExchanging(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("14".equals(orderDetailBean.getOrderStatusCode())) {
            handler = new ProcessingOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }else if ("30".equals(orderDetailBean.getOrderStatusCode()) || "31".equals(orderDetailBean.getOrderStatusCode())
                || "32".equals(orderDetailBean.getOrderStatusCode())) {
            // Three codes share one handler, which checks the code again to pick its icon. A code
            // added here without a matching branch there gets that class's else icon,
            // prototype_order_statu.
            handler = new PaymentPendingOrderHandler(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        } else {
            // Fallback for a null, empty or unlisted code.
            handler = new OrderStatusNone(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
        }
        return handler;
    }
}
