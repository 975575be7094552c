/*
 * Binds a list of floor items to rows, one per item, and treats a null list as empty. getView
 * inflates a row only when no recycled view is offered and keeps the row's child views in a holder
 * stored as its tag. It then fills the title, description, icon and divider from the item at that
 * position. A row whose item has a link URL gets a click handler that records two statistics
 * events and then calls the page router with the link URL in a bundle under "adId". A row without
 * one gets no handler.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EbuyFloorItem;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

public class FloorItemAdapter extends BaseAdapter {

    private Context context;
    private List<EbuyFloorItem> floorItems;

    public FloorItemAdapter(Context context, List<EbuyFloorItem> floorItems) {
        this.context = context;
        this.floorItems = floorItems;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter shows nothing instead of failing.
        return floorItems == null ? 0 : floorItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FloorItemHolder holder;
        // A recycled row already carries its holder as a tag, so the child lookups run once per
        // inflated row rather than on every bind.
        if (convertView == null) {
            holder = new FloorItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myebuy_gv_new_member_right_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_item);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_right_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_right_desc);
            holder.dividerView = convertView.findViewById(R.id.ll_right_line);
            convertView.setTag(holder);
        } else {
            holder = (FloorItemHolder) convertView.getTag();
        }

        // Odd positions hide the divider and even ones show it: positions 0, 2 and 4 show it, and
        // 1, 3 and 5 hide it. Both branches set visibility because a recycled row keeps whatever
        // state its previous position left.
        if (position % 2 != 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // Final so the click handler below captures the item bound now; a recycled row gets a
        // fresh handler on its next bind.
        final EbuyFloorItem floorItem = floorItems.get(position);
        holder.titleView.setText(floorItem.getName());
        holder.descView.setText(floorItem.getDescContent());
        if (!TextUtils.isEmpty(floorItem.getIconUrl())) {
            Meteor.with(context).loadImage(floorItem.getIconUrl(), holder.iconView);
        } else {
            // Clearing the image keeps a recycled row from showing the icon of the item it held
            // before.
            holder.iconView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(floorItem.getLinkUrl())) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenating with an empty string turns the flag into text for both
                    // tracking calls.
                    StatisticsTools.setClickEvent(floorItem.getProductSpecialFlag() + "");
                    StatisticsTools.setSPMClick("139", "11", floorItem.getProductSpecialFlag() + "", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("adId", floorItem.getLinkUrl());
                    BaseModule.pageRouter(context, 280001, 110001, bundle);
                }
            });
        } else {
            // Drops any handler left from a previous item, so a row without a link does nothing
            // when clicked.
            holder.itemLayout.setOnClickListener(null);
        }
        return convertView;
    }

    class FloorItemHolder {
        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private View dividerView;
    }

}
