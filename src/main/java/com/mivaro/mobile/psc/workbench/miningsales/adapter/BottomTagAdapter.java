/*
 * Feeds a list of OrderShowBtnTag entries into a ListView-style widget, with one row per entry
 * that shows its button name. Rows are recycled through a ViewHolder kept in the view tag.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderShowBtnTag;

import java.util.ArrayList;
import java.util.List;

public class BottomTagAdapter extends BaseAdapter {
    private Context mContext;

    private List<OrderShowBtnTag> infos = new ArrayList<>();

    public BottomTagAdapter(Context mContext,List<OrderShowBtnTag> infos) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so later changes to it are seen by the adapter.
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // The count is 0 whenever GeneralUtils.isNotNullOrZeroSize rejects the list, which keeps
        // getView from indexing a missing list.
        return !GeneralUtils.isNotNullOrZeroSize(infos) ? 0 : infos.size();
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
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout attributes on the row's root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_tag_order, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderShowBtnTag orderShowBtnTag = infos.get(position);
        // A null entry leaves a recycled row showing the name it had before.
        if (orderShowBtnTag != null) {
            holder.nameView.setText(orderShowBtnTag.getButtonName());
        }

        return convertView;
    }

    public class ViewHolder {
        private TextView nameView;
    }
}
