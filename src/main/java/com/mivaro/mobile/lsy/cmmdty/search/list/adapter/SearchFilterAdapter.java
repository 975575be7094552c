/*
 * Drives the filter panel of a goods list as a RecyclerView of mixed rows: label groups, one
 * price-range row and a location row type. refreshLabels or updateLabels rebuild the FilterItem
 * list from server labels, and refreshLabels also inserts the price row; onCreateViewHolder and
 * onBindViewHolder then map each item's viewType to a row layout. Each label row hands its option
 * grid to a PSCFilterGridAdapter that is built again on every bind, and toggling a group's open
 * flag rebinds that row. Typed prices are written back into the price FilterItem so getPriceRange
 * can read them, and resetSelections clears open flags, option selections and prices together.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.layout.ListLayoutConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.SearchStatUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Built from the constructor's context; used to inflate every row and also passed to each grid
     * adapter.
     */
    private final LayoutInflater inflater;

    //以及视图数据model
    private List<FilterItem> items = new ArrayList<>();
    /**
     * Holds the last non-empty label list passed in; resetSelections walks this list rather than
     * items, and an empty refresh leaves it pointing at the previous list.
     */
    private List<LabelListResp.LabelResultVo> labels;

    /**
     * Chooses the stat code in onLabelExpanded; together with searchKeyword it is passed to every
     * grid adapter that bindLabelGrid builds.
     */
    private boolean isSearchPage;
    private String searchKeyword;
    /**
     * Layout for label rows, read once from the list layout style when the adapter is created;
     * price and location rows use fixed layouts.
     */
    private int itemLayoutId = new ListLayoutConfig().getStyle().getFilterItemLayoutId();

    public SearchFilterAdapter(Context context, boolean isSearchPage, String searchKeyword) {
        this.isSearchPage = isSearchPage;
        this.searchKeyword = searchKeyword;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Rebuilds every row: one label item (viewType 0) per label in order, then the price item
     * inserted by addPriceItem, then a full redraw. With null or empty labels the list holds only
     * the price row, and labels keeps its old value. Example: three labels give four rows, with
     * the price row at index 0 or 1.
     */
    public void refreshLabels(List<LabelListResp.LabelResultVo> resultVos, String priceFrom, String priceTo) {
        items.clear();
        if (EmptyUtils.isNotEmpty(resultVos)) {
            if (EmptyUtils.isNotEmpty(resultVos)) {
                for (LabelListResp.LabelResultVo vo : resultVos) {
                    items.add(new FilterItem(0, vo));
                }
                labels = resultVos;
            }
        }
        addPriceItem(priceFrom, priceTo);
        notifyDataSetChanged();
    }

    /**
     * Same rebuild as refreshLabels but without a price row, so getPriceRange returns empty
     * strings afterwards; a redraw is requested only when the new list is non-empty.
     */
    public void updateLabels(List<LabelListResp.LabelResultVo> resultVos) {
        items.clear();
        if (EmptyUtils.isNotEmpty(resultVos)) {
            if (EmptyUtils.isNotEmpty(resultVos)) {
                for (LabelListResp.LabelResultVo vo : resultVos) {
                    items.add(new FilterItem(0, vo));
                }
                labels = resultVos;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts the price item, carrying the given bounds, at index 1 when the first label's type
     * passes the check below, and at index 0 otherwise, including when there are no labels. The
     * check reads items.get(0).label, which is a label item here only because the caller cleared
     * the list and added labels first.
     */
    private void addPriceItem(String priceFrom, String priceTo) {
        int position = EmptyUtils.isNotEmpty(items) && "".equals(items.get(0).label.getType()) ? 1 : 0;
        FilterItem filterItem = new FilterItem(1, null);
        filterItem.priceFrom = priceFrom;
        filterItem.priceTo = priceTo;
        items.add(position, filterItem);
    }

    /**
     * Finds the first price item and returns its two bounds as {low, high}, or {"", ""} when there
     * is no price item. The bounds are never parsed as numbers; they are ordered as digit strings.
     */
    public String[] getPriceRange() {
        if (EmptyUtils.isNotEmpty(items)) {
            for (FilterItem filterItem : items) {
                if (1 == filterItem.viewType) {
                    String priceFrom = "";
                    if (EmptyUtils.isNotBlank(filterItem.priceFrom)) {
                        priceFrom = filterItem.priceFrom.replaceAll("", "");
                        if (EmptyUtils.isBlank(priceFrom)) {
                            priceFrom = "";
                        }
                    }

                    String priceTo = "";
                    if (EmptyUtils.isNotBlank(filterItem.priceTo)) {
                        priceTo = filterItem.priceTo.replaceAll("", "");
                        if (EmptyUtils.isBlank(priceTo)) {
                            priceTo = "";
                        }
                    }

                    // The bounds are ordered only when both are present: the shorter string counts
                    // as the smaller number, and equal lengths are compared with compareTo.
                    // Example: "500" and "80" swap to {"80", "500"} by length; "90" and "80" swap
                    // by compareTo; "80" and "500" stay as they are.
                    if (EmptyUtils.isNotBlank(priceFrom) && EmptyUtils.isNotBlank(priceTo)) {
                        if (priceFrom.length() > priceTo.length()) {
                            String temp = priceFrom;
                            priceFrom = priceTo;
                            priceTo = temp;
                        } else if (priceFrom.length() == priceTo.length()) {
                            if (priceFrom.compareTo(priceTo) > 0) {
                                String temp = priceFrom;
                                priceFrom = priceTo;
                                priceTo = temp;
                            }
                        }
                    }
                    return new String[]{priceFrom, priceTo};
                }
            }
        }
        return new String[]{"", ""};
    }

    /**
     * Returns the filter to its defaults: each label in labels is closed and all its options
     * deselected, the price bounds are emptied, and every row is redrawn so the grids and inputs
     * show the cleared state.
     */
    public void resetSelections() {
        if (labels != null) {
            for (LabelListResp.LabelResultVo labelResultVo : labels) {
                if (labelResultVo.isOpen()) {
                    labelResultVo.setOpen(false);
                }
                if (EmptyUtils.isNotEmpty(labelResultVo.getAttrList())) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo attrResultVo : labelResultVo.getAttrList()) {
                        attrResultVo.setSeleted(false);
                    }
                }
            }
        }

        clearPriceInputs();

        notifyDataSetChanged();
    }

    /**
     * 恢复默认，清除所有输入框的价格
     */
    private void clearPriceInputs() {
        for (FilterItem item : items) {
            if (item.viewType == 1) {
                item.priceFrom = "";
                item.priceTo = "";
            }
        }
    }

    /**
     * viewType comes from the stored item: 0 for a label, 1 for price, 2 for location;
     * onCreateViewHolder treats any value other than 1 or 2 as a label row.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.lsy_search_recycle_search_filter_item_price_layout, parent, false);
            viewHolder = new PriceViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.lsy_search_recycle_search_filter_item_location_layout, parent, false);
            viewHolder = new LocationViewHolder(view);
        } else {
            View view = inflater.inflate(itemLayoutId, parent, false);
            viewHolder = new LabelViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position at or past items.size() binds nothing.
        if (position < items.size()) {
            if (holder instanceof LabelViewHolder) {
                if (EmptyUtils.isNotEmpty(items) && EmptyUtils.isNotNull(items.get(position))) {
                    final LabelListResp.LabelResultVo vo = items.get(position).label;
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    // A label with options shows its title and grid; a label without options hides
                    // the title and the show-all toggle.
                    if (EmptyUtils.isNotEmpty(vo.getAttrList())) {
                        final List<LabelListResp.LabelResultVo.LabelAttrResultVo> attrList = vo.getAttrList();

                        labelViewHolder.titleView.setVisibility(View.VISIBLE);
                        labelViewHolder.titleView.setText(vo.getLabelName());
                        final LabelViewHolder finalLabelViewHolder1 = labelViewHolder;
                        bindLabelGrid(finalLabelViewHolder1, vo, attrList);
                    } else {
                        labelViewHolder.titleView.setVisibility(View.GONE);
                        labelViewHolder.showAllPromptView.setVisibility(View.GONE);
                        labelViewHolder.showAllArrowView.setVisibility(View.GONE);
                    }

                    final LabelViewHolder finalLabelViewHolder = labelViewHolder;
                    // One handler is shared by the arrow and the prompt text: it flips the label's
                    // open flag, swaps arrow and prompt to match, logs a stat when opening, and
                    // then has this row bound again so bindLabelGrid runs with the new flag.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vo.setOpen(!vo.isOpen());
                            if (vo.isOpen()) {
                                finalLabelViewHolder.showAllArrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_up);
                                finalLabelViewHolder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_close));
                                onLabelExpanded(vo);
                            } else {
                                finalLabelViewHolder.showAllArrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_down);
                                finalLabelViewHolder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_open));
                            }
                            notifyItemChanged(position);
                        }
                    };
                    labelViewHolder.showAllArrowView.setOnClickListener(onClickListener);
                    labelViewHolder.showAllPromptView.setOnClickListener(onClickListener);
                }
            } else if (holder instanceof PriceViewHolder) {
                final FilterItem item = items.get(position);
                if (EmptyUtils.isNotEmpty(items) && EmptyUtils.isNotNull(item)) {
                    PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
                    // Inputs are filled from the item first; the watchers then copy each later
                    // edit back into item.priceFrom and item.priceTo, which getPriceRange reads
                    // and clearPriceInputs empties.
                    priceViewHolder.priceFromView.setText(item.priceFrom);
                    priceViewHolder.priceToView.setText(item.priceTo);

                    priceViewHolder.priceFromView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // afterTextChanged receives the finished text, so the item holds the
                            // whole current input rather than a single change.
                            item.priceFrom = s.toString();
                        }
                    });
                    priceViewHolder.priceToView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.priceTo = s.toString();
                        }
                    });

                }
            } else if (holder instanceof LocationViewHolder) {
                final FilterItem item = items.get(position);
                if (EmptyUtils.isNotEmpty(items) && EmptyUtils.isNotNull(item)) {
                    LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
                    locationViewHolder.cityView.setText(item.priceFrom);
                    locationViewHolder.locationView.setText(item.priceTo);
                    locationViewHolder.cityView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    locationViewHolder.locationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    locationViewHolder.refreshView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 展开类型为空的标签时记录统计
     */
    private void onLabelExpanded(LabelListResp.LabelResultVo label) {
        // Only labels that pass this type check are logged. The stat code comes from RouteConfig:
        // the search-page code when isSearchPage is set, the list-page code otherwise; no format
        // arguments are passed.
        if ("".equals(label.getType())) {
            if (isSearchPage) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchLabelOpenCode, new Object[]{});
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().listLabelOpenCode, new Object[]{});
            }
        }
    }

    /**
     * Shows the show-all toggle only for labels with seven or more options, labelled by the open
     * flag: close text with an up arrow when open, open text with a down arrow when closed.
     * Example: 6 options hide the toggle, 7 show it. A new grid adapter is built from the label,
     * the page flag and the keyword on every bind.
     */
    private void bindLabelGrid(final LabelViewHolder holder, final LabelListResp.LabelResultVo vo, List<LabelListResp.LabelResultVo.LabelAttrResultVo> attrList) {
        if (attrList.size() < 7) {
            holder.showAllPromptView.setVisibility(View.GONE);
            holder.showAllArrowView.setVisibility(View.GONE);
        } else {
            holder.showAllPromptView.setVisibility(View.VISIBLE);
            holder.showAllArrowView.setVisibility(View.VISIBLE);
            if (vo.isOpen()) {
                holder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_close));
                holder.showAllArrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_up);
            } else {
                holder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_open));
                holder.showAllArrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_down);
            }
        }
        PSCFilterGridAdapter adapter = new PSCFilterGridAdapter(context, inflater, vo, isSearchPage, searchKeyword);
        holder.gridView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return EmptyUtils.isNotEmpty(items) ? items.size() : 0;
    }


    /**
     * 筛选标签ViewHolder
     */
    private class LabelViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView showAllPromptView;
        private ImageView showAllArrowView;
        private GridView gridView;

        private LabelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            showAllPromptView = (TextView) itemView.findViewById(R.id.tv_show_all_prompt);
            showAllArrowView = (ImageView) itemView.findViewById(R.id.iv_show_all_arrow);
            gridView = (GridView) itemView.findViewById(R.id.gv_all);
        }
    }

    /**
     * 价格筛选ViewHolder
     */
    private class PriceViewHolder extends RecyclerView.ViewHolder {

        private EditText priceFromView;
        private EditText priceToView;

        private PriceViewHolder(View itemView) {
            super(itemView);
            priceFromView = (EditText) itemView.findViewById(R.id.et_price_from);
            priceToView = (EditText) itemView.findViewById(R.id.et_price_to);
        }
    }

    /**
     * 地理位置筛选ViewHolder
     */
    private class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView cityView;
        private TextView locationView;
        private TextView refreshView;

        private LocationViewHolder(View itemView) {
            super(itemView);
            cityView = (EditText) itemView.findViewById(R.id.et_city);
            locationView = (TextView) itemView.findViewById(R.id.et_location);
            refreshView = (TextView) itemView.findViewById(R.id.et_refresh);
        }
    }


    /**
     * 标签、价格视图数据封装类，供RecyclerView使用
     */
    public static class FilterItem {
        int viewType;
        /**
         * Lower price bound for the price row; location rows reuse this field and priceTo as their
         * city and location text.
         */
        String priceFrom;
        String priceTo;
        /**
         * Server label for viewType 0 rows; null for the price row built by addPriceItem.
         */
        LabelListResp.LabelResultVo label;

        public FilterItem(int viewType, LabelListResp.LabelResultVo label) {
            this.viewType = viewType;
            this.label = label;
        }
    }

}
