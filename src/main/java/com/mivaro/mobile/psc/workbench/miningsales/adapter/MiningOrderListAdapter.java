/*
 * Binds a list of order beans to rows of an Android ListView: one inflated item layout per order,
 * with a nested list of that order's goods. getView reuses rows through a ViewHolder and fills the
 * header fields. showOrderInfo then fills the totals, nests a CommoditiesAdapter, colours the
 * status text and calls initBottomButton, which hides every button group and reopens the ones the
 * order's flags allow through showPayLayout. Whole-row taps go to ItemClickListener, bottom
 * buttons reach OrderItemListener through a per-order ButtonClickListener, and pay checkbox
 * toggles write isPayChecked on the bean before notifying RefreshListener. The list is stored as
 * given and read on every call, so the beans themselves carry the checkbox state between rebinds.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.workbench.miningsales.listener.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.listener.OrderItemListener;
import com.mivaro.mobile.psc.workbench.miningsales.listener.RefreshListener;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.util.ListViewUtils;

import java.util.List;

/**
 * Holds no per-row state of its own beyond the callbacks and flags set in the constructor;
 * everything shown in a row is recomputed from the bean each time getView binds it, which is what
 * makes row recycling work.
 */
public class MiningOrderListAdapter extends BaseAdapter{
    /**
     * 上下文
     */
    private Context mCintext;
    /**
     * 列表数据
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> mOrderList;
    /**
     * Created once per adapter and handed to every nested CommoditiesAdapter, so all goods rows in
     * the list share one loader.
     */
    private ImageLoader mImageLoader;
    private LayoutInflater mInflater;
    private ItemClickListener itemClick;
    /**
     * Receives every bottom-button action; each call passes the clicked view id along with the
     * order bean so one handler can tell the four detail buttons apart.
     */
    private OrderItemListener mBottomButtonClick;
    /**
     * Tab status given by the caller; only the value "1" lets the pay checkbox appear, and it is
     * fixed for the adapter's lifetime.
     */
    private String orderStatu;
    /**
     * Notified after a pay checkbox toggle, once the new checked state has been written to the
     * bean, so the listener can read the updated isPayChecked values from the list.
     */
    private RefreshListener payChecked;
    //主账号还是子账号——默认展示为主账号0
    private String mainFlag;

    /**
     * 构造
     * @param cintext
     * @param orderList
     * @param inflater
     */
    public MiningOrderListAdapter(Context cintext,List<MiningSalesListBean.DataBean.OrderListBean> orderList,
                                  LayoutInflater inflater,
                                  OrderItemListener bottomButtonClick,
                                  ItemClickListener click,String statu,RefreshListener mPayChecked){
        // The adapter keeps the caller's list reference, so changes the caller makes to that list
        // show up on the next getView or getCount without a new adapter.
        this.mCintext = cintext;
        this.mOrderList = orderList;
        this.itemClick = click;
        this.orderStatu = statu;
        this.mInflater = inflater;
        this.mImageLoader = new ImageLoader(mCintext);
        this.mBottomButtonClick = bottomButtonClick;
        payChecked = mPayChecked;
        // Read once here, so a change in the stored user name is only seen by an adapter built
        // after it.
        mainFlag = AuthorityPreferences.getUserName();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // An index past the end, or a null list, yields null rather than an exception.
        return mOrderList != null && mOrderList.size() > position ? mOrderList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids are only stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available: the layout is inflated once and
        // every child view is looked up once and cached in a new ViewHolder stored as the row's
        // tag. Later calls for recycled rows take the else branch and only rebind data.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false lets the item keep its layout params from the
            // parent without adding it to the parent here; the ListView adds it itself.
            convertView = mInflater.inflate(R.layout.item_miningorder_list, parent,false);
            holder.shopNameTv = (TextView) convertView.findViewById(R.id.order_list_top_name_tv);
            holder.orderNoTv = (TextView) convertView.findViewById(R.id.order_list_top_order_tv);
            holder.storeIv = (ImageView) convertView.findViewById(R.id.order_list_top_store_iv);
            holder.storeNameTv = (TextView) convertView.findViewById(R.id.order_list_top_store_name_tv);
            holder.createTimeTv = (TextView) convertView.findViewById(R.id.order_list_top_time_tv);
            holder.orderStatusTv = (TextView) convertView.findViewById(R.id.order_list_top_state_tv);
            holder.channelBtn = (Button) convertView.findViewById(R.id.iv_order_list_top_channel);
            holder.commoditiesListView = (ListView) convertView.findViewById(R.id.order_commodities_list);
            holder.payCheckBox = (CheckBox) convertView.findViewById(R.id.order_list_top_cb);
            holder.creatorTv = (TextView) convertView.findViewById(R.id.order_list_center_name_tv);
            holder.totalNumTv = (TextView) convertView.findViewById(R.id.order_list_center_num_tv);
            holder.totalPriceTv = (TextView) convertView.findViewById(R.id.order_list_center_price_tv);
            holder.freightTv = (TextView) convertView.findViewById(R.id.order_list_center_fare_tv);
            holder.creatorLabelTv = (TextView) convertView.findViewById(R.id.tv_order_list_center_name_id);
            holder.finishLayout = (LinearLayout) convertView.findViewById(R.id.order_finish_ll);
            holder.finishViewTv = (TextView) convertView.findViewById(R.id.tv_order_finish_view);
            holder.finishInputCodeTv = (TextView) convertView.findViewById(R.id.order_finish_ll_inputcode_tv);
            holder.finishReturnTv = (TextView) convertView.findViewById(R.id.order_finish_ll_return_tv);
            holder.finishRebuyTv = (TextView) convertView.findViewById(R.id.order_finish_ll_rebuy_tv);
            holder.sendLayout = (LinearLayout) convertView.findViewById(R.id.order_send_ll);
            holder.sendInputStoreTv = (TextView) convertView.findViewById(R.id.tv_order_send_inputstore);
            holder.sendTrackTv = (TextView) convertView.findViewById(R.id.order_send_ll_track_tv);
            holder.sendConfirmTv = (TextView) convertView.findViewById(R.id.order_send_ll_confirm_tv);
            holder.sendViewTv = (TextView) convertView.findViewById(R.id.tv_order_send_view);
            holder.modifyTv = (TextView) convertView.findViewById(R.id.tv_order_modify_tv);
            holder.overLayout = (LinearLayout) convertView.findViewById(R.id.order_over_ll);
            holder.overViewTv = (TextView) convertView.findViewById(R.id.tv_order_over_view);
            holder.overRebuyTv = (TextView) convertView.findViewById(R.id.order_over_ll_rebuy_tv);
            holder.payLayout = (LinearLayout) convertView.findViewById(R.id.order_pay_ll);
            holder.payCancelTv = (TextView) convertView.findViewById(R.id.order_pay_ll_cancle_tv);
            holder.payViewTv = (TextView) convertView.findViewById(R.id.tv_order_pay_view);
            holder.toPayTv = (TextView) convertView.findViewById(R.id.order_pay_ll_topay_tv);

            holder.payLockLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_pay_lock);
            holder.payLockTv = (TextView) convertView.findViewById(R.id.tv_order_pay_lock);

            holder.pendingAuditLayout = (LinearLayout) convertView.findViewById(R.id.ll_order_pending_audit);
            holder.pendingAuditTv = (TextView) convertView.findViewById(R.id.tv_order_pending_audit);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows the previous order's data and visibility states, so every
            // view touched below has to be set again on each branch.
            holder = (ViewHolder) convertView.getTag();
        }

        // A row is shown only when the position holds a non-null order with at least one item.
        // Otherwise the row stays in the count but is set GONE, so an order with an empty item
        // list takes up a slot without being drawn.
        if (mOrderList != null && mOrderList.size() > position && mOrderList.get(position) != null
                && mOrderList.get(position).getOrderItemList() != null && mOrderList.get(position).getOrderItemList().size() > 0) {
            convertView.setVisibility(View.VISIBLE);
            final MiningSalesListBean.DataBean.OrderListBean order = mOrderList.get(position);
            if (order != null){
                holder.shopNameTv.setText(order.getShopName());
                //处理统一外部单号/外部单号
                if (!StringUtil.isEmpty(order.getOmsOrderNo())) {
                holder.orderNoTv.setText(order.getOmsOrderNo());
                } else {
                    holder.orderNoTv.setText(order.getOrderNo());
                }
                holder.createTimeTv.setText(order.getCreateTime());
                holder.orderStatusTv.setText(order.getOrderStatusDesc());
                String b2cOrderLockStatus = order.getB2cOrderLockStatus();
                // All three conditions must hold for the checkbox to appear: mainFlag "0", lock
                // status "0" and tab status "1". For example, a list of three such orders shows
                // each checkbox with the bean's stored isPayChecked value, while a list holding
                // just one order hides it. Any failing condition hides it as well.
                if(mainFlag!=null && mainFlag.equals("0") && !TextUtils.isEmpty(b2cOrderLockStatus)
                        && "0".equals(b2cOrderLockStatus) && !TextUtils.isEmpty(orderStatu) && "1".equals(orderStatu)) {
                    //说明是待付款的订单
                    if (mOrderList.size() == 1){
                        //只有一条订单，则屏蔽这条数据的checkbox
                        holder.payCheckBox.setVisibility(View.GONE);
                    } else {
                        //勾选checkbox
                        holder.payCheckBox.setChecked(order.isPayChecked);
                        // The checked state is restored from the bean before the row is shown,
                        // because a recycled CheckBox would otherwise keep the previous order's
                        // tick.
                        holder.payCheckBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.payCheckBox.setVisibility(View.GONE);
                }
                String wholesalerCode = order.getWholesalerCode();
                String wholesalerName = order.getWholesalerName();
                holder.storeNameTv.setText(wholesalerName);
                // Only this exact wholesaler code selects the lion icon; any other value, null
                // included, gets the store icon, since equals on a null argument returns false.
                if ("0000000000".equals(wholesalerCode)) {
                    holder.storeIv.setImageResource(R.mipmap.icon_suning_lion);
                } else {
                    holder.storeIv.setImageResource(R.mipmap.order_cstore);
                }

                // Only store business type "1" shows the channel button. Channels "3", "4" and "5"
                // map to the store, customer and prototype tags, and any other channel, for
                // example "7", leaves the button visible with empty text.
                if ("1".equals(order.getStoreBusinessType())) {
                    String orderChannel = order.getOrderChannel();
                    holder.channelBtn.setVisibility(View.VISIBLE);
                    if ("3".equals(orderChannel)) {
                        holder.channelBtn.setText(R.string.order_filter_store_tag);
                    } else if ("4".equals(orderChannel)) {
                        holder.channelBtn.setText(R.string.order_filter_customer_tag);
                    } else if ("5".equals(orderChannel)) {
                        holder.channelBtn.setText(R.string.order_filter_prototype_tag);
                    } else {
                        holder.channelBtn.setText("");
                    }
                } else {
                    holder.channelBtn.setVisibility(View.GONE);
                }

                // Called only after the header is bound, because it also sets the status text
                // colour and the bottom buttons for the same holder.
                showOrderInfo(holder, order);
                // A new listener is set on every bind so a recycled row always reports the order
                // it currently shows. The three trailing empty strings are passed as they are.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception thrown by the item click listener is caught and printed,
                        // so a failing handler does not crash the list.
                        try {
                            if (itemClick != null) {
                                itemClick.onItemClick(order.getOrderNo(),order.getB2cOrderNo(),"","","");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * Caches the row's child views after the single findViewById pass, so binding a recycled row
     * does no further lookups. Each LinearLayout groups the buttons for one order status and the
     * TextViews inside it are those buttons.
     */
    private class ViewHolder {
        TextView shopNameTv;
        TextView orderNoTv;
        TextView createTimeTv;
        TextView orderStatusTv;
        ListView commoditiesListView;
        ImageView storeIv;
        TextView storeNameTv;
        CheckBox payCheckBox;
        TextView creatorTv;
        TextView totalNumTv;
        TextView totalPriceTv;
        TextView freightTv;
        TextView creatorLabelTv;
        LinearLayout finishLayout;
        TextView finishViewTv;
        TextView finishRebuyTv;
        TextView finishReturnTv;
        TextView finishInputCodeTv;
        LinearLayout overLayout;
        TextView overViewTv;
        TextView overRebuyTv;
        LinearLayout sendLayout;
        TextView sendTrackTv;
        TextView sendConfirmTv;
        TextView sendInputStoreTv;
        TextView sendViewTv;
        TextView modifyTv;
        LinearLayout payLayout;
        TextView payCancelTv;
        TextView payViewTv;
        TextView toPayTv;
        Button channelBtn;
        LinearLayout payLockLayout;
        TextView payLockTv;
        LinearLayout pendingAuditLayout;
        TextView pendingAuditTv;
    }

    /**
     * Fills the totals, the nested goods list, the status colour and the bottom buttons, then
     * rebinds all click listeners to this order. Everything runs only when the item list is
     * non-empty, which getView has already checked before calling it.
     */
    private void showOrderInfo(final ViewHolder holder, final MiningSalesListBean.DataBean.OrderListBean order) {
        //根据订单要么有状态和数量(任意状态下都展示共几种商品)还要展示商品列表
        if (GeneralUtils.isNotNullOrZeroSize(order.getOrderItemList())) {
            //根据系统销售返利显示  单据申请人
            if ("1".equals(order.getStoreBusinessType())) {
                // The applicant label and name are shown only for store business type "1"; other
                // types hide the label and clear the name text so a recycled row does not keep a
                // previous name.
                holder.creatorLabelTv.setVisibility(View.VISIBLE);
                holder.creatorTv.setText(order.getCreator());
            } else {
                holder.creatorLabelTv.setVisibility(View.GONE);
                holder.creatorTv.setText("");
            }
            //共XX件
            holder.totalNumTv.setText(mCintext.getString(R.string.mining_sales_order_item_nums, order.getTotalAmount()));
            // Status codes "9" and "10" show a fixed price string without totalPay and hide the
            // freight line. Every other status shows the total pay and a freight line.
            if ("9".equals(order.getOrderStatusCode()) || "10".equals(order.getOrderStatusCode())) {
                holder.totalPriceTv.setText(mCintext.getString(R.string.mining_sales_order_item_price_x));
                holder.freightTv.setVisibility(View.GONE);
            } else {
                holder.freightTv.setVisibility(View.VISIBLE);
                //合计：¥xx.xx
                holder.totalPriceTv.setText(mCintext.getString(R.string.mining_sales_order_item_price, order.getTotalPay()));
                // An empty or null freight value clears the freight text. Otherwise the value goes
                // through the formatting helper before it is compared or shown.
                String freight = order.getFreight();
                if (!StringUtil.isEmpty(freight)) {
                    String feight2s = GeneralUtils.retained2SignificantFigures(freight);
                    // A formatted freight of "0.00" gives the "no freight" text.
                    if ("0.00".equals(feight2s)) {
                        holder.freightTv.setText(mCintext.getString(R.string.mining_sales_order_item_unfeight));
                    } else {
                        //（含运费¥Xs）
                        holder.freightTv.setText(mCintext.getString(R.string.mining_sales_order_item_feight, feight2s));
                    }
                } else {
                    holder.freightTv.setText("");
                }
            }

            //商品列表
            CommoditiesAdapter commoditiesAdapter = new CommoditiesAdapter(mCintext,
                    order.getOrderItemList(), mImageLoader, itemClick,order.getOrderNo(),order.getB2cOrderNo(),order.getOrderStatusCode());
            // A fresh goods adapter is built on every bind, so the nested list always shows the
            // items of the order now in this row, along with its order numbers and status code.
            holder.commoditiesListView.setAdapter(commoditiesAdapter);
            /**
             * 必须加，否则ListVIew部分后面的子项不显示
             */
            ListViewUtils.setListViewHeightBasedOnChildren(holder.commoditiesListView);
            /**
             * 订单状态描述设置颜色
             */
            setOrderStatuDescColor(holder, order);
            /**
             * 初始化底部使用按钮
             */
            initBottomButton(holder, order);
            /*******************************按钮点击区域************************************************/
            /*****************************checkbox选择*********************************/
            holder.payCheckBox.setOnClickListener(new View.OnClickListener() {
                // The new state is read from the CheckBox itself after the click has toggled it,
                // stored on the bean so it survives row recycling, and only then reported.
                @Override
                public void onClick(View v) {
                    boolean payChecked1 = ((CheckBox) v).isChecked();
                    order.isPayChecked = payChecked1;
                    if (payChecked != null) {
                        payChecked.onPayCheckedChanged();
                    }
                }
            });
            /*****************************按钮选择设置*********************************/
            ButtonClickListener click = new ButtonClickListener(order);
            holder.toPayTv.setOnClickListener(click);
            holder.payCancelTv.setOnClickListener(click);
            holder.payViewTv.setOnClickListener(click);
            holder.sendTrackTv.setOnClickListener(click);
            holder.sendConfirmTv.setOnClickListener(click);
            holder.sendInputStoreTv.setOnClickListener(click);
            holder.sendViewTv.setOnClickListener(click);
            holder.modifyTv.setOnClickListener(click);
            holder.finishInputCodeTv.setOnClickListener(click);
            holder.finishReturnTv.setOnClickListener(click);
            holder.finishRebuyTv.setOnClickListener(click);
            holder.finishViewTv.setOnClickListener(click);
            holder.overRebuyTv.setOnClickListener(click);
            holder.overViewTv.setOnClickListener(click);
            // All of these buttons get the listener whatever their visibility, because visibility
            // is decided separately in initBottomButton.
            holder.pendingAuditTv.setOnClickListener(click);
        }
    }
    /**
     * Colours by status code: "1" red-orange, "2", "8" and "9" orange, "3" and "5" green, "4"
     * grey. Any other code, "10" included, falls through to the grey default.
     */
    private void setOrderStatuDescColor(ViewHolder holder, MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        // 待付款 FF3300
        if("1".equals(orderListBean.getOrderStatusCode())) {
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.pub_color_FF3300));
        }else if("2".equals(orderListBean.getOrderStatusCode())) { //oms订单状态：待收，快递运输中也是待收
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.pub_color_FF8A00));
        } else  if("3".equals(orderListBean.getOrderStatusCode())) {
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.color_green_7ed321));
        } else if("4".equals(orderListBean.getOrderStatusCode())) {
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.pub_color_999999));

        }else if("5".equals(orderListBean.getOrderStatusCode())) {
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.color_green_7ed321));

        } else if ("8".equals(orderListBean.getOrderStatusCode())) {
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.pub_color_FF8A00));
        } else if("9".equals(orderListBean.getOrderStatusCode())){
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.pub_color_FF8A00));
        }else {
            holder.orderStatusTv.setTextColor(mCintext.getResources().getColor(R.color.pub_color_999999));
        }
    }
    /**
     * Works in two steps: all six button groups are hidden first, then each visible button reopens
     * its group through showPayLayout. Without the initial hiding, a recycled row could keep a
     * group from an order with another status.
     */
    private void initBottomButton(ViewHolder holder, MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        holder.sendLayout.setVisibility(View.GONE);
        holder.overLayout.setVisibility(View.GONE);
        holder.finishLayout.setVisibility(View.GONE);
        holder.payLayout.setVisibility(View.GONE);
        holder.payLockLayout.setVisibility(View.GONE);//订单锁定状态
        holder.pendingAuditLayout.setVisibility(View.GONE);
        // In status "3", each button whose flag is "0" shows and opens the finish group. For
        // example, confirmBunchFlag "0" with the other three flags "1" shows a finish group
        // holding only the receipt-code button. If all four flags differ from "0", the group stays
        // hidden.
        if ("3".equals(orderListBean.getOrderStatusCode())) {
            //收货确认按钮，包括已完成、售后两个状态下的订单，默认隐藏该按钮；当confirmBunchFlag=0时，为该按钮正常显示。
            if("0".equals(orderListBean.getConfirmBunchFlag())){
                holder.finishInputCodeTv.setVisibility(View.VISIBLE); //收货确认
                showPayLayout(holder, "3");
            } else {
                holder.finishInputCodeTv.setVisibility(View.GONE);
            }

            if ("0".equals(orderListBean.getReBuyFlag())) {
                holder.finishRebuyTv.setVisibility(View.VISIBLE);  //再次购买
                showPayLayout(holder, "3");
            } else {
                holder.finishRebuyTv.setVisibility(View.GONE);
            }
            if ("0".equals(orderListBean.getReturnFlag())) {
                holder.finishReturnTv.setVisibility(View.VISIBLE); //去退货
                showPayLayout(holder, "3");
            } else {
                holder.finishReturnTv.setVisibility(View.GONE);
            }
            if ("0".equals(orderListBean.getShowCustOrderDetailButton())) {
                holder.finishViewTv.setVisibility(View.VISIBLE);//订单详情
                showPayLayout(holder, "3");
            } else {
                holder.finishViewTv.setVisibility(View.GONE);
            }


        } else if ("4".equals(orderListBean.getOrderStatusCode())) {
            // Status "4" uses the over group; if neither the rebuy flag nor the detail flag is
            // "0", that group stays hidden.
            if("0".equals(orderListBean.getReBuyFlag())){
                holder.overRebuyTv.setVisibility(View.VISIBLE); //再次购买
                showPayLayout(holder, "4");
            }  else {
                holder.overRebuyTv.setVisibility(View.GONE);
            }

            if ("0".equals(orderListBean.getShowCustOrderDetailButton())) {
                holder.overViewTv.setVisibility(View.VISIBLE);
                showPayLayout(holder, "4");
            } else {
                holder.overViewTv.setVisibility(View.GONE);
            }
        } else if ("1".equals(orderListBean.getOrderStatusCode())) {
            //待付款
            if("0".equals(orderListBean.getPayFlag())){
                // In status "1", each of the pay, cancel and detail buttons opens the pay group
                // independently, so any one visible button is enough to show the group.
                holder.toPayTv.setVisibility(View.VISIBLE); //去付款
                showPayLayout(holder, "1");
            } else {
                holder.toPayTv.setVisibility(View.GONE);
            }
            if("0".equals(orderListBean.getIsCancelFlag())){
                holder.payCancelTv.setVisibility(View.VISIBLE);  //取消订单
                showPayLayout(holder, "1");
            } else {
                holder.payCancelTv.setVisibility(View.GONE);
            }

            if ("0".equals(orderListBean.getShowCustOrderDetailButton())) {
                holder.payViewTv.setVisibility(View.VISIBLE);  //订单详情
                showPayLayout(holder, "1");
            } else {
                holder.payViewTv.setVisibility(View.GONE);
            }

            // The lock row is independent of the pay group: lock status "1" shows it with the lock
            // description even when all three pay buttons are hidden.
            String b2cOrderLockStatus = orderListBean.getB2cOrderLockStatus();
            if (!TextUtils.isEmpty(b2cOrderLockStatus) && "1".equals(b2cOrderLockStatus)) { //1锁定
                holder.payLockLayout.setVisibility(View.VISIBLE); //订单锁定状态
                holder.payLockTv.setText(orderListBean.getB2cOrderLockStatusDesc());
            } else {
                //0其他时候不显示
                holder.payLockLayout.setVisibility(View.GONE);
            }

        } else if ("2".equals(orderListBean.getOrderStatusCode())) {
            if("0".equals(orderListBean.getLogisticsFlag())){
                holder.sendTrackTv.setVisibility(View.VISIBLE);  //查看物流
                showPayLayout(holder, "2");
            } else {
                holder.sendTrackTv.setVisibility(View.GONE);
            }
            // The pickup-code button is always hidden in status "2", whatever the order's flags
            // say.
            holder.sendInputStoreTv.setVisibility(View.GONE);//录入提货码
            if("0".equals(orderListBean.getConfirmFlag())){
                holder.sendConfirmTv.setVisibility(View.VISIBLE);  //确认收货
                showPayLayout(holder, "2");
            } else {
                holder.sendConfirmTv.setVisibility(View.GONE);
            }

            if ("0".equals(orderListBean.getShowCustOrderDetailButton())) {
                holder.sendViewTv.setVisibility(View.VISIBLE); //订单详情
                showPayLayout(holder, "2");
            } else {
                holder.sendViewTv.setVisibility(View.GONE);
            }
            if ("0".equals(orderListBean.getModifyOrderBtnFlag())) {
                holder.modifyTv.setVisibility(View.VISIBLE);  //修改配送信息
                showPayLayout(holder, "2");
            } else {
                holder.modifyTv.setVisibility(View.GONE);
            }
        } else if ("9".equals(orderListBean.getOrderStatusCode())) {
            //待审核
            if ("0".equals(orderListBean.getShowStepAuditButton())) {
                holder.pendingAuditTv.setVisibility(View.VISIBLE); //待审核/审核按钮
                showPayLayout(holder, "9");
            } else {
                holder.pendingAuditTv.setVisibility(View.GONE);
            }
        } else if ("10".equals(orderListBean.getOrderStatusCode())) {
            //待分配
            if ("0".equals(orderListBean.getShowStepAuditButton())) {
                holder.pendingAuditTv.setVisibility(View.VISIBLE); //待审核/订单分配按钮
                // Status "10" reuses the pending-audit button and opens it with type "9", so
                // statuses 9 and 10 share one layout.
                showPayLayout(holder, "9");
            } else {
                holder.pendingAuditTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each instance holds the order it was created for, so a click always reports that order even
     * after the row is rebound; rebinding replaces the listener instead of changing this field.
     */
    class ButtonClickListener implements View.OnClickListener {

        private MiningSalesListBean.DataBean.OrderListBean order;

        ButtonClickListener(MiningSalesListBean.DataBean.OrderListBean order) {
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Routes by view id to the matching OrderItemListener method. The four detail-view ids
            // all call viewOrderDetail and both rebuy ids call rebuy, each passing its own id. Any
            // id without a case, or a null listener, does nothing.
            switch (v.getId()) {

                case R.id.tv_order_pay_view:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.viewOrderDetail(v.getId(), order);
                    }
                    break;

                case R.id.order_pay_ll_cancle_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.cancelOrder(v.getId(), order);
                    }
                    break;
                case R.id.order_pay_ll_topay_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.payOrder(v.getId(), order);
                    }
                    break;

                case R.id.tv_order_modify_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.modifyDeliveryInfo(v.getId(), order);
                    }
                    break;
                case R.id.tv_order_send_view:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.viewOrderDetail(v.getId(), order);
                    }
                    break;
                case R.id.order_send_ll_track_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.trackLogistics(v.getId(), order);
                    }
                    break;
                case R.id.order_send_ll_confirm_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.confirmReceipt(v.getId(), order);
                    }
                    break;

                case R.id.tv_order_finish_view:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.viewOrderDetail(v.getId(), order);
                    }
                    break;
                case R.id.order_finish_ll_inputcode_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.inputReceiptCode(v.getId(), order);
                    }
                    break;
                case R.id.order_finish_ll_rebuy_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.rebuy(v.getId(), order);
                    }
                    break;
                case R.id.order_finish_ll_return_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.returnGoods(v.getId(), order);
                    }
                    break;

                case R.id.tv_order_over_view:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.viewOrderDetail(v.getId(), order);
                    }
                    break;
                case R.id.order_over_ll_rebuy_tv:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.rebuy(v.getId(), order);
                    }
                    break;
                case R.id.tv_order_pending_audit:
                    if (mBottomButtonClick != null) {
                        mBottomButtonClick.pendingAudit(v.getId(), order);
                    }
                    break;
                default:
                    break;
            }
        }


    }
    /**
     * 根据逻辑设计显示
     * @param typeStart 结束按钮的开头标识，每次执行一个逻辑设置对应的开头标识
     * @param holder
     */
    private void showPayLayout(ViewHolder holder, String typeStart) {
        //设置不同状态的订单的按钮显示标志，比如待付款包含去付款/取消订单/订单详情等几个按钮，需要先设置这个布局
        //不同状态的按钮目前展示在不同的布局里——0将对应的布局展示出来
        //——1布局内含有一种或者几种情况下的按钮
        //——2单种情况下的布局只展示出来一次
        switch (typeStart){
        // Opens the button group named by typeStart and does nothing for any other value. Setting
        // VISIBLE only when the group is GONE means repeated calls for the same type leave the
        // group visible, since initBottomButton may call this once per visible button.
        case "1":
            //待付款
            if (holder.payLayout.getVisibility() == View.GONE){
                holder.payLayout.setVisibility(View.VISIBLE);
            }
            break;
        case "2":
            //待收货
            if (holder.sendLayout.getVisibility() == View.GONE){
                holder.sendLayout.setVisibility(View.VISIBLE);
            }
            break;
        case "3":
            //已收货/已完成
            if (holder.finishLayout.getVisibility() == View.GONE){
                holder.finishLayout.setVisibility(View.VISIBLE);
            }
            break;
        case "4":
            if (holder.overLayout.getVisibility() == View.GONE){
                holder.overLayout.setVisibility(View.VISIBLE);
            }
            break;
        // Shared by statuses "9" and "10", because initBottomButton passes "9" for both.
        case "9":
            //待审核——审核按钮/查看详情
            if (holder.pendingAuditLayout.getVisibility() == View.GONE){
                holder.pendingAuditLayout.setVisibility(View.VISIBLE);
            }
            break;
            default:
                break;
        }
    }
}
