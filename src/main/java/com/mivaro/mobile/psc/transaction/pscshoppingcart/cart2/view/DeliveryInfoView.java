/*
 * Two callbacks for the list screen: showEmpty for the empty state, and showDeliveryInfos with the
 * DeliveryInfo entries to display.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;

import java.util.List;

/**
 * The delivery-info list screen as DeliveryInfoListTaskCallback drives it.
 */
public interface DeliveryInfoView extends BaseView {

    void showEmpty();

    void showDeliveryInfos(List<DeliveryInfo> deliveryInfos);
}
