/*
 * Renderer shared by status codes "30", "31" and "32". Because one class covers all three, it
 * reads the code again to choose the left status icon.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class PaymentPendingOrderHandler extends OrderDetailRenderer{

    public PaymentPendingOrderHandler(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        super(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        // "30" and "32" get order_statu_notpay, and any other code falls to the else. For example,
        // "31" fails both equals checks and shows prototype_order_statu.
        if ("30".equals(orderDetailBean.getOrderStatusCode()) || "32".equals(orderDetailBean.getOrderStatusCode())){
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_notpay, 0, 0, 0);
        }else {
            // A null code also ends here, because both checks put the literal first and simply
            // return false.
            holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.prototype_order_statu, 0, 0, 0);

        }
    }
}
