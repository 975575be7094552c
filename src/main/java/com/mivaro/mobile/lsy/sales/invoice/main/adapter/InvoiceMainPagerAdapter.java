/*
 * Backs a pager with the fragments list passed to the constructor: the page count is the list size
 * and page i is the list's i-th fragment. Each overridden method first asks the Robust PatchProxy
 * whether a patch supplies the result, and uses the list only when none does.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;

public class InvoiceMainPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Stored by reference, not copied, so the caller's later changes to this list are what
     * getCount and getItem read.
     */
    private ArrayList<BaseFragment> fragments = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public InvoiceMainPagerAdapter(Context mcontext, FragmentManager fragmentManager, ArrayList<BaseFragment> framents) {
        super(fragmentManager);
        context = mcontext;
        fragments = framents;
        // Notifies the pager right after the list is stored.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21067, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        // Throws IndexOutOfBoundsException when i is not below fragments.size().
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 21068, new Class[]{Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21069, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return fragments.size();
    }
}
