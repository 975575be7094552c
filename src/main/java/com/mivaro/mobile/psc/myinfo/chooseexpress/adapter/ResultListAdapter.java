/*
 * Shows search results as a list of company names. It owns one ArrayList, created once and never
 * replaced; changeData refills it from the caller's results and refreshes, and getView reads
 * entries by position, reusing views through the ViewHolder tag.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表适配器
 */
public class ResultListAdapter extends BaseAdapter {

    /**
     * Starts empty, so no rows show until changeData runs.
     */
    private List<ExpressBean> mCities = new ArrayList<>();
    private Context mContext;

    public ResultListAdapter(Context context) {
        this.mContext = context;


    }

    public void changeData(List<ExpressBean> mCities) {
        // The list is cleared, then refilled, so the caller's entries are copied in and later
        // changes to the caller's list do not reach the adapter; an empty result leaves the
        // adapter empty.
        if(GeneralUtils.isNotNullOrZeroSize(this.mCities)){
            this.mCities.clear();
        }
        this.mCities.addAll(mCities);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the company name, not the bean.
        return mCities == null ? null : mCities.get(position).getExpressName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_listview, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips setting the text, leaving a reused row's previous name.
        if (mCities.get(position) != null) {
                holder.nameView.setText(mCities.get(position).getExpressName());
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView nameView;
    }
}
