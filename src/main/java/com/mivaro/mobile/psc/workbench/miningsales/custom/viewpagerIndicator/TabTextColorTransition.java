package com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The text colours of a tab indicator: one for the selected tab, one for the others.
 */
public class TabTextColorTransition {

    private int selectedColor;
    private int unselectedColor;

    public TabTextColorTransition setColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        return this;
    }

    /** Colours a tab's view, or the first TextView inside it. */
    void apply(View tab, boolean selected) {
        TextView text = findText(tab);
        if (text != null) {
            text.setTextColor(selected ? selectedColor : unselectedColor);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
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
