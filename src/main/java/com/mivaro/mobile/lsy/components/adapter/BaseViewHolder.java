package com.mivaro.mobile.lsy.components.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row holder of BaseQuickAdapter; subclasses look up their views from itemView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
