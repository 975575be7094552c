/*
 * Serves two product-list fragments, built once in the constructor, to a pager whose page count
 * and titles come from the given title list. Pages are kept alive: destroyItem hides a page's
 * fragment, and instantiateItem shows the fragment returned by the superclass. Both use
 * commitAllowingStateLoss, so they may run after state is saved but can be lost on restore. Every
 * position above 0 gets the second fragment.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.commodity.list.ui.ProductListFragmentFactory;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private TextView titleView;

    public ProductPagerAdapter(FragmentManager fragmentManager,
                               List<String> titleList,TextView titleView) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // Stored by reference, not copied, so later changes to the caller's list change getCount
        // and the page titles.
        this.titles = titleList;
        this.titleView = titleView;
        initFragments();
    }

    private void initFragments() {
        fragments.clear();
        // Indexes 0 and 1 match the positions that getItem and destroyItem look up.
        fragments.add(ProductListFragmentFactory.createFragment("", titleView));
        fragments.add(ProductListFragmentFactory.createFragment("", titleView));
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = fragments.get(0);
            // A replacement is made only for this call and not stored back, so a later null lookup
            // creates another one.
            if (fragment == null) {
                fragment = ProductListFragmentFactory.createFragment("", titleView);
            }
        } else {
            fragment = fragments.get(1);
            if (fragment == null) {
                fragment = ProductListFragmentFactory.createFragment("", titleView);
            }
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount()
    {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the fragment instead of removing it, so it stays added with its state. position
        // indexes the two-element list directly.
        fragmentManager.beginTransaction().hide(fragments.get(position)).commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container,position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
