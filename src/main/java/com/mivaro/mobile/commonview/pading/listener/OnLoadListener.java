package com.mivaro.mobile.commonview.pading.listener;

/**
 * Told when the view asks for more: pulled up, or scrolled to its end.
 */
public interface OnLoadListener<V> {

    void onLoad(V refreshView);
}
