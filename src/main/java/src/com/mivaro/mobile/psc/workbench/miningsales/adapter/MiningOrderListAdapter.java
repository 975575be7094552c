/*
 * Renders one card per order. The header shows the shop, the order number (preferring the OMS
 * number), the status in a status-dependent color, an optional payment notice and channel label,
 * and a selection checkbox. The center shows the item count, price, freight and presale details,
 * followed by a nested commodities ListView and a bottom tag view for the order's buttons. The
 * checkbox's look and enabled state depend on the user's main flag read at construction, the
 * order's lock status, its status code and the orderStatu passed in. Ticking the checkbox writes
 * isPayChecked into the order bean and calls the RefreshListener; tapping the card hands the order
 * numbers to the ItemClickListener.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.RefreshListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderBottomTagView;
import com.mivaro.mobile.psc.common.utils.SystemUtils;

import java.util.List;

/**
 * 订单列表adapter
 */

public class MiningOrderListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list reference rather than a copy, so the caller's changes show after
     * notifyDataSetChanged.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> mOrderList;
    private LayoutInflater mInflater;
    /**
     * One loader, created in the constructor, is passed to every nested CommoditiesAdapter.
     */
    private ImageLoader mImageLoader;
    private ItemClickListener itemClick;
    private RefreshListener payChecked;
    /**
     * mainFlag is read once from the current user's info in the constructor; when orderStatu is
     * "0", the checkbox is hidden in every row.
     */
    private String mainFlag, orderStatu;
    private OrderBottomTagView.OnTagClickListener mOnItemSelectedListener;


    public MiningOrderListAdapter(Context context, List<MiningSalesListBean.DataBean.OrderListBean> orderList, LayoutInflater inflater,
                                  ItemClickListener itemClick, RefreshListener refreshListener, OrderBottomTagView.OnTagClickListener onItemSelectedListener, String orderSatu) {
        this.mContext = context;
        this.mOrderList = orderList;
        this.itemClick = itemClick;
        this.mInflater = inflater;
        mImageLoader = new ImageLoader(context);
        this.payChecked = refreshListener;
        this.mOnItemSelectedListener = onItemSelectedListener;
        BridgeHub bridge = BridgeHub.getInstance();
        mainFlag = bridge.getServiceBridge().getUserInfo().getMainFlag();
        this.orderStatu = orderSatu;
    }

    @Override
    public int getCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing list or a position past the end, instead of throwing.
        return mOrderList == null || mOrderList.size() <= position ? null : mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder;
        // Each row looks up its views once and caches them in an OrderViewHolder in the tag.
        if (convertView == null) {
            orderViewHolder = new OrderViewHolder();
            convertView = mInflater.inflate(R.layout.item_miningorder_list, parent, false);
            orderViewHolder.nameText = (TextView) convertView.findViewById(R.id.order_list_top_name_tv);
            orderViewHolder.orderNoText = (TextView) convertView.findViewById(R.id.order_list_top_order_tv);
            orderViewHolder.storeImage = (ImageView) convertView.findViewById(R.id.order_list_top_store_iv);
            orderViewHolder.storeNameText = (TextView) convertView.findViewById(R.id.order_list_top_store_name_tv);
            orderViewHolder.timeText = (TextView) convertView.findViewById(R.id.order_list_top_time_tv);
            orderViewHolder.stateText = (TextView) convertView.findViewById(R.id.order_list_top_state_tv);
            orderViewHolder.channelText = (TextView) convertView.findViewById(R.id.iv_order_list_top_channel);
            orderViewHolder.countdownCutText = (TextView) convertView.findViewById(R.id.tv_countdown_cut_msg);
            orderViewHolder.countdownCutLayout = (LinearLayout) convertView.findViewById(R.id.ll_countdown_cut);
            orderViewHolder.countdownCutView = convertView.findViewById(R.id.view_countdown_cut);
            orderViewHolder.commoditiesList = (ListView) convertView.findViewById(R.id.order_commodities_list);
            orderViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.order_list_top_cb);

            orderViewHolder.centerNameText = (TextView) convertView.findViewById(R.id.order_list_center_name_tv);
            orderViewHolder.centerNumText = (TextView) convertView.findViewById(R.id.order_list_center_num_tv);
            orderViewHolder.centerPriceText = (TextView) convertView.findViewById(R.id.order_list_center_price_tv);
            orderViewHolder.centerFareText = (TextView) convertView.findViewById(R.id.order_list_center_fare_tv);
            orderViewHolder.centerNameIdText = (TextView) convertView.findViewById(R.id.tv_order_list_center_name_id);

            orderViewHolder.reservePriceText = (TextView) convertView.findViewById(R.id.tv_order_reserve_price);
            orderViewHolder.reserveFareText = (TextView) convertView.findViewById(R.id.tv_order_reserve_fare);
            orderViewHolder.reserveLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_reserve);
            orderViewHolder.bottomTagView = (OrderBottomTagView) convertView.findViewById(R.id.order_list_btn_tag);
            convertView.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }

        // Orders that are null or have no items still occupy a position but are hidden; VISIBLE is
        // set again here because a recycled view may have been hidden before.
        if (GeneralUtils.isNotNullOrZeroSize(mOrderList)
                && mOrderList.get(position) != null
                && GeneralUtils.isNotNullOrZeroSize(mOrderList.get(position).getOrderItemList())) {
            convertView.setVisibility(View.VISIBLE);
            final MiningSalesListBean.DataBean.OrderListBean orderListBean = mOrderList.get(position);
            orderViewHolder.nameText.setText(orderListBean.getShopName());
            //优先显示oms订单号
            if (!StringUtil.isEmpty(orderListBean.getOmsOrderNo())) {
                orderViewHolder.orderNoText.setText(orderListBean.getOmsOrderNo());
            } else {
                orderViewHolder.orderNoText.setText(orderListBean.getOrderNo());
            }
            orderViewHolder.timeText.setText(orderListBean.getCreateTime());
            orderViewHolder.stateText.setText(orderListBean.getOrderStatusDesc());
            final String orderStatusCode = orderListBean.getOrderStatusCode();
            //支付倒计时减免信息
            if("1".equals(orderStatusCode) || "30".equals(orderStatusCode) || "31".equals(orderStatusCode)
                    || "32".equals(orderStatusCode)){
                if(TextUtils.isEmpty(orderListBean.getPayNoticeMsg())) {
                    orderViewHolder.countdownCutLayout.setVisibility(View.GONE);
                    orderViewHolder.countdownCutView.setVisibility(View.GONE);
                    orderViewHolder.countdownCutText.setText("");
                }else{
                    orderViewHolder.countdownCutLayout.setVisibility(View.VISIBLE);
                    orderViewHolder.countdownCutView.setVisibility(View.VISIBLE);
                    orderViewHolder.countdownCutText.setText(orderListBean.getPayNoticeMsg());
                }
            }else{
                orderViewHolder.countdownCutText.setText("");
                orderViewHolder.countdownCutLayout.setVisibility(View.GONE);
                orderViewHolder.countdownCutView.setVisibility(View.GONE);
            }

            final String orderLockStatus = orderListBean.getB2cOrderLockStatus();
            // The checkbox appears only when both mainFlag and the lock status are "0". For
            // example, with status "1" it is enabled and selectable; with "31" it is visible and
            // shows the bean's isPayChecked, but cannot be clicked; with any other status it is
            // hidden.
            if ("0".equals(mainFlag) && "0".equals(orderLockStatus)) {
                if("1".equals(orderStatusCode)){
                    // Clickable and enabled are restored here because a recycled row may have been
                    // disabled by the 30–32 branch.
                    orderViewHolder.checkBox.setClickable(true);
                    orderViewHolder.checkBox.setEnabled(true);
                    Drawable drawableCheckbox = mContext.getResources().getDrawable(R.drawable.check_box_shopping_cart);
                    orderViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(drawableCheckbox, null, null, null);
                    orderViewHolder.checkBox.setChecked(orderListBean.isPayChecked);
                    orderViewHolder.checkBox.setVisibility(View.VISIBLE);
                }else if("30".equals(orderStatusCode) || "31".equals(orderStatusCode) || "32".equals(orderStatusCode)){
                    // The 30–32 branch uses a different drawable from the selectable case and then
                    // disables the box.
                    Drawable drawableCheckbox = mContext.getResources().getDrawable(R.drawable.order_pay_undo_bg);
                    orderViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(drawableCheckbox, null, null, null);
                    orderViewHolder.checkBox.setChecked(orderListBean.isPayChecked);
                    orderViewHolder.checkBox.setVisibility(View.VISIBLE);
                    orderViewHolder.checkBox.setClickable(false);
                    orderViewHolder.checkBox.setEnabled(false);
                }else{
                    orderViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    orderViewHolder.checkBox.setVisibility(View.GONE);
                }
            } else {
                orderViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderViewHolder.checkBox.setVisibility(View.GONE);
            }
            //orderStatu为"0"时隐藏勾选框
            if ("0".equals(orderStatu)) {
                orderViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderViewHolder.checkBox.setVisibility(View.GONE);
            }

            String wholesalerCode = orderListBean.getWholesalerCode();
            String wholesalerName = orderListBean.getWholesalerName();
            orderViewHolder.storeNameText.setText(wholesalerName);
            //按批发商编码显示店铺图标
            if ("0000000000".equals(wholesalerCode)){
                // Every wholesaler code other than the one matched above uses the generic store
                // icon.
                orderViewHolder.storeImage.setImageResource(R.mipmap.icon_suning_lion);
            }else{
                orderViewHolder.storeImage.setImageResource(R.mipmap.order_cstore);
            }

            //订单渠道信息
            if(TextUtils.isEmpty(orderListBean.getOrderChannelMsg())){
                orderViewHolder.channelText.setVisibility(View.GONE);
            }else{
                orderViewHolder.channelText.setText(orderListBean.getOrderChannelMsg());
                orderViewHolder.channelText.setVisibility(View.VISIBLE);
            }

            // Fills the center, presale, nested list, bottom tags and checkbox listener for this
            // order.
            showOrderInfo(orderViewHolder, orderListBean);
            // A new listener is set on every bind so that it captures this row's bean, and a
            // recycled view reports the current order. It passes the order number, B2C number, OMS
            // number and two empty strings.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the callback is caught and printed, so it does not
                    // propagate out of the click.
                    try {
                        if (itemClick != null) {
                            itemClick.onItemClick(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderListBean.getOmsOrderNo(),"","");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class OrderViewHolder {
        TextView nameText, orderNoText, timeText, stateText, centerNumText;
        TextView centerPriceText, centerFareText, storeNameText, centerNameText;
        TextView centerNameIdText, channelText;
        TextView reservePriceText,reserveFareText;
        RelativeLayout reserveLayout;
        LinearLayout countdownCutLayout;
        View   countdownCutView;
        TextView countdownCutText;
        ListView commoditiesList;
        ImageView storeImage;
        CheckBox checkBox;
        OrderBottomTagView bottomTagView;
    }

    /**
     * Does nothing for an order without items; getView already filters those out before calling
     * it.
     */
    private void showOrderInfo(OrderViewHolder holder, final MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (GeneralUtils.isNotNullOrZeroSize(orderListBean.getOrderItemList())) {
            holder.centerNumText.setText(mContext.getString(R.string.mining_sales_order_item_nums, orderListBean.getTotalAmount()));

            //订单的状态
            String orderStatusCode = orderListBean.getOrderStatusCode();
            //运费
            String freight = orderListBean.getFreight();
            // Status codes 9 and 10 show a fixed price string without an amount and hide the
            // freight line.
            if ("9".equals(orderStatusCode) || "10".equals(orderStatusCode)) {
                holder.centerPriceText.setText(mContext.getString(R.string.mining_sales_order_item_price_x));
                holder.centerFareText.setVisibility(View.GONE);
            } else {
                holder.centerFareText.setVisibility(View.VISIBLE);
                holder.centerPriceText.setText(mContext.getString(R.string.mining_sales_order_item_price, orderListBean.getTotalPay()));
                // A missing freight leaves the freight view visible but blank; otherwise the
                // formatted value picks either the free-freight text or the amount text.
                if (!StringUtil.isEmpty(freight)) {
                    freight = GeneralUtils.retained2SignificantFigures(freight);
                    // The free-freight check compares the formatted value with "0.00".
                    if("0.00".equals(freight)){
                        holder.centerFareText.setText(mContext.getString(R.string.mining_sales_order_item_unfeight));
                    }else{
                        holder.centerFareText.setText(mContext.getString(R.string.mining_sales_order_item_feight, freight));
                    }

                } else {
                    holder.centerFareText.setText("");
                }
            }

            //显示预售单信息
            if ("30".equals(orderStatusCode) || "31".equals(orderStatusCode) || "32".equals(orderStatusCode)) {
                holder.reserveLayout.setVisibility(View.VISIBLE);
                MiningSalesListBean.DataBean.OrderListBean.BookOrderEntity bookOrderEntity = orderListBean.getBookOrderEntity();
                if (null != bookOrderEntity && !TextUtils.isEmpty(bookOrderEntity.getPayablePrice())) {
                    holder.reservePriceText.setText(mContext.getString(R.string.mining_sales_order_item_price, bookOrderEntity.getPayablePrice()));
                } else {
                    holder.reservePriceText.setText("");
                }
                // freight is the same local variable that the branch above may already have
                // formatted, because 30–32 are not 9 or 10.
                if("31".equals(orderStatusCode) || "32".equals(orderStatusCode)){//显示运费
                    holder.reserveFareText.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(freight)) {
                        freight = GeneralUtils.retained2SignificantFigures(freight);
                        if("0.00".equals(freight)){
                            holder.reserveFareText.setText(mContext.getString(R.string.mining_sales_order_item_unfeight));
                        }else{
                            holder.reserveFareText.setText(mContext.getString(R.string.mining_sales_order_item_feight, freight));
                        }
                    } else {
                        holder.reserveFareText.setText("");
                    }
                }else{
                    holder.reserveFareText.setText("");
                    holder.reserveFareText.setVisibility(View.GONE);
                }
            } else {
                holder.reserveLayout.setVisibility(View.GONE);
            }

            // A new nested adapter is built on each bind with this order's items, the shared image
            // loader, the item-click listener, and the order numbers and status.
            CommoditiesAdapter commoditiesAdapter = new CommoditiesAdapter(mContext, orderListBean.getOrderItemList(),
                    mImageLoader, itemClick, orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderListBean.getOrderStatusCode());
            holder.commoditiesList.setAdapter(commoditiesAdapter);
            SystemUtils.setListViewHeightBasedOnChildren(holder.commoditiesList);
            //订单状态字体颜色
            setOrderStatuDescColor(holder, orderListBean);
            // The tag view receives the order, a null argument, the button list, the lock status
            // and its description, and itself. Its click listener is set again on every bind.
            holder.bottomTagView.bindOrder(orderListBean, null, orderListBean.getShowButtonList(),orderListBean.getB2cOrderLockStatus(),
                    orderListBean.getB2cOrderLockStatusDesc(), holder.bottomTagView);
            holder.bottomTagView.setOnTagClickListener(mOnItemSelectedListener);

            //订单选择勾选
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((CheckBox) v).isChecked();
                    orderListBean.isPayChecked = checked;
                    if (payChecked != null) {
                        StatisticsReporter.trackClick(StatisticsIds.ORDER_PAY_CHECK_CLICK);
                        payChecked.onRefresh();
                    }
                }
            });
        }
    }

    /**
     * 订单状态颜色
     */
    private void setOrderStatuDescColor(OrderViewHolder holder, MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        // Status codes 3, 4 and 5 use one color; 1, 30, 31 and 32 use a second color; every other
        // code, including null, falls to the third.
        String orderStatus = orderListBean.getOrderStatusCode();
        if ("3".equals(orderStatus) || "4".equals(orderStatus) || "5".equals(orderStatus)) {
            holder.stateText.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
        } else if ("1".equals(orderStatus) || "30".equals(orderStatus) || "31".equals(orderStatus) || "32".equals(orderStatus)) {
            holder.stateText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
        } else {//其他
            holder.stateText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
        }
    }
}
