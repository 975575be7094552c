/*
 * Supplies the tabs of the sales search screen: one tab per title, with each tab's text taken from
 * tabTitles. Each page is a fragment built by OrderFragmentFactory from the tab position and the
 * stored query type and date range. setQueryTo replaces the end date passed to fragments created
 * after it.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.lsy.order.view.OrderFragmentFactory;

import java.util.ArrayList;

/**
 * 销售搜索列表tab适配器
 */
public class SearchTabPagerAdapter extends IndicatorController.IndicatorAdapter {
    /**
     * The query values are passed unchanged to every fragment the factory builds; only queryTo can
     * change later.
     */
    private String queryType = "";
    private String queryFrom = "";
    private String queryTo = "";
    private Context context;
    /**
     * Tab count, tab texts and the positions for which getFragment returns a fragment all come
     * from this list.
     */
    private ArrayList<String> tabTitles;

    public SearchTabPagerAdapter(Context context, FragmentManager fm, ArrayList<String> tabTitles, String queryType,
                                 String queryFrom, String queryTo) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitles;
        this.queryType = queryType;
        this.queryFrom = queryFrom;
        this.queryTo = queryTo;
    }

    @Override
    public int getCount() {
        return tabTitles == null ? 0 : tabTitles.size();
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        View view;
        // Reuses the passed view when there is one. The inflated layout's root is cast to
        // TextView, so it must be one.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lsy_order_mining_sales_search_list_tab_name, container, false);
        } else {
            view = convertView;
        }
        if (tabTitles != null && tabTitles.size() > position) {
            ((TextView) view).setText(tabTitles.get(position));
        }
        return view;
    }

    @Override
    public Fragment getFragment(int position) {
        if (tabTitles != null && tabTitles.size() > position) {
            // Positions past the last title get null instead of a fragment.
            return OrderFragmentFactory.create(position, queryType, queryFrom, queryTo);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * Only fragments created by later getFragment calls receive the new end date.
     */
    public void setQueryTo(String selectedDate) {
        this.queryTo = selectedDate;
    }
}
