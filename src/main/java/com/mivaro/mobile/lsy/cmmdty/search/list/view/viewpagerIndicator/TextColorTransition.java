/*
 * Restyles indicator tabs on selection: a TextView tab gets one colour when selected and the other
 * when not.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator;

import android.view.View;
import android.widget.TextView;

/**
 * Colours a text tab: one colour when selected, another when not.
 */
public class TextColorTransition implements Indicator.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;

    /**
     * Returns this so it can be configured inline where it is passed to setOnTransitionListener.
     * Until this is called, both colours are 0.
     */
    public TextColorTransition setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View tab, boolean selected) {
        // Tabs that are not TextViews are left unchanged.
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
