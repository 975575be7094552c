/*
 * Creates each row in code as a centred TextView and colours it from the option's select flag when
 * it is bound. On a tap it changes the flags in data, then redraws the whole list so the colours
 * follow the new state.
 */
package com.mivaro.mobile.lsy.sales.common.view.pickerview.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.common.view.pickerview.OptionsPickerListView;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.model.AbsOption;

/**
 * Rows of 44dp showing each option's name, the chosen ones in orange. Multi-select toggles a row;
 * single-select makes the tapped row the only chosen one and hands it to the listener.
 */
public class OptionDefaultAdapter<T extends AbsOption> extends OptionAdapter<T> {

    private static final int COLOR_SELECTED = Color.parseColor("#FF8A00");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private boolean multi;
    private OptionsPickerListView.OnSingleOptionSelectListener singleOptionListener;

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setSingleOptionListener(OptionsPickerListView.OnSingleOptionSelectListener listener) {
        this.singleOptionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 44dp converted to pixels for this screen: at density 3 that is 132.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, parent.getResources().getDisplayMetrics());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final T option = data.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(option.getOptionName());
        row.setTextColor(option.isSelect() ? COLOR_SELECTED : COLOR_NORMAL);
        // Set again on every bind, so a recycled row acts on the option now at its position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multi) {
                    option.setSelect(!option.isSelect());
                } else {
                    for (T other : data) {
                        // Options are compared by identity, so only the tapped object stays
                        // selected even if another option equals it.
                        other.setSelect(other == option);
                    }
                }
                // A full refresh, because a single-select tap can clear any other row.
                notifyDataSetChanged();
                // Multi-select toggles call no listener; that choice is read later through
                // getSelectOptions.
                if (!multi && singleOptionListener != null) {
                    singleOptionListener.onOptionSelect(option);
                }
            }
        });
    }
}
