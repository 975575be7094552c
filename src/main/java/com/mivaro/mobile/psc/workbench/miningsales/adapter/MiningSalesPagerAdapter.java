/*
 * Feeds a pager of mining-sales list pages. The page count and titles come from the
 * no_expand_titles string array, which is read once when the adapter is created. Each page's
 * fragment is built by MiningSalesFragmentFactory from its position and the page type given to the
 * constructor.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.MiningSalesFragmentFactory;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

/**
 * 挖货售卖列表viewpager适配器
 */
public class MiningSalesPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    //根据传过来的Type，判断是哪个界面
    private String pageType = "";

    String[] titles = MiningSalesUtil.getStringArrayRes(R.array.no_expand_titles);

    public MiningSalesPagerAdapter(Context context, FragmentManager fm,String type) {
        super(fm);
        this.context=context;
        // The type argument replaces the empty default, so a null type reaches the factory as
        // null.
        this.pageType = type;
    }

    @Override
    public Fragment getItem(int position) {
        // The third factory argument is always empty here, so only the position and pageType vary
        // the page.
        return MiningSalesFragmentFactory.createFragment(position,pageType,"");
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to getCount()-1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }
}
