/*
 * Feeds one filter group's options into a grid of checkboxes and keeps each option's selected flag
 * in step with the user's ticks. The group's open flag decides whether more than six options show,
 * and its isMultiSel value decides whether a tick clears the group's other ticks. getView binds
 * each row through setName. A check sends a tracking event chosen by the group's type and marks
 * the option. In a single-choice group it also unmarks the others and refreshes the grid.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;

import java.util.List;

/**
 * 筛选项适配器，适配多选及单选（收起及展开）
 */

public class PSCFilterGridAdapter extends BaseAdapter {
    /**
     * This is the number of options shown while the group is collapsed.
     */
    private static final int CLOSED_SHOW_MAX_ITEM = 6;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LabelListResp.LabelResultVo.LabelAttrResultVo> items;
    /**
     * The group being shown; its isOpen, getType and getIsMultiSel values steer counting, tracking
     * and single-choice handling.
     */
    private LabelListResp.LabelResultVo basefilterItem;

    public PSCFilterGridAdapter(Context context, LayoutInflater inflater, LabelListResp.LabelResultVo filterItem) {
        mContext = context;
        mInflater = inflater;
        basefilterItem = filterItem;
        setItems();
    }

    private void setItems() {
        // The option list is read once, at construction.
        items = basefilterItem.getAttrList();
    }

    @Override
    public int getCount() {
        if (GeneralUtils.isNotNullOrZeroSize(items)) {
            // Example: 9 options give 6 while the group is collapsed and 9 when it is open, and 5
            // options give 5 either way.
            if (items.size() > CLOSED_SHOW_MAX_ITEM) {
                if (basefilterItem.isOpen()) {
                    return items.size();
                } else {
                    return CLOSED_SHOW_MAX_ITEM;
                }
            } else {
                return items.size();
            }
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new FilterViewHolder();
            // Reuses the item_brand layout and its ck_brand_name checkbox.
            convertView = mInflater.inflate(R.layout.item_brand, parent, false);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_brand_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        setName(position, viewHolder);
        return convertView;
    }

    private void setName(final int position, FilterViewHolder viewHolder) {
        final LabelListResp.LabelResultVo.LabelAttrResultVo attr = items.get(position);
        // Detaching the listener before setChecked keeps a reused row from firing the previous
        // option's listener.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (attr != null && !TextUtils.isEmpty(attr.getLabelAttrName())) {
            viewHolder.checkBox.setText(attr.getLabelAttrName());
            if (attr.isSeleted()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        } else {
            viewHolder.checkBox.setText("");
            viewHolder.checkBox.setChecked(false);
        }

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The option is marked before parseMultiSel runs so that, after the refresh, a
                    // single-choice group holds exactly this one selected option.
                    setAttrResultStatic(basefilterItem);
                    attr.setSeleted(true);
                    //处理单选逻辑
                    parseMultiSel(attr, basefilterItem);
                } else {
                    // Unchecking only clears this option, with no tracking event and no refresh.
                    attr.setSeleted(false); //去掉点击效果
                }
            }
        });
    }

    /**
     * 埋点
     */
    private void setAttrResultStatic(LabelListResp.LabelResultVo filterItem) {
        // A null group sends nothing. Types "1" to "4" each have their own code, while "5" and any
        // other type share filterAttrClick.
        if (filterItem != null) {
            switch (filterItem.getType()) {
                case "1":
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.filterType1Click);
                    break;
                case "2":
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.filterType2Click);
                    break;
                case "3":
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.filterType3Click);
                    break;
                case "4":
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.filterType4Click);
                    break;
                case "5":
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.filterAttrClick);
                    break;
                default:
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.filterAttrClick);
                    break;
            }
        }
    }

    private void parseMultiSel(LabelListResp.LabelResultVo.LabelAttrResultVo item, LabelListResp.LabelResultVo filterItem) {
        List<LabelListResp.LabelResultVo.LabelAttrResultVo> filterItemLabels = filterItem.getAttrList();
        // A value of "1" marks a multi-select group, which keeps every tick, and an empty option
        // list also returns early.
        if (!GeneralUtils.isNotNullOrZeroSize(filterItemLabels) || "1".equals(filterItem.getIsMultiSel())) {
            return;
        }
        boolean refresh = false;
        for (LabelListResp.LabelResultVo.LabelAttrResultVo label : filterItemLabels) {
            if (!label.isSeleted()) {
                continue;
            }

            // The comparison uses equals, so any selected option other than the one just ticked is
            // cleared. Example: if A is ticked and the user ticks B, A is unmarked and refresh
            // becomes true, while B stays marked.
            if (!label.equals(item)) {
                label.setSeleted(false);
                refresh = true;
            }
        }
        // Refreshing rebinds the rows so A's checkbox shows unchecked, and since the listener is
        // detached during that rebind, no new events fire.
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    class FilterViewHolder {
        CheckBox checkBox;
    }
}
