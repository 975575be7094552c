/*
 * Feeds a caller-built list of fragments to a pager, one page per list entry, in list order.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;

public class InvoicePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments = null;
    private Context context;

    public InvoicePagerAdapter(Context context, FragmentManager supportFragmentManager, ArrayList<BaseFragment> fragments) {
        super(supportFragmentManager);
        this.context = context;
        // The list is kept by reference, not copied, so changes the caller makes to it change what
        // getCount and getItem return.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {

        // There is no bounds check, so an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
