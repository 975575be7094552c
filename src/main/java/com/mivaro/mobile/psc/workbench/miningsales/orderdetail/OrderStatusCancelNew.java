/*
 * Supplies a cancelled-status variant built like OrderStatusCancel: arguments go straight to
 * OrderDetailRenderer, and bindExtra sets the same order_statu_cancel_new icon on the status view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils.OrderDetailBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class OrderStatusCancelNew extends OrderDetailRenderer{

    /**
     * Pure pass-through to the superclass, with no state added.
     */
    public OrderStatusCancelNew(MiningSalesDetailViewHolder holder,
                                Context context, OrderDetailBean order,
                                LayoutInflater inflater,
                                ImageLoader imageLoader,
                                ItemClickListener clickListener) {
        super(holder, context, order, inflater, imageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder viewHolder,
                   Context context, OrderDetailBean dataBean, LayoutInflater inflater, ImageLoader loader, ItemClickListener clickListener) {
        // A zero id means no drawable, so this call places the icon on the left and removes
        // anything drawn on the top, right or bottom.
        viewHolder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_cancel_new,0, 0, 0);
    }
}
