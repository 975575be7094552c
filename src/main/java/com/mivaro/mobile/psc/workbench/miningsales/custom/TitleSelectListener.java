/*
 * Callback for StockQueryTitleListWindow that receives the tapped row's index in its store list.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

public interface TitleSelectListener {
    public void onTitleSelected(int index);
}
