/*
 * Adapter that turns a list of ExtendInfoEntity items into ListView rows, each showing the item's
 * text, an optional image and a divider. XiaoBingLeftMessageView builds one for content type "3"
 * and sends a row's text as a question when that row is tapped. getView inflates a row layout only
 * when the ListView offers no recycled view, keeps the looked-up child views in a ViewHolder
 * stored as the row's tag, and refills them for each position. getCount, getItem and getView first
 * ask PatchProxy whether a patched version handles the call, and if so return its result.
 */
package com.mivaro.mobile.yunxin.ui.view.message.xiaobing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.ExtendInfoEntity;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.List;

/**
 * @desc:小兵消息View
 */

public class XiaoBingExtendMsgViewAdapter extends BaseAdapter {

    /**
     * Hook that PatchProxy checks to decide whether a patched method replaces the code in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Items to show. When it is null, getCount reports no rows.
     */
    private List<ExtendInfoEntity> mList;

    public XiaoBingExtendMsgViewAdapter(Context mContext, List<ExtendInfoEntity> list) {
        this.context = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43777, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43778, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row's place in the list and not the
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43779, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A new row is built only when there is nothing to recycle; the holder kept in the tag
        // spares the findViewById calls when a row is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.xiaobing_extend_item_layout, null);
            viewHolder.ivItemSign = (ImageView) convertView.findViewById(R.id.iv_xiaobing_item_image);
            viewHolder.tvItemContent = (TextView) convertView.findViewById(R.id.tv_xiaobing_item_content);
            viewHolder.tvDivider = convertView.findViewById(R.id.list_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExtendInfoEntity extendInfoEntity = mList.get(position);
        // Text and image are cleared when empty, since rows are reused. The image view is visible
        // only when a URL is present, and loading is skipped without a context.
        if (!TextUtils.isEmpty(extendInfoEntity.getExtendText())) {
            viewHolder.tvItemContent.setText(extendInfoEntity.getExtendText());
        } else {
            viewHolder.tvItemContent.setText("");
        }
        if (!TextUtils.isEmpty(extendInfoEntity.getExtendImage())) {
            viewHolder.ivItemSign.setVisibility(View.VISIBLE);
            if (context != null) {
                Meteor.with(context).loadImage(extendInfoEntity.getExtendImage(), viewHolder.ivItemSign);
            }
        } else {
            viewHolder.ivItemSign.setVisibility(View.GONE);
        }
        // The divider separates rows: it shows on every row but the last and never on a lone row.
        // With 3 items, positions 0 and 1 show it and position 2 hides it. With 1 item the first
        // branch hides it.
        if (mList.size() <= 1) {
            viewHolder.tvDivider.setVisibility(View.GONE);
        } else if (position < mList.size() - 1) {
            viewHolder.tvDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvItemContent;
        public ImageView ivItemSign;
        public View tvDivider;
    }
}
