/*
 * A static helper whose create passes its five arguments straight to a new
 * MiningSalesOrderDetailRenderer.
 */
package com.mivaro.mobile.lsy.order.detail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.lsy.order.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;

/**
 * Makes the renderer that fills the order detail screen's views from one loaded order.
 */
public final class OrderDetailRendererFactory {

    /**
     * Private, so the class is only reached through create.
     */
    private OrderDetailRendererFactory() {
    }

    /**
     * Every call builds a new renderer; the factory keeps no state of its own.
     */
    public static MiningSalesOrderDetailRenderer create(MiningSalesDetailViewHolder holder, Context context,
                                                        MiningSalesOrderDeatils.OrderDetailBean orderDetail,
                                                        LayoutInflater inflater, OrderActionListener listener) {
        return new MiningSalesOrderDetailRenderer(holder, context, orderDetail, inflater, listener);
    }
}
