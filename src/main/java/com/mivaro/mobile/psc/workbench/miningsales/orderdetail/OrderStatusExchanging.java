/*
 * Renders the order detail variant whose status view carries the order_statu_exchangeing icon;
 * construction is left wholly to OrderDetailRenderer, and only bindExtra is overridden.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils.OrderDetailBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class OrderStatusExchanging extends OrderDetailRenderer{

    /**
     * Hands all six arguments to the superclass as received.
     */
    public OrderStatusExchanging(MiningSalesDetailViewHolder holder,
                                 Context context, OrderDetailBean order,
                                 LayoutInflater inflater,
                                 ImageLoader imageLoader,
                                 ItemClickListener clickListener) {
        super(holder, context, order, inflater, imageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder viewHolder,
                   Context context, OrderDetailBean dataBean, LayoutInflater inflater, ImageLoader loader, ItemClickListener clickListener) {
        // The status text is not touched here, only its left compound drawable, and passing 0 for
        // top, right and bottom clears those sides.
        viewHolder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_exchangeing, 0, 0, 0);
    }
}
