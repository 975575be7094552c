/*
 * Renders the status line for a closed order: the description text coloured pub_color_BBBBBB with
 * every compound drawable cleared.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.listener.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;

public class ClosedStatusBinder extends OrderDetailRenderer {

    public ClosedStatusBinder(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        super(holder, context, data, inflater, loader, listener);
    }

    @Override
    void renderStatus(MiningSalesDetailViewHolder holder, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater inflater, ImageLoader loader, ItemClickListener listener) {
        holder.vOrderStatu.setText(data.getOrderStatusDesc());
        holder.vOrderStatu.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        // Passing 0 for all four sides removes any icon. Unlike the other binders here, it sets
        // neither fake bold, the logistics line nor the arrow, so those keep whatever state the
        // holder already had, for example bold text left by an earlier binding.
        holder.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
