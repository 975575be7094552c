/*
 * Shows the search pages' saved keywords as one text row each, reading straight from the list the
 * caller passes in. Only the count and getItem treat a null list as empty.
 */
package com.mivaro.mobile.lsy.sales.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.bean.SearchHistoryBean;

import java.util.ArrayList;

/**
 * The search pages' history: one row a keyword, over the caller's own list (null counts as empty).
 */
public class HistoryWordsAdapter extends BaseAdapter {
    /**
     * Shared with the caller, so adding or removing entries there shows after the list is
     * refreshed.
     */
    private final ArrayList<SearchHistoryBean> list;
    private final LayoutInflater inflater;

    public HistoryWordsAdapter(ArrayList<SearchHistoryBean> list, LayoutInflater inflater) {
        this.list = list;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when no list was given.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.lsy_order_item_mining_sales_search_history, parent, false);
        }
        ((TextView) view.findViewById(R.id.mining_history_textview)).setText(list.get(position).getHistoryName());
        return view;
    }
}
