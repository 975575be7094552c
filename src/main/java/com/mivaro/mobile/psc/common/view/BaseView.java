/*
 * View contract a presenter drives to show a loading state and a network error.
 */
package com.mivaro.mobile.psc.common.view;

public interface BaseView<T> {

    public void showLoading();

    public void showNetworkError();
}
