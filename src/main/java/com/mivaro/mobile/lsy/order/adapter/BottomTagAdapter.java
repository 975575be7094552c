/*
 * Shows each tag's button name in one recycled row layout, looking the name view up by id on every
 * bind. A null tag shows an empty name, and a null list shows no rows.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;

import java.util.List;

/**
 * The order buttons that the list's more popup holds, one row a button, by its name.
 */
public class BottomTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderShowBtnTag> tags;

    public BottomTagAdapter(Context context, List<OrderShowBtnTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public OrderShowBtnTag getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when no recycled view is given; the name is reset on every
            // bind either way.
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_item_bottom_tag, parent, false);
        }
        // getItem reads the list directly and assumes it is not null; getCount returning 0 for a
        // null list keeps the framework from asking.
        OrderShowBtnTag tag = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(tag == null ? "" : tag.getButtonName());
        return convertView;
    }
}
