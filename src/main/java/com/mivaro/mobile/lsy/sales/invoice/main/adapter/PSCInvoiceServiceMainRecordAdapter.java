/*
 * Backs a list of invoice records in which each row shows the order number, payment time, order
 * type, invoice type, amount and store, plus a link to the logistics screen. setData replaces the
 * records and addData appends them, and both notify the list view so that getView rebinds the
 * visible rows. getView fills each row from the record at its position, putting in placeholder
 * text or hiding views when fields are null. It also sets the link to open
 * PSCInvoiceServiceLogisticsActivity for that order.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCInvoiceServiceLogisticsActivity;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceServiceMainRecordAdapter extends BaseAdapter {
    /**
     * Robust hook passed to each PatchProxy.proxy call below; when a patch supports a method, that
     * method returns the patched result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Records in display order; getCount and getView read positions directly from this list.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> mMainRecord = new ArrayList<>();

    public PSCInvoiceServiceMainRecordAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> tip){
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 21099, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears before adding, so the list holds exactly the records in tip. tip must be
        // non-null, because ArrayList.addAll throws NullPointerException on null.
        mMainRecord.clear();
        mMainRecord.addAll(tip);
        notifyDataSetChanged();
    }
    public void addData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> loan){
        if (PatchProxy.proxy(new Object[]{loan}, this, changeQuickRedirect, false, 21100, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // New records go after the existing ones, so rows already shown keep their positions.
        mMainRecord.addAll(loan);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21101, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return mMainRecord.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecordViewHolder holder;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 21102, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Binding happens only for a position inside the list; otherwise the incoming view is
        // returned as it is.
        if (null != mMainRecord && i < getCount()) {
            // Inflates a new row and holder only when no view is passed in; otherwise it reuses
            // the holder stored in the tag.
            if(view == null){
                view = View.inflate(context, R.layout.lsy_sales_item_invoice_service_mainrecord_info, null);
                holder = new RecordViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (RecordViewHolder) view.getTag();
            }

            // A null order number shows the label followed by the unknown-order string, not the
            // text null that string concatenation would produce.
            if(mMainRecord.get(i).getOrderNo()!=null){
                holder.orderIdText.setText(context.getString(R.string.lsy_sales_invoice_id) + mMainRecord.get(i).getOrderNo());
            }  else{
                holder.orderIdText.setText(context.getString(R.string.lsy_sales_invoice_id) + context.getString(R.string.lsy_sales_unknown_orderid));
            }
            // Payment time is set to GONE when it is absent and back to VISIBLE when it is
            // present, because a recycled row may arrive with the view hidden.
            if(mMainRecord.get(i).getPaymentFinishedTime() != null){
                holder.payTimeText.setVisibility(View.VISIBLE);
                holder.payTimeText.setText(context.getString(R.string.lsy_sales_pay_time) + mMainRecord.get(i).getPaymentFinishedTime());
            }else {
                holder.payTimeText.setVisibility(View.GONE);
            }
            // A null type name clears the text, so a recycled row does not keep the previous
            // record's type.
            if(mMainRecord.get(i).getOrderTypeName() != null){
                holder.payTypeText.setText(mMainRecord.get(i).getOrderTypeName());
            }else{
                holder.payTypeText.setText("");
            }
            //发票类型，06:普票，01:专票
            if("06".equals(mMainRecord.get(i).getInvoiceType())){
                holder.invoiceTypeText.setText(context.getString(R.string.lsy_sales_invoice_type_normal));
            }else if("01".equals(mMainRecord.get(i).getInvoiceType())){
                holder.invoiceTypeText.setText(context.getString(R.string.lsy_sales_oi_tax_invoice));
            }else {
                // Any other code, including null, blanks the label; because equals is called on
                // the constant, a null invoice type does not throw.
                holder.invoiceTypeText.setText("");
            }
            // Both amount views show the order amount after the currency label, formatted by
            // GeneralUtils.retained2SignificantFigures; a null amount shows 0.00 in each.
            if(mMainRecord.get(i).getOrderAmount() == null){
                holder.amountText.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
            }else {
                holder.amountText.setText(context.getString(R.string.lsy_sales_renmingbi)+ GeneralUtils.retained2SignificantFigures(mMainRecord.get(i).getOrderAmount()));
            }

            if(mMainRecord.get(i).getOrderAmount() == null){
                holder.invoiceCountText.setText(context.getString(R.string.lsy_sales_renmingbi) + "0.00");
            }else {
                holder.invoiceCountText.setText(context.getString(R.string.lsy_sales_renmingbi)+ GeneralUtils.retained2SignificantFigures(mMainRecord.get(i).getOrderAmount()));
            }

           // A null store name clears the text instead of leaving the recycled row's old name.
           if(mMainRecord.get(i).getStoreName() != null){
               holder.shopNameText.setText(mMainRecord.get(i).getStoreName());
           }else{
               holder.shopNameText.setText("");
           }
            // A new listener is set on each bind. It reads mMainRecord.get(i) when clicked, so it
            // opens logistics for whichever record is at position i at that time.
            holder.goLogisticsText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21103, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    Intent intent = new Intent(context, PSCInvoiceServiceLogisticsActivity.class);
                    intent.putExtra("orderNo", mMainRecord.get(i).getOrderNo());
                    // The logistics screen receives the order number, which may be null, under
                    // orderNo, and the fixed string 01 under type.
                    intent.putExtra("type", "01");
                    context.startActivity(intent);

                }
            });

        }
        return view;
    }

    /**
     * Holds the row's child views, so each inflated row looks them up only once.
     */
    public static class RecordViewHolder{
        private View itemView;
        private TextView payTypeText;
        private TextView invoiceTypeText;
        private TextView amountText;
        private TextView shopNameText;
        private TextView orderIdText;
        private TextView payTimeText;
        private TextView invoiceCountText;
        private TextView goLogisticsText;

        public RecordViewHolder(View view){
            this.itemView = view;
            payTypeText = (TextView)itemView.findViewById(R.id.tv_invoice_paytype);
            invoiceTypeText = (TextView)itemView.findViewById(R.id.tv_invoice_type);
            amountText = (TextView)itemView.findViewById(R.id.tv_invoice_count);
            shopNameText = (TextView)itemView.findViewById(R.id.tv_invoice_shop);
            orderIdText = (TextView)itemView.findViewById(R.id.tv_invoice_orderid);
            payTimeText = (TextView)itemView.findViewById(R.id.tv_invoice_time);
            invoiceCountText = (TextView)itemView.findViewById(R.id.invoice_count);
            goLogisticsText = (TextView)itemView.findViewById(R.id.go_logistics);

        }
    }
}
