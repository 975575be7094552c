/*
 * Callback that reports the index of the newly current tab as an int.
 */
package com.mivaro.mobile.psc.workbench.miningsales.callbacks;

public interface TabChangeListener {
    void mainListViewTabChange(int currentTab);
}
