/*
 * Feeds the popular-company grid shown in the first row of ExpressListAdapter, each cell showing
 * one company name from the list given at construction. Cells reuse their view through the
 * ViewHolder tag, and a null list yields no cells.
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

import java.util.List;

/**
 * 常用物流gridview适配器
 */
public class HotExpressGridAdapter extends BaseAdapter {

    private List<ExpressBean> mCities;
    private Context mContext;

    public HotExpressGridAdapter(Context context, List<ExpressBean> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the company name rather than the bean, or null when no list was given.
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
            // Inflating against the parent without attaching lets the layout's parameters apply
            // while the grid adds the cell itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_express_hot_gridview, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the text as it was, which on a reused cell is the name shown before.
        if (GeneralUtils.isNotNullOrZeroSize(mCities)&&mCities.get(position)!=null) {
			holder.nameView.setText(mCities.get(position).getExpressName());
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView nameView;
    }

}
