package com.mivaro.mobile.lsy.order.custom.viewpagerIndicator;

import android.widget.TextView;

/**
 * The text colours of a tab indicator: one for the selected tab, one for the others.
 */
public class IndicatorColorBuilder {

    private int selectedColor;
    private int unselectedColor;

    public IndicatorColorBuilder setColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        return this;
    }

    /** Colours a tab's view, or the first TextView inside it. */
    void apply(android.view.View tab, boolean selected) {
        TextView text = findText(tab);
        if (text != null) {
            text.setTextColor(selected ? selectedColor : unselectedColor);
        }
    }

    private static TextView findText(android.view.View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
