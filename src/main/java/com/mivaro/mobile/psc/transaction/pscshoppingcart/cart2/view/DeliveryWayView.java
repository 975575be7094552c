package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view;

import com.mivaro.mobile.psc.common.view.BaseView;

/**
 * The delivery-way screen as ShippingTimeTaskCallback drives it: it closes once the arrival date
 * (finishDelivery) or the self-pickup info (onSaveDone) is saved.
 */
public interface DeliveryWayView extends BaseView {

    void showEmpty();

    void finishDelivery();

    void onSaveDone();
}
