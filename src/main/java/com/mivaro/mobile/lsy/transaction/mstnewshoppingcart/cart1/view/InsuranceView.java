/*
 * Callbacks that MSTInsuranceActivity implements: showInsurances fills and pre-checks the list,
 * finishPage closes the page, and load and save errors both go to ErrorHandler.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroup;

import java.util.List;

public interface InsuranceView extends BaseView {
    void finishPage();

    void onLoadError(BaseRespBean baseRespBean);

    void onSaveError(BaseRespBean baseRespBean);

    void showInsurances(List<CartGroup> list);
}
