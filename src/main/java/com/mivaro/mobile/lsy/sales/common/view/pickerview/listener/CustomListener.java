package com.mivaro.mobile.lsy.sales.common.view.pickerview.listener;

import android.view.View;

/**
 * Handed the picker's own layout when a caller replaces the default one, to find and wire its views.
 */
public interface CustomListener {
    void customLayout(View v);
}
