/*
 * Feeds a tab indicator and its pages from the tabNames list: getCount, getTabView and getFragment
 * all use that list's size as their bound. When the list is missing or the position is past its
 * end, they return 0, a view whose text is left unchanged, or null. Tab views are text views
 * inflated from one layout and labelled with the tab name. Pages come from OrderFragmentFactory,
 * which receives the position and the search fields as they stand when getFragment is called.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.lsy.order.view.OrderFragmentFactory;

import java.util.ArrayList;

/**
 * One tab and one sales list page per tab name. All fragments share the same keyword,
 * category and sort type.
 */
public class TabPagerAdapter extends IndicatorController.IndicatorAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Held by reference, not copied, so changes the owner makes to this list are seen by later
     * calls.
     */
    private ArrayList<String> tabNames;
    private String keyword = "";
    private String category = "";
    private String sortType = "";

    public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<String> tabNames, String keyword, String category, String sort) {
        super(fm);
        this.context = context;
        this.tabNames = tabNames;
        this.keyword = keyword;
        this.category = category;
        this.sortType = sort;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15846, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int rst = 0;
        if (tabNames != null) {
            rst = tabNames.size();
        }
        return rst;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, patchRedirect, false, 15847, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View tv = null;
        if (convertView == null) {
            // With attachToRoot false the view gets the container's layout params but is returned
            // unattached, so the caller attaches it. The cast below requires the layout's root to
            // be a TextView.
            tv = LayoutInflater.from(context).inflate(R.layout.lsy_order_mining_sales_search_list_tab_name, container, false);
        } else {
            tv = convertView;
        }
        if (tabNames != null) {
            // Positions out of range keep whatever text a recycled view already had.
            if (tabNames.size() > position) {
                ((TextView) tv).setText(tabNames.get(position));
            }
        }
        return tv;
    }

    @Override
    public Fragment getFragment(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 15848, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        Fragment result = null;
        if (tabNames != null) {
            if (tabNames.size() > position) {
                // The factory gets the position, not the tab name, so pages are told apart by
                // index rather than by label.
                result = OrderFragmentFactory.create(position, keyword, category, sortType);
            }
        }
        return result;
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }

    public void setSortType(String sortType) {
        // Only fragments that getFragment creates after this call get the new sort; nothing here
        // refreshes pages that already exist.
        this.sortType = sortType;
    }

}
