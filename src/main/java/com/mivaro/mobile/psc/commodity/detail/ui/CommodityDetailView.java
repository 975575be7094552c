/*
 * Builds a linear container that inflates one detail layout, adds it as its only child at full
 * size, and hands that inflated root to the supplied holder so the holder can look up and bind its
 * views. The action callback does nothing.
 */
package com.mivaro.mobile.psc.commodity.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.callback.ActionCallback;
import com.mivaro.mobile.psc.commodity.detail.views.GoodsDetailViewHolder;

public class CommodityDetailView extends LinearLayout implements ActionCallback {

    @Override
    public void onAction() {

    }

    private final LayoutInflater inflater;

    private final Context context;

    public CommodityDetailView(SuningActivity activity, GoodsDetailViewHolder holder) {
        super(activity);
        this.context = activity;
        inflater = LayoutInflater.from(context);
        // Inflating with no parent leaves sizing to addView below, which gives the child
        // match-parent in both directions.
        View rootView = inflater.inflate(R.layout.commodity_detail_layout, null);
        LayoutParams layoutParms = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(rootView, layoutParms);

        // bind view to use.

        holder.bindRootView(rootView);
    }
}
