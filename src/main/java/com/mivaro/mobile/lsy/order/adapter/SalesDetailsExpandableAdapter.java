/*
 * Binds sales details as an expandable list. Its groups are SaleOrderMultiLevelVo sources, and its
 * children are the order items in each group's saleOrderItemVoList. The base adapter supplies
 * items, context and the view holder, and it calls the layout-id and bind methods declared here.
 * Group rows show the source name and an icon chosen by multiLevelType. Child rows show name,
 * price, quantity, image and joined property values, plus an optional button that opens that
 * item's return details. Two contexts are kept: context for strings and price formatting, and
 * context2 for image loading and navigation.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ppupload.upload.util.StringUtil;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.util.ClickGuard;

/**
 * 销售明细列表适配器
 */
public class SalesDetailsExpandableAdapter extends BaseExpandableAdapter<SalesDetailsInfo.SaleOrderMultiLevelVo> {

    /**
     * Second context, used only for ImageLoader2 loads and to build the OrderNavigator.
     */
    private Context context2;

    public SalesDetailsExpandableAdapter(Context context, Context context2) {
        super(context);
        this.context2 = context2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Both the group position and the group's item list are used directly, so the position
        // must be in range and the list non-null.
        return items.get(groupPosition).getSaleOrderItemVoList().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getSaleOrderItemVoList().get(childPosition);
    }

    @Override
    public int getGroupLayoutId(int groupPosition) {
        return R.layout.lsy_order_item_sales_product_title;
    }

    @Override
    public int getChildLayoutId(int groupPosition, int childPosition) {
        return R.layout.lsy_order_item_sales_product_detail;
    }

    /**
     * Fills a group header. Every view is set on each bind, because header views are reused.
     */
    @Override
    public void bindGroupView(final int groupPosition, SalesDetailsInfo.SaleOrderMultiLevelVo groupData, ViewHolder holder) {
        TextView name = (TextView) holder.findView(R.id.order_list_top_store_name_tv);
        ImageView icon = (ImageView) holder.findView(R.id.order_list_top_store_iv);
        TextView channle = (TextView) holder.findView(R.id.iv_order_list_top_channel);
        // The channel label starts hidden and is shown only for types "1" and "2".
        channle.setVisibility(View.GONE);
        String multiLevelType = groupData.getMultiLevelType();
        String multiLevelName = groupData.getMultiLevelName();
        // A missing name clears the text, so a reused header shows nothing stale.
        if (!TextUtils.isEmpty(multiLevelName)) {
            name.setText(multiLevelName);
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(multiLevelType)) {
            icon.setVisibility(View.VISIBLE);
            // Types "1" and "2" each get their own mipmap icon plus the channel label. Type "3"
            // gets the store drawable without the label, and any other or empty type hides the
            // icon.
            if ("1".equals(multiLevelType)) {
                icon.setImageResource(R.mipmap.lsy_order_icon_suning_lion);
                channle.setVisibility(View.VISIBLE);
            } else if ("2".equals(multiLevelType)) {
                icon.setImageResource(R.mipmap.lsy_order_cstore);
                channle.setVisibility(View.VISIBLE);
            } else if ("3".equals(multiLevelType)) {
                icon.setImageResource(R.drawable.lsy_order_sales_details_mendian);
            } else {
                icon.setVisibility(View.GONE);
            }
        } else {
            icon.setVisibility(View.GONE);
        }
        // The top divider is hidden for the first group, so the list does not start with a
        // separator.
        if (groupPosition == 0) {
            holder.hide(R.id.view_divider);
        } else {
            holder.show(R.id.view_divider);
        }

    }

    @Override
    public void bindChildView(final int groupPosition, final int childPosition, SalesDetailsInfo.SaleOrderMultiLevelVo groupData, ViewHolder holder) {
        // The first child of each group has no divider line above it.
        if (childPosition == 0) {
            holder.hide(R.id.view_divider_line);
        } else {
            holder.show(R.id.view_divider_line);
        }
        // Every element of the group's list must be an OrderItemBean.
        final SalesDetailsInfo.DataBean.OrderItemBean orderItem = groupData.getSaleOrderItemVoList().get(childPosition);
        holder.setText(R.id.goods_name, orderItem.getCmmdtyName());
        // The price is formatted through OrderUtil, using the base context.
        holder.setText(R.id.goods_price, OrderUtil.formatPrice(context, orderItem.getSellPrice()));

        TextView goodsNum = (TextView) holder.findView(R.id.goods_num);
        if (goodsNum != null) {
            // Quantity shows as the label resource with the quantity text appended, or as blank
            // when the quantity is empty.
            if (!TextUtils.isEmpty(orderItem.getQuantity())) {
                goodsNum.setText(context.getString(R.string.lsy_order_mining_sales_order_detai_cmmdty_num_x));
                goodsNum.append(orderItem.getQuantity());
            } else {
                goodsNum.setText("");
            }
        }
        ImageView goodsImage = (ImageView) holder.findView(R.id.im_goods);
        if (goodsImage != null) {
            // itemTargetType "2" uses the insurance image as placeholder and fallback, and other
            // types use the generic product icon. When the URL is empty, the fallback is set
            // directly instead of loading.
            if ("2".equals(orderItem.getItemTargetType())) {
                if (!StringUtil.isEmpty(orderItem.getImageUrl())) {
                    ImageLoader2.getInstance().loadImage(context2, orderItem.getImageUrl(), goodsImage, R.mipmap.lsy_order_insurance_new_img);
                } else {
                    goodsImage.setImageResource(R.mipmap.lsy_order_insurance_new_img);
                }
            } else {
                if (!StringUtil.isEmpty(orderItem.getImageUrl())) {
                    ImageLoader2.getInstance().loadImage(context2, orderItem.getImageUrl(), goodsImage, R.mipmap.lsy_order_detail_product_icon);
                } else {
                    goodsImage.setImageResource(R.mipmap.lsy_order_detail_product_icon);
                }
            }

        }
        // Values are joined with tab-bar-tab, and every value is followed by a tab. "Red" and "XL"
        // give "Red\t|\tXL\t". With no properties, tv_desc is cleared.
        if (CollectionUtils.isNotEmpty(orderItem.getProperty())) {
            int k = 0;
            StringBuilder tvDesc1 = new StringBuilder();
            for (SalesDetailsInfo.DataBean.OrderItemBean.OrderItemPropertyBean property : orderItem.getProperty()) {
                if (k > 0) {
                    tvDesc1.append("|");
                    tvDesc1.append("\t");
                }
                k++;
                // Each value is appended as returned, so a null value adds the text "null".
                tvDesc1.append(property.getValue());
                tvDesc1.append("\t");
            }
            holder.setText(R.id.tv_desc, tvDesc1.toString());
        } else {
            holder.setText(R.id.tv_desc, "");
        }

        // The return-details button is shown only when returnDetailButton is "0"; any other value,
        // null included, hides it.
        if ("0".equals(orderItem.getReturnDetailButton())) {
            holder.show(R.id.tv_detail_order_return);
        } else {
            holder.hide(R.id.tv_detail_order_return);
        }
        holder.findView(R.id.tv_detail_order_return);
        holder.setOnClickListener(R.id.tv_detail_order_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Navigation runs only when ClickGuard.isFastClick returns false. Any
                    // exception from it is printed and swallowed, so the tap does not propagate
                    // it.
                    if (!ClickGuard.isFastClick()) {
                        // Opens the return details keyed by the item's b2bOrderItemCode.
                        new OrderNavigator(context2).openSalesReturnDetails(orderItem.getB2bOrderItemCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
