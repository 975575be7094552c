/*
 * Supplies the channel grid's cells: each shows the channel name cut to 5 characters and its logo
 * loaded through Meteor with a default drawable. The list is the same instance held by the message
 * view. A show-more flag, set by that view, decides whether getCount gives every channel or caps
 * at three.
 */
package com.mivaro.mobile.yunxin.ui.view.message.selectchannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.List;

public class ChannelNavigationViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChannelItemEntity> mList;
    /**
     * Starts false, so a new adapter shows the collapsed count until the message view sets it.
     */
    private boolean isShowMore = false;

    public ChannelNavigationViewAdapter(Context context, List<ChannelItemEntity> list) {
        mList = list;
        mContext = context;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    @Override
    public ChannelItemEntity getItem(int position) {
        // A null list yields null; a position past the list's end is not checked here.
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The ViewHolder is stored as the cell's tag so reused cells skip the view lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_after_sale_select_channel, null);

            viewHolder.itemName = (TextView) convertView
                    .findViewById(R.id.tvItemName);
            viewHolder.itemPic = (ImageView) convertView
                    .findViewById(R.id.ivItemPic);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions come from getCount, which never exceeds the list size, so the lookup stays in
        // range.
        ChannelItemEntity channelItem = mList.get(position);
        //限制5个字
        String channelName = StringUtils.maxLength(channelItem.getChannelName(),5);
        viewHolder.itemName.setText(channelName);
        LoadOptions loadOptions = LoadOptions.with(viewHolder.itemPic, R.drawable.icon_channel_item_default);
        Meteor.with(mContext).loadImage(channelItem.getNavLogo(), loadOptions);
        return convertView;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            int size = mList.size();
            // For example, 5 channels give 3 when collapsed and 5 when expanded, while 2 channels
            // give 2 either way.
            if (isShowMore || size <= 3) {
                return size;
            } else {
                //默认显示3个
                return 3;
            }
        } else {
            return 0;
        }
    }

    static class ViewHolder {
        TextView itemName;
        ImageView itemPic;
    }

}
