/*
 * List adapter for notice titles. setDataInfo replaces the owned item list and refreshes the list.
 * getView binds each item's title and creation time into a recycled row, and a row click passes
 * its position, id and content to the ItemClickListener.
 */
package com.mivaro.mobile.psc.base.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.notice.bean.PlatformNoticeData;
import com.mivaro.mobile.psc.base.notice.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PlatformNoticeListAdapter
 *
 * @remark 系统公告标题列表
 */

public class PlatformNoticeListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ItemClickListener itemClick;
    /**
     * Owned by the adapter and only refilled in place, never reassigned.
     */
    private List<PlatformNoticeData.DataBean.ItemBean> mList = new ArrayList<>();

    public PlatformNoticeListAdapter(Context context, LayoutInflater inflater, ItemClickListener itemListener) {
        this.mContext = context;
        this.itemClick = itemListener;
        this.mInflater = inflater;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        return (mList != null && mList.size() > position) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means a fresh row: inflate it and cache its text views in a tag holder that
        // recycled rows reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_platform_notice, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.tv_notice_title);
            holder.timeView = (TextView) view.findViewById(R.id.tv_notice_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final PlatformNoticeData.DataBean.ItemBean item = mList.get(position);
        if (item != null) {
            holder.titleView.setText(item.getNoticeTitle());
            holder.timeView.setText(item.getCreateTime());
        }
        // Set on every bind so the listener captures this row's position and item rather than
        // those a recycled view showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while dispatching, such as from a null item, is printed instead of
                // propagated.
                try {
                    if (itemClick != null) {
                        itemClick.onItemClick(position, item.getId(), item.getNoticeContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return view;
    }

    private class ViewHolder {
        TextView titleView, timeView;
    }

    /**
     * Copies the given elements into mList; the argument must be non-null, as addAll throws
     * otherwise.
     */
    public void setDataInfo(List<PlatformNoticeData.DataBean.ItemBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
