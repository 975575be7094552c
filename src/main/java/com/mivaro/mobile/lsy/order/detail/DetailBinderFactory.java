/*
 * A static helper with one job: create wraps the OrderDetailBinder constructor, passing all five
 * arguments unchanged.
 */
package com.mivaro.mobile.lsy.order.detail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.lsy.order.bean.HnbcMiningSalesDetailViewHolder;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;

/**
 * Makes the binder that fills the order detail screen's views from one loaded order.
 */
public final class DetailBinderFactory {

    /**
     * Private, so the class is used only through its static method.
     */
    private DetailBinderFactory() {
    }

    /**
     * Returns a new binder on every call; nothing is cached or shared between calls.
     */
    public static OrderDetailBinder create(HnbcMiningSalesDetailViewHolder holder, Context context,
                                           MiningSalesOrderDeatils.OrderDetailBean orderDetail,
                                           LayoutInflater inflater, OrderActionListener listener) {
        return new OrderDetailBinder(holder, context, orderDetail, inflater, listener);
    }
}
