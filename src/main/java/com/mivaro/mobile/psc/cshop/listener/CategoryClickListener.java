package com.mivaro.mobile.psc.cshop.listener;

import android.view.View;

import com.mivaro.mobile.psc.cshop.callback.ViewCallback;

/**
 * A click listener for category and goods lists: a tapped good's cell arrives at onItemClick
 * unless onGoodsClick is overridden; the other taps do nothing unless overridden. Lists that
 * report through ViewCallback reach the same methods: a cell's event as onGoodsClick, a cart
 * button's code as onCartClick, and a selection (an active area's link type and link) as
 * onViewSelect.
 */
public abstract class CategoryClickListener implements GoodsClickListener, ViewCallback {

    public <T> void onItemClick(View view, int position, T data) {
    }

    @Override
    public <T> void onGoodsClick(View view, int position, T data) {
        onItemClick(view, position, data);
    }

    @Override
    public void onCartClick(View view, String productCode) {
    }

    @Override
    public <T> void onViewEvent(View view, int event, T params) {
        onGoodsClick(view, event, params);
    }

    @Override
    public void onViewClick(View view, String event) {
        onCartClick(view, event);
    }

    @Override
    public void onViewSelect(View view, String selectType, String selectValue) {
    }
}
