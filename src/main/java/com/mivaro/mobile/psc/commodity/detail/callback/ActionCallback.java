/*
 * Callback with no arguments, fired through onAction.
 */
package com.mivaro.mobile.psc.commodity.detail.callback;

public interface ActionCallback {

    void onAction();
}
