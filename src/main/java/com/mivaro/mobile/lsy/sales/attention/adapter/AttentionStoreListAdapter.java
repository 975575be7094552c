/*
 * Backs a list of followed stores with its own list of row beans. setData and addData fill that
 * list, deleteDataFromPosition removes one row, and each change notifies the list to redraw.
 * getView binds a row's name and entry text. It routes taps on the row or its entry button to
 * onStoreItemClick, and a long press to onCancelAttention, each with the row's position.
 */
package com.mivaro.mobile.lsy.sales.attention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite stores (distributors): one row a store with its entry button ("全部商品" in the
 * distribution mode, else "进入店铺"); a tap opens the store, a long press asks to cancel it.
 */
public class AttentionStoreListAdapter extends BaseAdapter {

    public interface StoreItemCallback {
        void onStoreItemClick(CollectionStoreBean.DataBean.DataListBean data, int position);

        void onCancelAttention(int position);
    }

    private final Context context;
    private final StoreItemCallback callback;
    private final boolean distributeMode;
    private final List<CollectionStoreBean.DataBean.DataListBean> dataList = new ArrayList<>();

    public AttentionStoreListAdapter(Context context, StoreItemCallback callback, boolean distributeMode) {
        this.context = context;
        this.callback = callback;
        this.distributeMode = distributeMode;
    }

    /** Replaces the rows; null empties the list. */
    public void setData(List<CollectionStoreBean.DataBean.DataListBean> list) {
        dataList.clear();
        // addData always notifies, so setData redraws even when the new list is null.
        addData(list);
    }

    public void addData(List<CollectionStoreBean.DataBean.DataListBean> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void deleteDataFromPosition(int position) {
        // Positions outside the list are ignored, with no redraw. Example: deleting position 1 of
        // three rows leaves two, and the old row 2 is rebound as row 1.
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    public int getListSize() {
        return dataList.size();
    }

    /** The store's code at position, or null outside the list. */
    public String getDataBeanDistributorCode(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position).getDistributorCode() : null;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getDataBeanDistributorCode, this is not range-checked.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.act_psc_distributor_item, parent, false);
        }
        final CollectionStoreBean.DataBean.DataListBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_distributor_name)).setText(bean.getDistributorName());
        TextView entry = (TextView) convertView.findViewById(R.id.tv_distributor_all_product);
        entry.setText(distributeMode ? "全部商品" : "进入店铺");
        // New listeners are set on every bind, so a recycled row reports the bean and position of
        // its current row, not those it showed before.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is not null-checked, so one must be passed in.
                callback.onStoreItemClick(bean, position);
            }
        };
        entry.setOnClickListener(open);
        convertView.setOnClickListener(open);
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.onCancelAttention(position);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        return convertView;
    }
}
