package com.mivaro.mobile.commonview.pading;

/**
 * The listeners of the pullable views, by their older names.
 */
public final class RefreshListeners {

    private RefreshListeners() {
    }

    public interface OnRefreshListener<V> extends com.mivaro.mobile.commonview.pading.listener.OnRefreshListener<V> {
    }

    public interface OnLoadListener<V> extends com.mivaro.mobile.commonview.pading.listener.OnLoadListener<V> {
    }
}
