/*
 * Shows review tags as "name(count)" items on the goods detail page, giving tags flagged "01" or
 * "02" the pressed background. The constructor copies the given list, so later changes to the
 * caller's list do not reach the adapter. clearData empties that copy and refreshes the view.
 */
package com.mivaro.mobile.psc.commodity.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveLuateToplabel;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailEveluateToplabelAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<EveLuateToplabel> mEveLuateToplabelList;

    public GoodsDetailEveluateToplabelAdapter(Context context, List<EveLuateToplabel> list) {
        mContext = context;
        // The source list must not be null, since addAll reads it.
        mEveLuateToplabelList = new ArrayList<EveLuateToplabel>();
        mEveLuateToplabelList.addAll(list);
    }

    @Override
    public int getCount() {
        return mEveLuateToplabelList == null ? 0 : mEveLuateToplabelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEveLuateToplabelList == null ? null : mEveLuateToplabelList.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_commodity_goodsdetail_evwluate_item, null);

            holder.labelText = (TextView) convertView.findViewById(R.id.eveluate_toplable_item_tv);
            holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.eveluate_toplable_item_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Checks the index and skips null entries; for those, a recycled view keeps its old text.
        if (mEveLuateToplabelList != null && mEveLuateToplabelList.size() > position) {
            EveLuateToplabel label = mEveLuateToplabelList.get(position);
            if (label != null) {
                String labelName = label.getName() + "(" + label.getCount() + ")";
                holder.labelText.setText(labelName);
                // Flags are compared as strings. Any other flag, including null, gets the normal
                // background.
                if ("01".equals(label.getFlag()) || "02".equals(label.getFlag())) {
                    holder.labelText.setBackgroundResource(R.drawable.goodsdetail_eveluate_labelbg_press);
                } else {
                    holder.labelText.setBackgroundResource(R.drawable.goodsdetail_eveluate_labelbg);
                }
            }
        }
        return convertView;
    }

    /**
     * Empties only the adapter's copy, not the caller's list, and asks the attached view to redraw
     * with zero items.
     */
    public void clearData() {
        if (mEveLuateToplabelList != null) {
            mEveLuateToplabelList.clear();
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        TextView labelText;
        LinearLayout labelLayout;
    }
}
