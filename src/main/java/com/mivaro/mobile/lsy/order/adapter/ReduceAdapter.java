/*
 * Lists each discount's name and its value formatted by OrderUtil.formatPrice in one recycled row
 * layout; a null list shows no rows.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.util.OrderUtil;

import java.util.List;

/**
 * The discounts of an order, each a name and an amount in yuan.
 */
public class ReduceAdapter extends BaseAdapter {

    private final Context context;
    private final List<MiningSalesOrderDeatils.OrderDetailBean.DiscountListBean> discounts;

    /**
     * The list is kept as given, not copied, so changes to it show after notifyDataSetChanged.
     */
    public ReduceAdapter(Context context, List<MiningSalesOrderDeatils.OrderDetailBean.DiscountListBean> discounts) {
        this.context = context;
        this.discounts = discounts;
    }

    @Override
    public int getCount() {
        return discounts == null ? 0 : discounts.size();
    }

    @Override
    public MiningSalesOrderDeatils.OrderDetailBean.DiscountListBean getItem(int position) {
        // Reads the list directly; the framework calls it only below getCount, which is 0 for a
        // null list.
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_item_reduce, parent, false);
        }
        MiningSalesOrderDeatils.OrderDetailBean.DiscountListBean discount = getItem(position);
        // A null entry skips binding, leaving whatever text the row view already holds.
        if (discount != null) {
            ((TextView) convertView.findViewById(R.id.tv_type_id)).setText(discount.getName());
            ((TextView) convertView.findViewById(R.id.tv_type_value)).setText(OrderUtil.formatPrice(context, discount.getValue()));
        }
        return convertView;
    }
}
