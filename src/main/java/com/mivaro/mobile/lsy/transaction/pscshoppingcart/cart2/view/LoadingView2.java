/*
 * Adds calls to show and hide loading to BaseView.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

public interface LoadingView2 extends BaseView {

    void showLoading();

    void hideLoading();

}
