/*
 * Shared data side of the option list adapters. Subclasses draw the rows, while this class holds
 * the list and reads back which options are chosen.
 */
package com.mivaro.mobile.lsy.sales.common.view.pickerview.adapter;

import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.lsy.sales.common.view.pickerview.model.AbsOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an options picker; the chosen ones are those whose option is selected.
 */
public abstract class OptionAdapter<T extends AbsOption> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> data = new ArrayList<>();

    public void setData(List<T> options) {
        // The given list is kept, not copied; null becomes an empty list.
        data = options == null ? new ArrayList<T>() : options;
        notifyDataSetChanged();
    }

    public List<T> getSelectOptions() {
        List<T> selected = new ArrayList<>();
        // Null entries are skipped, and the chosen options keep their list order.
        for (T option : data) {
            if (option != null && option.isSelect()) {
                selected.add(option);
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
