/*
 * A ViewPager with only the two standard constructors and nothing overridden, so it behaves as the
 * support-library ViewPager does.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager under a tab indicator.
 */
public class SViewPager extends ViewPager {

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
