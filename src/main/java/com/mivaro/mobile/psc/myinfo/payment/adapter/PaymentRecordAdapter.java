/*
 * Binds payment records to list-view rows in PaymentRecordActivity, reusing each row's view holder
 * through the view tag. A row shows the order number, finish time, type, amount and store. It also
 * shows a use-time or fine-time line chosen by the order type code, an invoice status, and an
 * electronic invoice button. Invoice button taps pass the order number to the
 * InvoiceClickListener. The shown list is held by reference and can be replaced, cleared or
 * appended to through updateShowList, clearData and addData.
 */
package com.mivaro.mobile.psc.myinfo.payment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.listener.InvoiceClickListener;
import com.mivaro.mobile.psc.myinfo.payment.ui.PaymentRecordActivity;

import java.util.List;

/**
 * 交费记录Adapter
 */
public class PaymentRecordAdapter extends BaseAdapter {

    private PaymentRecordActivity mActivity;   //交费记录页
    private List<PaymentBean> mShowList;       //展示的List
    /**
     * Receives invoice taps. When null, taps are ignored.
     */
    private InvoiceClickListener mClick;

    public PaymentRecordAdapter(PaymentRecordActivity activity, List<PaymentBean> showList, InvoiceClickListener click) {
        mActivity = activity;
        mShowList = showList;
        mClick = click;
    }

    @Override
    public int getCount() {
        return mShowList == null ? 0 : mShowList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list is held. Otherwise the position must lie within the list.
        return mShowList == null ? null : mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentRecordViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. Its holder is stored as the tag
        // so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_pay_record, parent, false);
            viewHolder = new PaymentRecordViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PaymentRecordViewHolder) convertView.getTag();
        }
        if (mShowList != null) {
            // getCount reports the list size, so position stays in range here. With a null list
            // the recycled or new row is returned unfilled.
            setItemData(viewHolder, mShowList.get(position));
        }
        return convertView;
    }

    /**
     * 为每个item设置数据
     */
    private void setItemData(PaymentRecordViewHolder viewHolder, final PaymentBean bean) {
        viewHolder.orderNumView.setText(bean.getOrderNo());
        viewHolder.generateTimeView.setText(bean.getPaymentFinishedTime());
        viewHolder.paymentTypeView.setText(bean.getOrderTypeName());
        viewHolder.amountView.setText(bean.getOrderAmount());
        // The amount is passed as the format argument of the psc_cart_price_flag string.
        viewHolder.totalView.setText(mActivity.getString(R.string.psc_cart_price_flag,bean.getOrderAmount()));
        viewHolder.storeView.setText(bean.getStoreName());
        // Order type code 1 labels the line as use time and code 5 as fine time, each with begin
        // and end dates joined by the begin_to_end string. Code 2 and any other code hide the
        // line. Every branch sets visibility because rows are recycled.
        if ("1".equals(bean.getOrderTypeCode())) {
            viewHolder.useTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.useTimeNameView.setText(R.string.use_time);
            viewHolder.useTimeView.setText(bean.getBeginDate() + mActivity.getResources().getString( R.string.begin_to_end ) + bean.getEndDate());
            viewHolder.useTimeView.setPadding(0, 0, 0, 0);
        } else if ("2".equals(bean.getOrderTypeCode())) {
            viewHolder.useTimeLayout.setVisibility(View.GONE);
        } else if ("5".equals(bean.getOrderTypeCode())) {
            //罚款
            viewHolder.useTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.useTimeNameView.setText(R.string.fine_time);
            viewHolder.useTimeView.setText(bean.getBeginDate() + mActivity.getResources().getString( R.string.begin_to_end ) + bean.getEndDate());
            viewHolder.useTimeView.setPadding(0, 0, 0, 0);
        } else {
            //全都不是，隐藏使用时间
            viewHolder.useTimeLayout.setVisibility(View.GONE);
        }

        // Invoice status 1 shows no_billing and status 2 shows has_billing, each in its own color
        // resource. An empty, null or other status hides billingLayout instead.
        if(GeneralUtils.isNotNullOrZeroLenght(bean.getInvoiceStatus())){
            if("1".equals(bean.getInvoiceStatus())){
                //未开票
                viewHolder.billingStatusView.setText(mActivity.getText(R.string.no_billing));
                viewHolder.billingStatusView.setTextColor(mActivity.getResources().getColor(R.color.pub_color_FF8A00));
            }else if("2".equals(bean.getInvoiceStatus())){//已开票
                viewHolder.billingStatusView.setText(mActivity.getText(R.string.has_billing));
                viewHolder.billingStatusView.setTextColor(mActivity.getResources().getColor(R.color.pub_color_7ED321));
            }else{
                viewHolder.billingLayout.setVisibility(View.GONE);
            }
        }else {
            viewHolder.billingLayout.setVisibility(View.GONE);
        }

        // The invoice button appears only when showBillFlag is exactly 1. A null or empty flag
        // hides it.
        if(!TextUtils.isEmpty(bean.getShowBillFlag()) && "1".equals(bean.getShowBillFlag())){
            viewHolder.invoiceView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.invoiceView.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so a recycled row reports the order number of the
        // bean it now shows, not an earlier one.
        viewHolder.invoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is passed on only when TimesUtils.isFastDoubleClick returns false.
                if(!TimesUtils.isFastDoubleClick()){
                    if (mClick != null) {
                        mClick.onInvoiceClick(bean.getOrderNo());
                    }
                }
            }
        });
    }

    /**
     * 更新数据
     */
    public void updateShowList(List<PaymentBean> showList) {
        // Replaces the held reference without copying the list, then redraws.
        mShowList = showList;
        notifyDataSetChanged();
    }

    public void clearData(){
        // Empties the held list in place without notifying. The view updates only on a later
        // notify, such as from addData or updateShowList.
        if (GeneralUtils.isNotNullOrZeroSize(mShowList)) {
            mShowList.clear();
        }
    }

    public void addData(List<PaymentBean> showList) {
        // Appends to the held list in place and redraws. Does nothing when no list is held.
        if (mShowList != null) {
            mShowList.addAll(showList);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches one inflated row's child views. It is created once per row and kept in the row's tag.
     */
    private class PaymentRecordViewHolder {
        TextView orderNumView;
        TextView generateTimeView;
        TextView paymentTypeView;
        TextView amountView;
        TextView storeView;
        TextView useTimeView;
        TextView useTimeNameView;
        LinearLayout useTimeLayout;
        TextView totalView;
        TextView billingStatusView;//开票状态
        TextView invoiceView;//电子发票
        LinearLayout billingLayout;

        public PaymentRecordViewHolder(View convertView) {
            orderNumView = (TextView) convertView.findViewById(R.id.tv_order_num);
            generateTimeView = (TextView) convertView.findViewById(R.id.tv_generate_time);
            paymentTypeView = (TextView) convertView.findViewById(R.id.tv_payment_type);
            amountView = (TextView) convertView.findViewById(R.id.tv_payment_amount);
            storeView = (TextView) convertView.findViewById(R.id.tv_payment_store);
            useTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_use_time);
            useTimeView = (TextView) convertView.findViewById(R.id.tv_use_time);
            useTimeNameView = (TextView) convertView.findViewById(R.id.tv_use_time_name);
            totalView = (TextView) convertView.findViewById(R.id.tv_payment_total);
            billingStatusView = (TextView) convertView.findViewById(R.id.tv_billing_status);
            invoiceView = (TextView) convertView.findViewById(R.id.tv_electronic_invoice);
            billingLayout = (LinearLayout) convertView.findViewById(R.id.ll_billing_layout);
        }
    }
}
