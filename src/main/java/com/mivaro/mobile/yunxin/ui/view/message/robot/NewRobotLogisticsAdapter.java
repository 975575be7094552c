/*
 * Adapts a list of logistics entries for a compact list view that shows at most three entries
 * followed by one footer row. Each row's view type comes from its position: the first row is a
 * head, the last is the footer, and the rest are default rows. getView inflates and fills a layout
 * for each type and caches its text views in a ViewHolder stored as the view tag. Only entry rows
 * read data, because the footer has no entry behind it.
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

public class NewRobotLogisticsAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * The list is held by reference, and getCount caps how many of its entries are shown.
     */
    private List<RobotMsgTemplate.LogObj> mList;

    public NewRobotLogisticsAdapter(Context context, @NonNull List<RobotMsgTemplate.LogObj> list) {
        super();
        this.context = context;
        this.mList = list;
    }

    /**
     * 物流最多显示3条，末尾另加一个底部条目
     */
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43580, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            // One to three entries are shown as they are, four or more are cut to three, and one
            // row is added for the footer: 2 entries give 3 rows, and 7 entries give 4.
            int size = mList.size() < 4 ? mList.size() : 3;
            return size + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43581, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? result.result : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This must match the three IViewType values so ListView keeps a separate pool of recycled
     * views for each type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43582, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (position == 0) {
            return IViewType.TYPE_HEAD;
        } else if (position == getCount() - 1) {
            return IViewType.TYPE_BOTTOM;
        } else {
            return IViewType.TYPE_DEFAULT;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43583, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // A recycled convertView always has the same view type as this position, so its tag holds
        // the holder fields that type needs.
        if (convertView == null) {
            View baseView;
            holder = new ViewHolder();
            if (getItemViewType(position) == IViewType.TYPE_HEAD) {
                baseView = LayoutInflater.from(context).inflate(R.layout.new_robot_logistics_list_item_first, null);
                holder.firstTimeTV = (TextView) baseView.findViewById(R.id.date_first);
                holder.firstInfoTV = (TextView) baseView.findViewById(R.id.info_first);
            } else if (IViewType.TYPE_BOTTOM == getItemViewType(position)) {
                // The footer layout has no text views, so its holder stays empty.
                baseView = LayoutInflater.from(context).inflate(R.layout.new_robot_logistics_list_item_bottom, null);
            } else {
                baseView = LayoutInflater.from(context).inflate(R.layout.new_robot_logistics_list_item_default, null);
                holder.defaultTimeTV = (TextView) baseView.findViewById(R.id.date);
                holder.defaultInfoTV = (TextView) baseView.findViewById(R.id.info);
            }
            baseView.setTag(holder);
            convertView = baseView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The last row is the footer and has no entry behind it, so only earlier positions read
        // from the list.
        if (position < getCount() - 1) {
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
        }
        return convertView;
    }

    /**
     * Only the pair of text views for the row's type is set, and the other pair stays null.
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
        int TYPE_BOTTOM = 2;
    }

}
