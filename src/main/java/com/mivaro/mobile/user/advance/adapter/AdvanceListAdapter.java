/*
 * Keeps its own list of transaction rows and renders each one into a recycled item view.
 * setDataInfo replaces the list with a first page, and addDataInfo extends it with later pages.
 * The amount text joins the row's sign symbol and its amount. The balance line hides when there is
 * no balance, and a row tap passes the row's transaction number to the listener.
 */
package com.mivaro.mobile.user.advance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.advance.bean.AdvanceListResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the advance account list: type, time, amount and balance of each transaction; a tap opens its detail
 * by the transaction number.
 */
public class AdvanceListAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(String keyId);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final ItemClickListener listener;
    /**
     * Owned by the adapter: caller lists are copied in with addAll, so later changes to those
     * lists do not reach the rows.
     */
    private final List<AdvanceListResponseBean.DataBean.DataListBean> items = new ArrayList<>();

    public AdvanceListAdapter(Context context, LayoutInflater inflater, ItemClickListener listener) {
        this.context = context;
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Clears first and then reuses addDataInfo. A null list therefore leaves the adapter empty and
     * still notifies the list view.
     */
    public void setDataInfo(List<AdvanceListResponseBean.DataBean.DataListBean> list) {
        items.clear();
        addDataInfo(list);
    }

    /**
     * Appends in order with no check for duplicates. A null list adds nothing but still calls
     * notifyDataSetChanged.
     */
    public void addDataInfo(List<AdvanceListResponseBean.DataBean.DataListBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdvanceListResponseBean.DataBean.DataListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is its id, so ids shift whenever rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view. Every field below is set again on each
        // call, so a reused view shows nothing from its former row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_item_advance_list, parent, false);
        }
        // Final so that the click listener below reads this row's transaction number.
        final AdvanceListResponseBean.DataBean.DataListBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_transaction_type)).setText(item.getTransactionTypeName());
        ((TextView) convertView.findViewById(R.id.tv_transaction_time)).setText(item.getDueTime());
        ((TextView) convertView.findViewById(R.id.tv_transaction_amount)).setText(
                (item.getSymbols() == null ? "" : item.getSymbols()) + item.getTransactionAmount());
        TextView balance = (TextView) convertView.findViewById(R.id.tv_transaction_balance);
        // Null and empty balances both hide the line. Any other value is passed as the argument of
        // the price string, and the line is made visible again in case a recycled view had hidden
        // it.
        if (item.getTransactionBalance() == null || item.getTransactionBalance().isEmpty()) {
            balance.setVisibility(View.GONE);
        } else {
            balance.setVisibility(View.VISIBLE);
            balance.setText(context.getString(R.string.user_mining_sales_order_item_price, item.getTransactionBalance()));
        }
        // A new listener on each bind replaces the one the recycled view had, so a tap always
        // reports the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getTransactionNumber());
                }
            }
        });
        return convertView;
    }
}
