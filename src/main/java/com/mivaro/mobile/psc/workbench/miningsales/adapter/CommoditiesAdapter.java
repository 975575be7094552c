/*
 * Binds the items of one sales order into list rows, each with a product image, name, price,
 * quantity, two description lines, a status text and optional discount tags. All order-level
 * values (order numbers, status, click listener, image loader) come in through the constructor and
 * are shared by every row. Rows are recycled through a ViewHolder, so each bind clears the texts
 * and the tag area first and then fills them inside a try block. Tapping any row reports the
 * order's numbers through ItemClickListener.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.flowlayout.FlowLayout;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单listview 的中间条目的适配器
 */

public class CommoditiesAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is stored by reference, not copied.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> infos = new ArrayList<>();
    /**
     * The order status, used only to decide how prices are shown.
     */
    private String orderStatu;
    private String orderNo;
    private ItemClickListener itemClick;
    private String b2cOrderNo;
    private ImageLoader mImageLoader;

    public CommoditiesAdapter(Context context, List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> infos,
                              ImageLoader mImageLoader,ItemClickListener itemClick, String orderNo,
                              String b2cOrderNo, String orderStatu) {
        this.mContext = context;
        this.infos = infos;
        this.mImageLoader = mImageLoader;
        this.itemClick = itemClick;
        this.orderNo = orderNo;
        this.b2cOrderNo = b2cOrderNo;
        this.orderStatu = orderStatu;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so getView is never called for it.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_miningorder_list_middle_item, null);
            holder.imageView =  (ImageView) convertView.findViewById(R.id.order_list_middlle_img_fl);
            holder.nameView = (TextView) convertView.findViewById(R.id.order_list_middle_name_tv);
            holder.priceView = (TextView) convertView.findViewById(R.id.goods_price);
            holder.numView = (TextView) convertView.findViewById(R.id.goods_num);
            holder.propertyView = (TextView) convertView.findViewById(R.id.order_list_middle_property_tv);
            holder.returnView = (TextView) convertView.findViewById(R.id.order_list_middle_return_tv);
            holder.colorView = (TextView)convertView.findViewById(R.id.order_list_middle_color_tv);
            holder.tagFlowLayout = (FlowLayout)convertView.findViewById(R.id.item_tag_flowlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For a null item the row is returned unchanged, keeping the texts and click listener from
        // its earlier use.
        MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean orderItemListBean = infos.get(position);
        if (orderItemListBean != null) {
            // Any exception while binding is logged and leaves the rest of the row blank. The click
            // listener below is still set.
            holder.nameView.setText("");
            holder.priceView.setText("");
            holder.numView.setText("");
            holder.propertyView.setText("");
            holder.colorView.setText("");
            holder.returnView.setText("");
            // The tag area stays hidden unless the item has tags, so a recycled row never shows
            // the tags of another item.
            holder.tagFlowLayout.setVisibility(View.GONE);
            try {
                List<String> list = orderItemListBean.getImageUrlList();
                // Items of target type "2" use the insurance icon both when no image URL exists
                // and as the drawable passed to loadImage; other items use the product icon.
                if ("2".equals(orderItemListBean.getOrderItemTargetType())) {//延保商品类型
                    if (list != null && !list.isEmpty()) {
                        // Only the first URL in the image list is loaded, through
                        // ImageURIBuilder.getSpellImageUrl with "400" and "400".
                        mImageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(list.get(0), "400", "400"), holder.imageView, R.mipmap.insurance_new_img);
                    } else {
                        holder.imageView.setImageResource(R.mipmap.insurance_new_img);
                    }
                } else {
                    if (list != null && !list.isEmpty()) {
                        mImageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(list.get(0), "400", "400"), holder.imageView, R.mipmap.order_detail_product_icon);
                    } else {
                        holder.imageView.setImageResource(R.mipmap.order_detail_product_icon);
                    }
                }
                holder.nameView.setText(orderItemListBean.getCommdtyName());
                // Status "9" or "10" shows the fixed mining_sales_order_item_price_x text. Any
                // other status formats the original price, and an empty original price leaves the
                // price blank from the reset above.
                if ("9".equals(orderStatu) || "10".equals(orderStatu)) {
                    holder.priceView.setText(mContext.getString(R.string.mining_sales_order_item_price_x));
                } else {
                    if (!StringUtil.isEmpty(orderItemListBean.getOriginalPrice())) {
                        String price = GeneralUtils.retained2SignificantFigures(orderItemListBean.getOriginalPrice());
                        holder.priceView.setText(mContext.getString(R.string.mining_sales_order_item_price, price));
                    }

                }
                holder.numView.setText(mContext.getString(R.string.mining_sales_order_item_quantity, orderItemListBean.getQuantity()));
                holder.propertyView.setText(orderItemListBean.getDesc1());
                holder.colorView.setText(orderItemListBean.getDesc2());
                holder.returnView.setText(orderItemListBean.getOrderItemstatus());
                List<String> tagList = orderItemListBean.getOrderItemDiscountTags();
                if (GeneralUtils.isNotNullOrZeroSize(tagList)) {
                    holder.tagFlowLayout.setVisibility(View.VISIBLE);
                    // Old tag views are removed before new ones are added, so a recycled row does
                    // not pile up tags; for example, three tags produce exactly three TextViews.
                    holder.tagFlowLayout.removeAllViews();
                    for (int i = 0; i < tagList.size(); i++) {
                        // Inflated with the flow layout as parent but not attached, so the tag
                        // keeps its layout attributes until addView adds it.
                        TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_tag, holder.tagFlowLayout, false);
                        tagView.setText(tagList.get(i));
                        holder.tagFlowLayout.addView(tagView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is set again on every bind and captures the adapter's orderNo and
            // b2cOrderNo, so every row in one adapter reports the same order. b2cOrderNo is passed
            // as the second argument and empty strings fill the rest.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An exception thrown by the listener is printed instead of leaving the click
                    // handler.
                    try{
                        if (itemClick != null) {
                            itemClick.onItemClick(orderNo, b2cOrderNo,"", "", "");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView numView;
        private TextView propertyView;
        private TextView returnView;
        private TextView colorView;
        private FlowLayout tagFlowLayout;
    }
}
