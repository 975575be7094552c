/*
 * Styles the order-status label for an order that is waiting to be received. It also shows the
 * newest logistics line. The status text, bold style and left-icon layout match the unpaid
 * renderer, but the colour and icon differ. Extra steps make the logistics view visible, hide the
 * arrow view and fill in the logistics text. The constructor only forwards its arguments to
 * OrderDetailRenderer, and renderStatus overrides the base class's hook.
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

public class WaitReceiveOrderStatus extends OrderDetailRenderer {

    /**
     * Every argument is passed straight to the base constructor, and nothing is stored here.
     */
    public WaitReceiveOrderStatus(MiningSalesDetailViewHolder vh, Context context, MiningSalesOrderDeatils.OrderDetailBean data,
                                  LayoutInflater mInflater, ImageLoader mImageLoader, final ItemClickListener mListener) {
        super(vh, context, data,mInflater,mImageLoader,mListener);
    }


    @Override
    void renderStatus(MiningSalesDetailViewHolder vh, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater mInflater, ImageLoader mImageLoader, final ItemClickListener mListener) {
        vh.vOrderStatu.setText(data.getOrderStatusDesc());
        // The colour is a different resource from the unpaid state's, which tells the two states
        // apart.
        vh.vOrderStatu.setTextColor(context.getResources().getColor(R.color.pub_color_FF8A00));
        vh.vOrderStatu.getPaint().setFakeBoldText(true);
        // The icon sits in the left slot only, at its intrinsic size, and the other three slots
        // are cleared.
        vh.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_wait_reveice, 0, 0, 0);
        // The logistics view is explicitly made visible so that it appears for this status.
        vh.vNewestlogisic.setVisibility(View.VISIBLE);
        // GONE removes the arrow from the layout entirely, so it takes up no space.
        vh.arrow.setVisibility(View.GONE);
        // The text is the order's latest logistics detail. A null value would make the TextView
        // show empty text.
        vh.vNewestlogisic.setText(data.getLogisticsDetail());
    }
}
