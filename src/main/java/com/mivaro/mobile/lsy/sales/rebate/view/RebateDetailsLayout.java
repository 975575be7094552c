/*
 * Looks up the rebate details screen's views once and keeps them as public final fields. The
 * screen's code then sets texts, icons and visibility through this one object instead of repeated
 * lookups. It holds no other state and attaches no listeners.
 */
package com.mivaro.mobile.lsy.sales.rebate.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;

/**
 * The rebate details screen's views: the rebate's type icon, order, time and amount, the goods'
 * totals, the rule text, the freight rebate's quarter and steps, the goods list and its empty view.
 */
public class RebateDetailsLayout {
    /**
     * Typed as plain View, so only View calls such as visibility work without a cast; the same
     * holds for freightLayout and normalRebateLayout.
     */
    public final View commonRuleLayout;
    public final CustomsEmptyView emptyView;
    public final View freightLayout;
    public final ListView goodsListView;
    public final View normalRebateLayout;
    public final TextView orderIdText;
    public final TextView proportionText;
    public final TextView quarterText;
    public final TextView rebateAmountText;
    public final TextView rebateTimeText;
    public final ImageView rebateTypeIcon;
    public final TextView ruleContentText;
    public final TextView stepProportionText;
    public final TextView stepText;
    public final TextView totalFreightAmountText;
    public final TextView totalNumberText;
    public final TextView totalPayAmountText;
    public final TextView totalPriceLabel;
    public final TextView totalPriceText;

    /**
     * The activity's content view must already be set. findViewById returns null for ids not in
     * the current view tree, and those nulls would stay in the final fields until a later call on
     * them fails.
     */
    public RebateDetailsLayout(Activity activity) {
        commonRuleLayout = activity.findViewById(R.id.rebate_details_common_rule_layout);
        // Each cast assumes the layout declares that widget type at the id; a different type fails
        // here with ClassCastException rather than later.
        emptyView = (CustomsEmptyView) activity.findViewById(R.id.rebate_details_empty_view);
        freightLayout = activity.findViewById(R.id.rebate_details_freight_layout);
        goodsListView = (ListView) activity.findViewById(R.id.rebate_details_goods_list_view);
        normalRebateLayout = activity.findViewById(R.id.rebate_details_normal_rebate_layout);
        orderIdText = (TextView) activity.findViewById(R.id.rebate_details_order_id_text);
        proportionText = (TextView) activity.findViewById(R.id.rebate_details_proportion_text);
        quarterText = (TextView) activity.findViewById(R.id.rebate_details_quarter_text);
        rebateAmountText = (TextView) activity.findViewById(R.id.rebate_details_rebate_amount_text);
        rebateTimeText = (TextView) activity.findViewById(R.id.rebate_details_rebate_time_text);
        rebateTypeIcon = (ImageView) activity.findViewById(R.id.rebate_details_rebate_type_icon);
        ruleContentText = (TextView) activity.findViewById(R.id.rebate_details_rule_content_text);
        stepProportionText = (TextView) activity.findViewById(R.id.rebate_details_step_proportion_text);
        stepText = (TextView) activity.findViewById(R.id.rebate_details_step_text);
        totalFreightAmountText = (TextView) activity.findViewById(R.id.rebate_details_total_freight_amount_text);
        totalNumberText = (TextView) activity.findViewById(R.id.rebate_details_total_number_text);
        totalPayAmountText = (TextView) activity.findViewById(R.id.rebate_details_total_pay_amount_text);
        // The total price's label and value are separate fields, so each can be changed on its
        // own.
        totalPriceLabel = (TextView) activity.findViewById(R.id.rebate_details_total_price_label);
        totalPriceText = (TextView) activity.findViewById(R.id.rebate_details_total_price_text);
    }
}
