/*
 * Lists return orders waiting to be sent back, as a ListView BaseAdapter over ReturnOrderVo items.
 * setDataInfo replaces the list and notifies. getView reuses or inflates a row, fills image, order
 * number, time, name, price, quantity and status, and shows the return and detail buttons
 * according to two flags of the order. Each bind attaches fresh click listeners that capture that
 * row's order, so a recycled view acts for the order it now shows. Return taps go to the
 * ReturnOrderCallback, while detail taps and row taps open screens through OrderNavigator, each
 * behind a fast double click check.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;
import com.mivaro.mobile.lsy.order.callback.ReturnOrderCallback;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * 挖矿订单待退货页面订单适配器
 */

public class WaitReturnAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Receives the order when the return button is tapped; if it is null, return taps do nothing.
     */
    private ReturnOrderCallback itemClick;
    /**
     * Owned list, filled only by setDataInfo, which copies the caller's elements in.
     */
    private List<WaitReturnInfo.PaginationVo.ReturnOrderVo> infos = new ArrayList<>();

    public WaitReturnAdapter(Context context, ReturnOrderCallback itemClick) {
        this.mContext = context;
        this.itemClick = itemClick;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15964, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (CollectionUtils.isNotEmpty(infos)) {
            return infos.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15965, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // Returns the boxed position, not the order; getView reads the order from infos
            // directly.
            return position;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15966, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            ItemViewHolder holder;
            // Inflated without a parent the first time; later binds reuse the view and take its
            // ItemViewHolder from the tag.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.lsy_order_item_wait_return, null);
                holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_order_id_value);
                holder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
                holder.orderName = (TextView) convertView.findViewById(R.id.tv_order_name);
                holder.goodsPrice = (TextView) convertView.findViewById(R.id.tv_good_price);
                holder.goodsNum = (TextView) convertView.findViewById(R.id.tv_good_num);
                holder.orderStatus = (TextView) convertView.findViewById(R.id.tv_order_statu);
                holder.button1 = (TextView) convertView.findViewById(R.id.tv_btn_one);
                holder.button2 = (TextView) convertView.findViewById(R.id.tv_btn_two);
                holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_btn_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // 商品详情数据构造
            final WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrder = infos.get(position);
            if (returnOrder != null) {
                try {
                    // A non-empty URL is passed through ImageUrlBuilder2 with "400" and "400"
                    // before loading; no URL shows the product icon.
                    String url = returnOrder.getCmmdtyImg();
                    if (url != null && !url.isEmpty()) {
                        ImageLoader2.getInstance().loadImage(mContext, ImageUrlBuilder2.buildImageUrl(url, "400", "400"), holder.picture, R.mipmap.lsy_order_detail_product_icon);
                    } else {
                        holder.picture.setImageResource(R.mipmap.lsy_order_detail_product_icon);
                    }
                    // 订单号
                    holder.orderIdText.setText(returnOrder.getOmsOrderNo());
                    // 订单时间
                    holder.orderTime.setText(returnOrder.getSendOmsTime());
                    // 商品名称
                    holder.orderName.setText(returnOrder.getCmmdtyName());
                    // 商品单价
                    if (!TextUtils.isEmpty(returnOrder.getUnitPrice())) {
                        // The price goes through CollectionUtils.formatPrice and then into a
                        // format resource; an empty price clears the text so a recycled row does
                        // not show the previous order's price.
                        String netPrice = CollectionUtils.formatPrice(returnOrder.getUnitPrice());
                        holder.goodsPrice.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, netPrice));
                    } else {
                        holder.goodsPrice.setText("");
                    }
                    // 商品数量
                    if (!TextUtils.isEmpty(returnOrder.getQuantity())) {
                        // The quantity fills a format resource as is, and an empty quantity clears
                        // the field for the same reason.
                        holder.goodsNum.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_quantity, returnOrder.getQuantity()));
                    } else {
                        holder.goodsNum.setText("");
                    }
                    holder.orderStatus.setText(returnOrder.getSaleOrderStatusMsg());
                    // 标识是否显示底部栏按钮的布局

                    boolean shop = false;
                    // Each button shows only when its flag is exactly "0", and shop records
                    // whether either one is shown. Example: detail flag "0" with return flag "1"
                    // shows button2 and hides button1, while both "1" hide both. A null flag
                    // counts as hidden, because "0".equals(null) is false.
                    if ("0".equals(returnOrder.getSaleOrderReturnDetailButton())) {
                        // 查看详情
                        holder.button2.setVisibility(View.VISIBLE);
                        shop = true;
                    } else {
                        holder.button2.setVisibility(View.GONE);
                    }
                    if ("0".equals(returnOrder.getApplyOrderReturnButton())) {
                        // 退货
                        holder.button1.setVisibility(View.VISIBLE);
                        shop = true;
                    } else {
                        holder.button1.setVisibility(View.GONE);
                    }
                    // 如果退货和查看详情都不展示，则不展示底部按钮布局
                    if (shop) {
                        holder.bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception from the getters, price formatting or the image request lands
                    // here.
                    e.printStackTrace();
                    // A row that fails to bind is shown empty rather than with a recycled row's values.
                    holder.picture.setImageResource(R.mipmap.lsy_order_detail_product_icon);
                    holder.orderIdText.setText("");
                    holder.orderTime.setText("");
                    holder.orderName.setText("");
                    holder.goodsPrice.setText("");
                    holder.goodsNum.setText("");
                    holder.orderStatus.setText("");
                    holder.button1.setVisibility(View.GONE);
                    holder.button2.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                }
                // 退货
                holder.button1.setOnClickListener(new View.OnClickListener() {
                    // Listeners are set on every bind, even after a failed bind, and capture this
                    // row's returnOrder, so a recycled view never acts for an earlier order.
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15968, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            try {
                                // A tap that ClickGuard flags as a fast double click is dropped.
                                if (ClickGuard.isFastDoubleClick()) {
                                    return;
                                }
                                if(itemClick!=null){
                                    // Passes the order object bound to this row, not one looked up
                                    // by position at click time.
                                    itemClick.onReturnOrderSelected(returnOrder);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // 查看详情
                holder.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15969, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            if (ClickGuard.isFastDoubleClick()) {
                                return;
                            }
                            // Opens the after-sales detail screen keyed by the order's item
                            // number.
                            new OrderNavigator(mContext).openSalesReturnDetails(returnOrder.getOrderItemNo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // 商品点击
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15970, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (ClickGuard.isFastDoubleClick()) {
                            return;
                        }
                        // The click event is recorded before navigating to a search by wholesaler
                        // code and commodity code.
                        StatisticsHelper.clickEventByName(OrderTrackIds.WAIT_RETURN_ITEM_CLICK);
                        new OrderNavigator(mContext).openCommodityCodeSearch(returnOrder.getWholesalerCode(), returnOrder.getCmmdtyCode());
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * 设置数据
     */
    public void setDataInfo(List<WaitReturnInfo.PaginationVo.ReturnOrderVo> returnOrderVo) {
        // Clears, then copies the given elements in, so the caller's list itself is not kept;
        // returnOrderVo must be non-null because addAll is called on it directly.
        if (PatchProxy.proxy(new Object[]{returnOrderVo}, this, changeQuickRedirect, false, 15967, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.infos.clear();
            this.infos.addAll(returnOrderVo);
            this.notifyDataSetChanged();
        }

    }


    /**
     * The cached child views of one row, stored as the view tag; the enclosing adapter can still
     * reach the private fields because it contains this class.
     */
    public class ItemViewHolder {
        //商品图片
        private ImageView picture;
        //商品名称
        private TextView orderName;
        //订单状态
        private TextView orderStatus;
        //商品数量
        private TextView goodsNum;
        //订单号
        private TextView orderIdText;
        //订单时间
        private TextView orderTime;
        //商品价格
        private TextView goodsPrice;
        // 左边按钮
        private TextView button1;
        // 右边按钮
        private TextView button2;
        //底部按钮的布局
        private LinearLayout bottomLayout;
    }
}
