/*
 * Shows a two-tab screen where a pager of fragments is driven by a scrolling tab indicator, and
 * sends a click statistic when a tab is selected. onCreate builds the title list before it wires
 * the views, because the tab adapter reads titles for both its count and its labels. The adapter
 * maps tab 0 to TobeEvaluatedLogisticsFragment and every other position to EvaluatedFragment, and
 * the activity itself is the tab-selection listener. The back view and the back key both close the
 * activity.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.ColorBar;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorColorBuilder;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.SViewPager;
import com.mivaro.mobile.lsy.order.custom.viewpagerIndicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsServiceEvaluationActivity extends SuningLsyBaseActivity implements IndicatorController.OnTabSelectListener {

    /**
     * When a patch is registered here, each PatchProxy.proxy check below reports isSupported, and
     * the method returns the patch result instead of running its own body; with no patch the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab labels in tab order. They are filled in onCreate before initViews, and the list size
     * sets the adapter's tab count.
     */
    protected List<String> titles;

    protected IndicatorController indicatorPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this, changeQuickRedirect,false,17678,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_logistics_service_evaluation, R.color.pub_color_FFFFFF);
        titles = loadTitles();
        initViews();
    }

    @Override
    public void onTabSelected(int position, int current) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(current)}, this, changeQuickRedirect, false, 17679, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the second argument, current, picks the statistic. 0 sends the pending-logistics
        // tab event, 1 sends the evaluated tab event, and any other value sends nothing.
        if (current == 0) {
            StatisticsHelper.clickEventByName(OrderTrackIds.PENDING_LOGISTICS_TAB);
        } else if (current == 1) {
            StatisticsHelper.clickEventByName(OrderTrackIds.MY_EVALUATED_TAB);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:aiS10baaAA_pgcate:10009_pgtitle:个人中心_评价_lsyshopid_roleid";
    }

    /**
     * Builds a new list of two labels on each call. Index 0 labels the first tab and index 1 the
     * second, matching the fragment order in getFragment.
     */
    private List<String> loadTitles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17680, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> categories = new ArrayList<>();
        categories.add("待评物流");
        categories.add("我的已评");
        return categories;
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17683, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        SViewPager viewPager = (SViewPager) findViewById(R.id.viewpager);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.indicator);
        indicatorPager = new IndicatorController(indicator, viewPager);
        indicatorPager.setCurrentItem(1);
        // The indicator gets two colours read from resources. The first of them also colours the
        // ColorBar below.
        indicator.setIndicatorColor(new IndicatorColorBuilder().setColors(getResources().getColor(R.color
                .pub_color_FF8A00), getResources().getColor(R.color.pub_color_444444)));

        ColorBar colorBar = new ColorBar(this, indicator, getResources().getColor(R.color.pub_color_FF8A00), 4);
        indicatorPager.setColorBar(colorBar);

        // Registers this activity as the selection listener so that tab changes reach
        // onTabSelected.
        indicatorPager.setOnTabSelectListener(this);
        indicatorPager.setAdapter(new IndicatorController.IndicatorAdapter(getFragmentManager()) {

            @Override
            public int getCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17684, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // With the titles from loadTitles this gives two tabs, positions 0 and 1.
                return titles.size();
            }

            @Override
            public View getTabView(int position, View convertView, ViewGroup container) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 17685, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                // Reuses the recycled view when one is given, otherwise inflates the tab layout
                // without attaching it. The cast below needs that layout's root to be a TextView.
                convertView = convertView == null ? LayoutInflater.from(LogisticsServiceEvaluationActivity.this).inflate(R.layout.lsy_order_mining_sales_search_list_tab_name, container, false) : convertView;
                TextView textView = (TextView) convertView;
                // A position past the end of titles, such as position 2 with two titles, returns
                // the view with its text unchanged.
                if (titles == null || titles.size() <= position) {
                    return convertView;
                }
                textView.setText(titles.get(position));
                return convertView;
            }

            @Override
            public Fragment getFragment(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17686, new Class[]{Integer.TYPE}, Fragment.class);
                if (result.isSupported) {
                    return (Fragment) result.result;
                }
                // Position 0 gives the pending-evaluation list and every other position, including
                // 1, gives the evaluated list. A new fragment is created on each call.
                if (position == 0) {
                    return new TobeEvaluatedLogisticsFragment();
                } else {
                    return new EvaluatedFragment();
                }
            }
        });
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17682, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Closes the screen and returns true to report the key as handled.
        finish();
        return true;
    }
}
