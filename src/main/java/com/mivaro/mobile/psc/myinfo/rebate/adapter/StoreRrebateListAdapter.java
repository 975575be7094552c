/*
 * Lists stores with their available rebate amount. Each row shows the company name and the
 * available amount formatted as a yuan price. A tap passes that row's wholesaler code and company
 * name to the TwoStringCallback through onResult2. Data enters through setDataInfo, which refills
 * the internal list and notifies the list view, and rows are rebound through a holder cached in
 * each row's tag.
 */
package com.mivaro.mobile.psc.myinfo.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.TwoStringCallback;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreRrebateListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Never reassigned. setDataInfo clears and refills this same instance.
     */
    private List<StoreRebateData.DataBean.ItemBean> mList = new ArrayList<>();
    private Context mContext;
    private TwoStringCallback itemClick;

    public StoreRrebateListAdapter(Context context, LayoutInflater inflater, TwoStringCallback itemClick) {
        this.mContext = context;
        this.itemClick = itemClick;
        this.mInflater = inflater;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null rather than an exception.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the order of the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder productViewHolder;
        if (null == convertView) {
            productViewHolder = new StoreViewHolder();
            // Inflated only when no recycled row is offered. The holder kept by setTag lets
            // recycled rows skip findViewById.
            convertView = mInflater.inflate(R.layout.item_store_rebate, parent, false);
            productViewHolder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
            productViewHolder.usePrice = (TextView) convertView.findViewById(R.id.tv_use_price);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (StoreViewHolder) convertView.getTag();
        }

        // Captured as final so the click handler below can read the item bound to this row.
        final StoreRebateData.DataBean.ItemBean item = mList.get(position);
        if (item != null) {

            // Empty values are written as empty strings so a recycled row drops the previous
            // store's name and amount.
            if (!TextUtils.isEmpty(item.getCompanyName())) {
                productViewHolder.storeName.setText(item.getCompanyName());
            } else {
                productViewHolder.storeName.setText("");
            }

            if (!TextUtils.isEmpty(item.getAvailableAmount())) {
                productViewHolder.usePrice.setText(MiningSalesUtil.formatYuanPrice(mContext, item.getAvailableAmount()));
            } else {
                productViewHolder.usePrice.setText("");
            }
        }

        // A new handler is attached on every bind, so a recycled row reports its current item. If
        // the item is null, getWholesalerCode throws, the catch prints the stack trace, and the
        // tap does nothing else.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (itemClick != null) {
                        itemClick.onResult2(item.getWholesalerCode(), item.getCompanyName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * The list must not be null for addAll. The copy means later changes to the caller's list
     * appear only after calling this again.
     */
    public void setDataInfo(List<StoreRebateData.DataBean.ItemBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the two text views of a row and is stored as the row's tag.
     */
    private class StoreViewHolder {
        TextView storeName;
        TextView usePrice;
    }
}
