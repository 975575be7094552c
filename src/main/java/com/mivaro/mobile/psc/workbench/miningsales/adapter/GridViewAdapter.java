/*
 * Shows a list of OrderlogisticInfoNew.OrderItemLogistics entries in an adapter view, one row per
 * entry with its logistics description and a line that is shown or hidden. setDataInfo replaces
 * the contents and asks the view to redraw.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; setDataInfo copies entries into it instead of keeping the
     * caller's list.
     */
    private List<OrderlogisticInfoNew.OrderItemLogistics> infos = new ArrayList<>();
    private Context mContext;
    private Context context;

    public GridViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_follow_list_item, null);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.lineView = convertView.findViewById(R.id.tv_tag_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards the lookup so that a null or empty list leaves the row as inflated or recycled.
        if (GeneralUtils.isNotNullOrZeroSize(infos)) {
            OrderlogisticInfoNew.OrderItemLogistics item = infos.get(position);
            if (item != null) {
                holder.tagView.setText(item.getLogisticsNoDesc());
                // INVISIBLE keeps the line's space in the row while hiding it, so rows keep the
                // same height whether or not the flag is set.
                if (item.isFlag()) {
                    holder.lineView.setVisibility(View.VISIBLE);
                } else {
                    holder.lineView.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * The argument must not be null, because addAll throws on null. Clearing first means the call
     * replaces the data instead of adding to it.
     */
    public void setDataInfo(List<OrderlogisticInfoNew.OrderItemLogistics> infos) {
        this.infos.clear();
        this.infos.addAll(infos);
        notifyDataSetChanged();
    }


    public class ViewHolder {
        private TextView tagView;
        private View lineView;
    }
}
