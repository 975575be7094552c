/*
 * Binds a list of invoice records to list rows, one row per record, showing invoice number, time,
 * status, type and amount, and attaches tap handlers that open a detail screen or a logistics
 * screen for that record. setData replaces the held records and addData appends to them, and each
 * then calls notifyDataSetChanged so the list redraws. getView reads rows by position from that
 * same list and reuses a view holder cached in each recycled row's tag. A shared isStateIng flag
 * is set on each detail tap and sent to the detail screen.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.ui.PSCOpenInvoiceDetailActivity;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCInvoiceServiceLogisticsActivity;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceOrderMainRecordAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader mImageLoader;
    /**
     * Each detail tap sets this from the tapped record's status code just before launching, so the
     * reset that getView makes for unknown codes is overwritten by the next tap.
     */
    private boolean isStateIng;
    /**
     * The adapter owns this list, and setData and addData copy entries into it, so the caller's
     * list object is not kept.
     */
    private List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> mMainRecord = new ArrayList<>();

    public PSCInvoiceOrderMainRecordAdapter(Context context,ImageLoader mImageLoader){
        this.context = context;
        this.mImageLoader = mImageLoader;
    }

    public void setData(List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> records){
        mMainRecord.clear();
        // An empty list leaves the adapter with zero rows, and getCount then returns 0.
        mMainRecord.addAll(records);
        notifyDataSetChanged();
    }

    public void addData(List<PSCInvoiceOrderMainRecordResp.DataBean.ListBean> morerecord){
        // New rows go after the existing ones, so positions of earlier rows do not change, which
        // suits paged loading.
        mMainRecord.addAll(morerecord);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMainRecord.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so getView reads mMainRecord
        // directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // If the position is out of range, nothing is bound and convertView is returned as given,
        // which may be null.
        if (mMainRecord != null && position < getCount()) {
            OrderMainRecordHolder holder;
            if (convertView == null) {
                // The layout is inflated once per new row and its holder is stored in the tag, so
                // every field below is set on each call; otherwise a recycled row would show the
                // previous row's values.
                convertView = View.inflate(context, R.layout.item_invoice_order_mainrecord_info, null);
                holder = new OrderMainRecordHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OrderMainRecordHolder) convertView.getTag();
            }

            // When the time is empty, the view is cleared.
            if (mMainRecord.get(position) != null && !TextUtils.isEmpty(mMainRecord.get(position).getInvoiceTime())) {
                // The raw time is parsed and reformatted through MiningSalesUtil, and the result
                // is appended after the invoice_time label.
                String formatDate = MiningSalesUtil.formatDate(MiningSalesUtil.parseDate(mMainRecord.get(position).getInvoiceTime()));
                holder.timeView.setText(context.getString(R.string.invoice_time) + formatDate);
            } else {
                holder.timeView.setText("");
            }

            // Both null and empty numbers clear the text, because a recycled row may still hold an
            // earlier number.
            if (!TextUtils.isEmpty(mMainRecord.get(position).getInvoiceSn())) {
                holder.orderCodeView.setText(mMainRecord.get(position).getInvoiceSn());
            } else {
                holder.orderCodeView.setText("");
            }

            // Visibility is reset on each bind because the fallback branch below may have hidden
            // the status on a recycled row; the logistics control stays hidden in every branch
            // here.
            holder.stateView.setVisibility(View.VISIBLE);
            holder.logisticsView.setVisibility(View.GONE);
//              不同状态的不同显示
            holder.stateView.setText(mMainRecord.get(position).getInvoiceStatusMsg());
            // The status code picks the text colour: "3" uses pub_color_FF8A00, "1" uses
            // pub_color_7ED321, and "2" and "4" use pub_color_FF3300; any other code, null
            // included, hides the status view.
            if ("3".equals(mMainRecord.get(position).getInvoiceStatusCode())) {
                holder.stateView.setTextColor(context.getResources().getColor(R.color.pub_color_FF8A00));
            } else if ("1".equals(mMainRecord.get(position).getInvoiceStatusCode())) {
                holder.stateView.setTextColor(context.getResources().getColor(R.color.pub_color_7ED321));
            } else if ("2".equals(mMainRecord.get(position).getInvoiceStatusCode())) {
                holder.stateView.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
            } else if ("4".equals(mMainRecord.get(position).getInvoiceStatusCode())) {
                holder.stateView.setTextColor(context.getResources().getColor(R.color.pub_color_FF3300));
            } else {
                holder.stateView.setVisibility(View.GONE);
                holder.logisticsView.setVisibility(View.GONE);
                isStateIng = false;
            }

            // Type code "3" gives the invoice_type_normal label, "2" gives
            // invoice_type_addvalue_special, and any other value, null included, gives
            // invoice_type_error.
            if ("3".equals(mMainRecord.get(position).getInvoiceType())) {
                holder.typeView.setText(context.getString(R.string.invoice_type_normal));
            } else if ("2".equals(mMainRecord.get(position).getInvoiceType())) {
                holder.typeView.setText(context.getString(R.string.invoice_type_addvalue_special));
            } else {
                holder.typeView.setText(context.getString(R.string.invoice_type_error));
            }

            // A null amount shows the renmingbi label plus "0.00"; otherwise the amount is
            // formatted by GeneralUtils.retained2SignificantFigures.
            if (mMainRecord.get(position).getInvoiceAmount() == null) {
                holder.totalCountView.setText(context.getString(R.string.renmingbi) + "0.00");
            } else {
                holder.totalCountView.setText(context.getString(R.string.renmingbi) + GeneralUtils.retained2SignificantFigures(mMainRecord.get(position).getInvoiceAmount()));
            }

//            查看详情
            holder.detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is looked up when the tap happens, so it reflects the list
                    // contents at that moment, not at bind time.
                    final PSCInvoiceOrderMainRecordResp.DataBean.ListBean recordInfo = mMainRecord.get(position);
                    if (recordInfo != null) {
                        // For example, status "1" sends isStateIng=false, while "3", "2" or null
                        // sends true.
                        if ("1".equals(recordInfo.getInvoiceStatusCode())) {
                            isStateIng = false;
                        } else {
                            isStateIng = true;
                        }
//                        跳转到详情页面
                        StatisticsReporter.trackClick(StatisticsIds.INVOICE_RECORD_DETAIL);
                        String invoiceSn = recordInfo.getInvoiceSn();
                        String invoice_line_seq = recordInfo.getInvoiceSerialNo();

                        // The detail screen receives the invoice number, the serial number and the
                        // flag under the keys "invoiceSn", "invoiceSerialNo" and "isStateIng".
                        Intent intent = new Intent(context, PSCOpenInvoiceDetailActivity.class);
                        intent.putExtra("invoiceSn", invoiceSn);
                        intent.putExtra("invoiceSerialNo", invoice_line_seq);
                        intent.putExtra("isStateIng", isStateIng);
                        context.startActivity(intent);
                    }
                }
            });

//            物流详情
            holder.logisticsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsReporter.trackClick(StatisticsIds.INVOICE_RECORD_LOGISTICS);
                    Intent intent = new Intent(context, PSCInvoiceServiceLogisticsActivity.class);
                    String orderNo = mMainRecord.get(position).getInvoiceSn();
                    intent.putExtra("orderNo", orderNo);
                    // This sends type "02" with the invoice number as orderNo, whereas
                    // PSCInvoiceServiceMainRecordAdapter opens the same screen with type "01" and
                    // an order number.
                    intent.putExtra("type", "02");
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once from the inflated layout, so getView avoids
     * repeating findViewById.
     */
    public static class OrderMainRecordHolder {
        View rootView;
        TextView orderCodeView;//invoice_order_code  单号
        TextView timeView;//  invoice_time  开票时间
        TextView stateView;//invoice_state  开票状态
        TextView typeView;//invoice_type  发票类型
        TextView totalCountView;//invoice_totalcount   发票金额
        TextView detailView;//invoice_detail  查看详情
        TextView logisticsView;//invoice_go_logistics   物流详情

        public OrderMainRecordHolder(View itemView) {
            this.rootView = itemView;
            orderCodeView = (TextView) itemView.findViewById(R.id.tv_invoice_order_code);
            timeView = (TextView) itemView.findViewById(R.id.tv_invoice_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_invoice_state);
            typeView = (TextView) itemView.findViewById(R.id.tv_invoice_type);
            totalCountView = (TextView) itemView.findViewById(R.id.tv_invoice_totalcount);
            detailView = (TextView) itemView.findViewById(R.id.tv_invoice_detail);
            logisticsView = (TextView) itemView.findViewById(R.id.tv_invoice_go_logistics);
        }
    }
}
