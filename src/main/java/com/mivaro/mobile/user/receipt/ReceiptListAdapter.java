/*
 * Binds receipt rows to a RecyclerView from a list the adapter changes in place: setData replaces
 * every row, while addData appends a page and reports only the inserted range. Each bind fills the
 * row's texts, picks the button from the row's buttonShow value and routes the row's two clicks to
 * the listener, with that row's bean or order number.
 */
package com.mivaro.mobile.user.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.receipt.bean.ReceiptListResponse;

import java.util.List;

/**
 * The receipt list's rows: order number, receipt type, amount and date; a click on the row opens
 * the order's invoice page, and the row's button (return or pay, as buttonShow says) goes to the
 * listener.
 */
public class ReceiptListAdapter extends RecyclerView.Adapter<ReceiptListAdapter.ViewHolder> {

    /** Told what a row asks for. */
    public interface ReceiptItemListener {
        void openInvoicePage(String orderId);

        void onOrderButtonClick(ReceiptListResponse.DataBean.DataListBean listBean);
    }

    private final Context context;
    /**
     * This is the caller's list itself, not a copy: setData and addData clear and extend it, so it
     * has to accept changes.
     */
    private final List<ReceiptListResponse.DataBean.DataListBean> data;
    private final ReceiptItemListener listener;

    public ReceiptListAdapter(Context context, List<ReceiptListResponse.DataBean.DataListBean> data,
                              ReceiptItemListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /** Shows these rows in place of the old ones. */
    public void setData(List<ReceiptListResponse.DataBean.DataListBean> rows) {
        data.clear();
        data.addAll(rows);
        notifyDataSetChanged();
    }

    /** Adds a further page's rows after the shown ones. */
    public void addData(List<ReceiptListResponse.DataBean.DataListBean> rows) {
        // The old size is taken before adding, so the inserted range starts right after the last
        // shown row; with 10 rows shown and 20 added, rows 10 to 29 are announced.
        int start = data.size();
        data.addAll(rows);
        notifyItemRangeInserted(start, rows.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_item_receipt_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listeners below keep this position's bean.
        final ReceiptListResponse.DataBean.DataListBean bean = data.get(position);
        holder.orderNo.setText(context.getString(R.string.user_receipt_order_no, bean.getOrderNo()));
        holder.type.setText(bean.getReceiptTypeName());
        holder.amount.setText(bean.getReceiptAmount());
        holder.time.setText(bean.getReceiptTime());
        // Each branch sets the visibility, since a recycled row may still show the button of its
        // earlier item; TextUtils.equals accepts a null buttonShow, which falls to the else branch
        // and hides the button.
        if (TextUtils.equals("1", bean.getButtonShow())) {
            holder.button.setText(R.string.user_receipt_return);
            holder.button.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("2", bean.getButtonShow())) {
            holder.button.setText(R.string.user_receipt_pay);
            holder.button.setVisibility(View.VISIBLE);
        } else {
            holder.button.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so that a reused holder reports its current bean,
        // not the one it was first bound to; the button's listener is set even when the button is
        // hidden.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderButtonClick(bean);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openInvoicePage(bean.getOrderNo());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView orderNo;
        final TextView type;
        final TextView amount;
        final TextView time;
        final TextView button;

        /**
         * The views are looked up once, when the holder is made, rather than on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            orderNo = (TextView) itemView.findViewById(R.id.tv_receipt_order_no);
            type = (TextView) itemView.findViewById(R.id.tv_receipt_type);
            amount = (TextView) itemView.findViewById(R.id.tv_receipt_amount);
            time = (TextView) itemView.findViewById(R.id.tv_receipt_time);
            button = (TextView) itemView.findViewById(R.id.tv_receipt_button);
        }
    }
}
