/*
 * Custom LinearLayout holding an expandable list of rebate deduction amounts. The constructors
 * inflate the layout and register this view as the group click listener. bindData creates a
 * RebateDeductionAdapter on the first call, refreshes that same adapter on later calls, and then
 * expands every group. Group clicks are consumed, so the groups stay expanded.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.MyExpandableListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter.RebateDeductionAdapter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.RebateAmt;

import java.util.List;

public class PSCCart2RebateDeductionView extends LinearLayout implements ExpandableListView.OnGroupClickListener{
    private MyExpandableListView rebateList;
    private Context context;
    private RebateDeductionAdapter adapter;
    public PSCCart2RebateDeductionView(Context context) {
        super(context);
        initView(context);
    }

    public PSCCart2RebateDeductionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PSCCart2RebateDeductionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.psc_cart2_rebate_deduction_list, this);
        rebateList = contentView.findViewById(R.id.rebate_deduction_list);
        rebateList.setOnGroupClickListener(this);
    }

    /**
     * Handed unchanged to the adapter in bindData; this view never calls it itself.
     */
    public interface RebateCallback {
        void onResult(boolean isShowAll);
    }

    /**
     * isShowAll, rebateAmts, cacheTitle and callback all go to the adapter, either through its
     * constructor or through refresh, so the list keeps one adapter instance after the first call.
     */
    public void bindData(boolean isShowAll, List<RebateAmt> rebateAmts, String cacheTitle, RebateCallback callback) {
        if (adapter == null) {
            adapter = new RebateDeductionAdapter(context, isShowAll, rebateAmts, cacheTitle, callback);
            rebateList.setAdapter(adapter);
        } else {
            adapter.refresh(isShowAll, rebateAmts, cacheTitle, callback);
        }
        // The group count is read after the adapter is created or refreshed, so every group of the
        // new data gets expanded.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            rebateList.expandGroup(i);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so ExpandableListView skips its default
        // collapse and expand handling and the groups opened in bindData stay open.
        return true;
    }
}
