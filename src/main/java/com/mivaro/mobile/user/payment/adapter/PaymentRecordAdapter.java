/*
 * Binds payment records to recycled list rows. getView fills every field of a row from one
 * PaymentBean, calls the overridable bindStatus for the status row and wires the
 * electronic-invoice link to the listener with that row's order number; subclasses change only
 * bindStatus. The list is swapped by updateShowList and emptied by clearData.
 */
package com.mivaro.mobile.user.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.myinfo.payment.listener.InvoiceClickListener;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.payment.bean.PaymentBean;

import java.util.List;

/**
 * The paid payments: order, time, type, amounts, store, the period of a use fee (type 1) or a fine (type 5), the
 * invoice status (1 not invoiced, 2 invoiced) and, when the server offers it, the electronic invoice.
 */
public class PaymentRecordAdapter extends BaseAdapter {

    protected final Context context;
    private List<PaymentBean> showList;
    private final InvoiceClickListener invoiceClickListener;

    /** The list is kept by reference: clearData empties the caller's list. */
    public PaymentRecordAdapter(Context context, List<PaymentBean> showList, InvoiceClickListener invoiceClickListener) {
        this.context = context;
        this.showList = showList;
        this.invoiceClickListener = invoiceClickListener;
    }

    /**
     * Replaces the reference rather than copying the list, and refreshes the list view at once.
     */
    public void updateShowList(List<PaymentBean> list) {
        showList = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list without calling notifyDataSetChanged, so the view shows the change
     * only after the next refresh.
     */
    public void clearData() {
        if (showList != null) {
            showList.clear();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows while getItem would fail
        // on it.
        return showList == null ? 0 : showList.size();
    }

    @Override
    public PaymentBean getItem(int position) {
        return showList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever the previous payment set, so every text, visibility and
        // listener below is set on each bind, in both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_item_pay_record, parent, false);
        }
        final PaymentBean bean = getItem(position);
        text(convertView, R.id.tv_order_num, bean.getOrderNo());
        text(convertView, R.id.tv_generate_time, bean.getPaymentFinishedTime());
        text(convertView, R.id.tv_payment_type, bean.getOrderTypeName());
        text(convertView, R.id.tv_payment_amount, bean.getOrderAmount());
        // The same amount again, formatted through the price string resource.
        text(convertView, R.id.tv_payment_total, context.getString(R.string.user_psc_cart_price_flag, bean.getOrderAmount()));
        text(convertView, R.id.tv_payment_store, bean.getStoreName());
        LinearLayout useTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_use_time);
        // Both order types share one layout row and differ only in the label picked below; a type
        // 5 payment, for example, shows the fine label with beginDate, the range word and endDate
        // joined.
        if ("1".equals(bean.getOrderTypeCode()) || "5".equals(bean.getOrderTypeCode())) {
            useTimeLayout.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tv_use_time_name)).setText(
                    "1".equals(bean.getOrderTypeCode()) ? R.string.user_use_time : R.string.user_fine_time);
            text(convertView, R.id.tv_use_time, bean.getBeginDate() + context.getString(R.string.user_begin_to_end) + bean.getEndDate());
        } else {
            useTimeLayout.setVisibility(View.GONE);
        }
        bindStatus(convertView, bean);
        TextView invoice = (TextView) convertView.findViewById(R.id.tv_electronic_invoice);
        invoice.setVisibility("1".equals(bean.getShowBillFlag()) ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind so it captures this position's bean; a recycled row's
        // old listener would report the previous order number.
        invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceClickListener != null) {
                    invoiceClickListener.onInvoiceClick(bean.getOrderNo());
                }
            }
        });
        return convertView;
    }

    /** The status row: the invoice status; a row of another status is hidden. */
    protected void bindStatus(View row, PaymentBean bean) {
        // PaymentCanceledRecordAdapter overrides this and reuses the same two views for the cancel
        // reason; the colour is set with each text because the row is recycled.
        LinearLayout billingLayout = (LinearLayout) row.findViewById(R.id.ll_billing_layout);
        TextView status = (TextView) row.findViewById(R.id.tv_billing_status);
        if ("1".equals(bean.getInvoiceStatus())) {
            billingLayout.setVisibility(View.VISIBLE);
            status.setText(R.string.user_no_billing);
            status.setTextColor(context.getResources().getColor(R.color.user_payment_not_invoiced));
        } else if ("2".equals(bean.getInvoiceStatus())) {
            billingLayout.setVisibility(View.VISIBLE);
            status.setText(R.string.user_has_billing);
            status.setTextColor(context.getResources().getColor(R.color.user_payment_invoiced));
        } else {
            billingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty values show as an empty string, which also clears text left from a recycled
     * row's previous payment.
     */
    private static void text(View row, int id, CharSequence value) {
        ((TextView) row.findViewById(id)).setText(TextUtils.isEmpty(value) ? "" : value);
    }
}
