/*
 * Drives an IndicatorTabHost by inflating one TextView tab per entry in the caller's titles list
 * and asking FragmentFactory for the page at each position, passing the category as well. A null
 * list behaves as an empty one, which gives zero tabs and a null page for any position.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator.IndicatorTabHost;
import com.mivaro.mobile.psc.workbench.miningsales.view.FragmentFactory;

import java.util.ArrayList;

public class TitleTabPagerAdapter extends IndicatorTabHost.TabAdapter {
    private Context context;
    private ArrayList<String> titles;
    private String category = "";

    public TitleTabPagerAdapter(Context context, FragmentManager fm, ArrayList<String> titles, String category) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.category = category;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View tabView;
        if (convertView == null) {
            // A tab is inflated only when no recycled view is offered, and the layout's root must
            // be a TextView because of the cast below.
            tabView = LayoutInflater.from(context).inflate(
                    R.layout.mining_sales_search_list_tab_name, container, false);
        } else {
            tabView = convertView;
        }
        // If the position is past the end of the list, the text is left as it is, so a recycled
        // view keeps its previous title.
        if (titles != null && titles.size() > position) {
            ((TextView) tabView).setText(titles.get(position));
        }
        return tabView;
    }


    @Override
    public Fragment getItem(int position) {
        if (titles == null || titles.size() <= position) {
            return null;
        }
        return FragmentFactory.createFragment(position,category);
    }

    @Override
    public int getItemPosition(Object object) {
        // -1 is the value of PagerAdapter.POSITION_UNCHANGED, and it is returned for every object.
        return -1;
    }
}
