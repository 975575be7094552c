/*
 * Fills a ListView with logistics steps, one row per step, showing the step's status text and its
 * time. Position 0 shows a different section of the same row layout from the other positions, and
 * the code switches between them by toggling the visibility of two LinearLayouts. setData replaces
 * the steps and addData appends to them, and both notify the list. Rows are reused through a
 * holder kept in the view tag.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.invoice.service.bean.PSCInvoiceServiceLogisticsResp;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceServiceLogisticsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * setData and addData copy elements into this list, so the adapter never holds the caller's
     * list itself.
     */
    private List<PSCInvoiceServiceLogisticsResp.DataBean.LogisticsInfoBean.StepsBean> mMainRecord = new ArrayList<>();

    public PSCInvoiceServiceLogisticsListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PSCInvoiceServiceLogisticsResp.DataBean.LogisticsInfoBean.StepsBean> data) {
        mMainRecord.clear();
        mMainRecord.addAll(data);
        this.notifyDataSetChanged();
    }

    public void addData(List<PSCInvoiceServiceLogisticsResp.DataBean.LogisticsInfoBean.StepsBean> data) {
        mMainRecord.addAll(data);
        this.notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The guard also covers inflation, so a position at or beyond getCount returns whatever
        // convertView was passed in, which may be null.
        if (mMainRecord != null && position < getCount()) {
            StepViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_invoice_service_logistics_info, null);
                holder = new StepViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (StepViewHolder) convertView.getTag();
            }
            // Both sections are set on every bind because a recycled row may have been position 0
            // before. With steps A, B and C, only A shows the first-step section.
            if (position == 0) {
                holder.stepLayout.setVisibility(View.GONE);
                holder.firstStepLayout.setVisibility(View.VISIBLE);
            } else {
                holder.firstStepLayout.setVisibility(View.GONE);
                holder.stepLayout.setVisibility(View.VISIBLE);
            }
            // A null status text or time becomes empty text, so a recycled row does not keep
            // another step's values.
            if (mMainRecord.get(position).getStatusContent() != null) {
                holder.messageText.setText(mMainRecord.get(position).getStatusContent());
            } else {
                holder.messageText.setText("");
            }

            if (mMainRecord.get(position).getStatusTime() != null) {
                holder.timeText.setText(mMainRecord.get(position).getStatusTime());
            } else {
                holder.timeText.setText("");
            }
        }
        return convertView;
    }

    /**
     * Caches the two alternative step sections and the message and time fields, together with the
     * row's root view.
     */
    public static class StepViewHolder {
        private View rootView;
        private LinearLayout firstStepLayout;
        private LinearLayout stepLayout;
        private TextView messageText;
        private TextView timeText;


        public StepViewHolder(View view) {
            this.rootView = view;
            firstStepLayout = (LinearLayout) view.findViewById(R.id.logistics_first_step);
            stepLayout = (LinearLayout) view.findViewById(R.id.logistics_step);
            messageText = (TextView) view.findViewById(R.id.logistics_message);
            timeText = (TextView) view.findViewById(R.id.logistics_time);
        }

    }
}
