/*
 * Shows one filter group's values as a grid of tappable chips, plus a price row with low and high
 * inputs when the list holds a view-type-1 entry. Each GoodsFilterValue in the shared list carries
 * its own checked flag and value string. Chip clicks go through selectItem or a plain toggle.
 * Typing in the price inputs goes through applyPriceRange, which rewrites the price entry's value
 * and syncs chip selection through selectByValue and clearSelection. selectedValue and
 * hasPriceRange are adapter-wide state read by both paths, and binding a price row switches the
 * adapter onto the selectItem path.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter.filter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilterValue;

import java.util.List;

/**
 * Description : 筛选范围adapter
 */
class FilterValueAdapter
        extends RecyclerView.Adapter {
    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The raw cast covers all three holder types because each extends BaseViewHolder, and bind
        // receives the list element unchecked.
        this.bindViewHolder((BaseViewHolder) viewHolder, i);
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return this.createHolder(viewGroup, n);
    }

    private Context context;
    /**
     * When true, chip clicks go through selectItem, which leaves at most one entry checked. When
     * false, each chip toggles on its own. PriceViewHolder.bind forces this to true.
     */
    private boolean multiSelect;
    private List<GoodsFilterValue> values;
    /**
     * Set to true only by PriceViewHolder.bind. From then on, selectItem mirrors the clicked chip
     * into entry 0.
     */
    private boolean hasPriceRange = false;
    /**
     * Holds the value of the chip last checked through selectItem, or empty. applyPriceRange
     * ignores typed ranges that differ from a non-empty value here, and selectByValue resets it.
     */
    String selectedValue = "";

    FilterValueAdapter(List<GoodsFilterValue> values, boolean multiSelect) {
        this.values = values;
        this.multiSelect = multiSelect;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Kept for the colour lookups in updateCheckedStyle, which always runs after this because
        // a holder must be created before it is bound.
        this.context = parent.getContext();
        // View type 0 is a chip and 1 is the price row. Any other type gets a blank View so the
        // position still has a holder.
        switch (viewType) {
            case 0:
                baseViewHolder = new ChildViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cshop_item_goods_filter_child, parent, false));
                break;
            case 1:
                baseViewHolder = new PriceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cshop_item_goods_filter_child_price, parent, false));
                break;
            default:
                baseViewHolder = new EmptyViewHolder(new View(this.context));
                break;
        }

        return baseViewHolder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(this.values.get(position));
    }

    @Override

    public int getItemCount() {
        // A null list shows nothing, so getItemViewType and bind only run for positions below this
        // count.
        return this.values == null ? 0 : this.values.size();
    }

    @Override

    public int getItemViewType(int position) {
        // This per-entry type picks the holder in createHolder. GoodsFilterAdapter builds the
        // price entry with setViewType(1).
        return this.values.get(position).getItemViewType();
    }

    private void selectItem(int position) {
        // 进行状态修改
        for (int i = 0; i < this.values.size(); ++i) {
            boolean currState = this.values.get(i).isChecked();
            // The clicked entry flips and every other entry is cleared, so at most one stays
            // checked. For example, clicking an already checked chip leaves none checked.
            boolean newState = i == position ? !currState : false;
            //首先清除源数据所有选项的选中状态
            this.values.get(i).setChecked(newState);
            //判断源数据集该位置的选项状态是否发生变化，否则不需要后续的界面刷新操作
            if (currState == newState) continue;
            //通知界面刷新选中选项
            this.notifyItemChanged(i);
        }
        //清除选中状态后，保存需要修改的选项value值
        this.selectedValue = this.values.get(position).isChecked() ? this.values.get(position).getValue() : "";
        //带有价格区间条目的筛选,价格区间是否选中根据其余选项选中状态修改
        if (this.hasPriceRange) {
            // Entry 0 is the price row here, and the loop above has just cleared it. It is
            // re-checked with the chosen chip's value, so its inputs show that range on rebind. If
            // the click deselected, it stays unchecked with an empty value.
            boolean state = this.values.get(position).isChecked();
            this.values.get(0).setChecked(state);
            this.values.get(0).setValue(this.selectedValue);
            this.notifyItemChanged(0);
        }
    }

    // 取消第一个选中的普通选项（跳过位置0）
    final void clearSelection() {
        // This runs from a price TextWatcher, which bind's own setText calls can fire while the
        // RecyclerView is binding. RecyclerView rejects change notifications during layout, so the
        // refresh is posted to a later main-loop message.
        Handler handler = new Handler();
        for (int i = 1; i < this.values.size(); ++i) {
            if (this.values.get(i).isChecked()) {
                this.values.get(i).setChecked(false);
                final int position = i;
                handler.post(new Runnable() {
                    @Override

                    public void run() {
                        FilterValueAdapter.this.notifyItemChanged(position);
                    }
                });
                break;
            }
        }
    }

    // 选中与给定value相同的普通选项，找到时返回true
    private boolean selectByValue(String value) {
        for (int i = 1; i < this.values.size(); ++i) {
            // Matching is exact, so "100-200" matches a chip valued "100-200" but not "100 - 200".
            // Position 0 is skipped, so the price row never matches itself. Other checked chips
            // are left as they are.
            if (!this.values.get(i).getValue().equals(value)) {
                continue;
            }
            this.values.get(i).setChecked(true);
            // Clearing selectedValue lets later edits in the price inputs apply again.
            this.selectedValue = "";
            final int position = i;
            new Handler().post(new Runnable() {
                @Override

                public void run() {
                    FilterValueAdapter.this.notifyItemChanged(position);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * This common base lets createHolder return any holder type and lets bindViewHolder call bind
     * the same way for each.
     */
    abstract class BaseViewHolder<T>
            extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(T t);
    }

    private class ChildViewHolder
            extends FilterValueAdapter.BaseViewHolder<GoodsFilterValue> {
        private TextView contentText;

        ChildViewHolder(View itemView) {
            super(itemView);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_goods_filter_child_content);
        }

        @Override

        void bind(final GoodsFilterValue value) {
            if (value != null) {
                this.contentText.setText(value.getValueDesc());
                this.updateCheckedStyle(value.isChecked());
                this.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        // With the flag true, the click goes through selectItem, which unchecks
                        // other chips and notifies them. With it false, only this chip toggles,
                        // and it restyles itself without an adapter notification.
                        if (FilterValueAdapter.this.multiSelect) {
                            FilterValueAdapter.this.selectItem(ChildViewHolder.this.getAdapterPosition());
                        } else {
                            value.setChecked(!value.isChecked());
                            ChildViewHolder.this.updateCheckedStyle(value.isChecked());
                        }
                    }
                });
            }
        }

        /**
         * Runs on every bind as well as on clicks, so a recycled view never keeps the previous
         * entry's style.
         */
        private void updateCheckedStyle(boolean checked) {
            this.contentText.setBackgroundResource(checked ? R.drawable.cshop_shape_bg_color_ffc001 : R.drawable.cshop_shape_bg_color_f2f2f2);
            this.contentText.setTextColor(checked ? ContextCompat.getColor(FilterValueAdapter.this.context, R.color.cshop_color_ff5500) : ContextCompat.getColor(FilterValueAdapter.this.context, R.color.cshop_color_333333));
        }
    }

    /**
     * Placeholder for unknown view types; it binds nothing.
     */
    private class EmptyViewHolder
            extends FilterValueAdapter.BaseViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override

        void bind(Object o) {
        }
    }

    class PriceViewHolder
            extends FilterValueAdapter.BaseViewHolder<GoodsFilterValue> {
        EditText lowPriceInput;
        EditText highPriceInput;
        private TextWatcher lowPriceWatcher;
        private TextWatcher highPriceWatcher;

        PriceViewHolder(View itemView) {
            super(itemView);
            this.lowPriceInput = (EditText) itemView.findViewById(R.id.et_child_price_low);
            this.highPriceInput = (EditText) itemView.findViewById(R.id.et_child_price_high);
        }

        @Override

        void bind(final GoodsFilterValue value) {
            if (value == null) {
                return;
            }
            //带有价格区间选项设置为多选
            FilterValueAdapter.this.multiSelect = true;
            FilterValueAdapter.this.hasPriceRange = true;
            // Watchers from an earlier bind capture the previous entry. They are removed before
            // new ones are added for this value; otherwise a recycled holder would write typed
            // prices into two entries.
            this.lowPriceInput.removeTextChangedListener(this.lowPriceWatcher);
            this.highPriceInput.removeTextChangedListener(this.highPriceWatcher);
            this.lowPriceInput.addTextChangedListener(this.lowPriceWatcher = new PriceTextWatcher() {
                @Override

                public void afterTextChanged(Editable s) {
                    String lowPrice = s.toString();
                    // Each watcher reads the other input's current text, so applyPriceRange always
                    // gets the full pair whichever field changed.
                    String highPrice = PriceViewHolder.this.highPriceInput.getText().toString();
                    PriceViewHolder.this.applyPriceRange(value, lowPrice, highPrice);
                }
            });
            this.highPriceInput.addTextChangedListener(this.highPriceWatcher = new PriceTextWatcher() {
                @Override

                public void afterTextChanged(Editable s) {
                    String lowPrice = lowPriceInput.getText().toString();
                    String highPrice = s.toString();
                    PriceViewHolder.this.applyPriceRange(value, lowPrice, highPrice);
                }
            });
            //更新选中选项的相关数据显示UI
            if (value.isChecked() && value.getValue().contains("-")) {
                // Only checked entries whose value holds a "-" fill the inputs. For example,
                // "-1-100" splits into "-1" and "100", giving an empty low field and 100 in the
                // high field. Because the new watchers are already attached, these setText calls
                // also run applyPriceRange.
                String[] priceRange = this.splitPriceRange(value.getValue());
                if (priceRange != null) {
                    if ("-1".equals(priceRange[0])) {
                        this.lowPriceInput.setText("");
                    } else {
                        this.lowPriceInput.setText(priceRange[0]);
                    }
                    this.highPriceInput.setText(priceRange[1]);
                }
            } else {
                this.lowPriceInput.setText("");
                this.highPriceInput.setText("");
            }

        }

        /**
         * What both price watchers do with the current low and high text, whichever input
         * changed.
         */
        private void applyPriceRange(GoodsFilterValue value, String lowPrice, String highPrice) {
            //拼接选项的value值
            String newValue;
            try {
                // Non-integer text such as "12.5", or a number beyond int range, makes parseInt
                // throw. The edit is then ignored, leaving the value and selection unchanged.
                newValue = this.joinPriceRange(lowPrice, highPrice);
            } catch (NumberFormatException e) {
                return;
            }
            //比较当前选中选项和文本框选项，若当前没有选中选项或者选中选项和当前修改选项相同，则更新源数据中带有EditText选项的value值并更新选中状态。
            if (!TextUtils.isEmpty(selectedValue) && !selectedValue.equals(newValue)) {
                return;
            }

            value.setValue(newValue);
            // If a chip has the same range, that chip is checked and the price entry's checked
            // state is left alone. Otherwise the first checked chip is cleared and the price entry
            // itself becomes checked.
            if (!FilterValueAdapter.this.selectByValue(value.getValue())) {
                FilterValueAdapter.this.clearSelection();
                value.setChecked(true);
            }
            // Both inputs empty give "-1--1", which is stored on the entry but left unchecked.
            if (TextUtils.isEmpty(lowPrice) && TextUtils.isEmpty(highPrice)) {
                value.setChecked(false);
            }
        }

        final String joinPriceRange(String low, String high) {
            // An empty side becomes -1 before parsing.
            low = TextUtils.isEmpty(low) ? "-1" : low;
            high = TextUtils.isEmpty(high) ? "-1" : high;
            int lowPrice = Integer.parseInt(low);
            int highPrice = Integer.parseInt(high);
            // The two numbers are ordered so the result is always smaller-larger, whichever field
            // held which. Low 200 with high 50 gives "50-200"; low 100 with high empty gives
            // "-1-100".
            if (lowPrice <= highPrice) {
                int temp = highPrice;
                highPrice = lowPrice;
                lowPrice = temp;
            }
            return "" + highPrice + "-" + lowPrice;
        }

        /**
         * 将价格区间字符串拆分
         * 首字符为'-'时视为负号，之后第一个'-'为分隔符。
         * 此方法返回数组，第一个元素为价格区间的最小值，第二个元素为最大值。
         *
         * @param priceRange 价格区间字符串
         */
        private String[] splitPriceRange(String priceRange) {
            if (TextUtils.isEmpty(priceRange)) {
                return null;
            }
            // Entry 0 collects the text before the separator and entry 1 the text after. A string
            // with no separator past its first character leaves entry 1 null. For example, "-1--1"
            // gives "-1" and "-1".
            String[] return_ =new String[2];
            int index = 0;
            boolean flag = true;
            char[] arr = priceRange.toCharArray();
            for (int i = 0; i < arr.length; i++) {
                if (i != 0) {
                    if (arr[i] == '-' && flag){
                        index++;
                        flag = false;
                    }else {
                        return_[index] = return_[index] == null ? "" : return_[index];
                        return_[index] += arr[i];
                    }
                }else {
                    return_[index] = return_[index] == null ? "" : return_[index];
                    return_[index] += arr[i];
                }
            }
            Log.e("TAG5","------------" + return_[0] + "-----" + return_[1]);
            return return_;
        }

        /**
         * No-op base, so the price watchers only need to override afterTextChanged.
         */
        class PriceTextWatcher
                implements TextWatcher {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override

            public void afterTextChanged(Editable s) {
            }

        }
    }

}
