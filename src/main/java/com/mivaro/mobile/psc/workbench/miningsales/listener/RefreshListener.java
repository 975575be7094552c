/*
 * Single-method callback for requesting that shown data be reloaded.
 */
package com.mivaro.mobile.psc.workbench.miningsales.listener;

/**
 * 功能描述: 刷新数据
 */

public interface RefreshListener {
    void onRefresh();
}
