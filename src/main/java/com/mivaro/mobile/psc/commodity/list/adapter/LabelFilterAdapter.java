/*
 * Shows one row per label group in a RecyclerView: the group's name, a GridView of its attributes
 * and an open/close toggle. The pick state and the open flag live on the LabelResultVo objects,
 * not in the adapter. setLabelList, resetFilters and the toggle therefore only change those
 * objects and call notifyDataSetChanged to redraw every row.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.list.model.LabelListResp;

import java.util.List;

/**
 * The filter screen's label groups: each row is a group's name over its attributes
 * (PSCFilterGridAdapter, which marks the picks in the groups themselves). A group of more than six
 * attributes opens and closes on its toggle.
 */
public class LabelFilterAdapter extends RecyclerView.Adapter<LabelFilterAdapter.LabelHolder> {
    /**
     * Toggle threshold: the toggle shows only when a group has more than this many attributes, so
     * with exactly 6 it stays hidden.
     */
    private static final int CLOSED_SHOW_MAX_ITEM = 6;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setLabelList runs; getItemCount then reports 0, so no row is bound.
     */
    private List<LabelListResp.LabelResultVo> labelList;

    public LabelFilterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied here, and the picks made in the grids land on its
     * objects.
     */
    public void setLabelList(List<LabelListResp.LabelResultVo> labelList) {
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    /** Unpicks every attribute of every group. */
    public void resetFilters() {
        // Groups whose attribute list is null are skipped, and the redraw still happens when there
        // is no list at all.
        if (labelList != null) {
            for (LabelListResp.LabelResultVo label : labelList) {
                if (label.getAttrList() != null) {
                    for (LabelListResp.LabelResultVo.LabelAttrResultVo attr : label.getAttrList()) {
                        attr.setSeleted(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(inflater.inflate(R.layout.item_psc_label_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        final LabelListResp.LabelResultVo label = labelList.get(position);
        holder.nameText.setText(label.getLabelName());
        // A new grid adapter is built from the group on every bind, so recycled rows never keep
        // another group's attributes.
        holder.attrGrid.setAdapter(new PSCFilterGridAdapter(context, inflater, label));
        // For example, 7 attributes show the toggle, while 6, none or a null list hide it.
        boolean foldable = label.getAttrList() != null && label.getAttrList().size() > CLOSED_SHOW_MAX_ITEM;
        holder.openText.setVisibility(foldable ? View.VISIBLE : View.GONE);
        // The text follows the group's open flag even while the toggle is hidden.
        holder.openText.setText(label.isOpen() ? R.string.psc_filter_close : R.string.psc_filter_open);
        holder.openText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's group, which is why label is final. Flipping
                // its flag and redrawing everything rebinds the row with the new text.
                label.setOpen(!label.isOpen());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return labelList != null ? labelList.size() : 0;
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView openText;
        final GridView attrGrid;

        LabelHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_label_name);
            openText = (TextView) itemView.findViewById(R.id.tv_label_open);
            attrGrid = (GridView) itemView.findViewById(R.id.gv_label_attrs);
        }
    }
}
