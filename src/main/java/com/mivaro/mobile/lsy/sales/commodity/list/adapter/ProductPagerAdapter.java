/*
 * Feeds a paged view with product fragments. The titles list sets the page count and each page
 * title. Two fragments, made once in the constructor by ProductFragmentFactory with the shared
 * titleView, provide the content: position 0 gets the first, and every other position gets the
 * second. instantiateItem shows the fragment it gets from the superclass, and destroyItem hides
 * the stored fragment at that position instead of removing it; each does this in its own
 * transaction.
 */
package com.mivaro.mobile.lsy.sales.commodity.list.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.commodity.list.ui.ProductFragmentFactory;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor replaces this empty list with the caller's list and keeps it by reference,
     * so the page count and titles follow later changes to that list.
     */
    private List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private TextView titleView;

    public ProductPagerAdapter(FragmentManager fm, List<String> titles, TextView titleView) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.titleView = titleView;
        // Runs after titleView is assigned, because every fragment is created with it.
        initFragments();
    }

    /**
     * The same manager that is given to the superclass; instantiateItem and destroyItem run their
     * show and hide transactions on it.
     */
    private android.app.FragmentManager fragmentManager;

    private void initFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first leaves exactly two fragments: the first for position 0 and the second for
        // every other position.
        fragments.clear();
        fragments.add(ProductFragmentFactory.create("", titleView));
        fragments.add(ProductFragmentFactory.create("", titleView));
    }

    @Override
    public Fragment getItem(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19292, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (position == 0) {
            Fragment productFragment = fragments.get(0);
            if (productFragment != null) {
                return productFragment;
            }
            return ProductFragmentFactory.create("", titleView);
        } else {
            Fragment productFragment = fragments.get(1);
            if (productFragment != null) {
                return productFragment;
            }
            return ProductFragmentFactory.create("", titleView);
        }
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on each notifyDataSetChanged, so
        // the pages are instantiated again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19293, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19294, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 19295, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // position must be 0 or 1, because only two fragments are stored. The fragment is hidden,
        // not removed, and commitAllowingStateLoss lets the commit go through even after state has
        // been saved.
        fragmentManager.beginTransaction().hide(fragments.get(position)).commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 19296, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The fragment comes from the superclass and is then shown, so a page hidden earlier by
        // destroyItem becomes visible again.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
