/*
 * Renders a RecyclerView list of WithHoldResDetailBean rows, each showing a description and either
 * a marker icon or a check box, depending on the mode fixed at construction. onCreateViewHolder
 * and onBindViewHolder delegate to createHolder and bindItem. Every method first lets PatchProxy
 * supply a replacement result, and returns that result when isSupported is true. Row taps and
 * check changes are reported to the SelectListener by position. updateItems swaps in a copied list
 * and redraws all rows.
 */
package com.mivaro.mobile.user.withhold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.withhold.bean.WithHoldResDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代扣选项列表适配器
 */
public class SelectAdapter extends RecyclerView.Adapter {

    /**
     * Static redirect handed to each PatchProxy.proxy call in this class; the anonymous listeners
     * declare their own.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private List<WithHoldResDetailBean> items;
    private SelectListener listener;
    /**
     * Chooses the row style in bindItem. 1 or 2 give tap-to-select rows with an icon, and 3 or 4
     * give check box rows. Any other value leaves both controls hidden and attaches no new
     * listener.
     */
    private int mode;

    public SelectAdapter(Context context, List<WithHoldResDetailBean> items, SelectListener listener, int mode) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false so RecyclerView, not the inflater, adds the view to the
     * parent. The holder looks up its four child views once here.
     */
    public SelectViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 38317, new Class[]{ViewGroup.class, int.class}, SelectViewHolder.class);
        if (proxyResult.isSupported) {
            return (SelectViewHolder) proxyResult.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_withhold_select, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectViewHolder) holder, position);
    }

    /**
     * Both controls are hidden first so a recycled holder never keeps the control from an earlier
     * mode; the mode branch then reveals at most one. Example: in mode 1, an item with isDefault
     * "1" shows the icon, and with "0" the icon stays gone. The position is captured as final, so
     * callbacks report the index the row had when it was bound.
     */
    public void bindItem(SelectViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 38318, new Class[]{SelectViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty data or an out-of-range position leaves the holder as it was last bound, instead
        // of throwing.
        if (GeneralUtils.isNullOrZeroSize(items) || items.size() <= position) {
            return;
        }
        final WithHoldResDetailBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        holder.selectIcon.setVisibility(View.GONE);
        holder.switchBox.setVisibility(View.GONE);
        String isDefault = bean.getIsDefault();
        switch (mode) {
            // 点击选择
            case 1:
            case 2:
                applyFlagVisibility(holder.selectIcon, isDefault);
                // A tap reports only the position; the listener decides what selecting means.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 38324, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
                break;
            // 开关选择
            case 3:
            case 4:
                // Passing a CheckBox makes applyFlagVisibility show it whatever isDefault is; here
                // isDefault drives the checked state instead.
                applyFlagVisibility(holder.switchBox, isDefault);
                // Removing the old listener first stops setCheckState from firing the callback a
                // recycled holder still carries, which would report a change the user never made.
                holder.switchBox.setOnCheckedChangeListener(null);
                setCheckState(holder.switchBox, bean.getIsDefault());
                holder.switchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 38325, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onItemCheckedChanged(position, isChecked);
                        }
                    }
                });
                break;
        }
        holder.descText.setText(bean.getDesc());
        // The divider is hidden only on the final row. With 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否选中
     */
    private void setCheckState(CheckBox switchBox, String isDefault) {
        if (PatchProxy.proxy(new Object[]{switchBox, isDefault}, this, patchRedirect, false, 38319, new Class[]{CheckBox.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the exact string "1" checks the box; null, empty or any other value unchecks it.
        if (TextUtils.equals("1", isDefault)) {
            switchBox.setChecked(true);
        } else {
            switchBox.setChecked(false);
        }
    }

    /**
     * 设置标志点可见性
     */
    private void applyFlagVisibility(View view, String isDefault) {
        if (PatchProxy.proxy(new Object[]{view, isDefault}, this, patchRedirect, false, 38320, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An ImageView is shown only when isDefault is "1" and is gone otherwise. Any other view
        // type, such as the switch CheckBox, is simply made visible.
        if (view instanceof ImageView) {
            if (TextUtils.equals("1", isDefault)) {
                setVisible(view, true);
            } else {
                setVisible(view, false);
            }
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38321, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null or empty list yields zero rows rather than a NullPointerException.
        if (GeneralUtils.isNotNullOrZeroSize(items)) {
            return items.size();
        }
        return 0;
    }

    public void updateItems(List<WithHoldResDetailBean> beans) {
        if (PatchProxy.proxy(new Object[]{beans}, this, patchRedirect, false, 38322, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input is ignored, so this method cannot clear the list. The beans go into
        // a new ArrayList, so later adds or removals on the caller's list do not change the
        // adapter.
        if (GeneralUtils.isNotNullOrZeroSize(beans)) {
            this.items = new ArrayList<>();
            items.addAll(beans);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's description text, marker icon, switch check box and divider, each found by
     * id once per inflated view.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView descText;
        ImageView selectIcon;
        CheckBox switchBox;
        View divider;

        public SelectViewHolder(View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.tv_select);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            switchBox = (CheckBox) itemView.findViewById(R.id.cb_switch);
            divider = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Called from bindItem: onItemClick in modes 1 and 2, and onItemCheckedChanged in modes 3 and
     * 4, each with the bound position.
     */
    public interface SelectListener {

        /**
         * 点击Item
         */
        void onItemClick(int position);

        /**
         * 选择状态改变时
         */
        void onItemCheckedChanged(int position, boolean isChecked);
    }

    private void setVisible(View view, boolean visible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 38323, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the flag to VISIBLE or GONE; GONE also drops the view from layout, unlike
        // INVISIBLE.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
