/*
 * Collects the views of the deduction detail screens by id from an activity in a single
 * constructor pass and exposes them as final fields. Both the purchase order header and the return
 * order header are looked up along with their texts, so the caller decides which header to show
 * and which texts to fill.
 */
package com.mivaro.mobile.lsy.sales.rebate.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;

/**
 * The views of the deduction and procurement rebate detail screens: the order's header (a
 * purchase order's or a return order's), the rebate rule line and the detail list.
 */
public class DeductionDetailViews {
    public final View deductionHeader;
    public final View returnOrderHeader;
    public final TextView orderNoText;
    public final TextView createTimeText;
    public final TextView creatorText;
    public final TextView totalPriceText;
    public final TextView couponAmountText;
    public final TextView returnOrderNoText;
    public final TextView returnOrderItemText;
    public final TextView returnNumText;
    public final TextView deductAmountText;
    public final TextView rebateRuleText;
    public final ListView detailList;

    /**
     * Call after the activity's setContentView with a layout that holds these ids; before that, or
     * with another layout, findViewById returns null and, since the fields are final, they stay
     * null.
     */
    public DeductionDetailViews(Activity activity) {
        deductionHeader = activity.findViewById(R.id.ll_deduction_header);
        returnOrderHeader = activity.findViewById(R.id.ll_return_order_header);
        orderNoText = (TextView) activity.findViewById(R.id.tv_order_no);
        createTimeText = (TextView) activity.findViewById(R.id.tv_create_time);
        creatorText = (TextView) activity.findViewById(R.id.tv_creator);
        totalPriceText = (TextView) activity.findViewById(R.id.tv_order_total_price);
        couponAmountText = (TextView) activity.findViewById(R.id.tv_coupon_amount);
        returnOrderNoText = (TextView) activity.findViewById(R.id.tv_return_order_no);
        returnOrderItemText = (TextView) activity.findViewById(R.id.tv_return_order_item);
        returnNumText = (TextView) activity.findViewById(R.id.tv_return_num);
        deductAmountText = (TextView) activity.findViewById(R.id.tv_deduct_amount);
        rebateRuleText = (TextView) activity.findViewById(R.id.tv_rebate_rule);
        detailList = (ListView) activity.findViewById(R.id.lv_rebate_detail);
    }
}
