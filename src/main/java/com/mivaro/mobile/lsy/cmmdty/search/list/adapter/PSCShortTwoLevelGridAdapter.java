/*
 * Shows the attribute options of one filter label as a grid of check boxes and tracks which are
 * checked. setData loads a label and seeds the pending selection from each option's own selected
 * flag. Taps then edit only that pending set, trimming it to one option when the label is not
 * multi-select. onSure writes the pending set back onto the options' flags and reset empties it,
 * so the flags change only through onSure. Most methods return a PatchProxy result instead of
 * running their body when that result is supported.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp.LabelResultVo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PSCShortTwoLevelGridAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The label's own attribute list object, or null when that list is empty.
     */
    private List<LabelResultVo.LabelAttrResultVo> items;
    /**
     * Pending selection, kept apart from each option's selected flag until onSure copies it back;
     * membership uses the option type's equals and hashCode.
     */
    private Set<LabelResultVo.LabelAttrResultVo> checkedSet = new HashSet<>();
    private LayoutInflater mInflater;

    public PSCShortTwoLevelGridAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Order matters: the old selection is cleared, items must be set before initCheckedMap reads
     * them, and the redraw comes last. filterItem must be non-null, since setItems calls it
     * directly.
     */
    public void setData(LabelResultVo filterItem) {
        if (PatchProxy.proxy(new Object[]{filterItem}, this, changeQuickRedirect, false, 13551, new Class[]{LabelResultVo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.filterItem = filterItem;
        checkedSet.clear();
        setItems();
        initCheckedMap();
        notifyDataSetChanged();
    }

    /**
     * Seeds the pending set with every option whose selected flag is already on.
     */
    private void initCheckedMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(items)) {
            for (LabelResultVo.LabelAttrResultVo item : items) {
                if (item.isSeleted()) {
                    checkedSet.add(item);
                }
            }
        }
    }

    /**
     * The label last passed to setData; parseMultiSel reads its multi-select setting.
     */
    private LabelResultVo filterItem;


    private void setItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty attribute list is stored as null, so getCount and initCheckedMap both see no
        // options.
        if (CollectionUtils.isNotEmpty(filterItem.getAttrList())) {
            items = filterItem.getAttrList();
        } else {
            items = null;
        }
    }


    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13554, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (CollectionUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13555, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Returns null rather than throwing for a position past the list, or when there are no
        // options.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 13556, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ShortTwoLevelViewHolder shortTwoLevelViewHolder = null;
        if (view == null) {
            shortTwoLevelViewHolder = new ShortTwoLevelViewHolder();
            // Inflating against the parent with attach false keeps the layout parameters from the
            // item XML.
            view = mInflater.inflate(R.layout.lsy_search_short_cut_two_level_item, viewGroup, false);
            shortTwoLevelViewHolder.checkBox = (CheckBox) view.findViewById(R.id.ck_brand_name);
            view.setTag(shortTwoLevelViewHolder);
        } else {
            shortTwoLevelViewHolder = (ShortTwoLevelViewHolder) view.getTag();
        }
        setName(position, shortTwoLevelViewHolder);
        return view;
    }

    private void setName(final int position, final ShortTwoLevelViewHolder shortTwoLevelViewHolder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), shortTwoLevelViewHolder}, this, changeQuickRedirect, false, 13557, new Class[]{Integer.TYPE, ShortTwoLevelViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // position is always below getCount here, so items is non-null and the index is in range.
        final LabelResultVo.LabelAttrResultVo attr = items.get(position);
        if (attr != null && !TextUtils.isEmpty(attr.getLabelAttrName())) {
            shortTwoLevelViewHolder.checkBox.setText(attr.getLabelAttrName());
            // The checked state comes from the pending set, not the option's flag, so taps not yet
            // confirmed survive row recycling.
            shortTwoLevelViewHolder.checkBox.setChecked(checkedSet.contains(attr));
        } else {
            // A missing option or an empty name gives a blank, unchecked box.
            shortTwoLevelViewHolder.checkBox.setText("");
            shortTwoLevelViewHolder.checkBox.setChecked(false);
        }
        shortTwoLevelViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Set on every bind so the closure holds this row's option.
        shortTwoLevelViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13561, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CheckBox checkBox = (CheckBox) v;
                // A CheckBox toggles itself before onClick runs, so isChecked here is already the
                // new state.
                if (checkBox.isChecked()) {
                    checkedSet.add(attr);
                    // Trimming runs after the add so the newly checked option is the one kept.
                    parseMultiSel(attr);
                } else {
                    checkedSet.remove(attr);
                }
            }
        });
    }

    /**
     * Example with options A, B and C, and A checked on a single-select label: tapping C adds C,
     * the loop drops A and sets refreshData, and the redraw shows only C checked. With isMultiSel
     * "1" nothing is removed.
     */
    private void parseMultiSel(LabelResultVo.LabelAttrResultVo attr) {
        if (PatchProxy.proxy(new Object[]{attr}, this, changeQuickRedirect, false, 13558, new Class[]{LabelResultVo.LabelAttrResultVo.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean refreshData = false;
        // single selection: keep only the newly checked item
        if (!"1".equals(filterItem.getIsMultiSel())) {
            // Removes from checkedSet while looping over items, a different collection, so the
            // loop itself is not disturbed.
            for (LabelResultVo.LabelAttrResultVo tmp : items) {
                if (checkedSet.contains(tmp)) {
                    if (!tmp.equals(attr)) {
                        checkedSet.remove(tmp);
                        refreshData = true;
                    }
                }
            }
            // Redraws only when another box was unchecked; the tapped box already shows its own
            // state.
            if (refreshData) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Confirms the pending set: each option's flag becomes whether it is in checkedSet, so
     * unchecked options are turned off as well.
     */
    public void onSure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(items)) {
            for (LabelResultVo.LabelAttrResultVo item : items) {
                boolean seleted = checkedSet.contains(item);
                item.setSeleted(seleted);
            }
        }
    }

    /**
     * Empties only the pending set; options keep their flags until onSure, so a following setData
     * would check them again.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkedSet.clear();
        notifyDataSetChanged();
    }


    class ShortTwoLevelViewHolder {
        CheckBox checkBox;
    }
}
