/*
 * Supplies a tab strip and its pages for mining-sales status tabs. Each tab is a TextView showing
 * the matching entry of tabNames. Each page fragment comes from MiningSalesFragmentFactory with
 * the tab position plus the keyword and extra fixed at construction.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator.TabIndicator;
import com.mivaro.mobile.psc.workbench.miningsales.view.MiningSalesFragmentFactory;

import java.util.ArrayList;

/**
 * 挖货售卖状态分页tab 的适配器
 *
 **/
public class MiningSalesTabAdapter extends TabIndicator.IndicatorAdapter {

    private Context context;
    private ArrayList<String> tabNames;
    private String keyword="";
    private String extra="";

    public MiningSalesTabAdapter(Context context, FragmentManager fm,ArrayList<String> tabNames,String keyword,String extra) {
        super(fm);
        this.context = context;
        this.tabNames=tabNames;
        this.keyword = keyword;
        this.extra=extra;
    }

    @Override
    public int getCount() {
        return tabNames == null ? 0 : tabNames.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mining_sales_search_list_tab_name, parent, false);
        }
        // The cast relies on the root of mining_sales_search_list_tab_name being a TextView.
        TextView tab = (TextView) convertView;
        // A position past the end of tabNames leaves the view's text as it was.
        if(tabNames!=null&&tabNames.size()>position) {
            tab.setText(this.tabNames.get(position));
        }
        return convertView;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list, or a position at or past its size, yields null instead of a fragment;
        // keyword fills the slot that MiningSalesPagerAdapter fills with its page type.
        return tabNames==null||tabNames.size()<=position?null:MiningSalesFragmentFactory.createFragment(position, keyword,extra);
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }
}
