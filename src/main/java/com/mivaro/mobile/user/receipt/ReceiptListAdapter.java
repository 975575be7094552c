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
 * The receipts, one row each: its type, order, amount and time, the order's electronic invoice,
 * and the order's button when the receipt has one.
 */
public class ReceiptListAdapter extends RecyclerView.Adapter<ReceiptListAdapter.ReceiptHolder> {

    /** A row's invoice link and its order button. */
    public interface ReceiptItemListener {
        void openInvoicePage(String orderId);

        void onOrderButtonClick(ReceiptListResponse.DataBean.DataListBean listBean);
    }

    private final Context context;
    private final List<ReceiptListResponse.DataBean.DataListBean> receipts;
    private final ReceiptItemListener listener;

    public ReceiptListAdapter(Context context, List<ReceiptListResponse.DataBean.DataListBean> receipts, ReceiptItemListener listener) {
        this.context = context;
        this.receipts = receipts;
        this.listener = listener;
    }

    public void setData(List<ReceiptListResponse.DataBean.DataListBean> list) {
        receipts.clear();
        receipts.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ReceiptListResponse.DataBean.DataListBean> list) {
        receipts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ReceiptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiptHolder(LayoutInflater.from(context).inflate(R.layout.user_item_receipt, parent, false));
    }

    @Override
    public void onBindViewHolder(ReceiptHolder holder, int position) {
        final ReceiptListResponse.DataBean.DataListBean receipt = receipts.get(position);
        holder.typeText.setText(receipt.getReceiptTypeName());
        holder.orderText.setText(context.getString(R.string.user_receipt_order_no, receipt.getOrderNo()));
        holder.amountText.setText(receipt.getReceiptAmount());
        holder.timeText.setText(receipt.getReceiptTime());
        holder.invoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openInvoicePage(receipt.getOrderNo());
            }
        });
        boolean hasButton = "1".equals(receipt.getButtonShow()) || "2".equals(receipt.getButtonShow());
        holder.orderButton.setVisibility(hasButton ? View.VISIBLE : View.GONE);
        holder.orderButton.setText(TextUtils.isEmpty(receipt.getButtonName()) ? context.getString(R.string.user_receipt_order_button) : receipt.getButtonName());
        holder.orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderButtonClick(receipt);
            }
        });
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    static class ReceiptHolder extends RecyclerView.ViewHolder {
        final TextView typeText;
        final TextView orderText;
        final TextView amountText;
        final TextView timeText;
        final TextView invoiceText;
        final TextView orderButton;

        ReceiptHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tv_receipt_type);
            orderText = (TextView) itemView.findViewById(R.id.tv_receipt_order);
            amountText = (TextView) itemView.findViewById(R.id.tv_receipt_amount);
            timeText = (TextView) itemView.findViewById(R.id.tv_receipt_time);
            invoiceText = (TextView) itemView.findViewById(R.id.tv_receipt_invoice);
            orderButton = (TextView) itemView.findViewById(R.id.tv_receipt_button);
        }
    }
}
