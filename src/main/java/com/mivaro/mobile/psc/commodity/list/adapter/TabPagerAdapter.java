/*
 * Supplies two AlwaysBuyFragment pages to a pager, both built at construction with the same count
 * TextView; the page count and titles come from the caller's titles list. Pages are not torn down:
 * destroyItem only hides a fragment and instantiateItem shows it again, each through its own
 * transaction committed with state loss allowed. getItem maps position 0 to the first fragment and
 * every other position to the second.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.commodity.list.ui.AlwaysBuyFragment;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentManager fragmentManager;
    /**
     * Holds the caller's list itself, so later changes to that list change getCount and the
     * titles; it should have at most two entries, because destroyItem indexes fragments directly
     * by position.
     */
    private List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private TextView countView;

    public TabPagerAdapter(FragmentManager fm, List<String> titles, TextView countView) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.countView = countView;
        initFragments();
    }

    private void initFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fragments.clear();
        // Both pages are built with identical arguments and differ only by their pager position.
        fragments.add(AlwaysBuyFragment.newInstance("", countView));
        fragments.add(AlwaysBuyFragment.newInstance("", countView));
    }


    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30923, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (position == 0) {
            Fragment favoritesFragment = fragments.get(0);
            // A null slot gets a new instance that is returned but not stored in fragments.
            if (favoritesFragment == null) {
                favoritesFragment = AlwaysBuyFragment.newInstance("", countView);
            }
            return favoritesFragment;
        } else {
            Fragment recentBrowseFragment = fragments.get(1);
            if (recentBrowseFragment == null) {
                recentBrowseFragment = AlwaysBuyFragment.newInstance("", countView);
            }
            return recentBrowseFragment;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Under PagerAdapter's contract, POSITION_NONE reports every page as gone, so each
        // notifyDataSetChanged makes the pager rebuild all pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30924, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30925, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips super, so the fragment stays added and keeps its state and is only hidden;
        // commitAllowingStateLoss lets the transaction commit even after state was saved. Position
        // must be 0 or 1.
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 30926, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragments.get(position)).commitAllowingStateLoss();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 30927, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // super finds the existing fragment or adds one from getItem; showing it undoes any
        // earlier hide from destroyItem.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(f).commitAllowingStateLoss();
        return f;
    }
}
