package com.mivaro.mobile.psc.cshop.listener;

import android.view.View;

/**
 * A click listener for category and goods lists: a tapped good's cell arrives at onItemClick
 * unless onGoodsClick is overridden; the other taps do nothing unless overridden.
 */
public abstract class CategoryClickListener implements GoodsClickListener {

    public <T> void onItemClick(View view, int position, T data) {
    }

    @Override
    public <T> void onGoodsClick(View view, int position, T data) {
        onItemClick(view, position, data);
    }

    @Override
    public void onCartClick(View view, String productCode) {
    }
}
