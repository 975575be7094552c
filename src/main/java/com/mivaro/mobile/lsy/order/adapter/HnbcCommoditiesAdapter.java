/*
 * Binds the items of one order to list rows: each row shows an item's picture, name, price,
 * quantity, two description lines, return status and two tag groups. The constructor captures the
 * item list plus order-level values (two order numbers, a status and a flag) that every row
 * shares, so the status and flag affect all rows alike. Each overridden method except getItemId
 * first passes its arguments to PatchProxy.proxy and returns that result when it is supported;
 * otherwise its own body runs. getView reuses recycled rows through a ViewHolder kept in the view
 * tag and attaches a click listener that reports the order numbers.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.custom.flowgroup.ActivityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.CommodityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroupAdapter;
import com.mivaro.mobile.lsy.order.custom.flowlayout.FlowLayout;
import com.mivaro.mobile.lsy.order.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class HnbcCommoditiesAdapter extends BaseAdapter {
    /**
     * Handed to every PatchProxy.proxy call in this class, including the one inside the row click
     * listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's reference, so later changes the
     * caller makes to that list show up here once the adapter is asked to redraw; null is allowed
     * and yields zero rows.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> infos = new ArrayList<>();
    private OrderActionListener itemClick;
    /**
     * Order-level values shared by all rows: orderStatu picks the price and return-status
     * behaviour, protoTypeFlag equal to "1" turns on the status-dependent price text, and the two
     * order numbers are what a click reports.
     */
    private String orderNo,b2cOrderNo,orderStatu,protoTypeFlag;

    public HnbcCommoditiesAdapter(Context context, List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> infos,
                                  OrderActionListener itemClick, String orderNo,String b2cOrderNo,
                                  String orderStatu,String  protoTypeFlag) {
        mContext = context;
        this.infos = infos;
        this.itemClick = itemClick;
        this.orderNo = orderNo;
        this.b2cOrderNo = b2cOrderNo;
        this.orderStatu = orderStatu;
        this.protoTypeFlag = protoTypeFlag;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15835, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so getView is never asked for a row and infos.get cannot
        // run on null.
        return infos == null ? 0 : infos.size();

    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15836, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns the boxed position, not the item bean; code that needs the bean must read it
        // from the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 15837, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent builds the row once per new view; its lookups are
            // cached in the ViewHolder and stored as the tag, so recycled views skip findViewById.
            view = LayoutInflater.from(mContext).inflate(R.layout.lsy_order_hnbc_item_miningorder_list_middle_item, null);
            viewHolder.image = (ImageView) view.findViewById(R.id.order_list_middlle_img_fl);
            viewHolder.name = (TextView) view.findViewById(R.id.order_list_middle_name_tv);
            viewHolder.price = (TextView) view.findViewById(R.id.goods_price);
            viewHolder.quantity = (TextView) view.findViewById(R.id.goods_num);
            viewHolder.property = (TextView) view.findViewById(R.id.order_list_middle_property_tv);
            viewHolder.returnStatus = (TextView) view.findViewById(R.id.order_list_middle_return_tv);
            viewHolder.color = (TextView) view.findViewById(R.id.order_list_middle_color_tv);
            viewHolder.tagFlowLayout = (FlowLayout) view.findViewById(R.id.item_tag_flowlayout);
            viewHolder.commodityTagGroup = (FlowGroup) view.findViewById(R.id.fg_cmmdty_tag);
            viewHolder.activityTagGroup = (FlowGroup) view.findViewById(R.id.fg_activity_tag);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Runs outside the try block, so a position outside the list throws from getView instead
        // of being printed.
        final MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean info = infos.get(position);
        if (info != null) {
            // Any exception while binding is only printed, which leaves the remaining fields of a
            // recycled row showing the previous item; the click listener below is still attached.
            try {
                List<String> imageUrls = info.getImageUrlList();
                //下单商品的targetType为2 则为保障的表示，保障的商品的图片写死，其他需要取下单商品的图片
                if ("2".equals(info.getOrderItemTargetType())) {
                    if (imageUrls == null || imageUrls.isEmpty()) {
                        viewHolder.image.setImageResource(R.mipmap.lsy_order_insurance_new_img);
                    } else {
                        // Only the first URL is used, sized 400 by 400, with the insurance picture
                        // as the placeholder while loading or on failure.
                        ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(imageUrls.get(0), "400", "400"), viewHolder.image, R.mipmap.lsy_order_insurance_new_img);
                    }
                } else {
                    if (imageUrls == null || imageUrls.isEmpty()) {
                        viewHolder.image.setImageResource(R.drawable.bg_default_goods_img_160);
                    } else {
                        ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(imageUrls.get(0), "400", "400"), viewHolder.image, R.drawable.bg_default_goods_img_160);
                    }
                }
                viewHolder.name.setText(info.getCommdtyName());
                // Example: flag "1" with status "9" or "10" shows a fixed string with no amount;
                // flag "1" with any other status, or any other flag, shows the formatted original
                // price, or empty text when there is none.
                if (!TextUtils.isEmpty(protoTypeFlag)&&"1".equals(protoTypeFlag)){
                    if ("9".equals(orderStatu)||"10".equals(orderStatu)){
                        viewHolder.price.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price_x));
                    }else {
                        if (!ParseUtil.isEmptyOrNull(info.getOriginalPrice())) {
                            String comma = CollectionUtils.formatPrice(info.getOriginalPrice());
                            viewHolder.price.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, comma));
                        } else {
                            // Setting empty text rather than leaving the view alone clears a price
                            // left by the previous item on a recycled row.
                            viewHolder.price.setText("");
                        }
                    }
                }else {
                    if (!ParseUtil.isEmptyOrNull(info.getOriginalPrice())) {
                        String comma = CollectionUtils.formatPrice(info.getOriginalPrice());
                        viewHolder.price.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, comma));
                    } else {
                        viewHolder.price.setText("");
                    }
                }

                viewHolder.quantity.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_quantity, info.getQuantity()));
                viewHolder.property.setText(info.getDesc1());
                viewHolder.color.setText(info.getDesc2());
                // For statuses "10" and "40" the return-status text is not written at all.
                if (!"10".equals(orderStatu)&&!"40".equals(orderStatu)){
                    viewHolder.returnStatus.setText(info.getOrderItemstatus());
                }
                if (CollectionUtils.isNotEmpty(info.getCmmdtyTagList())) {
                    viewHolder.commodityTagGroup.setVisibility(View.VISIBLE);
                    // Existing tag views are removed before new data is bound, so a recycled row
                    // does not add the new item's tags to the old ones.
                    if (viewHolder.commodityTagGroup.hasTagViews()) {
                        viewHolder.commodityTagGroup.clearTagViews();
                    }
                    // The first bind on a row creates a CommodityTagAdapter; later binds on the
                    // same row reuse it and only swap its data.
                    FlowGroupAdapter tagAdapter = viewHolder.commodityTagGroup.getAdapter();
                    if (tagAdapter == null) {
                        tagAdapter = new CommodityTagAdapter(info.getCmmdtyTagList());
                        viewHolder.commodityTagGroup.setAdapter(tagAdapter);
                    } else {
                        tagAdapter.setData(info.getCmmdtyTagList());
                    }

                } else {
                    // When the item has no commodity tags the group is hidden, so tags from a
                    // recycled row do not stay visible.
                    viewHolder.commodityTagGroup.setVisibility(View.GONE);
                }
                if (CollectionUtils.isNotEmpty(info.getActivityTagList())) {
                    viewHolder.activityTagGroup.setVisibility(View.VISIBLE);
                    if (viewHolder.activityTagGroup.hasTagViews()) {
                        viewHolder.activityTagGroup.clearTagViews();
                    }
                    // The same reuse as for commodity tags, with an ActivityTagAdapter created on
                    // the first bind.
                    FlowGroupAdapter tagAdapter = viewHolder.activityTagGroup.getAdapter();
                    if (tagAdapter == null) {
                        tagAdapter = new ActivityTagAdapter(info.getActivityTagList());
                        viewHolder.activityTagGroup.setAdapter(tagAdapter);
                    } else {
                        tagAdapter.setData(info.getActivityTagList());
                    }

                } else {
                    viewHolder.activityTagGroup.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new listener is set on each bind, replacing the one from the row's previous item;
            // it captures no item data, so every row of this adapter reports the same order.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the proxy receives the anonymous listener as the target, not the
                    // adapter.
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15838, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if (itemClick != null) {
                            // Only the two order numbers are sent; the remaining three arguments
                            // are always empty strings.
                            itemClick.notifyAction(orderNo, b2cOrderNo, "", "", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // For a null item the row is returned without binding or a new listener, so a recycled
        // view keeps its earlier content and click handler.
        return view;
    }


    /**
     * Holds the child views found once when a row is inflated; getView reads it back from the
     * row's tag on every later bind.
     */
    public class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView price;
        private TextView quantity;
        private TextView property;
        private TextView returnStatus;
        private TextView color;
        private FlowLayout tagFlowLayout;
        private FlowGroup commodityTagGroup, activityTagGroup;
    }

}
