/*
 * Supplies a fixed set of pager pages whose count and tab titles come from the no_expand_titles
 * string array, and builds each page through FragmentFactory with the position and the category
 * given at construction. FragmentPagerAdapter keeps created fragments in the FragmentManager, so
 * getItem runs only for positions that have no fragment yet.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.FragmentFactory;

public class SalesDetailsPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private String category = "";
    /**
     * Loaded once during field initialisation, before the constructor body runs; its length fixes
     * the page count, so getPageTitle must only receive positions below that length.
     */
    String[] titles = MiningSalesUtil.getStringArrayRes(R.array.no_expand_titles);

    public SalesDetailsPagerAdapter(Context context, FragmentManager supportFragmentManager, String category) {
        super(supportFragmentManager);
        this.context = context;
        this.category = category;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createFragment(position, category);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position){
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
}
