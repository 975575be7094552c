/*
 * Maps a tab type number to a new order list fragment.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.app.Fragment;

import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesOrderListFragment;

/**
 * 创建fragment的工厂
 */

public class MiningSalesFragmentFactory {

    /**
     * Types 0 through 5 all call newInstance with param1, an empty string and param2, so they
     * produce equal fragments; any other type returns null, which callers must handle.
     */
    public static Fragment createFragment(int type, String param1, String param2) {
        // Stays null unless one of the cases below matches.
        Fragment fragment = null;
        switch (type) {
            case 0:
                fragment = MiningSalesOrderListFragment.newInstance(param1, "", param2);
                break;

            case 1:
                fragment = MiningSalesOrderListFragment.newInstance(param1, "", param2);
                break;

            case 2:
                fragment = MiningSalesOrderListFragment.newInstance(param1, "", param2);
                break;

            case 3:
                fragment = MiningSalesOrderListFragment.newInstance(param1, "", param2);
                break;

            case 4:
                fragment = MiningSalesOrderListFragment.newInstance(param1, "", param2);
                break;

            case 5:
                fragment = MiningSalesOrderListFragment.newInstance(param1, "", param2);
                break;
        }
        return fragment;
    }
}
