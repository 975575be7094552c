package com.mivaro.mobile.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The rank goods of a vertical floor: the same rows, clicks and exposures as ProductListAdapter, each row as wide
 * as the list.
 */
public class VerticalProductListAdapter extends ProductListAdapter {

    public VerticalProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        ProductViewHolder holder = super.createProductViewHolder(parent, viewType);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(params);
        }
        return holder;
    }
}
