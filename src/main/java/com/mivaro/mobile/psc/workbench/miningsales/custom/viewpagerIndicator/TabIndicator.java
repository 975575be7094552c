package com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

/**
 * The tabs of a {@link ScrollIndicatorView} and the pages of the pager they stand over.
 */
public class TabIndicator {

    /** The pages of the pager, as fragments, and the view of each page's tab. */
    public abstract static class IndicatorAdapter extends FragmentPagerAdapter {

        public IndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
