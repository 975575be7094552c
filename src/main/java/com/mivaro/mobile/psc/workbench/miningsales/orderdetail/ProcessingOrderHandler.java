/*
 * Renderer for the factory's code "14" that adds only one step: setting prototype_order_statu as
 * the left status icon. All constructor arguments go straight to OrderDetailRenderer.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

public class ProcessingOrderHandler extends OrderDetailRenderer{

    public ProcessingOrderHandler(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        super(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        // This is the same icon as PrototypeOrderHandler and the "31" path in
        // PaymentPendingOrderHandler. The zero ids clear the top, right and bottom drawables, so
        // only the left icon shows.
        holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.prototype_order_statu, 0, 0, 0);
    }
}
