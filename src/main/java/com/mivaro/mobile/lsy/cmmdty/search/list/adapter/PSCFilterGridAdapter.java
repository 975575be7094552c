/*
 * Backs a grid of checkbox options for one filter group. The options are the group's attribute
 * list, taken at construction; up to six show unless the group itself reports isOpen. A tap stores
 * the choice on the attribute and reports statistics by group type. In a group that is not
 * multi-select it clears the other options. When a selection set is supplied, that set is updated
 * to match. The item layout comes from the current list layout style.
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

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.layout.ListLayoutConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.SearchStatUtils;

import java.util.List;
import java.util.Set;

public class PSCFilterGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private LabelListResp.LabelResultVo basefilterItem;//这个是选项
    private List<LabelListResp.LabelResultVo.LabelAttrResultVo> items;//这个是筛选类型的各种选项

    /**
     * Only decides whether type 1 and type 2 groups log the category event or the search event.
     */
    private boolean isFromCategory;

    private String keyWord;
    private int mLayoutId;
    // The list adapter's selection, kept in step with each check; null when the caller keeps none
    private Set<LabelListResp.LabelResultVo.LabelAttrResultVo> selectedAttrs;

    //搜索默认最多显示6个，展开全部显示所有
    private static final int CLOSED_SHOW_MAX_ITEM = 6;

    public PSCFilterGridAdapter(Context context, LayoutInflater inflater, LabelListResp.LabelResultVo baseFilters, boolean isFromCategory, String keyWord) {
        // Resolved once per adapter; whichever layout it names must contain ck_brand_name for
        // getView.
        mLayoutId = new ListLayoutConfig().getStyle().getFilterGridItemLayoutId();
        this.isFromCategory = isFromCategory;
        this.keyWord = keyWord;
        mContext = context;
        mInflater = inflater;
        this.basefilterItem = baseFilters;
        // Runs after basefilterItem is assigned because it reads that group's attribute list.
        setItems();
    }

    public PSCFilterGridAdapter(Context context, LayoutInflater inflater, LabelListResp.LabelResultVo baseFilters,
                                Set<LabelListResp.LabelResultVo.LabelAttrResultVo> selectedAttrs, boolean isFromCategory, String keyWord) {
        this(context, inflater, baseFilters, isFromCategory, keyWord);
        // Assigned after the delegated constructor, which never reads it.
        this.selectedAttrs = selectedAttrs;
    }

    private void setItems() {
        // Keeps the group's list as it is now; parseMultiSel reads getAttrList() again at tap time
        // instead of this field.
        this.items = basefilterItem.getAttrList();
    }

    @Override
    public int getCount() {
        //默认最多显示6个，
        int MAX_NUM = CLOSED_SHOW_MAX_ITEM;
        // Example: 9 options give 6 while the group is closed and 9 when open; 3 options give 3; a
        // null or empty list gives 0. Expanding is done by changing the group's open state and
        // refreshing.
        if (!EmptyUtils.isNotEmpty(items)) {
            MAX_NUM = 0;
        } else if (items.size() > CLOSED_SHOW_MAX_ITEM) {
            if (basefilterItem.isOpen())
                MAX_NUM = items.size();
        } else {
            MAX_NUM = items.size();
        }
        return MAX_NUM;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing list or a position past the end.
        if (items == null || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FilterViewHolder holder;
        if (convertView == null) {
            holder = new FilterViewHolder();
            convertView = mInflater.inflate(mLayoutId, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_brand_name);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        setName(position, holder);
        return convertView;
    }

    private void setName(int position, final FilterViewHolder holder) {
        final LabelListResp.LabelResultVo.LabelAttrResultVo attr = items.get(position);
        // Cleared before setChecked so that binding a recycled view does not fire the previous
        // row's listener against another attribute.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (attr != null && !TextUtils.isEmpty(attr.getLabelAttrName())) {
            holder.checkBox.setText(attr.getLabelAttrName());
            if (attr.isSeleted()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            // An attribute with no name shows as an empty, unchecked box.
            holder.checkBox.setText("");
            holder.checkBox.setChecked(false);
        }
        // Captures this row's attribute; statistics and single-select handling happen only when a
        // box is checked, and unchecking just clears the flag.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Statistics are reported before the flag changes and only on checking.
                    setAttrResultStatic(basefilterItem, attr);
                    attr.setSeleted(true);
                    // Runs after the flag is set, so the tapped option is known by equals and is
                    // left selected.
                    parseMultiSel(attr, basefilterItem);
                } else {
                    attr.setSeleted(false);
                }
                // Present only when the second constructor was used. Every item in the group is
                // re-checked rather than just the tapped one, so options cleared by parseMultiSel
                // leave the set too. Example: in a single-select group with A checked, tapping B
                // clears A, and this loop removes A and adds B.
                if (selectedAttrs != null) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo item : items) {
                        // the tapped attribute goes by its own flag: by now the list may hold the shortcut bar's
                        // instance of it, which ProductListFragment.syncLabelAttrs puts in after this grid is bound
                        if (item.equals(attr) ? attr.isSeleted() : item.isSeleted()) {
                            selectedAttrs.add(item);
                        } else {
                            selectedAttrs.remove(item);
                        }
                    }
                }
            }
        });
    }

    private void setAttrResultStatic(LabelListResp.LabelResultVo labelResultVo, LabelListResp.LabelResultVo.LabelAttrResultVo attr) {
        if (labelResultVo != null) {

            // Type codes are compared as strings; a null or unknown type falls to the final
            // branch.
            if ("1".equals(labelResultVo.getType())) {
                StatisticsReporter.trackClick(RouteConfig.getInstance().filterTypeOneClick);
                // Only types 1 and 2 also log a formatted event, chosen by where the list was
                // opened from.
                if (isFromCategory) {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().filterTypeOneCategoryEvent);
                } else {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().filterTypeOneSearchEvent);
                }
            } else if ("2".equals(labelResultVo.getType())) {//品牌
                StatisticsReporter.trackClick(RouteConfig.getInstance().brandClick);
                if (isFromCategory) {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().brandCategoryEvent);
                } else {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().brandSearchEvent);
                }
            } else if ("3".equals(labelResultVo.getType())) {
                StatisticsReporter.trackClick(RouteConfig.getInstance().filterTypeThreeClick);
            } else if ("4".equals(labelResultVo.getType())) {
                StatisticsReporter.trackClick(RouteConfig.getInstance().filterTypeFourClick);
            } else if ("5".equals(labelResultVo.getType())) {
                // Type 5 reports the same click as any unlisted type.
                StatisticsReporter.trackClick(RouteConfig.getInstance().filterOtherClick);
            } else {
                StatisticsReporter.trackClick(RouteConfig.getInstance().filterOtherClick);
            }
        }
    }

    private void parseMultiSel(final LabelListResp.LabelResultVo.LabelAttrResultVo attr, LabelListResp.LabelResultVo labelResultVo) {
        List<LabelListResp.LabelResultVo.LabelAttrResultVo> attrResultVoList = labelResultVo.getAttrList();
        if (EmptyUtils.isNotEmpty(attrResultVoList)) {
            // Any value other than "1", null included, is treated as single-select.
            if (!"1".equals(labelResultVo.getIsMultiSel())) {//不是多选,单选
                boolean needUpdateUI = false;
                //设置其他的不选中
                for (LabelListResp.LabelResultVo.LabelAttrResultVo attrResultVo : attrResultVoList) {
                    // The tapped option is matched by equals, so an equal but separate instance is
                    // also kept selected.
                    if (attrResultVo.isSeleted() && !attrResultVo.equals(attr)) {
                        attrResultVo.setSeleted(false);
                        needUpdateUI = true;
                    }
                }
                // Refreshes only when another option was actually cleared, so its checkbox redraws
                // unchecked; the tapped checkbox already shows its state.
                if (needUpdateUI) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    class FilterViewHolder {
        CheckBox checkBox;

    }
}
