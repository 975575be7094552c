/*
 * Renders the completed-order variant: construction is left to OrderDetailRenderer, and bindExtra
 * fills the status view with the order's own status description and a completion icon.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils.OrderDetailBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class OrderStatusComplete extends OrderDetailRenderer{

    /**
     * Forwards every argument to the superclass unchanged.
     */
    public OrderStatusComplete(MiningSalesDetailViewHolder holder,
                               Context context, OrderDetailBean order,
                               LayoutInflater inflater,
                               ImageLoader imageLoader,
                               ItemClickListener clickListener) {
        super(holder, context, order, inflater, imageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder viewHolder,
                   Context context, OrderDetailBean dataBean,LayoutInflater inflater, ImageLoader loader, ItemClickListener clickListener) {
        // The text comes from dataBean's getOrderStatusDesc, so the label follows the order data
        // rather than a fixed string.
        viewHolder.vOrderStatu.setText(dataBean.getOrderStatusDesc());
        // The icon sits on the left at its intrinsic size, and the zeros clear the remaining
        // sides.
        viewHolder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_complete, 0, 0, 0);
    }

}
