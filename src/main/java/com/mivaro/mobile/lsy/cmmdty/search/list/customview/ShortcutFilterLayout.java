/*
 * Shows a grid of label chips plus an optional header chip that the user can toggle, built from
 * the first label of type "2". setLabels feeds the grid adapter and flattens every label's
 * attributes. setFilterVisible then decides visibility and binds the header to the first attribute
 * of that label. The header's selected flag mirrors that attribute's selection: a click flips
 * both, reports the header bean to the listener and redraws, while refresh re-reads the flag from
 * the model. setClickListener must run before setLabels for the grid adapter to receive the
 * listener.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCShortcutLebelsGridAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.SizeColorSpan;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.QuickSearchTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价爆款成组的布局
 */
public class ShortcutFilterLayout extends LinearLayout {
    private TextView explosiveText;
    private ImageView selectedIcon;
    private LinearLayout expandLayout;
    private GridView labelGrid;
    private PSCShortcutLebelsGridAdapter gridAdapter;
    /**
     * Selection state of the header chip; copied from the first attribute of the type "2" label in
     * bindTitle and refresh, and written back to that attribute on click.
     */
    private boolean selected;
    /**
     * Last list passed to setLabels; setFilterVisible and refresh search it for the header label.
     */
    private List<LabelListResp.LabelResultVo> labelResults;
    private PSCShortcutLebelsGridAdapter.OnItemClickListener clickListener;
    /**
     * Header bean built in setFilterVisible; updateExpandState redraws from it, so it must be set
     * before that method runs.
     */
    private QuickSearchTitleBean titleBean;
    /**
     * Flattened attributes of every label, rebuilt by setLabels and reset to null when the filter
     * is hidden.
     */
    private List<LabelListResp.LabelResultVo.LabelAttrResultVo> allAttrs;

    public ShortcutFilterLayout(Context context) {
        this(context, null);
    }

    public ShortcutFilterLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lsy_search_psc_short_cut_filter_merge_layout, this, true);
        expandLayout = (LinearLayout) findViewById(R.id.ll_exp);
        explosiveText = (TextView) findViewById(R.id.tv_explosive);
        selectedIcon = (ImageView) findViewById(R.id.img_exp_selected);
        labelGrid = (GridView) findViewById(R.id.gv_shortcusLabels);
    }

    public void setLabels(List<LabelListResp.LabelResultVo> labels) {
        this.labelResults = labels;
        // The adapter takes the listener held right now; a listener set afterwards reaches only
        // the header chip, which reads the field at click time.
        gridAdapter = new PSCShortcutLebelsGridAdapter(getContext(), labels, clickListener);
        labelGrid.setAdapter(gridAdapter);
        // labels must not be null here, since collectAttrs iterates over it.
        allAttrs = collectAttrs(labels);
    }

    public void setClickListener(PSCShortcutLebelsGridAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFilterVisible(boolean visible) {
        // Hiding also drops the flattened attributes, so getAttrResults returns null until
        // setLabels runs again.
        if (!visible) {
            setVisibility(GONE);
            allAttrs = null;
            return;
        }
        // With no labels the visibility is left as it was.
        if (CollectionUtils.isNotEmpty(labelResults)) {
            setVisibility(VISIBLE);
            labelGrid.setVisibility(VISIBLE);

            LabelListResp.LabelResultVo explosiveLabel = findExplosiveLabel(labelResults);
            if (explosiveLabel != null && CollectionUtils.isNotEmpty(explosiveLabel.getAttrList())) {
                expandLayout.setVisibility(VISIBLE);
                // Only the first attribute of the label drives the header title and selection.
                titleBean = new QuickSearchTitleBean(explosiveLabel.getAttrList().get(0), explosiveLabel.getType());
                bindTitle(titleBean);
                updateExpandState();
            } else {
                expandLayout.setVisibility(GONE);
            }
        }
    }

    private void updateExpandState() {
        // Selected shows the selected background, the check icon and white text; otherwise the
        // unselected background, no icon and the pub_color_FF8A00 text color.
        if (selected) {
            expandLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_search_bg_shape_sc_exp_item_selected));
            selectedIcon.setVisibility(VISIBLE);
            explosiveText.setTextColor(getResources().getColor(R.color.white));
        } else {
            expandLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_search_bg_shape_sc_exp_item_unselected));
            selectedIcon.setVisibility(GONE);
            explosiveText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        }
        // The title is rebuilt afterwards so its span colors follow the new state.
        updateTitle(titleBean);
    }

    private void updateTitle(QuickSearchTitleBean bean) {
        String title = bean.title;
        int textSize = (int) getResources().getDimension(R.dimen.public_text_size_22px);
        // Spans recolor only the two fixed words; the title between them keeps the TextView color
        // set in updateExpandState.
        int textColor = selected ? Color.parseColor("#ffffff") : Color.parseColor("#333333");
        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        spBuilder.append("筛选").append(" ").append(title).append(" ").append("商品");
        SizeColorSpan span1 = new SizeColorSpan(textSize, textColor);
        SizeColorSpan span3 = new SizeColorSpan(textSize, textColor);
        spBuilder.setSpan(span1, 0, "筛选".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Adds two for the spaces around the title; with a two-character title the text has length
        // 8, giving start 6 and end 8.
        int start = "筛选".length() + title.length() + 2;
        int end = start + "商品".length();
        spBuilder.setSpan(span3, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        explosiveText.setText(spBuilder);
    }

    private void bindTitle(final QuickSearchTitleBean bean) {
        // The initial state comes from the bound attribute, so a re-bind shows whatever the model
        // holds.
        selected = bean.resultVo.isSeleted();
        updateTitle(bean);
        expandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks act only for a bean of type "2"; any other type leaves the header
                // unchanged.
                if ("2".equals(bean.type)) {
                    selected = !selected;
                    if (bean.resultVo != null) {
                        bean.resultVo.setSeleted(selected);
                    }
                    if (clickListener != null) {
                        // Position -1 is passed instead of a grid position.
                        clickListener.onItemClick(v, bean, -1);
                    }
                    updateExpandState();
                }
            }
        });

    }

    /**
     * 筛选出特价(爆款)
     */
    private LabelListResp.LabelResultVo findExplosiveLabel(List<LabelListResp.LabelResultVo> labelResults) {
        // Returns the first label whose type is "2", or null for a null or empty list or when none
        // matches.
        if (CollectionUtils.isNotEmpty(labelResults)) {
            for (LabelListResp.LabelResultVo bean : labelResults) {
                if ("2".equals(bean.getType())) {
                    return bean;
                }
            }
        }
        return null;
    }

    public void refresh() {
        // The grid adapter exists only after setLabels, hence the null check.
        if (null != gridAdapter) {
            gridAdapter.notifyDataSetChanged();
        }
        LabelListResp.LabelResultVo explosiveLabel = findExplosiveLabel(labelResults);
        if (explosiveLabel != null && CollectionUtils.isNotEmpty(explosiveLabel.getAttrList())) {
            // Re-reads the selection from the model so changes made outside the header show on it.
            selected = explosiveLabel.getAttrList().get(0).isSeleted();
            updateExpandState();
        }
    }

    private List<LabelListResp.LabelResultVo.LabelAttrResultVo> collectAttrs(List<LabelListResp.LabelResultVo> labelResults) {
        List<LabelListResp.LabelResultVo.LabelAttrResultVo> attrs = new ArrayList<>();
        for (LabelListResp.LabelResultVo resultVo : labelResults) {
            // Null labels and labels without attributes are skipped and order is kept, so
            // attribute lists [a,b], null, [c] give [a,b,c].
            if (resultVo == null || !CollectionUtils.isNotEmpty(resultVo.getAttrList())) {
                continue;
            }
            attrs.addAll(resultVo.getAttrList());
        }
        return attrs;
    }

    public List<LabelListResp.LabelResultVo.LabelAttrResultVo> getAttrResults() {
        // Returns the stored list itself, which is null before setLabels or after the filter is
        // hidden.
        return allAttrs;
    }
}
