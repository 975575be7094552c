/*
 * Each row shows the order number joined with the item number through a formatted string, and a
 * check box bound straight to the item's flag. This lets ticks survive scrolling and reach callers
 * through getData. Rows whose confirm flag is not "0" hide the box but keep its space and show the
 * confirmed text.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.QureyOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The order items of a delivery on the receipt confirmation screen: an item not yet confirmed
 * (confirm flag "0") has a check box that marks it for confirmation; a confirmed one says so.
 */
public class OrderitemAddCodeAdapter extends BaseAdapter {

    private final List<QureyOrderInfoBean.DataBean> items;
    private final Context context;
    private final LayoutInflater inflater;
    private final String orderNo;

    public OrderitemAddCodeAdapter(List<QureyOrderInfoBean.DataBean> items, Context context, LayoutInflater inflater, String orderNo) {
        // A null list becomes an empty one, so getCount and getData never see null.
        this.items = items == null ? new ArrayList<QureyOrderInfoBean.DataBean>() : items;
        this.context = context;
        this.inflater = inflater;
        this.orderNo = orderNo;
    }

    /** The items, with the marks that the check boxes set. */
    public List<QureyOrderInfoBean.DataBean> getData() {
        // Returns the same list the adapter shows, not a copy, so marks set by the boxes are
        // visible to the caller.
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public QureyOrderInfoBean.DataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lsy_order_item_order_add_codes, parent, false);
        }
        final QureyOrderInfoBean.DataBean item = getItem(position);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.regist_checkbox);
        TextView confirmText = (TextView) convertView.findViewById(R.id.comfirm_input);
        ((TextView) convertView.findViewById(R.id.tv_order_no)).setText(
                context.getString(R.string.lsy_order_item_no, orderNo, item.getOrderItemNo()));
        // Only the exact string "0" counts as open; null or any other value is treated as
        // confirmed.
        boolean open = "0".equals(item.getConfirmFlag());
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not write this row's value into the previous row's item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isFlag());
        // INVISIBLE keeps the box's space in the row.
        checkBox.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setFlag(isChecked);
            }
        });
        confirmText.setText(open ? R.string.lsy_order_receipt_unconfirmed : R.string.lsy_order_receipt_confirmed);
        return convertView;
    }
}
