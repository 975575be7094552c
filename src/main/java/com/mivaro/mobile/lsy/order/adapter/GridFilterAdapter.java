/*
 * Shows filter options as a grid of text cells and tracks one selected position, starting at 0. A
 * tap on a cell or a call to setSelectedPosition stores the position and calls
 * notifyDataSetChanged. Every cell is then bound again, and only the selected one gets the checked
 * background. getCode reads the code of the currently selected option.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.SimpleGridFilterBean;

import java.util.ArrayList;
import java.util.List;

public class GridFilterAdapter extends BaseListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by the list passed to the constructor, so later changes to that list appear here on
     * the next refresh.
     */
    private List<SimpleGridFilterBean> mDatas = new ArrayList<>();

    private Context activityContext;
    /**
     * Index into mDatas; getCode expects it in range, so an empty list makes getCode throw.
     */
    private int mSelectedPosition = 0;

    public GridFilterAdapter(Context context, Context activityContext, List<SimpleGridFilterBean> list) {
        super(context);
        this.activityContext = activityContext;
        this.mDatas = list;
    }

    public String getCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15822, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mDatas.get(mSelectedPosition).getCode();
    }

    /** Selects the filter at position (a filter reset picks the first) and redraws the grid. */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutResID(final int position, final int viewType) {
        return R.layout.lsy_order_item_grid_filter;
    }

    @Override
    public int getItemLayoutType(final int position) {
        return 0;
    }

    @Override
    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public void updateItemView(ItemViewHolder holder, final int position, int viewType) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 15823, new Class[]{ItemViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView descTxt = (TextView) holder.getView(R.id.tv_desc);
        // If the layout lacks the text view, the cell is left unbound.
        if (descTxt == null) {
            return;
        }
        descTxt.setText(mDatas.get(position).getDesc());
        // The listener captures this cell's position, so a tap selects it and redraws all cells.
        descTxt.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15826, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mSelectedPosition = position;
                notifyDataSetChanged();
            }
        });

        // Each bind sets one of the two backgrounds, so a recycled cell never keeps the highlight
        // of its previous position.
        if (position == mSelectedPosition) {
            descTxt.setBackgroundResource(R.drawable.lsy_order_type_filter_checked_bg);
        } else {
            descTxt.setBackgroundResource(R.drawable.lsy_order_type_filter_unchecked_bg);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15824, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15825, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns the position itself, boxed, not the filter bean.
        return position;
    }
}
