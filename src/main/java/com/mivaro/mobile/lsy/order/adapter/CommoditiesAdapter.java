/*
 * Shows the goods rows of one order inside the order list, binding each row's picture, name,
 * price, quantity and item status from the order's item beans. The order-level numbers, status and
 * bean travel in through the constructor and are shared by every row. When the order is folded,
 * getCount caps the rows at three. A tap on any row reports the whole order, not the row's item,
 * to the listener.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;

import java.util.List;

/**
 * The goods rows of one order in the order list: three of them while the order is folded, all of
 * them while it is unfolded. A tap on a row hands the order on to the action listener.
 */
public class CommoditiesAdapter extends BaseAdapter {

    /** The rows a folded order shows. */
    private static final int FOLDED_ROWS = 3;

    private final Context context;
    private final List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> items;
    private final OrderActionListener actionListener;
    private final String orderNo;
    private final String b2cOrderNo;
    private final String orderStatus;
    /**
     * The whole order bean, passed unchanged to the listener on a row tap.
     */
    private final MiningSalesListBean.DataBean.OrderListBean order;
    /**
     * Fixed for the life of this adapter, so folding or unfolding needs a new adapter rather than
     * a notify.
     */
    private final boolean expanded;

    /**
     * Keeps the caller's item list by reference, so later changes to it show here after the list
     * is refreshed.
     */
    public CommoditiesAdapter(Context context, List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> items,
                              OrderActionListener actionListener, String orderNo, String b2cOrderNo, String orderStatus,
                              MiningSalesListBean.DataBean.OrderListBean order, boolean expanded) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
        this.orderNo = orderNo;
        this.b2cOrderNo = b2cOrderNo;
        this.orderStatus = orderStatus;
        this.order = order;
        this.expanded = expanded;
    }

    @Override
    public int getCount() {
        int size = items == null ? 0 : items.size();
        // With five items, a folded order shows min(5, 3) = 3 rows and an unfolded one shows 5; a
        // null list gives 0 either way.
        return expanded ? size : Math.min(size, FOLDED_ROWS);
    }

    @Override
    public MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean getItem(int position) {
        // No null check is needed here because a null list gives a count of 0, so no position is
        // ever asked for.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old content, which is why every field below is set on each
            // bind, blank values included.
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_item_commodity, parent, false);
        }
        MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean item = getItem(position);
        // Item target type "2" uses the insurance picture, anything else the product icon; the
        // same resource is the loader's fallback image.
        int placeholder = "2".equals(item.getOrderItemTargetType()) ? R.mipmap.lsy_order_insurance_new_img : R.mipmap.lsy_order_detail_product_icon;
        List<String> images = item.getImageUrlList();
        ImageView picture = (ImageView) convertView.findViewById(R.id.order_list_middlle_img_fl);
        // Only the first image URL is shown; an empty or null list falls back to the placeholder.
        if (images != null && !images.isEmpty()) {
            ImageLoader2.getInstance().loadImage(context, images.get(0), picture, placeholder);
        } else {
            picture.setImageResource(placeholder);
        }
        ((TextView) convertView.findViewById(R.id.order_list_middle_name_tv)).setText(item.getCommdtyName());
        TextView price = (TextView) convertView.findViewById(R.id.goods_price);
        // Order status "9" or "10" shows a fixed price text in place of the item's own price.
        if ("9".equals(orderStatus) || "10".equals(orderStatus)) {
            price.setText(context.getString(R.string.lsy_order_mining_sales_order_item_price_x));
        } else {
            // An empty price clears the text so a recycled row cannot keep the previous row's
            // price.
            price.setText(TextUtils.isEmpty(item.getOriginalPrice()) ? ""
                    : context.getString(R.string.lsy_order_mining_sales_order_item_price, item.getOriginalPrice()));
        }
        ((TextView) convertView.findViewById(R.id.goods_num)).setText(
                context.getString(R.string.lsy_order_mining_sales_order_item_quantity, item.getQuantity()));
        ((TextView) convertView.findViewById(R.id.order_list_middle_return_tv)).setText(item.getOrderItemstatus());
        // Set on every bind, so a recycled row's listener is replaced rather than stacked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // Reports the order numbers and bean with three empty strings, so every row of
                    // an order triggers the same action.
                    actionListener.notifyActionWithOrder(orderNo, b2cOrderNo, "", "", "", order);
                }
            }
        });
        return convertView;
    }
}
