/*
 * One no-argument callback, onRefresh, that implementers run when it is called.
 */
package com.mivaro.mobile.psc.workbench.miningsales.callbacks;

public interface RefreshListener {
    void onRefresh();
}
