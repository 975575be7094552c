/*
 * Binds a list of order beans to the rows of a ListView and keeps each row's widgets in step with
 * its bean. getView inflates a row or reuses a recycled one through a ViewHolder, then fills in
 * the order number, time, creator, status, payment notice, pay checkbox, store and channel. It
 * then calls showOrderInfo for totals, freight, reserve prices, the nested commodity list and the
 * bottom tag buttons, and setOrderStatuDescColor for the status colour. The shared state is the
 * caller's order list, the mainFlag read at construction and the orderStatu tab value. Checkbox
 * taps write isPayChecked back into the bean and call the refresh listener, while row taps send
 * the order numbers to the OrderActionListener.
 */
package com.mivaro.mobile.lsy.order.adapter;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.callback.RefreshListener;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.util.PopupUtil;

import java.util.List;

/**
 * 挖客订单列表数据处理适配器
 */
public class HnbcMiningOrderListAdapter extends BaseAdapter {
    /**
     * Static and public. The outer class only reads it, passing it to each PatchProxy.proxy call.
     * The anonymous listeners below each declare their own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The caller's list reference is kept as given and is not copied. Changes the owner makes to
     * it show up on the next getView, and a null list counts as zero rows.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> mOrderList;
    private OrderActionListener itemClick;
    private LayoutInflater mInflater;
    /**
     * Read once in the constructor from the current user info, so a later change there is not
     * seen. Only "0" lets the pay checkbox appear.
     */
    private String mainFlag;
    private OrderBottomTagView.OnTagClickListener mOnItemSelectedListener;
    /**
     * Called after each checkbox toggle so the owner can react to the changed isPayChecked values.
     * If it is null, a toggle still updates the bean but skips both tracking and refresh.
     */
    private RefreshListener payChecked;
    /**
     * Status value supplied by the owner for the whole list. "6" switches the labels to
     * application number and time and takes the status text from the audit message; "0" and "6"
     * both hide the pay checkbox.
     */
    private String orderStatu;

    /**
     * No argument is checked. The chained getUserManager().getUserInfo() call at construction
     * assumes that user info already exists.
     */
    public HnbcMiningOrderListAdapter(Context context, List<MiningSalesListBean.DataBean.OrderListBean> list, LayoutInflater inflater,
                                      OrderActionListener click, RefreshListener checked,
                                      OrderBottomTagView.OnTagClickListener onItemSelectedListener, String states) {
        this.mContext = context;
        this.mOrderList = list;
        this.itemClick = click;
        this.mInflater = inflater;
        this.payChecked = checked;
        this.mOnItemSelectedListener = onItemSelectedListener;
        this.mainFlag = AppContext.getInstance().getUserManager().getUserInfo().getMainFlag();
        this.orderStatu = states;
    }

    @Override
    public int getCount() {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body below. getItem, getView, showOrderInfo and setOrderStatuDescColor open the same
        // way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15839, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list yields 0 rows rather than an exception.
        if (mOrderList != null) {
            return mOrderList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15840, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A position at or past the end returns null instead of throwing, so position 5 in a
        // 3-item list gives null.
        if (mOrderList != null && mOrderList.size() > position) {
            return mOrderList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id and there is no patch hook here, so ids follow row
        // positions and not orders.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15841, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // Recycled rows keep whatever the previous bean set. Every branch below therefore sets
        // both text and visibility for the widgets it touches, or a stale value from another order
        // would show.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_order_hnbc_item_miningorder_list, parent, false);
            holder.creatorNameText = (TextView) convertView.findViewById(R.id.order_list_top_name_tv);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.order_list_top_order_tv);
            holder.storeIcon = (ImageView) convertView.findViewById(R.id.order_list_top_store_iv);
            holder.storeNameText = (TextView) convertView.findViewById(R.id.order_list_top_store_name_tv);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.order_list_top_time_tv);
            holder.orderStateText = (TextView) convertView.findViewById(R.id.order_list_top_state_tv);
            holder.channelText = (TextView) convertView.findViewById(R.id.iv_order_list_top_channel);
            holder.countdownCutMsgText = (TextView) convertView.findViewById(R.id.tv_countdown_cut_msg);
            holder.countdownCutLayout = (LinearLayout) convertView.findViewById(R.id.ll_countdown_cut);
            holder.countdownCutView = convertView.findViewById(R.id.view_countdown_cut);
            holder.commodityList = (ListView) convertView.findViewById(R.id.order_commodities_list);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.order_list_top_cb);
            holder.centerNameText = (TextView) convertView.findViewById(R.id.order_list_center_name_tv);
            holder.centerNumText = (TextView) convertView.findViewById(R.id.order_list_center_num_tv);
            holder.centerPriceText = (TextView) convertView.findViewById(R.id.order_list_center_price_tv);
            holder.centerFareText = (TextView) convertView.findViewById(R.id.order_list_center_fare_tv);
            holder.centerNameIdText = (TextView) convertView.findViewById(R.id.tv_order_list_center_name_id);
            // 预定
            holder.reservePriceText = (TextView) convertView.findViewById(R.id.tv_order_reserve_price);
            holder.reserveFareText = (TextView) convertView.findViewById(R.id.tv_order_reserve_fare);
            holder.reserveLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_reserve);

            holder.bottomTagView = (OrderBottomTagView) convertView.findViewById(R.id.order_list_btn_tag);
            holder.orderIdLabel = (TextView) convertView.findViewById(R.id.order_list_top_orderid_tv);
            holder.placeOrderTimeLabel = (TextView) convertView.findViewById(R.id.lsy_order_tv_place_order_time_desc);
            // The holder is stored on the row view so the reuse branch can fetch it without
            // repeating the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null bean or one with no order items hides the row with GONE. getCount still includes
        // that row.
        if (CollectionUtils.isNotEmpty(mOrderList) && mOrderList.get(position) != null && CollectionUtils.isNotEmpty(mOrderList.get(position).getOrderItemList())) {
            convertView.setVisibility(View.VISIBLE);
            final MiningSalesListBean.DataBean.OrderListBean orderBean = mOrderList.get(position);
            // On tab "6", both label texts come from the application strings, and the number and
            // time use orderNo and createTime, with empty values shown as "".
            if (!TextUtils.isEmpty(orderStatu) && "6".equals(orderStatu)) {
                holder.orderIdLabel.setText(R.string.lsy_order_apply_for_order_no);
                holder.placeOrderTimeLabel.setText(R.string.lsy_order_apply_for_time);
                if (TextUtils.isEmpty(orderBean.getOrderNo())) {
                    holder.orderNoText.setText("");
                } else {
                    holder.orderNoText.setText(orderBean.getOrderNo());
                }
                if (TextUtils.isEmpty(orderBean.getCreateTime())) {
                    holder.createTimeText.setText("");
                } else {
                    holder.createTimeText.setText(orderBean.getCreateTime());
                }
            } else {
                // On other tabs, a usable omsOrderNo wins with the order-number label. Otherwise
                // the row falls back to orderNo under the application label, so omsOrderNo null
                // and orderNo "A1" shows "A1" as an application number.
                if (!ParseUtil.isEmptyOrNull(orderBean.getOmsOrderNo())) {
                    holder.orderIdLabel.setText(R.string.lsy_order_mining_sales_list_order_num);
                    holder.orderNoText.setText(orderBean.getOmsOrderNo());
                } else {
                    holder.orderIdLabel.setText(R.string.lsy_order_apply_for_order_no);
                    holder.orderNoText.setText(orderBean.getOrderNo());
                }
                // The time follows the same preference: omsCreateTime with the order-time label,
                // otherwise createTime with the application-time label.
                if (!TextUtils.isEmpty(orderBean.getOmsCreateTime())) {
                    holder.placeOrderTimeLabel.setText(R.string.lsy_order_mining_sales_list_order_time);
                    holder.createTimeText.setText(orderBean.getOmsCreateTime());
                } else {
                    holder.placeOrderTimeLabel.setText(R.string.lsy_order_apply_for_time);
                    holder.createTimeText.setText(orderBean.getCreateTime());
                }
            }
            if (TextUtils.isEmpty(orderBean.getCreator())) {
                holder.creatorNameText.setText("");
            } else {
                holder.creatorNameText.setText(orderBean.getCreator());
            }

            // The status text source follows the tab: the audit message on "6", otherwise the
            // order status description.
            if ("6".equals(orderStatu)) {
                holder.orderStateText.setText(orderBean.getAuditStatusMsg());
            } else {
                holder.orderStateText.setText(orderBean.getOrderStatusDesc());
            }
            String orderStatusCode = orderBean.getOrderStatusCode();
            // The payment notice block shows only for status codes 1, 30, 31 and 32 that carry a
            // non-empty payNoticeMsg. In every other case it is hidden and cleared so a recycled
            // row cannot keep an old message.
            if ("1".equals(orderStatusCode) || "30".equals(orderStatusCode) || "31".equals(orderStatusCode) || "32".equals(orderStatusCode)) {
                if (TextUtils.isEmpty(orderBean.getPayNoticeMsg())) {
                    holder.countdownCutLayout.setVisibility(View.GONE);
                    holder.countdownCutView.setVisibility(View.GONE);
                    holder.countdownCutMsgText.setText("");
                } else {
                    holder.countdownCutLayout.setVisibility(View.VISIBLE);
                    holder.countdownCutView.setVisibility(View.VISIBLE);
                    holder.countdownCutMsgText.setText(orderBean.getPayNoticeMsg());
                }
            } else {
                holder.countdownCutMsgText.setText("");
                holder.countdownCutLayout.setVisibility(View.GONE);
                holder.countdownCutView.setVisibility(View.GONE);
            }
            String b2cOrderLockStatus = orderBean.getB2cOrderLockStatus();
            // The checkbox can show only when mainFlag and the bean's lock status are both "0".
            // Any other combination hides it and removes its drawable.
            if ("0".equals(mainFlag) && "0".equals(b2cOrderLockStatus)) {
                if ("1".equals(orderStatusCode)) {
                    // Clickable and enabled are set back to true here because a recycled row may
                    // have been disabled by an earlier 30–32 bind.
                    holder.checkBox.setClickable(true);
                    holder.checkBox.setEnabled(true);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.lsy_order_check_box_shopping_cart);
                    holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.checkBox.setChecked(orderBean.isPayChecked);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else if ("30".equals(orderStatusCode) || "31".equals(orderStatusCode) || "32".equals(orderStatusCode)) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.lsy_order_pay_undo_bg);
                    holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.checkBox.setChecked(orderBean.isPayChecked);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setClickable(false);
                    holder.checkBox.setEnabled(false);
                } else {
                    holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.checkBox.setVisibility(View.GONE);
                }
            } else {
                holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.checkBox.setVisibility(View.GONE);
            }
            // This runs after the checks above and overrides them. With orderStatu "0", mainFlag
            // "0", lock "0" and code "1", the box is first shown enabled and then hidden here.
            if ("0".equals(orderStatu) || "6".equals(orderStatu)) {
                holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.checkBox.setVisibility(View.GONE);
            }
            String wholesalerCode = orderBean.getWholesalerCode();
            String wholesalerName = orderBean.getWholesalerName();
            holder.storeNameText.setText(wholesalerName);
            // Only a wholesaler code equal to this exact ten-character string gets the first icon;
            // any other code, null included, gets the second.
            if ("0000000000".equals(wholesalerCode)) {
                holder.storeIcon.setImageResource(R.mipmap.lsy_order_icon_suning_lion);
            } else {
                holder.storeIcon.setImageResource(R.mipmap.lsy_order_cstore);
            }

            // An empty channel message hides the channel label; otherwise its text is set and it
            // is made visible again, which a recycled row may need.
            if (TextUtils.isEmpty(orderBean.getOrderChannelMsg())) {
                holder.channelText.setVisibility(View.GONE);
            } else {
                holder.channelText.setText(orderBean.getOrderChannelMsg());
                holder.channelText.setVisibility(View.VISIBLE);
            }
            // The top of the row is filled first. showOrderInfo then fills the middle and bottom
            // and also attaches the checkbox listener.
            showOrderInfo(holder, orderBean);
            // A new listener is set on each bind so the tap uses the bean now shown in this
            // recycled row, not the one it was built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15844, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Any exception from the action listener is caught and printed, so a failing
                    // handler does not crash the list. The last two arguments are always empty
                    // strings here.
                    try {
                        if (itemClick != null) {
                            itemClick.notifyAction(orderBean.getOrderNo(), orderBean.getB2cOrderNo(), orderBean.getOmsOrderNo(), "", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // A hidden row keeps its holder and listeners. It only becomes visible again when a
            // later bind passes the check above.
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 显示订单商品信息
     */
    private void showOrderInfo(ViewHolder holder, MiningSalesListBean.DataBean.OrderListBean orderBean) {
        if (PatchProxy.proxy(new Object[]{holder, orderBean}, this, changeQuickRedirect, false, 15842, new Class[]{ViewHolder.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // getView only calls this after the same non-empty check, so through that path the body
        // always runs.
        if (CollectionUtils.isNotEmpty(orderBean.getOrderItemList())) {
            holder.centerNumText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_nums, orderBean.getTotalAmount()));
            String orderStatusCode = orderBean.getOrderStatusCode();
            String freight = orderBean.getFreight();
            // A prototype flag of "1" with status 9 or 10 shows a fixed price string with no
            // amount and hides the fare. Every other case shows the fare label and formats
            // totalPay into the price string.
            if (!TextUtils.isEmpty(orderBean.getPrototypeFlag()) && "1".equals(orderBean.getPrototypeFlag()) && ("9".equals(orderStatusCode) || "10".equals(orderStatusCode))) {
                holder.centerPriceText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price_x));
                holder.centerFareText.setVisibility(View.GONE);
            } else {
                holder.centerFareText.setVisibility(View.VISIBLE);
                holder.centerPriceText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, orderBean.getTotalPay()));
                // An empty or null freight leaves the fare text "". Otherwise the formatted
                // freight is shown in the freight string, unless it equals "0.00", which selects
                // the no-freight string. The variable keeps the formatted value for the reserve
                // block below.
                if (!ParseUtil.isEmptyOrNull(freight)) {
                    freight = CollectionUtils.formatPrice(freight);
                    // The zero test compares the formatted freight with "0.00".
                    if ("0.00".equals(freight)) {
                        holder.centerFareText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_unfeight));
                    } else {
                        holder.centerFareText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_feight, freight));
                    }
                } else {
                    holder.centerFareText.setText("");
                }
            }
            // The reserve block shows only for codes 30, 31 and 32. The price comes from
            // bookOrderEntity.getPayablePrice, and a missing entity or empty price leaves it
            // blank.
            if ("30".equals(orderStatusCode) || "31".equals(orderStatusCode) || "32".equals(orderStatusCode)) {
                holder.reserveLayout.setVisibility(View.VISIBLE);
                MiningSalesListBean.DataBean.OrderListBean.BookOrderEntity bookOrderEntity = orderBean.getBookOrderEntity();
                if (bookOrderEntity != null && !TextUtils.isEmpty(bookOrderEntity.getPayablePrice())) {
                    holder.reservePriceText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, bookOrderEntity.getPayablePrice()));
                } else {
                    holder.reservePriceText.setText("");
                }
                // Codes 31 and 32 add a reserve fare with the same zero test as above, while code
                // 30 clears and hides it.
                if ("31".equals(orderStatusCode) || "32".equals(orderStatusCode)) {
                    holder.reserveFareText.setVisibility(View.VISIBLE);
                    if (!ParseUtil.isEmptyOrNull(freight)) {
                        String data = CollectionUtils.formatPrice(freight);
                        if ("0.00".equals(data)) {
                            holder.reserveFareText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_unfeight));
                        } else {
                            holder.reserveFareText.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_feight, data));
                        }
                    } else {
                        holder.reserveFareText.setText("");
                    }
                } else {
                    holder.reserveFareText.setText("");
                    holder.reserveFareText.setVisibility(View.GONE);
                }
            } else {
                holder.reserveLayout.setVisibility(View.GONE);
            }

            // A fresh nested adapter is built on every bind. It carries the order numbers, status
            // and prototype flag so each commodity row can act on its own order.
            HnbcCommoditiesAdapter adapter = new HnbcCommoditiesAdapter(
                    mContext, orderBean.getOrderItemList(), itemClick, orderBean.getOrderNo(), orderBean.getB2cOrderNo(), orderBean.getOrderStatusCode(), orderBean.getPrototypeFlag());
            holder.commodityList.setAdapter(adapter);
            // Called after setAdapter because it works from the children the new adapter provides.
            PopupUtil.setListViewHeightByChildren(holder.commodityList);
            setOrderStatuDescColor(holder, orderBean);
            // The bottom tags get the bean, its button list and its lock status and description.
            // One shared tag listener serves all rows.
            holder.bottomTagView.bindData(orderBean, null, orderBean.getShowButtonList(), orderBean.getB2cOrderLockStatus(), orderBean.getB2cOrderLockStatusDesc(), holder.bottomTagView);
            holder.bottomTagView.setTagListener(mOnItemSelectedListener);
            // The listener is replaced on each bind so a tap updates the bean now in this row.
            // getView's later binds restore the box from isPayChecked, so the stored value is what
            // survives recycling.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15845, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The box has already toggled when onClick runs, so isChecked is the new
                    // state. The bean is updated before the click is tracked and refresh is
                    // called, so the listener sees the new value.
                    boolean isChecked = ((CheckBox) v).isChecked();
                    orderBean.isPayChecked = isChecked;
                    if (payChecked != null) {
                        StatisticsReporter.trackClick(OrderTrackIds.ORDER_PAY_CHECK);
                        payChecked.refresh();
                    }
                }
            });
        }
    }

    /**
     * 设置订单状态字体的颜色
     */
    private void setOrderStatuDescColor(ViewHolder holder, MiningSalesListBean.DataBean.OrderListBean orderBean) {
        if (PatchProxy.proxy(new Object[]{holder, orderBean}, this, changeQuickRedirect, false, 15843, new Class[]{ViewHolder.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Codes 3, 4 and 5 use the 666666 colour resource, and the payment codes 1 and 30–32 use
        // FF3300. Every other code, null included, falls through to FF8A00.
        String orderStatusCode = orderBean.getOrderStatusCode();
        if ("3".equals(orderStatusCode) || "4".equals(orderStatusCode) || "5".equals(orderStatusCode)) {
            holder.orderStateText.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
        } else if ("1".equals(orderStatusCode) || "30".equals(orderStatusCode) || "31".equals(orderStatusCode) || "32".equals(orderStatusCode)) {
            holder.orderStateText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
        } else {
            holder.orderStateText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
        }
    }


    /**
     * Holds one row's widget references so rebinding a recycled row avoids repeated findViewById
     * calls. One instance is made per inflated row and kept in the row's tag.
     */
    private class ViewHolder {
        private TextView creatorNameText;
        private TextView orderNoText;
        private TextView createTimeText;
        private TextView orderStateText;
        private TextView channelText;
        private TextView countdownCutMsgText;
        private LinearLayout countdownCutLayout;
        private View countdownCutView;
        private ListView commodityList;
        private ImageView storeIcon;
        private TextView storeNameText;
        private CheckBox checkBox;
        private TextView centerNameText;
        private TextView centerNumText;
        private TextView centerPriceText;
        private TextView centerFareText;
        private TextView centerNameIdText;
        private TextView orderIdLabel;
        private TextView placeOrderTimeLabel;

        private TextView reservePriceText;
        private TextView reserveFareText;
        private RelativeLayout reserveLayout;
        private OrderBottomTagView bottomTagView;
    }
}
