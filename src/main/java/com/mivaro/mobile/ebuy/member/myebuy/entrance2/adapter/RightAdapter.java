/*
 * Feeds up to four TagItem tiles, each with title, description and icon, into an adapter view.
 * getView recycles rows through RightViewHolder, initViews caches the child views once per
 * inflated row, and bindItem fills them and attaches a click that logs the tag's tracking point
 * and routes to a page carrying the tag's link in a Bundle. setTags swaps in new data and triggers
 * a redraw.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance2.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.loginb.model.TagItem;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends BaseAdapter {

    private final Context context;
    private List<TagItem> tags;

    public RightAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<TagItem>();
    }

    /**
     * Uses the application context, after touching the MemberModule instance, only when the
     * adapter was built with a null context.
     */
    private Context getContext() {
        if (context != null) {
            return context;
        }
        MemberModule.getInstance();
        return BaseModule.getApplication();
    }

    /**
     * Null is ignored so the current tiles stay; otherwise the given list is kept by reference.
     */
    public void setTags(List<TagItem> tags) {
        if (tags != null) {
            this.tags = tags;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Caps the count at four: 7 tags give 4, 3 tags give 3, and a null list gives 0.
        return tags != null ? (tags.size() > 4 ? 4 : tags.size()) : 0;
    }

    @Override
    public Object getItem(int position) {
        return getTagItem(position);
    }

    public TagItem getTagItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RightViewHolder holder = null;

        // A new row is inflated and tagged only when there is no recycled view; otherwise the
        // holder stored in the view's tag is reused, so that tag must always hold a
        // RightViewHolder.
        if (convertView == null) {
            holder = new RightViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.myebuy_brandnew_new_member_right_item, parent, false);
            initViews(holder, convertView);

            convertView.setTag(holder);

        } else {
            holder = (RightViewHolder) convertView.getTag();

        }

        final TagItem item = getTagItem(position);

        bindItem(holder, item,position);

        return convertView;
    }

    /**
     * 初始化
     *
     * @param holder
     *            viewholder
     */
    private void initViews(RightViewHolder holder, View convertView) {
        holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_right_item);
        holder.icon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_right_title);
        holder.descView = (TextView) convertView.findViewById(R.id.tv_right_desc);
    }

    public void bindItem(RightViewHolder holder, final TagItem item, final int position) {
        holder.titleView.setText(item.getElementName());
        holder.descView.setText(item.getElementDesc());
        Meteor.with(context).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + item.getPicUrl(), holder.icon);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String concatenation turns a null tracking point into the text "null", which is
                // then sent as the event ID.
                StatisticsTools.setClickEvent("" + item.getTrickPoint());
                StatisticsTools.setSPMClick("139", "11", "" + item.getTrickPoint(), null, null);
                Bundle bundle = new Bundle();
                bundle.putString("", item.getLinkUrl());
                BaseModule.pageRouter(context, 280001, 110001, bundle);
            }
        });
    }

    class RightViewHolder {
        private RelativeLayout container;
        private ImageView icon;
        private TextView titleView, descView;
    }
}
