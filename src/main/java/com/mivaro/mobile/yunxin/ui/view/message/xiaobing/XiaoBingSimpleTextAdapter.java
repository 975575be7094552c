/*
 * Adapter that shows a list of plain strings as ListView rows with dividers.
 * XiaoBingLeftMessageView uses it for the two transfer choices and decides what a tap on each row
 * means. getView inflates a row only when no recycled view is given and keeps its text view and
 * divider in a ViewHolder stored as the tag. getCount, getItem and getView first ask PatchProxy
 * whether a patched version handles the call, and if so return its result.
 */
package com.mivaro.mobile.yunxin.ui.view.message.xiaobing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.List;

/**
 * @desc:小兵消息View
 */

public class XiaoBingSimpleTextAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Strings to show, one per row, in list order. When it is null, getCount reports no rows.
     */
    private List<String> list;

    public XiaoBingSimpleTextAdapter(Context mContext, List<String> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43791, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43792, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43793, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A new row is built only when there is nothing to recycle; the holder kept in the tag
        // lets a reused row skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xiaobing_simple_item_layout, null);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tvDivider = convertView.findViewById(R.id.list_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The string is set directly on every bind, which overwrites whatever text a recycled row
        // held.
        viewHolder.tvContent.setText(list.get(position));
        // The divider shows on every row but the last. With the two transfer choices, row 0 shows
        // it and row 1 hides it.
        if (list.size() <= 1) {
            viewHolder.tvDivider.setVisibility(View.GONE);
        } else if (position < list.size() - 1) {
            viewHolder.tvDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvContent;
        public View tvDivider;
    }
}
