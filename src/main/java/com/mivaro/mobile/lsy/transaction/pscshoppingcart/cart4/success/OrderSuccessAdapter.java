/*
 * Renders the order-submission success screen as a RecyclerView holding exactly one row. The
 * caller passes the data via setSuccessInfo before the list binds. bindSuccessView then fills in
 * the message, pay amount, payment way and balance time, and chooses which rows are visible from
 * the cart4 type and the session user's head-hidden flag. Both navigation buttons share the single
 * click listener from the constructor, so that listener must tell them apart by view.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.success;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoData;

import java.util.HashMap;
import java.util.Map;

public class OrderSuccessAdapter extends RecyclerView.Adapter<OrderSuccessAdapter.SuccessViewHolder> {
    private Context context;
    private View.OnClickListener clickListener;
    private PSCOrderSubmitSuccessInfoData successInfo;

    public static class SuccessViewHolder extends RecyclerView.ViewHolder{
        /**
         * Per-holder cache from view id to view, so repeated binds skip findViewById; an id that
         * is not found is cached as null and returned as null from then on.
         */
        private Map<Integer, View> views = new HashMap<>();

        public SuccessViewHolder(View itemView) {
            super(itemView);
        }

        public View findView(int viewId) {
            View view = null;
            if (views.containsKey(viewId)) {
                view = views.get(viewId);
            } else {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }

            return view;
        }
    }

    public OrderSuccessAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setSuccessInfo(PSCOrderSubmitSuccessInfoData successInfo) {
        this.successInfo = successInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses type 0, the only case onCreateViewHolder inflates; any other type
        // would yield a holder around a null view.
        return getDefaultViewType();
    }

    private int getDefaultViewType() {
        return 0;
    }

    @Override
    public SuccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType){
            case 0 :
                // Inflated with a null root, so the layout's root layout_ attributes are ignored
                // and RecyclerView supplies default layout params.
                view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart4_head_ordrer_success, null);
                break;
        }


        return new SuccessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuccessViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0 :
                bindSuccessView(holder, position);
                break;

        }
    }

    /**
     * Dereferences successInfo without a null check, so setSuccessInfo must have been called
     * before the first bind.
     */
    private void bindSuccessView(SuccessViewHolder holder, int position) {
        TextView returnMsg = (TextView) holder.findView(R.id.order_success_text);
        LinearLayout head = (LinearLayout) holder.findView(R.id.order_success_head);
        LinearLayout payam = (LinearLayout) holder.findView(R.id.pay_amount_ll);
        LinearLayout payway = (LinearLayout) holder.findView(R.id.payway_ll);
        LinearLayout paywayTime = (LinearLayout) holder.findView(R.id.payway_time_ll);
        TextView tvPayam = (TextView) holder.findView(R.id.pay_amount_num);
        TextView tvPayway = (TextView) holder.findView(R.id.payway);
        TextView tvPaywayTime = (TextView) holder.findView(R.id.payway_time);
        TextView msg = (TextView) holder.findView(R.id.msg);
        TextView backHome = (TextView) holder.findView(R.id.back_to_home);
        TextView backList = (TextView) holder.findView(R.id.back_to_order_list);

        backHome.setOnClickListener(clickListener);
        backList.setOnClickListener(clickListener);
        returnMsg.setText(successInfo.getReturnMsg());

        // Visibility is reset to these defaults on every bind and then narrowed per cart4 type;
        // the payment-way row stays hidden in all cases. Example: type "02" hides the amount and
        // time rows and shows msg with the prototype text, while "04" keeps amount and time and
        // hides msg.
        head.setVisibility(View.VISIBLE);
        payam.setVisibility(View.VISIBLE);
        payway.setVisibility(View.GONE);
        paywayTime.setVisibility(View.VISIBLE);
        msg.setVisibility(View.VISIBLE);

        // Which rows are shown depends on the cart4 type
        if("01".equals(successInfo.getCart4Type()) || "05".equals(successInfo.getCart4Type())) {
            paywayTime.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        } else if("02".equals(successInfo.getCart4Type())) {
            payam.setVisibility(View.GONE);
            paywayTime.setVisibility(View.GONE);
            msg.setText(context.getString(R.string.lsy_transaction_cart4_prototype_commit_success));
        } else if("06".equals(successInfo.getCart4Type())) {
            payam.setVisibility(View.GONE);
            paywayTime.setVisibility(View.GONE);
            msg.setText(context.getString(R.string.lsy_transaction_cart4_hnbc_commit_success));
        } else if("03".equals(successInfo.getCart4Type())) {
            paywayTime.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        } else if("04".equals(successInfo.getCart4Type())){
            msg.setVisibility(View.GONE);
        } else {
            // An unknown or null cart4 type ends up like "01", "03" and "05": only the amount row
            // stays visible under the head.
            paywayTime.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
        }

        // Hide the success head when the flag is "1"
        if("1".equals(AppContext.getInstance().getSession().getUser().getHeadHiddenFlag())) {
            // Applied after the type branch so it wins over it; it needs a session with a user
            // present.
            head.setVisibility(View.GONE);
        }

        // Texts are set whether or not their rows are visible, so hidden rows still hold current
        // values.
        tvPayam.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(successInfo.getTotalPayAmount())));
        tvPayway.setText(successInfo.getPayWay());
        tvPaywayTime.setText(successInfo.getBalanceTime());
    }

    @Override
    public int getItemCount() {
        // Fixed at one row regardless of the data.
        return 1;
    }
}
