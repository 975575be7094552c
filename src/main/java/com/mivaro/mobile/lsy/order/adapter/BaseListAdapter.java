/*
 * Android asks getView for each cell. It takes the subclass's type for that position and inflates
 * that type's layout only when no recycled view comes in. It then hands a holder stored in the
 * view's tag to updateItemView for binding. Item count and items come from the subclass, since
 * getCount and getItem are left to it.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list or grid adapter whose cells are bound through a holder of their views by id; a subclass
 * names the layout of each cell type and binds a cell.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected final Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemLayoutResID(int position, int viewType);

    public abstract int getItemLayoutType(int position);

    /**
     * getItemLayoutType must return values from 0 up to this count minus one, as the framework
     * keeps recycled views per type.
     */
    public abstract int getItemViewTypeCount();

    public abstract void updateItemView(ItemViewHolder holder, int position, int viewType);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutType(position);
    }

    @Override
    public int getViewTypeCount() {
        return getItemViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutResID(position, viewType), parent, false);
            holder = new ItemViewHolder(convertView);
            // Storing the holder in the tag lets a recycled view skip inflation and reuse its
            // cached lookups.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        updateItemView(holder, position, viewType);
        return convertView;
    }

    /** A cell's views, found once by id. */
    public static class ItemViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        ItemViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * An id that is not found is searched again on each call, because the stored null reads
         * back as a miss.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
