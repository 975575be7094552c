/*
 * Renders the order detail with no status icon: the constructor defers to OrderDetailRenderer, and
 * bindExtra strips every compound drawable from the status view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils.OrderDetailBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class OrderStatusNone extends OrderDetailRenderer {


    /**
     * Same pass-through constructor as the other status renderers, and nothing is stored here.
     */
    public OrderStatusNone(MiningSalesDetailViewHolder holder,
                            Context context, OrderDetailBean order,
                            LayoutInflater inflater,
                            ImageLoader imageLoader,
                            ItemClickListener clickListener) {
        super(holder, context, order, inflater, imageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder viewHolder,
                   Context context, OrderDetailBean dataBean, LayoutInflater inflater, ImageLoader loader,ItemClickListener clickListener) {
        // Zero for all four sides removes whatever drawable the status view held, so no icon
        // remains beside the text.
        viewHolder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
