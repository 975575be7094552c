/*
 * Styles the order-status label of an order detail view for an unpaid order. It shows the order's
 * own status text in a red-orange colour, in bold, with an unpaid-order icon on its left. The
 * constructor only passes its arguments on to OrderDetailRenderer. renderStatus overrides the base
 * class's hook and changes only vh.vOrderStatu.
 */
package com.mivaro.mobile.psc.workbench.miningsales.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.listener.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesDetailViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;

/**
 * 待付款
 */
public class UnpaidOrderStatus extends OrderDetailRenderer {

    /**
     * All six arguments go unchanged to the base constructor, and this class keeps no state of its
     * own.
     */
    public UnpaidOrderStatus(MiningSalesDetailViewHolder vh, Context context, MiningSalesOrderDeatils.OrderDetailBean data,
                             LayoutInflater mInflater, ImageLoader mImageLoader, final ItemClickListener mListener) {
        super(vh, context, data,mInflater,mImageLoader,mListener);
    }


    @Override
    void renderStatus(MiningSalesDetailViewHolder vh, Context context, MiningSalesOrderDeatils.OrderDetailBean data, LayoutInflater mInflater, ImageLoader mImageLoader, final ItemClickListener mListener) {
        // The text comes from the order data rather than a fixed string.
        vh.vOrderStatu.setText(data.getOrderStatusDesc());
        vh.vOrderStatu.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
        // Fake bold draws the text with a thicker stroke, so it works even when the current
        // typeface has no bold style.
        vh.vOrderStatu.getPaint().setFakeBoldText(true);
        // The zeros leave the top, right and bottom drawable slots empty, and the icon is drawn at
        // its natural size.
        vh.vOrderStatu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_statu_notpay, 0, 0, 0);
    }
}
