/*
 * Serves a fixed list of fragments to a pager: the page count is the list size, and each position
 * returns the fragment at that index.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;

public class InvoicePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;

    public InvoicePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // Stores the caller's list itself rather than a copy, so later changes to it show up in
        // getItem and getCount.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 makes ArrayList throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
