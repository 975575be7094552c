/*
 * Defines the view for a successful order submission, which receives the submitted order's info
 * and shows it to the user.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoData;

public interface OrderSubmitSuccessView extends BaseView {
    void showSuccessInfo(PSCOrderSubmitSuccessInfoData info);
}
