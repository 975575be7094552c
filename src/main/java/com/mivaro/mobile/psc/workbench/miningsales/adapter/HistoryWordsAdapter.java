/*
 * Lists SearchHistoryBean entries as single-text rows showing each history name. It uses an
 * inflater supplied by the caller and recycles rows through a ViewHolder.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SearchHistoryBean;

import java.util.ArrayList;

public class HistoryWordsAdapter extends BaseAdapter {
    private ArrayList<SearchHistoryBean> mList;
    private LayoutInflater mInflater;

    public HistoryWordsAdapter(ArrayList<SearchHistoryBean> mList, LayoutInflater mInflater) {
        // The list is kept by reference and may be null, which every method checks.
        this.mList = mList;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at the position, or null when there is no list.
        return (mList == null) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching applies the row's layout attributes.
            convertView = mInflater.inflate(R.layout.item_mining_sales_search_history, parent,false);
            holder.textView = (TextView) convertView.findViewById(R.id.mining_history_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position outside the list gives a blank row instead of an exception.
        if(mList != null && mList.size() > position){
            holder.textView.setText(mList.get(position).getHistoryName());
        }else {
            holder.textView.setText("");
        }
        return convertView;
    }

    public class ViewHolder {
        TextView textView;
    }

}
