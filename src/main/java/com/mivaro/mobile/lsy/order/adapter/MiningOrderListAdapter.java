/*
 * Binds purchase orders into ListView rows, one row per order, filling each row from its order
 * bean. getView inflates a row or reuses one and caches its child views in an OrderItemViewHolder.
 * It fills the header, tips, payment notice, pay checkbox, store and labels, then passes the same
 * holder and order to showOrderInfo. showOrderInfo fills amounts, the deposit block, the nested
 * goods list, the expand toggle and the action buttons, and calls setOrderStatuDescColor. The
 * expanded and pay-checked flags are stored on the order beans, so they survive row recycling and
 * are read again on every bind. Most methods and click listeners first offer the call to
 * PatchProxy.proxy.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.ppupload.upload.util.StringUtil;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.callback.RefreshListener;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.order.util.BoldColorSpan;
import com.mivaro.mobile.lsy.order.util.PopupUtil;

import java.util.List;

public class MiningOrderListAdapter extends BaseAdapter {
    /**
     * Static hook that PatchProxy.proxy checks at the start of each proxied method and click
     * listener in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Held by reference to the caller's list and never replaced here, so edits the caller makes to
     * it appear after notifyDataSetChanged.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> mOrderList;
    private LayoutInflater mInflater;
    /**
     * Receives whole-row clicks and is also handed to each row's CommoditiesAdapter; when null,
     * row clicks do nothing.
     */
    private OrderActionListener itemClick;
    /**
     * Told after a pay checkbox toggle; when null the bean is still updated, but no tracking event
     * or refresh happens.
     */
    private RefreshListener payChecked;
    /**
     * Attached to every row's OrderBottomTagView for its button taps.
     */
    private OrderBottomTagView.OnTagClickListener mOnItemSelectedListener;
    //获取首页是b端还是c端
    private String mainFlag;
    /**
     * 订单状态
     */
    private String orderStatu;

    /**
     * mainFlag is read once here from the current user info, so a user must already be loaded, and
     * later changes to that flag are not seen by this adapter. orderStatu is the screen-level
     * status filter; the value "0" hides every pay checkbox in getView.
     */
    public MiningOrderListAdapter(Context context, List<MiningSalesListBean.DataBean.OrderListBean> orderList, LayoutInflater inflater,
                                  OrderActionListener itemClick, RefreshListener payChecked, OrderBottomTagView.OnTagClickListener onItemSelectedListener, String orderStatu) {
        mContext = context;
        mOrderList = orderList;
        this.itemClick = itemClick;
        mInflater = inflater;
        this.payChecked = payChecked;
        mOnItemSelectedListener = onItemSelectedListener;
        mainFlag = AppContext.getInstance().getUserService().getUserInfo().getMainFlag();
        this.orderStatu = orderStatu;
    }

    @Override
    public int getCount() {
        // An installed patch gets the first chance to answer; when isSupported is true its value
        // is returned and the normal body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15857, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts every order, including ones getView hides for having no items; a null list gives
        // 0.
        if (mOrderList != null) {
            return mOrderList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15858, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Positions at or past the end return null instead of reaching List.get.
        if (mOrderList != null && mOrderList.size() > position) {
            return mOrderList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is reordered or shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15859, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        OrderItemViewHolder orderItemViewHolder;
        // First use of a row: inflate without attaching (the ListView attaches it), look up each
        // child once and keep them in the holder stored as the tag. Reused rows only read the tag
        // back.
        if (convertView == null) {
            orderItemViewHolder = new OrderItemViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_order_item_miningorder_list, parent, false);
            orderItemViewHolder.topNameTv = convertView.findViewById(R.id.order_list_top_name_tv);
            orderItemViewHolder.topOrderTv = convertView.findViewById(R.id.order_list_top_order_tv);
            orderItemViewHolder.storeImage = convertView.findViewById(R.id.order_list_top_store_iv);
            orderItemViewHolder.storeNameTv = convertView.findViewById(R.id.order_list_top_store_name_tv);
            orderItemViewHolder.topTimeTv = convertView.findViewById(R.id.order_list_top_time_tv);
            orderItemViewHolder.topStateTv = convertView.findViewById(R.id.order_list_top_state_tv);
            //标签布局
            orderItemViewHolder.labelFlowGroup = convertView.findViewById(R.id.fg_label_name);
            // 查看子单布局
            orderItemViewHolder.expandSubListLayout = (LinearLayout) convertView.findViewById(R.id.ll_expand_sub_list);
            orderItemViewHolder.expandSubListTv = (TextView) convertView.findViewById(R.id.tv_expand_sub_list);
            //订单相关提示
            orderItemViewHolder.commonTipsLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_common_tips);
            orderItemViewHolder.commonTipsTv = (TextView) convertView.findViewById(R.id.tv_order_common_tips);
            orderItemViewHolder.changeResultTipsTv = (TextView) convertView.findViewById(R.id.tv_change_result_tips);
            //支付提示
            orderItemViewHolder.countdownCutMsgTv = convertView.findViewById(R.id.tv_countdown_cut_msg);
            orderItemViewHolder.countdownCutLayout = (LinearLayout) convertView.findViewById(R.id.ll_countdown_cut);
            orderItemViewHolder.countdownCutView = convertView.findViewById(R.id.view_countdown_cut);
            //商品列表
            orderItemViewHolder.commoditiesList = convertView.findViewById(R.id.order_commodities_list);
            orderItemViewHolder.selectCheckBox = convertView.findViewById(R.id.order_list_top_cb);
            orderItemViewHolder.centerNameTv = convertView.findViewById(R.id.order_list_center_name_tv);
            orderItemViewHolder.centerNumTv = convertView.findViewById(R.id.order_list_center_num_tv);
            orderItemViewHolder.centerPriceTv = convertView.findViewById(R.id.order_list_center_price_tv);
            // The price cover layer is added once per inflated row, not again on each rebind.
            WatermarkUtils.addPriceCoverLayer(orderItemViewHolder.centerPriceTv);
            orderItemViewHolder.centerFareTv = convertView.findViewById(R.id.order_list_center_fare_tv);
            orderItemViewHolder.centerNameIdTv = convertView.findViewById(R.id.tv_order_list_center_name_id);
            orderItemViewHolder.reservePriceTv = convertView.findViewById(R.id.tv_order_reserve_price);
            orderItemViewHolder.reserveFareTv = convertView.findViewById(R.id.tv_order_reserve_fare);
            orderItemViewHolder.reserveLayout = convertView.findViewById(R.id.rl_order_reserve);
            orderItemViewHolder.buttonTagView = convertView.findViewById(R.id.order_list_btn_tag);
            convertView.setTag(orderItemViewHolder);
        } else {
            orderItemViewHolder = (OrderItemViewHolder) convertView.getTag();
        }
        // A row is shown only for a non-null order with at least one item; otherwise the view is
        // set GONE but still takes its position. Because rows are recycled, the shown branch must
        // set VISIBLE again.
        if (CollectionUtils.isNotEmpty(mOrderList) && mOrderList.get(position) != null && CollectionUtils.isNotEmpty(mOrderList.get(position).getOrderItemList())) {
            convertView.setVisibility(View.VISIBLE);
            MiningSalesListBean.DataBean.OrderListBean orderBean = mOrderList.get(position);
            // The creator is cleared to "" when empty so a recycled row does not keep the previous
            // order's name.
            if (!TextUtils.isEmpty(orderBean.getCreator())) {
                orderItemViewHolder.topNameTv.setText(orderBean.getCreator());
            } else {
                orderItemViewHolder.topNameTv.setText("");
            }
            // The OMS number is preferred when present; otherwise the plain order number is shown,
            // whatever its value.
            if (!StringUtil.isEmpty(orderBean.getOmsOrderNo())) {
                orderItemViewHolder.topOrderTv.setText(orderBean.getOmsOrderNo());
            } else {
                orderItemViewHolder.topOrderTv.setText(orderBean.getOrderNo());
            }
            orderItemViewHolder.topTimeTv.setText(orderBean.getCreateTime());
            orderItemViewHolder.topStateTv.setText(orderBean.getOrderStatusDesc());
            //订单相关提示
            if (TextUtils.isEmpty(orderBean.getOrderCommonTips()) && TextUtils.isEmpty(orderBean.getChangeResultTips())) {
                orderItemViewHolder.commonTipsLayout.setVisibility(View.GONE);
            } else {
                orderItemViewHolder.commonTipsLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderBean.getOrderCommonTips())) {
                    orderItemViewHolder.commonTipsTv.setVisibility(View.VISIBLE);
                    orderItemViewHolder.commonTipsTv.setText(orderBean.getOrderCommonTips());
                } else {
                    orderItemViewHolder.commonTipsTv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(orderBean.getChangeResultTips())) {
                    orderItemViewHolder.changeResultTipsTv.setVisibility(View.VISIBLE);
                    orderItemViewHolder.changeResultTipsTv.setText(orderBean.getChangeResultTips());
                } else {
                    orderItemViewHolder.changeResultTipsTv.setVisibility(View.GONE);
                }
            }
            //支付提示相关
            String orderStatus = orderBean.getOrderStatusCode();
            // The payment notice applies only to status codes 1, 30, 31, 32 and 11, and only when
            // a notice message exists. Every hide path clears the text so a recycled row shows no
            // stale notice. The self-pickup block further down can still overwrite this text.
            if ("1".equals(orderStatus) || "30".equals(orderStatus) || "31".equals(orderStatus)
                    || "32".equals(orderStatus) || "11".equals(orderStatus)) {  //待付款
                if (TextUtils.isEmpty(orderBean.getPayNoticeMsg())) {
                    orderItemViewHolder.countdownCutLayout.setVisibility(View.GONE);
                    orderItemViewHolder.countdownCutView.setVisibility(View.GONE);
                    orderItemViewHolder.countdownCutMsgTv.setText("");
                } else {
                    orderItemViewHolder.countdownCutLayout.setVisibility(View.VISIBLE);
                    orderItemViewHolder.countdownCutView.setVisibility(View.VISIBLE);
                    orderItemViewHolder.countdownCutMsgTv.setText(orderBean.getPayNoticeMsg());
                }
            } else {
                orderItemViewHolder.countdownCutMsgTv.setText("");
                orderItemViewHolder.countdownCutLayout.setVisibility(View.GONE);
                orderItemViewHolder.countdownCutView.setVisibility(View.GONE);
            }
            String b2cLockStatus = orderBean.getB2cOrderLockStatus();
            // The pay checkbox is offered only when mainFlag and the order's lock status are both
            // "0". Status 1 gets an enabled, clickable box; 30, 31 and 32 show the box with
            // another drawable but disabled; any other status hides it.
            if ("0".equals(mainFlag) && "0".equals(b2cLockStatus)) {  //判定b端和c端
                if ("1".equals(orderStatus)) {// 待支付
                    // Enabled and clickable are set in both visible branches because a recycled
                    // row may still have the opposite state.
                    orderItemViewHolder.selectCheckBox.setClickable(true);
                    orderItemViewHolder.selectCheckBox.setEnabled(true);
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.lsy_order_check_box_shopping_cart);
                    orderItemViewHolder.selectCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    // Checked state comes from the bean, which the checkbox listener set in
                    // showOrderInfo updates.
                    orderItemViewHolder.selectCheckBox.setChecked(orderBean.isPayChecked);
                    orderItemViewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                } else if ("30".equals(orderStatus) || "31".equals(orderStatus) || "32".equals(orderStatus)) {  //定金待支付状态下
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.lsy_order_pay_undo_bg);
                    orderItemViewHolder.selectCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    orderItemViewHolder.selectCheckBox.setChecked(orderBean.isPayChecked);
                    orderItemViewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    orderItemViewHolder.selectCheckBox.setClickable(false);
                    orderItemViewHolder.selectCheckBox.setEnabled(false);

                } else {
                    // The drawable is cleared when the box is hidden so a recycled row does not
                    // keep the previous one.
                    orderItemViewHolder.selectCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    orderItemViewHolder.selectCheckBox.setVisibility(View.GONE);
                }
            } else {
                orderItemViewHolder.selectCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                orderItemViewHolder.selectCheckBox.setVisibility(View.GONE);
            }
            // Runs after the branches above so that the filter value "0" hides the box whatever
            // they chose.
            if ("0".equals(orderStatu)) {
                orderItemViewHolder.selectCheckBox.setVisibility(View.GONE);
            }
            String partnerCode = orderBean.getWholesalerCode();
            String shopName = orderBean.getWholesalerName();
            orderItemViewHolder.storeNameTv.setText(shopName);  //设置文本
            // Only the exact partner code "0000000000" gets the dedicated icon; every other code,
            // null included, gets the generic store icon.
            if ("0000000000".equals(partnerCode)) {
                orderItemViewHolder.storeImage.setImageResource(R.mipmap.lsy_order_icon_suning_lion);
            } else {
                orderItemViewHolder.storeImage.setImageResource(R.mipmap.lsy_order_cstore);
            }
            if (CollectionUtils.isNotEmpty(orderBean.getOrderLabelNames())) {
                orderItemViewHolder.labelFlowGroup.setVisibility(View.VISIBLE);
                // The FlowGroup keeps its LabelAdapter across recycling, so the adapter is created
                // once and then given new label names through setData.
                LabelAdapter labelAdapter = (LabelAdapter) orderItemViewHolder.labelFlowGroup.getAdapter();
                if (labelAdapter == null) {
                    labelAdapter = new LabelAdapter(orderBean.getOrderLabelNames());
                    orderItemViewHolder.labelFlowGroup.setAdapter(labelAdapter);
                } else {
                    labelAdapter.setData(orderBean.getOrderLabelNames());
                }
            } else {
                orderItemViewHolder.labelFlowGroup.setVisibility(View.GONE);
            }
            // Fills the rest of the row from the same holder, including this row's checkbox
            // listener.
            showOrderInfo(orderItemViewHolder, orderBean);
            // A new listener is set on every bind so it captures this position's orderBean.
            // Exceptions thrown by the callback are caught and printed, so a failing handler does
            // not escape the click.
            convertView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15862, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if (itemClick != null) {
                            // Row clicks pass empty strings for the two arguments after the OMS
                            // number.
                            itemClick.notifyActionWithOrder(orderBean.getOrderNo(), orderBean.getB2cOrderNo(), orderBean.getOmsOrderNo(),
                                    "", "", orderBean);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
            // Runs after the payment block and takes over the notice row. With a pickup code it
            // shows grey text, no icon, and the message followed by the code, with the code bold
            // in orange; a message of length 5 and a code of length 6 put the span on characters 5
            // to 11. Without a code, only the orange colour and countdown icon are restored, and
            // the payment block's text and visibility stay as set.
            if (!TextUtils.isEmpty(orderBean.getSelfPickupCode())) {
                orderItemViewHolder.countdownCutMsgTv.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
                orderItemViewHolder.countdownCutMsgTv.setCompoundDrawables(null, null, null, null);
                BoldColorSpan codeStringSpan = new BoldColorSpan(Color.parseColor("#FF8A00"));
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                spannable.append(orderBean.getSelfPickupMsg() + orderBean.getSelfPickupCode());
                int start = orderBean.getSelfPickupMsg().length();
                spannable.setSpan(codeStringSpan, start, start + orderBean.getSelfPickupCode().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                orderItemViewHolder.countdownCutLayout.setVisibility(View.VISIBLE);
                orderItemViewHolder.countdownCutView.setVisibility(View.VISIBLE);
                orderItemViewHolder.countdownCutMsgTv.setText(spannable);
            } else {
                orderItemViewHolder.countdownCutMsgTv.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
                orderItemViewHolder.countdownCutMsgTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lsy_order_countdown_icon, 0, 0, 0);
            }
        } else {
            // Orders that are null or have no items collapse to an invisible row.
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Child views of one order row, filled once when the row is inflated and reused on every later
     * bind.
     */
    private class OrderItemViewHolder {
        TextView topNameTv;
        TextView topOrderTv;
        TextView topTimeTv;
        TextView topStateTv;
        ListView commoditiesList;
        ImageView storeImage;
        TextView storeNameTv;
        CheckBox selectCheckBox;
        TextView centerNameTv;
        TextView centerNumTv;
        TextView centerPriceTv;
        TextView centerFareTv;
        TextView centerNameIdTv;
        OrderBottomTagView buttonTagView;
        LinearLayout expandSubListLayout;
        TextView expandSubListTv;
        LinearLayout countdownCutLayout;
        TextView countdownCutMsgTv;
        View countdownCutView;
        TextView reservePriceTv;
        TextView reserveFareTv;
        RelativeLayout reserveLayout;
        FlowGroup labelFlowGroup;
        LinearLayout commonTipsLayout;
        TextView commonTipsTv;
        TextView changeResultTipsTv;
    }

    /**
     * Does nothing when the order has no items; getView already filters those out before calling
     * here.
     */
    private void showOrderInfo(OrderItemViewHolder orderItemViewHolder, final MiningSalesListBean.DataBean.OrderListBean orderBean) {
        if (PatchProxy.proxy(new Object[]{orderItemViewHolder, orderBean}, this, changeQuickRedirect, false, 15860, new Class[]{OrderItemViewHolder.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(orderBean.getOrderItemList())) {
            // The item count comes from the order's totalAmount, formatted through a string
            // resource.
            orderItemViewHolder.centerNumTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_nums, orderBean.getTotalAmount()));
            String orderStatus = orderBean.getOrderStatusCode();
            String fare = orderBean.getFreight();
            // Statuses 9 and 10 show a fixed price text and no freight line; every other status
            // shows the total pay and a freight line.
            if (!"9".equals(orderStatus) && !"10".equals(orderStatus)) {
                orderItemViewHolder.centerFareTv.setVisibility(View.VISIBLE);
                orderItemViewHolder.centerPriceTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, orderBean.getTotalPay()));
                if (!StringUtil.isEmpty(fare)) {
                    fare = CollectionUtils.formatPrice(fare);
                    // The free-freight text is chosen when the formatted freight is "0.00". Any
                    // other non-empty value shows the formatted amount.
                    if ("0.00".equals(fare)) {
                        orderItemViewHolder.centerFareTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_unfeight));
                    } else {
                        orderItemViewHolder.centerFareTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_feight, fare));
                    }
                } else {
                    // A missing freight clears the line but leaves it visible.
                    orderItemViewHolder.centerFareTv.setText("");
                }
            } else {
                orderItemViewHolder.centerPriceTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price_x));
                orderItemViewHolder.centerFareTv.setVisibility(View.GONE);
            }
            // The deposit block appears only for 30, 31 and 32. Its price is the booking entity's
            // payable price, or blank when the entity or price is missing.
            if ("30".equals(orderStatus) || "31".equals(orderStatus) || "32".equals(orderStatus)) {
                orderItemViewHolder.reserveLayout.setVisibility(View.VISIBLE);
                MiningSalesListBean.DataBean.OrderListBean.BookOrderEntity bookOrderEntity = orderBean.getBookOrderEntity();
                if (bookOrderEntity == null || TextUtils.isEmpty(bookOrderEntity.getPayablePrice())) {
                    orderItemViewHolder.reservePriceTv.setText("");
                } else {
                    orderItemViewHolder.reservePriceTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_price, bookOrderEntity.getPayablePrice()));
                }
                // Only 31 and 32 add a freight line to the deposit block, using the same
                // free-or-amount choice as the main freight line; status 30 clears it and hides
                // it.
                if ("31".equals(orderStatus) || "32".equals(orderStatus)) {
                    orderItemViewHolder.reserveFareTv.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(fare)) {
                        fare = CollectionUtils.formatPrice(fare);
                        if ("0.00".equals(fare)) {
                            orderItemViewHolder.reserveFareTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_unfeight));
                        } else {
                            orderItemViewHolder.reserveFareTv.setText(mContext.getString(R.string.lsy_order_mining_sales_order_item_feight, fare));
                        }
                    } else {
                        orderItemViewHolder.reserveFareTv.setText("");
                    }
                } else {
                    orderItemViewHolder.reserveFareTv.setText("");
                    orderItemViewHolder.reserveFareTv.setVisibility(View.GONE);
                }
            } else {
                orderItemViewHolder.reserveLayout.setVisibility(View.GONE);
            }
            // A new CommoditiesAdapter is built on every bind from the order's current expanded
            // flag, so a toggled flag takes effect on the next notifyDataSetChanged.
            CommoditiesAdapter adapter = new CommoditiesAdapter(mContext, orderBean.getOrderItemList(),
                    itemClick, orderBean.getOrderNo(), orderBean.getB2cOrderNo(), orderBean.getOrderStatusCode(),
                    orderBean, orderBean.isExpanded());
            orderItemViewHolder.commoditiesList.setAdapter(adapter);

            // 查看子单布局
            if (orderBean.getOrderItemList() != null && orderBean.getOrderItemList().size() > 3) {
                int cutNum = orderBean.getOrderItemList().size() - 3;
                orderItemViewHolder.expandSubListLayout.setVisibility(View.VISIBLE);

                if (orderBean.isExpanded()) {
                    orderItemViewHolder.expandSubListTv.setText("收起");
                    orderItemViewHolder.expandSubListTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lsy_order_arrow_top_icon, 0);
                } else {
                    orderItemViewHolder.expandSubListTv.setText("剩余" + cutNum + "件商品");
                    orderItemViewHolder.expandSubListTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lsy_order_arrow_down_icon, 0);
                }
                // 查看子单点击事件
                orderItemViewHolder.expandSubListTv.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15863, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The flag lives on the bean, and notifyDataSetChanged rebinds the list so
                        // getView and this method rebuild the row with the new state.
                        orderBean.setExpanded(!orderBean.isExpanded());
                        notifyDataSetChanged();
                    }
                });
            } else {
                orderItemViewHolder.expandSubListLayout.setVisibility(View.GONE);
            }
            // Called after the new adapter and expand state are in place, so it works on this
            // bind's goods rows.
            PopupUtil.setListViewHeightByChildren(orderItemViewHolder.commoditiesList);
            setOrderStatuDescColor(orderItemViewHolder, orderBean);
            orderItemViewHolder.buttonTagView.bindData(orderBean, null, orderBean.getShowButtonList(), orderBean.getB2cOrderLockStatus(), orderBean.getB2cOrderLockStatusDesc(), orderItemViewHolder.buttonTagView);
            // The listener is set again on every bind, after bindData.
            orderItemViewHolder.buttonTagView.setTagListener(mOnItemSelectedListener);
            // Writes the new checked state to the bean, so the next bind restores it through
            // setChecked, and then sends a tracking event and calls refresh only when payChecked
            // is set.
            orderItemViewHolder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15864, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The click has already toggled the box, so isChecked gives the new state.
                    boolean isCheck = ((CheckBox) view).isChecked();
                    orderBean.isPayChecked = isCheck;
                    if (payChecked != null) {
                        StatisticsHelper.clickEventByName(OrderTrackIds.PAY_CHECKBOX_CLICK);
                        payChecked.refresh();
                    }
                }
            });
        }
    }

    /**
     * 设置订单文本状态颜色
     *
     * @param orderItemViewHolder
     * @param orderBean
     */
    private void setOrderStatuDescColor(OrderItemViewHolder orderItemViewHolder, MiningSalesListBean.DataBean.OrderListBean orderBean) {
        if (PatchProxy.proxy(new Object[]{orderItemViewHolder, orderBean}, this, changeQuickRedirect, false, 15861, new Class[]{OrderItemViewHolder.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String orderStatuCode = orderBean.getOrderStatusCode();   //橙色FF8A00，红色FF3300  待付款红色，其他橙色
        // Codes 3, 4 and 5 get grey; 1, 30, 31 and 32 get red; every other code, including 11 and
        // null, gets orange.
        if ("3".equals(orderStatuCode) || "4".equals(orderStatuCode) || "5".equals(orderStatuCode)) {
            //灰色
            orderItemViewHolder.topStateTv.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
        } else if ("1".equals(orderStatuCode) || "30".equals(orderStatuCode) || "31".equals(orderStatuCode)
                || "32".equals(orderStatuCode)) {
            orderItemViewHolder.topStateTv.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
        } else {
            orderItemViewHolder.topStateTv.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
        }
    }
}
