/*
 * Fills the status row of an order-detail view holder for a cancelled order. The holder, context,
 * data and helpers pass straight to the OrderDetailRenderer constructor. renderStatus writes the
 * order's status description in the pub_color_BBBBBB colour, with fake bold text and the
 * order_statu_cancel icon on the left.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.listener.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;

public class CancelledStatusBinder extends OrderDetailRenderer {

    public CancelledStatusBinder(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        super(holder, context, data, inflater, loader, listener);
    }

    @Override
    void renderStatus(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        holder.vOrderStatu.setText(data.getOrderStatusDesc());
        holder.vOrderStatu.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        holder.vOrderStatu.getPaint().setFakeBoldText(true);
        holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_cancel,0,0,0);
        // Visibility is set explicitly rather than assumed, so if this holder was earlier bound by
        // CompletedStatusBinder, which shows the logistics line, the line is hidden again here.
        holder.vNewestlogisic.setVisibility(View.GONE);
        holder.arrow.setVisibility(View.GONE);
    }
}
