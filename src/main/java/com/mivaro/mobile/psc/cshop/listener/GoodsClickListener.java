package com.mivaro.mobile.psc.cshop.listener;

import android.view.View;

/**
 * Taps on a goods list: a good's cell (data is the good) and its cart button (the good's code).
 */
public interface GoodsClickListener {

    <T> void onGoodsClick(View view, int position, T data);

    void onCartClick(View view, String productCode);
}
