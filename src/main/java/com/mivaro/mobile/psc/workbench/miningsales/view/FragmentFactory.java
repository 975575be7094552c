/*
 * Maps a tab index to the fragment shown for that tab, building each one from the given title.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.support.v4.app.Fragment;

import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderListFragment;

/**
 * Fragment pattern
 */

public class FragmentFactory {

    public static Fragment createFragment(int type,String title){
        // Each index from 0 to 4 yields an order list fragment built from the title plus two empty
        // strings; any other type matches no case, so null is returned and callers must handle it.
        Fragment fragment = null;
        switch(type){
            case 0:
                fragment = MiningSalesOrderListFragment.newInstance(title,"","");
                break;
            case 1:
                fragment = MiningSalesOrderListFragment.newInstance(title,"","");
                break;
            case 2:
                fragment = MiningSalesOrderListFragment.newInstance(title,"","");
                break;
            case 3:
                fragment = MiningSalesOrderListFragment.newInstance(title,"","");
                break;
            case 4:
                fragment = MiningSalesOrderListFragment.newInstance(title,"","");
                break;
        }

        return fragment;
    }
}
