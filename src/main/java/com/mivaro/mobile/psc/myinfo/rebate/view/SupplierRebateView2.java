/*
 * Looks up and holds the widgets of the supplier rebate list screen. These are the pull-to-refresh
 * list and its empty view, the supplier name and rebate amount header, four menu entries, and the
 * underlines of three tabs. Every lookup runs against the activity's content view in the
 * constructor, so the activity must have set its layout first. selectTab is the only behaviour: it
 * moves the visible underline to the tab matching a rebate type code.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.myinfo.rebate.ui.SupplierRrebateActivity;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;

public class SupplierRebateView2 {
    public SupplierRrebateActivity activity;
    public Context context;
    //列表
    public PullToRefreshListView supplierListView;
    //无数据
    public CustomsEmptyView emptyView;
    public TextView supplierNameText;
    public TextView rebateAmountText;

    public TextView allMenuText;
    public TextView inMenuText;
    public TextView outMenuText;
    public TextView timeMenuText;
    public RelativeLayout allMenuLayout;
    public RelativeLayout inMenuLayout;
    public RelativeLayout outMenuLayout;
    public RelativeLayout timeMenuLayout;

    /**
     * Underlines under the all, in and out tabs; only selectTab toggles them, and the time menu
     * has none.
     */
    public View allTabLine;
    public View inTabLine;
    public View outTabLine;


    public SupplierRebateView2(SupplierRrebateActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        initViews();
    }


    private void initViews() {
        supplierListView = (PullToRefreshListView) activity.findViewById(R.id.supplier_rebate_list);
        emptyView = (CustomsEmptyView) activity.findViewById(R.id.empty_view);
        supplierNameText = (TextView) activity.findViewById(R.id.supplier_name_tv);
        rebateAmountText = (TextView) activity.findViewById(R.id.supplier_rebate_amount_tv);

        allTabLine = activity.findViewById(R.id.view_line_all);
        inTabLine = activity.findViewById(R.id.view_line_in);
        outTabLine = activity.findViewById(R.id.view_line_out);

        allMenuText = (TextView) activity.findViewById(R.id.tv_menu_all);
        inMenuText = (TextView) activity.findViewById(R.id.tv_menu_in);
        outMenuText = (TextView) activity.findViewById(R.id.tv_menu_out);
        timeMenuText = (TextView) activity.findViewById(R.id.tv_menu_time);
        allMenuLayout = (RelativeLayout) activity.findViewById(R.id.rl_menu_all);
        inMenuLayout = (RelativeLayout) activity.findViewById(R.id.rl_menu_in);
        outMenuLayout = (RelativeLayout) activity.findViewById(R.id.rl_menu_out);
        timeMenuLayout = (RelativeLayout) activity.findViewById(R.id.rl_menu_time);


    }

    /**
     * For codes "0", "1" and "4" exactly one underline (all, in or out, by their ids) becomes
     * VISIBLE. The other two become INVISIBLE, which keeps their space so the tab row does not
     * shift. Any other code leaves the underlines unchanged. A null code throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public void selectTab(String rebateType) {
        switch (rebateType) {
            case "0":
                allTabLine.setVisibility(View.VISIBLE);
                inTabLine.setVisibility(View.INVISIBLE);
                outTabLine.setVisibility(View.INVISIBLE);
                break;
            case "1":
                allTabLine.setVisibility(View.INVISIBLE);
                inTabLine.setVisibility(View.VISIBLE);
                outTabLine.setVisibility(View.INVISIBLE);

                break;
            case "4":
                allTabLine.setVisibility(View.INVISIBLE);
                inTabLine.setVisibility(View.INVISIBLE);
                outTabLine.setVisibility(View.VISIBLE);
                break;
        }
    }
}
