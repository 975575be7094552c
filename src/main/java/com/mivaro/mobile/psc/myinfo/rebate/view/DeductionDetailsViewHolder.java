/*
 * Holds direct references to the widgets of the deduction details screen, looked up once from the
 * owning activity when the holder is built, so the activity can fill them later without repeating
 * the lookups. The fields fall into a procurement group and a return order group, and each group
 * has its own container layout.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ListViewForScrollView;
import com.mivaro.mobile.psc.myinfo.rebate.ui.DeductionDetailsActivity;

public class DeductionDetailsViewHolder {
    public DeductionDetailsActivity activity;
    public Context context;
    public View spaceView;

    public TextView orderIdText;
    public TextView timeText;
    public TextView totalPriceText;
    public TextView deductionText;
    public ImageView deductionTypeIcon;

    public TextView creatorText;

    public ListViewForScrollView commoditiesList;

    public LinearLayout procurementLayout;
    // 退货单扣减信息
    public LinearLayout returnOrderLayout;
    public TextView returnOrderText;
    public TextView returnOrderLineText;
    public TextView numberText;
    public TextView returnCountText;
    public TextView returnDeductionText;

    /**
     * The activity must already have its content view set, because findViews() queries the
     * activity directly and any lookup made before that returns null.
     */
    public DeductionDetailsViewHolder(DeductionDetailsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        findViews();
    }

    /**
     * Each lookup is cast to the widget type declared for its field, so a layout whose view at one
     * of these ids has another type fails with ClassCastException as soon as the holder is
     * created.
     */
    private void findViews() {
        spaceView = activity.findViewById(R.id.view_space);
        orderIdText = (TextView) activity.findViewById(R.id.rebate_orderid_tv);
        timeText = (TextView) activity.findViewById(R.id.rebate_time_tv);
        totalPriceText = (TextView) activity.findViewById(R.id.rebate_order_total_price_tv);
        deductionText = (TextView) activity.findViewById(R.id.rebate_deduction_tv);
        deductionTypeIcon = (ImageView) activity.findViewById(R.id.rebate_deduction_tyep_iv);
        creatorText = (TextView) activity.findViewById(R.id.rebate_cteator_tv);

        commoditiesList = (ListViewForScrollView) activity.findViewById(R.id.order_commodities_list);

        procurementLayout = (LinearLayout) activity.findViewById(R.id.ll_procurement);

        returnOrderLayout = (LinearLayout)activity.findViewById(R.id.ll_returnorder);
        returnOrderText = (TextView) activity.findViewById(R.id.returnorder_order_tv);
        returnOrderLineText = (TextView) activity.findViewById(R.id.returnorder_orderline_tv);
        numberText = (TextView) activity.findViewById(R.id.returnorder_number_tv);
        returnCountText = (TextView) activity.findViewById(R.id.returnorder_return_count_tv);
        returnDeductionText = (TextView) activity.findViewById(R.id.returnorder_deduction_tv);
    }
}
