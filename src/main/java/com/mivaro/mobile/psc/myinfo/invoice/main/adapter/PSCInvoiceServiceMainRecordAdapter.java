/*
 * Shows invoiced service-order records as read-only rows, each with order number, payment time,
 * order type, invoice type, two amounts and store name, plus a control that opens the logistics
 * screen for that order. setData replaces the held list and addData appends to it, and each
 * redraws the list. getView binds rows through a holder cached in each row's tag and sets every
 * field on each call, so recycled rows do not keep stale values.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCInvoiceServiceLogisticsActivity;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceServiceMainRecordAdapter extends BaseAdapter{
    private Context context;
    private ImageLoader mImageLoader;
    /**
     * The adapter owns this list, and setData and addData fill it by copying entries in.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> mMainRecord = new ArrayList<>();

    public PSCInvoiceServiceMainRecordAdapter(Context context,ImageLoader mImageLoader){
        this.context = context;
        this.mImageLoader = mImageLoader;
    }

    public void setData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> mainItem){
        mMainRecord.clear();
        mMainRecord.addAll(mainItem);
        notifyDataSetChanged();
    }

    public void addData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderitem){
        mMainRecord.addAll(orderitem);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMainRecord.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Out-of-range positions skip binding, and convertView is returned as given, which may be
        // null.
        if (mMainRecord != null && position < getCount()){
            ServiceMainRecordHolder holder;
            if (convertView == null){
                convertView = View.inflate(context, R.layout.item_invoice_service_mainrecord_info, null);
                holder = new ServiceMainRecordHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ServiceMainRecordHolder) convertView.getTag();
            }


            // A null order number falls back to the unknown_orderid text after the invoice_id
            // label.
            if (mMainRecord.get(position).getOrderNo() != null){
                holder.orderIdView.setText(context.getString(R.string.invoice_id) + mMainRecord.get(position).getOrderNo());
            }else {
                holder.orderIdView.setText(context.getString(R.string.invoice_id) + context.getString(R.string.unknown_orderid));

            }

            // The time view is hidden when the time is null and made visible again on a later bind
            // that has a time, because a recycled row may have been hidden.
            if (mMainRecord.get(position).getPaymentFinishedTime() != null){
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(context.getString(R.string.pay_time) + mMainRecord.get(position).getPaymentFinishedTime());

            }else {
                holder.timeView.setVisibility(View.GONE);
            }

            if (mMainRecord.get(position).getOrderTypeName() != null){
                holder.payTypeView.setText(mMainRecord.get(position).getOrderTypeName());
            }else {
                holder.payTypeView.setText("");
            }

            // Invoice types here are two-digit codes: "06" gives invoice_type_normal, "01" gives
            // oi_tax_invoice, and any other value is blank; these are not the "3"/"2" codes used
            // by PSCInvoiceOrderMainRecordAdapter.
            if ("06".equals(mMainRecord.get(position).getInvoiceType())){
                holder.invoiceTypeView.setText(context.getString(R.string.invoice_type_normal));
            }else if ("01".equals(mMainRecord.get(position).getInvoiceType())){
                holder.invoiceTypeView.setText(context.getString(R.string.oi_tax_invoice));
            }else {
                holder.invoiceTypeView.setText("");
            }
//           实付金额
            if (mMainRecord.get(position).getOrderAmount() == null){
                holder.countView.setText(context.getString(R.string.renmingbi) + "0.00");
            }else {
                holder.countView.setText(context.getString(R.string.renmingbi) + GeneralUtils.retained2SignificantFigures(mMainRecord.get(position).getOrderAmount()));
            }

            // The second amount field shows the same getOrderAmount value, with "0.00" when it is
            // null.
            if (mMainRecord.get(position).getOrderAmount() == null){
                holder.invoiceCountView.setText(context.getString(R.string.renmingbi) + "0.00");
            }else {
                holder.invoiceCountView.setText(context.getString(R.string.renmingbi) + GeneralUtils.retained2SignificantFigures(mMainRecord.get(position).getOrderAmount()));
            }

            if (mMainRecord.get(position).getStoreName() != null){
                holder.shopView.setText(mMainRecord.get(position).getStoreName());
            }else {
                holder.shopView.setText("");
            }
//            点击物流跳转到物流详情页面
            holder.logisticsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The record is looked up when the tap happens, and its order number is sent
                    // with type "01" to the logistics screen that PSCInvoiceOrderMainRecordAdapter
                    // opens with type "02".
                    Intent intent = new Intent(context, PSCInvoiceServiceLogisticsActivity.class);
                    String orderNo = mMainRecord.get(position).getOrderNo();
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("type", "01");
                    context.startActivity(intent);
                }
            });

        }
        return  convertView;
    }

    /**
     * Holds the row's child view lookups, made once per inflated row and kept in that row's tag.
     */
    public static class ServiceMainRecordHolder{
        private View rootView;
        private TextView payTypeView;
        private TextView invoiceTypeView;
        private TextView countView;
        private TextView shopView;
        private TextView orderIdView;
        private TextView timeView;
        private TextView invoiceCountView;
        private TextView logisticsView;

        public ServiceMainRecordHolder(View convertView) {
            this.rootView = convertView;
            this.payTypeView = (TextView)convertView.findViewById(R.id.tv_invoice_paytype);
            this.invoiceTypeView = (TextView)convertView.findViewById(R.id.tv_invoice_type);
            this.countView = (TextView)convertView.findViewById(R.id.tv_invoice_count);
            this.shopView = (TextView)convertView.findViewById(R.id.tv_invoice_shop);
            this.orderIdView = (TextView)convertView.findViewById(R.id.tv_invoice_orderid);
            this.timeView = (TextView)convertView.findViewById(R.id.tv_invoice_time);
            this.invoiceCountView = (TextView)convertView.findViewById(R.id.invoice_count);
            this.logisticsView = (TextView)convertView.findViewById(R.id.go_logistics);
        }
    }
}
