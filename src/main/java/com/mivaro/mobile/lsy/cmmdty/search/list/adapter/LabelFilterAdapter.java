/*
 * Feeds a RecyclerView of search filter rows: one row per label group, each holding a grid of
 * attribute cells, plus an optional price-range row with two text inputs. setData rebuilds the row
 * list and seeds selectedAttrs from the cells already flagged selected. That same set is handed to
 * every grid adapter built in bindLabelGrid. Price text typed by the user is written straight into
 * the price FilterItem by text watchers, and getPriceRange reads it back normalised and ordered.
 * collapseAll empties the set and closes the groups, and restoreSelection rewrites each cell's
 * selected flag from the set.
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

import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.layout.ListLayoutConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp.LabelResultVo;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp.LabelResultVo.LabelAttrResultVo;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LabelFilterAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. The index here is the adapter position, and each row's
     * FilterItem.type is its view type.
     */
    private List<FilterItem> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Membership uses LabelAttrResultVo's equals and hashCode, which restoreSelection relies on
     * when it matches cells against this set.
     */
    private Set<LabelResultVo.LabelAttrResultVo> selectedAttrs = new HashSet<>();
    /**
     * Layout for label rows, taken from the list style config once at construction; price and
     * location rows use fixed layouts.
     */
    private int itemLayoutId;
    private String pageName;
    private boolean isFilterPage;

    public LabelFilterAdapter(Context context, boolean isFilterPage, String pageName) {
        itemLayoutId = new ListLayoutConfig().getStyle().getFilterItemLayoutId();
        this.isFilterPage = isFilterPage;
        this.pageName = pageName;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Adds to ret every cell of one label group whose selected flag is set. A group that is empty
     * or has no attribute list adds nothing, and repeated cells collapse because ret is a set.
     */
    private static void collectSelected(LabelResultVo labelResultVo, Set<LabelResultVo.LabelAttrResultVo> ret) {
        if (CollectionUtils.isEmpty(labelResultVo)) {
            return;
        }
        if (CollectionUtils.isEmpty(labelResultVo.getAttrList())) {
            return;
        }
        for (LabelResultVo.LabelAttrResultVo cellVo : labelResultVo.getAttrList()) {
            if (cellVo.isSeleted()) {
                ret.add(cellVo);
            }
        }
    }

    /**
     * Replaces all rows and the selection set. Unlike the single-argument overload, it also adds a
     * price row seeded with the given text. For an empty or null list no price row is added and
     * the adapter shows nothing.
     */
    public void setData(List<LabelResultVo> items, String priceFrom, String priceTo) {
        this.items.clear();
        // The set is cleared together with the rows so cells from earlier data cannot stay counted
        // as selected.
        this.selectedAttrs.clear();
        if (CollectionUtils.isEmpty(items)) {
            notifyDataSetChanged();
        } else {
            for (LabelResultVo labelResultVo : items) {
                this.items.add(new FilterItem(TYPE_LABEL, labelResultVo));
                collectSelected(labelResultVo, selectedAttrs);
            }
            // Runs after all label rows exist, since addPriceRange inspects the first row to
            // choose its slot.
            addPriceRange(priceFrom, priceTo);
            notifyDataSetChanged();
        }
    }

    /**
     * Same rebuild without any price row, so getPriceRange then returns two empty strings.
     */
    public void setData(List<LabelResultVo> items) {
        this.items.clear();
        this.selectedAttrs.clear();
        if (CollectionUtils.isEmpty(items)) {
            notifyDataSetChanged();
        } else {
            for (LabelResultVo labelResultVo : items) {
                this.items.add(new FilterItem(TYPE_LABEL, labelResultVo));
                collectSelected(labelResultVo, selectedAttrs);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the price row first, or second when the first label group has type "1" so that group
     * stays above it. With no rows the isNotEmpty guard fails and the row lands at index 0.
     */
    private void addPriceRange(String priceFrom, String priceTo) {
        int position = 0;
        if (CollectionUtils.isNotEmpty(items) && "1".equals(items.get(0).labelResult.getType())) {
            position = 1;
        }
        FilterItem filterItem = new FilterItem(TYPE_PRICE, null);
        filterItem.priceFrom = priceFrom;
        filterItem.priceTo = priceTo;
        items.add(position, filterItem);
    }

    /**
     * Returns {from, to} from the first price row, or {"", ""} when there is none. Leading zeros
     * are stripped, and when both sides are present they are swapped if from is the larger.
     * Example: from "0120" and to "95" become "120" and "95"; 120 has more digits, so the result
     * is {"95", "120"}.
     */
    public String[] getPriceRange() {
        if (CollectionUtils.isNotEmpty(items)) {
            for (FilterItem item : items) {
                if (TYPE_PRICE == item.type) {
                    String priceFrom = "";
                    if (CollectionUtils.isNotEmpty(item.priceFrom)) {
                        // An empty field stays "", while "000" strips to "" and is then reset to
                        // "0", so a typed zero is still reported.
                        priceFrom = item.priceFrom.replaceAll("^(0+)", "");
                        if (CollectionUtils.isEmpty(priceFrom)) {
                            priceFrom = "0";
                        }
                    }
                    String priceTo = "";
                    if (CollectionUtils.isNotEmpty(item.priceTo)) {
                        priceTo = item.priceTo.replaceAll("^(0+)", "");
                        if (CollectionUtils.isEmpty(priceTo)) {
                            priceTo = "0";
                        }
                    }

                    //number也就是字符串比较大小，所以需要处理起始值>结束值的情况
                    if (CollectionUtils.isNotEmpty(priceFrom) && CollectionUtils.isNotEmpty(priceTo)) {
                        // With leading zeros gone, a longer digit string is the larger value. Only
                        // at equal length does lexicographic order decide: "95" against "89"
                        // swaps, while "9" against "10" does not.
                        if (priceFrom.length() > priceTo.length()) {
                            String temp = priceFrom;
                            priceFrom = priceTo;
                            priceTo = temp;
                        } else if (priceFrom.length() == priceTo.length() && priceFrom.compareTo(priceTo) > 0) {
                            String temp = priceFrom;
                            priceFrom = priceTo;
                            priceTo = temp;
                        }
                    }

                    return new String[]{priceFrom, priceTo};
                }

            }
        }
        return new String[]{"", ""};
    }

    /**
     * Resets the filter: empties the selection set, closes every expanded label group, blanks the
     * price row and redraws. Cell selected flags are not touched here; restoreSelection is what
     * brings them in line with the now-empty set.
     */
    public void collapseAll() {

        selectedAttrs.clear();

        for (FilterItem item : items) {
            if (CollectionUtils.isEmpty(item)) {
                continue;
            }
            LabelResultVo labelResult = item.labelResult;
            if (null == labelResult) {
                continue;
            }
            if (labelResult.isOpen()) {
                labelResult.setOpen(false);
            }
        }
        clearPriceInputs();
        notifyDataSetChanged();

    }

    /**
     * Sets each cell's selected flag to whether the cell is in selectedAttrs. A flagged cell
     * missing from the set is unflagged, and a listed cell is flagged. Groups without attributes
     * are skipped.
     */
    public void restoreSelection() {
        if (CollectionUtils.isEmpty((Collection<?>) items)) {
            return;
        }
        for (FilterItem item : items) {
            if (item.type == TYPE_LABEL) {
                LabelResultVo labelResultVo = item.labelResult;
                if (CollectionUtils.isEmpty(labelResultVo) || CollectionUtils.isEmpty((Collection<?>) labelResultVo.getAttrList())) {
                    continue;

                }

                for (LabelAttrResultVo cellVo : labelResultVo.getAttrList()) {

                    cellVo.setSeleted(selectedAttrs.contains(cellVo));

                }

            }
        }
    }

    /**
     * Only the model is blanked. The EditTexts receive the empty text on the rebind triggered by
     * notifyDataSetChanged in collapseAll.
     */
    private void clearPriceInputs() {
        for (FilterItem item : items) {
            if (TYPE_PRICE == item.type) {
                item.priceFrom = "";
                item.priceTo = "";
            }
        }
    }

    /**
     * The row's FilterItem type doubles as the view type, and onCreateViewHolder switches on it.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than price or location, TYPE_LABEL included, gets the styled label
        // layout.
        if (viewType == TYPE_PRICE) {
            View view = inflater.inflate(R.layout.lsy_search_recycle_search_filter_item_price_layout, parent, false);
            return new PriceViewHolder(view);
        } else if (viewType == TYPE_LOCATION) {
            View view = inflater.inflate(R.layout.lsy_search_recycle_search_filter_item_location_layout, parent, false);
            return new LocationViewHolder(view);
        } else {
            View view = inflater.inflate(itemLayoutId, parent, false);
            return new LabelViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Guards against a bind position beyond the current row list.
        if (position >= items.size()) {
            return;
        }

        if (holder instanceof LabelViewHolder) {
            if (CollectionUtils.isNotEmpty(items) && CollectionUtils.isNotEmpty(items.get(position))) {

                final LabelResultVo labelResult = items.get(position).labelResult;
                final LabelViewHolder labelHolder = (LabelViewHolder) holder;

                // A group with no attributes keeps its row but hides its title and expand
                // controls, and its grid is not rebound.
                if (CollectionUtils.isNotEmpty(labelResult.getAttrList())) {
                    labelHolder.titleView.setVisibility(View.VISIBLE);
                    labelHolder.titleView.setText(labelResult.getLabelName());

                    bindLabelGrid(labelHolder, labelResult);
                } else {
                    labelHolder.titleView.setVisibility(View.GONE);
                    labelHolder.showAllPromptView.setVisibility(View.GONE);
                    labelHolder.arrowView.setVisibility(View.GONE);
                }

                // Toggles the group's open flag and swaps the arrow and prompt text at once. It
                // logs only on expansion, then rebinds this row so bindLabelGrid runs again.
                View.OnClickListener listener = new View.OnClickListener() {
                    public void onClick(View view) {
                        labelResult.setOpen(!labelResult.isOpen());
                        if (labelResult.isOpen()) {
                            labelHolder.arrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_up);
                            labelHolder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_close));

                            //品牌页展开, 记录日志
                            trackBrandPage(labelResult);
                        } else {
                            labelHolder.arrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_down);
                            labelHolder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_open));
                        }
                        // This is the position captured when the row was bound. Each bind installs
                        // a fresh listener, so the value follows rebinds.
                        LabelFilterAdapter.this.notifyItemChanged(position);
                    }
                };

                labelHolder.arrowView.setOnClickListener(listener);
                labelHolder.showAllPromptView.setOnClickListener(listener);
            }
        } else if (holder instanceof PriceViewHolder) {
            final FilterItem item = items.get(position);
            if (CollectionUtils.isNotEmpty(items) && CollectionUtils.isNotEmpty(item)) {
                PriceViewHolder priceHolder = (PriceViewHolder) holder;
                // Detach the previous bind's watchers first. They write into the FilterItem they
                // were created for, so leaving them attached would copy this row's text into that
                // item during setText and would stack one more watcher per bind.
                priceHolder.priceFromView.removeTextChangedListener(priceHolder.fromWatcher);
                priceHolder.priceToView.removeTextChangedListener(priceHolder.toWatcher);
                priceHolder.priceFromView.setText(item.priceFrom);
                priceHolder.priceToView.setText(item.priceTo);

                // The new watcher is stored on the holder so the next bind can remove it. Every
                // edit updates item.priceFrom, which getPriceRange reads later.
                priceHolder.priceFromView.addTextChangedListener(priceHolder.fromWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.priceFrom = s.toString();
                    }
                });
                priceHolder.priceToView.addTextChangedListener(priceHolder.toWatcher = new TextWatcher() {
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

            // Location rows reuse priceFrom and priceTo as the city and location text.
            final FilterItem item = items.get(position);
            if (CollectionUtils.isNotEmpty(items) && CollectionUtils.isNotEmpty(item)) {

                LocationViewHolder locationHolder = (LocationViewHolder) holder;
                locationHolder.cityView.setText(item.priceFrom);
                locationHolder.locationView.setText(item.priceTo);

                locationHolder.cityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                locationHolder.locationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                locationHolder.refreshView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * Logs a click tagged with the page name, only for groups of type "2"; the click listener
     * calls it only when a group opens.
     */
    private void trackBrandPage(LabelResultVo labelResult) {
        if ("2".equals(labelResult.getType())) {//品牌页展开
            if (isFilterPage) {
                SearchStatistics.trackClick("filterPage_%s_brandPage_allbrand", new Object[]{pageName});
            } else {
                SearchStatistics.trackClick("filterPage_%s_brandPage_allbrand", new Object[]{pageName});
            }
        }
    }

    private void bindLabelGrid(LabelViewHolder labelHolder, LabelResultVo labelResult) {
        // Threshold for the expand toggle: 4 when displayLineNum is "1", otherwise 7. Example: a
        // group with 5 attributes shows the toggle with "1" (5 ≥ 4) and hides it otherwise (5 <
        // 7).
        int labelSize = "1".equals(labelResult.getDisplayLineNum()) ? 4 : 7;
        if (labelResult.getAttrList().size() < labelSize) {
            labelHolder.showAllPromptView.setVisibility(View.GONE);
            labelHolder.arrowView.setVisibility(View.GONE);
        } else {
            labelHolder.showAllPromptView.setVisibility(View.VISIBLE);
            labelHolder.arrowView.setVisibility(View.VISIBLE);

            if (labelResult.isOpen()) {
                labelHolder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_close));
                labelHolder.arrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_up);
            } else {
                labelHolder.showAllPromptView.setText(context.getString(R.string.lsy_search_goods_list_filter_open));
                labelHolder.arrowView.setImageResource(R.mipmap.lsy_search_icon_arrow_down);
            }
        }

        // A new grid adapter is built on every bind and is given this adapter's own selectedAttrs
        // set.
        PSCFilterGridAdapter adapter = new PSCFilterGridAdapter(context, inflater, labelResult, this.selectedAttrs, isFilterPage, pageName);
        labelHolder.gridView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Null-tolerant count. items is initialised at declaration and never reassigned here, so
        // this is normally just its size.
        return CollectionUtils.isNotEmpty(items) ? items.size() : 0;
    }

    /**
     * View type values, also stored in FilterItem.type.
     */
    private final static int TYPE_LABEL = 0;
    private final static int TYPE_PRICE = 1;
    private final static int TYPE_LOCATION = 2;

    /**
     * One row: a label group for TYPE_LABEL, or price text for TYPE_PRICE, where labelResult is
     * null. The price strings hold raw user text until getPriceRange normalises them.
     */
    public static class FilterItem {

        public FilterItem(int type, LabelResultVo labelResult) {
            this.type = type;
            this.labelResult = labelResult;
        }

        int type;
        LabelResultVo labelResult;

        //价格区间
        String priceFrom;
        String priceTo;

    }


    /**
     * Holds the title, expand prompt, arrow and attribute grid of a label row, each looked up once
     * per inflated view.
     */
    private class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView showAllPromptView;
        private ImageView arrowView;
        private GridView gridView;

        private LabelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            showAllPromptView = (TextView) itemView.findViewById(R.id.tv_show_all_prompt);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_show_all_arrow);
            gridView = (GridView) itemView.findViewById(R.id.gv_all);
        }
    }

    private class PriceViewHolder extends RecyclerView.ViewHolder {
        private EditText priceFromView;
        private EditText priceToView;
        /**
         * The watchers installed by the last bind, kept so onBindViewHolder can detach them before
         * the holder is reused.
         */
        private TextWatcher fromWatcher;
        private TextWatcher toWatcher;

        private PriceViewHolder(View itemView) {
            super(itemView);
            priceFromView = (EditText) itemView.findViewById(R.id.et_price_from);
            priceToView = (EditText) itemView.findViewById(R.id.et_price_to);
        }
    }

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
}
