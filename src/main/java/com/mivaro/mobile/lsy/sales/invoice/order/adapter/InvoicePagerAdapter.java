/*
 * Supplies a pager with fragments from a list handed in at construction, so page position N shows
 * the fragment at index N of that list.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;

public class InvoicePagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up in getItem
     * and getCount. The list must be non-null, and positions must stay below its size.
     */
    private ArrayList<BaseFragment> fragments;

    public InvoicePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // When PatchProxy reports that a redirect is installed for this method, the call is handed
        // to it and its result is returned in place of the list lookup.
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21395, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21395, new Class[]{Integer.TYPE}, Fragment.class);
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21396, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21396, new Class[0], Integer.TYPE)).intValue();
        }
        // The page count follows the list size, so an empty list gives a pager with no pages.
        return fragments.size();
    }
}
