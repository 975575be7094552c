/*
 * Shows cancelled payments with the row layout and binding of PaymentRecordAdapter and changes
 * only the status row: instead of the invoice status it shows the cancel reason, or hides the row
 * when there is none.
 */
package com.mivaro.mobile.user.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.myinfo.payment.listener.InvoiceClickListener;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.payment.bean.PaymentBean;

import java.util.List;

/**
 * The cancelled payments: the rows of the paid ones, whose status row says why the payment was cancelled.
 */
public class PaymentCanceledRecordAdapter extends PaymentRecordAdapter {

    public PaymentCanceledRecordAdapter(Context context, List<PaymentBean> showList, InvoiceClickListener invoiceClickListener) {
        super(context, showList, invoiceClickListener);
    }

    @Override
    protected void bindStatus(View row, PaymentBean bean) {
        LinearLayout billingLayout = (LinearLayout) row.findViewById(R.id.ll_billing_layout);
        TextView status = (TextView) row.findViewById(R.id.tv_billing_status);
        // Both branches set the visibility because rows are recycled through getView's
        // convertView, so a row that showed a reason must be hidden again for a payment without
        // one.
        if (TextUtils.isEmpty(bean.getCancelReason())) {
            billingLayout.setVisibility(View.GONE);
        } else {
            billingLayout.setVisibility(View.VISIBLE);
            status.setText(context.getString(R.string.user_payment_cancel_reason, bean.getCancelReason()));
            status.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        }
    }
}
