/*
 * Gives the order detail its cancelled-status look: the constructor only forwards its arguments to
 * OrderDetailRenderer, and the bindExtra override adds the cancel icon to the status view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils.OrderDetailBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class OrderStatusCancel extends OrderDetailRenderer {

    /**
     * All six arguments reach the superclass unchanged, and this class stores nothing itself.
     */
    public OrderStatusCancel(MiningSalesDetailViewHolder holder,
                                Context context, OrderDetailBean order,
                                LayoutInflater inflater,
                                ImageLoader imageLoader,
                                ItemClickListener clickListener) {
        super(holder, context, order, inflater, imageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder viewHolder,
                   Context context, OrderDetailBean dataBean,  LayoutInflater inflater, ImageLoader loader, ItemClickListener clickListener) {
        // The ids run left, top, right, bottom. Only left is nonzero, so the icon shows at its
        // intrinsic size on the left and the other sides are cleared.
        viewHolder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_cancel_new,0,  0, 0);
    }

}
