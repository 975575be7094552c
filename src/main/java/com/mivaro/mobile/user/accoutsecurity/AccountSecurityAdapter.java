/*
 * Shows the setting entries in a RecyclerView. Entries with a name are drawn as clickable rows
 * showing the name and supplement text, and entries without one as divider lines. The activity
 * supplies the list through setItems or updateItem and registers itself as the listener. A tap on
 * a row passes that row's SettingItem back through OnItemClickListener. View type 1 means a row
 * and 2 a divider, and getItemViewType, onCreateViewHolder and onBindViewHolder all rely on that
 * split.
 */
package com.mivaro.mobile.user.accoutsecurity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSecurityAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the caller's list object itself, so changes the activity makes to it are seen at the
     * next bind.
     */
    private List<SettingItem> items; // 项数据实体
    private OnItemClickListener onItemClickListener;

    public AccountSecurityAdapter() {
        // Starts with an empty list so getItemCount returns 0 before setItems is called.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36266, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        SettingItem item = items.get(position);
        // A null or empty name marks a divider (type 2); any other entry is a row (type 1).
        return TextUtils.isEmpty(item.getName()) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 36267, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        Context context = parent.getContext();
        switch (viewType) {
            case 1:
                // Inflated with attachToRoot false because RecyclerView adds the item view to its
                // parent itself.
                View itemView = LayoutInflater.from(context).inflate(R.layout.user_setting_item_layout, parent, false);
                return new ItemViewHolder(itemView);
            case 2:
                View sepLineView = LayoutInflater.from(context).inflate(R.layout.user_setting_sep_line_layout, parent, false);
                return new SeparatorViewHolder(sepLineView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 36268, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final SettingItem item = items.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.nameView.setText(item.getName());
            itemViewHolder.supplementView.setText(item.getSupplement());

            // The listener captures the item bound at this position, so a recycled view gets a
            // fresh listener on every bind. The listener field is read at tap time, so taps before
            // setOnItemClickListener do nothing.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(item);
                    }
                }
            });
        } else if (holder instanceof SeparatorViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36269, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items.size();
    }

    public void setItems(List<SettingItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 36270, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored and the current entries stay.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }


    public void updateItem(List<SettingItem> items, int index) {
        if (PatchProxy.proxy(new Object[]{items, new Integer(index)}, this, changeQuickRedirect, false, 36271, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the list but redraws only the entry at index; changes elsewhere in the list are
        // not shown until another refresh.
        this.items = items;
        notifyItemChanged(index);
    }


    public interface OnItemClickListener {
        void onClick(SettingItem item);
    }

    /**
     * Holder for divider entries; onBindViewHolder sets nothing on it.
     */
    private class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView supplementView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once per holder so that binding only has to set text.
            nameView = (TextView) itemView.findViewById(R.id.setting_item_name);
            supplementView = (TextView) itemView.findViewById(R.id.setting_item_supplement);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }
}
