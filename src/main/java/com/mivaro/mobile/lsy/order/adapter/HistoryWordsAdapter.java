/*
 * Lists search history entries as text rows, each showing a SearchHistoryBean's history name. The
 * list and inflater come from the caller. The list is held by reference, so the caller's changes
 * appear once the adapter is notified. getView inflates a row once and caches its text view in a
 * HistoryViewHolder stored as the tag. That holder is reused for recycled rows.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.SearchHistoryBean;

import java.util.ArrayList;

/**
 *  介绍:历史记录 Adapter
 */

public class HistoryWordsAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    private ArrayList<SearchHistoryBean> mList ;
    private LayoutInflater mInflater;

    public HistoryWordsAdapter(ArrayList<SearchHistoryBean> mList, LayoutInflater mInflater) {
        this.mList = mList;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15831, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15832, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A non-null list is indexed directly, so an out-of-range position throws.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        HistoryViewHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos), view, viewGroup}, this, changeQuickRedirect, false, 15833, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (view == null) {
            holder = new HistoryViewHolder();
            // Inflates against the parent without attaching, so the parent's layout parameters
            // apply while the list adds the row itself.
            view = mInflater.inflate(R.layout.lsy_order_item_mining_sales_search_history, viewGroup,false);
            holder.historyText = (TextView) view.findViewById(R.id.mining_history_textview);
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }

        // A position past the list end clears the text, so a recycled row never shows an old
        // entry.
        if (mList != null && mList.size() > pos) {
            holder.historyText.setText(mList.get(pos).getHistoryName());
        } else {
            holder.historyText.setText("");
        }

        return view;
    }

    /**
     * Caches the row's text view so findViewById runs once per inflated row.
     */
    public class HistoryViewHolder {
        TextView historyText;
    }
}
