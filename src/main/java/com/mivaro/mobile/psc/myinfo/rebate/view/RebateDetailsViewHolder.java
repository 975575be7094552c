/*
 * Holds a reference to each widget of the rebate details screen, looked up once in the constructor
 * so the activity can fill them without searching again. The widgets come from two places. The
 * rebate summary, app rebate, rule and freight sections are found in a separately inflated header
 * layout. The page frame, original order header, goods list and price items are found in the
 * activity's own content view. The inflated header is attached as a header row of appRuleList, so
 * it scrolls with the rule rows. The activity must have set its content view before building the
 * holder, or the activity lookups return null and addHeaderView fails.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ListViewForScrollView;
import com.mivaro.mobile.psc.myinfo.rebate.ui.RebateDetailsActivity;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderDetailPriceInfoItem;

public class RebateDetailsViewHolder {
    public RebateDetailsActivity activity;
    public Context context;

    public LinearLayout rebateFlowLayout;
    public View spaceView;
    //返利头信息
    public TextView orderIdText;
    public TextView rebateTimeText;
    public TextView orderTotalPriceText;
    public TextView deductionText;
    public ImageView deductionTypeImage;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    //原订单头信息
    public TextView orderListTopOrderText;
    public TextView orderListTopTimeText;
    public TextView orderListTopNameText;
    //商品列表
    public ListViewForScrollView commoditiesList;

    public OrderDetailPriceInfoItem rebateDeductionDetailItem;
    public OrderDetailPriceInfoItem productTotalPriceItem;
    //app返利
    public LinearLayout appRebateLayout;
    public TextView rebatePriceText;
    public TextView rebateCountText;
    public TextView deductionTipText;
    public ListView appRuleList;
    public View titleIconView;

    public LinearLayout appRebateRuleLayout;
    public TextView rebateRuleText;
    //运费返利
    public LinearLayout freightRebateLayout;

    public TextView quarterText;
    public TextView stepText;
    public TextView mustProportionText;
    public TextView actualProportionText;
    public TextView actualTotalAmountText;
    public TextView totalFreightAmountText;

    /**
     * The activity supplies the view lookups and the context supplies the inflater; every field is
     * assigned by the time the constructor returns.
     */
    public RebateDetailsViewHolder(RebateDetailsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        initViews();
    }

    private void initViews() {
        rebateFlowLayout = (LinearLayout) activity.findViewById(R.id.rebate_flow_ll);
        spaceView = activity.findViewById(R.id.view_space);

        // Inflated with a null parent, so the header's root layout params are not resolved against
        // a parent; it joins the view tree only through addHeaderView below.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_rebate_details_top, null);
        orderIdText = (TextView) view.findViewById(R.id.rebate_orderid_tv);
        rebateTimeText = (TextView) view.findViewById(R.id.rebate_time_tv);
        orderTotalPriceText = (TextView) view.findViewById(R.id.rebate_order_total_price_tv);
        deductionText = (TextView) view.findViewById(R.id.rebate_deduction_tv);
        deductionTypeImage = (ImageView) view.findViewById(R.id.rebate_deduction_tyep_iv);
        // topLayout and the order header, goods list and price items that follow are searched in
        // the activity's layout, not in the inflated header.
        topLayout = (LinearLayout) activity.findViewById(R.id.ll_rebate_detail_top);
        orderListTopOrderText = (TextView) activity.findViewById(R.id.order_list_top_order_tv);
        orderListTopTimeText = (TextView) activity.findViewById(R.id.order_list_top_time_tv);
        orderListTopNameText = (TextView) activity.findViewById(R.id.order_list_top_name_tv);
        commoditiesList = (ListViewForScrollView) activity.findViewById(R.id.order_commodities_list);
        bottomLayout = (LinearLayout) activity.findViewById(R.id.ll_rebate_detail_bottom);
        productTotalPriceItem = (OrderDetailPriceInfoItem) activity.findViewById(R.id.product_total_price);
        rebateDeductionDetailItem = (OrderDetailPriceInfoItem) activity.findViewById(R.id.rebate_deduction_detail);

        // The app rebate, rule and freight sections all sit in the same inflated header. This
        // class never changes their visibility.
        appRebateLayout = (LinearLayout) view.findViewById(R.id.ll_app_rabate);
        rebatePriceText = (TextView) view.findViewById(R.id.rebate_price_tv);
        rebateCountText = (TextView) view.findViewById(R.id.rebate_count_tv);
        deductionTipText = (TextView) view.findViewById(R.id.tv_dikou);
        appRuleList = (ListView) activity.findViewById(R.id.order_app_rule_list);
        // Any widget found in view is visible only as part of this header row of appRuleList. On
        // older platform levels a header must be added before the list gets an adapter, so the
        // holder should be built before appRuleList.setAdapter is called.
        appRuleList.addHeaderView(view);

        titleIconView = activity.findViewById(R.id.ic_title);

        appRebateRuleLayout = (LinearLayout) view.findViewById(R.id.ll_app_rabate_rule);
        rebateRuleText = (TextView) view.findViewById(R.id.tv_rebate_rule);

        // Freight rebate section: quarter, step, required and actual proportion, actual total and
        // total freight amount, all inside the header.
        freightRebateLayout = (LinearLayout) view.findViewById(R.id.ll_freight_rabate);
        quarterText = (TextView) view.findViewById(R.id.rebate_quarter_tv);
        stepText = (TextView) view.findViewById(R.id.rebate_step_tv);
        mustProportionText = (TextView) view.findViewById(R.id.rebate_must_proportion_tv);
        actualProportionText = (TextView) view.findViewById(R.id.rebate_actual_proportion_tv);
        actualTotalAmountText = (TextView) view.findViewById(R.id.rebate_actual_total_amount_tv);
        quarterText = (TextView) view.findViewById(R.id.rebate_quarter_tv);
        totalFreightAmountText = (TextView) view.findViewById(R.id.rebate_total_freight_amount_tv);
    }


}
