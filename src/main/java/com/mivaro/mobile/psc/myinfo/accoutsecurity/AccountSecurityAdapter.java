/*
 * Backs the account security RecyclerView with SettingItem rows. A row with an empty name becomes
 * a separator line; any other row shows its name and supplement and forwards taps to the
 * registered ItemClickListener. The owner keeps and edits the list, and this adapter only swaps
 * the reference and refreshes views.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSecurityAdapter extends RecyclerView.Adapter {

    private ItemClickListener listener;
    private List<SettingItem> items;

    public AccountSecurityAdapter() {
        // items is always null here, so an empty list is made and getItemCount returns 0 until
        // setItems is called.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null or empty names mark separators as type 2 and all other rows are type 1, the only
        // two types onCreateViewHolder builds.
        if (TextUtils.isEmpty(items.get(position).getName())) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(context).inflate(R.layout.setting_item_layout,
                        parent, false);
                holder = new ItemViewHolder(itemView);
                break;
            case 2:
                View sepLineView = LayoutInflater.from(context).inflate(R.layout.setting_sep_line_layout,
                        parent, false);
                holder = new SeparatorViewHolder(sepLineView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SettingItem item = items.get(position);
        // The tap handler captures this position's item and reads listener at tap time, so a
        // listener set after binding still receives clicks; separator holders get no binding.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder ivh = (ItemViewHolder) holder;
            ivh.nameView.setText(item.getName());
            ivh.supplementView.setText(item.getSupplement());
            ivh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                }
            });
        } else if (holder instanceof SeparatorViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SettingItem> items) {
        // A null list is ignored, so items never becomes null for getItemCount.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void updateItemAt(List<SettingItem> items, int targetIndex) {
        // Swaps in the list but redraws only targetIndex, so other rows must already match what is
        // on screen.
        this.items = items;
        notifyItemChanged(targetIndex);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onClick(SettingItem item);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView supplementView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.setting_item_name);
            supplementView = (TextView) itemView.findViewById(R.id.setting_item_supplement);
        }
    }

    private class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
