/*
 * Builds a bottom or dialog picker of two dependent NumberPicker wheels through its Builder.
 * setPicker stores the option lists and resets both wheels. Turning the first wheel refills the
 * second from the list at the new index. returnData reads the two wheel values as the chosen
 * indexes. All wheel contents pass through fill, which turns options into labels with
 * String.valueOf and keeps each wheel's value inside its range.
 */
package com.mivaro.mobile.lsy.sales.common.view.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.listener.CustomListener;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked option wheels (a second wheel's options for each first-wheel option, such as a year's quarters) in a
 * bottom picker; returnData hands the chosen indexes to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener optionsSelectListener;
    private final boolean dialog;
    private final View layout;
    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private List<T> firstOptions = new ArrayList<>();
    private List<List<T>> secondOptions = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.optionsSelectListener;
        // Must be set before initViews, which calls isDialog() and so reads this field to choose
        // between the dialog and the slide-up panel.
        this.dialog = builder.isDialog;
        initViews(0);
        init();
        initEvents();
        // Inflated only after initViews has made contentContainer; both wheels are then found
        // inside this layout.
        layout = LayoutInflater.from(builder.context).inflate(builder.layoutRes, contentContainer);
        if (builder.customListener != null) {
            builder.customListener.customLayout(layout);
        }
        firstWheel = (NumberPicker) findViewById(R.id.options1);
        secondWheel = (NumberPicker) findViewById(R.id.options2);
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The second wheel restarts at 0, and a first index with no matching list shows a
                // single blank entry.
                fill(secondWheel, newVal < secondOptions.size() ? secondOptions.get(newVal) : null, 0);
            }
        });
        setOutSideCancelable(true);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        // The lists are kept as given, not copied, and the selection resets to the first entries.
        firstOptions = options1 == null ? new ArrayList<T>() : options1;
        secondOptions = options2 == null ? new ArrayList<List<T>>() : options2;
        setSelectOptions(0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        fill(firstWheel, firstOptions, option1);
        int first = firstWheel.getValue();
        // Uses the first wheel's clamped value rather than option1: option1 9 with four first
        // options selects index 3 and that index's second list.
        fill(secondWheel, first < secondOptions.size() ? secondOptions.get(first) : null, option2);
    }

    /** Hands the wheels' current indexes to the listener. */
    public void returnData() {
        if (optionsSelectListener != null) {
            // The third index is always 0 because there are only two wheels.
            optionsSelectListener.onOptionsSelect(firstWheel.getValue(), secondWheel.getValue(), 0, layout);
        }
    }

    @Override
    public boolean isDialog() {
        return dialog;
    }

    private void fill(NumberPicker wheel, List<T> options, int selected) {
        int count = options == null ? 0 : options.size();
        // At least one label is made so the wheel range stays valid: an empty or null list gives a
        // single blank "" with max 0.
        String[] labels = new String[Math.max(count, 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < count ? String.valueOf(options.get(i)) : "";
        }
        // The old labels are cleared before the bounds change, so they never have to match a range
        // they were not made for.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // Out-of-range selections are clamped: 5 with three labels gives 2, and -1 gives 0.
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes = R.layout.lsy_sales_wheel_logistics_rebate_year_quarter_view;
        private CustomListener customListener;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** The picker's layout, with wheels options1 and options2; customListener wires its other views. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
