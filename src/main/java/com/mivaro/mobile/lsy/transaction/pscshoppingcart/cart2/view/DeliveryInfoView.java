/*
 * Declares callbacks for a screen listing delivery information: a refresh, error and empty states,
 * the list itself and a base response.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;

import java.util.List;

public interface DeliveryInfoView extends BaseView {

    void refreshDelivery();

    void showError();

    void showEmpty();

    void showDeliveryInfos(List<DeliveryInfo> deliveryInfos);

    void showBaseResp(BaseRespBean response);

}
