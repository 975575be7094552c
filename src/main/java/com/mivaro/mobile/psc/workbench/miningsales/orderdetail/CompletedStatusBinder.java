/*
 * Renders the status row for a completed order. The description appears in pub_color_7ED321 with
 * fake bold and the order_statu_complete icon on the left, the newest-logistics line is shown with
 * the order's logistics detail, and the arrow stays hidden.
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

public class CompletedStatusBinder extends OrderDetailRenderer {

    public CompletedStatusBinder(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        super(holder, context, data, inflater, loader, listener);
    }

    @Override
    void renderStatus(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        holder.vOrderStatu.setText(data.getOrderStatusDesc());
        holder.vOrderStatu.setTextColor(context.getResources().getColor(R.color.pub_color_7ED321));
        // Fake bold is applied to the TextView's Paint, so it stays set on that view until some
        // code turns it off.
        holder.vOrderStatu.getPaint().setFakeBoldText(true);
        holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_complete,0,0,0);
        holder.vNewestlogisic.setVisibility(View.VISIBLE);
        holder.arrow.setVisibility(View.GONE);
        // This is the only binder in this group that makes the logistics line visible and fills
        // it, using getLogisticsDetail.
        holder.vNewestlogisic.setText(data.getLogisticsDetail());
    }
}
