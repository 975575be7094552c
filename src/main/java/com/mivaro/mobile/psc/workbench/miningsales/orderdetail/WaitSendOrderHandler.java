/*
 * Renderer chosen by the factory for code "12". Its bindExtra sets the status view's left icon to
 * order_statu_wait_send and ignores its other arguments, while the constructor only forwards to
 * OrderDetailRenderer.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class WaitSendOrderHandler extends OrderDetailRenderer{

    public WaitSendOrderHandler(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        super(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        // Resource ids are given as left, top, right and bottom, and zero means none. Any earlier
        // top, right or bottom drawable on this view is cleared, so only the left icon remains, at
        // its intrinsic size.
        holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_wait_send, 0, 0, 0);
    }
}
