/*
 * Lists rule tags, one row per tag. Each row shows the first character of the tag name as an icon,
 * then the full name and the tag's content text. Rows are recycled through a holder kept in the
 * view's tag, so getView overwrites all three texts on every call.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagInfo;

import java.util.List;

/**
 * 买时通规则适配器
 */

public class MSTRulesAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor stores this reference without copying it. getCount and getView use it
     * without a null check, so it must be non-null.
     */
    List<TagInfo.TagItem> mSellPointTagsBeanList;


    public MSTRulesAdapter(Context mContext, List<TagInfo.TagItem> mSellPointTagsBeanList) {
        this.mContext = mContext;
        this.mSellPointTagsBeanList = mSellPointTagsBeanList;
    }

    @Override
    public int getCount() {
        return mSellPointTagsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or the position is at or past its size.
        return mSellPointTagsBeanList != null && mSellPointTagsBeanList.size() > position ? mSellPointTagsBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MstRulesViewHolder viewHolder = null;

        // Only a new row is inflated and has its child views cached; a reused row takes its holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new MstRulesViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cydl_item_rule_layout, parent, false);
            viewHolder.icon = (TextView) convertView.findViewById(R.id.tv_rule_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_rule_name);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.tv_rule_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MstRulesViewHolder) convertView.getTag();
        }

        TagInfo.TagItem tagItem = mSellPointTagsBeanList.get(position);
        // A blank tag name clears all three texts on the recycled row.
        if (EmptyUtils.isNotBlank(tagItem.getTagName())) {
            // substring(0, 1) takes the first character, so a name "Refund" gives the icon "R".
            // isNotBlank ensures the name has at least one character here.
            viewHolder.icon.setText(tagItem.getTagName().substring(0, 1));
            viewHolder.name.setText(tagItem.getTagName());
            viewHolder.detail.setText(tagItem.getTagContent());
        } else {
            viewHolder.icon.setText("");
            viewHolder.name.setText("");
            viewHolder.detail.setText("");
        }
        return convertView;
    }

    private class MstRulesViewHolder {
        TextView icon;
        TextView name;
        TextView detail;
    }
}
