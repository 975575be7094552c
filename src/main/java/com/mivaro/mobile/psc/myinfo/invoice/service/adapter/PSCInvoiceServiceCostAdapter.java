/*
 * Fills a ListView with one row per order entry, showing the entry's type name followed by a
 * colon, an amount prefixed with the currency string, and the store name. setData replaces the
 * rows and addData appends to them, and both notify the list so that getView binds the rows again.
 * Each row is bound through a view holder stored in the row view's tag, and the row's divider is
 * hidden on the last row.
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

public class PSCInvoiceServiceCostAdapter extends BaseAdapter {
    private Context context;
    /**
     * setData and addData copy the elements into this list, so later changes to the caller's list
     * show up only after one of them is called again.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> mMainList = new ArrayList<>();

    public PSCInvoiceServiceCostAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list first, so passing an empty list leaves getCount at zero.
     */
    public void setData(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> data) {
        mMainList.clear();
        mMainList.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Adds after the rows already held: 10 existing rows plus 10 new ones gives a count of 20.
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
        // A new row is inflated only when no recycled view is passed in. Otherwise the holder
        // already stored in that view's tag is reused, so the findViewById lookups run once per
        // inflated row.
        CostItemViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_invoice_service_cost, null);
            holder = new CostItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CostItemViewHolder) convertView.getTag();
        }
        // Each field is set on both branches because a recycled row still holds the previous row's
        // text and visibility.
        if (mMainList != null && position < getCount()) {
            if (mMainList.get(position).getOrderTypeName() != null) {
                holder.typeText.setText(mMainList.get(position).getOrderTypeName() + ":");
            } else {
                holder.typeText.setText(context.getResources().getString(R.string.unknown_type));
            }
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
            // With 3 rows, positions 0 and 1 show the divider and position 2 hides it. Setting
            // VISIBLE brings the divider back on a recycled view that was last used as the final
            // row.
            if(position == getCount()-1){
                holder.lineView.setVisibility(View.GONE);
            }else{
                holder.lineView.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    /**
     * Holds the row's three text fields and its divider, found once when the row is inflated.
     */
    public static class CostItemViewHolder {
        private TextView typeText;
        private TextView countText;
        private TextView shopText;
        private View lineView;

        public CostItemViewHolder(View convertView) {
            typeText = (TextView) convertView.findViewById(R.id.tv_invoice_type);
            countText = (TextView) convertView.findViewById(R.id.tv_invoice_count);
            shopText = (TextView) convertView.findViewById(R.id.tv_invoice_shop);
            lineView = convertView.findViewById(R.id.open_content_line);
        }
    }
}
