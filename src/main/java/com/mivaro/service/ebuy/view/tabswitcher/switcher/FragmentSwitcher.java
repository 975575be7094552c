/*
 * Switches between fragments sharing one container. willSwitch adds all fragments in a single
 * transaction, each one hidden. Each later switch commits a transaction that hides the old
 * fragment and shows the new one.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.page.FragmentPage;

public class FragmentSwitcher extends BaseSwitcher<FragmentPage> {

    private FragmentManager mFragmentManager;

    public FragmentSwitcher willSwitch(FragmentManager fragmentManager, int containerId, FragmentPage... pages) {
        // Kept for the transactions in showCurrentPager, so willSwitch must run before any switch.
        mFragmentManager = fragmentManager;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        for (FragmentPage page : pages) {
            mPageList.add(page);
            fragmentTransaction.add(containerId, page);
            fragmentTransaction.hide(page);
        }
        fragmentTransaction.commit();

        return this;
    }

    @Override
    protected void showCurrentPager(int oldIndex, int newIndex) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // A negative index means no fragment on that side; for example, a first switch from -1
        // only shows the new one.
        if (oldIndex >= 0) {
            fragmentTransaction.hide(mPageList.get(oldIndex));
        }
        if (newIndex >= 0) {
            fragmentTransaction.show(mPageList.get(newIndex));
        }
        fragmentTransaction.commit();
    }
}
