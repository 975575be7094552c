/*
 * Supplies a list view with one row per RobotMsgTemplate.TabObj, showing each tab's text and a
 * divider above every row except the first. getCount and getItem read the list given to the
 * constructor, and getView reuses rows through a ViewHolder kept as the row's tag. Every method
 * except getItemId first calls PatchProxy, and when it reports isSupported, that result is
 * returned instead of the method's own work.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * 功能描述:问题列表适配器
 */
public class NewRobotTabsAdapter extends BaseAdapter{
    /**
     * Passed to PatchProxy.proxy by each proxied method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Stored by reference from the constructor, so the caller's list is read again each time the
     * adapter is queried.
     */
    private List<RobotMsgTemplate.TabObj> mList;

    public NewRobotTabsAdapter(Context context, @NonNull List<RobotMsgTemplate.TabObj> list){
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43617, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list gives zero rows, so the view shows nothing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43618, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? result.result : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43619, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its children are looked up once
        // and cached in the holder tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_one_item_b, null);
            holder.tvName = (TextView) v.findViewById(R.id.robot_item_tab_name);
            holder.tvDivider = v.findViewById(R.id.item_chat_new_robot_tabs_list_divider);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled row keeps its old divider visibility. For
        // example, a row first shown at position 3 and reused at position 0 must have its divider
        // hidden again.
        if (position == 0){
            ViewUtils.setViewVisibility(holder.tvDivider, View.GONE);
        } else {
            ViewUtils.setViewVisibility(holder.tvDivider, View.VISIBLE);
        }
        RobotMsgTemplate.TabObj tab = mList.get(position);
        // A null tab or empty text sets the label to empty, so a recycled row does not keep
        // showing the previous tab's text.
        if (tab != null && !TextUtils.isEmpty(tab.getText())) {
            holder.tvName.setText(tab.getText());
        } else {
            holder.tvName.setText("");
        }

        return v;
    }


    /**
     * Holds a row's label and divider views so a recycled row can be rebound directly.
     */
    public static class ViewHolder {
        public TextView tvName;
        public View tvDivider;
    }

}
