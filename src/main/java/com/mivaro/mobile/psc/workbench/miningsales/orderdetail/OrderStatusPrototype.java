/*
 * Renders the order detail variant marked with the prototype_order_statu icon; OrderDetailRenderer
 * receives every constructor argument, and bindExtra is the only behaviour this subclass changes.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils.OrderDetailBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class OrderStatusPrototype extends OrderDetailRenderer{

    /**
     * Delegates entirely to the superclass constructor and adds no fields.
     */
    public OrderStatusPrototype(MiningSalesDetailViewHolder holder,
                                Context context, OrderDetailBean order,
                                LayoutInflater inflater,
                                ImageLoader imageLoader,
                                ItemClickListener clickListener) {
        super(holder, context, order, inflater, imageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder viewHolder, Context context,
                   OrderDetailBean dataBean, LayoutInflater inflater,
                   ImageLoader loader, ItemClickListener clickListener) {
        // Draws prototype_order_statu at its intrinsic size on the left of the status view and
        // clears the top, right and bottom drawables by passing 0.
        viewHolder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.prototype_order_statu, 0, 0, 0);
    }
}
