/*
 * Renderer for factory code "11" that adds a single step: showing order_statu_wait_send as the
 * left compound drawable of the status view. Constructor arguments go unchanged to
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

public class WaitSendAltOrderHandler extends OrderDetailRenderer{

    public WaitSendAltOrderHandler(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        super(holder, context, orderDetailBean, inflater, mImageLoader, clickListener);
    }

    @Override
    void bindExtra(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean orderDetailBean, LayoutInflater inflater, ImageLoader mImageLoader, ItemClickListener clickListener) {
        // This is identical to WaitSendOrderHandler's bindExtra, but the two are separate classes.
        // An icon edit in one must be repeated in the other for codes "11" and "12" to keep
        // looking alike.
        holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_wait_send, 0, 0, 0);
    }
}
