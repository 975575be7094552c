/*
 * Shows review tags as "name(count)" chips, with at most one selected, and reports each tap to a
 * Handler supplied by the owner. The selected index lives in mSelectPosition. A tap toggles it and
 * posts a message carrying the new value, and chip colors follow that index on the next bind.
 */
package com.mivaro.mobile.psc.commodity.evaluate.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveLuateToplabel;

import java.util.List;

public class EveluateToplabelSmallerAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<EveLuateToplabel> mEveLuateToplabelList;
    /**
     * -1 means no tag is selected; any other value is a list index.
     */
    private int mSelectPosition = -1;
    private final Handler mHandler;

    public EveluateToplabelSmallerAdapter(Context context, List<EveLuateToplabel> list, int selectPosition, Handler handler) {
        mContext = context;
        mEveLuateToplabelList = list;
        mSelectPosition = selectPosition;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        return mEveLuateToplabelList == null ? 0 : mEveLuateToplabelList.size();
    }

    @Override
    public Object getItem(int i) {
        return mEveLuateToplabelList == null ? null : mEveLuateToplabelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_eveluate_tag_layout, parent, false);

            holder.labelText = (TextView) convertView.findViewById(R.id.eveluate_toplable_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The selected chip gets an orange background with white text; the others invert these
        // colors.
        if (position == mSelectPosition) {
            holder.labelText.setBackgroundResource(R.color.act_myebuy_text_orange);
            holder.labelText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.labelText.setBackgroundResource(R.color.white);
            holder.labelText.setTextColor(ContextCompat.getColor(mContext, R.color.act_myebuy_text_orange));
        }
        // For example, name "Fast delivery" with count 12 shows "Fast delivery(12)".
        String labelName = mEveLuateToplabelList.get(position).getName() + "(" + mEveLuateToplabelList.get(position).getCount() + ")";
        holder.labelText.setText(labelName);
        // The listener is set again on every bind, so a recycled view reports the position it now
        // shows.
        holder.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected chip clears the selection, and tapping another chip moves
                // it. With 2 selected, a tap on 2 gives -1 and a tap on 4 gives 4.
                if (mSelectPosition == position) {
                    mSelectPosition = -1;
                } else {
                    mSelectPosition = position;
                }

                // arg1 carries the new selection, including -1 for none, and the handler tells
                // this message apart by its what value.
                Message msg = new Message();
                msg.what = 0x102;
                msg.arg1 = mSelectPosition;
                mHandler.sendMessage(msg);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView labelText;
    }
}
