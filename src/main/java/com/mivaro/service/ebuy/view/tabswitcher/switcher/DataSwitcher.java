/*
 * Switches no views; it only passes the selected index to the registered callback so the caller
 * can update its data.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;

public class DataSwitcher extends BaseSwitcher {

    private OnTabChangedCallback mCallback;

    public DataSwitcher setOnTabChangedCallback(OnTabChangedCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    protected void updatePage(int oldIndex, int newIndex) {
        // A negative index or a missing callback does nothing.
        if (newIndex >= 0 && mCallback != null) {
            mCallback.updateData(newIndex);
        }
    }

    public interface OnTabChangedCallback {
        void updateData(int index);
    }
}
