/*
 * The login page edits mList in place and this adapter shows its strings as rows of the drop-down.
 * Its filter returns that same list for any typed text, so the rows show exactly what the list
 * holds. The drop-down redraws when filtering finishes.
 */
package com.mivaro.mobile.psc.loginregister.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The login account field's drop-down: the accounts and mail addresses that the login page puts
 * in mList as the user types, shown as they are (the page has already matched them).
 */
public class PscMailAdapter extends BaseAdapter implements Filterable {

    /**
     * Public and mutable: callers change it directly, and the count, the rows and the filter
     * results all read this one list.
     */
    public final List<String> mList = new ArrayList<>();
    private final LayoutInflater inflater;

    public PscMailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new row comes from the platform's one-line drop-down layout,
        // whose root is a TextView, so the cast holds either way.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(mList.get(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The constraint is ignored and the list itself, not a copy, is handed back.
                results.values = mList;
                results.count = mList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The results are not read; notifying the change makes the rows redraw from mList.
                notifyDataSetChanged();
            }
        };
    }
}
