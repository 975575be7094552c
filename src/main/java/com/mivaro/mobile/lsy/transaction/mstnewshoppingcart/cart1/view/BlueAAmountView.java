/*
 * Callbacks that MSTNewEditBlueAAmountActivity implements: close after saving, report an error,
 * and display a price.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

public interface BlueAAmountView extends BaseView {
    void finishPage();

    void onError(BaseRespBean baseRespBean);

    void showPrice(String price);
}
