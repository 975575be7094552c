/*
 * Adapts logistics entries into grid cells, each showing a logistics number description above an
 * underline view. setDataInfo copies the given entries into the adapter's own list and refreshes.
 * getView inflates a cell once, keeps its two views in a TagViewHolder stored as the view's tag,
 * and reuses them when the view is recycled. An entry with its flag set shows the underline.
 * Otherwise the underline is made invisible but keeps its space.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter and filled only through setDataInfo, so a caller's list is never held.
     */
    private List<OrderlogisticInfoNew.OrderItemLogistics> infos = new ArrayList<>();
    private Context context;
    private Context mContext;

    /**
     * Only mContext is set here; getView uses it to inflate cells.
     */
    public GridViewAdapter (Context context){
        this.mContext =context;
    }
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15827, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (infos != null) {
            return infos.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15828, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns the position, not the logistics entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TagViewHolder holder;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 15829, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // First use of a cell: inflate it with no parent and store the holder in its tag for
        // reuse.
        if (view == null) {
            holder = new TagViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.lsy_order_follow_list_item, (ViewGroup) null);
            holder.tagText = (TextView) view.findViewById(R.id.tv_tag);
            holder.tagLine = view.findViewById(R.id.tv_tag_line);
            view.setTag(holder);
        } else {
            holder = (TagViewHolder) view.getTag();
        }

        // With an empty list or a null entry the cell is returned without rebinding its text or
        // underline.
        if (CollectionUtils.isNotEmpty(infos)){
            OrderlogisticInfoNew.OrderItemLogistics orderItemLogistics = infos.get(position);
            if (orderItemLogistics != null) {
                holder.tagText.setText(orderItemLogistics.getLogisticsNoDesc());
                if (orderItemLogistics.isFlag()) {
                    holder.tagLine.setVisibility(View.VISIBLE);
                } else {
                    holder.tagLine.setVisibility(View.INVISIBLE);
                }
            }
        }

        return view;
    }

    public void setDataInfo(List<OrderlogisticInfoNew.OrderItemLogistics> infoList){
        if (PatchProxy.proxy(new Object[]{infoList}, this, changeQuickRedirect, false, 15830, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing before appending replaces the entries instead of adding to them; infoList must
        // not be null, as addAll would throw.
        infos.clear();
        infos.addAll(infoList);
        notifyDataSetChanged();
    }

    /**
     * Holds the two child views looked up once per inflated cell.
     */
    public class TagViewHolder {
        private TextView tagText;
        private View tagLine;
    }
}
