/*
 * Shows a sales order's goods grouped by supplier, one list row per supplier. getView first fills
 * the row's header: the icon, name and channel mark depend on the order type and supplier code. It
 * then rebuilds the row's nested goods list, calling bindGoods once per order item. bindGoods
 * inflates a fresh goods view, loads its image and fills in the name, price, quantity and joined
 * property values. The supplier list, context and inflater are fixed at construction and shared by
 * every row.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsItemInfo;
import com.mivaro.mobile.lsy.order.util.OrderUtil;

import java.util.List;

/**
 * The goods of a sales order by supplier: a head per supplier (a store's own goods, order type
 * "0", show the store mark; a supplier's show its name and the platform's or the shop's mark),
 * then that supplier's goods.
 */
public class SalesDetailsItemAdapter extends BaseAdapter {

    /** The supplier code of the platform's own goods. */
    private static final String PLATFORM_SUPPLIER = "0000000000";

    /**
     * Supplier groups, one per list row; a null list makes getCount report zero rows.
     */
    private final List<SalesDetailsItemInfo> suppliers;
    private final Context context;
    private final LayoutInflater inflater;

    public SalesDetailsItemAdapter(List<SalesDetailsItemInfo> suppliers, Context context, LayoutInflater inflater) {
        this.suppliers = suppliers;
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return suppliers == null ? 0 : suppliers.size();
    }

    @Override
    public SalesDetailsItemInfo getItem(int position) {
        return suppliers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous supplier's state, so each branch below sets
        // every header view's visibility and content rather than relying on layout defaults.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lsy_order_item_sales_product_title, parent, false);
        }
        SalesDetailsItemInfo supplier = getItem(position);
        ImageView storeIcon = (ImageView) convertView.findViewById(R.id.order_list_top_store_iv);
        TextView storeName = (TextView) convertView.findViewById(R.id.order_list_top_store_name_tv);
        TextView channel = (TextView) convertView.findViewById(R.id.iv_order_list_top_channel);
        // Order type "0" shows only the store icon and hides both the name and the channel mark;
        // any other type, including null, takes the supplier branch.
        if ("0".equals(supplier.getOrderType())) {
            storeIcon.setImageResource(R.drawable.lsy_order_sales_details_mendian);
            storeName.setVisibility(View.GONE);
            channel.setVisibility(View.GONE);
        } else {
            // Only a supplier code equal to PLATFORM_SUPPLIER gets the platform icon and channel
            // title; any other code, including null, gets the shop icon and title.
            boolean platform = PLATFORM_SUPPLIER.equals(supplier.getSupplierCode());
            storeIcon.setImageResource(platform ? R.mipmap.lsy_order_icon_suning_lion : R.mipmap.lsy_order_cstore);
            storeName.setVisibility(View.VISIBLE);
            storeName.setText(supplier.getSupplierName());
            channel.setVisibility(View.VISIBLE);
            channel.setText(platform ? R.string.lsy_order_psc_cart1_group_suning_title : R.string.lsy_order_psc_cart1_group_c_title);
        }
        LinearLayout goods = (LinearLayout) convertView.findViewById(R.id.order_commodities_list);
        // Removes goods rows left from the recycled view's previous supplier; without this, rows
        // would pile up each time the view is reused.
        goods.removeAllViews();
        List<SalesDetailsInfo.DataBean.OrderItemBean> items = supplier.getOrderItem();
        // A null item list leaves the supplier with its header and no goods rows.
        if (items != null) {
            for (SalesDetailsInfo.DataBean.OrderItemBean item : items) {
                goods.addView(bindGoods(item, goods));
            }
        }
        return convertView;
    }

    private View bindGoods(SalesDetailsInfo.DataBean.OrderItemBean item, ViewGroup parent) {
        // Goods rows are inflated fresh for every bind rather than recycled; the placeholder icon
        // shows until the image loads.
        View row = inflater.inflate(R.layout.lsy_order_item_sales_product_detail, parent, false);
        ImageLoader2.getInstance().loadImage(context, item.getImageUrl(), (ImageView) row.findViewById(R.id.im_goods),
                R.mipmap.lsy_order_lsy_icon_120_120);
        ((TextView) row.findViewById(R.id.goods_name)).setText(item.getCmmdtyName());
        ((TextView) row.findViewById(R.id.goods_price)).setText(OrderUtil.formatPrice(context, item.getSellPrice()));
        ((TextView) row.findViewById(R.id.goods_num)).setText(
                context.getString(R.string.lsy_order_mining_sales_order_detai_cmmdty_num_x) + item.getQuantity());
        // Joins the non-null property values with single spaces and no leading or trailing
        // separator: values "Red", null, "XL" give "Red XL". A null property list, or one with no
        // usable values, leaves the description empty.
        StringBuilder properties = new StringBuilder();
        if (item.getProperty() != null) {
            for (SalesDetailsInfo.DataBean.OrderItemBean.OrderItemPropertyBean property : item.getProperty()) {
                if (property != null && property.getValue() != null) {
                    properties.append(properties.length() == 0 ? "" : " ").append(property.getValue());
                }
            }
        }
        ((TextView) row.findViewById(R.id.tv_desc)).setText(properties);
        return row;
    }
}
