/*
 * Binds tag items to rows and treats a null list as empty. A recycled row is reused through the
 * holder kept in its tag. Each bind sets the element name and description, loads the picture, and
 * toggles the divider by position. When the item has a link URL, clicking the row sends two
 * tracking events keyed by the item's trick point. It then calls the page router with a bundle
 * holding the link under "adId". Items without a link leave the row with no click handler.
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
import com.mivaro.mobile.ebuy.member.login.loginb.model.TagItem;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

public class RightItemAdapter extends BaseAdapter {

    private Context context;
    private List<TagItem> items;

    public RightItemAdapter(Context context, List<TagItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With a null list the count is zero, so no row is ever requested.
        return items == null ? 0 : items.size();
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
        RightItemHolder holder;
        // The holder is stored as the row's tag so that later binds of a recycled row skip the
        // view lookups.
        if (convertView == null) {
            holder = new RightItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myebuy_gv_new_member_right_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_item);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_right_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_right_desc);
            holder.dividerView = convertView.findViewById(R.id.ll_right_line);
            convertView.setTag(holder);
        } else {
            holder = (RightItemHolder) convertView.getTag();
        }
        // The divider shows at even positions and is hidden at odd ones: 0 shows, 1 hides, 2
        // shows. Both states are set because recycled rows carry over the last value.
        if (position % 2 != 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Final so the anonymous click handler can use this item after getView returns.
        final TagItem item = items.get(position);
        holder.titleView.setText(item.getElementName());
        holder.descView.setText(item.getElementDesc());
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            // The picture URL is relative, so the CMS prefix is put in front: a pic URL "a.png"
            // loads from that prefix followed by "a.png". The load only starts when the URL is
            // non-empty.
            Meteor.with(context).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + item.getPicUrl(), holder.iconView);
        } else {
            // Without a picture the icon is cleared so a recycled row does not keep an older
            // image.
            holder.iconView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getLinkUrl())) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trick point is turned into text by concatenation and sent to both
                    // tracking calls before the page is opened.
                    StatisticsTools.setClickEvent(item.getTrickPoint() + "");
                    StatisticsTools.setSPMClick("139", "11", item.getTrickPoint() + "", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("adId", item.getLinkUrl());
                    BaseModule.pageRouter(context, 280001, 110001, bundle);
                }
            });
        } else {
            // Clears a handler a recycled row may still hold from an item that had a link.
            holder.itemLayout.setOnClickListener(null);
        }
        return convertView;
    }

    class RightItemHolder {
        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private View dividerView;
    }

}
