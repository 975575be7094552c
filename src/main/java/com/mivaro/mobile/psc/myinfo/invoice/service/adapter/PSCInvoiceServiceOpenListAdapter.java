/*
 * Fills a ListView with one row per order entry using the open-content row layout, showing the
 * type name, an amount prefixed with the currency string, and the store name. Data handling is the
 * same as in the cost adapter: setData replaces the rows, addData appends to them, and both notify
 * the list. Unlike that adapter, the type name is shown without a trailing colon. Rows reuse a
 * holder kept in the view tag, and the divider is hidden on the last row.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;

import java.util.ArrayList;
import java.util.List;

public class PSCInvoiceServiceOpenListAdapter extends BaseAdapter {
    private Context context;
    /**
     * setData and addData copy elements into this list, so changes to the caller's list appear
     * only after one of them is called again.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> mMainList = new ArrayList<>();

    public PSCInvoiceServiceOpenListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so passing an empty list leaves a count of zero.
     */
    public void setData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> data) {
        mMainList.clear();
        mMainList.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the existing rows: 5 held plus 3 added gives 8.
     */
    public void addData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> data) {
        mMainList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMainList.size();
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
        // A row is inflated only when there is no recycled view. A recycled view supplies its
        // holder from its tag.
        OpenItemViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_invoice_service_open_content_info, null);
            holder = new OpenItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OpenItemViewHolder) convertView.getTag();
        }
        // Every field is set in both branches because a recycled row keeps the values from the row
        // it last showed.
        if (mMainList != null && position < getCount()) {
            if (mMainList.get(position).getOrderTypeName() != null) {
                holder.typeText.setText(mMainList.get(position).getOrderTypeName());
            } else {
                holder.typeText.setText(context.getResources().getString(R.string.unknown_type));
            }
            // A null amount is shown as the currency string followed by 0.00. Any other amount is
            // formatted by GeneralUtils.
            if(mMainList.get(position).getOrderAmount() == null){
                holder.countText.setText(context.getString(R.string.renmingbi)+"0.00");
            }else {

                holder.countText.setText(context.getString(R.string.renmingbi) + GeneralUtils.retained2SignificantFigures(mMainList.get(position).getOrderAmount()));
            }
            if (mMainList.get(position).getStoreName() != null) {
                holder.shopText.setText(mMainList.get(position).getStoreName());
            } else {
                holder.shopText.setText("");
            }
            // With 4 rows, only position 3 hides the divider. VISIBLE is set explicitly so that a
            // recycled view that was last the final row shows its divider again.
            if(position == getCount()-1){
                holder.lineView.setVisibility(View.GONE);
            }else{
                holder.lineView.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    /**
     * Holds the row's root view, its three text fields and its divider, all looked up once per
     * inflated row.
     */
    public static class OpenItemViewHolder {
        private View rootView;
        private TextView typeText;
        private TextView countText;
        private TextView shopText;
        private View lineView;


        public OpenItemViewHolder(View convertView) {
            rootView = convertView;
            typeText = (TextView) convertView.findViewById(R.id.tv_invoice_type);
            countText = (TextView) convertView.findViewById(R.id.tv_invoice_count);
            shopText = (TextView) convertView.findViewById(R.id.tv_invoice_shop);
            lineView = convertView.findViewById(R.id.open_content_line);
        }

    }
}
