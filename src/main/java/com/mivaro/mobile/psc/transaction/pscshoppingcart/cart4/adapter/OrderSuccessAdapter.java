/*
 * Shows a single success header row after an order is submitted, filled from the data set through
 * setSuccessInfo. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createHolder and bindHolder; both switch on view type 0, the only type getItemType returns.
 * fillSuccessHead wires both buttons to the listener passed in, sets the message, amount, pay way
 * and time, and shows or hides rows by the cart4 type and the user's main flag. SuccessViewHolder
 * caches each view lookup by id, so later binds skip findViewById.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoData;

import java.util.HashMap;
import java.util.Map;

public class OrderSuccessAdapter extends RecyclerView.Adapter {
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Must be set before the first bind, because fillSuccessHead reads it without a null check.
     */
    private PSCOrderSubmitSuccessInfoData successInfo;
    public OrderSuccessAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }
    public void setSuccessInfo(PSCOrderSubmitSuccessInfoData data){
       this.successInfo = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        return createHolder(viewGroup, itemType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SuccessViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int i) {

        return getItemType();
    }

    // Only the success header type (0) exists
    private int getItemType(){
        int itemType = 0;
        return itemType;
    }

    public SuccessViewHolder createHolder(ViewGroup viewGroup, int itemType) {
        View view = null;
        switch (itemType){
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.psc_list_item_cart4_head_ordrer_success,null);
                break;
        }
        return new SuccessViewHolder(view);
    }

    public void bindHolder(SuccessViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case 0:
                fillSuccessHead(holder,position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so position is always 0 and the list only ever shows the header.
        return 1;
    }

    private void fillSuccessHead(SuccessViewHolder holder,int postion){
        TextView order_success_text = (TextView) holder.findView(R.id.order_success_text);
        LinearLayout order_success_head = (LinearLayout) holder.findView(R.id.order_success_head);
        LinearLayout pay_amount_ll = (LinearLayout) holder.findView(R.id.pay_amount_ll);
        LinearLayout payway_ll = (LinearLayout) holder.findView(R.id.payway_ll);
        LinearLayout payway_time_ll = (LinearLayout) holder.findView(R.id.payway_time_ll);
        TextView pay_amount_num = (TextView) holder.findView(R.id.pay_amount_num);//支付金额
        TextView payway = (TextView) holder.findView(R.id.payway);//支付方式
        TextView payway_time = (TextView) holder.findView(R.id.payway_time);
        TextView msg = (TextView) holder.findView(R.id.msg);
        TextView back_to_home = (TextView) holder.findView(R.id.back_to_home);//返回首页
        TextView back_to_order_list = (TextView) holder.findView(R.id.back_to_order_list);//查看订单
        back_to_home.setOnClickListener(clickListener);
        back_to_order_list.setOnClickListener(clickListener);
        order_success_text.setText(successInfo.getReturnMsg());
        // Every row is made visible first, so a rebound holder never keeps a row hidden by an
        // earlier cart4 type; the checks below then hide rows per type.
        order_success_head.setVisibility(View.VISIBLE);
        pay_amount_ll.setVisibility(View.VISIBLE);
        payway_ll.setVisibility(View.VISIBLE);
        payway_time_ll.setVisibility(View.VISIBLE);
        msg.setVisibility(View.VISIBLE);
        // Example: type "02" keeps msg but hides amount, pay way and time; "04" hides only msg;
        // "01", "03", "05" and any other value, null included, hide time and msg.
        if("01".equals(successInfo.getCart4Type()) || "05".equals(successInfo.getCart4Type())){
            payway_time_ll.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        }else if("02".equals(successInfo.getCart4Type())){
            pay_amount_ll.setVisibility(View.GONE);
            payway_ll.setVisibility(View.GONE);
            payway_time_ll.setVisibility(View.GONE);
        }else if("03".equals(successInfo.getCart4Type())){
            payway_time_ll.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        }else if("04".equals(successInfo.getCart4Type())){
            msg.setVisibility(View.GONE);

        }else {
            payway_time_ll.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        }
        // Applied after the type checks, so a main flag of "1" hides the head row whatever the
        // cart4 type is.
        if("1".equals(BridgeHub.getInstance().getServiceBridge().getUserInfo().getMainFlag())) {
            order_success_head.setVisibility(View.GONE);
        }
        // The amount is formatted to two decimals by GeneralUtils and then placed into the price
        // string resource.
        pay_amount_num.setText(context.getString(R.string.psc_cart_price_flag,GeneralUtils.formatDoubleReservedTwo(successInfo.getTotalPayAmount())));
        payway.setText(successInfo.getPayWay());
        payway_time.setText(successInfo.getBalanceTime());
    }
    public static class SuccessViewHolder extends RecyclerView.ViewHolder{
        private Map<Integer,View> viewCache = new HashMap<>();
        public SuccessViewHolder(View itemView) {
            super(itemView);

        }
        public View findView(int id){
            View view = null;
            // containsKey is used instead of a null check, so an id missing from the layout is
            // cached as null and not looked up again.
            if(viewCache.containsKey(id)){
                view = viewCache.get(id);
            }else {
                view = itemView.findViewById(id);
                viewCache.put(id,view);
            }
            return view;
        }

    }


}
