/*
 * Looks up the cloud rebate tab's views once from the given root and keeps them as final fields
 * for the screen to use. The context is kept only so markTab can resolve the tab colours.
 */
package com.mivaro.mobile.lsy.sales.rebate.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;

/**
 * The cloud rebate tab's views: three sort tabs ("1", "2", "3"), the time filter, the list and its
 * empty view. selectSortTab marks the chosen tab.
 */
public class CloudRebateViewHolder {
    public final TextView sortTabOne;
    public final TextView sortTabTwo;
    public final TextView sortTabThree;
    public final View timeFilter;
    public final TextView timeText;
    public final ImageView timeArrow;
    public final PullToRefreshListView refreshListView;
    public final View emptyView;
    private final Context context;

    /**
     * view must be the inflated tab layout that holds these ids; findViewById returns null for a
     * missing id, and that field then stays null.
     */
    public CloudRebateViewHolder(View view, Context context) {
        this.context = context;
        sortTabOne = (TextView) view.findViewById(R.id.tv_sort_tab_one);
        sortTabTwo = (TextView) view.findViewById(R.id.tv_sort_tab_two);
        sortTabThree = (TextView) view.findViewById(R.id.tv_sort_tab_three);
        timeFilter = view.findViewById(R.id.ll_time_filter);
        timeText = (TextView) view.findViewById(R.id.tv_time_filter);
        timeArrow = (ImageView) view.findViewById(R.id.iv_time_filter);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_cloud_rebate);
        emptyView = view.findViewById(R.id.ll_cloud_rebate_empty);
    }

    /** Marks the tab of the sort ("1", "2" or "3") and unmarks the others. */
    public void selectSortTab(String sort) {
        // Each tab is set from its own comparison, so any other value, null included, leaves all
        // three unmarked; calling equals on the literal avoids a null check.
        markTab(sortTabOne, "1".equals(sort));
        markTab(sortTabTwo, "2".equals(sort));
        markTab(sortTabThree, "3".equals(sort));
    }

    private void markTab(TextView tab, boolean selected) {
        tab.setSelected(selected);
        // Selection state and text colour are set together; the selected colour resource goes on
        // the chosen tab and the normal one on the rest.
        tab.setTextColor(context.getResources().getColor(selected ? R.color.pub_color_ff8a00 : R.color.pub_color_333333));
    }
}
