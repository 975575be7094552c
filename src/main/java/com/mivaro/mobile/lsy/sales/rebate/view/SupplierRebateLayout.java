package com.mivaro.mobile.lsy.sales.rebate.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;

/**
 * The supplier rebate screen's views: the supplier and its total (shown here, hidden in the cloud rebate tab that shares the layout), the rebate type tabs (all "0",
 * "1" and "4"), the time filter, the list and its empty view. selectType marks the chosen tab.
 */
public class SupplierRebateLayout {
    public final TextView wholesalerNameView;
    public final TextView totalPriceView;
    public final TextView defaultTab;
    public final TextView secondTab;
    public final TextView thirdTab;
    public final View timeMenuView;
    public final TextView timeTextView;
    public final ImageView timeArrowView;
    public final PullToRefreshListView refreshListView;
    public final View emptyLayout;
    private final Activity activity;

    public SupplierRebateLayout(Activity activity) {
        this.activity = activity;
        wholesalerNameView = (TextView) activity.findViewById(R.id.supplier_name_tv);
        totalPriceView = (TextView) activity.findViewById(R.id.supplier_rebate_amount_tv);
        defaultTab = (TextView) activity.findViewById(R.id.tv_sort_tab_one);
        secondTab = (TextView) activity.findViewById(R.id.tv_sort_tab_two);
        thirdTab = (TextView) activity.findViewById(R.id.tv_sort_tab_three);
        timeMenuView = activity.findViewById(R.id.ll_time_filter);
        timeTextView = (TextView) activity.findViewById(R.id.tv_time_filter);
        timeArrowView = (ImageView) activity.findViewById(R.id.iv_time_filter);
        refreshListView = (PullToRefreshListView) activity.findViewById(R.id.lv_cloud_rebate);
        emptyLayout = activity.findViewById(R.id.ll_cloud_rebate_empty);
        wholesalerNameView.setVisibility(View.VISIBLE);
        totalPriceView.setVisibility(View.VISIBLE);
    }

    /** Marks the tab of the rebate type ("0", "1" or "4") and unmarks the others. */
    public void selectType(String type) {
        markTab(defaultTab, "0".equals(type));
        markTab(secondTab, "1".equals(type));
        markTab(thirdTab, "4".equals(type));
    }

    private void markTab(TextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setTextColor(activity.getResources().getColor(selected ? R.color.pub_color_ff8a00 : R.color.pub_color_333333));
    }
}
