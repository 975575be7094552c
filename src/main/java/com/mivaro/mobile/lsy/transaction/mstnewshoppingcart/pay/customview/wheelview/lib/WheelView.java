/*
 * Adapts the platform NumberPicker to an adapter-driven wheel. setAdapter copies the adapter's
 * items into display strings, each followed by the label, and sets the value range to match. The
 * label is read only inside setAdapter, so setLabel must be called before setAdapter to take
 * effect. Selection changes reach the listener as row indices, and the constructor turns wrapping
 * off until setCyclic is called.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.adapter.NewInstallExpandableAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.customview.wheelview.listener.OnItemSelectedListener;

/**
 * A scrolling wheel of text rows (each row its adapter item followed by the label), over the
 * platform's NumberPicker; not cyclic unless set so.
 */
public class WheelView extends NumberPicker {
    /**
     * Kept so the change listener can check how many real rows exist.
     */
    private NewInstallExpandableAdapter<?> adapter;
    private String label = "";

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the soft keyboard, so rows are chosen only by scrolling.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setLabel(String label) {
        // Null becomes an empty string, so the concatenation in setAdapter never appends the text
        // null.
        this.label = label == null ? "" : label;
    }

    public void setAdapter(NewInstallExpandableAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // The array always has at least one row, so with no items the wheel shows a single blank
        // row. For example, count 0 gives one empty row and range 0 to 0, while count 3 gives
        // range 0 to 2.
        String[] rows = new String[Math.max(count, 1)];
        rows[0] = "";
        for (int i = 0; i < count; i++) {
            // String.valueOf prints a null item as the text null; for example, item 5 with label h
            // shows as 5h.
            rows[i] = String.valueOf(adapter.getItem(i)) + label;
        }
        // the old rows are cleared first: they may be fewer than the new range
        setDisplayedValues(null);
        setMinValue(0);
        // The range is set before the values, so the array length equals max minus min plus one.
        setMaxValue(rows.length - 1);
        setDisplayedValues(rows);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int index) {
        // The index is a row position counted from 0, the same numbering setAdapter uses.
        setValue(index);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // Passing null removes any earlier listener.
        setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only indices below the adapter count are reported, so the blank row shown for an
                // empty adapter never fires the listener.
                if (adapter != null && newVal < adapter.getItemsCount()) {
                    listener.onItemSelected(newVal);
                }
            }
        });
    }
}
