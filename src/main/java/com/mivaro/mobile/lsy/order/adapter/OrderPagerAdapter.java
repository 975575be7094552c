/*
 * Supplies the order tabs of a fragment pager: page titles come from a string array resource and
 * each page's fragment from OrderFragmentFactory.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.view.OrderFragmentFactory;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sets the page count, and the title index and the fragment position match one to one.
     */
    String[] titles;
    private Context context;
    private String orderType = "";

    public OrderPagerAdapter(final Context context, FragmentManager fm, String type) {
        super(fm);
        titles = OrderUtil.getStringArrayRes(R.array.lsy_order_no_expand_titles, context);
        this.context = context;
        orderType = type;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15767, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        } else {
            // Builds a fresh fragment for the tab index with the order type given at construction
            // and two empty string arguments.
            return OrderFragmentFactory.newInstance(position, orderType, "", "");
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the same value -1 for every object passed, without inspecting it.
        return -1;
    }
}
