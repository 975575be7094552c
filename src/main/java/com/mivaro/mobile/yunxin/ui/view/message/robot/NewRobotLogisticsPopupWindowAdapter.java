/*
 * Adapts the full list of logistics entries for a popup, one row per entry, with no cap and no
 * footer. The first row uses a head layout and every other row a default layout. getView inflates
 * the matching layout only when no recycled view is given and caches its two text views in a
 * ViewHolder set as the view tag. It then writes the entry's time and text into them.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.List;

/**
 * 展示全部物流信息
 */
public class NewRobotLogisticsPopupWindowAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private List<RobotMsgTemplate.LogObj> mList;

    public NewRobotLogisticsPopupWindowAdapter(Context context, @NonNull List<RobotMsgTemplate.LogObj> list) {
        super();
        this.context = context;
        this.mList = list;
    }

    /**
     * This replaces the list reference only and does not notify observers, so the caller has to
     * call notifyDataSetChanged for the list view to show the new entries.
     */
    public void setList(@NonNull List<RobotMsgTemplate.LogObj> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43584, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43585, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? result.result : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the two IViewType values so recycled views are only handed back to rows
        // of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the head; any other position, including the last, is a default row.
        if (position != 0) {
            return IViewType.TYPE_DEFAULT;
        } else {
            return IViewType.TYPE_HEAD;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43586, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        if (convertView == null) {
            View baseView;
            holder = new ViewHolder();
            if (getItemViewType(position) == IViewType.TYPE_HEAD) {
                baseView = LayoutInflater.from(context)
                        .inflate(R.layout.chatting_item_msg_xiaobing_two_item_f_first, null);
                holder.firstTimeTV = (TextView) baseView.findViewById(R.id.date_first);
                holder.firstInfoTV = (TextView) baseView.findViewById(R.id.info_first);
            } else {
                baseView = LayoutInflater.from(context)
                        .inflate(R.layout.chatting_item_msg_xiaobing_two_item_f_default, null);
                holder.defaultTimeTV = (TextView) baseView.findViewById(R.id.date);
                holder.defaultInfoTV = (TextView) baseView.findViewById(R.id.info);
            }
            baseView.setTag(holder);
            convertView = baseView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike the compact adapter, every position maps to an entry, so each row reads from the
        // list.
        RobotMsgTemplate.LogObj logObj = mList.get(position);
        if (logObj != null) {
            if (getItemViewType(position) == IViewType.TYPE_HEAD) {
                holder.firstTimeTV.setText(logObj.getTime());
                holder.firstInfoTV.setText(logObj.getText());
            } else if (IViewType.TYPE_DEFAULT == getItemViewType(position)) {
                holder.defaultTimeTV.setText(logObj.getTime());
                holder.defaultInfoTV.setText(logObj.getText());
            }
        }
        return convertView;
    }

    /**
     * Head rows fill only the first pair of text views and default rows only the second, so the
     * pair a row's type does not use stays null.
     */
    public static class ViewHolder {
        public TextView defaultTimeTV;
        public TextView defaultInfoTV;
        public TextView firstTimeTV;
        public TextView firstInfoTV;
    }

    public interface IViewType {
        int TYPE_HEAD = 0;
        int TYPE_DEFAULT = 1;
    }
}
