/*
 * Renders the status row for a pending order with the same steps and resources as
 * ProcessingStatusBinder: the description in pub_color_FF8A00 with fake bold and the
 * prototype_order_statu icon on the left, and both the logistics line and the arrow hidden.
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

public class PendingStatusBinder extends OrderDetailRenderer {

    public PendingStatusBinder(MiningSalesDetailViewHolder holder,
                               Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        super(holder, context, data, inflater, loader, listener);
    }

    @Override
    void renderStatus(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        // The label comes from the order's own status description rather than from this class, so
        // the text shown depends on the data passed in.
        holder.vOrderStatu.setText(data.getOrderStatusDesc());
        holder.vOrderStatu.setTextColor(context.getResources().getColor(R.color.pub_color_FF8A00));
        holder.vOrderStatu.getPaint().setFakeBoldText(true);
        // The three zeros mean no top, right or bottom drawable, so only the left side gets the
        // icon.
        holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.prototype_order_statu,0,0,0);
        holder.vNewestlogisic.setVisibility(View.GONE);
        holder.arrow.setVisibility(View.GONE);
    }
}
