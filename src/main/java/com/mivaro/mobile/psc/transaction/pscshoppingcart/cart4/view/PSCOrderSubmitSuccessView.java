package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoData;

/**
 * 提交订单成功的View
 */

public interface PSCOrderSubmitSuccessView extends BaseView {
    /**
     * 订单提交成功接口
     */
    void showSubmitSuccess(PSCOrderSubmitSuccessInfoData info);
}
