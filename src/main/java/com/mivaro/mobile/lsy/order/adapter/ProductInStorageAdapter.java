/*
 * Binds each order item into a recycled row. The first image URL, if any, goes to ImageLoader2
 * with the default icon as placeholder, and name, amount, state text and stock count are set from
 * the item. A null list becomes an empty one at construction.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of an order that go into the store: picture, name, amount, state and stock.
 */
public class ProductInStorageAdapter extends BaseAdapter {

    private final List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> items;
    private final Context context;
    private final LayoutInflater inflater;

    public ProductInStorageAdapter(List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> items, Context context,
                                   LayoutInflater inflater) {
        this.items = items == null ? new ArrayList<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean>() : items;
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field of the row is rewritten below, so no old values carry over from a recycled
        // view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lsy_order_item_in_storage, parent, false);
        }
        MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean item = getItem(position);
        // Views are found by id on each bind, as this adapter keeps no holder.
        ImageView picture = (ImageView) convertView.findViewById(R.id.im_goods);
        List<String> images = item.getImageUrlList();
        // Only the first URL is shown; a null or empty list sets the default icon directly, which
        // also clears a picture left in a recycled row.
        if (images != null && !images.isEmpty()) {
            ImageLoader2.getInstance().loadImage(context, images.get(0), picture, R.mipmap.lsy_order_lsy_icon_120_120);
        } else {
            picture.setImageResource(R.mipmap.lsy_order_lsy_icon_120_120);
        }
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(item.getCommdtyName());
        ((TextView) convertView.findViewById(R.id.goods_num)).setText(item.getAmount());
        ((TextView) convertView.findViewById(R.id.tv_desc1)).setText(item.getStatusDesc());
        ((TextView) convertView.findViewById(R.id.tv_desc2)).setText(item.getInventoryCount());
        return convertView;
    }
}
